/*
 * Embeds a Ruby script as IR text; main decodes and runs it in a newly created runtime, and loadIR
 * decodes it without running it for a supplied runtime.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170105081618_add_hints_to_games {
  private static final String scriptIr = (
 "");

  public static void main(String[] args) {
    try {
      Ruby __ruby__ = Ruby.newInstance();
      __ruby__.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(__ruby__,
          scriptIr.getBytes("ISO-8859-1"), "db/migrate/20170105081618_add_hints_to_games.rb"));
    } catch(Throwable y) {throw rethrow(y);}
  }

  public static IRScope loadIR(Ruby __ruby__, String fileName) {
    // Failures from decoding, checked or not, reach the caller through rethrow without being
    // wrapped or changed.
    try {return IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, scriptIr.getBytes("ISO-8859-1"), fileName);
    } catch(Throwable y) {throw rethrow(y);}
  }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException rethrow(Throwable y) throws T {throw (T)y;}
}
