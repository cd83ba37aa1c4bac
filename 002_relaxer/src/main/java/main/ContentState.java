package main;

import command.Command;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import util.Util;

/**
 * One state of a dialogue: its commands in order and its event handlers, each an event and the
 * state it leads to. toString writes it as a pdoc state element.
 */
public class ContentState {
	/**
	 * The event of the handler taken when no input matches.
	 */
	private static final String NOMATCH = "<nomatch>";

	private String name_ = null;
	private boolean execOnly_ = false;
	private Vector commands_ = new Vector();
	/**
	 * LinkedHashMap keeps events in the order they were first put, which is the order the catch
	 * elements are written.
	 */
	private LinkedHashMap eventHandlers_ = new LinkedHashMap();

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public void setExecOnly(boolean execOnly) {
		execOnly_ = execOnly;
	}

	public void addCommand(Command command) {
		commands_.add(command);
	}

	/**
	 * Puts the command before all the others, so it is written and run first.
	 */
	public void addCommandOnTop(Command command) {
		commands_.add(0, command);
	}

	/**
	 * Sets the state that the event leads to; a later call for the same event replaces it.
	 */
	public void putEventHandler(String event, String stateName) {
		eventHandlers_.put(event, stateName);
	}

	/**
	 * A goto to the state, its name quoted as a script literal.
	 */
	private String makeGoto(String stateName) {
		// The quotes make the name a script string literal, as goto takes a script.
		return "<goto>" + Util.encodeXmlChars("'" + stateName + "'") + "</goto>";
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<state id=\"" + Util.encodeXmlChars(name_) + "\">");
		// The cmd element is written even when the state has no commands.
		sb.append("<cmd>");
		for (int i = 0; i < commands_.size(); i++) {
			sb.append(commands_.get(i).toString());
		}
		sb.append("</cmd>");
		// The nomatch handler is written first and kept out of the catch loop, whatever order it
		// was put in.
		if (eventHandlers_.containsKey(NOMATCH)) {
			sb.append("<nomatch>" + makeGoto((String) eventHandlers_.get(NOMATCH)) + "</nomatch>");
		}
		for (Iterator i = eventHandlers_.entrySet().iterator(); i.hasNext();) {
			Map.Entry handler = (Map.Entry) i.next();
			if (!NOMATCH.equals(handler.getKey())) {
				sb.append("<catch text=\"" + Util.encodeXmlChars((String) handler.getKey()) + "\">");
				sb.append(makeGoto((String) handler.getValue()));
				sb.append("</catch>");
			}
		}
		sb.append("</state>");
		return sb.toString();
	}
}
