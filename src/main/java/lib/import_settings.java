/*
 * Decodes a serialized JRuby IR script from a string into an IRScope. main runs it in a new
 * runtime, and loadIR returns the scope for a caller's runtime to run.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.ir.IRScope;
import org.jruby.ir.runtime.IRRuntimeHelpers;

public class import_settings {
    private static final String script_ir = new StringBuilder()
		.append("")
		.toString();

	public static void main(String[] args) {
		try {
			Ruby ruby = Ruby.newInstance();
			// ISO-8859-1 maps each char to exactly one byte, so the string's chars come back as
			// the stored bytes.
			ruby.runInterpreter(IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), "lib/import_settings.rb"));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static IRScope loadIR(Ruby ruby, String filename) {
		try {
			// The filename labels the decoded scope; main passes the script's own .rb path here.
			return IRRuntimeHelpers.decodeScopeFromBytes(ruby, script_ir.getBytes("ISO-8859-1"), filename);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable passes through unchanged.
		throw (T) thrown;
	}
}
