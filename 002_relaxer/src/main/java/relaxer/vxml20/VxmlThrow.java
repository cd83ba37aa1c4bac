/*
 * Models a "throw" element in a fixed namespace that has four optional string attributes (event,
 * eventexpr, message, messageexpr) and no child content. Instances are filled either by copying
 * another instance or from XML. The XML inputs (a file, URI, URL, stream, input source or reader)
 * are parsed through UJAXP into a Document, and init then reads the root element's attributes.
 * Output goes out either as a DOM element appended under a given node or as markup text written to
 * a StringBuffer, Writer or PrintWriter, and each attribute is written only when it is non-null.
 * The static isMatch methods check whether an element is a content-free throw element, and
 * isMatchHungry also removes a matching element from an RStack.
 */
package relaxer.vxml20;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VxmlThrow implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlIfMixed, IVxmlIfMixedChoice, IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlNoinputMixed, IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice, IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlFilledMixed, IVxmlFilledMixedChoice, IVxmlBlockMixed, IVxmlBlockMixedChoice {
	/**
	 * Bound to this object and the fixed namespace URI. It supplies the prefix and xmlns mappings
	 * for both text and DOM output, and init adds the parsed element's namespace declarations to
	 * it.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");  // private
	/**
	 * A null value here and in the next three fields means the attribute is absent, and none of
	 * the output methods will write it.
	 */
	private String event_;  // private
	private String eventexpr_;  // private
	private String message_;  // private
	private String messageexpr_;  // private
	/**
	 * Set only through rSetParentRNode. It is not copied by setup(VxmlThrow) or clone and is never
	 * written to output.
	 */
	private IRNode parentRNode_;  // private -- not marshalled

	public VxmlThrow() {
	}

	// clone
	public VxmlThrow(VxmlThrow vxmlThrow) {
		// Copies only the four attribute strings. The namespace context stays the new one from the
		// field initializer, so the source's recorded prefix declarations are not carried over.
		setup(vxmlThrow);
	}

	public VxmlThrow(RStack rStack) {
		// Takes the next element off the stack, so the caller's stack advances by one element.
		setup(rStack);
	}

	public VxmlThrow(Document document) {
		setup(document.getDocumentElement());
	}

	public VxmlThrow(Element elem) {
		setup(elem);
	}

	public VxmlThrow(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public VxmlThrow(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	public VxmlThrow(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public VxmlThrow(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(inputStream);
	}

	public VxmlThrow(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	public VxmlThrow(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	public void setup(VxmlThrow vxmlThrow) {
		setEvent(vxmlThrow.getEvent());
		setEventexpr(vxmlThrow.getEventexpr());
		setMessage(vxmlThrow.getMessage());
		setMessageexpr(vxmlThrow.getMessageexpr());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element elem) {
		init(elem);
	}

	public void setup(RStack rStack) {
		init(rStack.popElement());
	}

	/**
	 * Records the element's namespace declarations before the attributes are read, so later output
	 * can find prefixes for them. Each of the four fields is overwritten with the value read by
	 * name, which replaces any earlier state.
	 */
	private void init(Element elem) {
		RStack rChildNodes = new RStack(elem);
		rNSContext_.declareNamespace(elem);
		event_ = URelaxer.getAttributePropertyAsString(elem, "event");
		eventexpr_ = URelaxer.getAttributePropertyAsString(elem, "eventexpr");
		message_ = URelaxer.getAttributePropertyAsString(elem, "message");
		messageexpr_ = URelaxer.getAttributePropertyAsString(elem, "messageexpr");
	}

	// clone
	public Object clone() {
		// Goes through the copy constructor, so the clone shares attribute strings but gets its
		// own fresh namespace context and no parent link.
		return new VxmlThrow(this);
	}

	public void makeElement(Node node) {
		// If node is a Document, it is used directly to create the element. Otherwise the node's
		// owner document is used, and in both cases the new element is appended as the last child
		// of node.
		Document document = (node instanceof Document)?((Document)node):(node.getOwnerDocument());
		Element elem = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "throw");
		// Namespace setup runs before the attributes are added, so the element carries its xmlns
		// declarations alongside them.
		rNSContext_.setupNamespace(elem);
		// Skipping null values keeps an absent attribute absent after a parse-and-write round
		// trip.
		if (event_ != null) {
			URelaxer.setAttributePropertyByString(elem, "event", event_);
		}
		if (eventexpr_ != null) {
			URelaxer.setAttributePropertyByString(elem, "eventexpr", eventexpr_);
		}
		if (message_ != null) {
			URelaxer.setAttributePropertyByString(elem, "message", message_);
		}
		if (messageexpr_ != null) {
			URelaxer.setAttributePropertyByString(elem, "messageexpr", messageexpr_);
		}
		node.appendChild(elem);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and then follows the URL parsing path.
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 2));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 2));
	}

	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 2));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 2));
	}

	/**
	 * Creates a new empty document and makes this element its single child.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	final public RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	final public void rSetRNSContext(RNSContext rNSContext) {
		rNSContext_ = rNSContext;
	}

	final public String getEvent() {
		return event_;
	}

	final public void setEvent(String value) {
		event_ = value;
	}

	final public String getEventexpr() {
		return eventexpr_;
	}

	final public void setEventexpr(String value) {
		eventexpr_ = value;
	}

	final public String getMessage() {
		return message_;
	}

	final public void setMessage(String value) {
		message_ = value;
	}

	final public String getMessageexpr() {
		return messageexpr_;
	}

	final public void setMessageexpr(String value) {
		messageexpr_ = value;
	}

	public String makeTextDocument() {
		StringBuffer sBuffer = new StringBuffer();
		makeTextElement(sBuffer);
		return new String(sBuffer);
	}

	public void makeTextElement(StringBuffer sBuffer) {
		// The prefix is looked up once and used for both the start and end tags, so the two tag
		// names always match.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		sBuffer.append("<");
		URelaxer.makeQName(prefix, "throw", sBuffer);
		// The xmlns mappings are written right after the element name and before the element's own
		// attributes.
		rNSContext_.makeNSMappings(sBuffer);
		if (event_ != null) {
			sBuffer.append(" ");
			sBuffer.append("event");
			sBuffer.append("=\"");
			// The value passes through getString and is then escaped for use inside double quotes,
			// so a quote character in the value cannot end the attribute early.
			sBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			sBuffer.append("\"");
		}
		if (eventexpr_ != null) {
			sBuffer.append(" ");
			sBuffer.append("eventexpr");
			sBuffer.append("=\"");
			sBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventexpr())));
			sBuffer.append("\"");
		}
		if (message_ != null) {
			sBuffer.append(" ");
			sBuffer.append("message");
			sBuffer.append("=\"");
			sBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			sBuffer.append("\"");
		}
		if (messageexpr_ != null) {
			sBuffer.append(" ");
			sBuffer.append("messageexpr");
			sBuffer.append("=\"");
			sBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMessageexpr())));
			sBuffer.append("\"");
		}
		// Always emits an explicit start and end tag with nothing between them. With only event
		// set, the output has the shape <Q event="..."></Q>, where Q is the qualified name built
		// from the prefix.
		sBuffer.append(">");
		sBuffer.append("</");
		URelaxer.makeQName(prefix, "throw", sBuffer);
		sBuffer.append(">");
	}

	/**
	 * Writes the same sequence as the StringBuffer version. An IOException from the writer
	 * propagates and may leave partial markup already written.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "throw", writer);
		rNSContext_.makeNSMappings(writer);
		if (event_ != null) {
			writer.write(" ");
			writer.write("event");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			writer.write("\"");
		}
		if (eventexpr_ != null) {
			writer.write(" ");
			writer.write("eventexpr");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventexpr())));
			writer.write("\"");
		}
		if (message_ != null) {
			writer.write(" ");
			writer.write("message");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			writer.write("\"");
		}
		if (messageexpr_ != null) {
			writer.write(" ");
			writer.write("messageexpr");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMessageexpr())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</");
		URelaxer.makeQName(prefix, "throw", writer);
		writer.write(">");
	}

	/**
	 * A PrintWriter does not throw IOException, so write failures are kept in its error state and
	 * not reported by this method.
	 */
	public void makeTextElement(PrintWriter printWriter) {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		printWriter.print("<");
		URelaxer.makeQName(prefix, "throw", printWriter);
		rNSContext_.makeNSMappings(printWriter);
		if (event_ != null) {
			printWriter.print(" ");
			printWriter.print("event");
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			printWriter.print("\"");
		}
		if (eventexpr_ != null) {
			printWriter.print(" ");
			printWriter.print("eventexpr");
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventexpr())));
			printWriter.print("\"");
		}
		if (message_ != null) {
			printWriter.print(" ");
			printWriter.print("message");
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			printWriter.print("\"");
		}
		if (messageexpr_ != null) {
			printWriter.print(" ");
			printWriter.print("messageexpr");
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMessageexpr())));
			printWriter.print("\"");
		}
		printWriter.print(">");
		printWriter.print("</");
		URelaxer.makeQName(prefix, "throw", printWriter);
		printWriter.print(">");
	}

	/**
	 * Each of these three attribute-text methods writes nothing for this element.
	 */
	public void makeTextAttribute(StringBuffer sBuffer) {
	}

	public void makeTextAttribute(Writer writer) throws IOException {
	}

	public void makeTextAttribute(PrintWriter printWriter) {
	}

	/**
	 * These getters return the stored value after passing it through URelaxer.getString, which is
	 * the same conversion the text output applies.
	 */
	public String getEventAsString() {
		return URelaxer.getString(getEvent());
	}

	public String getEventexprAsString() {
		return URelaxer.getString(getEventexpr());
	}

	public String getMessageAsString() {
		return URelaxer.getString(getMessage());
	}

	public String getMessageexprAsString() {
		return URelaxer.getString(getMessageexpr());
	}

	/**
	 * These setters store the given string unchanged, with no parsing or escaping.
	 */
	public void setEventByString(String value) {
		setEvent(value);
	}

	public void setEventexprByString(String value) {
		setEventexpr(value);
	}

	public void setMessageByString(String value) {
		setMessage(value);
	}

	public void setMessageexprByString(String value) {
		setMessageexpr(value);
	}

	/**
	 * Returns the markup text, and falls back to Object.toString if building the text throws any
	 * exception.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Returns the visitor's own decision. This element has no child nodes to descend into, because
	 * rGetRNodes is always empty.
	 */
	public boolean enter(IRVisitor visitor) {
		return visitor.enter(this);
	}

	public void leave(IRVisitor visitor) {
		visitor.leave(this);
	}

	final public IRNode rGetParentRNode() {
		return parentRNode_;
	}

	final public void rSetParentRNode(IRNode rNode) {
		parentRNode_ = rNode;
	}

	/**
	 * Always returns a zero-length array, since no child nodes are ever added to the list.
	 */
	public IRNode[] rGetRNodes() {
		List rNodeList = new ArrayList();
		return (IRNode[])rNodeList.toArray(new IRNode[rNodeList.size()]);
	}

	/**
	 * First checks that the namespace and local name match. The switch then has a single state,
	 * which returns true only when the child stack reports empty, so a throw element with any
	 * child content does not match.
	 */
	public static boolean isMatch(Element elem) {
		if (URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "throw") == false) {
			return false;
		} else {
			RStack rChildNodes = new RStack(elem);
			int state = 0;
			for (;;) {
				switch (state) {
				case 0:
					if (rChildNodes.isEmptyElement() == false) {
						return false;
					}
					return true;
				}
			}
		}
	}

	public static boolean isMatch(RStack rChildNodes) {
		// Peeking leaves the stack unchanged, and a null top element means there is nothing to
		// match.
		Element elem = rChildNodes.peekElement();
		if (elem == null) {
			return false;
		}
		return isMatch(elem);
	}

	/**
	 * The element is popped only on a match, so the stack is left untouched when this method
	 * returns false.
	 */
	public static boolean isMatchHungry(RStack rChildNodes) {
		Element elem = rChildNodes.peekElement();
		if (elem == null) {
			return false;
		}
		if (isMatch(elem)) {
			rChildNodes.popElement();
			return true;
		}
		return false;
	}
}
