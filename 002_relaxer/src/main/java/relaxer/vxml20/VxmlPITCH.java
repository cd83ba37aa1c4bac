/*
 * Models one PITCH element of a fixed XML namespace as a mutable tree node. The node has two
 * optional string attributes, LEVEL and RANGE, and an ordered list of mixed children: text runs
 * and many element kinds. Every parsing entry point ends in init. init reads the attributes, then
 * walks the child elements through an RStack, building the first child type whose isMatch accepts
 * the current element. The output side runs the other way. makeElement builds DOM nodes, and the
 * three makeTextElement overloads write markup text, each walking the same content_ list in order.
 * The static isMatch methods only check whether an element fits this shape and build no objects.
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

public class VxmlPITCH implements Serializable, Cloneable, IRNSContainer, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IRVisitable, IRNode, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
    /**
     * Namespace bookkeeping for this node, bound to it and to the PITCH namespace URI. init fills
     * it from the parsed element's declarations; the output methods read the prefix and mappings
     * from it. A copy made through the copy constructor or clone gets a fresh context from this
     * initializer, not the source's.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    /**
     * LEVEL attribute value; null means the attribute is absent, and then both output paths leave
     * it out.
     */
    private String LEVEL_;

    private String RANGE_;

    /**
     * Children in document order, as RString text or element objects, all handled through
     * IVxmlPITCHMixed. Entries may be null when added through the single-item add or set methods.
     */
    private List content_ = new ArrayList();

    /**
     * Container that last added this node through one of its own add or set methods; nothing in
     * this class clears it.
     */
    private IRNode parentRNode_;

    public VxmlPITCH() {
    }

    /**
     * Deep copy: attributes are shared as strings and every child is cloned (see
     * setup(VxmlPITCH)).
     */
    public VxmlPITCH(VxmlPITCH rRValue) {
        setup(rRValue);
    }

    /**
     * Used by a parent's parse loop: setup pops this element off the caller's stack, which lets
     * the caller's loop move on to the next sibling.
     */
    public VxmlPITCH(RStack rStack) {
        setup(rStack);
    }

    /**
     * Parses the document's root element, so that root is expected to be a PITCH element.
     */
    public VxmlPITCH(Document document) {
        this(document.getDocumentElement());
    }

    public VxmlPITCH(Element element) {
        setup(element);
    }

    public VxmlPITCH(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public VxmlPITCH(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public VxmlPITCH(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public VxmlPITCH(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    public VxmlPITCH(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    public VxmlPITCH(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Replaces this node's attributes and children with copies from rRValue. Any entry in
     * rRValue's content that is null makes getContent(i).clone() throw NullPointerException.
     */
    public void setup(VxmlPITCH rRValue) {
        {
            this.setLEVEL(rRValue.getLEVEL());
        }
        {
            this.setRANGE(rRValue.getRANGE());
        }
        {
            // Clearing first makes setup a replacement rather than an append when it runs on a
            // node that already holds children.
            this.content_.clear();
            for (int i = 0; i < rRValue.content_.size(); i++) {
                // Each clone is cast back to IVxmlPITCHMixed and re-parented to this node through
                // addContent, so copied children never point at the source node.
                this.addContent((IVxmlPITCHMixed) (rRValue.getContent(i).clone()));
            }
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * The stack's next element must be this PITCH element; popping it consumes it from the
     * caller's stack, while init parses its inside on a separate stack.
     */
    public void setup(RStack rStack) {
        Element rElement = rStack.popElement();
        init(rElement);
    }

    /**
     * Shared parse step for every setup path. It does no shape check, so callers that need
     * validation call isMatch first. Attributes that are missing come back from URelaxer as
     * whatever it returns for absence, and makeElement and the text writers skip them only when
     * that is null.
     */
    private void init(Element rElement) {
        RStack rStack = new RStack(rElement);
        // Namespace declarations must be recorded before children are built, because children
        // parse with this context available as their ancestor's.
        this.rNSContext_.declareNamespace(rElement);
        {
            this.setLEVEL(URelaxer.getAttributePropertyAsString(rElement, "LEVEL"));
        }
        {
            this.setRANGE(URelaxer.getAttributePropertyAsString(rElement, "RANGE"));
        }
        {
            // Greedy loop: on each pass the first type in this order whose isMatch accepts the
            // stack's head is constructed from the stack, and that constructor is expected to
            // consume what it matched. The order matters when two tests could both accept the same
            // input; for example VxmlParagraph is tried before VxmlP and VxmlSentence before
            // VxmlS. A new child type must be added here and in isMatch(Element) to be both parsed
            // and accepted.
            this.content_.clear();
            while (true) {
                // Text is tried first, so a text run at the head is taken as RString before any
                // element test runs.
                if (RString.isMatch(rStack)) {
                    this.addContent(new RString(rStack));
                } else if (VxmlAudio.isMatch(rStack)) {
                    this.addContent(new VxmlAudio(rStack));
                } else if (VxmlProsody.isMatch(rStack)) {
                    this.addContent(new VxmlProsody(rStack));
                } else if (VxmlVoice.isMatch(rStack)) {
                    this.addContent(new VxmlVoice(rStack));
                } else if (VxmlEmotion.isMatch(rStack)) {
                    this.addContent(new VxmlEmotion(rStack));
                } else if (VxmlCONTEXT.isMatch(rStack)) {
                    this.addContent(new VxmlCONTEXT(rStack));
                } else if (VxmlREGWORD.isMatch(rStack)) {
                    this.addContent(new VxmlREGWORD(rStack));
                } else if (VxmlJVOICE.isMatch(rStack)) {
                    this.addContent(new VxmlJVOICE(rStack));
                } else if (VxmlBreak.isMatch(rStack)) {
                    this.addContent(new VxmlBreak(rStack));
                } else if (VxmlEmphasis.isMatch(rStack)) {
                    this.addContent(new VxmlEmphasis(rStack));
                } else if (VxmlPhoneme.isMatch(rStack)) {
                    this.addContent(new VxmlPhoneme(rStack));
                } else if (VxmlSayAs.isMatch(rStack)) {
                    this.addContent(new VxmlSayAs(rStack));
                } else if (VxmlParagraph.isMatch(rStack)) {
                    this.addContent(new VxmlParagraph(rStack));
                } else if (VxmlP.isMatch(rStack)) {
                    this.addContent(new VxmlP(rStack));
                } else if (VxmlSentence.isMatch(rStack)) {
                    this.addContent(new VxmlSentence(rStack));
                } else if (VxmlS.isMatch(rStack)) {
                    this.addContent(new VxmlS(rStack));
                } else if (VxmlLANG.isMatch(rStack)) {
                    this.addContent(new VxmlLANG(rStack));
                } else if (VxmlPARTOFSP.isMatch(rStack)) {
                    this.addContent(new VxmlPARTOFSP(rStack));
                } else if (VxmlPITCH.isMatch(rStack)) {
                    this.addContent(new VxmlPITCH(rStack));
                } else if (VxmlPRON.isMatch(rStack)) {
                    this.addContent(new VxmlPRON(rStack));
                } else if (VxmlRATE.isMatch(rStack)) {
                    this.addContent(new VxmlRATE(rStack));
                } else if (VxmlVOLUME.isMatch(rStack)) {
                    this.addContent(new VxmlVOLUME(rStack));
                } else if (VxmlEnumerate.isMatch(rStack)) {
                    this.addContent(new VxmlEnumerate(rStack));
                } else if (VxmlValue.isMatch(rStack)) {
                    this.addContent(new VxmlValue(rStack));
                } else if (VxmlMark.isMatch(rStack)) {
                    this.addContent(new VxmlMark(rStack));
                } else if (VxmlBOOKMARK.isMatch(rStack)) {
                    this.addContent(new VxmlBOOKMARK(rStack));
                } else if (VxmlEMPH.isMatch(rStack)) {
                    this.addContent(new VxmlEMPH(rStack));
                } else if (VxmlSPELL.isMatch(rStack)) {
                    this.addContent(new VxmlSPELL(rStack));
                } else if (VxmlSILENCE.isMatch(rStack)) {
                    this.addContent(new VxmlSILENCE(rStack));
                } else if (VxmlSPEECH.isMatch(rStack)) {
                    this.addContent(new VxmlSPEECH(rStack));
                } else if (VxmlRESET.isMatch(rStack)) {
                    this.addContent(new VxmlRESET(rStack));
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Returns a deep copy through the copy constructor; the copy has no parent link and a new
     * namespace context.
     */
    public Object clone() {
        return new VxmlPITCH(this);
    }

    /**
     * Works on either a Document or any node inside one: a Document parent supplies itself as the
     * factory, any other node supplies its owner document.
     */
    public void makeElement(Node parentNode) {
        Document document;
        if (parentNode instanceof Document) {
            document = (Document) parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        // The element is created with the namespace URI, and a qualified name is then set up from
        // rNSContext_ by setupNamespace.
        Element rElement = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "PITCH");
        this.rNSContext_.setupNamespace(rElement);
        {
            // A null attribute is left out entirely rather than written as an empty value.
            if (LEVEL_ != null) {
                URelaxer.setAttributePropertyByString(rElement, "LEVEL", this.LEVEL_);
            }
        }
        {
            if (RANGE_ != null) {
                URelaxer.setAttributePropertyByString(rElement, "RANGE", this.RANGE_);
            }
        }
        {
            // Each child appends its own nodes under rElement, in list order, so the DOM keeps the
            // content order.
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeElement(rElement);
            }
        }
        // The finished subtree is attached last, so the parent receives it fully built.
        parentNode.appendChild(rElement);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        // Parses the source with UJAXP and then reads the root element; parsing failures surface
        // as the declared IO, SAX or parser-configuration exceptions.
        Document document = UJAXP.getDocument(systemId, 2);
        setup(document);
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(inputStream, 2);
        setup(document);
    }

    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(inputSource, 2);
        setup(document);
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }

    /**
     * Builds a new empty document through UJAXP and makes this element its root through
     * makeElement.
     */
    public Document makeDocument() throws ParserConfigurationException {
        final Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * Replaces every child with a single text run holding s.
     */
    public void setContent(String s) {
        this.setContent(new RString(s));
    }

    /**
     * Same effect as setContent(String).
     */
    public void setContentByString(String s) {
        this.setContent(new RString(s));
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    /**
     * Replaces the namespace context used by all the output methods; passing null would make them
     * fail when they ask it for a prefix.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        this.rNSContext_ = rNSContext;
    }

    public final String getLEVEL() {
        return LEVEL_;
    }

    public final void setLEVEL(String LEVEL) {
        this.LEVEL_ = LEVEL;
    }

    public final String getRANGE() {
        return RANGE_;
    }

    public final void setRANGE(String RANGE) {
        this.RANGE_ = RANGE;
    }

    /**
     * Returns a new array each time, so changing the array does not change this node's content.
     */
    public final IVxmlPITCHMixed[] getContent() {
        return (IVxmlPITCHMixed[]) content_.toArray(new IVxmlPITCHMixed[0]);
    }

    /**
     * Replaces all children with the array's items in order. Entries must be non-null, because the
     * second pass calls rSetParentRNode on each one without a null check.
     */
    public final void setContent(final IVxmlPITCHMixed[] content) {
        this.content_.clear();
        for (int i = 0; i < content.length; i++) {
            this.addContent(content[i]);
        }
        for (int i = 0; i < content.length; i++) {
            content[i].rSetParentRNode(this);
        }
    }

    /**
     * Leaves exactly one entry in the list; passing null leaves a single null entry.
     */
    public final void setContent(final IVxmlPITCHMixed content) {
        this.content_.clear();
        this.addContent(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /**
     * Appends and takes ownership by setting the child's parent to this node; a null child is
     * stored but gets no parent link.
     */
    public final void addContent(final IVxmlPITCHMixed content) {
        this.content_.add(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /**
     * Appends all items in order; as in setContent(array), null entries are not allowed.
     */
    public final void addContent(final IVxmlPITCHMixed[] content) {
        for (int i = 0; i < content.length; i++) {
            this.addContent(content[i]);
        }
        for (int i = 0; i < content.length; i++) {
            content[i].rSetParentRNode(this);
        }
    }

    public final int sizeContent() {
        return content_.size();
    }

    public final IVxmlPITCHMixed getContent(final int index) {
        return (IVxmlPITCHMixed) content_.get(index);
    }

    /**
     * Overwrites the slot at index, which must already exist (List.set rules). The replaced child
     * keeps its old parent link.
     */
    public final void setContent(final int index, final IVxmlPITCHMixed content) {
        content_.set(index, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    public final void addContent(final int index, final IVxmlPITCHMixed content) {
        content_.add(index, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /**
     * Removes by position without clearing the removed child's parent link.
     */
    public final void removeContent(final int index) {
        content_.remove(index);
    }

    /**
     * Removes the first entry equal to content under List.remove(Object) rules; no match leaves
     * the list unchanged.
     */
    public final void removeContent(final IVxmlPITCHMixed content) {
        content_.remove(content);
    }

    public final void clearContent() {
        content_.clear();
    }

    /**
     * Serializes the whole subtree to a String through the StringBuffer writer.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        this.makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the start tag, then the children's markup, then the end tag. For example, with LEVEL
     * "x" and RANGE null, only LEVEL="x", escaped for a double-quoted value, follows the name and
     * namespace mappings.
     */
    public void makeTextElement(StringBuffer buffer) {
        // The prefix comes from the namespace context, so the start and end tags always use the
        // same qualified name.
        String prefix = this.rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buffer.append("<");
        URelaxer.makeQName(prefix, "PITCH", buffer);
        this.rNSContext_.makeNSMappings(buffer);
        {
            if (LEVEL_ != null) {
                buffer.append(" ");
                buffer.append("LEVEL");
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getLEVEL())));
                buffer.append("\"");
            }
        }
        {
            if (RANGE_ != null) {
                buffer.append(" ");
                buffer.append("RANGE");
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getRANGE())));
                buffer.append("\"");
            }
        }
        {
            // Before the start tag closes, each child may append attributes to this tag; a nested
            // PITCH adds nothing, because its makeTextAttribute is empty.
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeTextAttribute(buffer);
            }
        }
        buffer.append(">");
        {
            // Child markup is written in list order after the start tag closes.
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeTextElement(buffer);
            }
        }
        buffer.append("</");
        URelaxer.makeQName(prefix, "PITCH", buffer);
        buffer.append(">");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    /**
     * Same output as the StringBuffer version, written to a Writer; an IOException from the writer
     * stops output partway.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = this.rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.write("<");
        URelaxer.makeQName(prefix, "PITCH", writer);
        this.rNSContext_.makeNSMappings(writer);
        {
            if (LEVEL_ != null) {
                writer.write(" ");
                writer.write("LEVEL");
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getLEVEL())));
                writer.write("\"");
            }
        }
        {
            if (RANGE_ != null) {
                writer.write(" ");
                writer.write("RANGE");
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getRANGE())));
                writer.write("\"");
            }
        }
        {
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeTextAttribute(writer);
            }
        }
        writer.write(">");
        {
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeTextElement(writer);
            }
        }
        writer.write("</");
        URelaxer.makeQName(prefix, "PITCH", writer);
        writer.write(">");
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    /**
     * Same output again through a PrintWriter, whose print calls throw no IOException.
     */
    public void makeTextElement(PrintWriter printWriter) {
        String prefix = this.rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        printWriter.print("<");
        URelaxer.makeQName(prefix, "PITCH", printWriter);
        this.rNSContext_.makeNSMappings(printWriter);
        {
            if (LEVEL_ != null) {
                printWriter.print(" ");
                printWriter.print("LEVEL");
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getLEVEL())));
                printWriter.print("\"");
            }
        }
        {
            if (RANGE_ != null) {
                printWriter.print(" ");
                printWriter.print("RANGE");
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getRANGE())));
                printWriter.print("\"");
            }
        }
        {
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeTextAttribute(printWriter);
            }
        }
        printWriter.print(">");
        {
            for (int i = 0; i < this.content_.size(); i++) {
                ((IVxmlPITCHMixed) this.content_.get(i)).makeTextElement(printWriter);
            }
        }
        printWriter.print("</");
        URelaxer.makeQName(prefix, "PITCH", printWriter);
        printWriter.print(">");
    }

    public void makeTextAttribute(PrintWriter printWriter) {
    }

    /**
     * Passes the raw LEVEL value through URelaxer.getString and returns the result.
     */
    public String getLEVELAsString() {
        String value = URelaxer.getString(this.getLEVEL());
        return value;
    }

    public String getRANGEAsString() {
        String value = URelaxer.getString(this.getRANGE());
        return value;
    }

    public void setLEVELByString(String value) {
        this.setLEVEL(value);
    }

    public void setRANGEByString(String value) {
        this.setRANGE(value);
    }

    /**
     * Returns the serialized markup, so printing the node shows its XML.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Visitor entry hook; the visitor's boolean result is passed back unchanged to whoever drives
     * the walk.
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
        parentRNode_ = parentRNode;
    }

    /**
     * Returns the children as a new IRNode array in content order; any null entries are copied
     * over as nulls.
     */
    public IRNode[] rGetRNodes() {
        List rNodes = new ArrayList();
        rNodes.addAll(content_);
        return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
    }

    /**
     * Checks only the shape and builds no objects. The element must have the PITCH name in the
     * namespace, and its children must all be consumed by the child element tests.
     */
    public static boolean isMatch(Element element) {
        // The name and namespace check runs first, so other elements are rejected before any child
        // scan.
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "PITCH")) {
            return false;
        }
        // The loop consumes child elements with the hungry tests in the same order as init. It has
        // no RString test, so any text between children is left for the final check to judge.
        RStack rStack = new RStack(element);
        while (true) {
            if (VxmlAudio.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlProsody.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlVoice.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlEmotion.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlCONTEXT.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlREGWORD.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlJVOICE.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlBreak.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlEmphasis.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlPhoneme.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlSayAs.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlParagraph.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlP.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlSentence.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlS.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlLANG.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlPARTOFSP.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlPITCH.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlPRON.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlRATE.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlVOLUME.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlEnumerate.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlValue.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlMark.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlBOOKMARK.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlEMPH.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlSPELL.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlSILENCE.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlSPEECH.isMatchHungry(rStack)) {
                continue;
            } else if (VxmlRESET.isMatchHungry(rStack)) {
                continue;
            } else {
                break;
            }
        }
        // Acceptance rests on the stack's own test of what remains after the scan; any leftover
        // that makes isEmptyElement false rejects the element.
        if (!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks without consuming, so the init loop can test a candidate before constructing it; an
     * empty stack yields false.
     */
    public static boolean isMatch(RStack rStack) {
        Element rElement = rStack.peekElement();
        if (rElement == null) {
            return false;
        }
        return isMatch(rElement);
    }

    /**
     * Like isMatch(RStack), but it pops the element on success, so a parent's isMatch scan moves
     * forward.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element rElement = rStack.peekElement();
        if (rElement == null) {
            return false;
        }
        if (isMatch(rElement)) {
            // The element is consumed only after a full match; a failed test leaves the stack
            // unchanged for the next type's test.
            rStack.popElement();
            return true;
        }
        return false;
    }
}
