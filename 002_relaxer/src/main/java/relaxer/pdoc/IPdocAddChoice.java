/*
 * Defines what the content of a PdocAdd must provide. PdocAdd stores one implementation, builds it
 * from the parsed element during its own setup, and hands off to it when writing DOM nodes or
 * markup text. Implementations offer the same input routes as PdocAdd, a clone method used when a
 * PdocAdd is copied, and a string content property.
 */
package relaxer.pdoc;

public interface IPdocAddChoice {
  public void makeElement(org.w3c.dom.Node node);
  public void makeTextElement(java.lang.StringBuffer buffer);
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
  public void makeTextElement(java.io.PrintWriter writer);
  /**
   * PdocAdd calls these before it writes the closing > of its own start tag, so anything an
   * implementation writes here becomes an attribute of the enclosing add element.
   */
  public void makeTextAttribute(java.lang.StringBuffer buffer);
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
  public void makeTextAttribute(java.io.PrintWriter writer);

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
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;

  /**
   * Content is exposed both raw and through the AsString/ByString pair, the same string-property
   * pattern the pdoc classes use for their attributes.
   */
  public java.lang.String getContent();
  public void setContent(java.lang.String newValue_);
  public java.lang.String makeTextDocument();
  public java.lang.String getContentAsString();
  public void setContentByString(java.lang.String newValue);

  public java.lang.String toString();
}
