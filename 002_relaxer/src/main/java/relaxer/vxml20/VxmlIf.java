/*
 * Binds a VoiceXML "if" element in one fixed namespace to a Java object that holds a cond
 * attribute string and an ordered list of mixed child nodes. Parsing enters through the
 * constructors or setup overloads: file, URL, stream, source, reader and string inputs are parsed
 * by UJAXP into a DOM Document, whose root element goes to init. init reads cond, then repeatedly
 * asks each child type whether it matches the next item on an RStack, building one child per
 * match. Output runs the other way: makeElement builds DOM nodes under a parent, and
 * makeTextElement writes markup to a buffer, Writer or PrintWriter, recursing into children in
 * list order. The static isMatch methods test an element against the content model without
 * building any objects.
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

//----------------------------------------------------------------------------
// VxmlIf
//----------------------------------------------------------------------------

public class VxmlIf implements
  Serializable,
  Cloneable,
  IRNSContainer,

  IVxmlIfMixed,
  IVxmlIfMixedChoice,
  IRVisitable,
  IRNode,
  IVxmlCatchMixed,
  IVxmlCatchMixedChoice,
  IVxmlHelpMixed,
  IVxmlHelpMixedChoice,
  IVxmlNoinputMixed,
  IVxmlNoinputMixedChoice,
  IVxmlNomatchMixed,
  IVxmlNomatchMixedChoice,
  IVxmlErrorMixed,
  IVxmlErrorMixedChoice,
  IVxmlFilledMixed,
  IVxmlFilledMixedChoice,
  IVxmlBlockMixed,
  IVxmlBlockMixedChoice
{

//==========================================================================
// Variables
//==========================================================================

  private RNSContext      rNSContext_          = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
  /**
   * Value of the cond attribute; the no-arg constructor sets it to the empty string, and every
   * output path writes it only when it is non-null.
   */
  private String          cond_                ;
  /**
   * Children in document order, stored in a raw List and cast to IVxmlIfMixed on every read; each
   * add path sets the child's parent link to this object.
   */
  private List            content_             = new ArrayList();
  /**
   * Owning node, set by the container's addContent or setContent; it stays null for a root built
   * directly from a document.
   */
  private IRNode          parentRNode_         ;

//==========================================================================
// Public Constructors
//==========================================================================

  public VxmlIf() {
    // Because cond_ starts as "" rather than null, a freshly built object still writes cond="" in
    // makeTextElement and sets the attribute in makeElement.
    cond_ = "";
  }

  public VxmlIf(VxmlIf r) {
    // Deep copy: see setup(VxmlIf), which clones every child.
    setup(r);
  }  

  public VxmlIf(RStack stack) {
    // Consumes the top element of the caller's stack, so the caller's matching loop moves on to
    // the next sibling.
    setup(stack);
  }

  public VxmlIf(Document document) {
    // Only the document's root element is read.
    setup(document.getDocumentElement());
  }

  public VxmlIf(Element element) {
    setup(element);
  }

  public VxmlIf(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(file);
  }

  public VxmlIf(String input)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(input);
  }

  public VxmlIf(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(url);
  }

  public VxmlIf(InputStream istream)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(istream);
  }

  public VxmlIf(InputSource src)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(src);
  }

  public VxmlIf(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(reader);
  }

