package scripting;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Evaluates ECMAScript in one global scope that every call shares, so that a variable one script
 * sets another reads.
 */
public class ECMAScript {
	private static Scriptable scope_ = null;

	/**
	 * @return the value of the script as a string; "undefined" for undefined.
	 */
	public static synchronized String doEvaluate(String script) {
		// Every enter needs an exit on the same thread; finally runs it even when the script
		// throws.
		Context cx = Context.enter();
		try {
			if (scope_ == null) {
				scope_ = cx.initStandardObjects();
			}
			return Context.toString(cx.evaluateString(scope_, script, "script", 1, null));
		} finally {
			Context.exit();
		}
	}
}
