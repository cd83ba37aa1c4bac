package command;

import util.Util;

/**
 * Sets the state to move to once the state's scripts have run; written as a pdoc next element.
 */
public class SetNextCommand extends Command {
	private String target_;

	/**
	 * @param target
	 *            a script that gives the name of the next state.
	 */
	public SetNextCommand(String target) {
		// A fixed state name must be given as a script literal, quoted like 'ask'.
		target_ = target;
	}

	public String toString() {
		return "<next>" + Util.encodeXmlChars(target_) + "</next>";
	}
}
