/*
 * Maps an XML "body" element, with an optional "start" attribute and an ordered list of PdocState
 * children, to a Java object and maps it back again. Every constructor and setup overload reaches
 * init. init reads start, then builds a PdocState for each child while PdocState.isMatch accepts
 * the next one. The states sit in a raw List exposed by index; makeElement and the makeTextElement
 * overloads delegate each state's output to the state itself, in list order. The static isMatch
 * demands a start attribute and at least one state, while init requires neither.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PdocBody implements Serializable, Cloneable {

  // Constructors.
  public PdocBody() {
    // Only the no-argument constructor sets start to the empty string, so a body built this way
    // writes start="" until changed. A parsed or copied body takes start from its source instead.
    start_ = "";
  }

  public PdocBody(
    PdocBody o
  ) {
    setup(o);
  }

  public PdocBody(
    RStack rstack
  ) {
    setup(rstack);
  }

  public PdocBody(
    Document doc
  ) {
    setup(doc.getDocumentElement());
  }

  public PdocBody(
    Element elem
  ) {
    setup(elem);
  }

  public PdocBody(
    File file
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(file);
  }

  public PdocBody(
    String systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(systemId);
  }

  public PdocBody(
    URL systemId
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(systemId);
  }

  public PdocBody(
    InputStream in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(in);
  }

  public PdocBody(
    InputSource in
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(in);
  }

  public PdocBody(
    Reader reader
  ) throws IOException,
           SAXException,
           ParserConfigurationException {
    setup(reader);
  }

  // Setup.
  public void setup(
    PdocBody o
  ) {
    setStart(o.getStart());
    // state_ is initialised at its declaration, so it already exists when the copy constructor
    // reaches this line.
    state_.clear();
    int n = o.state_.size();
    for (int i = 0; i < n; ++i) {
      // Each state is cloned, so adding, removing or editing states in the copy leaves the
      // original's states alone.
      addState((PdocState)((o.getState(i)).clone()));
    }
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
    // start is read first, then the children in order. Reading stops at the first child that
    // PdocState.isMatch rejects, and no state is required, so this accepts input that the static
    // isMatch refuses.
    start_ = URelaxer.getAttributePropertyAsString(elem, "start");
    state_.clear();
    // isMatch only peeks, so the loop advances only because the PdocState(RStack) constructor
    // consumes the element it reads. If that constructor stopped consuming, this loop would never
    // end.
    while (PdocState.isMatch(rstack)) {
      addState(new PdocState(rstack));
    }
  }

  // Utilities.
  public Object clone() {
    return new PdocBody(this);
  }

  public void makeElement(
    Node node
  ) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    }
    else {
      doc = node.getOwnerDocument();
    }
    
    Element elem = doc.createElement("body");
    // A null start is omitted, but an empty start is still written as an attribute.
    if(start_ != null) {
      URelaxer.setAttributePropertyByString(elem, "start", start_);
    }
    
    // The states are appended under the new body element in list order, and only then is the body
    // attached to node.
    int n = state_.size();
    for (int i = 0; i < n; ++i) {
      ((PdocState)state_.get(i)).makeElement(elem);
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
    // A fresh document is created so that the body element becomes its only root.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  // Accessors.
  /**
   * Get start value.
   * (attribute)
   * @return start value.
   */
  public final String getStart() {
    return start_;
  }

  /**
   * Set start value.
   * (attribute)
   * @param value start value.
   */
  public final void setStart(
    String value
  ) {
    start_ = value;
  }

  /**
   * Get state array.
   * @return PdocState array.
   */
  public final PdocState[] getState() {
    // Returns a new array holding the same PdocState objects. Changing the array leaves the list
    // alone, but changing one of its states changes this body.
    PdocState[] ar = new PdocState[state_.size()];
    return (PdocState[])state_.toArray(ar);
  }

  /**
   * Set state array.
   * @param ar PdocState array.
   */
  public final void setState(
    PdocState[] ar
  ) {
    // The list is cleared before the array is read, so a null array throws NullPointerException
    // with the states already gone. The given objects are stored as they are, not cloned.
    state_.clear();
    for (int i = 0; i < ar.length; ++i) {
      addState(ar[i]);
    }
  }

  /**
   * Set state.
   * @param value PdocState.
   */
  public final void setState(
    PdocState value
  ) {
    // Leaves exactly one entry, which can be null because ArrayList accepts null.
    state_.clear();
    addState(value);
  }

  /**
   * Add state value.
   * @param value PdocState value.
   */
  public final void addState(
    PdocState value
  ) {
    state_.add(value);
  }

  /**
   * Add state array.
   * @param ar PdocState array.
   */
  public final void addState(
    PdocState[] ar
  ) {
    for (int i = 0; i < ar.length; ++i) {
      addState(ar[i]);
    }
  }

  /**
   * Get number of PdocState.
   * @return number of PdocState.
   */
  public final int sizeState() {
    return state_.size();
  }

  /**
   * Get PdocState in array.
   * @param i the index of PdocState.
   * @return PdocState.
   */
  public final PdocState getState(
    int i
  ) {
    // An index outside 0 to sizeState()-1 throws IndexOutOfBoundsException from the list.
    return (PdocState)state_.get(i);
  }

  /**
   * Set PdocState in array.
   * @param i the index of PdocState.
   * @param value PdocState.
   */
  public final void setState(
    int i,
    PdocState value
  ) {
    // set only replaces an existing slot, so i must be below sizeState().
    state_.set(i, value);
  }

  /**
   * Add PdocState in array.
   * @param i the index of PdocState.
   * @param value PdocState.
   */
  public final void addState(
    int i,
    PdocState value
  ) {
    // i may equal sizeState() to append, and states at i and above shift up by one.
    state_.add(i, value);
  }

  /**
   * Remove PdocState in array.
   * @param i the index of PdocState.
   */
  public final void removeState(
    int i
  ) {
    state_.remove(i);
  }

  /**
   * Remove PdocState in array.
   * @param value PdocState.
   */
  public final void removeState(
    PdocState value
  ) {
    // Removes the first state equal to value under its equals method; if none matches, the list is
    // unchanged.
    state_.remove(value);
  }

  /**
   * Remove all PdocState in array.
   */
  public final void clearState() {
    state_.clear();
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
    buf.append("<body");
    if (start_ != null) {
      buf.append(" start=\"");
      // start is free text placed inside double quotes, so it goes through escapeAttrQuot before
      // being written.
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStart())));
      buf.append("\"");
    }

    buf.append(">");
    // Each state writes itself into the same buffer, so the text between the body tags is the
    // states' own text concatenated in list order.
    int n = state_.size();
    for (int i = 0; i < n; ++i) {
      ((PdocState)state_.get(i)).makeTextElement(buf);
    }
    buf.append("</body>");
  }

  public void makeTextElement(
    Writer writer
  ) throws IOException {
    writer.write("<body");
    if (start_ != null) {
      writer.write(" start=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStart())));
      writer.write("\"");
    }

    writer.write(">");
    int n = state_.size();
    for (int i = 0; i < n; ++i) {
      ((PdocState)state_.get(i)).makeTextElement(writer);
    }
    writer.write("</body>");
  }

  public void makeTextElement(
    PrintWriter pw
  ) {
    pw.print("<body");
    if (start_ != null) {
      pw.print(" start=\"");
      pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStart())));
      pw.print("\"");
    }

    pw.print(">");
    int n = state_.size();
    for (int i = 0; i < n; ++i) {
      ((PdocState)state_.get(i)).makeTextElement(pw);
    }
    pw.print("</body>");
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

  public String getStartAsString() {
    return URelaxer.getString(getStart());
  }

  public void setStartByString(
    String value
  ) {
    setStart(value);
  }

  public String toString() {
    try {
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
    // Example: for a body with start and two state children, hasAttributeHungry consumes start,
    // the first isMatchHungry consumes one state, and the loop consumes the other and stops.
    // isEmptyElement then decides the result. With no state child, the first isMatchHungry fails
    // and the body is rejected. Any child the state tests do not consume is left for
    // isEmptyElement.
    if (! URelaxer.isTargetElement(elem, "body")) return false;
    RStack rstack = new RStack(elem);
    int state = 0;
    if (! URelaxer.hasAttributeHungry(rstack, "start")) return false;
    state++;
    if (! PdocState.isMatchHungry(rstack)) return false;
    state++;
    while (PdocState.isMatchHungry(rstack)) {
      state++;
    }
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
  private String start_;
  /**
   * Holds PdocState objects only; every add path takes a PdocState, and the getters cast on read.
   */
  private List state_ = new ArrayList();
}
