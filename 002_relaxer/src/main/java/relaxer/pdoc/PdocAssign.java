/*
 * Models an assign element that has var and path attributes and no children. Parsing from any
 * source ends in init, which copies the two attribute values. Serializing writes them back as DOM
 * attributes or as quoted markup and leaves out any that is null. The static isMatch checks the
 * tag name, that both attributes exist and that nothing else remains; isMatchHungry also pops the
 * element from a caller's stack.
 */
package relaxer.pdoc;

public class PdocAssign implements java.io.Serializable, Cloneable, IPdocCatchChoice {
  /**
   * Both attributes start as empty strings rather than null, so a fresh instance still writes both
   * var and path when serialized.
   */
  public PdocAssign() {
    var_ = "";
    path_ = "";
  }
  public PdocAssign(PdocAssign value) {
    setup(value);
  }
  public PdocAssign(RStack stack) {
    setup(stack);
  }
  public PdocAssign(org.w3c.dom.Document document) {
    setup(document.getDocumentElement());
  }
  public PdocAssign(org.w3c.dom.Element element) {
    setup(element);
  }
  public PdocAssign(java.io.File file)                       throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(file);
  }
  public PdocAssign(java.lang.String systemId)               throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(systemId);
  }
  public PdocAssign(java.net.URL url)                        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(url);
  }
  public PdocAssign(java.io.InputStream is)                  throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(is);
  }
  public PdocAssign(org.xml.sax.InputSource source)          throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(source);
  }
  public PdocAssign(java.io.Reader reader)                   throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(reader);
  }

  /**
   * Copies both strings; because Strings are immutable, the copy shares no mutable state with the
   * source, and clone relies on this.
   */
  public void setup(PdocAssign value) {
    setVar(value.getVar());
    setPath(value.getPath());
  }
  public void setup(org.w3c.dom.Document document) {
    setup(document.getDocumentElement());
  }
  public void setup(org.w3c.dom.Element element) {
    init(element);
  }
  /**
   * Pops the top element, so the caller's stack moves past this assign element.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }
  /**
   * Reads only the two attributes; a missing attribute gets whatever getAttributePropertyAsString
   * returns for it, and a null there later drops that attribute from output. Unlike isMatch, this
   * does not check that both exist.
   */
  private void init(org.w3c.dom.Element element) {
    RStack stack = new RStack(element);
    var_ = URelaxer.getAttributePropertyAsString(element, "var");
    path_ = URelaxer.getAttributePropertyAsString(element, "path");
  }

  public java.lang.Object clone() {
    return new PdocAssign(this);
  }

  public void makeElement(org.w3c.dom.Node node) {
    // A Document has no owner document, so it is used as the node factory itself; makeDocument
    // relies on this when it passes in a fresh document.
    org.w3c.dom.Document document = (node instanceof org.w3c.dom.Document ? (org.w3c.dom.Document)node : node.getOwnerDocument());
    org.w3c.dom.Element element = document.createElement("assign");
    // Null-valued attributes are skipped, so after setVar(null) the output has no var attribute.
    if (var_ != null) {
      URelaxer.setAttributePropertyByString(element, "var", var_);
    }
    if (path_ != null) {
      URelaxer.setAttributePropertyByString(element, "path", path_);
    }
    node.appendChild(element);
  }
  public void setup(java.io.File file)                       throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(file.toURL());
  }
  public void setup(java.lang.String systemId)               throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(systemId, 0));
  }
  public void setup(java.net.URL url)                        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }
  public void setup(java.io.InputStream is)                  throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }
  public void setup(org.xml.sax.InputSource source)          throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(source, 0));
  }
  public void setup(java.io.Reader reader)                   throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }
  /**
   * Builds a new document whose root is this assign element.
   */
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
    org.w3c.dom.Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final java.lang.String getVar() { return var_; }
  public final void setVar(java.lang.String newValue_) { this.var_ = newValue_; }
  private java.lang.String var_;
  public final java.lang.String getPath() { return path_; }
  public final void setPath(java.lang.String newValue_) { this.path_ = newValue_; }
  private java.lang.String path_;

  public java.lang.String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }
  public void makeTextElement(java.lang.StringBuffer buffer) {
    // Attributes are written in a fixed order, var then path; e.g. var x and path /a, if escaping
    // leaves them unchanged, give <assign var="x" path="/a"></assign>, with an explicit end tag
    // rather than a self-closing one.
    buffer.append("<assign");
    if (var_ != null) {
      buffer.append(" var=\"");
      // The value goes through URelaxer.getString and is then escaped for a double-quoted
      // attribute before it is written.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getVar())));
      buffer.append("\"");
    }
    if (path_ != null) {
      buffer.append(" path=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
      buffer.append("\"");
    }
    buffer.append(">");
    buffer.append("</assign>");
  }
  /**
   * Gives the same output as the StringBuffer form; write failures come back as IOException.
   */
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
    writer.write("<assign");
    if (var_ != null) {
      writer.write(" var=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getVar())));
      writer.write("\"");
    }
    if (path_ != null) {
      writer.write(" path=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
      writer.write("\"");
    }
    writer.write(">");
    writer.write("</assign>");
  }
  /**
   * Gives the same output, but PrintWriter does not throw on write errors, so callers must use
   * checkError to detect them.
   */
  public void makeTextElement(java.io.PrintWriter writer) {
    writer.print("<assign");
    if (var_ != null) {
      writer.print(" var=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getVar())));
      writer.print("\"");
    }
    if (path_ != null) {
      writer.print(" path=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
      writer.print("\"");
    }
    writer.print(">");
    writer.print("</assign>");
  }
  /**
   * Empty because assign puts no attributes on its parent's start tag.
   */
  public void makeTextAttribute(java.lang.StringBuffer buffer) {
  }
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
  }
  public void makeTextAttribute(java.io.PrintWriter writer) {
  }

  public java.lang.String getVarAsString() { return URelaxer.getString(getVar()); };
  public java.lang.String getPathAsString() { return URelaxer.getString(getPath()); };
  public void setVarByString(java.lang.String newValue) { setVar(newValue); };
  public void setPathByString(java.lang.String newValue) { setPath(newValue); };
  /**
   * Falls back to Object's default text if serialization throws.
   */
  public java.lang.String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Checks in this order: the tag name, then var and path, each consumed from the stack by
   * hasAttributeHungry, and finally isEmptyElement must report nothing left. A missing attribute
   * or any leftover content makes the result false.
   */
  public static boolean isMatch(org.w3c.dom.Element element) {
    if (! URelaxer.isTargetElement(element, "assign")) {
      return false;
    }
    RStack stack = new RStack(element);
    boolean flag = false;
    if (! URelaxer.hasAttributeHungry(stack, "var")) {
      return false;
    }
    flag = true;
    if (! URelaxer.hasAttributeHungry(stack, "path")) {
      return false;
    }
    flag = true;
    if (! stack.isEmptyElement()) {
      return false;
    }
    return true;
  }
  /**
   * Only peeks, so the caller's stack is unchanged whatever the result.
   */
  public static boolean isMatch(RStack stack) {
    org.w3c.dom.Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }
  /**
   * Pops the element only when it matches, so a failed test leaves the stack ready for the next
   * candidate.
   */
  public static boolean isMatchHungry(RStack stack) {
    org.w3c.dom.Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      stack.popElement();
      return true;
    }
    return false;
  }
}
