/*
 * Decodes a serialized JRuby IR scope that is held in a string constant. main runs it in a fresh
 * runtime, and loadIR returns it for a caller's runtime. Both methods pass any failure through
 * rethrow.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170227123509_add_controllino_output_id_to_predefined_hints {
  private static final String scriptIr = (
      "");

  public static void main(String[] args) {
    try {
      Ruby __ruby__ = Ruby.newInstance();
      // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the string gives back the
      // stored bytes unchanged.
      __ruby__.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, scriptIr.getBytes("ISO-8859-1"), "db/migrate/20170227123509_add_controllino_output_id_to_predefined_hints.rb"));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static IRScope loadIR(Ruby __ruby__, String file) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, scriptIr.getBytes("ISO-8859-1"), file);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
