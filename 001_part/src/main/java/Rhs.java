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

/**
 * Rhs holds an ordered list of any number of Optional, ZeroOrMore, W1 or Choice children inside an
 * "rhs" element. The list may be empty.
 */
public class Rhs implements Serializable, Cloneable {

	/**
	 * Elements are IRhsChoice instances, and the casts throughout this class rely on that.
	 */
	private List content_ = new ArrayList();

	/**
	*  public, noarg constructor
	*/

	public Rhs() {

		super();
	}

	/**
	*  copy constructor
	*/

	public Rhs(

		Rhs rhs) {

		super();
		setup(rhs);
	}

	/**
	*  constructor fills members with values retrieved from the element
	*  popped off the RStack argument
	*
	*  @param  stack RStack to be popped
	*/

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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

	public Rhs(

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
	*  @param  rhs Rhs to copy
	*/

	public void setup(

		Rhs rhs) {

		// This is a deep copy: each child is cloned, unlike the shallow copies in Lhs and
		// Optional. Clearing first makes self-copy unsafe, because rhs.content_ would be emptied
		// before it is read.
		content_.clear();

		int limit = rhs.content_.size();

		for (int i = 0; i < limit; i++) {

			// The direct field access to rhs.content_ is for the size only; children are read
			// through getContent.
			addContent(

				(IRhsChoice)rhs.getContent(

					i).clone());
		}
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

		// Consumes exactly one element from the caller's stack.
		init(stack.popElement());
	}

	private void init(

		Element element) {

		RStack stack = new RStack(

			element);

		// Unlike Lhs and Optional, init resets the content first, so refilling an object replaces
		// any old children.
		content_.clear();

		// Reads the children greedily until none of the four kinds matches. Each constructor pops
		// what it reads, which guarantees progress. The kinds are tried in a fixed order, so an
		// element that would match several kinds goes to the first one listed. Any unmatched
		// trailing children are silently left unread.
		while (true) {

			if (Optional.isMatch(

				stack)) {

				addContent(

					new Optional(

						stack));

				continue;
			}

			if (ZeroOrMore.isMatch(

				stack)) {

				addContent(

					new ZeroOrMore(

						stack));

				continue;
			}

			if (W1.isMatch(

				stack)) {

				addContent(

					new W1(

						stack));

				continue;
			}

			if (Choice.isMatch(

				stack)) {

				addContent(

					new Choice(

						stack));

				continue;
			}

			break;
		}
	}

	/**
	*  override Object.clone
	*
	*  @return this object cloned
	*/

	public Object clone() {

		// The clone is deep, because the copy constructor clones every child.
		return new Rhs(

			this);
	}

	public void makeElement(

		Node node) {

		Document document;

		// When node is a Document, it is used as the element factory itself, since
		// getOwnerDocument returns null for a Document node.
		if (node instanceof Document) {

			document = (Document)node;
		} else {

			document = node.getOwnerDocument();
		}

		Element element = document.createElement("rhs");

		// Children are emitted in list order, which is the order they were read in.
		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeElement(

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

		// The "rhs" element becomes the root of the new document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Returns a fresh array, so changing the array does not change this object; the children
	 * themselves are shared.
	 */
	public final IRhsChoice[] getContent() {

		IRhsChoice[] result = new IRhsChoice[

			content_.size()];

		return (IRhsChoice[])content_.toArray(

			result);
	}

	/**
	 * Passing a null array throws a NullPointerException after content_ has already been cleared,
	 * so the old content is lost.
	 */
	public final void setContent(

		IRhsChoice[] content) {

		content_.clear();

		for (int i = 0; i < content.length; i++) {

			addContent(

				content[i]);
		}
	}

	public final void setContent(

		IRhsChoice content) {

		// Replaces all content with this one entry; a null argument is stored as a null entry.
		content_.clear();
		addContent(

			content);
	}

	public final void addContent(

		IRhsChoice content) {

		content_.add(

			content);
	}

	public final void addContent(

		IRhsChoice[] content) {

		for (int i = 0; i < content.length; i++) {

			addContent(

				content[i]);
		}
	}

	public final int sizeContent() {

		return content_.size();
	}

	/**
	 * An index outside 0 to size()-1 throws IndexOutOfBoundsException.
	 */
	public final IRhsChoice getContent(

		int index) {

		return (IRhsChoice)content_.get(

			index);
	}

	public final void setContent(

		int index,

		IRhsChoice content) {

		content_.set(

			index,

			content);
	}

	public final void addContent(

		int index,

		IRhsChoice content) {

		content_.add(

			index,

			content);
	}

	public final void removeContent(

		int index) {

		content_.remove(

			index);
	}

	public final void removeContent(

		IRhsChoice content) {

		// Removes only the first entry equal to the argument.
		content_.remove(

			content);
	}

	public final void clearContent() {

		content_.clear();
	}

	public String makeTextDocument() {

		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	public void makeTextElement(

		StringBuffer buffer) {

		// Every child gets to write attributes onto the "rhs" open tag before it closes; Optional
		// writes none here.
		buffer.append("<rhs");

		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeTextAttribute(

					buffer);
		}

		buffer.append(

			">");

		// The child elements follow in list order; an empty list gives "<rhs></rhs>".
		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeTextElement(

					buffer);
		}

		buffer.append(

			"</rhs>");
	}

	public void makeTextElement(

		Writer writer)

			throws

		IOException {

		writer.write("<rhs");

		// The same two passes as the StringBuffer form: all attributes first, then the ">" and the
		// child elements.
		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeTextAttribute(

					writer);
		}

		writer.write(

			">");

		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeTextElement(

					writer);
		}

		writer.write(

			"</rhs>");
	}

	public void makeTextElement(

		PrintWriter writer) {

		writer.print("<rhs");

		// The PrintWriter form does not throw IOException; write errors are only visible through
		// checkError.
		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeTextAttribute(

					writer);
		}

		writer.print(

			">");

		for (int i = 0; i < content_.size(); i++) {

			((IRhsChoice)content_.get(

				i)).makeTextElement(

					writer);
		}

		writer.print(

			"</rhs>");
	}

	/**
	 * Rhs has no attributes of its own, so these methods write nothing.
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

		// An "rhs" element matches only if all of its children are of the four allowed kinds; an
		// "rhs" with no children also matches.
		if (!URelaxer.isTargetElement(element, "rhs")) {

			return false;
		}

		RStack stack = new RStack(

			element);

		// any number of children, in any order
		while (true) {

			if (Optional.isMatchHungry(stack)) {

				continue;
			}

			if (ZeroOrMore.isMatchHungry(stack)) {

				continue;
			}

			if (W1.isMatchHungry(stack)) {

				continue;
			}

			if (Choice.isMatchHungry(stack)) {

				continue;
			}

			break;
		}

		// Any child that no alternative consumed means the element does not match.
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
	 * Pops the element only on a match, so a failed attempt leaves the stack unchanged for other
	 * alternatives.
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