//==========================================================================
// Setup
//==========================================================================

  public void setup(VxmlIf r) {
    // Copies cond by reference, since strings are immutable, but clones each child so that later
    // edits to this copy's children leave r untouched. The rNSContext_ is not copied, so this
    // object keeps its own fresh context. Clearing first makes a repeated setup replace the
    // content instead of appending to it.
    setCond(r.getCond());
    content_.clear();
    for (int i = 0, size = r.content_.size(); i < size; i++) {
      // addContent sets each clone's parent to this object, not to r.
      addContent((IVxmlIfMixed)r.getContent(i).clone());
    }
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  public void setup(RStack stack) {
    // popElement removes the element from the caller's stack, unlike the peek in isMatch.
    init(stack.popElement());
  }

  private void init(Element element) {
    // Local stack over this element, consumed item by item by the child constructors in the loop
    // below.
    RStack stack = new RStack(element);
    // Records the element's namespace declarations so that output can reproduce the same prefixes.
    rNSContext_.declareNamespace(element);

    //------------------------------------------------------------------------
    // cond
    //------------------------------------------------------------------------
    this.cond_ = URelaxer.getAttributePropertyAsString(element,"cond");

    //--------------------------------------------------------------------
    // content
    //--------------------------------------------------------------------
    content_.clear();
    // Each pass tries the child types in a fixed order. The first whose isMatch accepts the
    // current stack item builds a child, and that child's constructor consumes the item. When no
    // type matches, the loop stops. Any items still left are ignored here; only the static isMatch
    // rejects them.
    while (true) {
      if (RString.isMatch(stack)) {
        // Tried before any element type, so a text item becomes an RString child.
        addContent(new RString(stack));
        continue;
      }
      if (VxmlSubmit.isMatch(stack)) {
        addContent(new VxmlSubmit(stack));
        continue;
      }
      if (VxmlGoto.isMatch(stack)) {
        addContent(new VxmlGoto(stack));
        continue;
      }
      if (VxmlAudio.isMatch(stack)) {
        addContent(new VxmlAudio(stack));
        continue;
      }
      if (VxmlPrompt.isMatch(stack)) {
        addContent(new VxmlPrompt(stack));
        continue;
      }
      if (VxmlScript.isMatch(stack)) {
        addContent(new VxmlScript(stack));
        continue;
      }
      if (VxmlThrow.isMatch(stack)) {
        addContent(new VxmlThrow(stack));
        continue;
      }
      if (VxmlLog.isMatch(stack)) {
        addContent(new VxmlLog(stack));
        continue;
      }
      if (VxmlNative.isMatch(stack)) {
        addContent(new VxmlNative(stack));
        continue;
      }
      if (VxmlAssign.isMatch(stack)) {
        addContent(new VxmlAssign(stack));
        continue;
      }
      if (VxmlExit.isMatch(stack)) {
        addContent(new VxmlExit(stack));
        continue;
      }
      if (VxmlReturn.isMatch(stack)) {
        addContent(new VxmlReturn(stack));
        continue;
      }
      if (VxmlVar.isMatch(stack)) {
        addContent(new VxmlVar(stack));
        continue;
      }
      if (VxmlEnumerate.isMatch(stack)) {
        addContent(new VxmlEnumerate(stack));
        continue;
      }
      if (VxmlValue.isMatch(stack)) {
        addContent(new VxmlValue(stack));
        continue;
      }
      if (VxmlClear.isMatch(stack)) {
        addContent(new VxmlClear(stack));
        continue;
      }
      if (VxmlIf.isMatch(stack)) {
        // Nested if elements recurse through this same constructor and init.
        addContent(new VxmlIf(stack));
        continue;
      }
      if (VxmlElseif.isMatch(stack)) {
        addContent(new VxmlElseif(stack));
        continue;
      }
      if (VxmlDisconnect.isMatch(stack)) {
        addContent(new VxmlDisconnect(stack));
        continue;
      }
      if (VxmlReprompt.isMatch(stack)) {
        addContent(new VxmlReprompt(stack));
        continue;
      }
      if (VxmlElse.isMatch(stack)) {
        addContent(new VxmlElse(stack));
        continue;
      }
      // Reached when the stack is empty or its next item matches none of the types above.
      break;
    }
  }

  public Object clone() {
    // Goes through the copy constructor, so the result has its own cloned children and a fresh
    // namespace context.
    return new VxmlIf(this);
  }

  /**
   * Accepts either a Document, where the element becomes the document's root, or any node inside
   * one, whose owner document creates the element.
   */
  public void makeElement(Node parent) {
    Document document = null;
    if (parent instanceof Document) {
      document = (Document)parent;
    }
    else {
      document = parent.getOwnerDocument();
    }
    Element element = null;
    element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "if");
    // Applies the recorded namespace declarations to the new element before its children are built
    // under it.
    rNSContext_.setupNamespace(element);

    //------------------------------------------------------------------------
    // cond
    //------------------------------------------------------------------------
    if (cond_ != null) {
      // A null cond leaves the attribute off entirely.
      URelaxer.setAttributePropertyByString(element,"cond",cond_);
    }

    //--------------------------------------------------------------------
    // content
    //--------------------------------------------------------------------
    for (int i = 0, size = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeElement(element);
    }
    // Appended only after all children are attached, so the parent receives a complete subtree.
    parent.appendChild(element);
  }

  //==========================================================================
  // JAXP
  //==========================================================================

  public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    // Converts the file to a URL and reuses the URL path.
    setup(file.toURL());
  }

  public void setup(String input)
    throws IOException, SAXException, ParserConfigurationException 
  {
    // Each JAXP overload parses to a Document with the same UJAXP option and then takes the
    // Document path, which reads the root element.
    setup(UJAXP.getDocument(input,2));
  }

  public void setup(URL url)
    throws IOException, SAXException, ParserConfigurationException 
  {
    setup(UJAXP.getDocument(url,2));
  }

  public void setup(InputStream istream)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(istream,2));
  }

  public void setup(InputSource src)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(src,2));
  }

  public void setup(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader,2));
  }

  public Document makeDocument() 
    throws ParserConfigurationException
  {
    // A new empty Document; makeElement sees a Document parent, so the if element becomes its
    // root.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

//==========================================================================
// IVxmlIfMixed[] setter and getter
//==========================================================================

  public void setContent(String string) {
    // Replaces all content with one text child.
    setContent(new RString(string));
  }

  /**
   * Same effect as setContent(String).
   */
  public void setContentByString(String string) {
    setContent(new RString(string));
  }

//==========================================================================
// Getters and Setters
//==========================================================================

  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  public final void rSetRNSContext(RNSContext rNSContext) {
    // Replaces the context that output methods use to look up the namespace prefix and write
    // mappings.
    rNSContext_ = rNSContext;
  }

  public final String getCond() {
    return cond_;
  }

  public final void setCond(String cond) {
    cond_ = cond;
  }

  /**
   * Returns a new array each call; changing the array does not change the list, but its entries
   * are the same child objects.
   */
  public final IVxmlIfMixed[] getContent() {
    IVxmlIfMixed[] result = new IVxmlIfMixed[content_.size()];
    return (IVxmlIfMixed[])content_.toArray(result);
  }

  /**
   * Replaces every entry. Each entry already gets this object as its parent through addContent,
   * and the second loop sets the same link again.
   */
  public final void setContent(IVxmlIfMixed[] content) {
    content_.clear();
    for (int i = 0; i < content.length; i++) {
      addContent(content[i]);
    }
    for (int i = 0; i < content.length; i++) {
      content[i].rSetParentRNode(this);
    }
  }

  /**
   * Passing null leaves a list holding one null entry rather than an empty list.
   */
  public final void setContent(IVxmlIfMixed content) {
    content_.clear();
    addContent(content);
    if (content != null) content.rSetParentRNode(this);
  }

  /**
   * Appends at the end; a null entry is stored without a parent link being set.
   */
  public final void addContent(IVxmlIfMixed content) {
    content_.add(content);
    if (content != null) content.rSetParentRNode(this);
  }

  /**
   * Appends the entries in array order after the existing content.
   */
  public final void addContent(IVxmlIfMixed[] content) {
    for (int i = 0; i < content.length; i++) {
      addContent(content[i]);
    }
    for (int i = 0; i < content.length; i++) {
      content[i].rSetParentRNode(this);
    }
  }  
  
  public final int sizeContent() {
    return content_.size();
  }

  /**
   * Throws IndexOutOfBoundsException outside 0 to sizeContent()-1, as List.get does.
   */
  public final IVxmlIfMixed getContent(int index) {
    return (IVxmlIfMixed)content_.get(index);
  }

  /**
   * Overwrites the slot in place; the replaced child keeps its parent link.
   */
  public final void setContent(int index, IVxmlIfMixed content) {
    content_.set(index, content);
    if (content != null) content.rSetParentRNode(this);
  }

  /**
   * Inserts before the current entry at index, shifting it and later entries up by one; index may
   * equal sizeContent() to append.
   */
  public final void addContent(int index, IVxmlIfMixed content) {
    content_.add(index, content);
    if (content != null) content.rSetParentRNode(this);
  }

  /**
   * Shifts later entries down by one; the removed child's parent link is left as it was.
   */
  public final void removeContent(int index) {
    content_.remove(index);
  }

  /**
   * Removes only the first entry equal to content, as List.remove(Object) does; it does nothing if
   * none is equal.
   */
  public final void removeContent(IVxmlIfMixed content) {
    content_.remove(content);
  }

  public final void clearContent() {
    content_.clear(); 
  }

  /**
   * Builds the whole element, children included, into one string.
   */
  public String makeTextDocument() {
    StringBuffer stringbuffer = new StringBuffer();
    makeTextElement(stringbuffer);
    return new String(stringbuffer);
  }

  /**
   * Writes the start tag, namespace mappings and cond, then gives each child a chance to add
   * attributes before the closing angle bracket. It then writes the children's own markup and the
   * end tag. For example, cond "n>0" with one text child "hi" yields the start tag with cond="n>0"
   * escaped for a double-quoted attribute, then hi, then the matching end tag.
   */
  public void makeTextElement(StringBuffer stringbuffer) {
    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    stringbuffer.append("<");
    URelaxer.makeQName(prefix,"if",stringbuffer);
    rNSContext_.makeNSMappings(stringbuffer);

    //--------------------------------------------------------------------------------------------
    // cond
    //--------------------------------------------------------------------------------------------
    if (cond_ != null) {
      stringbuffer.append(" ");
      stringbuffer.append("cond");
      stringbuffer.append("=\"");
      // escapeAttrQuot keeps a double quote inside cond from ending the attribute value early.
      stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      stringbuffer.append("\"");
    }
    // Attribute pass: it must run before ">" is written, so children are walked twice, once here
    // and once for their element text.
    for (int i = 0, size  = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeTextAttribute(stringbuffer);
    }
    stringbuffer.append(">");
    for (int i = 0, size  = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeTextElement(stringbuffer);
    }
    stringbuffer.append("</");
    URelaxer.makeQName(prefix,"if",stringbuffer);
    stringbuffer.append(">");
  }

  /**
   * Same layout as the StringBuffer version; any IOException from the writer or a child propagates
   * to the caller.
   */
  public void makeTextElement(Writer writer) throws IOException {
    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.write("<");
    URelaxer.makeQName(prefix,"if",writer);
    rNSContext_.makeNSMappings(writer);

    //--------------------------------------------------------------------------------------------
    // cond
    //--------------------------------------------------------------------------------------------
    if (cond_ != null) {
      writer.write(" ");
      writer.write("cond");
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.write("\"");
    }
    for (int i = 0, size  = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeTextAttribute(writer);
    }
    writer.write(">");
    for (int i = 0, size  = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeTextElement(writer);
    }
    writer.write("</");
    URelaxer.makeQName(prefix,"if",writer);
    writer.write(">");
  }

  /**
   * Same layout again; PrintWriter reports no IOException, so write errors show only through its
   * checkError.
   */
  public void makeTextElement(PrintWriter writer) {
    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.print("<");
    URelaxer.makeQName(prefix,"if",writer);
    rNSContext_.makeNSMappings(writer);

    //--------------------------------------------------------------------------------------------
    // cond
    //--------------------------------------------------------------------------------------------
    if (cond_ != null) {
      writer.print(" ");
      writer.print("cond");
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.print("\"");
    }
    for (int i = 0, size  = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeTextAttribute(writer);
    }
    writer.print(">");
    for (int i = 0, size  = content_.size(); i < size; i++) {
      ((IVxmlIfMixed)content_.get(i)).makeTextElement(writer);
    }
    writer.print("</");
    URelaxer.makeQName(prefix,"if",writer);
    writer.print(">");
  }

  /**
   * An if element adds no attributes to its parent's start tag, so these hooks, called in the
   * parent's attribute pass, write nothing.
   */
  public void makeTextAttribute(StringBuffer stringbuffer) {  }

  public void makeTextAttribute(Writer writer)  throws IOException { }

  public void makeTextAttribute(PrintWriter writer) { }

  /**
   * Passes cond through URelaxer.getString, so the result follows that helper's handling of null.
   */
  public String getCondAsString() {
    return URelaxer.getString(getCond());
  }

  public void setCondByString(String cond) {
    setCond(cond);
  }

  /**
   * Any exception while building the text falls back to Object's class-and-hash form instead of
   * propagating.
   */
  public String toString() {
    try {
      return makeTextDocument();
    }
    catch (Exception ex) {
      return super.toString();
    }
  }

//==========================================================================
// Utility Methods
//==========================================================================

//--------------------------------------------------------------------------
// accept
//--------------------------------------------------------------------------

  public boolean enter(IRVisitor visitor) {
    // Calls the visitor's overload for this exact type and returns its answer unchanged.
    return visitor.enter(this);
  }

  public void leave(IRVisitor visitor) {
    visitor.leave(this);
  }

//--------------------------------------------------------------------------
// parentRNode
//--------------------------------------------------------------------------

  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }

