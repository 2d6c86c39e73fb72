/*
 * Holds one Ruby migration script as serialized IR in a string, and decodes it with JRuby either
 * to run it in a fresh runtime or to hand the scope to a caller's runtime.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20191011212532_add_logic_hint_type {
  private static final String scriptIr = new StringBuilder()
      .append("")
      .toString();

  public static void main(String[] args) {
    try {
      Ruby ruby = Ruby.newInstance();
      // ISO-8859-1 maps each char to exactly one byte, so the string turns back into its bytes
      // unchanged.
      ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, scriptIr.getBytes("ISO-8859-1"), "db/migrate/20191011212532_add_logic_hint_type.rb"));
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
    throw (T) throwable;
  }
}
