/*
 * Lists the operations a type needs to fill one choice slot: building from a DOM document, an
 * element, an RStack or any parsed source; writing itself as a DOM element or as markup text; and
 * cloning. PdocAssign implements this interface, and its code provides each method declared here.
 */
package relaxer.pdoc;

public interface IPdocCatchChoice {
  public void makeElement(org.w3c.dom.Node node);
  public void makeTextElement(java.lang.StringBuffer buffer);
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
  public void makeTextElement(java.io.PrintWriter writer);
  /**
   * The makeTextAttribute variants let an implementation add attributes to its parent's start tag;
   * PdocAssign writes nothing through them and keeps its var and path attributes on its own
   * element.
   */
  public void makeTextAttribute(java.lang.StringBuffer buffer);
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
  public void makeTextAttribute(java.io.PrintWriter writer);

  public void setup(org.w3c.dom.Document document);
  public void setup(org.w3c.dom.Element element);
  public void setup(relaxer.pdoc.RStack stack);
  /**
   * clone is declared here so that a holder typed only by this interface can deep-copy its child,
   * as PdocAdd does with its own content.
   */
  public java.lang.Object clone();

  public void setup(java.io.File file)                       throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.lang.String systemId)               throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.net.URL url)                        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.io.InputStream is)                  throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(org.xml.sax.InputSource source)          throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.io.Reader reader)                   throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;
  public java.lang.String makeTextDocument();

  public java.lang.String toString();
}
