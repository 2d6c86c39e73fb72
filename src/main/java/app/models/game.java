/*
 * Decodes a JRuby IR scope stored as a string. main decodes it into a new runtime and interprets
 * it, while loadIR decodes it for a caller's runtime and file name; both pass any failure to
 * rethrow.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class game {
    private final static String script_ir = ""
      + "";

    public static void main(String[] args) {
        try {
            Ruby runtime = Ruby.newInstance();
            // ISO-8859-1 maps each char to exactly one byte, so the string turns back into bytes
            // one for one.
            byte[] irBytes = script_ir.getBytes("ISO-8859-1");
            IRScope staticScope = IRRuntimeHelpers.decodeScopeFromBytes(runtime, irBytes, "app/models/game.rb");
            runtime.runInterpreter(staticScope);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static IRScope loadIR(Ruby runtime, String file) {
        try {
            byte[] irBytes = script_ir.getBytes("ISO-8859-1");
            IRScope staticScope = IRRuntimeHelpers.decodeScopeFromBytes(runtime, irBytes, file);
            return staticScope;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable propagates as is; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
