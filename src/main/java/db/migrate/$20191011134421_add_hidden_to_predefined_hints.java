/*
 * Loads the IR in script_ir as a JRuby IRScope. main creates a Ruby runtime and interprets the
 * scope under the matching .rb path. loadIR returns the decoded scope to a caller that supplies
 * the runtime and file name. Errors from either method pass through rethrow$.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20191011134421_add_hidden_to_predefined_hints {
  private static final String script_ir = new StringBuilder()
    .append("")
    .toString();

    public static void main(String[] args) {
      try{Ruby ruby = Ruby.newInstance();
        ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, 
        script_ir.getBytes("ISO-8859-1"), "db/migrate/20191011134421_add_hidden_to_predefined_hints.rb"));}
      catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
  }

  public static IRScope loadIR(Ruby ruby, String fileName) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(ruby, 
      script_ir.getBytes("ISO-8859-1"), fileName);
    }
    catch (Throwable undeclared$) {
      // Catching Throwable covers both the checked exception getBytes declares for an unknown
      // charset and any decoding error; each is rethrown as is.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
