/*
 * Runs a Ruby script stored as serialized JRuby IR: main decodes it as db/schema.rb into a new
 * runtime and interprets it, while loadIR decodes the same bytes into an IRScope for a caller's
 * runtime and file name.
 */
package db;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class schema {
    private final static String script_ir = String.join("",
            "",
            "");

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            // ISO-8859-1 maps each char 0–255 to exactly one byte, so the string's chars become
            // the IR bytes unchanged.
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/schema.rb"));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public static IRScope loadIR(Ruby ruby, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    // Rethrows the given throwable unchanged, without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets callers write throw rethrow$(t) so that the compiler sees a throw.
        throw (T) thrown;
    }
}
