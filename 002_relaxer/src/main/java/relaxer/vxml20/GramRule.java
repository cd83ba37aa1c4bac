/*
 * Models a rule element in the grammar namespace: optional id and scope attributes plus mixed
 * content, meaning text and ruleref, item, token, one-of, tag and example children kept in
 * document order. Construction follows the one-of pattern: input overloads parse to a Document,
 * and init reads the attributes and then, one child at a time, tries each alternative in a fixed
 * order. The static isMatch runs a trial parse with the consuming isMatchHungry tests and needs
 * every child used up. Text output writes the id and scope, lets each content child add to the
 * start tag through makeTextAttribute, closes the tag, and then writes the children's text.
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

public class GramRule
 implements Serializable,Cloneable,
            IRNSContainer,IRVisitable,IRNode,
            IGramGrammarChoice
{
  private RNSContext rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");

/**
 * Only id starts as the empty string; scope stays null, so a new rule writes an empty id attribute
 * and no scope attribute.
 */
public GramRule() { id_ = ""; }
  
  public GramRule(GramRule m) { setup(m); }

  public GramRule(RStack stack) { setup(stack); }

  public GramRule(Document document) { setup(document.getDocumentElement()); }

  public GramRule(Element element) { setup(element); }

  public GramRule(File file) throws IOException,SAXException,ParserConfigurationException { setup(file); }

  public GramRule(String sysId) throws IOException,SAXException,ParserConfigurationException { setup(sysId); }
  
  public GramRule(URL url) throws IOException,SAXException,ParserConfigurationException { setup(url); }
  
  public GramRule(InputStream inputStream) throws IOException,SAXException,ParserConfigurationException { setup(inputStream); }

  public GramRule(InputSource inputSource) throws IOException,SAXException,ParserConfigurationException { setup(inputSource); }

  public GramRule(Reader reader) throws IOException,SAXException,ParserConfigurationException {setup(reader); }

 
  /**
   * id and scope are shared String references, which is harmless because Strings cannot change;
   * content entries are cloned and made children of this node, and the namespace context is not
   * copied.
   */
  public void setup(GramRule m) {
    id_ = m.getId(); scope_ = m.getScope();
    content_.clear();
    int size = m.sizeContent();
    for (int i=0; i<size; i++) {
      addContent((IGramRuleMixed)m.getContent(i).clone());
    }
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  public void setup(RStack stack) {
    Element element = stack.popElement();
    init(element);
  }

  /**
   * Attributes are read before the content loop; the stack over the children is used only for
   * content.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    rNSContext_.declareNamespace(element);
 
    id_ = URelaxer.getAttributePropertyAsString(element,"id");
    scope_ = URelaxer.getAttributePropertyAsString(element,"scope");
    
    // Clearing first makes a repeated setup replace the content rather than add to it.
    content_.clear();
  
    // Each pass tries text first and then the element kinds in a fixed order; the first test that
    // accepts the next child builds a node, which pops it, and continue starts the tests over.
    // When no test accepts, the loop ends and any remaining children are left unread.
    for (;;) {
      if (RString.isMatch(stack)) { addContent(new RString(stack)); continue; }
       if (GramRuleref.isMatch(stack)) { addContent(new GramRuleref(stack)); continue; }
       if (GramItem.isMatch(stack)) { addContent(new GramItem(stack)); continue; }
       if (GramToken.isMatch(stack)) { addContent(new GramToken(stack)); continue; }
       if (GramOneOf.isMatch(stack)) { addContent(new GramOneOf(stack)); continue; }
       if (GramTag.isMatch(stack)) { addContent(new GramTag(stack)); continue; }
       if (GramExample.isMatch(stack)) { addContent(new GramExample(stack)); continue; }
  
      break;
    }

  }
   
  public Object clone() { return new GramRule(this); }

  
  /**
   * The attributes are set only when non-null, so a field left null leaves that attribute off the
   * element.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }

    Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","rule");
 
    rNSContext_.setupNamespace(element);

    if (id_!=null) {
      URelaxer.setAttributePropertyByString(element,"id",id_);  
    }
    if (scope_!=null) {
      URelaxer.setAttributePropertyByString(element,"scope",scope_);  
    }

    int size = sizeContent();
    for (int i=0; i<size; i++) {
      // Each content child attaches its own DOM form under the new element, in list order.
      getContent(i).makeElement(element);
    }

    node.appendChild(element);
  }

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

  
  public final String getId() { return id_; }

  public final void setId(String id) { id_ = id; }

  public final String getScope() { return scope_; }

  public final void setScope(String scope) { scope_ = scope; }


  /**
   * Replaces all content with a single RString holding s.
   */
  public void setContent(String s) { setContent(new RString(s)); }
 
  public void setContentByString(String s) { setContent(new RString(s)); }


  /**
   * Holds RString text and element nodes mixed together, in document order; the raw list is why
   * reads cast to IGramRuleMixed.
   */
  private List content_ = new ArrayList();

  /**
   * Returns a new array; the entries in it are the same objects as in content_.
   */
  public final IGramRuleMixed[] getContent() { IGramRuleMixed[] gramRuleMixeds = new IGramRuleMixed[content_.size()];  return (IGramRuleMixed[])content_.toArray(gramRuleMixeds); }


  
  public final void setContent(IGramRuleMixed[] gramRuleMixeds) { content_.clear(); for (int i=0; i<gramRuleMixeds.length; i++) { addContent(gramRuleMixeds[i]); } for (int i=0; i<gramRuleMixeds.length; i++) { gramRuleMixeds[i].rSetParentRNode(this); } }


  
  public final void setContent(IGramRuleMixed gramRuleMixed) { content_.clear(); addContent(gramRuleMixed); if (gramRuleMixed!=null) { gramRuleMixed.rSetParentRNode(this); } }


  
  /**
   * A null is stored as given; only non-null entries get this node as parent.
   */
  public final void addContent(IGramRuleMixed gramRuleMixed) { content_.add(gramRuleMixed); if (gramRuleMixed!=null) { gramRuleMixed.rSetParentRNode(this); } }


  
  public final void addContent(IGramRuleMixed[] gramRuleMixeds) { for (int i=0; i<gramRuleMixeds.length; i++) { addContent(gramRuleMixeds[i]); } for (int i=0; i<gramRuleMixeds.length; i++) { gramRuleMixeds[i].rSetParentRNode(this); } }


  
  public final int sizeContent() { return content_.size(); }

  public final IGramRuleMixed getContent(int i) { return (IGramRuleMixed)content_.get(i); }


  
  /**
   * i must be from 0 to size-1, as ArrayList.set requires; the new entry becomes a child of this
   * node.
   */
  public final void setContent(int i, IGramRuleMixed gramRuleMixed){ content_.set(i, gramRuleMixed); if (gramRuleMixed!=null) { gramRuleMixed.rSetParentRNode(this); } }


  
  /**
   * i may be from 0 to size; later entries shift one place right.
   */
  public final void addContent(int i, IGramRuleMixed gramRuleMixed){ content_.add(i, gramRuleMixed); if (gramRuleMixed!=null) { gramRuleMixed.rSetParentRNode(this); } }


  
  public final void removeContent(int i) { content_.remove(i); }


  
  /**
   * Removes the first entry equal to the argument.
   */
  public final void removeContent(IGramRuleMixed gramRuleMixed) { content_.remove(gramRuleMixed); }


  
  public final void clearContent() { content_.clear(); }


  public String makeTextDocument() { StringBuffer sb = new StringBuffer(); makeTextElement(sb); return new String(sb); }

  /**
   * Attribute values go through getString and escapeAttrQuot because they sit inside double
   * quotes. Output order is id, then scope, then any attributes the content children add, then the
   * closing bracket of the start tag, then the children's text. For example, id "main", no scope
   * and one empty one-of child gives the start tag with id="main", then the one-of's start and end
   * tags, then the closing rule tag.
   */
  public void makeTextElement(StringBuffer sb) {

    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    sb.append("<");   URelaxer.makeQName(prefix,"rule",sb);
    rNSContext_.makeNSMappings(sb);
  
    if (id_!=null) {
      sb.append(" ");sb.append("id");sb.append("=\"");   sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));  sb.append("\"");
    }
    if (scope_!=null) {
      sb.append(" ");sb.append("scope");sb.append("=\"");   sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));  sb.append("\"");
    }

    // This first pass runs before the start tag is closed so that children can add attributes to
    // it; the one-of and rule forms of this hook add nothing.
    int size = content_.size();
    for (int i=0; i<size; i++) {
      IGramRuleMixed content = (IGramRuleMixed)content_.get(i);
      content.makeTextAttribute(sb);
    }
    sb.append(">");  

    // The second pass reuses size from the first pass; the list must not change between the two
    // passes.
    for (int i=0; i<size; i++) {
      IGramRuleMixed content = (IGramRuleMixed)content_.get(i);
      content.makeTextElement(sb);
    }

    sb.append("</");  URelaxer.makeQName(prefix,"rule",sb);   sb.append(">");
  }

  /**
   * Same steps as the StringBuffer form; an IOException from w passes straight to the caller.
   */
  public void makeTextElement(Writer w) throws IOException {

    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    w.write("<");   URelaxer.makeQName(prefix,"rule",w);
    rNSContext_.makeNSMappings(w);
  
    if (id_!=null) {
      w.write(" ");w.write("id");w.write("=\"");   w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));  w.write("\"");
    }
    if (scope_!=null) {
      w.write(" ");w.write("scope");w.write("=\"");   w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));  w.write("\"");
    }

    int size = content_.size();
    for (int i=0; i<size; i++) {
      IGramRuleMixed content = (IGramRuleMixed)content_.get(i);
      content.makeTextAttribute(w);
    }
    w.write(">");  

    for (int i=0; i<size; i++) {
      IGramRuleMixed content = (IGramRuleMixed)content_.get(i);
      content.makeTextElement(w);
    }

    w.write("</");  URelaxer.makeQName(prefix,"rule",w);   w.write(">");
  }

  /**
   * Same steps; errors are not thrown here and show only through pw.checkError().
   */
  public void makeTextElement(PrintWriter pw) {

    String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    pw.print("<");   URelaxer.makeQName(prefix,"rule",pw);
    rNSContext_.makeNSMappings(pw);
  
    if (id_!=null) {
      pw.print(" ");pw.print("id");pw.print("=\"");   pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));  pw.print("\"");
    }
    if (scope_!=null) {
      pw.print(" ");pw.print("scope");pw.print("=\"");   pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));  pw.print("\"");
    }

    int size = content_.size();
    for (int i=0; i<size; i++) {
      IGramRuleMixed content = (IGramRuleMixed)content_.get(i);
      content.makeTextAttribute(pw);
    }
    pw.print(">");  

    for (int i=0; i<size; i++) {
      IGramRuleMixed content = (IGramRuleMixed)content_.get(i);
      content.makeTextElement(pw);
    }

    pw.print("</");  URelaxer.makeQName(prefix,"rule",pw);   pw.print(">");
  }


  /**
   * Left empty, so a rule nested as content adds no attributes to its parent's start tag.
   */
  public void makeTextAttribute(StringBuffer sb) {
   
  }

  public void makeTextAttribute(Writer w) throws IOException {
   
  }

  public void makeTextAttribute(PrintWriter pw) {
   
  }


