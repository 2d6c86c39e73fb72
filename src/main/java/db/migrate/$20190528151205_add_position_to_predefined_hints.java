/*
 * Decodes a stored string of serialized JRuby IR into a Ruby scope and either interprets it in a
 * new runtime or returns it to a caller-owned runtime.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20190528151205_add_position_to_predefined_hints {
    /**
     * Chars must stay within 0–255 so ISO-8859-1 yields the IR bytes one for one.
     */
    private static final String script_ir = new StringBuilder()
    .append("")
    .toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20190528151205_add_position_to_predefined_hints.rb"));
        } catch (Throwable t) {
            sneakyThrow(t);
        }
    }
    public static IRScope loadIR(Ruby runtime, String scriptName) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), scriptName);
        } catch (Throwable t) {
            // sneakyThrow never returns; its RuntimeException type only lets this throw statement
            // end the method.
            throw sneakyThrow(t);
        }
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
