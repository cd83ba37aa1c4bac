/*
 * Extends IGramItemMixed with parsing from standalone sources (document, element, file, URI, URL,
 * stream, input source, reader), with building a standalone document, and with reading or
 * replacing the namespace context. The text-output methods are redeclared with the same
 * signatures. GramTag and GramToken implement it.
 */
package relaxer.vxml20;

public interface IGramItemMixedChoice extends IRVisitable, IRNode, IGramItemMixed {
	public void setup(org.w3c.dom.Document doc);
	public void setup(org.w3c.dom.Element elem);
 	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public void setup(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
 	public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
 	public void setup(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public void setup(org.xml.sax.InputSource isource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	/**
	 * As in GramTag, this returns a new document whose root is the implementer's element.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;
	/**
	 * Accessors for the context that output takes prefixes and declarations from.
	 */
	public relaxer.vxml20.RNSContext rGetRNSContext();
	public void rSetRNSContext(relaxer.vxml20.RNSContext rNSContext);
	public java.lang.String makeTextDocument();
	public void makeTextElement(java.lang.StringBuffer sbuf);
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
	public void makeTextElement(java.io.PrintWriter writer);
	public void makeTextAttribute(java.lang.StringBuffer sbuf);
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
	public void makeTextAttribute(java.io.PrintWriter writer);
}
