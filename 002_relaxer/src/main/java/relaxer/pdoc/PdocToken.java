/*
 * Maps a token XML element, holding its text content and its phoneme and sym attributes, to a Java
 * object and back. Every input form (DOM Document or Element, an RStack, or a file, URL, stream,
 * InputSource or reader that UJAXP parses into a Document) ends in init, which reads the three
 * values from one element. Output goes either into DOM through makeElement and makeDocument, or
 * out as escaped markup through the makeTextElement overloads for a buffer, Writer or PrintWriter.
 * The static isMatch methods test an element against the pattern quoted above them without
 * building an object. isMatchHungry also pops the element off the stack when it matches.
 */
package relaxer.pdoc;

public class PdocToken
implements java.io.Serializable, Cloneable
{
	private String		content_;
	private String		phoneme_;
	private String		sym_;

	/**
	 * phoneme_ starts non-null while content_ and sym_ start null, so a default-built token still
	 * emits a phoneme attribute but no sym attribute.
	 */
	public PdocToken() { phoneme_ = ""; }
	public PdocToken(PdocToken obj) { setup(obj); }
	public PdocToken(RStack rstack) { setup(rstack); }
	public PdocToken(org.w3c.dom.Document doc) { setup(doc); }
	public PdocToken(org.w3c.dom.Element elem) { setup(elem); }
	public PdocToken(java.io.File xmlFile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(xmlFile); }
	public PdocToken(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(systemId); }
	public PdocToken(java.net.URL systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(systemId); }
	public PdocToken(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(in); }
	public PdocToken(org.xml.sax.InputSource in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(in); }
	public PdocToken(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(in); }

	/**
	 * Copies field by field through the setters; the fields are Strings, so the copy shares the
	 * same immutable values with obj.
	 */
	public void setup(PdocToken obj)
	{
		setContent(obj.getContent());
		setPhoneme(obj.getPhoneme());
		setSym(obj.getSym());
	}

	public void setup(org.w3c.dom.Document doc) { setup(doc.getDocumentElement()); }

	public void setup(org.w3c.dom.Element elem)
	{
		init(elem);
	}

	/**
	 * Pops the top element, so the caller's stack moves past the token that was read;
	 * setup(Element) reads without touching any stack.
	 */
	public void setup(RStack rstack)
	{
		init(rstack.popElement());
	}

	/**
	 * Each call overwrites all three fields from elem, so nothing from an earlier setup survives,
	 * including the default phoneme_ set by the no-argument constructor.
	 */
	private void init(org.w3c.dom.Element elem)
	{
		RStack rstack = new RStack(elem);

		content_ = URelaxer.getElementPropertyAsString(elem);

		phoneme_ = URelaxer.getAttributePropertyAsString(elem, "phoneme");

		sym_ = URelaxer.getAttributePropertyAsString(elem, "sym");
	}

	public Object clone()
	{
		return new PdocToken(this);
	}

	/**
	 * Creates the element in node itself when node is a Document, otherwise in node's owner
	 * document, and appends it as node's last child. A null phoneme_ or sym_ leaves that attribute
	 * off, while content is passed on unconditionally.
	 */
	public void makeElement(org.w3c.dom.Node node)
	{
		org.w3c.dom.Document doc = (node instanceof org.w3c.dom.Document) ? (org.w3c.dom.Document)node : node.getOwnerDocument();
		org.w3c.dom.Element e = doc.createElement("token");

		URelaxer.setElementPropertyByString(e, content_);

		if (phoneme_ != null) {
			URelaxer.setAttributePropertyByString(e, "phoneme", phoneme_);
		}

		if (sym_ != null) {
			URelaxer.setAttributePropertyByString(e, "sym", sym_);
		}

		node.appendChild(e);
	}

	public void setup(java.io.File xmlFile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(xmlFile.toURL()); }
	public void setup(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(systemId, 0)); }
	public void setup(java.net.URL systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(systemId, 0)); }
	public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(in, 0)); }
	public void setup(org.xml.sax.InputSource in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(in, 0)); }
	public void setup(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(in, 0)); }

	/**
	 * Creates a fresh Document whose root element is this token.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getContent()
	{
		return content_;
	}

	public final void setContent(String arg)
	{
		content_=arg;
	}

	public final String getPhoneme()
	{
		return phoneme_;
	}

	public final void setPhoneme(String arg)
	{
		phoneme_=arg;
	}

	public final String getSym()
	{
		return sym_;
	}

	public final void setSym(String arg)
	{
		sym_=arg;
	}

	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}


	/**
	 * Writes the same markup as makeElement, but as text. Attribute values go through
	 * escapeAttrQuot and content through escapeCharData, and a null phoneme_ or sym_ omits that
	 * attribute. The Writer and PrintWriter overloads below repeat this sequence and have to be
	 * kept in step with it.
	 */
	public void makeTextElement(StringBuffer buf)
	{
		buf.append("<token");
		if (phoneme_ != null) {
			buf.append(" phoneme=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPhoneme())));
			buf.append("\"");
		}
		if (sym_ != null) {
			buf.append(" sym=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSym())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		buf.append("</token>");
	}

	public void makeTextElement(java.io.Writer out) throws java.io.IOException
	{
		out.write("<token");
		if (phoneme_ != null) {
			out.write(" phoneme=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPhoneme())));
			out.write("\"");
		}
		if (sym_ != null) {
			out.write(" sym=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSym())));
			out.write("\"");
		}
		out.write(">");
		out.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		out.write("</token>");
	}

	public void makeTextElement(java.io.PrintWriter out)
	{
		out.print("<token");
		if (phoneme_ != null) {
			out.print(" phoneme=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPhoneme())));
			out.print("\"");
		}
		if (sym_ != null) {
			out.print(" sym=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSym())));
			out.print("\"");
		}
		out.print(">");
		out.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		out.print("</token>");
	}

	public void makeTextAttribute(StringBuffer buf)
	{
	}

	public void makeTextAttribute(java.io.Writer out) throws java.io.IOException
	{
	}

	public void makeTextAttribute(java.io.PrintWriter out)
	{
	}

	public String getContentAsString()
	{
		return URelaxer.getString(getContent());
	}

	public String getPhonemeAsString()
	{
		return URelaxer.getString(getPhoneme());
	}

	public String getSymAsString()
	{
		return URelaxer.getString(getSym());
	}

	public void setContentByString(String arg)
	{
		setContent(arg);
	}

	public void setPhonemeByString(String arg)
	{
		setPhoneme(arg);
	}

	public void setSymByString(String arg)
	{
		setSym(arg);
	}

	/**
	 * Any exception while building the text falls back to Object.toString instead of propagating
	 * out of toString.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}

/*
pattern token
{
	attributes
	{
		phoneme	= @any;
		? sym	= @any;
	}
}
*/

	public static boolean isMatch(org.w3c.dom.Element elem)
	{
		// Matching checks, in order, that the element is named token, that it has a phoneme
		// attribute, and then that rstack.isEmptyElement() reports true on a stack built fresh
		// over it. sym is never checked, matching its optional marker in the pattern.
		if (URelaxer.isTargetElement(elem, "token") == false) {
			return false;
		}

		RStack rstack = new RStack(elem);

		{
			int cost = 0;

			// A missing phoneme attribute fails the match at once.
			if (URelaxer.hasAttributeHungry(rstack, "phoneme") == false) {
				return false;
			}
		}

		{
			int cost = 1;
		}

		if (rstack.isEmptyElement() == false) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Inspects the top element without popping it; a null top element is no match.
	 */
	public static boolean isMatch(RStack rstack)
	{
		org.w3c.dom.Element elem = rstack.peekElement();

		if (elem == null) {
			return false;
		}
		else {
			return isMatch(elem);
		}
	}

	/**
	 * Same test as isMatch(RStack), but it pops the element when it matches, so a caller can test
	 * and consume in one step. A failed test leaves the stack unchanged.
	 */
	public static boolean isMatchHungry(RStack rstack)
	{
		org.w3c.dom.Element elem = rstack.peekElement();

		if (elem == null) {
			return false;
		}
		else {
			if (isMatch(elem)) {
				rstack.popElement();
				return true;
			}
			else {
				return false;
			}
		}
	}

}
