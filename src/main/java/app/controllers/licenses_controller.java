/*
 * Turns a stored IR byte string into a JRuby IRScope, which main interprets in a new runtime and
 * loadIR returns for the caller's runtime and file name.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class licenses_controller {
  private static final String script_ir = new StringBuilder()
      .append("")
      .toString();

  static public void main(String[] args) {
    try {
      Ruby ruby = Ruby.newInstance();
      ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/controllers/licenses_controller.rb"));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static public IRScope loadIR(Ruby ruby, String file) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), file);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast lets checked throwables escape undeclared; the RuntimeException return type
    // only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
