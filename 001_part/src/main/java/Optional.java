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

/**
 * Optional holds a single IOptionalChoice, which is either a W1 or a Choice, inside an "optional"
 * element; it can itself appear as one entry of an Rhs.
 */
public class Optional implements Serializable, Cloneable, IRhsChoice {

	private IOptionalChoice content_;

	/**
	*  public, noarg constructor
	*/

	public Optional() {

		super();
	}

	/**
	*  copy constructor
	*/

	public Optional(

		Optional optional) {

		super();
		// Like Lhs, the copy shares its content reference with the source instead of cloning it.
		setup(optional);
	}

	/**
	*  constructor fills members with values retrieved from the element
	*  popped off the RStack argument
	*
	*  @param  stack RStack to be popped
	*/

	public Optional(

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

	public Optional(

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

	public Optional(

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

	public Optional(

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

	public Optional(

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

	public Optional(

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

	public Optional(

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

	public Optional(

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

	public Optional(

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
	*  @param  optional Optional to copy
	*/

	public void setup(

		Optional optional) {

		// Shallow copy: both objects refer to the same IOptionalChoice instance afterward.
		setContent(

			optional.getContent());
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

		// The pop consumes one element from the caller's stack no matter which alternative, if
		// any, matches inside it.
		init(stack.popElement());
	}

	/**
	 * W1 is tried before Choice, so an element that would satisfy both is read as W1. If neither
	 * matches, content_ keeps its prior value.
	 */
	private void init(

		Element element) {

		RStack stack = new RStack(

			element);

		// The non-consuming isMatch is used here because the chosen constructor takes the stack
		// and pops the element itself.
		if (W1.isMatch(

				stack)) {

			setContent(

				new W1(

					stack));
		}
		else if (Choice.isMatch(

				stack)) {

			setContent(

				new Choice(

					stack));
		}
	}

	/**
	*  override Object.clone
	*
	*  @return this object cloned
	*/

	public Object clone() {

		// The clone shares its content with this object, because the copy constructor does not
		// clone.
		return new Optional(

			this);
	}

	/**
	 * When node is a Document, it is used as the element factory itself, since getOwnerDocument
	 * returns null for a Document node.
	 */
	public void makeElement(

		Node node) {

		Document document;

		if (node instanceof Document) {

			document = (Document)node;
		} else {

			document = node.getOwnerDocument();
		}

		Element element = document.createElement("optional");

		// A null content gives an empty "optional" element, which isMatch would reject on input.
		if (

				content_ != null) {

			content_.makeElement(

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

		// The "optional" element becomes the root of the new document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final IOptionalChoice getContent() {

		return content_;
	}

	public final void setContent(

		IOptionalChoice content) {

		content_ = content;
	}

	public String makeTextDocument() {

		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	public void makeTextElement(

		StringBuffer buffer) {

		// The content may write attributes onto this open tag before it is closed with ">", so the
		// attribute pass has to come first.
		buffer.append("<optional");

		if (

				content_ != null) {

			content_.makeTextAttribute(

				buffer);
		}

		buffer.append(

			">");

		// Child elements go between the tags; with null content the output is
		// "<optional></optional>".
		if (

				content_ != null) {

			content_.makeTextElement(

				buffer);
		}

		buffer.append(

			"</optional>");
	}

	public void makeTextElement(

		Writer writer)

			throws

		IOException {

		// The same two-pass order as the StringBuffer form: attributes first, then the ">" and the
		// child elements.
		writer.write("<optional");

		if (

				content_ != null) {

			content_.makeTextAttribute(

				writer);
		}

		writer.write(

			">");

		if (

				content_ != null) {

			content_.makeTextElement(

				writer);
		}

		writer.write(

			"</optional>");
	}

	public void makeTextElement(

		PrintWriter writer) {

		// The PrintWriter form does not throw IOException; write errors are only visible through
		// checkError.
		writer.print("<optional");

		if (

				content_ != null) {

			content_.makeTextAttribute(

				writer);
		}

		writer.print(

			">");

		if (

				content_ != null) {

			content_.makeTextElement(

				writer);
		}

		writer.print(

			"</optional>");
	}

	/**
	 * Optional has no attributes of its own, so an enclosing Rhs gets nothing from these methods.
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
	 * Falls back to the default Object rendering if the text output throws.
	 */
	public String toString() {

		try {

			return makeTextDocument();
		} catch(

			Exception e) {

			return super.toString();
		}
	}

	public static boolean isMatch(

		Element element) {

		// Apart from the name check, the element must contain exactly one W1 or one Choice and
		// nothing after it.
		if (!URelaxer.isTargetElement(element, "optional")) {

			return false;
		}

		RStack stack = new RStack(

			element);

		int mode = 0;

		// exactly one of W1 or Choice
		if (W1.isMatchHungry(stack)) {

			mode++;
		}
		else if (Choice.isMatchHungry(stack)) {

			mode++;
		}

		// A mode of 0 means neither alternative matched; because the branches use else-if, the
		// mode can never exceed 1.
		if (mode != 1) {

			return false;
		}

		// Any child left after the single alternative rejects the element.
		if (!stack.isEmptyElement()) {

			return false;
		}

		return true;
	}

	public static boolean isMatch(

		RStack stack) {

		// An empty stack means no match, not an error.
		Element element = stack.peekElement();

		if (element == null) {

			return false;
		}

		return isMatch(

			element);
	}

	/**
	 * Pops the element only on a match, so the caller can try other alternatives on the same stack
	 * position when this one fails.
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
