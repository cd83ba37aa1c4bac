import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import org.w3c.dom.Node;

/**
 * What an "rhs" element holds: optional, zeroOrMore, W1 or choice.
 */
public interface IRhsChoice {
	/**
	 * Each kind of content an rhs can hold writes itself to DOM and text through these.
	 */
	void makeElement(Node parentNode);
	void makeTextElement(StringBuffer _sb);
	void makeTextElement(Writer _sb) throws IOException;
	void makeTextElement(PrintWriter _sb);
	void makeTextAttribute(StringBuffer _sb);
	void makeTextAttribute(Writer _sb) throws IOException;
	void makeTextAttribute(PrintWriter _sb);
	/**
	 * Lets an rhs copy its content through the interface; Choice returns a new Choice.
	 */
	Object clone();
}
