/*
 * Decodes a Latin-1 string of serialized Ruby scope bytes with JRuby's IR helpers, either running
 * it in a new interpreter from main or returning the scope for a caller's runtime through loadIR.
 */
package app.models;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class predefined_hint  {
    private static final String script_ir = new StringBuilder()
            .append("")
            .toString();

    public static void main(String[] args)  {
        try {
  org.jruby.Ruby __ruby__ = org.jruby.Ruby.newInstance();
  // ISO-8859-1 maps each char to exactly one byte, so the string yields its byte values unchanged.
  __ruby__.runInterpreter(
    org.jruby.ir.runtime.IRRuntimeHelpers
      .decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), "app/models/predefined_hint.rb")
  );


} catch (Throwable t) {
  throw rethrow(t);
}
    }

    public static IRScope loadIR(org.jruby.Ruby runtime, String name)  {
        try {
  return org.jruby.ir.runtime.IRRuntimeHelpers.decodeScopeFromBytes(
      runtime,
      script_ir.getBytes("ISO-8859-1"),
      name);

} catch (Throwable t) {
  throw rethrow(t);
}
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The result is never returned; the RuntimeException return type just lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}
