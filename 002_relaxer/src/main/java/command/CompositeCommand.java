package command;

import java.util.Vector;

import util.Util;

/**
 * Commands grouped under an optional condition; written as a pdoc cmd element.
 */
public class CompositeCommand extends Command {
	/**
	 * null means no condition. An empty string still counts as one and is written as cond="".
	 */
	private String condition_ = null;
	private Vector commands_ = new Vector();

	public CompositeCommand() {
	}

	/**
	 * @param condition
	 *            the script condition under which the commands run.
	 */
	public CompositeCommand(String condition) {
		condition_ = condition;
	}

	public boolean hasCondition() {
		return condition_ != null;
	}

	public void addCommand(Command command) {
		commands_.add(command);
	}

	/**
	 * Returns the vector itself, so adding to it changes this command.
	 */
	public Vector getCommands() {
		return commands_;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<cmd");
		if (hasCondition()) {
			sb.append(" cond=\"" + Util.encodeXmlChars(condition_) + "\"");
		}
		sb.append(">");
		for (int i = 0; i < commands_.size(); i++) {
			// Nested commands are written in the order added, each by its own toString.
			sb.append(commands_.get(i).toString());
		}
		sb.append("</cmd>");
		return sb.toString();
	}
}
