/*
 * Wraps an encoded script string: main runs it standalone on a new JRuby runtime, while loadIR
 * only decodes it into an IRScope for a runtime and file name the caller supplies.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170331090719_set_default_controllino_to_maxi {
    private static final String script_ir = new StringBuilder()
        .append("")
        .toString();
    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            // ISO-8859-1 maps each char from U+0000 to U+00FF to the single byte of the same
            // value, so the decoder receives the field's bytes unchanged.
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20170331090719_set_default_controllino_to_maxi.rb"));
        } catch (Throwable t) {
                    throw $20170331090719_set_default_controllino_to_maxi.<RuntimeException>sneakyThrow(t);
        }
    }
    public static IRScope loadIR(Ruby ruby, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable t) {
                    throw $20170331090719_set_default_controllino_to_maxi.<RuntimeException>sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
