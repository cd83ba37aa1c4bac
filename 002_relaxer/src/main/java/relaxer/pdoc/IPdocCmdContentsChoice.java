/*
 * Contract that PdocAdd implements: the usual build, serialize and clone operations plus a cond
 * string property, so a holder can read or set the condition without knowing the concrete class.
 * In PdocAdd the cond field may be null, and then no cond attribute is written.
 */
package relaxer.pdoc;

public interface IPdocCmdContentsChoice {
  public void makeElement(org.w3c.dom.Node node);
  public void makeTextElement(java.lang.StringBuffer buffer);
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
  public void makeTextElement(java.io.PrintWriter writer);
  public void makeTextAttribute(java.lang.StringBuffer buffer);
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
  public void makeTextAttribute(java.io.PrintWriter writer);

  public void setup(org.w3c.dom.Document document);
  public void setup(org.w3c.dom.Element element);
  /**
   * setup(RStack) consumes the element at the top of the stack; PdocAdd pops it and parses it, so
   * a caller should first confirm the match with the class's isMatch.
   */
  public void setup(relaxer.pdoc.RStack stack);
  public java.lang.Object clone();

  public void setup(java.io.File file)                       throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.lang.String systemId)               throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.net.URL url)                        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.io.InputStream is)                  throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(org.xml.sax.InputSource source)          throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public void setup(java.io.Reader reader)                   throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException;

  public java.lang.String getCond();
  public void setCond(java.lang.String newValue_);
  public java.lang.String makeTextDocument();
  /**
   * In PdocAdd, getCondAsString passes the field through URelaxer.getString, and setCondByString
   * stores the value unchanged.
   */
  public java.lang.String getCondAsString();
  public void setCondByString(java.lang.String newValue);

  public java.lang.String toString();
}
