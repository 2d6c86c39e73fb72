/*
 * Carries a Ruby script as encoded IR and offers two ways in: main runs it once in its own new
 * runtime, and loadIR returns the decoded scope without running it.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170406084622_enable_stats_by_default {
    private static final String script_ir = new StringBuilder()
        .append("")
        .toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20170406084622_enable_stats_by_default.rb"));
        } catch (Throwable t) {
            sneakyThrow(t);
        }
    }

    /**
     * The name and the runtime both come from the caller.
     */
    public static IRScope loadIR(Ruby ruby, String scriptName) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), scriptName);
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw only lets the compiler accept the
            // method without a return after the catch.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
