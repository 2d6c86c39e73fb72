/*
 * Holds a Ruby script as serialized JRuby IR in a string constant; main interprets it in a new
 * runtime, and loadIR decodes it into a scope for a given runtime and file name.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class license_guard {
    private static final String script_ir = new StringBuilder("")
        .toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "lib/license_guard.rb"));
        } catch (Throwable e) {
            // Checked exceptions from decoding, such as encoding errors, escape unwrapped through
            // rethrow.
            throw rethrow(e);
        }
    }

    public static IRScope loadIR(Ruby ruby, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
