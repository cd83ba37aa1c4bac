/*
 * Extends IVxmlVOLUMEMixed with whole-document work: filling from DOM nodes or parsed XML sources,
 * building a DOM document and its text, and getting or setting an RNSContext. makeElement and
 * setup(RStack) reach implementers only through the parent.
 */
package relaxer.vxml20;

public interface IVxmlVOLUMEMixedChoice extends IRVisitable,IRNode,IVxmlVOLUMEMixed {
	/**
	 * These six writers repeat the parent's signatures exactly, so one method in an implementation
	 * satisfies both interfaces; a PrintWriter argument picks the overload without IOException.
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
	 * The source-reading overloads declare IOException, SAXException and
	 * ParserConfigurationException, and setup(null) is ambiguous at compile time.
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
	 * Declares only ParserConfigurationException, so callers need not catch SAXException or
	 * IOException here.
	 */
	public abstract org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException;
	public abstract relaxer.vxml20.RNSContext rGetRNSContext();
	public abstract void rSetRNSContext(relaxer.vxml20.RNSContext context);
	public abstract String makeTextDocument();

}
