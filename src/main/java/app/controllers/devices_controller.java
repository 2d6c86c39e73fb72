/*
 * Decodes the bytes in script_ir into a JRuby IRScope, which main runs in a new Ruby runtime and
 * loadIR returns to its caller; both send any failure through rethrow.
 */
package app.controllers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

// Loader for the serialized JRuby IR of devices_controller.rb
public class devices_controller {
    private static final String script_ir = "" +
        "";

    public static void main(String[] args) {
        try {
            Ruby r = Ruby.newInstance();
            // ISO-8859-1 maps each char below 256 to one byte of equal value.
            r.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(r, script_ir.getBytes("ISO-8859-1"), "app/controllers/devices_controller.rb"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static IRScope loadIR(Ruby r, String clsName) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(r, script_ir.getBytes("ISO-8859-1"), clsName);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to T lets checked throwables escape undeclared; the return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
