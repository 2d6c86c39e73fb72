/*
 * Rebuilds an IRScope from the bytes of script_ir, either to execute it directly in main or to
 * return it from loadIR for a runtime the caller owns.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170221213210_add_hints_font_size_to_screen_settings {
    private static final String script_ir = new StringBuilder().append("").toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20170221213210_add_hints_font_size_to_screen_settings.rb"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Only decodes the scope and does not execute it; the caller chooses the runtime and the file
     * label attached to it.
     */
    public static IRScope loadIR(Ruby ruby, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable e) {
            // The throw keyword lets the compiler accept that the method ends here, because
            // rethrow itself never returns normally.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
