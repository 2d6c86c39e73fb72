/*
 * Turns a JRuby IR scope held in a string constant back into an IRScope: main decodes it in a new
 * runtime and runs it at once, while loadIR only decodes it for a caller. Both take the string as
 * ISO-8859-1 bytes, one byte per char.
 */
package app.helpers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class predefined_hints_helper {
    private static final String script_ir = "" +
        "" +
        "";
                                      
    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/helpers/predefined_hints_helper.rb"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static IRScope loadIR(final Ruby ruby, final String filename) {
        try {
            // Decodes only; the caller picks the runtime and filename and decides when to run the
            // scope.
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so checked throwables pass out unchanged
        // and the caller's throw is never reached.
        throw (T) thrown;
    }
}
