/*
 * Both entry points decode script_ir as JRuby IR; main also creates a runtime and interprets the
 * result, loadIR returns it to the caller.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20160325152055_rename_settings_to_general_settings {
  private static final String script_ir = "";

  public static void main(String[] args) {
    try {
      Ruby runtime = Ruby.newInstance();
      runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "db/migrate/20160325152055_rename_settings_to_general_settings.rb"));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The caller picks runtime and filename, and nothing is run here.
   */
  public static IRScope loadIR(Ruby runtime, String filename) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), filename);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable throwable) throws T {
    // The unchecked cast lets checked throwables pass the throws clause untouched.
    throw (T) throwable;
  }
}
