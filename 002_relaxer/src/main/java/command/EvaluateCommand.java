package command;

import util.Util;

/**
 * Evaluates a script, inside its with object when it has one; written as a pdoc script element.
 */
public class EvaluateCommand extends Command {
	private String script_;
	/**
	 * null when the script runs with no with object; then no with attribute is written.
	 */
	private String with_;

	public EvaluateCommand(String script) {
		this(script, null);
	}

	public EvaluateCommand(String script, String with) {
		script_ = script;
		with_ = with;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<script");
		if (with_ != null) {
			sb.append(" with=\"" + Util.encodeXmlChars(with_) + "\"");
		}
		sb.append(">");
		sb.append(Util.encodeXmlChars(script_));
		sb.append("</script>");
		return sb.toString();
	}
}
