/*
 * Declares what a choice among mixed transfer content must offer: writing itself as element or
 * attribute text, being filled from a DOM tree or from parsed XML input, building a new DOM
 * document, and carrying an RNSContext. RString in this package implements the parent
 * IVxmlTransferMixed for plain text.
 */
package relaxer.vxml20;

public interface IVxmlTransferMixedChoice extends IRVisitable,IRNode,IVxmlTransferMixed {
	public abstract void makeTextElement(StringBuffer stringBuffer);
	/**
	 * A PrintWriter argument selects the PrintWriter overload below, so only callers holding a
	 * plain Writer must handle IOException.
	 */
	public abstract void makeTextElement(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextElement(java.io.PrintWriter printWriter);
	public abstract void makeTextAttribute(StringBuffer stringBuffer);
	public abstract void makeTextAttribute(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextAttribute(java.io.PrintWriter printWriter);
	/**
	 * A bare setup(null) does not compile, because none of the reference-typed setup overloads is
	 * more specific than the others.
	 */
	public abstract void setup(org.w3c.dom.Document document);
	public abstract void setup(org.w3c.dom.Element element);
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
	 * Unlike the parsing setup overloads, this declares only ParserConfigurationException.
	 */
	public abstract org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException;
	public abstract relaxer.vxml20.RNSContext rGetRNSContext();
	public abstract void rSetRNSContext(relaxer.vxml20.RNSContext context);
	public abstract String makeTextDocument();

}
