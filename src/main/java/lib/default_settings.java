/*
 * Loads a serialized JRuby IR scope held in script_ir, either running it in a fresh runtime from
 * main or handing it to a caller through loadIR. Both paths convert the string to bytes the same
 * way and rethrow any failure unchanged.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class default_settings {
    private final static String script_ir = new StringBuilder("").append("").toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes(RUBYENCODING), "lib/default_settings.rb"));
        } catch (Throwable thrown) {
            // rethrow never returns, but its return type lets this throw satisfy the compiler.
            throw rethrow(thrown);
        }
    };

    public static IRScope loadIR(Ruby runtime, String scopeName) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes(RUBYENCODING), scopeName);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    };

    /**
     * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the bytes match the string
     * one for one.
     */
    private final static String RUBYENCODING = "ISO-8859-1";

    // Rethrows any throwable, checked or not, without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
