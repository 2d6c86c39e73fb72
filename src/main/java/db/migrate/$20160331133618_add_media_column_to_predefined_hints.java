/*
 * Decodes a serialized JRuby IR string into a scope and interprets it. main does both in a new
 * runtime, while loadIR only decodes for a given runtime. Both pass their failures through
 * rethrow$.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20160331133618_add_media_column_to_predefined_hints {
  private static final String script_ir;

  public static void main(String[] args) {
    try {
      Ruby runtime = Ruby.newInstance();
      IRScope script = IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "db/migrate/20160331133618_add_media_column_to_predefined_hints.rb");
      runtime.runInterpreter(script);
    } catch (Throwable e) {
      // rethrow$ never returns; its RuntimeException return type only lets this line be a throw
      // statement.
      throw rethrow$(e);
    }
  }

  static {
    // Runs at class load, so script_ir is set before main or loadIR reads it.
    StringBuilder buf = new StringBuilder();

    script_ir = buf.toString();
  }

  /**
   * Decodes the embedded Ruby IR into a scope for the given script name
   */
  public static IRScope loadIR(Ruby runtime, String scriptName) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), scriptName);
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
