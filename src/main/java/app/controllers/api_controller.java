/*
 * Decodes one serialized JRuby IR scope held in a string, either running it in a new runtime or
 * returning it for a caller's runtime; both paths rethrow any failure unchecked.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class api_controller {
  /**
   * ISO-8859-1 maps each char to one byte, so getBytes restores the stored bytes.
   */
  private final static String script_ir = new StringBuilder()

    .append("")
    .toString();

  public static void main(final String[] args) {
    try {
      Ruby runtime = Ruby.newInstance();
      // The path argument labels the decoded scope.
      runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "app/controllers/api_controller.rb"));
    } catch (final Throwable $t) {
      throw rethrow($t);
    }
  }

  public static IRScope loadIR(Ruby runtime, String file) {
    try {
      // Decodes without running, so the caller picks runtime and file label.
      return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), file);
    } catch (final Throwable $t) {
      throw rethrow($t);
    }
  }

  // Throws any throwable without requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable $t) throws T {
    // The cast is erased, so the throwable propagates unchanged; the return type permits "throw
    // rethrow(...)".
    throw (T)$t;
  }
}
