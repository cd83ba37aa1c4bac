/*
 * Binds one SPELL element of the VXML namespace to a Java object whose state is an ordered list of
 * mixed children (text runs and nested speech-markup elements), a namespace context and a parent
 * link. Every input form (file, string, URL, stream, reader, DOM document or element, or a shared
 * RStack) goes through setup into init, which walks the element's children and builds one child
 * object per match. Output runs the other way: makeElement rebuilds a DOM subtree and the
 * makeTextElement overloads write XML text, each delegating to the children in list order. The
 * static isMatch family lets a parent check, before consuming anything, whether its next child
 * element is a valid SPELL.
 */
package relaxer.vxml20;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * It implements IVxmlSPELLMixed among the mixed-content interfaces, which is what lets init and
 * addContent store a VxmlSPELL inside another VxmlSPELL's content list.
 */
public
  class VxmlSPELL
  implements
    java.io.Serializable,
    Cloneable,
    IRNSContainer,
    IVxmlSPEECHMixed,
    IVxmlSPEECHMixedChoice,
    IVxmlSPELLMixed,
    IVxmlSPELLMixedChoice,
    IRVisitable,
    IRNode,
    IVxmlEMPHMixed,
    IVxmlEMPHMixedChoice,
    IVxmlEnumerateMixed,
    IVxmlEnumerateMixedChoice,
    IVxmlVOLUMEMixed,
    IVxmlVOLUMEMixedChoice,
    IVxmlRATEMixed,
    IVxmlRATEMixedChoice,
    IVxmlPRONMixed,
    IVxmlPRONMixedChoice,
    IVxmlSMixed,
    IVxmlSMixedChoice,
    IVxmlPMixed,
    IVxmlPMixedChoice,
    IVxmlPARTOFSPMixed,
    IVxmlPARTOFSPMixedChoice,
    IVxmlSentenceMixed,
    IVxmlSentenceMixedChoice,
    IVxmlParagraphMixed,
    IVxmlParagraphMixedChoice,
    IVxmlLANGMixed,
    IVxmlLANGMixedChoice,
    IVxmlEmphasisMixed,
    IVxmlEmphasisMixedChoice,
    IVxmlPITCHMixed,
    IVxmlPITCHMixedChoice,
    IVxmlJVOICEMixed,
    IVxmlJVOICEMixedChoice,
    IVxmlCONTEXTMixed,
    IVxmlCONTEXTMixedChoice,
    IVxmlEmotionMixed,
    IVxmlEmotionMixedChoice,
    IVxmlVoiceMixed,
    IVxmlVoiceMixedChoice,
    IVxmlProsodyMixed,
    IVxmlProsodyMixedChoice,
    IVxmlAudioMixed,
    IVxmlAudioMixedChoice,
    IVxmlChoiceMixed,
    IVxmlChoiceMixedChoice,
    IVxmlPromptMixed,
    IVxmlPromptMixedChoice
{
  /**
   * Each instance starts with its own namespace context bound to this node and the VXML namespace
   * URI; the text writers ask it for the prefix to print, and the DOM writer asks it to declare
   * namespaces on the created element.
   */
  private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
  /**
   * Raw list whose entries are IVxmlSPELLMixed values, possibly including nulls passed to
   * addContent; order is document order and is kept by both parsing and output.
   */
  private java.util.List content_ = new java.util.ArrayList();
  /**
   * Back-reference set by a parent's add or set methods; null for a root or detached node.
   */
  private IRNode parentRNode_;
  
  public VxmlSPELL() {
  }
  
  /**
   * Copy constructor used by clone.
   */
  public VxmlSPELL(VxmlSPELL element) {
    setup(element);
  }
  
  /**
   * Consumes the next element from a parent's stack, so the parent must check isMatch first.
   */
  public VxmlSPELL(RStack stack) {
    setup(stack);
  }
  
  public VxmlSPELL(Document document) {
    Element element = document.getDocumentElement();
    setup(element);
  }
  
  public VxmlSPELL(Element element) {
    setup(element);
  }
  
  public VxmlSPELL(File xmlFile) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlFile);
  }
  
  public VxmlSPELL(String xmlString) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlString);
  }
  
  public VxmlSPELL(URL xmlUrl) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlUrl);
  }
  
  public VxmlSPELL(InputStream xmlStream) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlStream);
  }
  
  public VxmlSPELL(InputSource xmlInputSource) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlInputSource);
  }
  
  public VxmlSPELL(java.io.Reader xmlReader) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlReader);
  }
  
  /**
   * Deep copy: each child is cloned rather than shared, so edits to the copy's children leave the
   * source untouched. Only content is copied; the namespace context stays the fresh one made by
   * the field initializer, and the parent link stays null until the copy is added somewhere.
   */
  public void setup(VxmlSPELL element) {
    content_.clear();
    int size = element.content_.size();
    for (int i=0; i<size; ++i) {
      addContent((IVxmlSPELLMixed)element.getContent(i).clone());
    }
  }
  
  public void setup(Document document) {
    Element element = document.getDocumentElement();
    setup(element);
  }
  
  public void setup(Element element) {
    init(element);
  }
  
  /**
   * Pops exactly one element, the one a caller's isMatch(RStack) just peeked, and leaves the rest
   * of the parent's stack for the parent's next matcher.
   */
  public void setup(RStack stack) {
    Element element = stack.popElement();
    init(element);
  }
  
  /**
   * The loop tries matchers in a fixed order and takes the first that fits, so the order decides
   * the type when more than one could match; text is tried first. Each constructor given the stack
   * consumes what it matched, which is what moves the loop forward; when nothing matches the loop
   * ends and any remaining children are not read. Namespaces are declared before children are
   * built, and content is cleared so running setup again replaces rather than appends.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    rNSContext_.declareNamespace(element);
    content_.clear();
    while (true) {
      if (RString.isMatch(stack)) {
        addContent(new RString(stack));
      } else if (VxmlAudio.isMatch(stack)) {
        addContent(new VxmlAudio(stack));
      } else if (VxmlProsody.isMatch(stack)) {
        addContent(new VxmlProsody(stack));
      } else if (VxmlVoice.isMatch(stack)) {
        addContent(new VxmlVoice(stack));
      } else if (VxmlEmotion.isMatch(stack)) {
        addContent(new VxmlEmotion(stack));
      } else if (VxmlCONTEXT.isMatch(stack)) {
        addContent(new VxmlCONTEXT(stack));
      } else if (VxmlREGWORD.isMatch(stack)) {
        addContent(new VxmlREGWORD(stack));
      } else if (VxmlJVOICE.isMatch(stack)) {
        addContent(new VxmlJVOICE(stack));
      } else if (VxmlPITCH.isMatch(stack)) {
        addContent(new VxmlPITCH(stack));
      } else if (VxmlBreak.isMatch(stack)) {
        addContent(new VxmlBreak(stack));
      } else if (VxmlEmphasis.isMatch(stack)) {
        addContent(new VxmlEmphasis(stack));
      } else if (VxmlPhoneme.isMatch(stack)) {
        addContent(new VxmlPhoneme(stack));
      } else if (VxmlSayAs.isMatch(stack)) {
        addContent(new VxmlSayAs(stack));
      } else if (VxmlParagraph.isMatch(stack)) {
        addContent(new VxmlParagraph(stack));
      } else if (VxmlP.isMatch(stack)) {
        addContent(new VxmlP(stack));
      } else if (VxmlSentence.isMatch(stack)) {
        addContent(new VxmlSentence(stack));
      } else if (VxmlS.isMatch(stack)) {
        addContent(new VxmlS(stack));
      } else if (VxmlLANG.isMatch(stack)) {
        addContent(new VxmlLANG(stack));
      } else if (VxmlPARTOFSP.isMatch(stack)) {
        addContent(new VxmlPARTOFSP(stack));
      } else if (VxmlPRON.isMatch(stack)) {
        addContent(new VxmlPRON(stack));
      } else if (VxmlRATE.isMatch(stack)) {
        addContent(new VxmlRATE(stack));
      } else if (VxmlVOLUME.isMatch(stack)) {
        addContent(new VxmlVOLUME(stack));
      } else if (VxmlEnumerate.isMatch(stack)) {
        addContent(new VxmlEnumerate(stack));
      } else if (VxmlValue.isMatch(stack)) {
        addContent(new VxmlValue(stack));
      } else if (VxmlMark.isMatch(stack)) {
        addContent(new VxmlMark(stack));
      } else if (VxmlBOOKMARK.isMatch(stack)) {
        addContent(new VxmlBOOKMARK(stack));
      } else if (VxmlEMPH.isMatch(stack)) {
        addContent(new VxmlEMPH(stack));
      } else if (VxmlSILENCE.isMatch(stack)) {
        addContent(new VxmlSILENCE(stack));
      } else if (VxmlSPEECH.isMatch(stack)) {
        addContent(new VxmlSPEECH(stack));
      } else if (VxmlRESET.isMatch(stack)) {
        addContent(new VxmlRESET(stack));
      } else if (VxmlSPELL.isMatch(stack)) {
        addContent(new VxmlSPELL(stack));
      } else {
        break;
      }
    }
  }
  
  /**
   * Goes through the copy constructor, so the result has deep-copied children.
   */
  public Object clone() {
    return new VxmlSPELL(this);
  }
  
  /**
   * Works whether the target is a Document (root output) or a node inside one, since new nodes
   * must be created by the owning document. Children are appended to the new SPELL element before
   * it is attached to node, so the subtree is complete when it enters the tree.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }
    Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "SPELL");
    rNSContext_.setupNamespace(element);
    int size = content_.size();
    for (int i=0; i<size; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeElement(element);
    }
    node.appendChild(element);
  }
  
  /**
   * Routes through the URL overload so file input is parsed the same way as a URL.
   */
  public void setup(File xmlFile) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(xmlFile.toURL());
  }
  
  /**
   * Each text source is parsed by UJAXP into a DOM document and then handled like the Document
   * overload, whose root element becomes this SPELL; parse failures surface as SAXException.
   */
  public void setup(String xmlString) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(xmlString, 2));
  }
  
  public void setup(URL xmlUrl) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(xmlUrl, 2));
  }
  
  public void setup(InputStream xmlStream) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(xmlStream, 2));
  }
  
  public void setup(InputSource xmlInputSource) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(xmlInputSource, 2));
  }
  
  public void setup(java.io.Reader xmlReader) throws java.io.IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(xmlReader, 2));
  }
  
  /**
   * Builds a new empty document and makes this SPELL its root element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }
  
  /**
   * Replaces all content with a single text child.
   */
  public void setContent(String text) {
    setContent(new RString(text));
  }
  
  public void setContentByString(String text) {
    setContent(new RString(text));
  }
  
