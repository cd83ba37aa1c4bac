/*
 * Holds one LANG element of the VXML namespace as a Java object: an optional ISO639 attribute
 * string plus an ordered list of mixed child nodes, each typed as IVxmlLANGMixed. The setup
 * overloads turn a file, URL, stream, reader, DOM document, element or RStack into a DOM element,
 * and init walks that element's children, trying a fixed list of child types and building one
 * object per match. makeElement rebuilds a DOM subtree, and the makeTextElement overloads write
 * the same markup as text, both visiting content_ in list order. The static isMatch and
 * isMatchHungry let an enclosing parser test whether the next element on its RStack is an
 * acceptable LANG before constructing one.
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

/**
 * The long interface list lets a LANG object be passed wherever any of these mixed-content types
 * is expected, such as the content lists of other element classes. Implementing IVxmlLANGMixed
 * also lets a LANG nest inside another LANG, which init below relies on when it adds a nested
 * VxmlLANG to content_.
 */
public class VxmlLANG
implements Serializable, Cloneable, IRNSContainer, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IRVisitable, IRNode, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
    
    /**
     * Namespace context bound to this object and the VXML namespace URI. init records the source
     * element's declarations here, and makeElement and the makeTextElement overloads read it back
     * for the element's prefix and namespace mappings.
     */
    private RNSContext              rNSContext_     = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * Value of the ISO639 attribute; a null value makes every writer leave the attribute out.
     */
    private String                  iSO639_;
    /**
     * Untyped list of children in document order; every read casts an entry to IVxmlLANGMixed, so
     * only objects of that type should be stored here.
     */
    private List                    content_        = new ArrayList();
    /**
     * Parent node in the tree; stays null until rSetParentRNode is called, which the add and set
     * methods of a containing object do.
     */
    private IRNode                  parentRNode_;
    
    /**
     * Leaves ISO639 null and the content empty; fill it through the setters or a setup overload.
     */
    public                       VxmlLANG()   {                                                                                              }
    /**
     * Copy constructor: goes through setup(VxmlLANG), which clones each child rather than sharing
     * it with the source.
     */
    public                       VxmlLANG(VxmlLANG lANG)      { setup(lANG);                                                                       }
    /**
     * Consumes the next element from the caller's stack, as init does for a nested LANG after
     * isMatch has accepted it.
     */
    public                       VxmlLANG(RStack stack)                                                                             { setup(stack);     }
    public                       VxmlLANG(Document document)                                                                        { setup(document);   }
    public                       VxmlLANG(Element element)                                                                          { setup(element);    }
    /**
     * The File, String, URL, InputStream, InputSource and Reader constructors parse their input
     * into a DOM document and read its root element; parse and I/O failures propagate as the
     * declared exceptions.
     */
    public                       VxmlLANG(File file)      throws IOException, SAXException, ParserConfigurationException            { setup(file);       }
    public                       VxmlLANG(String uri)     throws IOException, SAXException, ParserConfigurationException            { setup(uri);        }
    public                       VxmlLANG(URL  url)       throws IOException, SAXException, ParserConfigurationException            { setup(url);        }
    public                       VxmlLANG(InputStream is) throws IOException, SAXException, ParserConfigurationException            { setup(is);         }
    public                       VxmlLANG(InputSource is) throws IOException, SAXException, ParserConfigurationException            { setup(is);         }
    public                       VxmlLANG(Reader reader)  throws IOException, SAXException, ParserConfigurationException            { setup(reader);     }
    /**
     * Copies another LANG into this one: the ISO639 string reference is reused (strings are
     * immutable), existing children are cleared, and each source child is cloned and added through
     * addContent, so each clone's parent becomes this object. The namespace context and the parent
     * reference are not copied; this object keeps its own.
     */
    public        void           setup(VxmlLANG lANG) {
                                     setISO639(lANG.getISO639());
                                     // Clearing first means calling setup on a populated object
                                     // replaces its children instead of appending to them.
                                     content_.clear();
                                     for (int i = 0, size = lANG.content_.size(); i < size; i++) {
                                         addContent((IVxmlLANGMixed)lANG.getContent(i).clone());
                                     }
    }
    /**
     * Reads the document's root element; init does not check the element's name, so callers can
     * use isMatch first when the root may not be a LANG.
     */
    public        void           setup(Document document) {
                                     setup(document.getDocumentElement());
    }
    public        void           setup(Element element) {
                                     init(element);
    }
    /**
     * Pops this element off the caller's stack, moving the caller past it, while init reads its
     * children from a stack of its own.
     */
    public        void           setup(RStack stack) {
                                     init(stack.popElement());
    }
    /**
     * Reads one element: records its namespace declarations, copies the ISO639 attribute, then
     * builds a fresh RStack from the element and repeatedly tries the candidate child types in the
     * order listed. The first type whose isMatch accepts the top of the stack is constructed from
     * the stack and added, and the scan restarts from the first candidate; when a full pass finds
     * no match the loop stops.
     */
    private       void           init(Element element) {
                                     // This local stack is separate from any stack a caller passed
                                     // to setup(RStack), which has already popped this element
                                     // from its own.
                                     RStack stack = new RStack(element);
                                     // Stores the element's namespace declarations in this
                                     // object's context, which the DOM and text writers consult
                                     // later.
                                     rNSContext_.declareNamespace(element);
                                     // Overwrites any earlier value, so re-running setup on an
                                     // object never keeps a previous ISO639.
                                     iSO639_ = URelaxer.getAttributePropertyAsString(element, "ISO639");
                                     // Cleared before the scan so a reused object ends up holding
                                     // only this element's children.
                                     content_.clear();
                                     while (true) {
                                         // RString is tried before every element type, so it wins
                                         // whenever it and another candidate would both accept the
                                         // top of the stack.
                                         if (RString.isMatch(stack)) {
                                             addContent(new RString(stack));
                                             continue;
                                         }
                                         // The remaining candidates follow in a fixed order; order
                                         // only decides the outcome when two types accept the same
                                         // item, in which case the earlier one in this list wins.
                                         if (VxmlAudio.isMatch(stack)) {
                                             addContent(new VxmlAudio(stack));
                                             continue;
                                         }
                                         if (VxmlProsody.isMatch(stack)) {
                                             addContent(new VxmlProsody(stack));
                                             continue;
                                         }
                                         if (VxmlVoice.isMatch(stack)) {
                                             addContent(new VxmlVoice(stack));
                                             continue;
                                         }
                                         if (VxmlEmotion.isMatch(stack)) {
                                             addContent(new VxmlEmotion(stack));
                                             continue;
                                         }
                                         if (VxmlCONTEXT.isMatch(stack)) {
                                             addContent(new VxmlCONTEXT(stack));
                                             continue;
                                         }
                                         if (VxmlREGWORD.isMatch(stack)) {
                                             addContent(new VxmlREGWORD(stack));
                                             continue;
                                         }
                                         if (VxmlJVOICE.isMatch(stack)) {
                                             addContent(new VxmlJVOICE(stack));
                                             continue;
                                         }
                                         if (VxmlPITCH.isMatch(stack)) {
                                             addContent(new VxmlPITCH(stack));
                                             continue;
                                         }
                                         if (VxmlBreak.isMatch(stack)) {
                                             addContent(new VxmlBreak(stack));
                                             continue;
                                         }
                                         if (VxmlEmphasis.isMatch(stack)) {
                                             addContent(new VxmlEmphasis(stack));
                                             continue;
                                         }
                                         if (VxmlPhoneme.isMatch(stack)) {
                                             addContent(new VxmlPhoneme(stack));
                                             continue;
                                         }
                                         if (VxmlSayAs.isMatch(stack)) {
                                             addContent(new VxmlSayAs(stack));
                                             continue;
                                         }
                                         if (VxmlParagraph.isMatch(stack)) {
                                             addContent(new VxmlParagraph(stack));
                                             continue;
                                         }
                                         if (VxmlP.isMatch(stack)) {
                                             addContent(new VxmlP(stack));
                                             continue;
                                         }
                                         if (VxmlSentence.isMatch(stack)) {
                                             addContent(new VxmlSentence(stack));
                                             continue;
                                         }
                                         if (VxmlS.isMatch(stack)) {
                                             addContent(new VxmlS(stack));
                                             continue;
                                         }
                                         if (VxmlPARTOFSP.isMatch(stack)) {
                                             addContent(new VxmlPARTOFSP(stack));
                                             continue;
                                         }
                                         if (VxmlPRON.isMatch(stack)) {
                                             addContent(new VxmlPRON(stack));
                                             continue;
                                         }
                                         if (VxmlRATE.isMatch(stack)) {
                                             addContent(new VxmlRATE(stack));
                                             continue;
                                         }
                                         if (VxmlVOLUME.isMatch(stack)) {
                                             addContent(new VxmlVOLUME(stack));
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
                                         if (VxmlMark.isMatch(stack)) {
                                             addContent(new VxmlMark(stack));
                                             continue;
                                         }
                                         if (VxmlBOOKMARK.isMatch(stack)) {
                                             addContent(new VxmlBOOKMARK(stack));
                                             continue;
                                         }
                                         if (VxmlEMPH.isMatch(stack)) {
                                             addContent(new VxmlEMPH(stack));
                                             continue;
                                         }
                                         // A nested LANG is handled by recursion: isMatch checks
                                         // its whole subtree, and the stack constructor builds it
                                         // through setup(RStack) and init before this loop
                                         // continues with the next sibling.
                                         if (VxmlLANG.isMatch(stack)) {
                                             addContent(new VxmlLANG(stack));
                                             continue;
                                         }
                                         if (VxmlSPELL.isMatch(stack)) {
                                             addContent(new VxmlSPELL(stack));
                                             continue;
                                         }
                                         if (VxmlSILENCE.isMatch(stack)) {
                                             addContent(new VxmlSILENCE(stack));
                                             continue;
                                         }
                                         if (VxmlSPEECH.isMatch(stack)) {
                                             addContent(new VxmlSPEECH(stack));
                                             continue;
                                         }
                                         if (VxmlRESET.isMatch(stack)) {
                                             addContent(new VxmlRESET(stack));
                                             continue;
                                         }
                                         // Reached on the first pass where no candidate accepts
                                         // the top of the stack; anything still on the stack at
                                         // that point is not examined.
                                         break;
                                     }
    }
    /**
     * Deep copy through the copy constructor: children are cloned one by one, and the copy has no
     * parent until something adds it.
     */
    public        Object         clone() {
                                     return new VxmlLANG(this);
    }
    /**
     * Appends a new LANG element to node. A Document node is used directly as the owner; any other
     * node supplies its owner document. The element is created in the VXML namespace, gets its
     * namespace declarations from rNSContext_ and the ISO639 attribute when non-null, then each
     * child appends its own markup under it in list order.
     */
    public        void           makeElement(Node node)      {
                                     Document document;
                                     if (node instanceof Document) {
                                         document = (Document)node;
                                     } else {
                                         document = node.getOwnerDocument();
                                     }
                                     Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "LANG");
                                     rNSContext_.setupNamespace(element);
                                     // A null ISO639 omits the attribute rather than writing an
                                     // empty one.
                                     if (iSO639_ != null) {
                                         URelaxer.setAttributePropertyByString(element, "ISO639", iSO639_);
                                     }
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeElement(element);
                                     }
                                     // The new element is attached only after its attribute and
                                     // all children have been built under it.
                                     node.appendChild(element);
    }
    /**
     * Converts the file to a URL and reuses the URL overload.
     */
    public        void           setup(File file) throws IOException, SAXException, ParserConfigurationException {
                                     setup(file.toURL());
    }
    public        void           setup(String uri) throws IOException, SAXException, ParserConfigurationException {
                                     setup(UJAXP.getDocument(uri, 2));
    }
    /**
     * Each of these input overloads parses through UJAXP.getDocument with the same second argument
     * and then reads the root element via setup(Document).
     */
    public        void           setup(URL url)          throws IOException, SAXException, ParserConfigurationException {
                                     setup(UJAXP.getDocument(url, 2));
    }
    public        void           setup(InputStream is)   throws IOException, SAXException, ParserConfigurationException {
                                     setup(UJAXP.getDocument(is, 2));
    }
    public        void           setup(InputSource is)   throws IOException, SAXException, ParserConfigurationException {
                                     setup(UJAXP.getDocument(is, 2));
    }
    public        void           setup(Reader reader)    throws IOException, SAXException, ParserConfigurationException {
                                     setup(UJAXP.getDocument(reader, 2));
    }
    /**
     * Builds a new DOM document whose root is this LANG element; each call produces an independent
     * document.
     */
    public        Document       makeDocument() throws ParserConfigurationException {
                                     Document document = UJAXP.makeDocument();
                                     makeElement(document);
                                     return document;
    }
    /**
     * Replaces all children with a single RString holding value; setContentByString below does
     * exactly the same.
     */
    public        void           setContent(String value) {
                                     setContent(new RString(value));
    }
    public        void           setContentByString(String content) {
                                     setContent(new RString(content));
    }
    public final  RNSContext     rGetRNSContext() {
                                     return rNSContext_;
    }
    /**
     * Swaps the namespace context; later calls to makeElement or makeTextElement use the new one
     * for prefixes and mappings.
     */
    public final  void           rSetRNSContext(RNSContext value) {
                                     rNSContext_ = value;
    }
    public final  String              getISO639() {
                                     return iSO639_;
    }
    public final  void                setISO639(String value) {
                                     iSO639_ = value;
    }
    /**
     * Returns a new array snapshot of the children; changing the array does not change content_,
     * though the child objects themselves are shared.
     */
    public final  IVxmlLANGMixed[]    getContent() {
                                     IVxmlLANGMixed[] result = new IVxmlLANGMixed[content_.size()];
                                     return (IVxmlLANGMixed[])content_.toArray(result);
    }
    /**
     * Replaces all children with the array's elements in array order, each getting this object as
     * parent. A null array throws NullPointerException at values.length after the list has already
     * been cleared.
     */
    public final  void                setContent(IVxmlLANGMixed[] values) {
                                     content_.clear();
                                     for (int i = 0; i < values.length; i++) {
                                         addContent(values[i]);
                                     }
                                     for (int i = 0; i < values.length; i++) {
                                         values[i].rSetParentRNode(this);
                                     }
    }
    /**
     * Leaves exactly one entry; a null value is stored as a single null entry and no parent is
     * set.
     */
    public final  void                setContent(IVxmlLANGMixed value) {
                                     content_.clear();
                                     addContent(value);
                                     if (value != null) {
                                         value.rSetParentRNode(this);
                                     }
    }
    /**
     * Appends at the end. Null is stored too, but only a non-null child gets its parent set; a
     * child held by another parent is re-pointed here without being removed from that parent's
     * list.
     */
    public final  void                addContent(IVxmlLANGMixed value) {
                                     content_.add(value);
                                     if (value != null) {
                                         value.rSetParentRNode(this);
                                     }
    }
    /**
     * Appends each array element after the existing children, keeping array order.
     */
    public final  void                addContent(IVxmlLANGMixed[] values) {
                                     for (int i = 0; i < values.length; i++) {
                                         addContent(values[i]);
                                     }
                                     for (int i = 0; i < values.length; i++) {
                                         values[i].rSetParentRNode(this);
                                     }
    }
    public final  int                 sizeContent() {
                                     return content_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for i outside 0 to size minus 1, as List.get does.
     */
    public final  IVxmlLANGMixed      getContent(int i) {
                                     return (IVxmlLANGMixed)content_.get(i);
    }
    /**
     * Replaces an existing entry, so i must satisfy 0 <= i < size; the replaced child keeps its
     * old parent reference.
     */
    public final  void                setContent(int i, IVxmlLANGMixed value) {
                                     content_.set(i, value);
                                     if (value != null) {
                                         value.rSetParentRNode(this);
                                     }
    }
    /**
     * Inserts at i and shifts later entries right; i may equal size, which appends.
     */
    public final  void                addContent(int i, IVxmlLANGMixed value) {
                                     content_.add(i, value);
                                     if (value != null) {
                                         value.rSetParentRNode(this);
                                     }
    }
    /**
     * Removes by index; the removed child's parent reference is left unchanged.
     */
    public final  void                removeContent(int i) {
                                     content_.remove(i);
    }
    /**
     * Removes the first entry equal to value by equals; does nothing when no entry matches.
     */
    public final  void                removeContent(IVxmlLANGMixed value) {
                                     content_.remove(value);
    }
    public final  void                clearContent() {
                                     content_.clear();
    }
    /**
     * Serializes this element and its subtree into a new string through the StringBuffer writer;
     * no XML declaration is written here.
     */
    public        String              makeTextDocument() {
                                     StringBuffer sb = new StringBuffer();
                                     makeTextElement(sb);
                                     return new String(sb);
    }
    /**
     * Writes the start tag using the prefix rNSContext_ maps to the VXML URI, then the namespace
     * mappings, then the ISO639 attribute when non-null, escaped with escapeAttrQuot inside double
     * quotes. Children then get two passes: one before the tag is closed for attributes, one after
     * it for their markup, and the end tag repeats the same prefix.
     */
    public        void                makeTextElement(StringBuffer sb) {
                                     String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
                                     sb.append("<");
                                     URelaxer.makeQName(prefix, "LANG", sb);
                                     rNSContext_.makeNSMappings(sb);
                                     if (iSO639_ != null) {
                                         sb.append(" ");
                                         sb.append("ISO639");
                                         sb.append("=");
                                         sb.append("\"");
                                         sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getISO639())));
                                         sb.append("\"");
                                     }
                                     // Attribute pass: runs before the closing '>' so any child
                                     // that writes attributes adds them to this start tag; a
                                     // nested LANG writes nothing here, since its
                                     // makeTextAttribute methods are empty.
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeTextAttribute(sb);
                                     }
                                     sb.append(">");
                                     // Content pass: each child writes its full markup between the
                                     // tags, in list order.
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeTextElement(sb);
                                     }
                                     sb.append("</");
                                     URelaxer.makeQName(prefix, "LANG", sb);
                                     sb.append(">");
    }
    /**
     * Same output as the StringBuffer version, sent to a Writer; an IOException from the writer
     * propagates and can leave partial markup already written.
     */
    public        void                makeTextElement(Writer w) throws IOException {
                                     String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
                                     w.write("<");
                                     URelaxer.makeQName(prefix, "LANG", w);
                                     rNSContext_.makeNSMappings(w);
                                     if (iSO639_ != null) {
                                         w.write(" ");
                                         w.write("ISO639");
                                         w.write("=");
                                         w.write("\"");
                                         w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getISO639())));
                                         w.write("\"");
                                     }
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeTextAttribute(w);
                                     }
                                     w.write(">");
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeTextElement(w);
                                     }
                                     w.write("</");
                                     URelaxer.makeQName(prefix, "LANG", w);
                                     w.write(">");
    }
    /**
     * Same output again for a PrintWriter, which does not throw IOException but records errors
     * that checkError reports.
     */
    public        void                makeTextElement(PrintWriter pw) {
                                     String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
                                     pw.print("<");
                                     URelaxer.makeQName(prefix, "LANG", pw);
                                     rNSContext_.makeNSMappings(pw);
                                     if (iSO639_ != null) {
                                         pw.print(" ");
                                         pw.print("ISO639");
                                         pw.print("=");
                                         pw.print("\"");
                                         pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getISO639())));
                                         pw.print("\"");
                                     }
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeTextAttribute(pw);
                                     }
                                     pw.print(">");
                                     for (int i = 0, size = content_.size(); i < size; i++) {
                                         ((IVxmlLANGMixed)content_.get(i)).makeTextElement(pw);
                                     }
                                     pw.print("</");
                                     URelaxer.makeQName(prefix, "LANG", pw);
                                     pw.print(">");
    }
    /**
     * Empty because a LANG adds no attributes to its parent's start tag; its own ISO639 attribute
     * is written inside its own start tag.
     */
    public        void                makeTextAttribute(StringBuffer sb) {
    }
    public        void                makeTextAttribute(Writer w) throws IOException {
    }
    public        void                makeTextAttribute(PrintWriter pw) {
    }
    /**
     * Unlike getISO639, passes the value through URelaxer.getString before returning it.
     */
    public        String         getISO639AsString() {
                                     return URelaxer.getString(getISO639());
    }
    public        void           setISO639ByString(String iSO639) {
                                     setISO639(iSO639);
    }
    /**
     * Returns the serialized markup; if serialization throws any exception, falls back to Object's
     * default class-name-and-hash form.
     */
    public        String         toString() {
                                     try {
                                         return makeTextDocument();
                                     } catch(Exception e) {
                                         return super.toString();
                                     }
    }
    /**
     * Visitor double dispatch: the visitor's LANG-specific enter runs and its boolean result goes
     * back to whatever drives the traversal.
     */
    public        boolean        enter(IRVisitor visitor) {
                                     return visitor.enter(this);
    }
    /**
     * Counterpart of enter, calling the visitor's LANG-specific leave.
     */
    public        void           leave(IRVisitor visitor) {
                                     visitor.leave(this);
    }
    public final  IRNode         rGetParentRNode() {
                                     return parentRNode_;
    }
    public final  void           rSetParentRNode(IRNode value) {
                                     parentRNode_ = value;
    }
    /**
     * Copies content_ into a new IRNode array for generic traversal; each entry must also be an
     * IRNode or toArray throws ArrayStoreException, and null entries are copied as null.
     */
    public        IRNode[]       rGetRNodes() {
                                     List list = new ArrayList();
                                     list.addAll(content_);
                                     return (IRNode[])list.toArray(new IRNode[list.size()]);
    }
    /**
     * Structural test: the element must be LANG in the VXML namespace, and a stack built from it
     * must be consumed by repeated isMatchHungry calls, each popping one accepted child. If
     * anything is left that no listed type accepts, the element is rejected. The ISO639 attribute
     * is not examined, and nothing is constructed.
     */
    public static boolean        isMatch(Element element) {
                                     if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "LANG")) {
                                         return false;
                                     }
                                     RStack stack = new RStack(element);
                                     // Each successful isMatchHungry pops one child and restarts
                                     // the scan from the first candidate; the loop ends at the
                                     // first pass in which no candidate accepts the top of the
                                     // stack.
                                     for (boolean matched = false; true; matched = false) {
                                         if (VxmlAudio.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlProsody.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlVoice.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlEmotion.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlCONTEXT.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlREGWORD.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlJVOICE.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlPITCH.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlBreak.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlEmphasis.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlPhoneme.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlSayAs.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlParagraph.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlP.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlSentence.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlS.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlPARTOFSP.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlPRON.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlRATE.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlVOLUME.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlEnumerate.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlValue.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlMark.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlBOOKMARK.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlEMPH.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         // Nested LANG children are checked recursively, since
                                         // isMatchHungry calls isMatch on the child element.
                                         if (VxmlLANG.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlSPELL.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlSILENCE.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlSPEECH.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         if (VxmlRESET.isMatchHungry(stack)) {
                                             matched = true;
                                             continue;
                                         }
                                         break;
                                     }
                                     // Items still on the stack are not among the accepted types,
                                     // so the whole element fails the match.
                                     if (!stack.isEmptyElement()) {
                                         return false;
                                     }
                                     return true;
    }
    /**
     * Peeks without popping, so the stack is unchanged whatever the answer; an empty top, where
     * peekElement returns null, gives false.
     */
    public static boolean        isMatch(RStack stack) {
                                     Element element = stack.peekElement();
                                     if (element == null) {
                                         return false;
                                     }
                                     return isMatch(element);
    }
    /**
     * Like isMatch(RStack) but pops the element on success, letting a caller loop over siblings;
     * on failure the stack is left as it was.
     */
    public static boolean        isMatchHungry(RStack stack) {
                                     Element element = stack.peekElement();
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