/**
 * A null value means that attribute is left off in both DOM and text output.
 */
private String id_;  private String scope_;



  /**
   * The AsString getters pass the value through URelaxer.getString, the same conversion the text
   * writers apply.
   */
  public String getIdAsString() { return URelaxer.getString(getId()); }
 public void setIdByString(String s) { setId(s); } public String getScopeAsString() { return URelaxer.getString(getScope()); }
 public void setScopeByString(String s) { setScope(s); } 

  public String toString() { try { return makeTextDocument(); } catch (Exception e) { return super.toString(); } }

  public boolean enter(IRVisitor v) { return v.enter(this); }
  public void leave(IRVisitor v) { v.leave(this); }

  private IRNode parentRNode_;

  public final IRNode rGetParentRNode() { return parentRNode_; }

  public final void rSetParentRNode(IRNode parent) { parentRNode_ = parent; }

  
  /**
   * A fresh array of the content in order, including text nodes, for visitor traversal.
   */
  public IRNode[] rGetRNodes() { List list  = new ArrayList();  list.addAll(content_);  return (IRNode[])list.toArray(new IRNode[list.size()]); }

  
  //
  // static methods
  //

  public static boolean isMatch(Element element) {

    if (! URelaxer2.isTargetElement(element,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","rule"))
    {
      return false;
    }
  
    // A trial parse over a new stack, so testing never changes the caller's stack.
    RStack elementStack = new RStack(element);
  
    boolean parseResult = false;    

    // Each successful isMatchHungry pops one child and starts the tests over from ruleref; the
    // loop stops when no test accepts the next child.
    for (;;) {

      if (GramRuleref.isMatchHungry(elementStack)) {
        parseResult = true;  continue; 
      }
       if (GramItem.isMatchHungry(elementStack)) {
        parseResult = true;  continue; 
      }
       if (GramToken.isMatchHungry(elementStack)) {
        parseResult = true;  continue; 
      }
       if (GramOneOf.isMatchHungry(elementStack)) {
        parseResult = true;  continue; 
      }
       if (GramTag.isMatchHungry(elementStack)) {
        parseResult = true;  continue; 
      }
       if (GramExample.isMatchHungry(elementStack)) {
        parseResult = true;  continue; 
      }
  
      break;
    }

  
  
    // Any child left unconsumed, for example one no listed kind accepts, makes the element fail to
    // match.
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
   * Pops only on success, so a caller can test the same child against the next alternative.
   */
  public static boolean isMatchHungry(RStack elementStack) {
    Element element = elementStack.peekElement();
    if (element==null) { return false; } else if (isMatch(element)) { elementStack.popElement(); return true; } else { return false; }
  }
  
}
