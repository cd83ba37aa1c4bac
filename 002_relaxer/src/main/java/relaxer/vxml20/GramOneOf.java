/*
 * Models a one-of element in the grammar namespace as an ordered list of GramItem children. It can
 * be built from a DOM element, document or stack, from parsed input, or as a copy of another
 * instance, and it can be written back as a DOM element (makeElement) or as XML text
 * (makeTextElement). Parsing goes through init, which walks the element's children with an RStack
 * and takes items while GramItem.isMatch accepts the next one. The static isMatch methods test an
 * element without building anything. Adding or setting a non-null item makes this node its parent,
 * and rNSContext_ carries the namespace declarations that are read on input and written on output.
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

public class GramOneOf
 implements Serializable,Cloneable,
            IRNSContainer,IRVisitable,IRNode,
            IGramItemMixed,IGramItemMixedChoice,
            IGramRuleMixed,IGramRuleMixedChoice
{
  /**
   * Namespace context bound to this node and the grammar namespace URI; init records the source
   * element's declarations here, and both output paths write them back out.
   */
  private RNSContext rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
  
  public GramOneOf() {}

  public GramOneOf(GramOneOf m) { setup(m); }

  /**
   * Builds from the element on top of the stack and pops it, so the caller's stack moves on to the
   * next sibling.
   */
  public GramOneOf(RStack stack) { setup(stack); }

  public GramOneOf(Document document) { setup(document.getDocumentElement()); }

  public GramOneOf(Element element) { setup(element); }

  public GramOneOf(File file) throws IOException,SAXException,ParserConfigurationException { setup(file); }

  public GramOneOf(String sysId) throws IOException,SAXException,ParserConfigurationException { setup(sysId); }
  
  public GramOneOf(URL url) throws IOException,SAXException,ParserConfigurationException { setup(url); }
  
  public GramOneOf(InputStream inputStream) throws IOException,SAXException,ParserConfigurationException { setup(inputStream); }

  public GramOneOf(InputSource inputSource) throws IOException,SAXException,ParserConfigurationException { setup(inputSource); }

  public GramOneOf(Reader reader) throws IOException,SAXException,ParserConfigurationException {setup(reader); }

 
  /**
   * Clears the current items and adds a clone of each of m's items through addItem, so every clone
   * gets this node as its parent; the namespace context is not taken from m, and this instance
   * keeps its own.
   */
  public void setup(GramOneOf m) {
    item_.clear();
    int size = m.sizeItem();
    for (int i=0; i<size; i++) {
      addItem((GramItem)m.getItem(i).clone());
    }
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Pops the element, unlike isMatch(RStack), which only peeks; a parent's parse relies on this to
   * advance.
   */
  public void setup(RStack stack) {
    Element element = stack.popElement();
    init(element);
  }

  /**
   * Reads children in order and stops at the first child GramItem.isMatch rejects; static isMatch
   * is the check that all children are items.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    rNSContext_.declareNamespace(element);
 
    // Clearing first makes setup replace the items when it is called on an instance that already
    // has some.
    item_.clear();
  
    while (GramItem.isMatch(stack)) {
    addItem(new GramItem(stack));
    }
  }
   
  /**
   * Goes through the copy constructor, so the clone holds cloned items rather than the same item
   * objects.
   */
  public Object clone() { return new GramOneOf(this); }

  
  /**
   * createElementNS is a Document method; a Document node is used directly because its
   * getOwnerDocument returns null under DOM rules.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }

    Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","one-of");
 
    rNSContext_.setupNamespace(element);

    int size = sizeItem();
    for (int i=0; i<size; i++) {
      getItem(i).makeElement(element);
    }

    // The element is attached only after its namespace declarations and all item children are in
    // place.
    node.appendChild(element);
  }

  /**
   * Every input overload ends in setup(Document) and then init on the root element, so all sources
   * are parsed the same way.
   */
  public void setup(File file) throws IOException,SAXException,ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String sysId) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(sysId,2));
  }

  public void setup(URL url) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(url,2));
  }

  public void setup(InputStream inputStream) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(inputStream,2));
  }

  public void setup(InputSource inputSource) 
   throws IOException,SAXException,ParserConfigurationException 
  {
    setup(UJAXP.getDocument(inputSource,2));
  }

  public void setup(Reader reader) 
   throws IOException,SAXException,ParserConfigurationException 
  {
    setup(UJAXP.getDocument(reader,2));
  }

  public Document makeDocument() throws ParserConfigurationException { Document document = UJAXP.makeDocument(); makeElement(document); return document; }

  
  public final RNSContext rGetRNSContext() { return rNSContext_; }

  public final void rSetRNSContext(RNSContext namespaceContext) {  rNSContext_ = namespaceContext; }

  
  private List item_ = new ArrayList();

  /**
   * Returns a new array each call; changing the array does not change this list, but the GramItem
   * objects in it are shared.
   */
  public final GramItem[] getItem() { GramItem[] gramItems = new GramItem[item_.size()];  return (GramItem[])item_.toArray(gramItems); }


  
  public final void setItem(GramItem[] gramItems) { item_.clear(); for (int i=0; i<gramItems.length; i++) { addItem(gramItems[i]); } for (int i=0; i<gramItems.length; i++) { gramItems[i].rSetParentRNode(this); } }


  
  public final void setItem(GramItem gramItem) { item_.clear(); addItem(gramItem); if (gramItem!=null) { gramItem.rSetParentRNode(this); } }


  
  /**
   * A null is stored as given; only non-null items have their parent set.
   */
  public final void addItem(GramItem gramItem) { item_.add(gramItem); if (gramItem!=null) { gramItem.rSetParentRNode(this); } }


  
  public final void addItem(GramItem[] gramItems) { for (int i=0; i<gramItems.length; i++) { addItem(gramItems[i]); } for (int i=0; i<gramItems.length; i++) { gramItems[i].rSetParentRNode(this); } }


  
  public final int sizeItem() { return item_.size(); }

  public final GramItem getItem(int i) { return (GramItem)item_.get(i); }


  
  /**
   * Replaces the entry at i in place; i must be from 0 to size-1, as ArrayList.set requires.
   */
  public final void setItem(int i, GramItem gramItem){ item_.set(i, gramItem); if (gramItem!=null) { gramItem.rSetParentRNode(this); } }


  
  /**
   * Inserts at i, which may be from 0 to size; later items shift one place right.
   */
  public final void addItem(int i, GramItem gramItem){ item_.add(i, gramItem); if (gramItem!=null) { gramItem.rSetParentRNode(this); } }


  
  public final void removeItem(int i) { item_.remove(i); }


  
  /**
   * Removes the first entry equal to the argument, if there is one.
   */
  public final void removeItem(GramItem gramItem) { item_.remove(gramItem); }


  
  public final void clearItem() { item_.clear(); }


  /**
   * Returns only this element's markup, with no XML declaration in front.
   */
  public String makeTextDocument() { StringBuffer sb = new StringBuffer(); makeTextElement(sb); return new String(sb); }

  /**
   * The same looked-up prefix is used for the start and end tags so that they match; one-of has no
   * attributes of its own, so the start tag closes right after the namespace mappings. An empty
   * list still produces a separate start and end tag.
   */
  public void makeTextElement(StringBuffer sb) {

    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    sb.append("<");   URelaxer.makeQName(prefix,"one-of",sb);
    rNSContext_.makeNSMappings(sb);
  
    sb.append(">");  

    int size = item_.size();
    for (int i=0; i<size; i++) {
      GramItem item = (GramItem)item_.get(i);
      item.makeTextElement(sb);
    }

    sb.append("</");  URelaxer.makeQName(prefix,"one-of",sb);   sb.append(">");
  }

  /**
   * Same output as the StringBuffer form; an IOException from w passes straight to the caller.
   */
  public void makeTextElement(Writer w) throws IOException {

    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    w.write("<");   URelaxer.makeQName(prefix,"one-of",w);
    rNSContext_.makeNSMappings(w);
  
    w.write(">");  

    int size = item_.size();
    for (int i=0; i<size; i++) {
      GramItem item = (GramItem)item_.get(i);
      item.makeTextElement(w);
    }

    w.write("</");  URelaxer.makeQName(prefix,"one-of",w);   w.write(">");
  }

  /**
   * PrintWriter does not throw IOException; write failures show up only through pw.checkError().
   */
  public void makeTextElement(PrintWriter pw) {

    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    pw.print("<");   URelaxer.makeQName(prefix,"one-of",pw);
    rNSContext_.makeNSMappings(pw);
  
    pw.print(">");  

    int size = item_.size();
    for (int i=0; i<size; i++) {
      GramItem item = (GramItem)item_.get(i);
      item.makeTextElement(pw);
    }

    pw.print("</");  URelaxer.makeQName(prefix,"one-of",pw);   pw.print(">");
  }


  /**
   * Left empty: a rule calls makeTextAttribute on each child before closing its own start tag, and
   * a one-of child adds nothing there.
   */
  public void makeTextAttribute(StringBuffer sb) {
   
  }

  public void makeTextAttribute(Writer w) throws IOException {
   
  }

  public void makeTextAttribute(PrintWriter pw) {
   
  }



  /**
   * If serialization throws, this falls back to Object.toString.
   */
  public String toString() { try { return makeTextDocument(); } catch (Exception e) { return super.toString(); } }

  public boolean enter(IRVisitor v) { return v.enter(this); }
  public void leave(IRVisitor v) { v.leave(this); }

  private IRNode parentRNode_;

  public final IRNode rGetParentRNode() { return parentRNode_; }

  public final void rSetParentRNode(IRNode parent) { parentRNode_ = parent; }

  
  /**
   * A fresh array of the items in list order, for use in visitor traversal; changing it does not
   * change item_.
   */
  public IRNode[] rGetRNodes() { List list  = new ArrayList();  list.addAll(item_);  return (IRNode[])list.toArray(new IRNode[list.size()]); }

  
  //
  // static methods
  //

  public static boolean isMatch(Element element) {

    // Rejects the element at once if its namespace or local name is wrong.
    if (! URelaxer2.isTargetElement(element,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","one-of"))
    {
      return false;
    }
  
    // A trial parse over a new stack of the children, which leaves the caller's stack untouched.
    RStack elementStack = new RStack(element);
  
    boolean parseResult = false;    

    // consume every leading item element; anything left means no match
    while (GramItem.isMatchHungry(elementStack)) {
      parseResult = true;
    }
  
    // A match needs every child consumed by items; a tag child after two items, for example, stays
    // on the stack and gives false.
    if (! elementStack.isEmptyElement()) {
       return false;
    }
    
   
    return true; 
  }

  public static boolean isMatch(RStack elementStack) {
    Element element = elementStack.peekElement();
    if (element==null) { return false; }
    return isMatch(element);
  }

  /**
   * Pops only on success and leaves the stack unchanged on failure, so callers can try other
   * alternatives on the same child.
   */
  public static boolean isMatchHungry(RStack elementStack) {
    Element element = elementStack.peekElement();
    if (element==null) { return false; } else if (isMatch(element)) { elementStack.popElement(); return true; } else { return false; }
  }
  
}
