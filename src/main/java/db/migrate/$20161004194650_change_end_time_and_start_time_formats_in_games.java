/*
 * Bundles serialized Ruby IR as a string constant. main and loadIR both decode it with
 * IRRuntimeHelpers, and only main goes on to execute it. Errors reach the caller as the original
 * throwable.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20161004194650_change_end_time_and_start_time_formats_in_games {
    private static final String script_ir = new StringBuilder()
.append("")
.toString();

    public static void main(String[] args) {
        try {
        Ruby ruby = Ruby.newInstance();
        ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20161004194650_change_end_time_and_start_time_formats_in_games.rb"));
        } catch (java.lang.Throwable t) {
            $sneakyRaise(t);
        }
    }
    public static IRScope loadIR(Ruby ruby, String file) {
        try {
            // The decoded scope is tagged with the caller's file name, not the fixed path that
            // main passes.
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), file);
        } catch (java.lang.Throwable t) {
            $sneakyRaise(t);
            // Never reached, because the call above always throws; it is there only for the
            // compiler's return check.
            return null;
        }
    }

    private static void $sneakyRaise(java.lang.Throwable t) {
        $sneakyThrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> void $sneakyThrow(java.lang.Throwable t) throws T {
        throw (T)t;
    }
}
