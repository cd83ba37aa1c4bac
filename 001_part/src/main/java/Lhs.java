import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Lhs implements Serializable, Cloneable {

	private W2 w2_;

	/**
	*  public, noarg constructor
	*/

	public Lhs() {

		// Lhs wraps one optional W2 child inside an "lhs" element; a fresh instance has w2_ null,
		// and every writer then emits an empty element.
		super();
	}

	/**
	*  copy constructor
	*/

	public Lhs(

		Lhs lhs) {

		super();
		// The copy shares the W2 reference of the source rather than cloning it, so changes made
		// through either object's W2 show in both.
		setup(lhs);
	}

	/**
	*  constructor fills members with values retrieved from the element
	*  popped off the RStack argument
	*
	*  @param  stack RStack to be popped
	*/

	public Lhs(

		RStack stack) {

		super();
		setup(stack);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  document. here, document is expected to have root
	*  element that matches the type of this object
	*
	*  @param  document to import
	*/

	public Lhs(

		Document document) {

		super();
		setup(document.getDocumentElement());
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  element
	*
	*  @param  element to import
	*/

	public Lhs(

		Element element) {

		super();
		setup(element);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  file
	*
	*  @param  file file to parse
	*
	*  @exception IOException if the file cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public Lhs(

		File file)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		super();
		setup(file);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  string
	*
	*  @param  source string to parse
	*
	*  @exception IOException if the document cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public Lhs(

		String source)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		super();
		setup(source);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  URL
	*
	*  @param  url location of the document to parse
	*
	*  @exception IOException if the document cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public Lhs(

		URL url)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		super();
		setup(url);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  stream
	*
	*  @param  stream stream to parse
	*
	*  @exception IOException if the input stream cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public Lhs(

		InputStream stream)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		super();
		setup(stream);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  input source
	*
	*  @param  inputSource input source to parse
	*
	*  @exception IOException if the input source cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public Lhs(

		InputSource inputSource)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		super();
		setup(inputSource);
	}

	/**
	*  create this object and fill it with values retrieved from argument
	*  reader
	*
	*  @param  reader reader to parse
	*
	*  @exception IOException if the reader cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public Lhs(

		Reader reader)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		super();
		setup(reader);
	}

	/**
	*  copy method
	*
	*  @param  lhs Lhs to copy
	*/

	public void setup(

		Lhs lhs) {

		// Only the reference is copied; the W2 is not cloned, unlike the cloned children in Rhs.
		setW2(

			lhs.getW2());
	}

	/**
	*  fill this object with values retrieved from argument document.
	*  here, document is expected to have root
	*  element that matches the type of this object
	*
	*  @param  document document to import
	*/

	public void setup(

		Document document) {

		setup(document.getDocumentElement());
	}

	/**
	*  fill this object with values retrieved from argument
	*  element
	*
	*  @param  element to import
	*/

	public void setup(

		Element element) {

		init(element);
	}

	/**
	*  fill members with values retrieved from the element popped off the
	*  RStack argument
	*
	*  @param  stack RStack to be popped
	*/

	public void setup(

		RStack stack) {

		// Pops the element off the caller's stack, so the caller's stack advances by one whether
		// or not a W2 is found inside.
		init(stack.popElement());
	}

	/**
	 * Reads the element's children through a new stack. If no W2 matches, w2_ keeps its previous
	 * value rather than being set to null, so calling setup again on an object that has already
	 * been filled can leave an old child in place.
	 */
	private void init(

		Element element) {

		RStack stack = new RStack(

			element);

		// The non-consuming isMatch is used here because the W2 constructor takes the stack and is
		// expected to pop the element itself.
		if (W2.isMatch(

			stack)) {

			setW2(

				new W2(

					stack));
		}
	}

	/**
	*  override Object.clone
	*
	*  @return this object cloned
	*/

	public Object clone() {

		// clone goes through the copy constructor, so the result shares its W2 with this object.
		return new Lhs(

			this);
	}

	/**
	 * Appends a new "lhs" element under node. When node is itself a Document, it must be used
	 * directly as the factory, because getOwnerDocument returns null for a Document node.
	 */
	public void makeElement(

		Node node) {

		Document document;

		if (node instanceof Document) {

			document = (Document)node;
		} else {

			document = node.getOwnerDocument();
		}

		Element element = document.createElement("lhs");

		// A null W2 yields an empty "lhs" element, even though isMatch would reject one on input.
		if (

				w2_ != null) {

			w2_.makeElement(

				element);
		}

		node.appendChild(

			element);
	}

	/**
	*  fill this object with values retrieved from argument
	*  file
	*
	*  @param  file file to parse
	*
	*  @exception IOException if the file cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public void setup(

		File file)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		// File.toURL does not escape characters such as spaces, so the URL it produces may not
		// resolve for such paths.
		setup(

			file.toURL());
	}

	/**
	*  fill this object with values retrieved from argument
	*  string
	*
	*  @param  source string to parse
	*
	*  @exception IOException if the document cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public void setup(

		String source)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		setup(

			UJAXP.getDocument(source, 0));
	}

	/**
	*  fill this object with values retrieved from argument
	*  URL
	*
	*  @param  url location of the document to parse
	*
	*  @exception IOException if the document cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public void setup(

		URL url)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		setup(

			UJAXP.getDocument(url, 0));
	}

	/**
	*  fill this object with values retrieved from argument
	*  stream
	*
	*  @param  stream stream to parse
	*
	*  @exception IOException if the input stream cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public void setup(

		InputStream stream)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		setup(

			UJAXP.getDocument(stream, 0));
	}

	/**
	*  fill this object with values retrieved from argument
	*  input source
	*
	*  @param  inputSource input source to parse
	*
	*  @exception IOException if the input source cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public void setup(

		InputSource inputSource)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		setup(

			UJAXP.getDocument(inputSource, 0));
	}

	/**
	*  fill this object with values retrieved from argument
	*  reader
	*
	*  @param  reader reader to parse
	*
	*  @exception IOException if the reader cannot be read
	*
	*  @exception SAXException if the document cannot be parsed
	*
	*  @exception ParserConfigurationException if a DocumentBuilder cannot
	*  be created which satisfies the configuration requested
	*/

	public void setup(

		Reader reader)

			throws

		IOException

			, SAXException

			, ParserConfigurationException {

		setup(

			UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument()

			throws

		ParserConfigurationException {

		// Building fails only if a DocumentBuilder cannot be created; the new document gets "lhs"
		// as its root element.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final W2 getW2() {

		return w2_;
	}

	public final void setW2(

		W2 w2) {

		w2_ = w2;
	}

	public String makeTextDocument() {

		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	public void makeTextElement(

		StringBuffer buffer) {

		// The open tag is written in two steps so that attributes could go between them; Lhs has
		// no attributes, so nothing is written there.
		buffer.append("<lhs");

		buffer.append(

			">");

		// The same null rule as makeElement: a missing W2 gives "<lhs></lhs>".
		if (

				w2_ != null) {

			w2_.makeTextElement(

				buffer);
		}

		buffer.append(

			"</lhs>");
	}

	public void makeTextElement(

		Writer writer)

			throws

		IOException {

		writer.write("<lhs");

		writer.write(

			">");

		if (

				w2_ != null) {

			w2_.makeTextElement(

				writer);
		}

		writer.write(

			"</lhs>");
	}

	public void makeTextElement(

		PrintWriter writer) {

		writer.print("<lhs");

		writer.print(

			">");

		if (

				w2_ != null) {

			w2_.makeTextElement(

				writer);
		}

		writer.print(

			"</lhs>");
	}

	/**
	 * Lhs contributes no attributes to an enclosing element, so all three attribute writers are
	 * empty.
	 */
	public void makeTextAttribute(

		StringBuffer buffer) {
	}

	public void makeTextAttribute(

		Writer writer)

			throws

		IOException {
	}

	public void makeTextAttribute(

		PrintWriter writer) {
	}

	/**
	 * Falls back to Object.toString if the text rendering throws, for example from an unchecked
	 * exception in a child.
	 */
	public String toString() {

		try {

			return makeTextDocument();
		} catch(

			Exception e) {

			return super.toString();
		}
	}

	/**
	 * An element matches only if it is named "lhs", holds exactly one W2 child, and holds nothing
	 * left over after that child.
	 */
	public static boolean isMatch(

		Element element) {

		if (!URelaxer.isTargetElement(element, "lhs")) {

			return false;
		}

		RStack stack = new RStack(

			element);

		int mode = 0;

		// The w2 flag is always true; returning on a failed W2 match above it is what actually
		// enforces the single required child.
		boolean w2 = true;

		// The hungry form pops the W2 off the local stack, so that the emptiness check below sees
		// only what follows it.
		if (!W2.isMatchHungry(stack)) {

			return false;
		}

		if (w2) {

			mode++;
		}

		if (mode != 1) {

			return false;
		}

		// Extra content after the W2 rejects the whole element.
		if (!stack.isEmptyElement()) {

			return false;
		}

		return true;
	}

	public static boolean isMatch(

		RStack stack) {

		// An empty stack gives a null peek and therefore no match, instead of an exception.
		Element element = stack.peekElement();

		if (element == null) {

			return false;
		}

		return isMatch(

			element);
	}

	/**
	 * Pops the element only on a match, so a failed attempt leaves the stack unchanged for the
	 * next alternative the caller tries.
	 */
	public static boolean isMatchHungry(

		RStack stack) {

		Element element = stack.peekElement();

		if (element == null) {

			return false;
		}

		if (isMatch(

				element)) {

			stack.popElement();
			return true;
		}

		return false;
	}
}
