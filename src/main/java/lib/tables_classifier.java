/*
 * Holds a serialized IR scope as a Latin-1 string; main decodes it and interprets it in a fresh
 * Ruby runtime, while loadIR decodes it without running it. Any throwable, checked or not, leaves
 * unwrapped via rethrow.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class tables_classifier {
  private static final String script_ir = new StringBuilder()
       .append("")
       .toString();

  public static void main(String[] args) {
    try {
      Ruby ruby = Ruby.newInstance();
      IRScope irScope = IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "lib/tables_classifier.rb");
      ruby.runInterpreter(irScope);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static IRScope loadIR(Ruby ruby, String filename) {
    try {
      // The caller's filename, rather than the fixed script path that main passes, becomes the
      // decoded scope's file name.
      return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
