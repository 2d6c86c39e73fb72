/*
 * Turns a Ruby script kept as a string into an interpreter scope; main builds a new runtime and
 * runs it, while loadIR decodes the scope into a runtime the caller already holds.
 */
package config.initializers;

import org.jruby.Ruby;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class devise {
    private static final String script_ir = new StringBuilder()
      .append("")
      .toString();

    public static void main(String[] args) {
        try {
            // Each call to main creates its own runtime, so nothing is shared with the runtimes
            // passed to loadIR.
            Ruby runtime = Ruby.newInstance();
            runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "config/initializers/devise.rb"));
        } catch (Throwable e) { 
            devise.<RuntimeException>throwsAny(e);
        }
    }
    public static org.jruby.ir.IRScope loadIR(Ruby runtime, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable e) { 
            throw devise.<RuntimeException>throwsAny(e);
        }
    }
    private static <T extends Throwable> RuntimeException throwsAny(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
