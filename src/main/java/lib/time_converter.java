/*
 * Turns the bytes of a Ruby IR script stored as a string into a scope. main interprets it in a new
 * runtime, and loadIR returns it for a caller's runtime and name.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class time_converter {
  /**
   * Read with ISO-8859-1, so each char maps back to exactly one byte.
   */
  private static final String script_ir =
      "" +
      "";

  public static void main(String[] args) {
    Ruby __ruby__ = Ruby.newInstance();
    
    
    try {
      
      __ruby__.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), "lib/time_converter.rb"));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  public static IRScope loadIR(Ruby __ruby__, String scriptName) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), scriptName);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * The cast to T is erased, so checked throwables escape without being declared. The return type
   * lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }
}
