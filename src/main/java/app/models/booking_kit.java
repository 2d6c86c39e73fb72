/*
 * Turns a serialized JRuby IR string into an IRScope: main builds its own runtime and runs the
 * scope, and loadIR gives the decoded scope to a runtime the caller supplies.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class booking_kit {
    /**
     * The IR bytes are kept one per char and recovered with ISO-8859-1, whose single-byte mapping
     * loses no values.
     */
    private static final String script_ir = new StringBuilder()
        .append("") 
    .toString();

    public static void main(String[] args) {
        try {
            Ruby runtime = Ruby.newInstance();
            // The runtime is created before decoding because the scope is decoded against the
            // runtime that will interpret it.
            runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "app/models/booking_kit.rb"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static IRScope loadIR(Ruby runtime, String filepath) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), filepath);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
