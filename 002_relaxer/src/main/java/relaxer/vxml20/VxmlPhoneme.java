/*
 * Maps one VXML-namespace phoneme element to a Java object holding its text content and its
 * optional ph and alphabet attributes, and back again. Every input form (file, URI, URL, stream,
 * reader, DOM document, element or RStack) is passed by the setup overloads into init, which reads
 * the three values from a single element. Parsed sources go through UJAXP.getDocument, and then
 * only the document element is read. Output goes either to a DOM node via makeElement or to text
 * via the three makeTextElement overloads, all of which take the prefix and namespace mappings
 * from the shared rNSContext_. In the IRNode tree the object is a leaf: it reports no child nodes
 * and only forwards enter and leave to a visitor.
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

public class VxmlPhoneme implements Serializable, Cloneable,
        IRNSContainer, IRVisitable, IRNode
		,IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice
		,IVxmlLANGMixed, IVxmlLANGMixedChoice
		,IVxmlParagraphMixed, IVxmlParagraphMixedChoice
		,IVxmlSentenceMixed, IVxmlSentenceMixedChoice
		,IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice
		,IVxmlPMixed, IVxmlPMixedChoice
		,IVxmlSMixed, IVxmlSMixedChoice
		,IVxmlPRONMixed, IVxmlPRONMixedChoice
		,IVxmlRATEMixed, IVxmlRATEMixedChoice
		,IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice
		,IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice
		,IVxmlEMPHMixed, IVxmlEMPHMixedChoice
		,IVxmlSPELLMixed, IVxmlSPELLMixedChoice
		,IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice
		,IVxmlPITCHMixed, IVxmlPITCHMixedChoice
		,IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice
		,IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice
		,IVxmlEmotionMixed, IVxmlEmotionMixedChoice
		,IVxmlVoiceMixed, IVxmlVoiceMixedChoice
		,IVxmlProsodyMixed, IVxmlProsodyMixedChoice
		,IVxmlAudioMixed, IVxmlAudioMixedChoice
		,IVxmlChoiceMixed, IVxmlChoiceMixedChoice
		,IVxmlPromptMixed, IVxmlPromptMixedChoice
		{
    // Constructor
    public VxmlPhoneme() {
        // Only ph_ starts as an empty string while content_ and alphabet_ stay null, so a fresh
        // object's text output carries ph="" but no alphabet attribute.
        ph_ = "";
    }
    public VxmlPhoneme(VxmlPhoneme obj) {
        // Values are copied through setup(VxmlPhoneme), so the new object keeps the fresh
        // namespace context created by its field initializer and has no parent.
        setup(obj);
    }
    public VxmlPhoneme(RStack rstack) {
        // Consumes the top element of rstack through setup(RStack), so the caller's stack advances
        // by one element.
        setup(rstack);
    }
    public VxmlPhoneme(Document doc) {
        // Only the root element of doc is read; other top-level nodes play no part.
        setup(doc.getDocumentElement());
    }
    public VxmlPhoneme(Element elem) {
        setup(elem);
    }
    public VxmlPhoneme(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public VxmlPhoneme(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public VxmlPhoneme(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public VxmlPhoneme(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public VxmlPhoneme(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public VxmlPhoneme(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    // Setup method
    public void setup(VxmlPhoneme obj) {
        // Copies content, ph and alphabet only; the namespace context and the parent link are not
        // carried over. The strings are shared, which cannot leak changes because String is
        // immutable.
        setContent(obj.getContent());
        setPh(obj.getPh());
        setAlphabet(obj.getAlphabet());
    }
    public void setup(Document doc) {
        Element elem = doc.getDocumentElement();
        setup(elem);
    }
    public void setup(Element elem) {
        init(elem);
    }
    public void setup(RStack rstack) {
        // Pops the element without checking its name, so whatever element is on top is read as a
        // phoneme; isMatch(RStack) peeks without popping and can be used to test it first.
        init(rstack.popElement());
    }

    private void init(Element elem) {
        RStack rstack = new RStack(elem);

        // namespace declaration
        rNSContext_.declareNamespace(elem);

        // content
        String str = URelaxer.getElementPropertyAsString(elem);
        // The values are read only after rNSContext_ has been handed elem, so later text output
        // reuses the namespace context taken from this source element.
        setContent(str);

        // ph
        str = URelaxer.getAttributePropertyAsString(elem, "ph");
        // A missing ph attribute is stored as whatever getAttributePropertyAsString returns; the
        // null checks in makeElement and makeTextElement then decide whether it is written back.
        setPh(str);

        // alphabet
        str = URelaxer.getAttributePropertyAsString(elem, "alphabet");
        setAlphabet(str);

    }

    // Clone method
    public Object clone() {
        // Clone goes through the copy constructor rather than Object.clone, so the copy gets its
        // own rNSContext_ instead of sharing this one.
        return new VxmlPhoneme(this);
    }

    /**
     * Creates element which equals this object,
     * and append it to node.
     *
     * @param node created Node will be appended to this parameter.
     */
    public void makeElement(Node node) {
        Document doc;
        // A Document's getOwnerDocument is null, so a Document node must act as its own factory;
        // any other node supplies its owning document.
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }

        // The element is created in the fixed VXML namespace under the plain name phoneme and is
        // passed to rNSContext_ before any content or attributes are added.
        Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "phoneme");
        rNSContext_.setupNamespace(elem);

        // content
		URelaxer.setElementPropertyByString(elem, content_);


        // ph
		if (ph_ != null) {
            // Content is written unconditionally, but ph and alphabet are set only when they are
            // non-null, so a null value leaves no attribute on the element.
            URelaxer.setAttributePropertyByString(elem, "ph", ph_);
        }


        // alphabet
		if (alphabet_ != null) {
            URelaxer.setAttributePropertyByString(elem, "alphabet", alphabet_);
        }


        // The element is appended last, after it is fully built; when node is a Document, it
        // becomes the document element.
        node.appendChild(elem);
    }

    public void setup(File file)
            throws IOException, SAXException, ParserConfigurationException {
        // The file is turned into a URL so that files and URLs share a single parsing path.
        URL url = file.toURL();
        setup(url);
    }
    public void setup(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        // Each source-based setup parses with UJAXP.getDocument, using the same fixed second
        // argument as the other overloads, and then reads the root through setup(Document).
        Document doc = UJAXP.getDocument(uri, 2);
        setup(doc);
    }
    public void setup(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(url, 2);
        setup(doc);
    }
    public void setup(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(in, 2);
        setup(doc);
    }
    public void setup(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 2);
        setup(doc);
    }
    public void setup(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(reader, 2);
        setup(doc);
    }
    public Document makeDocument()
            throws ParserConfigurationException {
        // Builds an empty document and lets makeElement append this phoneme as its root.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

	public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
	public final void rSetRNSContext(RNSContext nsc) {
        // Replacing the context changes the prefix and mapping output of every later makeElement
        // and makeTextElement call.
        rNSContext_ = nsc;
    }
	public final String getContent() {
        return content_;
    }
	public final void setContent(String val) {
        content_ = val;
    }
	public final String getPh() {
        return ph_;
    }
	public final void setPh(String val) {
        ph_ = val;
    }
	public final String getAlphabet() {
        return alphabet_;
    }
	public final void setAlphabet(String val) {
        alphabet_ = val;
    }

    public String makeTextDocument() {
        StringBuffer sbuf = new StringBuffer();
        makeTextElement(sbuf);
        // The StringBuffer overload does all the work; this method only turns the buffer into a
        // String.
        return new String(sbuf);
    }
    public void makeTextElement(StringBuffer sbuf) {
        String uri = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        // The prefix is looked up once and reused for both the start tag and the end tag, so the
        // two always carry the same qualified name.
        String prefix = rNSContext_.getPrefixByUri(uri);

        sbuf.append("<");
        URelaxer.makeQName(prefix,  "phoneme", sbuf);
        // Mappings are written right after the tag name and before the attributes, so they land
        // inside the start tag.
        rNSContext_.makeNSMappings(sbuf);

		// Attributes are emitted in a fixed order, ph then alphabet, and each value is passed
		// through escapeAttrQuot because it sits inside double quotes.
		if (ph_ != null) {
            sbuf.append(" ");
            sbuf.append("ph");
            sbuf.append("=\"");
            sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPh())));
            sbuf.append("\"");
        }

		if (alphabet_ != null) {
            sbuf.append(" ");
            sbuf.append("alphabet");
            sbuf.append("=\"");
            sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAlphabet())));
            sbuf.append("\"");
        }

        sbuf.append(">");

        // Character data uses escapeCharData rather than escapeAttrQuot because it sits between
        // tags; an explicit end tag follows even when the content is empty.
        sbuf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));


        sbuf.append("</");
        URelaxer.makeQName(prefix,  "phoneme", sbuf);
        sbuf.append(">");
    }

    /**
     * Repeats the StringBuffer version step for step, writing to a Writer; any change to the tag
     * layout must be made in all three makeTextElement overloads.
     */
    public void makeTextElement(Writer out)
            throws IOException{
        String uri = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = rNSContext_.getPrefixByUri(uri);

        out.write("<");
        URelaxer.makeQName(prefix,  "phoneme", out);
        rNSContext_.makeNSMappings(out);

		if (ph_ != null) {
            out.write(" ");
            out.write("ph");
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPh())));
            out.write("\"");
        }

		if (alphabet_ != null) {
            out.write(" ");
            out.write("alphabet");
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAlphabet())));
            out.write("\"");
        }

        out.write(">");

        out.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));


        out.write("</");
        URelaxer.makeQName(prefix,  "phoneme", out);
        out.write(">");
    }

    /**
     * PrintWriter methods do not throw IOException, so write errors here surface only through the
     * writer's checkError.
     */
    public void makeTextElement(PrintWriter out) {
        String uri = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = rNSContext_.getPrefixByUri(uri);

        out.print("<");
        URelaxer.makeQName(prefix,  "phoneme", out);
        rNSContext_.makeNSMappings(out);

		if (ph_ != null) {
            out.print(" ");
            out.print("ph");
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPh())));
            out.print("\"");
        }

		if (alphabet_ != null) {
            out.print(" ");
            out.print("alphabet");
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAlphabet())));
            out.print("\"");
        }

        out.print(">");

        out.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));


        out.print("</");
        URelaxer.makeQName(prefix,  "phoneme", out);
        out.print(">");
    }
    /**
     * Empty, because every attribute is already written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sbuf) {
    }
    public void makeTextAttribute(Writer out)
            throws IOException {
    }
    public void makeTextAttribute(PrintWriter out) {
    }

	public String getContentAsString() {
        // Applies URelaxer.getString, the same conversion the text output uses for each value.
        return URelaxer.getString(getContent());
    }
	public String getPhAsString() {
        return URelaxer.getString(getPh());
    }
	public String getAlphabetAsString() {
        return URelaxer.getString(getAlphabet());
    }

	// Property setter - method
	public void setContentByString(String val) {
        // Stores the value as it is, since every property is already held as a String.
        setContent(val);
    }
	public void setPhByString(String val) {
        setPh(val);
    }
	public void setAlphabetByString(String val) {
        setAlphabet(val);
    }



    public String toString() {
        String str;
        try {
            str = makeTextDocument();
        } catch (Exception e) {
            // Any exception thrown while building the text falls back to Object.toString, so
            // toString does not propagate it.
            str = super.toString();
        }
        return str;
    }

    /**
     * IRVisitable will call visitor.enter() and then,
     * if enter() returns true, walk through all the child.
     * To go on depth-first traverse, you call visitor.leave().
     *
     * If you want to skip traversing child of this node,
     * enter() should return false.
     *
     * @param visitor
     * @return true if IRVisitor should walk through the child.
     *         false if IRVisitor should not walk through the child.
     */
    public boolean enter(IRVisitor visitor) {
        // Returns the visitor's own decision unchanged; this node has no children to walk.
        return visitor.enter(this);
    }

    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    public final void rSetParentRNode(IRNode parent) {
        // Only stores the link; the parent is not told about this node, and neither parsing nor
        // copying sets it.
        parentRNode_ = parent;
    }

    public IRNode[] rGetRNodes() {
        // The list is never filled, so the result is always a zero-length array: a phoneme has no
        // child IRNodes.
        List rlist = new ArrayList();
        return (IRNode[])rlist.toArray(new IRNode[rlist.size()]);
    }

    /**
     * If Element can be parsed by this class, then return true.
     */
    public static boolean isMatch(Element elem) {

        // Name and namespace are checked first, so a foreign element is rejected before any RStack
        // is built.
        if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "phoneme")) {
            return false;
        }
        // The element matches only when an RStack over it reports isEmptyElement; the ph and
        // alphabet attributes play no part in matching.
        RStack rstack = new RStack(elem);

        // content
        if (!rstack.isEmptyElement()) {
            return false;
        }



        return true;
    }

    public static boolean isMatch(RStack rstack) {
        Element elem = rstack.peekElement();
        // A null from peekElement counts as a non-match rather than an error.
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }
    public static boolean isMatchHungry(RStack rstack) {
        Element elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        if (isMatch(elem)) {
            // Unlike isMatch(RStack), a match consumes the element; on failure the stack is left
            // as it was, so the same element can still be tested elsewhere.
            rstack.popElement();
            return true;
        }
        return false;
    }


    //----------------------------------------------------------------
    // Member variables
    //----------------------------------------------------------------
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * Text content of the element; makeElement and makeTextElement both write it without a null
     * check.
     */
    private String content_;
    private String ph_; // may be null
    private String alphabet_; // may be null
    /**
     * Set only through rSetParentRNode.
     */
    private IRNode parentRNode_; // may be null
}