////// rNS //////
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }
  
  public final void rSetRNSContext(RNSContext rNSContext) {
    this.rNSContext_ = rNSContext;
  }
  
////// content //////
  public final IVxmlSPELLMixed[] getContent() {
    // Returns a snapshot array: changing the array does not change the content list, but its
    // entries are the live child objects.
    IVxmlSPELLMixed[] element = new IVxmlSPELLMixed[content_.size()];
    return (IVxmlSPELLMixed[])content_.toArray(element);
  }
  
  /**
   * Clears first, so this replaces rather than appends; every child gets this node as its parent.
   */
  public final void setContent(IVxmlSPELLMixed[] content) {
    content_.clear();
    for (int i=0; i<content.length; ++i) {
      addContent(content[i]);
    }
    for (int i=0; i<content.length; ++i) {
      content[i].rSetParentRNode(this);
    }
  }
  
  /**
   * A null argument leaves the list holding one null entry rather than empty, since addContent
   * stores it as given.
   */
  public final void setContent(IVxmlSPELLMixed content) {
    content_.clear();
    addContent(content);
    if (content != null) {
      content.rSetParentRNode(this);
    }
  }
  
  /**
   * Appends in output order and claims the child by setting its parent link; null is stored
   * without a parent update.
   */
  public final void addContent(IVxmlSPELLMixed content) {
    content_.add(content);
    if (content != null) {
      content.rSetParentRNode(this);
    }
  }
  
  public final void addContent(IVxmlSPELLMixed[] content) {
    for (int i=0; i<content.length; ++i) {
      addContent(content[i]);
    }
    for (int i=0; i<content.length; ++i) {
      content[i].rSetParentRNode(this);
    }
  }
  
  public final int sizeContent() {
    return content_.size();
  }
  
  public final IVxmlSPELLMixed getContent(int i) {
    return (IVxmlSPELLMixed)content_.get(i);
  }
  
  /**
   * Replaces by index; the replaced child keeps its old parent link, and an index outside the list
   * throws IndexOutOfBoundsException from the list.
   */
  public final void setContent(int i, IVxmlSPELLMixed content) {
    content_.set(i, content);
    if (content != null) {
      content.rSetParentRNode(this);
    }
  }
  
  public final void addContent(int i, IVxmlSPELLMixed content) {
    content_.add(i, content);
    if (content != null) {
      content.rSetParentRNode(this);
    }
  }
  
  /**
   * Removes by position; the removed child's parent link is left as it was.
   */
  public final void removeContent(int i) {
    content_.remove(i);
  }
  
  /**
   * Removes the first entry equal to content by the list's equals test; nothing happens if none is
   * found.
   */
  public final void removeContent(IVxmlSPELLMixed content) {
    content_.remove(content);
  }
  
  public final void clearContent() {
    content_.clear();
  }
  
