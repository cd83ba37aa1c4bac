/*
 * Models an EMPH element in its namespace as an ordered list of mixed child nodes: text plus many
 * other element types, including nested EMPH. Parsing runs from the constructors through the setup
 * overloads into init, which walks the element's children with an RStack. init asks each candidate
 * type's isMatch in a fixed order and builds the first type that accepts, which consumes that
 * child. Output goes back out either as a DOM element (makeElement) or as markup text
 * (makeTextElement), always in list order. Every add method links the child to this node as its
 * parent, which rGetParentRNode later reports.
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
 * Implements the Mixed and MixedChoice interfaces of many element types, so an instance can be
 * placed in their content lists. Implementing IVxmlEMPHMixed lets init nest a VxmlEMPH inside
 * another one.
 */
public class VxmlEMPH implements Serializable, Cloneable, IRNSContainer, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IRVisitable, IRNode, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice
{

    /**
     * Created in every constructor, bound to this node and the element's namespace URI. init fills
     * it with declarations from the parsed element, and output uses it to find the prefix and
     * write namespace mappings.
     */
    private RNSContext rNSContext_;

    public final void rSetRNSContext(RNSContext rNSContext) { rNSContext_ = rNSContext;
 }
    @Override
	public final RNSContext rGetRNSContext() { return rNSContext_;
 }
    /**
     * Children in document order; serialization and rGetRNodes follow this order. addContent
     * stores null as is and only skips the parent link for it.
     */
    private List content_ = new ArrayList();

	public final IVxmlEMPHMixed[] getContent() {
        // A presized array lets toArray fill and return it typed, so callers get a snapshot;
        // editing the returned array does not change the list.
        IVxmlEMPHMixed[] contents = new IVxmlEMPHMixed[content_.size()];
        return (IVxmlEMPHMixed[]) content_.toArray(contents);
    }

    public final void setContent(IVxmlEMPHMixed[] contents) {
        // Replaces the whole list; the given children are appended in array order, and each is
        // linked to this node as parent.
        content_.clear();
        for (int i = 0; i < contents.length; i++)
        { addContent(contents[i]); }
        for (int i = 0; i < contents.length; i++)
        { contents[i].rSetParentRNode(this); }
    }

    public final void setContent(IVxmlEMPHMixed content) {
        content_.clear();
        addContent(content);
        if (content != null) { content.rSetParentRNode(this);
 }
    }

    /**
     * Appends at the end and makes this node the child's parent, so the tree can be walked upward.
     */
    public final void addContent(IVxmlEMPHMixed content) {
        content_.add(content);
        if (content != null) { content.rSetParentRNode(this);
 }
    }

    public final void addContent(IVxmlEMPHMixed[] contents) {
        for (int i = 0; i < contents.length; i++)
        { addContent(contents[i]); }
        for (int i = 0; i < contents.length; i++)
        { contents[i].rSetParentRNode(this); }
    }

    public final int sizeContent() { return content_.size();
 }
    /**
     * Cast from the raw list; an index outside 0..size-1 throws IndexOutOfBoundsException from
     * ArrayList.
     */
    public final IVxmlEMPHMixed getContent(int index) { return (IVxmlEMPHMixed) content_.get(index);
 }
    /**
     * Replaces the child at index in place, so the list size stays the same.
     */
    public final void setContent(int index, IVxmlEMPHMixed content) {
        content_.set(index, content);
        if (content != null) { content.rSetParentRNode(this);
 }
    }

    /**
     * Inserts at index and shifts later children right; index may equal sizeContent() to append.
     */
    public final void addContent(int index, IVxmlEMPHMixed content) {
        content_.add(index, content);
        if (content != null) { content.rSetParentRNode(this);
 }
    }

    /**
     * Later children shift one place left, so indexes held by callers move down by one.
     */
    public final void removeContent(int index) { content_.remove(index);
 }
    /**
     * Uses equals and removes only the first matching entry; the list is unchanged if there is no
     * match.
     */
    public final void removeContent(IVxmlEMPHMixed content) { content_.remove(content);
 }
    public final void clearContent() { content_.clear();
 }
    /**
     * Wraps the text in a single RString node, which replaces all existing content.
     */
    public void setContent(String text) {
        setContent(new RString(text));
    }

