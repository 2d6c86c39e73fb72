/*
 * Carries a Ruby script as serialized JRuby IR in a string. main runs it in its own runtime, while
 * loadIR hands the decoded scope back to an existing runtime.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class sound_setting {
    private static final String script_ir = new StringBuilder("")
.toString();
    public static void main(String[] args) {
        try {
            Ruby __ruby__ = Ruby.newInstance();
            // One byte per char under ISO-8859-1 keeps the IR bytes intact for decoding.
            __ruby__.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), "app/models/sound_setting.rb"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    /**
     * No script code runs here, since the scope is only decoded.
     */
    public static IRScope loadIR(Ruby __ruby__, String file) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), file);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    /**
     * The cast to T is unchecked, so any Throwable escapes as itself.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
