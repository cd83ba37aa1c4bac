/*
 * The writers that a zeroOrMore element's content must provide, so a choice or a W1 can be emitted
 * as DOM or text the same way.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import org.w3c.dom.Node;

/**
 * What a "zeroOrMore" element holds: choice or W1.
 */
public interface IZeroOrMoreChoice {
	void makeElement(Node parentNode);
	void makeTextElement(StringBuffer _sb);
	void makeTextElement(Writer _sb) throws IOException;
	void makeTextElement(PrintWriter _sb);
	void makeTextAttribute(StringBuffer _sb);
	void makeTextAttribute(Writer _sb) throws IOException;
	void makeTextAttribute(PrintWriter _sb);
}
