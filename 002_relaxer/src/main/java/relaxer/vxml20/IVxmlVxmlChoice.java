/*
 * Contract for a choice inside the vxml element, standing alone rather than extending a Mixed
 * interface, so it declares makeElement and setup(RStack) itself alongside DOM and parsed-source
 * setup, document building and RNSContext access. RString does not implement it.
 */
package relaxer.vxml20;

public interface IVxmlVxmlChoice extends IRVisitable, IRNode {
	public abstract void makeElement(org.w3c.dom.Node node);
	/**
	 * makeTextElement(null) does not compile, since StringBuffer and PrintWriter are unrelated
	 * types and neither overload is more specific.
	 */
	public abstract void makeTextElement(java.lang.StringBuffer buffer);
	public abstract void makeTextElement(java.io.Writer writer)
		throws java.io.IOException;
	/**
	 * PrintWriter extends Writer, so a PrintWriter argument binds here rather than to the
	 * IOException-throwing overload.
	 */
	public abstract void makeTextElement(java.io.PrintWriter writer);
	public abstract void makeTextAttribute(java.lang.StringBuffer buffer);
	public abstract void makeTextAttribute(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextAttribute(java.io.PrintWriter writer);
	public abstract void setup(org.w3c.dom.Document rootElement);
	public abstract void setup(org.w3c.dom.Element rootElement);
	/**
	 * Stack-based filling sits beside the DOM overloads, giving implementers a second way to be
	 * set up.
	 */
	public abstract void setup(relaxer.vxml20.RStack stack);
	/**
	 * Object.clone is protected, so each implementer must declare a public clone or fail to
	 * compile.
	 */
	public abstract Object clone();

	public abstract void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.lang.String documentUri)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.net.URL documentUrl)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.io.InputStream inputStream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(org.xml.sax.InputSource inputSource)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	public abstract void setup(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
	/**
	 * Declares only ParserConfigurationException, so no SAXException or IOException handling is
	 * needed.
	 */
	public abstract org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException;
	public abstract relaxer.vxml20.RNSContext rGetRNSContext();
	public abstract void rSetRNSContext(relaxer.vxml20.RNSContext rNSContext);
	public abstract String makeTextDocument();
	/**
	 * Object.toString is already public, so this declaration compiles even in an implementer that
	 * does not override it.
	 */
	public abstract String toString();

}
