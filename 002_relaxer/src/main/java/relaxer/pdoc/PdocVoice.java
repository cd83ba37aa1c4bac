/*
 * Maps a voice XML element to a Java object and back; the element holds text content, an optional
 * with attribute and an optional boolean bargein attribute. Every input form is reduced to a DOM
 * Element that init reads. Output is built either as DOM through makeElement and makeDocument, or
 * as escaped markup through the makeTextElement overloads. bargein_ is a nullable Boolean, so an
 * absent attribute stays distinct from an explicit false. checkBargein reports presence,
 * getBargein() treats absence as true, and both writers omit the attribute when it is null. The
 * static isMatch and isMatchHungry methods test a voice element on an RStack, and the hungry form
 * also consumes it.
 */
package relaxer.pdoc;

public class PdocVoice
implements java.io.Serializable, Cloneable, IPdocAddChoice
{
	private String		content_;
	private String		with_;
	private Boolean		bargein_;

	/**
	 * All fields start null, so a default-built voice emits neither attribute, and getBargein()
	 * returns true.
	 */
	public PdocVoice() {}
	public PdocVoice(PdocVoice obj) { setup(obj); }
	public PdocVoice(RStack rstack) { setup(rstack); }
	public PdocVoice(org.w3c.dom.Document doc) { setup(doc); }
	public PdocVoice(org.w3c.dom.Element elem) { setup(elem); }
	public PdocVoice(java.io.File xmlFile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(xmlFile); }
	public PdocVoice(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(systemId); }
	public PdocVoice(java.net.URL systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(systemId); }
	public PdocVoice(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(in); }
	public PdocVoice(org.xml.sax.InputSource in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(in); }
	public PdocVoice(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(in); }

	/**
	 * Copies bargein through getBargeinAsBoolean rather than getBargein, so an absent value stays
	 * null in the copy instead of turning into an explicit true.
	 */
	public void setup(PdocVoice obj)
	{
		setContent(obj.getContent());
		setWith(obj.getWith());
		setBargein(obj.getBargeinAsBoolean());
	}

	public void setup(org.w3c.dom.Document doc) { setup(doc.getDocumentElement()); }

	public void setup(org.w3c.dom.Element elem)
	{
		init(elem);
	}

	/**
	 * Pops the top element, so the caller's stack moves past the voice that was read.
	 */
	public void setup(RStack rstack)
	{
		init(rstack.popElement());
	}

	/**
	 * Replaces all three fields from elem. bargein is read as a Boolean object, which keeps it
	 * nullable so the null checks in the writers and in checkBargein can see an absent attribute.
	 */
	private void init(org.w3c.dom.Element elem)
	{
		RStack rstack = new RStack(elem);

		content_ = URelaxer.getElementPropertyAsString(elem);

		with_ = URelaxer.getAttributePropertyAsString(elem, "with");

		bargein_ = URelaxer.getAttributePropertyAsBooleanObject(elem, "bargein");
	}

	public Object clone()
	{
		return new PdocVoice(this);
	}

	/**
	 * Uses node as the document when it is one, otherwise its owner document, and appends the new
	 * element to node. with_ and bargein_ are written only when non-null, and bargein goes through
	 * the boolean setter rather than the string one.
	 */
	public void makeElement(org.w3c.dom.Node node)
	{
		org.w3c.dom.Document doc = (node instanceof org.w3c.dom.Document) ? (org.w3c.dom.Document)node : node.getOwnerDocument();
		org.w3c.dom.Element e = doc.createElement("voice");

		URelaxer.setElementPropertyByString(e, content_);

		if (with_ != null) {
			URelaxer.setAttributePropertyByString(e, "with", with_);
		}

		if (bargein_ != null) {
			URelaxer.setAttributePropertyByBoolean(e, "bargein", bargein_);
		}

		node.appendChild(e);
	}

	public void setup(java.io.File xmlFile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(xmlFile.toURL()); }
	public void setup(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(systemId, 0)); }
	public void setup(java.net.URL systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(systemId, 0)); }
	public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(in, 0)); }
	public void setup(org.xml.sax.InputSource in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(in, 0)); }
	public void setup(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(in, 0)); }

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

	public final String getWith()
	{
		return with_;
	}

	public final void setWith(String arg)
	{
		with_=arg;
	}

	/**
	 * Absence counts as true. For example, a voice parsed without bargein gives true here, while
	 * getBargein(false) on the same object gives false.
	 */
	public boolean getBargein()
	{
		return (bargein_ == null) ? true : bargein_.booleanValue();
	}

	public boolean getBargein(boolean defaultValue)
	{
		return (bargein_ == null) ? defaultValue : bargein_.booleanValue();
	}


	public Boolean getBargeinAsBoolean()
	{
		return bargein_;
	}

	/**
	 * Reports only whether a value was set or parsed, not what it is: an explicit false also gives
	 * true here.
	 */
	public boolean checkBargein()
	{
		return (bargein_ != null) ? true : false;
	}


	/**
	 * Wraps the primitive, so after this call checkBargein returns true whatever arg was.
	 */
	public void setBargein(boolean arg)
	{
		bargein_ = new Boolean(arg);
	}

	public void setBargein(Boolean arg)
	{
		bargein_=arg;
	}

	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}


	/**
	 * The bargein value is written unescaped because it comes from the boolean getBargein(), not
	 * from a stored string; inside this branch bargein_ is non-null, so the true default never
	 * applies.
	 */
	public void makeTextElement(StringBuffer buf)
	{
		buf.append("<voice");
		if (with_ != null) {
			buf.append(" with=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getWith())));
			buf.append("\"");
		}
		if (bargein_ != null) {
			buf.append(" bargein=\"");
			buf.append(URelaxer.getString(getBargein()));
			buf.append("\"");
		}
		buf.append(">");
		buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		buf.append("</voice>");
	}

	public void makeTextElement(java.io.Writer out) throws java.io.IOException
	{
		out.write("<voice");
		if (with_ != null) {
			out.write(" with=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getWith())));
			out.write("\"");
		}
		if (bargein_ != null) {
			out.write(" bargein=\"");
			out.write(URelaxer.getString(getBargein()));
			out.write("\"");
		}
		out.write(">");
		out.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		out.write("</voice>");
	}

	public void makeTextElement(java.io.PrintWriter out)
	{
		out.print("<voice");
		if (with_ != null) {
			out.print(" with=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getWith())));
			out.print("\"");
		}
		if (bargein_ != null) {
			out.print(" bargein=\"");
			out.print(URelaxer.getString(getBargein()));
			out.print("\"");
		}
		out.print(">");
		out.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		out.print("</voice>");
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

	public String getWithAsString()
	{
		return URelaxer.getString(getWith());
	}

	/**
	 * For an absent bargein this reports the default true rather than an empty value, unlike
	 * getWithAsString.
	 */
	public String getBargeinAsString()
	{
		return URelaxer.getString(getBargein());
	}

	public void setContentByString(String arg)
	{
		setContent(arg);
	}

	public void setWithByString(String arg)
	{
		setWith(arg);
	}

	/**
	 * Parses with Boolean's String constructor: only "true" in any letter case gives true. Any
	 * other text, including null, stores false, and the value then counts as present for
	 * checkBargein.
	 */
	public void setBargeinByString(String arg)
	{
		setBargein(new Boolean(arg).booleanValue());
	}

	/**
	 * Any exception while building the text falls back to Object.toString.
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
pattern voice
{
	attributes
	{
		? with		= @any;
		? bargein	= @any;
	}
}
*/

	public static boolean isMatch(org.w3c.dom.Element elem)
	{
		// Only the element name and rstack.isEmptyElement() are tested. Neither with nor bargein
		// is examined, since the pattern marks both as optional.
		if (URelaxer.isTargetElement(elem, "voice") == false) {
			return false;
		}

		RStack rstack = new RStack(elem);

		{
			int cost = 0;
		}

		if (rstack.isEmptyElement() == false) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Peeks without popping; a null top element is no match.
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
	 * Pops the element only when it matches, so a failed test leaves the stack as it was.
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
