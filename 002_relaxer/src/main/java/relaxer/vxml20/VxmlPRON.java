/*
 * Represents one PRON element of the VXML namespace as an editable tree node: a SYM attribute
 * string plus an ordered list of mixed child nodes (text runs and many other Vxml element types),
 * each linked back to this node as its parent. DOM input, whether a Document, an Element or a
 * file, URL, stream or reader parsed through UJAXP, is turned into this tree by init. init reads
 * SYM and then repeatedly matches the next child against a fixed list of candidate types. The tree
 * can be written back as a DOM element or as XML text to a StringBuffer, Writer or PrintWriter.
 * The static isMatch and isMatchHungry methods let a parent test whether an element has this shape
 * before building it, and consume it when it does.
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

public class VxmlPRON implements Serializable, Cloneable, IRNSContainer, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IRVisitable, IRNode, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {

  /**
   * Namespace context bound to this node and the VXML namespace URI; init declares the element's
   * namespaces into it, and makeElement and the makeTextElement methods read prefixes and mappings
   * back from it.
   */
  private RNSContext	rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");


  //-----------------------------------------------
  // Attribute PRON.SYM
  //-----------------------------------------------
  private String  		SYM_;

  //-----------------------------------------------
  // IVxmlPRONMixed[]	anonymous[0..*]
  //-----------------------------------------------
  private List  	content_ = new ArrayList();

  /**
   * Set by whichever container adds this node through its addContent or setContent methods; it
   * stays null for a root node.
   */
  private IRNode          	parentRNode_;

  public VxmlPRON() {
  }

  /**
   * Builds a deep copy of another node, sharing no child objects (see setup(VxmlPRON)).
   */
  public VxmlPRON(VxmlPRON node) {
    setup(node);
  }

  /**
   * Takes the next element off the caller's stack, so the caller's position advances by one
   * element.
   */
  public VxmlPRON(RStack rStack) {
    setup(rStack);
  }

  /**
   * Only the document's root element is read; anything else in the document is ignored.
   */
  public VxmlPRON(Document document) {
    Element element = document.getDocumentElement();
    setup(element);
  }

  public VxmlPRON(Element element) {
    setup(element);
  }

  /**
   * Parses the file into a DOM first, so parse and I/O failures surface as the declared exceptions
   * before any field is set.
   */
  public VxmlPRON(File file) throws IOException, 
    		SAXException, 
    		ParserConfigurationException {
    setup(file);

  }

  public VxmlPRON(String uri) throws IOException, 
    		SAXException, 
    		ParserConfigurationException {
    setup(uri);

  }

  public VxmlPRON(URL url) throws IOException, 
    		SAXException, 
    		ParserConfigurationException {
    setup(url);

  }

  public VxmlPRON(InputStream inputStream) throws IOException, 
    		SAXException, 
    		ParserConfigurationException {
    setup(inputStream);

  }

  public VxmlPRON(InputSource inputSource) throws IOException, 
    		SAXException, 
    		ParserConfigurationException {
    setup(inputSource);

  }

  public VxmlPRON(Reader reader) throws IOException, 
    		SAXException, 
    		ParserConfigurationException {
    setup(reader);

  }

  /**
   * Copies SYM and then clones each child into this node. Children are re-added through
   * addContent, so every clone's parent becomes this node and not the source node. The namespace
   * context is not copied, so this node keeps its own.
   */
  public void setup(VxmlPRON node) {
    //-----------------------------------------------
    // Attribute PRON.SYM
    //-----------------------------------------------
    setSYM(node.getSYM());

    // Clearing first makes setup replace the content rather than append to it when called on a
    // node that already has children.
    content_.clear();
    for (int i_1 = 0, max_i_1 = node.content_.size(); i_1 < max_i_1; i_1++) {
      addContent((IVxmlPRONMixed)node.getContent(i_1).clone());
    }

  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * popElement removes the element from the caller's stack; its children are then walked by a
   * separate stack created inside init.
   */
  public void setup(RStack rStack) {
    Element child = rStack.popElement();
    init(child);
  }

  /**
   * Fills this node from a DOM element. SYM is replaced, and the content list is rebuilt from the
   * element's children in document order.
   */
  private void init(Element element) {
    RStack rStack = new RStack(element);
    rNSContext_.declareNamespace(element);

    //-----------------------------------------------
    // Attribute PRON.SYM
    //-----------------------------------------------
    SYM_ = URelaxer.getAttributePropertyAsString(element, "SYM");

    //-----------------------------------------------
    // IVxmlPRONMixed[]	anonymous[0..*]
    //-----------------------------------------------
    content_.clear();
    // Each pass tries the candidates in this fixed order, and the first whose isMatch accepts the
    // stack's next item builds itself through its RStack constructor, which consumes that item.
    // When two types would both accept the same item, the earlier one wins, so reordering the
    // branches changes how the input is read.
    while (true) {
      // Text is tested before any element type, so a character run between elements becomes an
      // RString child.
      if (RString.isMatch(rStack)) {
        addContent(new RString(rStack));
      } else if (VxmlAudio.isMatch(rStack)) {
        addContent(new VxmlAudio(rStack));
      } else if (VxmlProsody.isMatch(rStack)) {
        addContent(new VxmlProsody(rStack));
      } else if (VxmlVoice.isMatch(rStack)) {
        addContent(new VxmlVoice(rStack));
      } else if (VxmlEmotion.isMatch(rStack)) {
        addContent(new VxmlEmotion(rStack));
      } else if (VxmlCONTEXT.isMatch(rStack)) {
        addContent(new VxmlCONTEXT(rStack));
      } else if (VxmlREGWORD.isMatch(rStack)) {
        addContent(new VxmlREGWORD(rStack));
      } else if (VxmlJVOICE.isMatch(rStack)) {
        addContent(new VxmlJVOICE(rStack));
      } else if (VxmlPITCH.isMatch(rStack)) {
        addContent(new VxmlPITCH(rStack));
      } else if (VxmlBreak.isMatch(rStack)) {
        addContent(new VxmlBreak(rStack));
      } else if (VxmlEmphasis.isMatch(rStack)) {
        addContent(new VxmlEmphasis(rStack));
      } else if (VxmlPhoneme.isMatch(rStack)) {
        addContent(new VxmlPhoneme(rStack));
      } else if (VxmlSayAs.isMatch(rStack)) {
        addContent(new VxmlSayAs(rStack));
      } else if (VxmlParagraph.isMatch(rStack)) {
        addContent(new VxmlParagraph(rStack));
      } else if (VxmlP.isMatch(rStack)) {
        addContent(new VxmlP(rStack));
      } else if (VxmlSentence.isMatch(rStack)) {
        addContent(new VxmlSentence(rStack));
      } else if (VxmlS.isMatch(rStack)) {
        addContent(new VxmlS(rStack));
      } else if (VxmlLANG.isMatch(rStack)) {
        addContent(new VxmlLANG(rStack));
      } else if (VxmlPARTOFSP.isMatch(rStack)) {
        addContent(new VxmlPARTOFSP(rStack));
      } else if (VxmlRATE.isMatch(rStack)) {
        addContent(new VxmlRATE(rStack));
      } else if (VxmlVOLUME.isMatch(rStack)) {
        addContent(new VxmlVOLUME(rStack));
      } else if (VxmlEnumerate.isMatch(rStack)) {
        addContent(new VxmlEnumerate(rStack));
      } else if (VxmlValue.isMatch(rStack)) {
        addContent(new VxmlValue(rStack));
      } else if (VxmlMark.isMatch(rStack)) {
        addContent(new VxmlMark(rStack));
      } else if (VxmlBOOKMARK.isMatch(rStack)) {
        addContent(new VxmlBOOKMARK(rStack));
      } else if (VxmlEMPH.isMatch(rStack)) {
        addContent(new VxmlEMPH(rStack));
      } else if (VxmlPRON.isMatch(rStack)) {
        // A nested PRON is handled by this same class recursively, with its own init on the child
        // element.
        addContent(new VxmlPRON(rStack));
      } else if (VxmlSPELL.isMatch(rStack)) {
        addContent(new VxmlSPELL(rStack));
      } else if (VxmlSILENCE.isMatch(rStack)) {
        addContent(new VxmlSILENCE(rStack));
      } else if (VxmlSPEECH.isMatch(rStack)) {
        addContent(new VxmlSPEECH(rStack));
      } else if (VxmlRESET.isMatch(rStack)) {
        addContent(new VxmlRESET(rStack));
      } else {
        // Parsing stops at the first child no candidate accepts; that child and any after it are
        // left unread and not reported.
        break;
      }
    }

  }

  /**
   * Returns a deep copy through the copy constructor, which is what setup(VxmlPRON) relies on when
   * it clones children.
   */
  public Object clone() {
    return new VxmlPRON(this);
  }

  /**
   * Builds this node as a DOM element and appends it to node. The owning Document is taken from
   * node itself when node is a Document, and otherwise from its owner document, so the element
   * belongs to the same tree it is appended to.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document) {
      document	= (Document)node;
    } else {
      document	= node.getOwnerDocument();
    }

    // The element is created namespace-qualified, and setupNamespace then applies this node's
    // namespace context to it.
    Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "PRON");
    rNSContext_.setupNamespace(element);

    //-----------------------------------------------
    // Attribute PRON.SYM
    //-----------------------------------------------
    if (SYM_ != null) {
      // SYM is written only when it is non-null, so a null SYM gives an element with no SYM
      // attribute.
      URelaxer.setAttributePropertyByString(element, "SYM", SYM_);
    }

    //-----------------------------------------------
    // IVxmlPRONMixed[]	anonymous[0..*]
    //-----------------------------------------------
    for (int i = 0, max_i = content_.size(); i < max_i; i++) {
      IVxmlPRONMixed c_i = (IVxmlPRONMixed)content_.get(i);
      // Each child appends its own DOM form under the new element, in list order, which keeps the
      // mixed text and element order intact.
      c_i.makeElement(element);
    }

    // The element is attached only after its attribute and children are complete.
    node.appendChild(element);
  }

  public void setup(File file) throws IOException,
    		SAXException,
    		ParserConfigurationException {
    // The file is turned into a URL and parsed through the URL path.
    setup(file.toURL());
  }

  public void setup(String uri) throws IOException,
    		SAXException,
    		ParserConfigurationException {
    // The parsed document's root element becomes this node, replacing SYM and all content.
    Document document = UJAXP.getDocument(uri, 2);
    setup(document);
  }

  public void setup(URL url) throws IOException,
    		SAXException,
    		ParserConfigurationException {
    Document document = UJAXP.getDocument(url, 2);
    setup(document);
  }

  public void setup(InputStream inputStream) throws IOException,
    		SAXException,
    		ParserConfigurationException {
    Document document = UJAXP.getDocument(inputStream, 2);
    setup(document);
  }

  public void setup(InputSource inputSource) throws IOException,
    		SAXException,
    		ParserConfigurationException {
    Document document = UJAXP.getDocument(inputSource, 2);
    setup(document);
  }

  public void setup(Reader reader) throws IOException,
    		SAXException,
    		ParserConfigurationException {
    Document document = UJAXP.getDocument(reader, 2);
    setup(document);
  }

  /**
   * Creates an empty document and makes this node its root element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * Replaces all content with a single text child; setContentByString does exactly the same.
   */
  public void setContent(String cdata) {
    setContent(new RString(cdata));
  }

  public void setContentByString(String cdata) {
    setContent(new RString(cdata));
  }

  /**
   * rSetRNSContext swaps the context object, which changes the prefixes and namespace mappings the
   * output methods produce afterwards.
   */
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  public final void rSetRNSContext(RNSContext rNSContext) {
    this.rNSContext_ = rNSContext;
  }

  public final String getSYM() {
    return SYM_;
  }

  public final void setSYM(String SYM) {
    this.SYM_ = SYM;
  }

  /**
   * Returns a new array snapshot; changing its slots does not change this node's list, but the
   * child objects themselves are shared.
   */
  public final IVxmlPRONMixed[] getContent() {
    IVxmlPRONMixed[] array = new IVxmlPRONMixed[content_.size()];
    return (IVxmlPRONMixed[])content_.toArray(array);
  }

  /**
   * Replaces all content with the array's items in order and points each item's parent at this
   * node.
   */
  public final void setContent(IVxmlPRONMixed[] array) {
    content_.clear();
    for (int i = 0, max = array.length; i < max; i++) {
      addContent(array[i]);
    }

    for (int i = 0, max = array.length; i < max; i++) {
      array[i].rSetParentRNode(this);
    }
  }

  /**
   * A null value is stored as the only entry, and no parent link is made for it.
   */
  public final void setContent(IVxmlPRONMixed value) {
    content_.clear();
    addContent(value);

    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  /**
   * Appends at the end; null is accepted and stored, and only the parent link is skipped for it.
   */
  public final void addContent(IVxmlPRONMixed value) {
    content_.add(value);

    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  /**
   * Appends the array's items after the existing content, keeping their order.
   */
  public final void addContent(IVxmlPRONMixed[] array) {
    for (int i = 0, max = array.length; i < max; i++) {
      addContent(array[i]);
    }

    for (int i = 0, max = array.length; i < max; i++) {
      array[i].rSetParentRNode(this);
    }
  }

  public final int sizeContent() {
    return content_.size();
  }

  public final IVxmlPRONMixed getContent(int i) {
    return (IVxmlPRONMixed)content_.get(i);
  }

  /**
   * List.set throws IndexOutOfBoundsException unless 0 <= i < sizeContent(), and it replaces the
   * child at that position.
   */
  public final void setContent(int i, IVxmlPRONMixed value) {
    content_.set(i, value);

    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  /**
   * Inserts before position i; i may equal sizeContent() to append, and any larger value throws
   * IndexOutOfBoundsException.
   */
  public final void addContent(int i, IVxmlPRONMixed value) {
    content_.add(i, value);

    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  /**
   * Removes by position, or by value for the first entry equal to the argument; the removed
   * child's parent link is left unchanged.
   */
  public final void removeContent(int i) {
    content_.remove(i);
  }

  public final void removeContent(IVxmlPRONMixed value) {
    content_.remove(value);
  }

  public final void clearContent() {
    content_.clear();
  }

  /**
   * Serializes this node as XML text into a fresh buffer through makeTextElement.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Writes the start tag with the prefix mapped to the VXML namespace, then the namespace
   * mappings, SYM and any attributes the children add, then the children's text, then the end tag
   * with the same prefix.
   */
  public void makeTextElement(StringBuffer buffer) {
    // The prefix is looked up once and reused for both tags so that the start and end tags always
    // agree.
    String PREFIX_	= rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    buffer.append("<");
    URelaxer.makeQName(PREFIX_, "PRON", buffer);
    rNSContext_.makeNSMappings(buffer);
    //-----------------------------------------------
    // Attribute PRON.SYM
    //-----------------------------------------------
    if (SYM_ != null) {
      buffer.append(" ");
      buffer.append("SYM");
      buffer.append("=");
      buffer.append("\"");
      // The SYM value is passed through escapeAttrQuot because it is enclosed in double quotes.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSYM())));
      buffer.append("\"");
    }

    //-----------------------------------------------
    // IVxmlPRONMixed[]	anonymous[0..*]
    //-----------------------------------------------
    for (int i = 0, max = content_.size(); i < max; i++) {
      IVxmlPRONMixed content_i = (IVxmlPRONMixed)content_.get(i);
      // Every child is asked for attributes before the start tag is closed, so whatever a child's
      // makeTextAttribute writes lands inside this element's start tag. This class's own
      // makeTextAttribute writes nothing, so a nested PRON adds no attribute here.
      content_i.makeTextAttribute(buffer);
    }

    // The start tag is always closed with a separate end tag, even when content is empty, so
    // output is never self-closing.
    buffer.append(">");

    for (int i = 0, max = content_.size(); i < max; i++) {
      IVxmlPRONMixed content_i = (IVxmlPRONMixed)content_.get(i);
      content_i.makeTextElement(buffer);
    }

    buffer.append("</");
    URelaxer.makeQName(PREFIX_, "PRON", buffer);
    buffer.append(">");
  }

  /**
   * Same output as the StringBuffer version, streamed to a Writer, and any IOException from the
   * writer passes to the caller.
   */
  public void makeTextElement(Writer writer) throws IOException {
    String PREFIX_	= rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.write("<");
    URelaxer.makeQName(PREFIX_, "PRON", writer);
    rNSContext_.makeNSMappings(writer);
    //-----------------------------------------------
    // Attribute PRON.SYM
    //-----------------------------------------------
    if (SYM_ != null) {
      writer.write(" ");
      writer.write("SYM");
      writer.write("=");
      writer.write("\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSYM())));
      writer.write("\"");
    }

    //-----------------------------------------------
    // IVxmlPRONMixed[]	anonymous[0..*]
    //-----------------------------------------------
    for (int i = 0, max = content_.size(); i < max; i++) {
      IVxmlPRONMixed content_i = (IVxmlPRONMixed)content_.get(i);
      content_i.makeTextAttribute(writer);
    }

    writer.write(">");

    for (int i = 0, max = content_.size(); i < max; i++) {
      IVxmlPRONMixed content_i = (IVxmlPRONMixed)content_.get(i);
      content_i.makeTextElement(writer);
    }

    writer.write("</");
    URelaxer.makeQName(PREFIX_, "PRON", writer);
    writer.write(">");
  }

  /**
   * Same output again for a PrintWriter; PrintWriter does not throw, so write failures are not
   * reported here.
   */
  public void makeTextElement(PrintWriter writer) {
    String PREFIX_	= rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.print("<");
    URelaxer.makeQName(PREFIX_, "PRON", writer);
    rNSContext_.makeNSMappings(writer);
    //-----------------------------------------------
    // Attribute PRON.SYM
    //-----------------------------------------------
    if (SYM_ != null) {
      writer.print(" ");
      writer.print("SYM");
      writer.print("=");
      writer.print("\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSYM())));
      writer.print("\"");
    }

    //-----------------------------------------------
    // IVxmlPRONMixed[]	anonymous[0..*]
    //-----------------------------------------------
    for (int i = 0, max = content_.size(); i < max; i++) {
      IVxmlPRONMixed content_i = (IVxmlPRONMixed)content_.get(i);
      content_i.makeTextAttribute(writer);
    }

    writer.print(">");

    for (int i = 0, max = content_.size(); i < max; i++) {
      IVxmlPRONMixed content_i = (IVxmlPRONMixed)content_.get(i);
      content_i.makeTextElement(writer);
    }

    writer.print("</");
    URelaxer.makeQName(PREFIX_, "PRON", writer);
    writer.print(">");
  }

  /**
   * Writes nothing, so when a parent calls it on this node, no attribute is added to the parent's
   * start tag.
   */
  public void makeTextAttribute(StringBuffer buffer) {
    //-----------------------------------------------
    // empty(internal use)
    //-----------------------------------------------
  }

  public void makeTextAttribute(Writer writer) throws IOException {
    //-----------------------------------------------
    // empty(internal use)
    //-----------------------------------------------
  }

  public void makeTextAttribute(PrintWriter writer) {
    //-----------------------------------------------
    // empty(internal use)
    //-----------------------------------------------
  }

  public String getSYMAsString() {
    return URelaxer.getString(getSYM());
  }

  public void setSYMByString(String attributePropertyAsString) {
    setSYM(attributePropertyAsString);
  }

  /**
   * Returns the XML text form; if serialization throws for any reason, it falls back to the
   * default Object identity string so toString itself does not fail.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception exception) {
      return super.toString();
    }
  }

  /**
   * Part of the visitor's double dispatch: the visitor's overload for this type runs, and its
   * boolean result is returned unchanged.
   */
  public boolean enter(IRVisitor rVisitor) {
    return rVisitor.enter(this);
  }

  public void leave(IRVisitor rVisitor) {
    rVisitor.leave(this);
  }

  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parentRNode) {
    this.parentRNode_ = parentRNode;
  }

  /**
   * Returns the direct children as a new array, in content order, for traversal; nested
   * descendants are not included.
   */
  public IRNode[] rGetRNodes() {
    List list = new ArrayList();
    list.addAll(content_);
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }

  /**
   * Tests without building anything whether element is a PRON in the VXML namespace whose children
   * all fit the allowed child types.
   */
  public static boolean isMatch(Element element) {
    // The name and namespace check comes first, so an element of any other kind is rejected
    // without walking its children.
    if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "PRON")) {
      return false;
    }

    // A private stack over element's children, so the matching below never moves the caller's
    // position.
    RStack rStack = new RStack(element);

    //-----------------------------------------------
    // IVxmlPRONMixed[]	anonymous[0..*]
    //-----------------------------------------------
    while (true) {
      // Each hungry test pops the child it accepts; the empty branches simply loop again, and the
      // loop ends at the first child nothing accepts.
      if (VxmlAudio.isMatchHungry(rStack)) {
      } else if (VxmlProsody.isMatchHungry(rStack)) {
      } else if (VxmlVoice.isMatchHungry(rStack)) {
      } else if (VxmlEmotion.isMatchHungry(rStack)) {
      } else if (VxmlCONTEXT.isMatchHungry(rStack)) {
      } else if (VxmlREGWORD.isMatchHungry(rStack)) {
      } else if (VxmlJVOICE.isMatchHungry(rStack)) {
      } else if (VxmlPITCH.isMatchHungry(rStack)) {
      } else if (VxmlBreak.isMatchHungry(rStack)) {
      } else if (VxmlEmphasis.isMatchHungry(rStack)) {
      } else if (VxmlPhoneme.isMatchHungry(rStack)) {
      } else if (VxmlSayAs.isMatchHungry(rStack)) {
      } else if (VxmlParagraph.isMatchHungry(rStack)) {
      } else if (VxmlP.isMatchHungry(rStack)) {
      } else if (VxmlSentence.isMatchHungry(rStack)) {
      } else if (VxmlS.isMatchHungry(rStack)) {
      } else if (VxmlLANG.isMatchHungry(rStack)) {
      } else if (VxmlPARTOFSP.isMatchHungry(rStack)) {
      } else if (VxmlRATE.isMatchHungry(rStack)) {
      } else if (VxmlVOLUME.isMatchHungry(rStack)) {
      } else if (VxmlEnumerate.isMatchHungry(rStack)) {
      } else if (VxmlValue.isMatchHungry(rStack)) {
      } else if (VxmlMark.isMatchHungry(rStack)) {
      } else if (VxmlBOOKMARK.isMatchHungry(rStack)) {
      } else if (VxmlEMPH.isMatchHungry(rStack)) {
      } else if (VxmlPRON.isMatchHungry(rStack)) {
      } else if (VxmlSPELL.isMatchHungry(rStack)) {
      } else if (VxmlSILENCE.isMatchHungry(rStack)) {
      } else if (VxmlSPEECH.isMatchHungry(rStack)) {
      } else if (VxmlRESET.isMatchHungry(rStack)) {
      } else {
        break;
      }
    }

    // If anything is left on the stack, some child did not fit, so the element as a whole is
    // rejected.
    if (!rStack.isEmptyElement()) {
      return false;
    }

    return true;
  }

  /**
   * Checks the stack's next element without consuming it, and returns false when no element is
   * next.
   */
  public static boolean isMatch(RStack rStack) {
    Element element = rStack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * Like isMatch, but pops the element on success, so a caller's loop moves past it; on failure
   * the stack is left untouched.
   */
  public static boolean isMatchHungry(RStack rStack) {
    Element element = rStack.peekElement();
    if (element == null) {
      return false;
    }
    if ((isMatch(element))) {
      rStack.popElement();
      return true;
    } else {
      return false;
    }
  }


}
