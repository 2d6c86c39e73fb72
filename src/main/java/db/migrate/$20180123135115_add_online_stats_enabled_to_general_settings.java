/*
 * Stores a Ruby script as serialized JRuby IR in a read-only constant. main decodes it into a new
 * runtime and interprets it, while loadIR decodes the same bytes for a caller's runtime and
 * returns the scope unrun.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20180123135115_add_online_stats_enabled_to_general_settings {
  private static final String script_ir = new StringBuilder()
      .append("")
      .toString();

  public static void main(String[] args) {
    try {
      // The runtime exists only for this run and is not kept in any field.
      Ruby runtime = Ruby.newInstance();
      runtime.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), "db/migrate/20180123135115_add_online_stats_enabled_to_general_settings.rb"));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static IRScope loadIR(Ruby runtime, String name) {
    try {
      // The caller picks the file name given to the decoded scope, unlike main, which uses the
      // script's fixed path.
      return IRRuntimeHelpers.decodeScopeFromBytes(runtime, script_ir.getBytes("ISO-8859-1"), name);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws any throwable unchecked, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T { throw (T) ex; }
}
