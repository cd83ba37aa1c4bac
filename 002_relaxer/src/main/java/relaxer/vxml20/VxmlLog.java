/*
 * Models a VXML log element as an object with two optional string attributes, label and expr, and
 * an ordered list of mixed children. The file, name, URL, stream, InputSource and Reader inputs
 * are parsed by UJAXP into a DOM. That DOM, a DOM element or an RStack is then handed to init,
 * which reads the attributes and collects RString text and VxmlValue children. Output returns
 * either to DOM through makeElement or to text through the makeTextElement overloads, and both
 * walk content_ in list order. The static isMatch methods let a parent's parser test the next
 * element before constructing a log from it.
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

public class VxmlLog
 implements Serializable, Cloneable,
            IRNSContainer,
            IRVisitable, IRNode,
            IVxmlCatchMixed, IVxmlCatchMixedChoice,
            IVxmlIfMixed, IVxmlIfMixedChoice,
            IVxmlHelpMixed, IVxmlHelpMixedChoice,
            IVxmlNoinputMixed, IVxmlNoinputMixedChoice,
            IVxmlNomatchMixed, IVxmlNomatchMixedChoice,
            IVxmlErrorMixed, IVxmlErrorMixedChoice,
            IVxmlFilledMixed, IVxmlFilledMixedChoice,
            IVxmlBlockMixed, IVxmlBlockMixedChoice{
    /**
     * Namespace context bound to this node. init declares the parsed element's namespaces into it,
     * and the output methods read the prefix and mappings back from it. A copy made through
     * setup(VxmlLog) keeps its own fresh context rather than the source's.
     */
    private RNSContext rNSContext_ =
        new RNSContext(this, 
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * A null label or expr means the attribute is left out of both DOM and text output.
     */
    private String label_;
    private String expr_;
    /**
     * Ordered mixed children, text and value elements. Every reader casts the entries to
     * IVxmlLogMixed, and output follows this order.
     */
    private List content_ = new ArrayList();
    /**
     * Set by a container when this node is added to it; it is only read back through
     * rGetParentRNode.
     */
    private IRNode parentRNode_;


    public VxmlLog() {
    }


    /**
     * Deep copy used by clone.
     */
    public VxmlLog(VxmlLog target) {
        setup(target);
    }


    /**
     * Consumes the next element from the caller's stack.
     */
    public VxmlLog(RStack rStack) {
        setup(rStack);
    }


    public VxmlLog(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }


    public VxmlLog(org.w3c.dom.Element element) {
        setup(element);
    }


    public
    VxmlLog(File file)
    throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }


    public
    VxmlLog(String fileName)
    throws IOException, SAXException, ParserConfigurationException {
        setup(fileName);
    }


    public
    VxmlLog(URL urlObject)
    throws IOException, SAXException, ParserConfigurationException {
        setup(urlObject);
    }


    public
    VxmlLog(InputStream inputStream)
    throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }


    public
    VxmlLog(org.xml.sax.InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }


    public
    VxmlLog(Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    public void
    setup(VxmlLog target) {
        // Attribute strings are shared, since strings are immutable. Children are cloned one by
        // one, so the copy owns separate nodes, and addContent makes the copy their parent.
        setLabel(target.getLabel());
        setExpr(target.getExpr());
        // Clearing first makes setup replace rather than append when it is called on an object
        // that already has content.
        content_.clear();
        int contentLength = target.content_.size();
        for (int loopCnt = 0; loopCnt < contentLength; loopCnt++) {
            addContent((IVxmlLogMixed)(target.getContent(loopCnt).clone()));
        }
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
        // Pops the log element off the caller's stack so the caller moves past it. init then walks
        // the element's own children with a new stack.
        Element elem = rStack.popElement();
        init(elem);
    }


    private void
    init(org.w3c.dom.Element element) {
        // A stack over this element's children; the matchers below inspect it and consume from it.
        RStack rStack = new RStack(element);

        // Records the element's namespace declarations so that text output can reproduce the
        // prefix and mappings.
        rNSContext_.declareNamespace(
            element);

        // User-defined attribute.
        label_ = 
        URelaxer.getAttributePropertyAsString(
            element, "label");

        // User-defined attribute.
        expr_ = 
        URelaxer.getAttributePropertyAsString(
            element, "expr");
        // Reset so that re-parsing an existing object does not keep its old children.
        content_.clear();

        // Mixed content: text as RString, elements as VxmlValue.
        while (true) {
            // Each pass tries text first, then a value element, and the loop stops at the first
            // item neither accepts; nothing after that item is read. For example, text, value,
            // text yields RString, VxmlValue, RString in that order.
            if (RString.isMatch(rStack)) {
                addContent(new RString(rStack));
                continue;
            }

            if (VxmlValue.isMatch(rStack)) {
                addContent(new VxmlValue(rStack));
                continue;
            }
            break;
        }
    }


    public Object
    clone() {
        // Returns an independent copy through the copy constructor.
        return new VxmlLog(this);
    }


    public void
    makeElement(org.w3c.dom.Node node) {
        // Use Document.
        org.w3c.dom.Document document;
        // Given the Document itself, the new element becomes its root. Otherwise the node's owner
        // document creates the element, so the node must belong to a document.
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
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "log");
        // Adds the namespace declarations held in the context to the new element.
        rNSContext_.setupNamespace(resultElement);

        // User-defined attribute.
        if (   (label_ != null)
            ) {
            URelaxer.setAttributePropertyByString(
                resultElement,
                "label",
                label_);
        }

        // User-defined attribute.
        if (   (expr_ != null)
            ) {
            URelaxer.setAttributePropertyByString(
                resultElement,
                "expr",
                expr_);
        }

        // User-defined mixed content.
        int elementCount = content_.size();
        // Children are built inside resultElement, in list order, before resultElement is attached
        // anywhere.
        for (int contentCnt = 0; contentCnt < elementCount; contentCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(contentCnt);
            child.makeElement(resultElement);
        }

        // Appending last hands the node one fully built subtree.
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
        // The parsed document's root element is read as the log element.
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
        // The fresh document has no root yet, so the Document case in makeElement makes log its
        // root.
        makeElement(document);
        return document;
    }


    public void
    setContent(String string) {
        // Replaces all content with a single text child.
        setContent(new RString(string));
    }


    public void
    setContentByString(String string) {
        setContent(new RString(string));
    }


    // Namespace information.
    public final RNSContext
    rGetRNSContext() {
        return rNSContext_;
    }


    // Namespace information.
    public final void
    rSetRNSContext(RNSContext rNSCLocal) {
        rNSContext_ = rNSCLocal;
    }


    public final String
    getLabel() {
        return label_;
    }


    public final void
    setLabel(String label_) {
        this.label_ = label_;
    }


    public final String
    getExpr() {
        return expr_;
    }


    public final void
    setExpr(String expr_) {
        this.expr_ = expr_;
    }


    public final IVxmlLogMixed[]
    getContent() {
        // Returns a new array, so changing the array does not alter content_; the elements in it
        // are the live children.
        IVxmlLogMixed[] c = new IVxmlLogMixed[content_.size()];
        c = (IVxmlLogMixed[])content_.toArray(c);
        return c;
    }


    public final void
    setContent(IVxmlLogMixed[] content) {
        // Replaces the content with the array's items, keeping their order, and makes this node
        // the parent of each.
        content_.clear();
        for (int loopCnt = 0; loopCnt < content.length; loopCnt++) {
            addContent(content[loopCnt]);
        }
        for (int loopCnt = 0; loopCnt < content.length; loopCnt++) {
            content[loopCnt].rSetParentRNode(this);
        }
    }


    public final void
    setContent(IVxmlLogMixed content) {
        // A null argument leaves the list holding one null entry, not an empty list.
        content_.clear();
        addContent(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }


    public final void
    addContent(IVxmlLogMixed content) {
        // A null is stored as an entry; only non-null items get this node as parent.
        content_.add(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }


    public final void
    addContent(IVxmlLogMixed[] content) {
        for (int loopCnt = 0; loopCnt < content.length; loopCnt++) {
            addContent(content[loopCnt]);
        }
        for (int loopCnt = 0; loopCnt < content.length; loopCnt++) {
            content[loopCnt].rSetParentRNode(this);
        }
    }


    public final int
    sizeContent() {
        return content_.size();
    }


    public final IVxmlLogMixed
    getContent(int idx) {
        // An idx outside 0..size-1 throws IndexOutOfBoundsException, as List.get does.
        return (IVxmlLogMixed)content_.get(idx);
    }


    public final void
    setContent(int idx, IVxmlLogMixed content) {
        // Replaces the entry in place; the old child's parent reference is left as it was.
        content_.set(idx, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }


    public final void
    addContent(int idx, IVxmlLogMixed content) {
        // Inserts before the item at idx; an idx equal to size appends.
        content_.add(idx, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }


    public final void
    removeContent(int idx) {
        // The removed child keeps whatever parent reference it had.
        content_.remove(idx);
    }


    public final void
    removeContent(IVxmlLogMixed content) {
        // Removes the first entry equal to content under equals, following List.remove(Object).
        content_.remove(content);
    }


    public final void
    clearContent() {
        content_.clear();
    }


    public String
    makeTextDocument() {
        // Holds only the element's own text; no XML declaration is added here.
        StringBuffer resultString = new StringBuffer();
        makeTextElement(resultString);
        return new String(resultString);
    }


    public void 
    makeTextElement(StringBuffer resultString){
        // The prefix is looked up once and used for both the start tag and the end tag, so the two
        // match.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        resultString.append("<");
        URelaxer.makeQName(prefix, "log", resultString);
        // Namespace declarations are written right after the element name, inside the start tag.
        rNSContext_.makeNSMappings(resultString);

        // User-defined attribute.
        if (label_ != null) {
            // Each attribute value is escaped by URelaxer.escapeAttrQuot and wrapped in double
            // quotes. With a label and a null expr, only a label attribute is written.
            resultString.append(" ");
            resultString.append("label");
            resultString.append("=\"");
            resultString.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLabel())));
            resultString.append("\"");
        }

        // User-defined attribute.
        if (expr_ != null) {
            resultString.append(" ");
            resultString.append("expr");
            resultString.append("=\"");
            resultString.append(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
            resultString.append("\"");
        }

        // User-defined mixed content. (MixedContainer)
        int attributeCount = content_.size();
        // Each child may add attributes before > closes the start tag. A log's own
        // makeTextAttribute writes nothing, so a log nested as a child adds none.
        for (int attributeCnt = 0; attributeCnt < attributeCount; attributeCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(attributeCnt);
            child.makeTextAttribute(
                resultString);
        }

        resultString.append(">");

        // User-defined mixed content.
        int elementCount = content_.size();
        // A second pass writes each child's text between the tags, in list order.
        for (int contentCnt = 0; contentCnt < elementCount; contentCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(contentCnt);
            child.makeTextElement(
                resultString);
        }

        // An end tag is always written, even when content_ is empty.
        resultString.append("</");
        URelaxer.makeQName(prefix, "log", resultString);
        resultString.append(">");
    }


    public void 
    makeTextElement(Writer writer) throws IOException {
        // Writes the same sequence as the StringBuffer form, streamed. An IOException from the
        // writer propagates and can leave partial output behind.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.write("<");
        URelaxer.makeQName(prefix, "log", writer);
        rNSContext_.makeNSMappings(writer);

        // User-defined attribute.
        if (label_ != null) {
            writer.write(" ");
            writer.write("label");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLabel())));
            writer.write("\"");
        }

        // User-defined attribute.
        if (expr_ != null) {
            writer.write(" ");
            writer.write("expr");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
            writer.write("\"");
        }

        // User-defined mixed content. (MixedContainer)
        int attributeCount = content_.size();
        for (int attributeCnt = 0; attributeCnt < attributeCount; attributeCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(attributeCnt);
            child.makeTextAttribute(
                writer);
        }

        writer.write(">");

        // User-defined mixed content.
        int elementCount = content_.size();
        for (int contentCnt = 0; contentCnt < elementCount; contentCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(contentCnt);
            child.makeTextElement(
                writer);
        }

        writer.write("</");
        URelaxer.makeQName(prefix, "log", writer);
        writer.write(">");
    }


    public void 
    makeTextElement(PrintWriter printWriter) {
        // Writes the same sequence again; PrintWriter reports no IOException to the caller.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        printWriter.print("<");
        URelaxer.makeQName(prefix, "log", printWriter);
        rNSContext_.makeNSMappings(printWriter);

        // User-defined attribute.
        if (label_ != null) {
            printWriter.print(" ");
            printWriter.print("label");
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLabel())));
            printWriter.print("\"");
        }

        // User-defined attribute.
        if (expr_ != null) {
            printWriter.print(" ");
            printWriter.print("expr");
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
            printWriter.print("\"");
        }

        // User-defined mixed content. (MixedContainer)
        int attributeCount = content_.size();
        for (int attributeCnt = 0; attributeCnt < attributeCount; attributeCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(attributeCnt);
            child.makeTextAttribute(
                printWriter);
        }

        printWriter.print(">");

        // User-defined mixed content.
        int elementCount = content_.size();
        for (int contentCnt = 0; contentCnt < elementCount; contentCnt++) {
            IVxmlLogMixed child = 
                (IVxmlLogMixed)content_.get(contentCnt);
            child.makeTextElement(
                printWriter);
        }

        printWriter.print("</");
        URelaxer.makeQName(prefix, "log", printWriter);
        printWriter.print(">");
    }


    /**
     * Intentionally empty, because a log adds no attributes to its parent's start tag.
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
    getLabelAsString() {
        return URelaxer.getString(getLabel());
    }


    public String
    getExprAsString() {
        return URelaxer.getString(getExpr());
    }


    public void
    setLabelByString(String stringValue) {
        setLabel(stringValue);
    }


    public void
    setExprByString(String stringValue) {
        setExpr(stringValue);
    }


    public String
    toString() {
        // Any exception during rendering falls back to Object.toString, so rendering problems
        // never escape toString.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }


    public boolean
    enter(IRVisitor rVisitor) {
        // Returns the visitor's answer unchanged.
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
        // Lists the children in order as IRNode. Each entry must be an IRNode, or toArray throws
        // ArrayStoreException.
        List rNodes = new ArrayList();

        // User-defined mixed content.
        rNodes.addAll(content_);

        return (IRNode[])rNodes.toArray(
            new IRNode[rNodes.size()]);
    }


    public static boolean
    isMatch(org.w3c.dom.Element element) {
        // ElementKind.
        if (!URelaxer2.isTargetElement(
                element,
                "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                "log")) {
            return false;
        }

        // After the name check, value children are consumed greedily. The match then succeeds only
        // if rStack reports the element empty, so whatever rStack still holds at that point makes
        // it fail.
        RStack rStack = new RStack(element);

        // 0..N value elements.
        for (int loopCnt = 0; ; loopCnt++) {
            if (VxmlValue.isMatchHungry(rStack)) continue;
            break;
        }

        // Check element end.
        if (!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }


    public static boolean
    isMatch(RStack rStack) {
        // Peeks without consuming, so the caller can test first and then build through
        // VxmlLog(RStack), which pops.
        org.w3c.dom.Element element = rStack.peekElement();
        // A null means the stack has no further element to test.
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
