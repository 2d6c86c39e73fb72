/*
 * Holds one serialized Ruby IR scope as text and rebuilds it with JRuby, either executing it in a
 * new runtime from main or decoding it into a runtime passed to loadIR.
 */
package app.helpers;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class general_settings_helper {
  private static final String script_ir = new StringBuilder()
    .append("")

    .toString();
  public static void main(String[] args) {
    try{
      Ruby ruby_instance = Ruby.newInstance();
      // The fixed path is given as the decoded scope's filename, whereas loadIR takes its filename
      // from the caller.
      ruby_instance.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby_instance, script_ir.getBytes("ISO-8859-1"), "app/helpers/general_settings_helper.rb"));
    } catch (Throwable t) {
      sneakyThrow(t);
    }
  }
  public static IRScope loadIR(Ruby ruby, String filename){
    try{
      return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
    }catch (Throwable t) {
      sneakyThrow(t);
      // Only satisfies Java's return rule, since sneakyThrow rethrows t every time.
      return null;
    }
  }

  // Rethrows any throwable unchanged without having to declare checked exceptions.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
