/*
 * main interprets the JRuby IR scope decoded from script_ir in a fresh runtime; loadIR decodes it
 * with a caller's runtime and filename and returns it.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20160325155305_remove_unnecessary_setting_id_references {
  private static final String script_ir = "";

  public static void main(String[] args) {
    try {
      Ruby runtime = Ruby.newInstance();
      runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "db/migrate/20160325155305_remove_unnecessary_setting_id_references.rb"));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static IRScope loadIR(Ruby runtime, String filename) {
    try {
      // Exceptions of any kind leave through sneakyThrow without a wrapper.
      return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), filename);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable throwable) throws T {
    // T resolves to RuntimeException at each call, so callers need no throws clause.
    throw (T) throwable;
  }
}
