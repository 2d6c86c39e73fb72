/*
 * Turns the string in script_ir back into an IRScope. main interprets that scope in a newly
 * created Ruby runtime, and loadIR hands it back undecorated to a caller that supplies its own
 * runtime.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20161101231006_add_screen_setting_id_to_timed_pictures {
  private static final String script_ir = new StringBuilder().append("").toString();

  public static void main(String[] args) {
    try {
      Ruby ruby = Ruby.newInstance();
      ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20161101231006_add_screen_setting_id_to_timed_pictures.rb"));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Unlike main, this neither creates a runtime nor interprets anything, and the caller chooses
   * the filename the scope reports.
   */
  public static IRScope loadIR(Ruby ruby, String filename) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable t) throws T {
    throw (T)t;
  }
}
