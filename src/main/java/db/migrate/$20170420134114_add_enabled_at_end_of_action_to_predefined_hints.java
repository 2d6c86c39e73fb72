/*
 * Embeds a JRuby IR script as a string and decodes it to an IRScope; main interprets that scope in
 * a fresh runtime, and loadIR decodes it against a supplied runtime and filename instead.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20170420134114_add_enabled_at_end_of_action_to_predefined_hints {
    private static final String script_ir = new StringBuilder()
    .append("")
    .toString();

    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20170420134114_add_enabled_at_end_of_action_to_predefined_hints.rb"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    /**
     * Builds only the scope: the caller owns running it and picks the filename reported for it.
     */
    public static IRScope loadIR(Ruby ruby, String next_filename) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), next_filename);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
  @SuppressWarnings({"unchecked"})
  private static <T extends Throwable>RuntimeException rethrow(Throwable t) throws T {
              throw (T)t;
      }
}
