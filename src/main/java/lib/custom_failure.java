/*
 * Holds a Ruby script's serialized IR and decodes it into a scope: main runs it in a fresh
 * runtime, loadIR hands it to the caller's runtime, and both pass any failure through rethrow$.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class custom_failure {
    /** 
     * main method if invoked directly
     * @param args command line args
     */
    public static void main(String[] args) {
        try {
            Ruby ruby = Ruby.newInstance();
            // The fixed name lib/custom_failure.rb is the source file the decoded scope reports,
            // whatever file name loadIR callers would pass.
            ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "lib/custom_failure.rb"));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static IRScope loadIR(Ruby ruby, String fileName) {
        try {
            return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), fileName);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw so the compiler sees the
        // branch end.
        throw (T) thrown;
    }

    private static final String script_ir = new StringBuilder()
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        .append("")
        .toString();
}
