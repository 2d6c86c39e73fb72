/*
 * Decodes a serialized JRuby IR scope held in script_ir, then either runs it in a new runtime or
 * returns it for a caller's runtime. ISO-8859-1 maps each char to one byte.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class predefined_hints_controller {
  private static final String script_ir =
"";

  public static void main(String[] args) {
    try {
      Ruby runtime = Ruby.newInstance();
      // Here the script name is fixed, whereas loadIR takes the caller's name.
      runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime,script_ir.getBytes("ISO-8859-1"),"app/controllers/predefined_hints_controller.rb"));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static IRScope loadIR(Ruby _runtime, String scriptName) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(_runtime, script_ir.getBytes("ISO-8859-1"), scriptName);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rethrows any Throwable, checked ones included, without wrapping; the RuntimeException return
   * type lets callers write "throw".
   */
  @java.lang.SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {  throw (T) t;  }
}
