/*
 * Maps a VoiceXML nomatch element to and from a Java object, with two optional string attributes,
 * count and cond, and an ordered list of mixed child nodes. Input from files, URIs, URLs, streams,
 * readers, DOM documents or an RStack ends up in init, which reads the attributes and turns each
 * recognised child element into a typed child object. Output runs the other way: makeElement
 * builds DOM nodes, and the makeTextElement overloads write the same markup as text. The static
 * isMatch and isMatchHungry methods let a parent element's parser decide whether its next child is
 * a nomatch before it constructs one from the shared RStack. Each child added here gets this
 * object as its parent, which the visitor and rGetRNodes walk through.
 */
package relaxer.vxml20;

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

public class VxmlNomatch
        implements
        Serializable,
        Cloneable,
        IRNSContainer,
        IRVisitable,
        IRNode,
        IVxmlMenuMixed,
        IVxmlMenuMixedChoice,
        IVxmlVxmlChoice,
        IVxmlObjectMixed,
        IVxmlObjectMixedChoice,
        IVxmlSubdialogMixed,
        IVxmlSubdialogMixedChoice,
        IVxmlRecordMixed,
        IVxmlRecordMixedChoice,
        IVxmlTransferMixed,
        IVxmlTransferMixedChoice,
        IVxmlFieldMixed,
        IVxmlFieldMixedChoice,
        IVxmlInitialMixed,
        IVxmlInitialMixedChoice,
        IVxmlFormChoice {
  /**
   * Created by the field initializer for every instance, including copies made by clone, so a copy
   * starts with a fresh context rather than the peer's declared namespaces.
   */
  private RNSContext rNSContext_ = new RNSContext(
          this,
          "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

  /**
   * Raw attribute text; null means the attribute is absent, and then makeElement and
   * makeTextElement leave it out.
   */
  private String count_;

  private String cond_;

  /**
   * Ordered children, each expected to be an IVxmlNomatchMixed. The order read in is the order
   * written back out.
   */
  private List content_ = new ArrayList();

  /**
   * Set by whichever container adds this node through its own add or set methods. It stays null
   * for a root built directly.
   */
  private IRNode parentRNode_;

  public VxmlNomatch() {
    super();

  }

  public VxmlNomatch(VxmlNomatch peer) {
    super();

    setup(peer);
  }

  /**
   * Used by a parent's parsing loop after isMatch has accepted the top of the stack. setup pops
   * that element, so the parent's stack moves on to its next child.
   */
  public VxmlNomatch(RStack rStack) {
    super();

    setup(rStack);
  }

  public VxmlNomatch(Document document) {
    super();

    setup(document.getDocumentElement());
  }

  public VxmlNomatch(Element element) {
    super();

    setup(element);
  }

  public VxmlNomatch(File file) throws IOException, SAXException,
          ParserConfigurationException {
    super();

    setup(file);
  }

  public VxmlNomatch(String uri) throws IOException, SAXException,
          ParserConfigurationException {
    super();

    setup(uri);
  }

  public VxmlNomatch(URL url) throws IOException, SAXException,
          ParserConfigurationException {
    super();

    setup(url);
  }

  public VxmlNomatch(InputStream in) throws IOException, SAXException,
          ParserConfigurationException {
    super();

    setup(in);
  }

  public VxmlNomatch(InputSource is) throws IOException, SAXException,
          ParserConfigurationException {
    super();

    setup(is);
  }

  public VxmlNomatch(Reader reader) throws IOException, SAXException,
          ParserConfigurationException {
    super();

    setup(reader);
  }

  /**
   * Makes a deep copy: the attribute strings are shared, but each child is cloned. Adding the
   * clones through addContent makes this object their parent, so the copy never points into the
   * peer's tree.
   */
  public void setup(VxmlNomatch peer) {
    setCount(peer.getCount());
    setCond(peer.getCond());

    content_.clear();
    for (int i = 0, size = peer.content_.size(); i < size; i++)
      addContent((IVxmlNomatchMixed) peer.getContent(i).clone());
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  public void setup(RStack rStack) {
    init(rStack.popElement());

  }

  /**
   * Reads the children with a local stack, so the caller's stack is untouched. On each pass the
   * alternatives are tried in the fixed order below and the first match is consumed. The loop
   * stops at the first child that no alternative accepts, and that child and any after it are not
   * read into content_.
   */
  private void init(Element element) {
    RStack rStack = new RStack(element);
    rNSContext_.declareNamespace(element);

    count_ = URelaxer.getAttributePropertyAsString(element, "count");

    cond_ = URelaxer.getAttributePropertyAsString(element, "cond");

    // Clearing first means calling setup again replaces the earlier content instead of adding to
    // it.
    content_.clear();
    for (;;) {
      if (RString.isMatch(rStack)) addContent(new RString(rStack));
      else if (VxmlSubmit.isMatch(rStack)) addContent(new VxmlSubmit(rStack));
      else if (VxmlGoto.isMatch(rStack)) addContent(new VxmlGoto(rStack));
      else if (VxmlAudio.isMatch(rStack)) addContent(new VxmlAudio(rStack));
      else if (VxmlPrompt.isMatch(rStack)) addContent(new VxmlPrompt(rStack));
      else if (VxmlScript.isMatch(rStack)) addContent(new VxmlScript(rStack));
      else if (VxmlThrow.isMatch(rStack)) addContent(new VxmlThrow(rStack));
      else if (VxmlLog.isMatch(rStack)) addContent(new VxmlLog(rStack));
      else if (VxmlNative.isMatch(rStack)) addContent(new VxmlNative(rStack));
      else if (VxmlAssign.isMatch(rStack)) addContent(new VxmlAssign(rStack));
      else if (VxmlExit.isMatch(rStack)) addContent(new VxmlExit(rStack));
      else if (VxmlIf.isMatch(rStack)) addContent(new VxmlIf(rStack));
      else if (VxmlReturn.isMatch(rStack)) addContent(new VxmlReturn(rStack));
      else if (VxmlVar.isMatch(rStack)) addContent(new VxmlVar(rStack));
      else if (VxmlEnumerate.isMatch(rStack))
              addContent(new VxmlEnumerate(rStack));
      else if (VxmlValue.isMatch(rStack)) addContent(new VxmlValue(rStack));
      else if (VxmlClear.isMatch(rStack)) addContent(new VxmlClear(rStack));
      else if (VxmlDisconnect.isMatch(rStack))
              addContent(new VxmlDisconnect(rStack));
      else if (VxmlReprompt.isMatch(rStack))
              addContent(new VxmlReprompt(rStack));
      else break;
    }

  }

  /**
   * Goes through the copy constructor, so the result has cloned children and its own namespace
   * context.
   */
  public Object clone() {
    return new VxmlNomatch(this);
  }

  /**
   * The owner document has to be found first because createElementNS is a Document method, and a
   * Document passed in directly has no owner document of its own.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document)
      document = (Document) node;
    else document = node.getOwnerDocument();

    Element element = document.createElementNS(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
            "nomatch");
    rNSContext_.setupNamespace(element);

    if (count_ != null)
      URelaxer.setAttributePropertyByString(element, "count", count_);

    if (cond_ != null)
      URelaxer.setAttributePropertyByString(element, "cond", cond_);

    // Each child appends its own DOM form under the new element, so the children are in place
    // before the element is attached to node.
    for (int i = 0, iSize = content_.size(); i < iSize; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeElement(element);

    node.appendChild(element);
  }

  public void setup(File file) throws IOException, SAXException,
          ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String uri) throws IOException, SAXException,
          ParserConfigurationException {
    setup(UJAXP.getDocument(uri, 2));
  }

  public void setup(URL url) throws IOException, SAXException,
          ParserConfigurationException {
    setup(UJAXP.getDocument(url, 2));
  }

  public void setup(InputStream in) throws IOException, SAXException,
          ParserConfigurationException {
    setup(UJAXP.getDocument(in, 2));
  }

  public void setup(InputSource is) throws IOException, SAXException,
          ParserConfigurationException {
    setup(UJAXP.getDocument(is, 2));
  }

  public void setup(Reader reader) throws IOException, SAXException,
          ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 2));
  }

  /**
   * The nomatch element is appended straight to the new empty Document, so it becomes that
   * document's root element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);

    return document;
  }

  /**
   * Replaces all existing content with a single text child. It behaves exactly like
   * setContentByString.
   */
  public void setContent(String string) {
    setContent(new RString(string));
  }

  public void setContentByString(String string) {
    setContent(new RString(string));
  }

  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  public final void rSetRNSContext(RNSContext rNSContext) {
    this.rNSContext_ = rNSContext;
  }

  public final String getCount() {
    return count_;
  }

  public final void setCount(String count) {
    this.count_ = count;
  }

  public final String getCond() {
    return cond_;
  }

  public final void setCond(String cond) {
    this.cond_ = cond;
  }

  /**
   * Returns a new array on each call. Changing the array does not change content_, but the child
   * objects in it are shared with this node.
   */
  public final IVxmlNomatchMixed[] getContent() {
    IVxmlNomatchMixed[] a = new IVxmlNomatchMixed[content_.size()];
    return (IVxmlNomatchMixed[]) content_.toArray(a);
  }

  /**
   * Clears first, so this overload replaces the content and does not append to it.
   */
  public final void setContent(IVxmlNomatchMixed[] a) {
    content_.clear();
    for (int i = 0; i < a.length; i++)
      addContent(a[i]);

    for (int i = 0; i < a.length; i++)
      a[i].rSetParentRNode(this);
  }

  public final void setContent(IVxmlNomatchMixed v) {
    content_.clear();
    addContent(v);

    if (v != null) v.rSetParentRNode(this);
  }

  public final void addContent(IVxmlNomatchMixed v) {
    content_.add(v);

    if (v != null) v.rSetParentRNode(this);
  }

  public final void addContent(IVxmlNomatchMixed[] a) {
    for (int i = 0; i < a.length; i++)
      addContent(a[i]);

    for (int i = 0; i < a.length; i++)
      a[i].rSetParentRNode(this);
  }

  public final int sizeContent() {
    return content_.size();
  }

  public final IVxmlNomatchMixed getContent(int i) {
    return (IVxmlNomatchMixed) content_.get(i);
  }

  /**
   * Replaces the entry at index i. The node that was there keeps its parent link.
   */
  public final void setContent(int i, IVxmlNomatchMixed v) {
    content_.set(i, v);

    if (v != null) v.rSetParentRNode(this);
  }

  public final void addContent(int i, IVxmlNomatchMixed v) {
    content_.add(i, v);

    if (v != null) v.rSetParentRNode(this);
  }

  /**
   * Only unlinks the child from the list; its parentRNode_ is not reset.
   */
  public final void removeContent(int i) {
    content_.remove(i);
  }

  /**
   * Uses List.remove(Object), so it removes only the first entry that equals v. If nothing equals
   * v, nothing changes.
   */
  public final void removeContent(IVxmlNomatchMixed v) {
    content_.remove(v);
  }

  public final void clearContent() {
    content_.clear();
  }

  public String makeTextDocument() {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);

    return new String(sb);
  }

  /**
   * Example: with count "3", no cond and no content, the output is "<", the qualified name, any
   * namespace mappings, then ` count="3"></`, the qualified name again and ">". The attribute
   * value passes through escapeAttrQuot so it fits inside double quotes.
   */
  public void makeTextElement(StringBuffer sb) {
    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    sb.append("<");

    URelaxer.makeQName(prefix, "nomatch", sb);
    rNSContext_.makeNSMappings(sb);
    if (count_ != null) {
      sb.append(" ");
      sb.append("count");
      sb.append("=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
      sb.append("\"");
    }

    if (cond_ != null) {
      sb.append(" ");
      sb.append("cond");
      sb.append("=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      sb.append("\"");
    }

    // The children are asked for attributes before the start tag is closed. This lets any child
    // add attributes to this tag, which is only possible before the ">" is written.
    for (int i = 0, size = content_.size(); i < size; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeTextAttribute(sb);

    sb.append(">");

    for (int i = 0, size = content_.size(); i < size; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeTextElement(sb);

    sb.append("</");

    URelaxer.makeQName(prefix, "nomatch", sb);
    sb.append(">");
  }

  /**
   * Builds the same markup as the StringBuffer overload, but any IOException from the writer
   * reaches the caller partway through. In that case part of the element may already have been
   * written.
   */
  public void makeTextElement(Writer writer)
          throws IOException {
    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    writer.write("<");

    URelaxer.makeQName(prefix, "nomatch", writer);
    rNSContext_.makeNSMappings(writer);
    if (count_ != null) {
      writer.write(" ");
      writer.write("count");
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
      writer.write("\"");
    }

    if (cond_ != null) {
      writer.write(" ");
      writer.write("cond");
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.write("\"");
    }

    for (int i = 0, size = content_.size(); i < size; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeTextAttribute(writer);

    writer.write(">");

    for (int i = 0, size = content_.size(); i < size; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeTextElement(writer);

    writer.write("</");

    URelaxer.makeQName(prefix, "nomatch", writer);
    writer.write(">");
  }

  /**
   * Same markup again. PrintWriter methods do not throw IOException, so write failures go
   * unreported here.
   */
  public void makeTextElement(PrintWriter writer) {
    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    writer.print("<");

    URelaxer.makeQName(prefix, "nomatch", writer);
    rNSContext_.makeNSMappings(writer);
    if (count_ != null) {
      writer.print(" ");
      writer.print("count");
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
      writer.print("\"");
    }

    if (cond_ != null) {
      writer.print(" ");
      writer.print("cond");
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.print("\"");
    }

    for (int i = 0, size = content_.size(); i < size; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeTextAttribute(writer);

    writer.print(">");

    for (int i = 0, size = content_.size(); i < size; i++)
      ((IVxmlNomatchMixed) content_.get(i)).makeTextElement(writer);

    writer.print("</");

    URelaxer.makeQName(prefix, "nomatch", writer);
    writer.print(">");
  }

  /**
   * A nomatch element adds no attributes to its parent's start tag, so this overload and the two
   * below it are empty.
   */
  public void makeTextAttribute(StringBuffer sb) {
  }

  public void makeTextAttribute(Writer writer)
          throws IOException {
  }

  public void makeTextAttribute(PrintWriter writer) {
  }

  public String getCountAsString() {
    return URelaxer.getString(getCount());
  }

  public String getCondAsString() {
    return URelaxer.getString(getCond());
  }

  public void setCountByString(String string) {
    setCount(string);
  }

  public void setCondByString(String string) {
    setCond(string);
  }

  /**
   * Any exception while building the text makes this fall back to Object.toString instead of
   * throwing.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception ex) {
      return super.toString();
    }
  }

  /**
   * The visitor's return value is passed back to the traversal code unchanged.
   */
  public boolean enter(IRVisitor visitor) {
    return visitor.enter(this);
  }

  public void leave(IRVisitor visitor) {
    visitor.leave(this);
  }

  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parentRNode) {
    this.parentRNode_ = parentRNode;
  }

  /**
   * Copies content_ into an array in document order, so a visitor can walk the children without
   * holding the internal list.
   */
  public IRNode[] rGetRNodes() {
    List rNodes = new ArrayList();

    rNodes.addAll(content_);

    return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
  }

  /**
   * Works like a full check: the element's namespace and local name must match, and every child
   * must be used up by one of the allowed child types. Example: a nomatch holding a prompt and a
   * goto has both popped, leaving nothing, so the result is true. If an unknown element follows
   * them, the loop stops there with it still on the stack, and the result is false.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer2.isTargetElement(
            element,
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
            "nomatch")) return false;

    RStack rStack = new RStack(element);

    // consume every allowed child element; anything left over means no match
    for (;;) {
      // Each successful isMatchHungry call pops one child, so the loop moves forward. A pass where
      // no alternative matches ends it.
      if (VxmlSubmit.isMatchHungry(rStack)) ;
      else if (VxmlGoto.isMatchHungry(rStack)) ;
      else if (VxmlAudio.isMatchHungry(rStack)) ;
      else if (VxmlPrompt.isMatchHungry(rStack)) ;
      else if (VxmlScript.isMatchHungry(rStack)) ;
      else if (VxmlThrow.isMatchHungry(rStack)) ;
      else if (VxmlLog.isMatchHungry(rStack)) ;
      else if (VxmlNative.isMatchHungry(rStack)) ;
      else if (VxmlAssign.isMatchHungry(rStack)) ;
      else if (VxmlExit.isMatchHungry(rStack)) ;
      else if (VxmlIf.isMatchHungry(rStack)) ;
      else if (VxmlReturn.isMatchHungry(rStack)) ;
      else if (VxmlVar.isMatchHungry(rStack)) ;
      else if (VxmlEnumerate.isMatchHungry(rStack)) ;
      else if (VxmlValue.isMatchHungry(rStack)) ;
      else if (VxmlClear.isMatchHungry(rStack)) ;
      else if (VxmlDisconnect.isMatchHungry(rStack)) ;
      else if (VxmlReprompt.isMatchHungry(rStack)) ;
      else break;
    }

    if (!rStack.isEmptyElement()) return false;
    return true;
  }

  /**
   * Only peeks at the top of the stack, so a caller can test several alternatives in turn without
   * consuming anything. An empty stack gives false.
   */
  public static boolean isMatch(RStack rStack) {
    Element peek = rStack.peekElement();
    if (peek == null) return false;

    return isMatch(peek);
  }

  /**
   * Pops the element only when it matches, so a failed test leaves the stack unchanged for the
   * next alternative the caller tries.
   */
  public static boolean isMatchHungry(RStack rStack) {
    Element peek = rStack.peekElement();
    if (peek == null) return false;

    boolean matchSucceeded = isMatch(peek);
    if (matchSucceeded) {
      rStack.popElement();
      return true;
    } else return false;
  }
}
