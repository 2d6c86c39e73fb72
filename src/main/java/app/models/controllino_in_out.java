/*
 * Starts a fresh JRuby runtime and runs the scope decoded from the bytes of script_ir, or, in
 * loadIR, decodes that scope for a caller's runtime and file name. Any throwable from either path
 * leaves unwrapped through rethrow.
 */
package app.models;

import java.nio.charset.StandardCharsets;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

@SuppressWarnings("all")
public class controllino_in_out {
    private static final String script_ir = new StringBuilder()
  .append("")
  .toString();

    public static void main(String[] args) {
        try {
            Ruby __ruby__ = Ruby.newInstance();
            // ISO-8859-1 turns each char up to 255 into one byte of the same value, so the
            // string's bytes pass through unchanged.
            __ruby__.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes(StandardCharsets.ISO_8859_1), "app/models/controllino_in_out.rb"));
        } catch (Throwable undeclared) {
            // rethrow never returns, so this throw is there only to satisfy the language's flow
            // rules.
            throw rethrow(undeclared);
        }
    }

    public static IRScope loadIR(Ruby ruby, String filename) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes(StandardCharsets.ISO_8859_1), filename);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
