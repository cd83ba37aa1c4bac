/*
 * Maps an XML "break" element to a Java object with text content, an optional double "length"
 * attribute and an optional boolean "bargein" attribute, and maps it back again. Every reading
 * path ends in init, which fills all three fields from one element. Writing goes to DOM through
 * makeElement, or to text through three makeTextElement overloads that emit the same markup to a
 * buffer, Writer or PrintWriter. Attributes are held boxed so that null means absent. The
 * primitive getters substitute 0.0 for length and true for bargein, while every output path leaves
 * absent attributes out.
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

public class PdocBreak implements Serializable, Cloneable, IPdocAddChoice {

  // Constructors.
  public PdocBreak() {
  }

  public PdocBreak(
    PdocBreak o
  ) {
    // The copy shares the source's String, Double and Boolean references, which is harmless
    // because all three are immutable.
    setup(o);
  }

  public PdocBreak(
    RStack rstack
  ) {
    setup(rstack);
  }

  public PdocBreak(
    Document doc
  ) {
    setup(doc.getDocumentElement());
  }

  public PdocBreak(
    Element elem
  ) {
    setup(elem);
  }

  public PdocBreak(
    File file
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(file);
  }

  public PdocBreak(
    String systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(systemId);
  }

  public PdocBreak(
    URL systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(systemId);
  }

  public PdocBreak(
    InputStream in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(in);
  }

  public PdocBreak(
    InputSource in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(in);
  }

  public PdocBreak(
    Reader reader
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(reader);
  }

  // Setup.
  public void setup(
    PdocBreak o
  ) {
    setContent(o.getContent());
    // The boxed getters select the Double and Boolean setter overloads, so an unset attribute
    // stays null in the copy. Using getLength() here would turn an absent length into an explicit
    // 0.0.
    setLength(o.getLengthAsDouble());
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
    // All three fields are overwritten, so calling setup on an object already in use replaces its
    // values rather than merging with them.
    content_ = URelaxer.getElementPropertyAsString(elem);
    length_ = URelaxer.getAttributePropertyAsDoubleObject(elem, "length");
    bargein_ = URelaxer.getAttributePropertyAsBooleanObject(elem, "bargein");
  }

  // Utilities.
  public Object clone() {
    return new PdocBreak(this);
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
    
    Element elem = doc.createElement("break");
    URelaxer.setElementPropertyByString(elem, content_);
    // length and bargein are each written only when set, so attributes absent on input stay absent
    // on output.
    if (length_ != null) {
    URelaxer.setAttributePropertyByDouble(elem, "length", length_);
    }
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
    // A fresh document is created so that the break element becomes its only root.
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
   * Get length value.
   * (attribute)
   * @return length value.
   */
  public double getLength() {
    // An unset length reads as 0.0, the same as an explicit zero, so checkLength is needed to tell
    // the two apart.
    return
      (length_ == null) ?
      0.0 :
      length_.doubleValue();
  }

  /**
   * Get length value.
   * (attribute)
   * @param defaultValue length default value.
   * @return length value.
   */
  public double getLength(double defaultValue) {
    return
      (length_ == null) ?
      defaultValue :
      length_.doubleValue();
  }

  /**
   * Get length value.
   * (attribute)
   * @return length value.
   */
  public Double getLengthAsDouble() {
    return length_;
  }

  /**
   * Check "length" attribute.
   * (attribute)
   * @return true if set value, else false.
   */
  public boolean checkLength() {
    return length_ != null;
  }

  /**
   * Set length value.
   * (attribute)
   * @param value length value.
   */
  public void setLength(
    double value
  ) {
    length_ = new Double(value);
  }

  /**
   * Set length value.
   * (attribute)
   * @param value length value.
   */
  public void setLength(
    Double value
  ) {
    length_ = value;
  }

  /**
   * Get bargein value.
   * (attribute)
   * @return bargein value.
   */
  public boolean getBargein() {
    // An unset bargein reads as true, so checkBargein is needed to tell an absent attribute from
    // an explicit true.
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
    buf.append("<break");
    // Attributes are written in a fixed order, length then bargein, each only when set. The null
    // case is excluded by this test, so getLength() yields the stored number.
    if (length_ != null) {
      buf.append(" length=\"");
      buf.append(URelaxer.getString(getLength()));
      buf.append("\"");
    }

    if (bargein_ != null) {
      buf.append(" bargein=\"");
      buf.append(URelaxer.getString(getBargein()));
      buf.append("\"");
    }

    buf.append(">");
    // Content passes through escapeCharData so that markup characters in the text cannot break the
    // tags. The numeric and boolean attributes are written without escaping.
    buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    buf.append("</break>");
  }

  public void makeTextElement(
    Writer writer
  ) throws IOException {
    writer.write("<break");
    if (length_ != null) {
      writer.write(" length=\"");
      writer.write(URelaxer.getString(getLength()));
      writer.write("\"");
    }

    if (bargein_ != null) {
      writer.write(" bargein=\"");
      writer.write(URelaxer.getString(getBargein()));
      writer.write("\"");
    }

    writer.write(">");
    writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    writer.write("</break>");
  }

  public void makeTextElement(
    PrintWriter pw
  ) {
    pw.print("<break");
    if (length_ != null) {
      pw.print(" length=\"");
      pw.print(URelaxer.getString(getLength()));
      pw.print("\"");
    }

    if (bargein_ != null) {
      pw.print(" bargein=\"");
      pw.print(URelaxer.getString(getBargein()));
      pw.print("\"");
    }

    pw.print(">");
    pw.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    pw.print("</break>");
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

  public String getLengthAsString() {
    // With length unset this returns the text for 0.0, so the result cannot show that the
    // attribute is absent.
    return URelaxer.getString(getLength());
  }

  public String getBargeinAsString() {
    return URelaxer.getString(getBargein());
  }

  public void setContentByString(
    String value
  ) {
    setContent(value);
  }

  public void setLengthByString(
    String value
  ) {
    // Double.parseDouble accepts forms such as "1.5" or "2e3" (giving 2000.0). It throws
    // NumberFormatException on other text and NullPointerException on null, leaving length as it
    // was.
    setLength(Double.parseDouble(value));
  }

  public void setBargeinByString(
    String value
  ) {
    // new Boolean(String) yields true only for "true" in any letter case. Any other text,
    // including null, sets an explicit false.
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
    // An element is accepted when isTargetElement accepts it under the name break and an RStack
    // built over it reports isEmptyElement. Nothing is consumed from that stack first.
    if (! URelaxer.isTargetElement(elem, "break")) return false;
    RStack rstack = new RStack(elem);
    int state = 0;
    if (! rstack.isEmptyElement()) return false;
    return true;
  }

  public static boolean isMatch(
    RStack rstack
  ) {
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
   * Null when the attribute was never set, and getLength reads that null as 0.0.
   */
  private Double length_;
  /**
   * Null when the attribute was never set, and getBargein reads that null as true.
   */
  private Boolean bargein_;
}
