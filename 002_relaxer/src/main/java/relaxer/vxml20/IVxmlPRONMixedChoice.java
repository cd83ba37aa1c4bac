/*
 * Extends the PRON mixed-item contract with whole-document entry points: eight setup overloads
 * that take a DOM tree or a raw XML source, creation of a DOM Document, an RNSContext getter and
 * setter, and a whole-document text form. Any implementer also fits wherever IVxmlPRONMixed is
 * expected.
 */
package relaxer.vxml20;

/**
 * Extends IVxmlPRONMixed, so makeElement and setup(RStack) are inherited. The text methods are
 * declared again here.
 */
public interface IVxmlPRONMixedChoice extends IRNode, IRVisitable, IVxmlPRONMixed
{
    /**
     * These six signatures match the inherited ones exactly, so one method in an implementing
     * class fulfils both declarations.
     */
    public void makeTextElement(java.lang.StringBuffer buffer);
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
    public void makeTextElement(java.io.PrintWriter writer);
    public void makeTextAttribute(java.lang.StringBuffer buffer);
    public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
    public void makeTextAttribute(java.io.PrintWriter writer);
    public void setup(org.w3c.dom.Document doc);
    public void setup(org.w3c.dom.Element element);
    /**
     * This overload and the five after it declare the SAX and JAXP parser exceptions, so callers
     * must handle unreadable or malformed input; the Document and Element forms above declare
     * none.
     */
    public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public void setup(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public void setup(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;
    public relaxer.vxml20.RNSContext rGetRNSContext();
    public void rSetRNSContext(relaxer.vxml20.RNSContext context);
    public java.lang.String makeTextDocument();
}
