/*
 * Holds one s element in this package's namespace as an object tree: an optional lang attribute
 * and an ordered list of mixed children (text and other Vxml element types), each linked back to
 * this node as its parent. Instances can be built from a DOM element, an RStack, another VxmlS, or
 * a parsed source. The source overloads parse to a Document, and every path ends in init, which
 * reads the attribute and then pulls children off an RStack. The tree goes back out as a DOM
 * element through makeElement, or as markup text through the makeTextElement overloads. The static
 * isMatch and isMatchHungry methods let a parent's parser test whether the next element is a valid
 * s before building one.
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
 * Implements the Mixed and MixedChoice interfaces of many other element types, so an instance can
 * be stored as a child of any of them. IRNode and IRVisitable let tree walkers reach its parent,
 * its children and its visitor hooks.
 */
public class VxmlS
        implements Serializable, Cloneable, IRNSContainer, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IRVisitable, IRNode, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
    
    /**
     * Namespace context for this node, created bound to this element's namespace URI. init fills
     * it from the source element's declarations, and makeElement and the makeTextElement overloads
     * ask it for the prefix and the mappings to write. A clone gets a fresh context because the
     * copy constructor does not carry this field over.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    /**
     * Replaces the context wholesale, so later serialization uses the new context's prefix and
     * mappings.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }
    
    public VxmlS() {
        super();
    }
    
    /**
     * Copy constructor. It takes lang and a clone of every child, but not the parent link or the
     * namespace context. value must not be null.
     */
    public VxmlS(final VxmlS value) {
        super();
        setup(value);
    }
    
    /**
     * Consumes the element at the top of the stack. Pair it with isMatch(RStack), which only
     * peeks, so a parent's parser can test first and then build.
     */
    public VxmlS(final RStack rstack) {
        super();
        setup(rstack);
    }
    
    public VxmlS(final Document document) {
        super();
        setup(document.getDocumentElement());
    }
    
    public VxmlS(final Element element) {
        super();
        setup(element);
    }
    
    /**
     * Parses the source into a DOM Document and reads its root element. Parse and I/O failures
     * propagate as the declared exceptions.
     */
    public VxmlS(final File file) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(file);
    }
    
    public VxmlS(final String uri) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(uri);
    }
    
    public VxmlS(final URL url) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(url);
    }
    
    public VxmlS(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(in);
    }
    
    public VxmlS(final InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(inputSource);
    }
    
    public VxmlS(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(reader);
    }
    
    /**
     * Deep-copies value into this node. The lang String is shared, and each child is replaced by
     * its own clone and re-parented to this node through addContent. Existing children are dropped
     * first.
     */
    public void setup(final VxmlS value) {
        setLang(value.getLang());
        content_.clear();
        for (int i = 0, size = value.content_.size(); i < size; i++)
            addContent((IVxmlSMixed)(value.getContent(i)).clone());
        return;
    }
    
    public void setup(final Document document) {
        setup(document.getDocumentElement());
        return;
    }
    
    /**
     * Reads element as an s element without checking its name. Callers that need validation run
     * isMatch first.
     */
    public void setup(final Element element) {
        init(element);
    }
    
    /**
     * Pops the current element from rstack, so the caller's stack moves past this s element before
     * its children are read.
     */
    public void setup(final RStack rstack) {
        init(rstack.popElement());
        return;
    }
    
    private void init(final Element element) {
        // A fresh stack over element's own children, separate from any caller's stack.
        final RStack rstack = new RStack(element);
        rNSContext_.declareNamespace(element);
        // lang_ is set to whatever the helper returns. Output code skips the attribute only when
        // lang_ is null.
        lang_ = URelaxer.getAttributePropertyAsString(element, "lang");
        // Clearing first lets setup be called again on an existing instance without keeping the
        // old children.
        content_.clear();
        // Greedy loop: each pass tries the candidate types in this fixed order and takes the first
        // whose isMatch accepts the next item. That type's constructor consumes the item, and the
        // loop starts over from RString. When no candidate accepts, the loop ends, and any
        // remaining children are left unread with no error. Reordering the tests changes which
        // type wins when more than one would match.
        while (true) {
            // Text is tried before any element type.
            if (RString.isMatch(rstack)) {
                addContent(new RString(rstack));
                continue;
            } // if
            if (VxmlAudio.isMatch(rstack)) {
                addContent(new VxmlAudio(rstack));
                continue;
            } // if
            if (VxmlProsody.isMatch(rstack)) {
                addContent(new VxmlProsody(rstack));
                continue;
            } // if
            if (VxmlVoice.isMatch(rstack)) {
                addContent(new VxmlVoice(rstack));
                continue;
            } // if
            if (VxmlEmotion.isMatch(rstack)) {
                addContent(new VxmlEmotion(rstack));
                continue;
            } // if
            if (VxmlCONTEXT.isMatch(rstack)) {
                addContent(new VxmlCONTEXT(rstack));
                continue;
            } // if
            if (VxmlREGWORD.isMatch(rstack)) {
                addContent(new VxmlREGWORD(rstack));
                continue;
            } // if
            if (VxmlJVOICE.isMatch(rstack)) {
                addContent(new VxmlJVOICE(rstack));
                continue;
            } // if
            if (VxmlPITCH.isMatch(rstack)) {
                addContent(new VxmlPITCH(rstack));
                continue;
            } // if
            if (VxmlBreak.isMatch(rstack)) {
                addContent(new VxmlBreak(rstack));
                continue;
            } // if
            if (VxmlEmphasis.isMatch(rstack)) {
                addContent(new VxmlEmphasis(rstack));
                continue;
            } // if
            if (VxmlPhoneme.isMatch(rstack)) {
                addContent(new VxmlPhoneme(rstack));
                continue;
            } // if
            if (VxmlSayAs.isMatch(rstack)) {
                addContent(new VxmlSayAs(rstack));
                continue;
            } // if
            if (VxmlLANG.isMatch(rstack)) {
                addContent(new VxmlLANG(rstack));
                continue;
            } // if
            if (VxmlPARTOFSP.isMatch(rstack)) {
                addContent(new VxmlPARTOFSP(rstack));
                continue;
            } // if
            if (VxmlPRON.isMatch(rstack)) {
                addContent(new VxmlPRON(rstack));
                continue;
            } // if
            if (VxmlRATE.isMatch(rstack)) {
                addContent(new VxmlRATE(rstack));
                continue;
            } // if
            if (VxmlVOLUME.isMatch(rstack)) {
                addContent(new VxmlVOLUME(rstack));
                continue;
            } // if
            if (VxmlEnumerate.isMatch(rstack)) {
                addContent(new VxmlEnumerate(rstack));
                continue;
            } // if
            if (VxmlValue.isMatch(rstack)) {
                addContent(new VxmlValue(rstack));
                continue;
            } // if
            if (VxmlMark.isMatch(rstack)) {
                addContent(new VxmlMark(rstack));
                continue;
            } // if
            if (VxmlBOOKMARK.isMatch(rstack)) {
                addContent(new VxmlBOOKMARK(rstack));
                continue;
            } // if
            if (VxmlEMPH.isMatch(rstack)) {
                addContent(new VxmlEMPH(rstack));
                continue;
            } // if
            if (VxmlSPELL.isMatch(rstack)) {
                addContent(new VxmlSPELL(rstack));
                continue;
            } // if
            if (VxmlSILENCE.isMatch(rstack)) {
                addContent(new VxmlSILENCE(rstack));
                continue;
            } // if
            if (VxmlSPEECH.isMatch(rstack)) {
                addContent(new VxmlSPEECH(rstack));
                continue;
            } // if
            if (VxmlRESET.isMatch(rstack)) {
                addContent(new VxmlRESET(rstack));
                continue;
            } // if
            break;
        } // while
        return;
    }
    
    /**
     * Deep copy through the copy constructor. The clone starts with no parent and its own default
     * namespace context.
     */
    public Object clone() {
        return new VxmlS(this);
    }
    
    /**
     * Builds the DOM subtree and appends it to parent last, after the children are in place.
     * parent may be the Document itself, which makes this the root element, or any node owned by a
     * document.
     */
    public void makeElement(final Node parent) {
        Document document;
        // createElementNS must be called on the owning Document, so a Document parent is used
        // directly and any other node supplies its owner.
        if (parent instanceof Document)
            document = (Document)parent;
        else
            document = parent.getOwnerDocument();
        final Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "s");
        rNSContext_.setupNamespace(element);
        if (lang_ != null)
            URelaxer.setAttributePropertyByString(element, "lang", lang_);
        // Each child appends itself under element in list order, so document order matches the
        // order of content_.
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeElement(element);
        parent.appendChild(element);
        return;
    }
    
    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses through the URL overload.
        setup(file.toURL());
    }
    
    public void setup(final String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 2));
    }
    
    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }
    
    public void setup(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    public void setup(final InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 2));
    }
    
    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }
    
    /**
     * Creates an empty Document and makes this node its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        final Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    private String lang_;
    
    /**
     * Ordered children, typed only by the casts on read. Every entry is expected to be an
     * IVxmlSMixed, and addContent also accepts null entries.
     */
    private List content_ = new ArrayList();
    
    /**
     * Replaces all children with a single text node that holds value.
     */
    public void setContent(final String value) {
        setContent(new RString(value));
        return;
    }
    
    /**
     * Same effect as setContent(String).
     */
    public void setContentByString(final String value) {
        setContent(new RString(value));
        return;
    }
    
    public final String getLang() {
        return lang_;
    }
    
    public final void setLang(final String value) {
        lang_ = value;
        return;
    }
    
    /**
     * Returns a new array sized to the list, so changing the array does not change the children.
     * The child objects themselves are shared, not copied.
     */
    public final IVxmlSMixed[] getContent() {
        final IVxmlSMixed[] array = new IVxmlSMixed[content_.size()];
        return (IVxmlSMixed[])content_.toArray(array);
    }
    
    /**
     * Replaces all children with the array's entries in order and makes this node their parent.
     */
    public final void setContent(final IVxmlSMixed[] array) {
        content_.clear();
        for (int i = 0; i < array.length; i++)
            addContent(array[i]);
        for (int i = 0; i < array.length; i++)
            array[i].rSetParentRNode(this);
        return;
    }
    
    /**
     * A null value leaves the list holding a single null entry.
     */
    public final void setContent(final IVxmlSMixed value) {
        content_.clear();
        addContent(value);
        if (value != null)
            value.rSetParentRNode(this);
        return;
    }
    
    /**
     * Appends the child and links it to this node. A null is stored but gets no parent link.
     */
    public final void addContent(final IVxmlSMixed value) {
        content_.add(value);
        if (value != null)
            value.rSetParentRNode(this);
        return;
    }
    
    /**
     * Appends after the existing children. Unlike setContent(array), it keeps what was already
     * there.
     */
    public final void addContent(final IVxmlSMixed[] array) {
        for (int i = 0; i < array.length; i++)
            addContent(array[i]);
        for (int i = 0; i < array.length; i++)
            array[i].rSetParentRNode(this);
        return;
    }
    
    public final int sizeContent() {
        return content_.size();
    }
    
    public final IVxmlSMixed getContent(final int index) {
        return (IVxmlSMixed)content_.get(index);
    }
    
    /**
     * Overwrites the entry at index, which must lie in 0..size-1 or the list throws
     * IndexOutOfBoundsException. The replaced child's own parent link is left untouched.
     */
    public final void setContent(final int index, final IVxmlSMixed value) {
        content_.set(index, value);
        if (value != null)
            value.rSetParentRNode(this);
        return;
    }
    
    /**
     * Inserts before the entry at index and shifts later children right. index may equal size,
     * which appends.
     */
    public final void addContent(final int index, final IVxmlSMixed value) {
        content_.add(index, value);
        if (value != null)
            value.rSetParentRNode(this);
        return;
    }
    
    /**
     * Removes by position. The removed child still points to this node as its parent.
     */
    public final void removeContent(final int index) {
        content_.remove(index);
        return;
    }
    
    /**
     * Removes the first entry equal to value by equals, if there is one; nothing happens when it
     * is absent.
     */
    public final void removeContent(final IVxmlSMixed value) {
        content_.remove(value);
        return;
    }
    
    public final void clearContent() {
        content_.clear();
        return;
    }
    
    /**
     * Renders this element and its subtree as markup text through the StringBuffer overload.
     */
    public String makeTextDocument() {
        final StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * Writes the start tag, then the children, then the end tag. Order matters: lang and every
     * child's makeTextAttribute output come before the closing > of the start tag, which lets
     * children add attributes to this tag, and only then are the child elements written. For
     * example, a lang value and two children give: <, the qualified name, the mappings, lang, both
     * children's attributes, >, both children's elements, then </ and the name.
     */
    public void makeTextElement(final StringBuffer sb) {
        // The prefix is looked up at write time, so the same tree prints with a different prefix
        // after its context changes.
        final String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        final String local = "s";
        sb.append("<");
        URelaxer.makeQName(prefix, local, sb);
        rNSContext_.makeNSMappings(sb);
        if (lang_ != null) {
            sb.append(" ");
            sb.append("lang");
            sb.append("=\"");
            // The value is escaped for a double-quoted attribute because it is written between
            // literal quote characters.
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
            sb.append("\"");
        } // if
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeTextAttribute(sb);
        sb.append(">");
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeTextElement(sb);
        sb.append("</");
        URelaxer.makeQName(prefix, local, sb);
        sb.append(">");
        return;
    }
    
    /**
     * Same output as the StringBuffer overload, streamed to writer; any write failure propagates
     * as IOException. Keep the three overloads in step when changing the format.
     */
    public void makeTextElement(final Writer writer) throws IOException {
        final String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        final String local = "s";
        writer.write("<");
        URelaxer.makeQName(prefix, local, writer);
        rNSContext_.makeNSMappings(writer);
        if (lang_ != null) {
            writer.write(" ");
            writer.write("lang");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
            writer.write("\"");
        } // if
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeTextAttribute(writer);
        writer.write(">");
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeTextElement(writer);
        writer.write("</");
        URelaxer.makeQName(prefix, local, writer);
        writer.write(">");
        return;
    }
    
    /**
     * PrintWriter variant of the same output. PrintWriter does not throw on write errors, so none
     * are reported here.
     */
    public void makeTextElement(final PrintWriter writer) {
        final String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        final String local = "s";
        writer.print("<");
        URelaxer.makeQName(prefix, local, writer);
        rNSContext_.makeNSMappings(writer);
        if (lang_ != null) {
            writer.print(" ");
            writer.print("lang");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
            writer.print("\"");
        } // if
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeTextAttribute(writer);
        writer.print(">");
        for (int i = 0, size = content_.size(); i < size; i++)
            ((IVxmlSMixed)content_.get(i)).makeTextElement(writer);
        writer.print("</");
        URelaxer.makeQName(prefix, local, writer);
        writer.print(">");
        return;
    }
    
    /**
     * Adds nothing to a parent's start tag, because an s node appears in its parent's output only
     * as a child element.
     */
    public void makeTextAttribute(final StringBuffer sb) {
        return;
    }
    
    public void makeTextAttribute(final Writer writer) throws IOException {
        return;
    }
    
    public void makeTextAttribute(final PrintWriter writer) {
        return;
    }
    
    /**
     * Returns lang through URelaxer.getString, the same conversion used when the attribute is
     * written.
     */
    public String getLangAsString() {
        return URelaxer.getString(getLang());
    }
    
    public void setLangByString(final String value) {
        setLang(value);
        return;
    }
    
    /**
     * Falls back to the default Object text if rendering throws an Exception, so a serialization
     * failure does not escape toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            // ignored
        }
        return super.toString();
    }
    
    /**
     * Hands this node to the visitor and returns its boolean result unchanged to the walker.
     */
    public boolean enter(final IRVisitor visitor) {
        return visitor.enter(this);
    }
    
    public void leave(final IRVisitor visitor) {
        visitor.leave(this);
        return;
    }
    
    /**
     * Set by whichever container last added this node; clone does not copy it.
     */
    private IRNode parentRNode_;
    
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    
    public final void rSetParentRNode(IRNode parent) {
        parentRNode_ = parent;
        return;
    }
    
    /**
     * Snapshot of the children as IRNode. An entry that is not an IRNode makes toArray throw
     * ArrayStoreException, while null entries pass through.
     */
    public IRNode[] rGetRNodes() {
        final List rnodes = new ArrayList();
        rnodes.addAll(content_);
        return (IRNode[])rnodes.toArray(new IRNode[rnodes.size()]);
    }
    
    /**
     * Validates element as an s element without building anything. After the name and namespace
     * check, the children are consumed greedily by each element type's isMatchHungry, and every
     * pass restarts at the first type. The element matches only if nothing is left on the stack
     * afterwards.
     */
    public static boolean isMatch(final Element element) {
        // Rejects at once anything that is not an s element in this namespace.
        if (! URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "s"))
            return false;
        final RStack rstack = new RStack(element);
        boolean matched = false;
        while (true) {
            if (VxmlAudio.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlProsody.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlVoice.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlEmotion.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlCONTEXT.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlREGWORD.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlJVOICE.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlPITCH.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlBreak.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlEmphasis.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlPhoneme.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlSayAs.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlLANG.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlPARTOFSP.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlPRON.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlRATE.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlVOLUME.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlEnumerate.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlValue.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlMark.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlBOOKMARK.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlEMPH.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlSPELL.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlSILENCE.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlSPEECH.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            if (VxmlRESET.isMatchHungry(rstack)) {
                matched = true;
                continue;
            } // if
            break;
        } // while
        // Leftover children that no candidate accepted mean the content does not fit, so the
        // element fails.
        if (! rstack.isEmptyElement())
            return false;
        return true;
    }
    
    /**
     * Peeks without consuming, so a caller can test and then build with VxmlS(RStack), which pops.
     * Returns false at the end of the stack.
     */
    public static boolean isMatch(final RStack rstack) {
        final Element element = rstack.peekElement();
        if (element == null)
            return false;
        return isMatch(element);
    }
    
    /**
     * Test-and-consume: pops the element only on a match and otherwise leaves the stack unchanged.
     * This is the form a parent's own isMatch loop uses, as this class does for its children.
     */
    public static boolean isMatchHungry(final RStack rstack) {
        final Element element = rstack.peekElement();
        if (element == null)
            return false;
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
}
