/*
 * Runs a Ruby script stored as serialized JRuby IR: main decodes it into a fresh runtime and
 * interprets it, while loadIR only decodes it into a caller's runtime. Any failure leaves
 * unchecked through sneakyThrow.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170418134534_remove_usless_time_hint_trigger {
    /**
     * ISO-8859-1 turns each char of this text into exactly one byte for the decoder.
     */
    private static final String script_ir = new StringBuilder()
    .append("")
    .toString();
    public static void main(String[] args) {
        try {
            Ruby runtime = Ruby.newInstance();
            runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "db/migrate/20170418134534_remove_usless_time_hint_trigger.rb"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Nothing is executed here; the caller runs the returned scope.
     */
    public static IRScope loadIR(Ruby runtime, String filename) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), filename);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable actualThrowable) throws T {
        throw (T) actualThrowable;
    }
}
