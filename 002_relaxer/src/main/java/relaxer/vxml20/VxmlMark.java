/*
 * Models an empty VXML mark element whose only data is a name attribute. Reading and writing
 * follow the same paths as the other element classes here: parsing inputs end in init, DOM output
 * is built in makeElement, and text output comes from the makeTextElement overloads. It implements
 * many mixed-content interfaces, so containers of those kinds can hold it as a child. It has no
 * child nodes: rGetRNodes always returns an empty array, and isMatch accepts only an element that
 * rStack reports as empty.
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
import org.xml.sax.SAXException;

public class VxmlMark
 implements Serializable, Cloneable,
            IRNSContainer,
            IRVisitable, IRNode,
            IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice,
            IVxmlEMPHMixed, IVxmlEMPHMixedChoice,
            IVxmlSPELLMixed, IVxmlSPELLMixedChoice,
            IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice,
            IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice,
            IVxmlRATEMixed, IVxmlRATEMixedChoice,
            IVxmlPRONMixed, IVxmlPRONMixedChoice,
            IVxmlSMixed, IVxmlSMixedChoice,
            IVxmlPMixed, IVxmlPMixedChoice,
            IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice,
            IVxmlSentenceMixed, IVxmlSentenceMixedChoice,
            IVxmlParagraphMixed, IVxmlParagraphMixedChoice,
            IVxmlLANGMixed, IVxmlLANGMixedChoice,
            IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice,
            IVxmlPITCHMixed, IVxmlPITCHMixedChoice,
            IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice,
            IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice,
            IVxmlEmotionMixed, IVxmlEmotionMixedChoice,
            IVxmlVoiceMixed, IVxmlVoiceMixedChoice,
            IVxmlProsodyMixed, IVxmlProsodyMixedChoice,
            IVxmlAudioMixed, IVxmlAudioMixedChoice,
            IVxmlChoiceMixed, IVxmlChoiceMixedChoice,
            IVxmlPromptMixed, IVxmlPromptMixedChoice{
    /**
     * Namespace context bound to this node. init declares into it and the text output reads the
     * prefix and mappings from it. A copy made by setup(VxmlMark) keeps its own context.
     */
    private RNSContext rNSContext_ =
        new RNSContext(this, 
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * Starts as the empty string, so a default-constructed mark still writes a name attribute.
     * init overwrites this value with whatever URelaxer reads from the element.
     */
    private String name_ =
        "";
    /**
     * Set by the container that holds this mark; it is only read back through rGetParentRNode.
     */
    private IRNode parentRNode_;


    public VxmlMark() {
    }


    /**
     * Copy used by clone.
     */
    public VxmlMark(VxmlMark target) {
        setup(target);
    }


    public VxmlMark(RStack rStack) {
        setup(rStack);
    }


    public VxmlMark(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }


    public VxmlMark(org.w3c.dom.Element element) {
        setup(element);
    }


    public
    VxmlMark(File file)
    throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }


    public
    VxmlMark(String fileName)
    throws IOException, SAXException, ParserConfigurationException {
        setup(fileName);
    }


    public
    VxmlMark(URL urlObject)
    throws IOException, SAXException, ParserConfigurationException {
        setup(urlObject);
    }


    public
    VxmlMark(InputStream inputStream)
    throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }


    public
    VxmlMark(org.xml.sax.InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }


    public
    VxmlMark(Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    public void
    setup(VxmlMark target) {
        // Only the name is copied; the copy keeps its own namespace context and parent reference.
        setName(target.getName());
    }


    public void
    setup(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }


    public void
    setup(org.w3c.dom.Element element) {
        init(element);
    }


    public void
    setup(RStack rStack) {
        // Pops the mark element off the caller's stack so the caller moves past it, then reads it.
        Element elem = rStack.popElement();
        init(elem);
    }


    private void
    init(org.w3c.dom.Element element) {
        RStack rStack = new RStack(element);

        // Records the element's namespace declarations for later output.
        rNSContext_.declareNamespace(
            element);

        // User-defined attribute.
        name_ = 
        URelaxer.getAttributePropertyAsString(
            element, "name");
    }


    public Object
    clone() {
        // Returns an independent copy through the copy constructor.
        return new VxmlMark(this);
    }


    public void
    makeElement(org.w3c.dom.Node node) {
        // Use Document.
        org.w3c.dom.Document document;
        // Given the Document itself, the mark becomes its root. Otherwise the node's owner
        // document creates it, so the node must belong to a document.
        if (node instanceof org.w3c.dom.Document) {
            // ROOT CASE.
            document = (org.w3c.dom.Document)node;
        } else {
            // Else.
            document = node.getOwnerDocument();
        }

        // Create element.
        org.w3c.dom.Element resultElement = 
        document.createElementNS(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "mark");
        rNSContext_.setupNamespace(resultElement);

        // User-defined attribute.
        if (   (name_ != null)
            ) {
            // Skipped only when the name is null, so an empty name still produces an attribute.
            URelaxer.setAttributePropertyByString(
                resultElement,
                "name",
                name_);
        }
        // Attached last, once the element is complete.
        node.appendChild(resultElement);
    }


    public void
    setup(File file) 
    throws IOException, SAXException, ParserConfigurationException {
        // The file is turned into a URL and parsed through the URL route.
        setup(file.toURL());
    }


    public void
    setup(String fileName) 
    throws IOException, SAXException, ParserConfigurationException {
        // Use UJAXP !
        Document document = UJAXP.getDocument(fileName, 2);
        // The parsed document's root element is read as the mark element.
        setup(document);
    }


    public void
    setup(URL urlObject) 
    throws IOException, SAXException, ParserConfigurationException {
        // Use UJAXP !
        Document document = UJAXP.getDocument(urlObject, 2);
        setup(document);
    }


    public void
    setup(InputStream inputStream) 
    throws IOException, SAXException, ParserConfigurationException {
        // Use UJAXP !
        Document document = UJAXP.getDocument(inputStream, 2);
        setup(document);
    }


    public void
    setup(org.xml.sax.InputSource inputSource) 
    throws IOException, SAXException, ParserConfigurationException {
        // Use UJAXP !
        Document document = UJAXP.getDocument(inputSource, 2);
        setup(document);
    }


    public void
    setup(Reader reader) 
    throws IOException, SAXException, ParserConfigurationException {
        // Use UJAXP !
        Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }


    public Document
    makeDocument() throws ParserConfigurationException{
        // Use UJAXP !.
        Document document = UJAXP.makeDocument();
        // The fresh document has no root yet, so makeElement makes mark its root.
        makeElement(document);
        return document;
    }


    // Namespace information.
    public final RNSContext
    rGetRNSContext() {
        return rNSContext_;
    }


    // Namespace information.
    public final void
    rSetRNSContext(RNSContext rNSCLocal) {
        // Replaces the context that the output methods use for the prefix and namespace mappings.
        rNSContext_ = rNSCLocal;
    }


    public final String
    getName() {
        return name_;
    }


    public final void
    setName(String name_) {
        this.name_ = name_;
    }


    public String
    makeTextDocument() {
        StringBuffer resultString = new StringBuffer();
        makeTextElement(resultString);
        return new String(resultString);
    }


    public void 
    makeTextElement(StringBuffer resultString){
        // The prefix is looked up once so the start tag and end tag use the same qualified name.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        resultString.append("<");
        URelaxer.makeQName(prefix, "mark", resultString);
        rNSContext_.makeNSMappings(resultString);

        // User-defined attribute.
        if (name_ != null) {
            // For example, new VxmlMark() has a name of "", which is not null, so the name
            // attribute is still written.
            resultString.append(" ");
            resultString.append("name");
            resultString.append("=\"");
            resultString.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            resultString.append("\"");
        }

        // With no children, the start tag is closed and followed at once by an end tag, not a
        // self-closing form.
        resultString.append(">");

        resultString.append("</");
        URelaxer.makeQName(prefix, "mark", resultString);
        resultString.append(">");
    }


    public void 
    makeTextElement(Writer writer) throws IOException {
        // Writes the same sequence as the StringBuffer form. An IOException from the writer
        // propagates and can leave partial output behind.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.write("<");
        URelaxer.makeQName(prefix, "mark", writer);
        rNSContext_.makeNSMappings(writer);

        // User-defined attribute.
        if (name_ != null) {
            writer.write(" ");
            writer.write("name");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }

        writer.write(">");

        writer.write("</");
        URelaxer.makeQName(prefix, "mark", writer);
        writer.write(">");
    }


    public void 
    makeTextElement(PrintWriter printWriter) {
        // Writes the same sequence; PrintWriter reports no IOException to the caller.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        printWriter.print("<");
        URelaxer.makeQName(prefix, "mark", printWriter);
        rNSContext_.makeNSMappings(printWriter);

        // User-defined attribute.
        if (name_ != null) {
            printWriter.print(" ");
            printWriter.print("name");
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            printWriter.print("\"");
        }

        printWriter.print(">");

        printWriter.print("</");
        URelaxer.makeQName(prefix, "mark", printWriter);
        printWriter.print(">");
    }


    /**
     * Intentionally empty, because a mark adds no attributes to its parent's start tag.
     */
    public void
    makeTextAttribute(StringBuffer resultString) {
    }


    public void
    makeTextAttribute(Writer writer) throws IOException {
    }


    public void
    makeTextAttribute(PrintWriter printWriter) {
    }


    public String
    getNameAsString() {
        return URelaxer.getString(getName());
    }


    public void
    setNameByString(String stringValue) {
        setName(stringValue);
    }


    public String
    toString() {
        // Any exception during rendering falls back to Object.toString.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }


    public boolean
    enter(IRVisitor rVisitor) {
        return rVisitor.enter(this);
    }


    public void
    leave(IRVisitor rVisitor) {
        rVisitor.leave(this);
    }


    // Parent RNode.
    public final IRNode
    rGetParentRNode() {
        return parentRNode_;
    }


    // Parent RNode.
    public final void
    rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }


    public IRNode[]
    rGetRNodes() {
        List rNodes = new ArrayList();

        // The list is never filled, so the result is always an empty array.
        return (IRNode[])rNodes.toArray(
            new IRNode[rNodes.size()]);
    }


    public static boolean
    isMatch(org.w3c.dom.Element element) {
        // ElementKind.
        if (!URelaxer2.isTargetElement(
                element,
                "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                "mark")) {
            return false;
        }

        RStack rStack = new RStack(element);

        // Check element end.
        if (!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }


    public static boolean
    isMatch(RStack rStack) {
        // Peeks without consuming, so the caller can test before building through
        // VxmlMark(RStack).
        org.w3c.dom.Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }


    public static boolean
    isMatchHungry(RStack rStack) {
        org.w3c.dom.Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // Pops only on success, so a failed test leaves the stack unchanged for the next
            // matcher.
            rStack.popElement();
            return true;
        }
        return false;
    }
}
