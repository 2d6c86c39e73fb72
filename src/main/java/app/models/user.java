/*
 * Decodes a serialized JRuby IR scope held in a static string, then either runs it in a fresh Ruby
 * runtime from main or returns it through loadIR for a caller-supplied runtime. Both paths turn
 * the string into bytes as ISO-8859-1 and rethrow any failure unchecked.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class user {
    private static final String script_ir = new StringBuilder()
            .append("")
            .toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            // ISO-8859-1 maps each char below 256 to exactly one byte, so the byte array matches
            // the string char for char.
            byte[] bytes = script_ir.getBytes("ISO-8859-1");
            // main passes a fixed path here, whereas loadIR passes the caller's descriptor.
            IRScope script = IRRuntimeHelpers.decodeScopeFromBytes(ruby, bytes, "app/models/user.rb");
            ruby.runInterpreter(script);
        } catch (Throwable t) {
            // The throw keyword satisfies the compiler's flow checks, though sneakyThrow throws
            // before it can return.
            throw sneakyThrow(t);
        }
    }

    public static IRScope loadIR(Ruby ruby, String descriptor) {
        try {
            byte[] bytes = script_ir.getBytes("ISO-8859-1");
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, bytes, descriptor);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static<T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
