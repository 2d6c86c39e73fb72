/*
 * Decodes an embedded serialized JRuby IR scope and either runs it in a new Ruby runtime (main) or
 * returns it for a caller's runtime (loadIR). Any failure is rethrown unchecked through
 * sneakyThrow.
 */
package app.controllers;

public class general_settings_controller {
    /**
     * ISO-8859-1 maps each char to exactly one byte, so getBytes turns this text back into the
     * encoded bytes one for one.
     */
    private static final String script_ir =
          "";

    public static void main(String[] args) {
        try {
            org.jruby.Ruby ruby = org.jruby.Ruby.newInstance();
            // Unlike loadIR, this labels the scope with a fixed source file name.
            ruby.runInterpreter(
                org.jruby.ir.runtime.IRRuntimeHelpers.decodeScopeFromBytes(
                ruby,
                script_ir.getBytes("ISO-8859-1"),
                "app/controllers/general_settings_controller.rb"
                )
            );
        } catch(Throwable t) {
            sneakyThrow(t);
        }
    }

    public static org.jruby.ir.IRScope loadIR(
        org.jruby.Ruby ruby,
        String file) {
        try {
            return org.jruby.ir.runtime.IRRuntimeHelpers.decodeScopeFromBytes(
                ruby,
                script_ir.getBytes("ISO-8859-1"),
                file
            );
        } catch(Throwable t) {
            // Writing throw tells the compiler this path ends, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(t);
        }
    }

    /************* Sneaky exception handling code ***************/
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased at runtime, so the original Throwable, checked or not, propagates
        // unchanged.
        throw (T)t;
    }
}