//--------------------------------------------------------------------------
// childRNode
//--------------------------------------------------------------------------

  public IRNode[] rGetRNodes() {
    // Copies the children in order into a new array; the object itself is not included.
    List list = new ArrayList();
    list.addAll(content_);
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }


//==========================================================================
// Pattern
//==========================================================================

//--------------------------------------------------------------------------
// Pattern.isMatch
//--------------------------------------------------------------------------

  public static boolean isMatch(Element element) {
    // Checks the namespace and local name first. Then every child element must be consumed
    // greedily by some type's isMatchHungry, and nothing may remain. The cond attribute is not
    // checked.
    if (!URelaxer2.isTargetElement(element,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML","if")) {
      return false;
    }
    RStack stack = new RStack(element);
    //========================================================================
    // content
    //========================================================================
    while (true) {
      // A matching type pops the element and the loop restarts from the first type, so the order
      // only decides which type is tried first.
      if (VxmlSubmit.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlGoto.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlAudio.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlPrompt.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlScript.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlThrow.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlLog.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlNative.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlAssign.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlExit.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlReturn.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlVar.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlEnumerate.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlValue.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlClear.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlIf.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlElseif.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlDisconnect.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlReprompt.isMatchHungry(stack)) {
        continue;
      }
      if (VxmlElse.isMatchHungry(stack)) {
        continue;
      }
      break;
    }
    // A leftover item means some child fitted none of the allowed types, so the element does not
    // match.
    if (!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }
  
  /**
   * Peeks without consuming, so the stack is unchanged whatever the result.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }
  
  /**
   * Consumes the element only on a match, which lets a parent's matching loop advance past it.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      // Pops the element that was just checked, so the caller's next peek sees the following item.
      stack.popElement();
      return true;
    }
    return false;
  }
  
}
