/*
 * Decodes a serialized JRuby IR scope stored as a string, then either runs it in a new Ruby
 * runtime or hands it back for a caller's runtime.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class screen_settings_controller {
    private static final String script_ir = new StringBuilder().append("").toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            // ISO-8859-1 turns each char into exactly one byte, so the string's chars become the
            // encoded bytes.
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/controllers/screen_settings_controller.rb"));
        } catch (Throwable e) {
            // The throw only satisfies the compiler, since $noval never returns.
            throw $noval(e);
        }
    }

    /**
     * Unlike main, the caller supplies the runtime and filename, and the scope is returned without
     * being run.
     */
    public static IRScope loadIR(Ruby ruby, String filename) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
        } catch (Throwable e) {
            throw $noval(e);
        }
    }

    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException $noval(Throwable throwable) throws T {
        // The cast to T is erased, so checked throwables pass without being declared.
        throw (T)throwable;
    }
}
