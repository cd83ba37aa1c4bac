/*
 * Declares the full set of parse, clone and output operations that a grammar choice must offer.
 * Implementers are set up from an RStack or from any standalone source: document, element, file,
 * URI, URL, stream, input source or reader. They produce a standalone document, a DOM element or
 * markup text, and they expose their namespace context. Extending IRVisitable and IRNode lets them
 * be visited and linked into a node tree.
 */
package relaxer.vxml20;

public interface IGramGrammarChoice extends IRVisitable, IRNode {
	public void setup(org.w3c.dom.Document doc);
	public void setup(org.w3c.dom.Element elem);
	public void setup(RStack rstack);
	public java.lang.Object clone();
 	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public void setup(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
 	public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
 	public void setup(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public void setup(org.xml.sax.InputSource isource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;
	public relaxer.vxml20.RNSContext rGetRNSContext();
	public void rSetRNSContext(relaxer.vxml20.RNSContext rNSContext);
	public java.lang.String makeTextDocument();
	/**
	 * Redeclared from Object so that it is part of the contract. GramTag's implementation returns
	 * the markup text.
	 */
	public java.lang.String toString();
	public void makeElement(org.w3c.dom.Node parent);
	public void makeTextElement(java.lang.StringBuffer sbuf);
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
	public void makeTextElement(java.io.PrintWriter writer);
	public void makeTextAttribute(java.lang.StringBuffer sbuf);
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
	public void makeTextAttribute(java.io.PrintWriter writer);
}
