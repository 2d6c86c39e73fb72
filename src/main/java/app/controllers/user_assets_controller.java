/*
 * Turns a Ruby script stored as serialized IR text into an IRScope. main runs it in a fresh JRuby
 * runtime, and loadIR hands the decoded scope to a caller-supplied runtime under its id.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class user_assets_controller {
    private static final String script_ir = 
"";

    public static void main(String[] input) {
        try {
            Ruby ruby = Ruby.newInstance();
            // Each char of the string becomes one byte, so the IR bytes pass through unchanged.
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/controllers/user_assets_controller.rb"));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static IRScope loadIR(Ruby runtime, String ircId) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), ircId);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Through the unchecked cast, checked throwables escape without being wrapped or declared.
        throw (T) thrown;
    }
}
