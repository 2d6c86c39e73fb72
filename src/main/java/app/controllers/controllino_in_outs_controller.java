/*
 * Decodes JRuby IR held as a static string and either runs it in a new runtime (main) or returns
 * the scope to a caller (loadIR), rethrowing any failure unchecked.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class controllino_in_outs_controller {
    // Serialized JRuby IR for the compiled Ruby script
    private static final String script_ir = new StringBuilder()
        .append("")
        .toString();
    public static void main(String[] args) {
        try {
                Ruby ruby = Ruby.newInstance();
                // ISO-8859-1 maps each char to one byte, so the string's bytes reach the decoder
                // unchanged.
                ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/controllers/controllino_in_outs_controller.rb"));
            } catch (Throwable t) {;
;throw sneakyThrow(t);
}
    }
    /**
     * Decodes against the caller's runtime under the given filename, without running it.
     */
    public static IRScope loadIR (Ruby ruby, String filename) {
        try {
                return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
                        } catch (Throwable t) {;
;throw sneakyThrow(t);
}
    }
    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")

private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {;
        // The cast is erased, so the original throwable escapes as is.
        throw (T)t;
    }
}
