/*
 * Wraps a Ruby migration script as serialized JRuby IR. main interprets it in a new runtime, while
 * loadIR decodes it for an existing runtime and path.
 */
package db.migrate;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class $20161129132911_update_hint_types { 

 private static final String script_ir = new StringBuilder().append("").toString(); 

 public static void main(String[] args) { 
  try { 
   Ruby ruby = Ruby.newInstance();
   ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "db/migrate/20161129132911_update_hint_types.rb"));
  } catch (Throwable e) { 
   sneakyThrow(e); 
  } 
 } 

 /**
  * Decodes the same IR bytes as main but takes the runtime from the caller and passes filePath to
  * the decoder as the script's file name.
  */
 public static IRScope loadIR(Ruby ruby, String filePath) {
  try { 
   return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filePath);
  } catch (Throwable e) { 
   throw sneakyThrow(e); 
  } 
 } 

 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { 
  throw (T) t;
 } 
}
