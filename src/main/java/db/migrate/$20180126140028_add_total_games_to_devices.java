/*
 * Turns the serialized Ruby scope in script_ir back into a JRuby IRScope. main decodes the scope
 * under a fixed .rb path and runs it in a new runtime. loadIR decodes it for the caller's runtime
 * and filename and returns it unrun.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20180126140028_add_total_games_to_devices {
  private static final String script_ir =
      "";

  public static void main(String[] args) {
    try {
      Ruby ruby = Ruby.newInstance();
      ruby.runInterpreter(
          IRRuntimeHelpers.decodeScopeFromBytes(
              ruby,
              script_ir.getBytes("ISO-8859-1"),
              "db/migrate/20180126140028_add_total_games_to_devices.rb"));
    } catch (Throwable t) {
      throw $20180126140028_add_total_games_to_devices.<RuntimeException>sneakyThrow(t);
    }
  }

  public static IRScope loadIR(Ruby ruby, String filename) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(
          ruby,
          script_ir.getBytes("ISO-8859-1"),
          filename);
    } catch (Throwable t) {
      throw $20180126140028_add_total_games_to_devices.<RuntimeException>sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
    // This never returns normally: the cause itself is thrown, so its type and stack trace are
    // kept.
    throw (T) cause;
  }
}