////// Output //////
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }
  
  /**
   * Child makeTextAttribute calls run before the start tag is closed, so any child that writes
   * attributes puts them on this element; then children write their content in order and the end
   * tag reuses the same prefix. For example, with a single text child the output is the start tag
   * with namespace mappings, that text, then the end tag.
   */
  public void makeTextElement(StringBuffer buffer) {
    String namespacePrefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    buffer.append("<");
    URelaxer.makeQName(namespacePrefix, "SPELL", buffer);
    rNSContext_.makeNSMappings(buffer);
    int contentSize = content_.size();
    for (int i=0; i<contentSize; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeTextAttribute(buffer);
    }
    buffer.append(">");
    int contentSize2 = content_.size();
    for (int i=0; i<contentSize2; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeTextElement(buffer);
    }
    buffer.append("</");
    URelaxer.makeQName(namespacePrefix, "SPELL", buffer);
    buffer.append(">");
  }
  
  /**
   * Same sequence as the StringBuffer version, streamed; an IOException from the writer stops
   * output partway and leaves an incomplete element already written.
   */
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
    String namespacePrefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.write("<");
    URelaxer.makeQName(namespacePrefix, "SPELL", writer);
    rNSContext_.makeNSMappings(writer);
    int contentSize = content_.size();
    for (int i=0; i<contentSize; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeTextAttribute(writer);
    }
    writer.write(">");
    int contentSize2 = content_.size();
    for (int i=0; i<contentSize2; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeTextElement(writer);
    }
    writer.write("</");
    URelaxer.makeQName(namespacePrefix, "SPELL", writer);
    writer.write(">");
  }
  
  /**
   * PrintWriter variant; PrintWriter methods do not throw, so write errors show only through the
   * writer's own error state.
   */
  public void makeTextElement(java.io.PrintWriter writer) {
    String namespacePrefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.print("<");
    URelaxer.makeQName(namespacePrefix, "SPELL", writer);
    rNSContext_.makeNSMappings(writer);
    int contentSize = content_.size();
    for (int i=0; i<contentSize; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeTextAttribute(writer);
    }
    writer.print(">");
    int contentSize2 = content_.size();
    for (int i=0; i<contentSize2; ++i) {
      IVxmlSPELLMixed object = (IVxmlSPELLMixed)content_.get(i);
      object.makeTextElement(writer);
    }
    writer.print("</");
    URelaxer.makeQName(namespacePrefix, "SPELL", writer);
    writer.print(">");
  }
  
  /**
   * SPELL has no attributes, so when a parent asks its children for attributes this one adds
   * nothing.
   */
  public void makeTextAttribute(StringBuffer buffer){
  }
  
  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException{
  }
  
  public void makeTextAttribute(java.io.PrintWriter writer){
  }
  
