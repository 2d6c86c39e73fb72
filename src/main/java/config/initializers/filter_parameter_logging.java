/*
 * Turns a string of serialized JRuby IR back into an executable scope. main runs it in a fresh
 * runtime, and loadIR hands the scope to a runtime the caller supplies. Both paths use the same
 * decoding step and rethrow any failure unchecked.
 */
package config.initializers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class filter_parameter_logging {
    /**
     * Each char holds one byte; ISO-8859-1 maps chars 0 to 255 one-to-one, so getBytes gives back
     * the exact byte sequence.
     */
    private final static String scriptIr = new StringBuilder()
    .append("")
    .toString();

    public static void main(String[] args) {
        try {
            Ruby runtime = Ruby.newInstance();
            // The fixed path is the file name attached to the decoded scope.
            runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, scriptIr.getBytes("ISO-8859-1"), "config/initializers/filter_parameter_logging.rb"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes without running; the caller owns the runtime and decides when to execute the
     * returned scope, which is labelled with file.
     */
    public static IRScope loadIR(Ruby runtime, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(runtime, scriptIr.getBytes("ISO-8859-1"), file);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }
}
