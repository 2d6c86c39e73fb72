/*
 * Decodes a Ruby script's JRuby IR, held as a string constant, into a scope. main runs that scope
 * in a fresh runtime, while loadIR only decodes it for the caller's runtime.
 */
package config;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class application {
    private static final String scriptIr = "";

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            // ISO-8859-1 maps each char to exactly one byte, so the decoder receives the stored
            // bytes unchanged.
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, scriptIr.getBytes(ISO_8859_1), "config/application.rb"));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static IRScope loadIR(Ruby ruby, String filename) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, scriptIr.getBytes(ISO_8859_1), filename);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
