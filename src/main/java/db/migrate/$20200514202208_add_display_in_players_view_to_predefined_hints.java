/*
 * Stores the serialized IR of a Ruby migration and turns it back into a runnable JRuby scope,
 * either executed at once by main or returned by loadIR.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20200514202208_add_display_in_players_view_to_predefined_hints {
  private static final String scriptIr = new StringBuilder()
      .append("")
      .toString();

  public static void main(String[] args) {
    try {
      Ruby ruby = Ruby.newInstance();
      ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, scriptIr.getBytes("ISO-8859-1"), "db/migrate/20200514202208_add_display_in_players_view_to_predefined_hints.rb"));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static IRScope loadIR(Ruby originalRuby, String filename) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(originalRuby, scriptIr.getBytes("ISO-8859-1"), filename);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without it having to be declared.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The cast to T is erased and unchecked, so checked throwables leave exactly as thrown; the
    // RuntimeException return type only lets callers write throw in front of the call.
    throw (T) throwable;
  }
}
