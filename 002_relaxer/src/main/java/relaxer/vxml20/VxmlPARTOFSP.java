/*
 * Represents a VXML-namespace PARTOFSP element as a mutable tree node with an optional PART
 * attribute and an ordered list of mixed content made of text runs and child elements. An instance
 * is filled in one of three ways: from a DOM element, from an RStack positioned at the element, or
 * by deep-copying another instance. The DOM element can also come from a file, URL, system id,
 * stream, reader or input source that UJAXP parses first. The init routine walks the element's
 * children in order and builds one child object per recognised node. The tree goes back out either
 * to DOM (makeElement, makeDocument) or to markup text on a buffer or writer (makeTextElement).
 * The static isMatch checks structure without building objects, isMatchHungry also pops a matching
 * element off a stack, and adding or setting non-null content records this node as the child's
 * parent.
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
 * Tree Type.
 */
public class VxmlPARTOFSP
    implements Serializable, Cloneable, IRNSContainer, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IRVisitable, IRNode, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
    
    /**
     * Namespace prefix table, seeded with this node and the VXML namespace URI. init adds the
     * declarations found on the source element, and both output paths read the prefix and
     * declarations from it.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * PART attribute value; null means the attribute is absent, and makeElement and every
     * makeTextElement overload then omit it.
     */
    private java.lang.String PART_;
    /**
     * Mixed content in document order (RString text and element objects), typed only as List;
     * output writes children in exactly this order.
     */
    private List content_ = new ArrayList();
    
    /**
     * Parent IRNode.
     * 
     *  @see #rGetParentRNode
     *  @see #rSetParentRNode
     */
    private IRNode parentRNode_;
    
    /**
     * Creates new VxmlPARTOFSP
     */
    public VxmlPARTOFSP() {
    }
    
    /**
     * Creates new VxmlPARTOFSP
     */
    public VxmlPARTOFSP(VxmlPARTOFSP src) {
        // Deep copy: setup(VxmlPARTOFSP) clones every child rather than sharing them.
        setup(src);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     */
    public VxmlPARTOFSP(RStack stack) {
        // setup(RStack) pops the top element, so the caller's stack moves past this element.
        setup(stack);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     */
    public VxmlPARTOFSP(Document document) {
        // Uses the document's root element without checking its name or namespace.
        setup(document.getDocumentElement());
    }
    
    /**
     * Creates new VxmlPARTOFSP
     */
    public VxmlPARTOFSP(Element element) {
        setup(element);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     * 
     */
    public VxmlPARTOFSP(File file)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        // Goes through setup(File), which converts the file to a URL and parses it via UJAXP.
        setup(file);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     * 
     */
    public VxmlPARTOFSP(java.lang.String systemId)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     * 
     */
    public VxmlPARTOFSP(java.net.URL systemId)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     * 
     */
    public VxmlPARTOFSP(java.io.InputStream in)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     * 
     */
    public VxmlPARTOFSP(org.xml.sax.InputSource inputSource)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }
    
    /**
     * Creates new VxmlPARTOFSP
     * 
     */
    public VxmlPARTOFSP(java.io.Reader in)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    /**
     * setup
     */
    public void setup(VxmlPARTOFSP src) {
        // Strings are immutable, so sharing the PART reference is enough here.
        setPART(src.getPART());
        
        // Clearing first makes setup replace the content when it is called on an already populated
        // instance.
        this.content_.clear();
        for (int i=0,size=src.content_.size();i<size;i++) {
            // Each child is cloned so that the copy and the source share no nodes; addContent then
            // sets the clone's parent to this node. rNSContext_ and the parent pointer are not
            // copied.
            this.addContent((IVxmlPARTOFSPMixed)src.getContent(i).clone());
        }
        
    }
    
    /**
     * setup
     */
    public void setup(Document document) {
        // Takes the root element, so a Document behaves like its document element.
        setup(document.getDocumentElement());
    }
    
    /**
     * setup
     */
    public void setup(Element element) {
        // No name check is made here; callers that need one use isMatch first.
        init(element);
    }
    
    /**
     * setup
     */
    public void setup(RStack stack) {
        // Popping consumes the element, which is how init in an enclosing node advances past
        // nested children it has built.
        init(stack.popElement());
    }
    
    /**
     * Initialize.
     */
    private void init(Element element) {
        // Private stack over this element that the child matchers below read and consume.
        RStack stack = new RStack(element);
        // Records the element's namespace declarations so that output can reuse the same prefixes.
        rNSContext_.declareNamespace(element);
        
        // Reads the PART attribute as a string; the later null checks treat a missing value as
        // absent.
        PART_ = URelaxer.getAttributePropertyAsString(element, "PART");
        
        // Reset so that repeated setup calls replace the content instead of appending to it.
        content_.clear();
        // Each pass tries the matchers in a fixed order, and the first whose isMatch accepts the
        // front of the stack builds a child whose constructor consumes that node. The loop stops
        // at the first node that no matcher accepts.
        while (true) {
            // Text is tested before any element type.
            if (RString.isMatch(stack)) {
                addContent(new RString(stack));
            }
            else if (VxmlAudio.isMatch(stack)) {
                addContent(new VxmlAudio(stack));
            }
            else if (VxmlProsody.isMatch(stack)) {
                addContent(new VxmlProsody(stack));
            }
            else if (VxmlVoice.isMatch(stack)) {
                addContent(new VxmlVoice(stack));
            }
            else if (VxmlEmotion.isMatch(stack)) {
                addContent(new VxmlEmotion(stack));
            }
            else if (VxmlCONTEXT.isMatch(stack)) {
                addContent(new VxmlCONTEXT(stack));
            }
            else if (VxmlREGWORD.isMatch(stack)) {
                addContent(new VxmlREGWORD(stack));
            }
            else if (VxmlJVOICE.isMatch(stack)) {
                addContent(new VxmlJVOICE(stack));
            }
            else if (VxmlPITCH.isMatch(stack)) {
                addContent(new VxmlPITCH(stack));
            }
            else if (VxmlBreak.isMatch(stack)) {
                addContent(new VxmlBreak(stack));
            }
            else if (VxmlEmphasis.isMatch(stack)) {
                addContent(new VxmlEmphasis(stack));
            }
            else if (VxmlPhoneme.isMatch(stack)) {
                addContent(new VxmlPhoneme(stack));
            }
            else if (VxmlSayAs.isMatch(stack)) {
                addContent(new VxmlSayAs(stack));
            }
            else if (VxmlParagraph.isMatch(stack)) {
                addContent(new VxmlParagraph(stack));
            }
            else if (VxmlP.isMatch(stack)) {
                addContent(new VxmlP(stack));
            }
            else if (VxmlSentence.isMatch(stack)) {
                addContent(new VxmlSentence(stack));
            }
            else if (VxmlS.isMatch(stack)) {
                addContent(new VxmlS(stack));
            }
            else if (VxmlLANG.isMatch(stack)) {
                addContent(new VxmlLANG(stack));
            }
            else if (VxmlPRON.isMatch(stack)) {
                addContent(new VxmlPRON(stack));
            }
            else if (VxmlRATE.isMatch(stack)) {
                addContent(new VxmlRATE(stack));
            }
            else if (VxmlVOLUME.isMatch(stack)) {
                addContent(new VxmlVOLUME(stack));
            }
            else if (VxmlEnumerate.isMatch(stack)) {
                addContent(new VxmlEnumerate(stack));
            }
            else if (VxmlValue.isMatch(stack)) {
                addContent(new VxmlValue(stack));
            }
            else if (VxmlMark.isMatch(stack)) {
                addContent(new VxmlMark(stack));
            }
            else if (VxmlBOOKMARK.isMatch(stack)) {
                addContent(new VxmlBOOKMARK(stack));
            }
            else if (VxmlEMPH.isMatch(stack)) {
                addContent(new VxmlEMPH(stack));
            }
            else if (VxmlPARTOFSP.isMatch(stack)) {
                // A nested PARTOFSP recurses through this same constructor and init.
                addContent(new VxmlPARTOFSP(stack));
            }
            else if (VxmlSPELL.isMatch(stack)) {
                addContent(new VxmlSPELL(stack));
            }
            else if (VxmlSILENCE.isMatch(stack)) {
                addContent(new VxmlSILENCE(stack));
            }
            else if (VxmlSPEECH.isMatch(stack)) {
                addContent(new VxmlSPEECH(stack));
            }
            else if (VxmlRESET.isMatch(stack)) {
                addContent(new VxmlRESET(stack));
            }
            else {
                // Stops without error; any children after the first unrecognised node are not
                // loaded.
                break;
            }
        }
        
    }
    
    public Object clone() {
        // Built through the copy constructor rather than super.clone. The result is a deep copy
        // whose parent pointer is null and whose namespace table is a fresh default one.
        return (Object)new VxmlPARTOFSP(this);
    }
    
    /**
     * Converts this IRNode to Element.
     */
    public void makeElement(Node node) {
        Document document;
        // When given a Document, the new element becomes its root; otherwise the node's owner
        // document creates it and it becomes a child of node.
        if (node instanceof Document) {
            document = (Document)node;
        }
        else {
            document = node.getOwnerDocument();
        }
        
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "PARTOFSP");
        // Applies the prefix mappings held in rNSContext_ to the new element.
        rNSContext_.setupNamespace(element);
        
        // A null PART writes no attribute at all, rather than an empty one.
        if (PART_ != null) {
            URelaxer.setAttributePropertyByString(element, "PART", PART_);
        }
        
        // Each child appends its own DOM nodes under the new element, preserving list order.
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeElement(element);
        
        // Attached only after the attribute and all children are built.
        node.appendChild(element);
    }
    
    /**
     * Creates Document from file and setup this IRNode.
     */
    public void setup(File file)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and delegates to the URL overload.
        setup(file.toURL());
    }
    
    /**
     * Creates Document from systemId and setup this IRNode.
     */
    public void setup(java.lang.String systemId)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        // UJAXP parses the system id, and setup(Document) then loads from the root element.
        setup(UJAXP.getDocument(systemId, 2));
    }
    
    /**
     * Creates Document from systemId and setup this IRNode.
     */
    public void setup(java.net.URL systemId)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 2));
    }
    
    /**
     * Creates Document from in and setup this IRNode.
     */
    public void setup(java.io.InputStream in)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    /**
     * Creates Document from inputSource and setup this IRNode.
     */
    public void setup(org.xml.sax.InputSource inputSource)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 2));
    }
    
    /**
     * Creates Document from in and setup this IRNode.
     */
    public void setup(java.io.Reader in)
    throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    /**
     * Creates new Document and converts this IRNode to Element.
     */
    public Document makeDocument()
    throws ParserConfigurationException {
        // Because makeElement receives a Document, the PARTOFSP element becomes the new document's
        // root.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public void setContent(java.lang.String content) {
        // Replaces all existing content with a single RString text child.
        setContent((IVxmlPARTOFSPMixed)new RString(content));
    }
    
    public void setContentByString(java.lang.String content) {
        // Same effect as setContent(String): the content becomes one text child.
        setContent((IVxmlPARTOFSPMixed)new RString(content));
    }
    
    /**
     *         get rNSContext (namespace prefix mapping table)
     *      
     */
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    /**
     * set rNSContext (namespace prefix mapping table)
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        // Replaces the whole table; later output uses the prefixes and declarations of the new
        // table.
        rNSContext_ = rNSContext;
    }
    
    /**
     * Attribute PART
     */
    public final java.lang.String getPART() {
        return PART_;
    }
    
    /**
     * Attribute PART
     */
    public final void setPART(java.lang.String PART) {
        PART_ = PART;
    }
    
    /**
     * Element PARTOFSP mixed model
     */
    public final IVxmlPARTOFSPMixed[] getContent() {
        // Returns a new array, so resizing or reassigning entries in it does not change content_,
        // but the child objects themselves are shared.
        IVxmlPARTOFSPMixed[] array = new IVxmlPARTOFSPMixed[content_.size()];
        return (IVxmlPARTOFSPMixed[])content_.toArray(array);
    }
    
    /**
     * Element PARTOFSP mixed model
     */
    public final void setContent(IVxmlPARTOFSPMixed[] content) {
        // Clears, then appends each array element in order; addContent already sets each parent,
        // and the second loop sets it again.
        this.content_.clear();
        for (int i=0;i<content.length;i++) {
            addContent(content[i]);
        }
        for (int i=0;i<content.length;i++) {
            content[i].rSetParentRNode(this);
        }
    }
    
    /**
     * Element PARTOFSP mixed model
     */
    public final void setContent(IVxmlPARTOFSPMixed content) {
        // Leaves exactly one entry, which is added even when the argument is null.
        this.content_.clear();
        addContent(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #addContent(int, IVxmlPARTOFSPMixed)
     *  @see #removeContent
     */
    public final void addContent(IVxmlPARTOFSPMixed content) {
        // A null argument is still appended to the list; only a non-null child gets its parent
        // set.
        content_.add(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #addContent(int, IVxmlPARTOFSPMixed)
     *  @see #removeContent
     */
    public final void addContent(IVxmlPARTOFSPMixed[] content) {
        // Appends after the existing entries; unlike setContent(IVxmlPARTOFSPMixed[]), nothing is
        // cleared first.
        for (int i=0;i<content.length;i++) {
            addContent(content[i]);
        }
        for (int i=0;i<content.length;i++) {
            content[i].rSetParentRNode(this);
        }
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #getContent(int)
     *  @see #setContent(int, IVxmlPARTOFSPMixed)
     */
    public final int sizeContent() {
        return content_.size();
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #getContent(int)
     *  @see #setContent(int, IVxmlPARTOFSPMixed)
     */
    public final IVxmlPARTOFSPMixed getContent(int index) {
        // Casts the raw list entry; an out-of-range index throws from List.get.
        return (IVxmlPARTOFSPMixed)content_.get(index);
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #addContent
     *  @see #removeContent
     */
    public final void setContent(int index, IVxmlPARTOFSPMixed content) {
        // Overwrites the entry at index, and the child it displaced keeps its parent pointer.
        content_.set(index, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #addContent
     *  @see #removeContent
     */
    public final void addContent(int index, IVxmlPARTOFSPMixed content) {
        // Inserts at index and shifts later entries right; for example, inserting at 0 into a list
        // of size 2 gives size 3, with the old first entry now at 1.
        content_.add(index, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #addContent
     */
    public final void removeContent(int index) {
        // Removes by position; the removed child's parent pointer is not cleared.
        content_.remove(index);
    }
    
    /**
     * Element PARTOFSP mixed model
     * 
     *  @see #addContent
     */
    public final void removeContent(IVxmlPARTOFSPMixed content) {
        // Removes the first entry equal to the argument, if there is one, and does nothing
        // otherwise.
        content_.remove(content);
    }
    
    /**
     * Element PARTOFSP mixed model
     */
    public final void clearContent() {
        content_.clear();
    }
    
    public java.lang.String makeTextDocument() {
        // Serialises the whole subtree into a StringBuffer and returns it as one string.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new java.lang.String(buffer);
    }
    
    public void makeTextElement(StringBuffer buffer) {
        // Looks up the prefix bound to the VXML namespace; makeQName combines it with the local
        // name for both the start tag and the end tag.
        java.lang.String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buffer.append("<");
        URelaxer.makeQName(prefix, "PARTOFSP", buffer);
        // Namespace declarations are written inside the start tag, before the attributes.
        rNSContext_.makeNSMappings(buffer);
        if (PART_ != null) {
            buffer.append(" ");
            buffer.append("PART");
            buffer.append("=\"");
            // The value is escaped for use inside the surrounding double quotes.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPART())));
            buffer.append("\"");
        }
        // Children get a chance to add attributes before the start tag closes; this class's own
        // makeTextAttribute adds nothing.
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeTextAttribute(buffer);
        buffer.append(">");
        // Each child then writes its markup inside the element, in list order.
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeTextElement(buffer);
        // Always writes an explicit end tag, never the empty-element form, even when the content
        // is empty.
        buffer.append("</");
        URelaxer.makeQName(prefix, "PARTOFSP", buffer);
        buffer.append(">");
    }
    
    public void makeTextElement(Writer writer)
    throws IOException {
        // Same sequence as the StringBuffer overload, but any IOException from the writer
        // propagates to the caller.
        java.lang.String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.write("<");
        URelaxer.makeQName(prefix, "PARTOFSP", writer);
        rNSContext_.makeNSMappings(writer);
        if (PART_ != null) {
            writer.write(" ");
            writer.write("PART");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPART())));
            writer.write("\"");
        }
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeTextAttribute(writer);
        writer.write(">");
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeTextElement(writer);
        writer.write("</");
        URelaxer.makeQName(prefix, "PARTOFSP", writer);
        writer.write(">");
    }
    
    public void makeTextElement(PrintWriter writer) {
        java.lang.String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        // Same sequence again; PrintWriter does not throw, and it records write errors for
        // checkError instead.
        writer.print("<");
        URelaxer.makeQName(prefix, "PARTOFSP", writer);
        rNSContext_.makeNSMappings(writer);
        if (PART_ != null) {
            writer.print(" ");
            writer.print("PART");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPART())));
            writer.print("\"");
        }
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeTextAttribute(writer);
        writer.print(">");
        for (int i=0,size=content_.size();i<size;i++) ((IVxmlPARTOFSPMixed)content_.get(i)).makeTextElement(writer);
        writer.print("</");
        URelaxer.makeQName(prefix, "PARTOFSP", writer);
        writer.print(">");
    }
    
    /**
     * Empty because a PARTOFSP contributes no attributes to an enclosing start tag.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    
    public void makeTextAttribute(Writer writer)
    throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter writer) {
    }
    
    public java.lang.String getPARTAsString() {
        // Converts PART through URelaxer.getString for the text form.
        return URelaxer.getString(getPART());
    }
    
    public void setPARTByString(java.lang.String PART) {
        // Stored as given, with no conversion.
        setPART(PART);
    }
    
    /**
     * Converts this IRNode into String.
     */
    public java.lang.String toString() {
        // Falls back to Object.toString if building the text throws any exception.
        try {
            return makeTextDocument();
        }
        catch (Exception e) {
            return super.toString();
        }
    }
    
    public boolean enter(IRVisitor visitor) {
        // Double dispatch: passing this selects the visitor's PARTOFSP overload.
        return visitor.enter(this);
    }
    
    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }
    
    /**
     *         get parent IRNode.
     *      
     * 
     *  @see #rSetParentRNode
     */
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    
    /**
     * set parent IRNode.
     * 
     *  @see #rGetParentRNode
     */
    public final void rSetParentRNode(IRNode parent) {
        parentRNode_ = parent;
    }
    
    /**
     *         get children IRNodes.
     *      
     */
    public IRNode[] rGetRNodes() {
        // Copies the content into a new IRNode array; the children are shared rather than copied.
        List list = new ArrayList();
        list.addAll(content_);
        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }
    
    /**
     * Checks the namespace and local name, then requires that the child matchers consume every
     * child element. No text test runs here, unlike init.
     */
    public static boolean isMatch(Element element) {
        // test namespace and local name
        if (URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "PARTOFSP") == false) {
            return false;
        }
        
        // Scratch stack over this element; isMatchHungry pops each child element it accepts, and
        // the stack is not shared with the caller.
        RStack stack = new RStack(element);
        while (true) {
            boolean isMatch = false;
            // The nested do-while(false) blocks let each break skip the remaining choices once one
            // child matcher succeeds.
            do {
                do {
                    // choice child1
                    if (VxmlAudio.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child2
                    if (VxmlProsody.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child3
                    if (VxmlVoice.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child4
                    if (VxmlEmotion.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child5
                    if (VxmlCONTEXT.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child6
                    if (VxmlREGWORD.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child7
                    if (VxmlJVOICE.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child8
                    if (VxmlPITCH.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child9
                    if (VxmlBreak.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child10
                    if (VxmlEmphasis.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child11
                    if (VxmlPhoneme.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child12
                    if (VxmlSayAs.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child13
                    if (VxmlParagraph.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child14
                    if (VxmlP.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child15
                    if (VxmlSentence.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child16
                    if (VxmlS.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child17
                    if (VxmlLANG.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child18
                    if (VxmlPRON.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child19
                    if (VxmlRATE.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child20
                    if (VxmlVOLUME.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child21
                    if (VxmlEnumerate.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child22
                    if (VxmlValue.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child23
                    if (VxmlMark.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child24
                    if (VxmlBOOKMARK.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child25
                    if (VxmlEMPH.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child26
                    if (VxmlPARTOFSP.isMatchHungry(stack)) {
                        // A nested PARTOFSP is validated recursively through this same isMatch.
                        isMatch = true;
                        break;
                    }
                    
                    // choice child27
                    if (VxmlSPELL.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child28
                    if (VxmlSILENCE.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child29
                    if (VxmlSPEECH.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                    
                    // choice child30
                    if (VxmlRESET.isMatchHungry(stack)) {
                        isMatch = true;
                        break;
                    }
                } while (false);
            } while (false);
            // After a match the outer loop tries the next child from the first choice again; a
            // pass with no match ends the scan.
            if (isMatch) {
                continue;
            }
            break;
        }
        
        // Fails if anything the scan could not consume remains on the stack, such as a child
        // element that no matcher accepts.
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    public static boolean isMatch(RStack stack) {
        // Peeking leaves the stack unchanged; a null element means there is nothing left to match.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        // Pops only after a successful match, so on failure the stack is exactly as it was before
        // the call.
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
