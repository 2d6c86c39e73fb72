/*
 * Runs or loads a Ruby script kept as serialized JRuby IR in a string constant. main decodes it
 * into a fresh runtime and interprets it under a fixed filename, while loadIR decodes the same
 * bytes for a caller's runtime and filename; both pass any failure through rethrow.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

/**
 * JRuby-compiled class
 */
public class general_setting {

    // script body as ir
    private static final String script_ir = ""
;

    /**
     * Script runner main
     */
    public static void main(String[] args) {
        try {
            // create runtime instance
            Ruby runtime = Ruby.newInstance();

            // run script ir ...
            runtime.runInterpreter(IRRuntimeHelpers
                .decodeScopeFromBytes(
                        runtime, 
                        script_ir.getBytes("ISO-8859-1"), 
                        "app/models/general_setting.rb"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Load ir and returns object that implements {@link org.jruby.ir.IRScope}
     */
    public static IRScope loadIR(Ruby runtime, String filename) {
        try {
            // ISO-8859-1 maps each char 0–255 to exactly one byte, so the string's bytes come back
            // unchanged.
            return IRRuntimeHelpers
                .decodeScopeFromBytes(
                        runtime, 
                        script_ir.getBytes("ISO-8859-1"), 
                        filename);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws t unchanged, checked exceptions included, without wrapping; the RuntimeException
     * return type only lets callers write "throw rethrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
