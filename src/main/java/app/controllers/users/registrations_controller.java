/*
 * Holds a serialized JRuby IR scope in script_ir and offers two entry points: main builds a fresh
 * Ruby runtime, decodes the scope and runs it in the interpreter, and loadIR decodes the same
 * bytes into an IRScope without running it.
 */
package app.controllers.users;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class registrations_controller {
    private static final String script_ir =
               ""
            + ""
            ;

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "app/controllers/users/registrations_controller.rb"));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static IRScope loadIR(Ruby ruby, String irID) {
        try {
            // The caller's irID takes the place of the .rb path that main passes as the third
            // argument, and any decoding failure leaves unwrapped through rethrow.
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), irID);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
