/*
 * Decodes the serialized Ruby IR held in script_ir into a JRuby scope, which main runs in a new
 * runtime and loadIR returns for a caller's runtime.
 */
package db;

import org.jruby.Ruby;

public class seeds {
  private static final String script_ir = ""
    + "";

  public static void main(String[] args) {
    try {
      Ruby globalRuntime = Ruby.newInstance();
      
      
      byte[] scriptBytes = script_ir.getBytes("ISO-8859-1");
      
  
      
      // The filename is passed to the decoder along with the bytes; the decoded scope is then run
      // by the interpreter in this runtime.
      globalRuntime.runInterpreter(org.jruby.ir.runtime.IRRuntimeHelpers.decodeScopeFromBytes(globalRuntime, scriptBytes, "db/seeds.rb"));
      
    } catch(Throwable t) { throw rethrow$(t); }
  }

  public static org.jruby.ir.IRScope loadIR(org.jruby.Ruby runtime, String filename) {
    try {
      byte[] scriptBytes = script_ir.getBytes("ISO-8859-1");
      return org.jruby.ir.runtime.IRRuntimeHelpers.decodeScopeFromBytes(runtime, scriptBytes, filename);
    } catch(Throwable t) { throw rethrow$(t); }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
