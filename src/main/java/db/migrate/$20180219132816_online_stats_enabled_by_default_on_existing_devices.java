/*
 * main creates a JRuby runtime and interprets the IR decoded from script_ir; loadIR only decodes
 * that IR against a runtime the caller passes in, without running it.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20180219132816_online_stats_enabled_by_default_on_existing_devices {
  private static final String script_ir = "";

  public static void main(String[] args) {
    try {
      Ruby __ruby__ = Ruby.newInstance();
      __ruby__.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), "db/migrate/20180219132816_online_stats_enabled_by_default_on_existing_devices.rb"));
  }
  catch (java.lang.Throwable t) {
      throw rethrow$(t);
  }
}

  public static IRScope loadIR(Ruby __ruby__, String file) {
    try {
      return IRRuntimeHelpers.decodeScopeFromBytes(__ruby__, script_ir.getBytes("ISO-8859-1"), file);
  }
  catch (java.lang.Throwable t) {
      throw rethrow$(t);
  }
}

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to T lets the original throwable escape; the RuntimeException return type
    // only lets callers write throw rethrow$(t).
    throw (T) thrown;
  }

}
