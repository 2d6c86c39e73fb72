/*
 * Decodes a Ruby script's serialized IR from a string constant into a JRuby scope. main runs it in
 * a new runtime, while loadIR returns it for a caller's runtime; both send any failure through
 * rethrow.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class timed_picture {

    // Serialized IR of the compiled Ruby script, stored as ISO-8859-1 text
    private final static String script_ir =
            "";

    public static void main(String[] args) {
        try {
            final Ruby ruby = Ruby.newInstance();
            final IRScope scope = IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/models/timed_picture.rb");
            ruby.runInterpreter(scope);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike main, this neither creates a runtime nor runs the scope.
     */
    public static IRScope loadIR(Ruby ruby, String filename) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <EXCTYPE extends Throwable> RuntimeException rethrow(Throwable x) throws EXCTYPE {
        // The erased cast lets checked throwables escape unwrapped.
        throw (EXCTYPE)x;
    }
}