////// toString //////
  public String toString() {
    // Any exception while rendering falls back to Object's default string, so toString never
    // throws.
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }
  
////// Visitor //////
  public boolean enter(IRVisitor visitor) {
    // Double dispatch: the visitor's overload for VxmlSPELL decides whether to descend.
    return visitor.enter(this);
  }
  
  public void   leave(IRVisitor visitor) {
    visitor.leave(this);
  }
  
////// Node //////
  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }
  
  public final void   rSetParentRNode(IRNode parentRNode) {
    this.parentRNode_ = parentRNode;
  }
  
  /**
   * Returns a fresh array of the current children for generic tree walks; later list changes do
   * not affect it.
   */
  public IRNode[] rGetRNodes() {
    java.util.List childRNodeList = new java.util.ArrayList();
    childRNodeList.addAll(content_);
    return (IRNode[])childRNodeList.toArray(new IRNode[childRNodeList.size()]);
  }
  
  /**
   * Checks name and namespace first, then greedily consumes child elements with each type's
   * isMatchHungry in the same order as init. The element matches only if the stack ends empty; for
   * example, a SPELL whose children are a Break then an unrecognized element stops at the second
   * and is rejected.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "SPELL")) {
      return false;
    }
    RStack stack = new RStack(element);
    boolean accepted = false;
    while (true) {
      if (VxmlAudio.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlProsody.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlVoice.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlEmotion.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlCONTEXT.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlREGWORD.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlJVOICE.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlPITCH.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlBreak.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlEmphasis.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlPhoneme.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlSayAs.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlParagraph.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlP.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlSentence.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlS.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlLANG.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlPARTOFSP.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlPRON.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlRATE.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlVOLUME.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlEnumerate.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlValue.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlMark.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlBOOKMARK.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlEMPH.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlSILENCE.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlSPEECH.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlRESET.isMatchHungry(stack)) {
        accepted = true;
      } else if (VxmlSPELL.isMatchHungry(stack)) {
        accepted = true;
      } else {
        break;
      }
    }
    if (!stack.isEmptyElement()) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Peeks without popping, so a failed test leaves the stack unchanged for the next candidate;
   * null means no elements remain.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }
  
  /**
   * Pops only on success, letting a parent's validation loop advance one child per match.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    } else if (isMatch(element)){
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }
  
}
