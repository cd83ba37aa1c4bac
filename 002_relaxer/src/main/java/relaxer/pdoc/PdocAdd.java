/*
 * Models an add element with an optional cond attribute and exactly one child, which is a
 * PdocVoice, PdocBreak, PdocAudio, PdocLog or PdocNative. Every input route, whether file, URL,
 * stream, reader, system id or DOM document, ends in init, which reads cond and takes the first
 * child type whose isMatch accepts the element's stack. makeElement writes DOM nodes and the
 * makeTextElement overloads write markup, and each leaves the inner part to the child. The static
 * isMatch methods test an element without building it, and isMatchHungry also pops it.
 */
package relaxer.pdoc;

public class PdocAdd implements java.io.Serializable, Cloneable, IPdocCmdContentsChoice {
  public PdocAdd() {
  }
  public PdocAdd(PdocAdd value) {
    setup(value);
  }
  public PdocAdd(RStack stack) {
    setup(stack);
  }
  public PdocAdd(org.w3c.dom.Document document) {
    setup(document.getDocumentElement());
  }
  public PdocAdd(org.w3c.dom.Element element) {
    setup(element);
  }
  public PdocAdd(java.io.File file)                       throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(file);
  }
  public PdocAdd(java.lang.String systemId)               throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(systemId);
  }
  public PdocAdd(java.net.URL url)                        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(url);
  }
  public PdocAdd(java.io.InputStream is)                  throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(is);
  }
  public PdocAdd(org.xml.sax.InputSource source)          throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(source);
  }
  public PdocAdd(java.io.Reader reader)                   throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(reader);
  }

  /**
   * Clones the child, so the copy and the source never share a mutable content object; cond is a
   * String and can be shared. Throws NullPointerException if the source has no content yet.
   */
  public void setup(PdocAdd value) {
    setCond(value.getCond());
    setContent((IPdocAddChoice)value.getContent().clone());
  }
  public void setup(org.w3c.dom.Document document) {
    setup(document.getDocumentElement());
  }
  public void setup(org.w3c.dom.Element element) {
    init(element);
  }
  /**
   * Pops the top element, so the caller's stack moves past this add element.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }
  /**
   * Candidates are tried in a fixed order and the first match wins; isMatch(Element) uses the same
   * order, so both agree on which type a given child is. If no candidate matches, it throws
   * IllegalArgumentException. Unlike isMatch, it does not check that the stack is empty
   * afterwards.
   */
  private void init(org.w3c.dom.Element element) {
    RStack stack = new RStack(element);
    cond_ = URelaxer.getAttributePropertyAsString(element, "cond");
    if (PdocVoice.isMatch(stack)) {
      setContent(new PdocVoice(stack));
    } else if (PdocBreak.isMatch(stack)) {
      setContent(new PdocBreak(stack));
    } else if (PdocAudio.isMatch(stack)) {
      setContent(new PdocAudio(stack));
    } else if (PdocLog.isMatch(stack)) {
      setContent(new PdocLog(stack));
    } else if (PdocNative.isMatch(stack)) {
      setContent(new PdocNative(stack));
    } else {
      throw new IllegalArgumentException();
    }
  }

  public java.lang.Object clone() {
    return new PdocAdd(this);
  }

  public void makeElement(org.w3c.dom.Node node) {
    // A Document has no owner document, so it is used directly; this lets makeDocument pass the
    // new document in as the parent.
    org.w3c.dom.Document document = (node instanceof org.w3c.dom.Document ? (org.w3c.dom.Document)node : node.getOwnerDocument());
    org.w3c.dom.Element element = document.createElement("add");
    if (cond_ != null) {
      URelaxer.setAttributePropertyByString(element, "cond", cond_);
    }
    // The child is built inside the new element before that element is attached to node.
    content_.makeElement(element);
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
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
    org.w3c.dom.Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final java.lang.String getCond() { return cond_; }
  public final void setCond(java.lang.String newValue_) { this.cond_ = newValue_; }
  private java.lang.String cond_;
  public final IPdocAddChoice getContent() { return content_; }
  public final void setContent(IPdocAddChoice newValue_) { this.content_ = newValue_; }
  /**
   * The no-argument constructor leaves this null; until setContent is called, serializing or
   * copying throws NullPointerException, and toString falls back to Object's form.
   */
  private IPdocAddChoice content_;

  public java.lang.String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }
  public void makeTextElement(java.lang.StringBuffer buffer) {
    buffer.append("<add");
    if (cond_ != null) {
      buffer.append(" cond=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      buffer.append("\"");
    }
    // Called before > so the child can put attributes on the add start tag; e.g. with cond x this
    // writes <add cond="x", then any child attributes, then >, the child's markup and </add>.
    content_.makeTextAttribute(buffer);
    buffer.append(">");
    content_.makeTextElement(buffer);
    buffer.append("</add>");
  }
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
    writer.write("<add");
    if (cond_ != null) {
      writer.write(" cond=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.write("\"");
    }
    content_.makeTextAttribute(writer);
    writer.write(">");
    content_.makeTextElement(writer);
    writer.write("</add>");
  }
  /**
   * PrintWriter records write errors internally instead of throwing, so callers must use
   * checkError to detect them.
   */
  public void makeTextElement(java.io.PrintWriter writer) {
    writer.print("<add");
    if (cond_ != null) {
      writer.print(" cond=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.print("\"");
    }
    content_.makeTextAttribute(writer);
    writer.print(">");
    content_.makeTextElement(writer);
    writer.print("</add>");
  }
  /**
   * Empty because add puts no attributes on the element that contains it.
   */
  public void makeTextAttribute(java.lang.StringBuffer buffer) {
  }
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
  }
  public void makeTextAttribute(java.io.PrintWriter writer) {
  }

  public java.lang.String getCondAsString() { return URelaxer.getString(getCond()); };
  public void setCondByString(java.lang.String newValue) { setCond(newValue); };
  /**
   * Any exception from serializing, such as one caused by a missing child, is swallowed, and
   * Object's default text is returned instead.
   */
  public java.lang.String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Accepts only an add element whose stack yields one of the five child types and then has
   * nothing left; a second child or any leftover content makes the result false.
   */
  public static boolean isMatch(org.w3c.dom.Element element) {
    if (! URelaxer.isTargetElement(element, "add")) {
      return false;
    }
    RStack stack = new RStack(element);
    boolean flag = false;
    if (PdocVoice.isMatchHungry(stack)) {
      flag = true;
    } else if (PdocBreak.isMatchHungry(stack)) {
      flag = true;
    } else if (PdocAudio.isMatchHungry(stack)) {
      flag = true;
    } else if (PdocLog.isMatchHungry(stack)) {
      flag = true;
    } else if (PdocNative.isMatchHungry(stack)) {
      flag = true;
    } else {
      return false;
    }
    if (! stack.isEmptyElement()) {
      return false;
    }
    return true;
  }
  /**
   * Peeks without consuming, so a caller can test several types against the same stack position.
   */
  public static boolean isMatch(RStack stack) {
    org.w3c.dom.Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }
  /**
   * Pops only on success, so a parent can try alternatives in turn without restoring the stack.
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
