/*
 * Keeps the bytes of a JRuby IR script as a string and decodes them into a scope, either run at
 * once in a new runtime by main or returned by loadIR.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170411132519_add_action_trigger_type_id_to_hint_triggers {
    private static final String script_ir = new StringBuilder()
    .append("")
    .toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20170411132519_add_action_trigger_type_id_to_hint_triggers.rb"));
        } catch(Throwable t) {
            // rethrow never returns; it throws t itself, checked or not, so callers see the
            // original exception rather than a wrapper.
            throw rethrow(t);
        }
    }

    public static IRScope loadIR(Ruby ruby, String name) {
        try {
        return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), name);
    } catch(Throwable t) {
        throw rethrow(t);
    }
}
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T)throwable; }
}
