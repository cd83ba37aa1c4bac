/*
 * Extends IVxmlVoiceMixed so a voice choice can also be filled from a DOM document, element or XML
 * source, turned into a new DOM document or document text, and given an RNSContext. Stack-based
 * setup and makeElement come from the parent interface.
 */
package relaxer.vxml20;

public interface IVxmlVoiceMixedChoice extends IRVisitable,IRNode,IVxmlVoiceMixed {
	/**
	 * Same signatures as in IVxmlVoiceMixed, so one implementation serves both; a StringBuffer
	 * target raises no checked exception.
	 */
	public abstract void makeTextElement(StringBuffer stringBuffer);
	public abstract void makeTextElement(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextElement(java.io.PrintWriter printWriter);
	public abstract void makeTextAttribute(StringBuffer stringBuffer);
	public abstract void makeTextAttribute(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextAttribute(java.io.PrintWriter printWriter);
	public abstract void setup(org.w3c.dom.Document document);
	public abstract void setup(org.w3c.dom.Element element);
	/**
	 * Each source-reading overload declares the three parser-related checked exceptions, and a
	 * null literal argument cannot be resolved between them.
	 */
	public abstract void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.lang.String uri)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.io.InputStream inputStream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(org.xml.sax.InputSource inputSource)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	/**
	 * Only ParserConfigurationException is declared, unlike the setup overloads above.
	 */
	public abstract org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException;
	public abstract relaxer.vxml20.RNSContext rGetRNSContext();
	public abstract void rSetRNSContext(relaxer.vxml20.RNSContext context);
	public abstract String makeTextDocument();

}