    public void setContentByString(String text) {
        setContent(new RString(text));
    }

    /**
     * Starts with empty content and a fresh namespace context.
     */
    public VxmlEMPH() {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    }

    /**
     * Deep copy: setup(VxmlEMPH) clones every child of source.
     */
    public VxmlEMPH(VxmlEMPH source) {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(source);
    }

    /**
     * Consumes the next element from the caller's stack and parses it as this EMPH.
     */
    public VxmlEMPH(RStack rstack) {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(rstack);
    }

    /**
     * Parses the document's root element.
     */
    public VxmlEMPH(Document document) {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(document.getDocumentElement());
    }

    public VxmlEMPH(Element element) {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(element);
    }

    public VxmlEMPH(File file) throws IOException, SAXException, ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(file);
    }

    public VxmlEMPH(String filename) throws IOException, SAXException, ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(filename);
    }

    public VxmlEMPH(URL url) throws IOException, SAXException, ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(url);
    }

    public VxmlEMPH(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(in);
    }

    public VxmlEMPH(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(source);
    }

    public VxmlEMPH(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        setup(reader);
    }

    /**
     * Deep, not shallow: the copy constructor clones each child, so the copy and the original
     * share no child nodes.
     */
    @Override
	public Object clone() {
        return new VxmlEMPH(this);
    }

    /**
     * Clears first, then adds a clone of each source child. Example: if source holds [text,
     * break], this ends with two new nodes whose parent is this. The namespace context is not
     * copied from source.
     */
    public void setup(VxmlEMPH source) {
        content_.clear();
        int contentLength = source.content_.size();
        for (int i = 0; i < contentLength; i++)
        { addContent((IVxmlEMPHMixed)(source.getContent(i).clone())); }
    }

    /**
     * Uses node itself when it is a Document, otherwise its owner document, so new nodes belong to
     * the right document.
     */
    public void makeElement(Node node)
    {
        Document doc;
        if (node instanceof Document)
        { doc = (Document)node; }
        else
        { doc = node.getOwnerDocument(); }
        Element element;
        // The children are built into this element before it is attached to node, so the subtree
        // is complete when appendChild runs.
        element = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "EMPH");
        rNSContext_.setupNamespace(element);

        int contentLength = content_.size();
        for (int i = 0; i < contentLength; i++) {
            ((IVxmlEMPHMixed)(content_.get(i))).makeElement(element);
        }
        node.appendChild(element);
    }

    /**
     * Returns only this element's markup, beginning with "<" and with no XML declaration in front.
     */
    public String makeTextDocument() {
        StringBuffer text = new StringBuffer();
        makeTextElement(text);
        return new String(text);
    }

    public void makeTextElement(StringBuffer text) {
        String prefix = null;
        // The prefix comes from the namespace context, so the start tag and end tag use the same
        // qualified name.
        prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        text.append("<");
        URelaxer.makeQName(prefix, "EMPH", text);
        rNSContext_.makeNSMappings(text);

        // attribute
        int attributeLength = content_.size();
        for (int i = 0; i < attributeLength; i++)
        { ((IVxmlEMPHMixed)(content_.get(i))).makeTextAttribute(text); }
        // element
        text.append(">");

        int contentLength = content_.size();
        for (int i = 0; i < contentLength; i++)
        { ((IVxmlEMPHMixed)(content_.get(i))).makeTextElement(text); }

        text.append("</");
        URelaxer.makeQName(prefix, "EMPH", text);

        text.append(">");
    }

    /**
     * Same steps as the StringBuffer version; IOException from the writer propagates to the
     * caller.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = null;
        prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.write("<");
        URelaxer.makeQName(prefix, "EMPH", writer);
        rNSContext_.makeNSMappings(writer);

        // attribute
        int attributeLength = content_.size();
        for (int i = 0; i < attributeLength; i++)
        { ((IVxmlEMPHMixed)(content_.get(i))).makeTextAttribute(writer); }
        // element
        writer.write(">");

        int contentLength = content_.size();
        for (int i = 0; i < contentLength; i++)
        { ((IVxmlEMPHMixed)(content_.get(i))).makeTextElement(writer); }

        writer.write("</");
        URelaxer.makeQName(prefix, "EMPH", writer);

        writer.write(">");
    }

    /**
     * Same steps as the StringBuffer version; PrintWriter methods throw no IOException.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix = null;
        prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.print("<");
        URelaxer.makeQName(prefix, "EMPH", writer);
        rNSContext_.makeNSMappings(writer);

        // attribute
        int attributeLength = content_.size();
        for (int i = 0; i < attributeLength; i++)
        { ((IVxmlEMPHMixed)(content_.get(i))).makeTextAttribute(writer); }
        // element
        writer.print(">");

        int contentLength = content_.size();
        for (int i = 0; i < contentLength; i++)
        { ((IVxmlEMPHMixed)(content_.get(i))).makeTextElement(writer); }

        writer.print("</");
        URelaxer.makeQName(prefix, "EMPH", writer);

        writer.print(">");
    }

    /**
     * Empty: an EMPH adds no attributes to the start tag of an element that contains it.
     */
    public void makeTextAttribute(StringBuffer text) {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    /**
     * Converts the file to a URL and parses it through setup(URL).
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String filename) throws IOException, SAXException, ParserConfigurationException {
        // Parses the source into a Document through UJAXP, then builds from its root element.
        setup(UJAXP.getDocument(filename, 2));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 2));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    public void setup(Element element)
    {
        init(element);
    }

    /**
     * Pops, and so consumes, the next element from the caller's stack.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }

    /**
     * Declares the element's namespaces, clears content, then loops over the children. On each
     * pass it tries the candidates in the fixed order below, and the first that matches wins.
     * Example: for children [text, EMPH], pass one adds an RString, pass two adds a nested
     * VxmlEMPH, and pass three finds nothing and stops.
     */
    private void init(Element element) {
        RStack rstack = new RStack(element);
        rNSContext_.declareNamespace(element);
        content_.clear();
        while (true) {
            if (RString.isMatch(rstack)) {
                addContent(new RString(rstack));
            } else if (VxmlAudio.isMatch(rstack)) {
                addContent(new VxmlAudio(rstack));
            } else if (VxmlProsody.isMatch(rstack)) {
                addContent(new VxmlProsody(rstack));
            } else if (VxmlVoice.isMatch(rstack)) {
                addContent(new VxmlVoice(rstack));
            } else if (VxmlEmotion.isMatch(rstack)) {
                addContent(new VxmlEmotion(rstack));
            } else if (VxmlCONTEXT.isMatch(rstack)) {
                addContent(new VxmlCONTEXT(rstack));
            } else if (VxmlREGWORD.isMatch(rstack)) {
                addContent(new VxmlREGWORD(rstack));
            } else if (VxmlJVOICE.isMatch(rstack)) {
                addContent(new VxmlJVOICE(rstack));
            } else if (VxmlPITCH.isMatch(rstack)) {
                addContent(new VxmlPITCH(rstack));
            } else if (VxmlBreak.isMatch(rstack)) {
                addContent(new VxmlBreak(rstack));
            } else if (VxmlEmphasis.isMatch(rstack)) {
                addContent(new VxmlEmphasis(rstack));
            } else if (VxmlPhoneme.isMatch(rstack)) {
                addContent(new VxmlPhoneme(rstack));
            } else if (VxmlSayAs.isMatch(rstack)) {
                addContent(new VxmlSayAs(rstack));
            } else if (VxmlParagraph.isMatch(rstack)) {
                addContent(new VxmlParagraph(rstack));
            } else if (VxmlP.isMatch(rstack)) {
                addContent(new VxmlP(rstack));
            } else if (VxmlSentence.isMatch(rstack)) {
                addContent(new VxmlSentence(rstack));
            } else if (VxmlS.isMatch(rstack)) {
                addContent(new VxmlS(rstack));
            } else if (VxmlLANG.isMatch(rstack)) {
                addContent(new VxmlLANG(rstack));
            } else if (VxmlPARTOFSP.isMatch(rstack)) {
                addContent(new VxmlPARTOFSP(rstack));
            } else if (VxmlPRON.isMatch(rstack)) {
                addContent(new VxmlPRON(rstack));
            } else if (VxmlRATE.isMatch(rstack)) {
                addContent(new VxmlRATE(rstack));
            } else if (VxmlVOLUME.isMatch(rstack)) {
                addContent(new VxmlVOLUME(rstack));
            } else if (VxmlEnumerate.isMatch(rstack)) {
                addContent(new VxmlEnumerate(rstack));
            } else if (VxmlValue.isMatch(rstack)) {
                addContent(new VxmlValue(rstack));
            } else if (VxmlMark.isMatch(rstack)) {
                addContent(new VxmlMark(rstack));
            } else if (VxmlBOOKMARK.isMatch(rstack)) {
                addContent(new VxmlBOOKMARK(rstack));
            } else if (VxmlSPELL.isMatch(rstack)) {
                addContent(new VxmlSPELL(rstack));
            } else if (VxmlSILENCE.isMatch(rstack)) {
                addContent(new VxmlSILENCE(rstack));
            } else if (VxmlSPEECH.isMatch(rstack)) {
                addContent(new VxmlSPEECH(rstack));
            } else if (isMatch(rstack)) {
                // Recurses: a nested EMPH is parsed by this same class.
                addContent(new VxmlEMPH(rstack));
            } else if (VxmlRESET.isMatch(rstack)) {
                addContent(new VxmlRESET(rstack));
            } else {
                // Stops at the first child that no candidate accepts; that child and any after it
                // are left out without an error.
                break;
            }
        }
    }

    @Override
	public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    /**
     * Creates an empty document and makes this EMPH its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
            Document document = UJAXP.makeDocument();
            makeElement(document);
            return document;
        }

    /**
     * Passes the visitor's boolean result back unchanged.
     */
    public boolean enter(IRVisitor visitor) {
        return visitor.enter(this);
    }
    public void leave(IRVisitor visitor) { visitor.leave(this);
 }
    /**
     * Set by the container's add methods; stays null until this node is added to a parent.
     */
    private IRNode parentRNode_;
    public final IRNode rGetParentRNode() { return parentRNode_;
 }
    public final void rSetParentRNode(IRNode parentRNode) { parentRNode_ = parentRNode;
 }
    /**
     * Returns a new array of the children in list order, so changes to it do not reach content_.
     */
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        list.addAll(content_);
        IRNode[] nodes = new IRNode[list.size()];
        return (IRNode[]) list.toArray(nodes);
    }

    /**
     * First checks the namespace and local name, then repeats the loop as long as some candidate's
     * isMatchHungry returns true. The order of candidates matches init.
     */
    public static boolean isMatch
        (Element element)
    {
	if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "EMPH"))
	{ return false; }
        RStack rstack = new RStack(element);
        boolean matched = false;
        while (true) {
            if (VxmlAudio.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlProsody.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlVoice.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlEmotion.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlCONTEXT.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlREGWORD.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlJVOICE.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlPITCH.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlBreak.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlEmphasis.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlPhoneme.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlSayAs.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlParagraph.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlP.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlSentence.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlS.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlLANG.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlPARTOFSP.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlPRON.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlRATE.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlVOLUME.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlEnumerate.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlValue.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlMark.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlBOOKMARK.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlSPELL.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlSILENCE.isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlSPEECH.isMatchHungry(rstack)) {
                matched = true;
            } else if (isMatchHungry(rstack)) {
                matched = true;
            } else if (VxmlRESET.isMatchHungry(rstack)) {
                matched = true;
            } else {
                break;
            }
        }
        // Accepts only when every child was consumed. If a child remains that no candidate
        // accepts, the stack is not empty and the result is false.
        if (rstack.isEmptyElement()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMatch
        (RStack rstack)
    {
	// Peeks without consuming, so a failed test leaves the stack unchanged for the next candidate.
	Element element = rstack.peekElement();
	// Returns false when no element comes next in the stack.
	if (element == null) { return false;
 }
        return isMatch(element);
    }

    public static boolean isMatchHungry
        (RStack rstack)
    {
	Element element = rstack.peekElement();
	if (element == null) { return false;
 }
        // Pops only on a match, so a failed test leaves the stack for the next candidate to try.
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        } else {
            return false;
        }
    }


}
