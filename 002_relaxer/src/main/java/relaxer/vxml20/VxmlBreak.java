/*
 * Models one empty "break" element in a fixed namespace, with two optional string attributes, size
 * and time. An instance is filled either by copying another instance or from a DOM element. File,
 * URI, URL, stream, input source and reader inputs are first parsed into a Document and then reach
 * init through setup(Element). Output runs the other way: makeElement appends a DOM element under
 * a given parent, and the makeTextElement overloads write the same element as markup text. The
 * namespace context is shared by reading and writing, and the static isMatch methods test elements
 * or stack tops before anything is consumed.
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

public class VxmlBreak implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
    
    /**
     * Created with this object as owner and the element's namespace URI; init adds the
     * declarations found on the parsed element, and makeElement and makeTextElement use it to
     * choose the prefix and write namespace mappings.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    
    /**
     * Null means the attribute is absent; every writer skips a null attribute, so null comes back
     * out as an omitted attribute.
     */
    private String size_;
    private String time_;
    
    public VxmlBreak() {
    }
    
    /**
     * Copies only size and time through setup(VxmlBreak); the copy keeps its own fresh namespace
     * context and a null parent node, and clone relies on this constructor.
     */
    public VxmlBreak(VxmlBreak data) {
        setup(data);
    }
    
    /**
     * Consumes the top element of the stack, so callers normally check isMatch(stack) first.
     */
    public VxmlBreak(RStack stack) {
        setup(stack);
    }
    
    public VxmlBreak(Document document) {
        setup(document.getDocumentElement());
    }
    
    public VxmlBreak(Element element) {
        setup(element);
    }
    
    public VxmlBreak(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public VxmlBreak(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    
    public VxmlBreak(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public VxmlBreak(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }
    
    public VxmlBreak(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    
    public VxmlBreak(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copies the attribute strings by reference, which is enough because Java strings are
     * immutable.
     */
    public void setup(VxmlBreak data) {
        setSize(data.getSize());
        setTime(data.getTime());
    }
    
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    /**
     * Pops rather than peeks, so the stack moves past this element even though no children are
     * read.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    
    /**
     * Namespace declarations are recorded before the attributes are read; each attribute value the
     * helper returns is stored as is, including a null one.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        rNSContext_.declareNamespace(element);
        size_ = URelaxer.getAttributePropertyAsString(element, "size");
        time_ = URelaxer.getAttributePropertyAsString(element, "time");
    }
    
    public Object clone() {
        return new VxmlBreak(this);
    }
    
    /**
     * The factory document is the parent itself when it is a Document, otherwise the parent's
     * owner document; the new element is appended as the parent's last child.
     */
    public void makeElement(Node parent) {
        Document document = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "break");
        rNSContext_.setupNamespace(element);
        if (size_ != null) {
            URelaxer.setAttributePropertyByString(element, "size", size_);
        }
        if (time_ != null) {
            URelaxer.setAttributePropertyByString(element, "time", time_);
        }
        parent.appendChild(element);
    }
    
    /**
     * Converts the file to a URL and follows the URL path, so parse errors surface as the declared
     * exceptions.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    
    /**
     * Parses the URI into a Document and keeps only its root element; any parse failure propagates
     * before any field changes.
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 2));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }
    
    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 2));
    }
    
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }
    
    /**
     * Starts from an empty document so the appended element becomes its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    /**
     * Replacing the context changes the prefix and namespace mappings that later serialization
     * writes.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }
    
    public final String getSize() {
        return size_;
    }
    
    public final void setSize(String val) {
        size_ = val;
    }
    
    public final String getTime() {
        return time_;
    }
    
    public final void setTime(String val) {
        time_ = val;
    }
    
    /**
     * For example, with size set to "medium" and time null, the text holds a start tag carrying
     * only a size attribute, immediately followed by the matching end tag.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    /**
     * Always writes separate start and end tags, never a self-closing tag; values pass through
     * getString and then escapeAttrQuot so they can sit inside double quotes.
     */
    public void makeTextElement(StringBuffer buffer) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buffer.append("<");
        URelaxer.makeQName(prefix, "break", buffer);
        rNSContext_.makeNSMappings(buffer);
        if (size_ != null) {
            buffer.append(" ");
            buffer.append("size");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSize())));
            buffer.append("\"");
        }
        if (time_ != null) {
            buffer.append(" ");
            buffer.append("time");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTime())));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</");
        URelaxer.makeQName(prefix, "break", buffer);
        buffer.append(">");
    }
    
    /**
     * Same output as the buffer version; an IOException from the writer propagates and can leave a
     * partly written element behind.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.write("<");
        URelaxer.makeQName(prefix, "break", writer);
        rNSContext_.makeNSMappings(writer);
        if (size_ != null) {
            writer.write(" ");
            writer.write("size");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSize())));
            writer.write("\"");
        }
        if (time_ != null) {
            writer.write(" ");
            writer.write("time");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTime())));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</");
        URelaxer.makeQName(prefix, "break", writer);
        writer.write(">");
    }
    
    /**
     * PrintWriter methods do not throw IOException, so write failures show only through the
     * writer's checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.print("<");
        URelaxer.makeQName(prefix, "break", writer);
        rNSContext_.makeNSMappings(writer);
        if (size_ != null) {
            writer.print(" ");
            writer.print("size");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSize())));
            writer.print("\"");
        }
        if (time_ != null) {
            writer.print(" ");
            writer.print("time");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTime())));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</");
        URelaxer.makeQName(prefix, "break", writer);
        writer.print(">");
    }
    
    /**
     * This element adds no attributes to an enclosing element's text, so all three overloads write
     * nothing.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter writer) {
    }
    
    /**
     * Uses the same getString conversion that the text serializers apply to the value.
     */
    public String getSizeAsString() {
        return URelaxer.getString(getSize());
    }
    
    public String getTimeAsString() {
        return URelaxer.getString(getTime());
    }
    
    /**
     * The string form is stored unchanged, since both attributes are held as plain strings.
     */
    public void setSizeByString(String val) {
        setSize(val);
    }
    
    public void setTimeByString(String val) {
        setTime(val);
    }
    
    /**
     * Any exception during serialization falls back to the default Object description instead of
     * escaping toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }
    
    /**
     * Returns the visitor's own answer; since there are no child nodes, nothing is visited between
     * enter and leave.
     */
    public boolean enter(IRVisitor p) {
        return p.enter(this);
    }
    
    public void leave(IRVisitor p) {
        p.leave(this);
    }
    
    /**
     * Set only through rSetParentRNode; neither parsing nor copying assigns it.
     */
    private IRNode parentRNode_;
    
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    
    /**
     * Always returns an empty array, because this element holds no child nodes.
     */
    public IRNode[] rGetRNodes() {
        List rNodes = new ArrayList();
        return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
    }
    
    /**
     * Checks namespace and local name first, then requires the element to be empty; for example, a
     * break element that contains text fails.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "break")) {
            return false;
        }
        RStack stack = new RStack(element);
        int counter = 0;
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    /**
     * Looks at the top element without consuming it; an empty stack top yields false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element != null) {
            return isMatch(element);
        }
        return false;
    }
    
    /**
     * Pops the element only on a match, so on a failed match the stack is left exactly as it was.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element != null) {
            if (isMatch(element)) {
                stack.popElement();
                return true;
            }
        }
        return false;
    }
    
}
