/*
 * Decodes an embedded JRuby IR string into an IRScope, then either runs it in a new runtime from
 * main or returns it for the caller's runtime through loadIR; failures are rethrown unchanged.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class license_service {
  /**
   * Encoded as ISO-8859-1, so each char becomes exactly one byte of the serialized scope.
   */
  private static final String script_ir = new StringBuilder()
  .append("")
  .toString();

  public static void main(String[] args) {
    try {
      // Decode the embedded IR into a script scope and run it
      Ruby ruby = Ruby.newInstance();
      IRScope script_scope =
        IRRuntimeHelpers.decodeScopeFromBytes(
          ruby, script_ir.getBytes("ISO-8859-1"), "lib/license_service.rb");

      ruby.runInterpreter(script_scope);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static IRScope loadIR(Ruby ruby, String fileName) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(
        ruby, script_ir.getBytes("ISO-8859-1"), fileName);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring checked exceptions
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so checked exceptions escape undeclared; the return type only lets
    // callers write throw.
    throw (T) thrown;
  }
}
