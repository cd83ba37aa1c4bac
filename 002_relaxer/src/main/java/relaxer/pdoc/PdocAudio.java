/*
 * Maps an XML "audio" element to a Java object holding text content and an optional boolean
 * "bargein" attribute, and maps it back again. Input can arrive as a DOM element, a document, an
 * RStack, or a source that UJAXP parses into a document, and every reading path ends in init,
 * which reads both values from one element. Output goes to DOM through makeElement or to markup
 * text through the makeTextElement overloads. In both cases an unset bargein (null) is left out
 * rather than written as its default. The static isMatch methods test whether an element fits
 * before a caller builds an object from it.
 */
package relaxer.pdoc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PdocAudio implements Serializable, Cloneable, IPdocAddChoice {

  // Constructors.
  public PdocAudio() {
  }

  public PdocAudio(
    PdocAudio o
  ) {
    // The copy shares the source's String and Boolean references, which is harmless because both
    // types are immutable.
    setup(o);
  }

  public PdocAudio(
    RStack rstack
  ) {
    setup(rstack);
  }

  public PdocAudio(
    Document doc
  ) {
    setup(doc.getDocumentElement());
  }

  public PdocAudio(
    Element elem
  ) {
    setup(elem);
  }

  public PdocAudio(
    File file
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(file);
  }

  public PdocAudio(
    String systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(systemId);
  }

  public PdocAudio(
    URL systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(systemId);
  }

  public PdocAudio(
    InputStream in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(in);
  }

  public PdocAudio(
    InputSource in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(in);
  }

  public PdocAudio(
    Reader reader
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(reader);
  }

  // Setup.
  public void setup(
    PdocAudio o
  ) {
    setContent(o.getContent());
    // Passing the boxed value selects the setBargein(Boolean) overload, so an unset attribute
    // stays null in the copy. Calling getBargein() here would instead turn an absent bargein into
    // an explicit true.
    setBargein(o.getBargeinAsBoolean());
  }

  public void setup(
    Document doc
  ) {
    setup(doc.getDocumentElement());
  }

  public void setup(
    Element elem
  ) {
    init(elem);
  }

  public void setup(
    RStack rstack
  ) {
    // The element is taken with popElement, the same call isMatchHungry uses to consume a match,
    // so the caller's stack moves past it.
    init(rstack.popElement());
  }

  private void init(
    Element elem
  ) {
    RStack rstack = new RStack(elem);
    // Both fields are overwritten, so calling setup on an object already in use replaces its
    // earlier values rather than merging with them.
    content_ = URelaxer.getElementPropertyAsString(elem);
    bargein_ = URelaxer.getAttributePropertyAsBooleanObject(elem, "bargein");
  }

  // Utilities.
  public Object clone() {
    // clone goes through the copy constructor, so the result carries the same content and bargein,
    // and an unset bargein stays unset.
    return new PdocAudio(this);
  }

  public void makeElement(
    Node node
  ) {
    Document doc;
    // A Document target is used directly as the factory, and the new element becomes its root. Per
    // DOM, a Document that already has a root element refuses a second one.
    if (node instanceof Document) {
      doc = (Document)node;
    }
    else {
      doc = node.getOwnerDocument();
    }
    
    Element elem = doc.createElement("audio");
    URelaxer.setElementPropertyByString(elem, content_);
    // Written only when set, so an element read without bargein is written back without it.
    if (bargein_ != null) {
    URelaxer.setAttributePropertyByBoolean(elem, "bargein", bargein_);
    }
    
    node.appendChild(elem);
  }

  public void setup(
    File file
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    // A File is converted to a URL and read through the URL overload.
    setup(file.toURL());
  }

  public void setup(
    String systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    // Each source overload parses into a DOM document and passes it to setup(Document), which
    // reads only the root element.
    setup(UJAXP.getDocument(systemId, 0));
  }

  public void setup(
    URL systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(UJAXP.getDocument(systemId, 0));
  }

  public void setup(
    InputStream in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(
    InputSource in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(
    Reader reader
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  public Document makeDocument() throws ParserConfigurationException {
    // A fresh document is created so that the audio element becomes its only root.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  // Accessors.
  /**
   * Get content value.
   * (PCDATA)
   * @return content value.
   */
  public final String getContent() {
    return content_;
  }

  /**
   * Set content value.
   * (PCDATA)
   * @param value content value.
   */
  public final void setContent(
    String value
  ) {
    content_ = value;
  }

  /**
   * Get bargein value.
   * (attribute)
   * @return bargein value.
   */
  public boolean getBargein() {
    // An unset bargein reads as true here, so checkBargein or getBargeinAsBoolean is needed to
    // tell an absent attribute from an explicit true.
    return
      (bargein_ == null) ?
      true :
      bargein_.booleanValue();
  }

  /**
   * Get bargein value.
   * (attribute)
   * @param defaultValue bargein default value.
   * @return bargein value.
   */
  public boolean getBargein(boolean defaultValue) {
    return
      (bargein_ == null) ?
      defaultValue :
      bargein_.booleanValue();
  }

  /**
   * Get bargein value.
   * (attribute)
   * @return bargein value.
   */
  public Boolean getBargeinAsBoolean() {
    return bargein_;
  }

  /**
   * Check "bargein" attribute.
   * (attribute)
   * @return true if set value, else false.
   */
  public boolean checkBargein() {
    return bargein_ != null;
  }

  /**
   * Set bargein value.
   * (attribute)
   * @param value bargein value.
   */
  public void setBargein(
    boolean value
  ) {
    bargein_ = new Boolean(value);
  }

  /**
   * Set bargein value.
   * (attribute)
   * @param value bargein value.
   */
  public void setBargein(
    Boolean value
  ) {
    bargein_ = value;
  }

  // String accessors.
  public String makeTextDocument() {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }

  public void makeTextElement(
    StringBuffer buf
  ) {
    buf.append("<audio");
    if (bargein_ != null) {
      buf.append(" bargein=\"");
      // The null case is excluded by the test above, so getBargein() can only return the stored
      // value here.
      buf.append(URelaxer.getString(getBargein()));
      buf.append("\"");
    }

    buf.append(">");
    // Content passes through escapeCharData so that markup characters in the text cannot break the
    // surrounding tags.
    buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    buf.append("</audio>");
  }

  public void makeTextElement(
    Writer writer
  ) throws IOException {
    writer.write("<audio");
    if (bargein_ != null) {
      writer.write(" bargein=\"");
      writer.write(URelaxer.getString(getBargein()));
      writer.write("\"");
    }

    writer.write(">");
    writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    writer.write("</audio>");
  }

  public void makeTextElement(
    PrintWriter pw
  ) {
    pw.print("<audio");
    if (bargein_ != null) {
      pw.print(" bargein=\"");
      pw.print(URelaxer.getString(getBargein()));
      pw.print("\"");
    }

    pw.print(">");
    pw.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    pw.print("</audio>");
  }

  public void makeTextAttribute(
    StringBuffer buf
  ) {
  }

  public void makeTextAttribute(
    Writer writer
  ) throws IOException {
  }

  public void makeTextAttribute(
    PrintWriter pw
  ) {
  }

  public String getContentAsString() {
    return URelaxer.getString(getContent());
  }

  public String getBargeinAsString() {
    return URelaxer.getString(getBargein());
  }

  public void setContentByString(
    String value
  ) {
    setContent(value);
  }

  public void setBargeinByString(
    String value
  ) {
    // new Boolean(String) yields true only for "true" in any letter case. Any other text,
    // including null, sets an explicit false rather than leaving bargein unset.
    setBargein(new Boolean(value).booleanValue());
  }

  public String toString() {
    try {
      // If building the text throws, toString falls back to Object's class-and-hash form instead
      // of propagating the exception.
      return makeTextDocument();
    }
    catch (Exception ex) {
      return super.toString();
    }
  }

  // Static accessors.
  public static boolean isMatch(
    Element elem
  ) {
    // An element is accepted when isTargetElement accepts it under the name audio and an RStack
    // built over it reports isEmptyElement. Nothing is consumed from that stack first, so its
    // initial contents alone decide the result.
    if (! URelaxer.isTargetElement(elem, "audio")) return false;
    RStack rstack = new RStack(elem);
    int state = 0;
    if (! rstack.isEmptyElement()) return false;
    return true;
  }

  public static boolean isMatch(
    RStack rstack
  ) {
    // A null peek is reported as no match instead of being passed on.
    Element elem = rstack.peekElement();
    if (elem == null) return false;
    return isMatch(elem);
  }

  public static boolean isMatchHungry(
    RStack rstack
  ) {
    Element elem = rstack.peekElement();
    if (elem == null) return false;
    if (isMatch(elem)) {
      // The stack is popped only on success, so a failed test leaves it untouched for the caller's
      // next alternative.
      rstack.popElement();
      return true;
    }
    return false;
  }

  // Property.
  private String content_;
  /**
   * Null when the attribute was never set, and getBargein reads that null as true.
   */
  private Boolean bargein_;
}
