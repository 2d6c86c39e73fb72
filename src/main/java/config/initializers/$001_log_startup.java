/*
 * Runs or loads a Ruby script kept in serialized form as a string: main decodes it into a fresh
 * runtime and runs it under the path of its source file, while loadIR decodes the same bytes into
 * a scope for a runtime and file name the caller gives.
 */
package config.initializers;

import org.jruby.Ruby;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $001_log_startup {
    private static final String script_ir = new StringBuilder()
      .append("")
      .toString();

    public static void main(String[] args) {
        try {
            Ruby runtime = Ruby.newInstance();
            // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the string's chars
            // come back as the very bytes that are decoded.
            runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "config/initializers/001_log_startup.rb"));
        } catch (Throwable e) { 
            $001_log_startup.<RuntimeException>throwsAny(e);
        }
    }
    public static org.jruby.ir.IRScope loadIR(Ruby runtime, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable e) { 
            throw $001_log_startup.<RuntimeException>throwsAny(e);
        }
    }
    private static <T extends Throwable> RuntimeException throwsAny(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
