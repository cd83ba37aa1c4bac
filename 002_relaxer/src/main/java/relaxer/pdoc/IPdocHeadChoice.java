/*
 * Declares the common build, serialize and clone contract with no property of its own. A holder
 * can therefore treat any implementation only as something that is parsed from DOM or raw input
 * and written back as a DOM element or as markup.
 */
package relaxer.pdoc;

public interface IPdocHeadChoice {
  public void makeElement(org.w3c.dom.Node node);
  public void makeTextElement(java.lang.StringBuffer buffer);
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
  public void makeTextElement(java.io.PrintWriter writer);
  public void makeTextAttribute(java.lang.StringBuffer buffer);
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
  public void makeTextAttribute(java.io.PrintWriter writer);

  /**
   * In the pdoc classes shown, the Document form just forwards to the Element form, passing the
   * document element.
   */
  public void setup(org.w3c.dom.Document document);
  public void setup(org.w3c.dom.Element element);
  public void setup(relaxer.pdoc.RStack stack);
  public java.lang.Object clone();

  public void setup(java.io.File file)                       throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.lang.String systemId)               throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.net.URL url)                        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.io.InputStream is)                  throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(org.xml.sax.InputSource source)          throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.io.Reader reader)                   throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  /**
   * makeDocument creates a new document and lets makeElement append the element as its root;
   * makeTextDocument returns the same structure as a string.
   */
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;
  public java.lang.String makeTextDocument();

  public java.lang.String toString();
}
