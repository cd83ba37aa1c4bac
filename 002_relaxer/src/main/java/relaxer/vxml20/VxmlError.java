/*
 * Models a VoiceXML error element as an object tree. It reads the element's count and cond
 * attributes and its ordered mixed children from a DOM element, and writes them back out either as
 * a DOM element or as XML text. Every parsing entry point (file, URI, URL, stream, reader,
 * Document or Element) ends in init. init walks the children through an RStack and asks each child
 * type's isMatch, in a fixed order, which one claims the next item; copying from another instance
 * instead clones that instance's children. The static isMatch methods let a caller check whether
 * an element fits this shape before building it, and isMatchHungry also consumes the element from
 * the stack.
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
 * Implementing these many mixed and choice interfaces lets one instance be stored wherever any of
 * those interface types is expected; the class itself holds only two attributes, a child list and
 * a parent link.
 */
public class VxmlError implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlMenuMixed, IVxmlMenuMixedChoice, IVxmlVxmlChoice, IVxmlObjectMixed, IVxmlObjectMixedChoice, IVxmlSubdialogMixed, IVxmlSubdialogMixedChoice, IVxmlRecordMixed, IVxmlRecordMixedChoice, IVxmlTransferMixed, IVxmlTransferMixedChoice, IVxmlFieldMixed, IVxmlFieldMixedChoice, IVxmlInitialMixed, IVxmlInitialMixedChoice, IVxmlFormChoice {

    /**
     * Namespace context that supplies the element prefix and namespace declarations on output; it
     * can be replaced through rSetRNSContext.
     */
    private RNSContext rNSContext_;
    /**
     * Raw count attribute text; null means the attribute is absent, and it is then left out of
     * both DOM and text output.
     */
    private String count_;
    /**
     * Raw cond attribute text, with the same rule that null means absent.
     */
    private String cond_;
    /**
     * Ordered child content, each entry an IVxmlErrorMixed, such as text wrapped in RString or a
     * nested element object; all output keeps this order.
     */
    private List content_;
    /**
     * Container that last adopted this node through one of its add or set methods; it is null
     * until then and is not carried over by clone.
     */
    private IRNode parentRNode_;

    /**
     * Every other constructor runs this first, so the namespace context and an empty content list
     * exist before setup fills them.
     */
    public VxmlError() {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        content_ = new ArrayList();
    }

    public VxmlError(VxmlError e) {
        this();
        setup(e);
    }

    /**
     * Builds from the element popped off the caller's stack, so that stack advances past this
     * element.
     */
    public VxmlError(RStack stack) {
        this();
        setup(stack);
    }

    public VxmlError(Document document) {
        this();
        setup(document);
    }

    public VxmlError(Element element) {
        this();
        setup(element);
    }

    public VxmlError(File file) throws IOException, SAXException, ParserConfigurationException {
        this();
        setup(file);
    }

    public VxmlError(String uri) throws IOException, SAXException, ParserConfigurationException {
        this();
        setup(uri);
    }

    public VxmlError(URL url) throws IOException, SAXException, ParserConfigurationException {
        this();
        setup(url);
    }

    public VxmlError(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        this();
        setup(is);
    }

    public VxmlError(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        this();
        setup(is);
    }

    public VxmlError(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        this();
        setup(reader);
    }

    /**
     * Existing content is cleared first, so on a populated instance this replaces rather than
     * appends. Each child is replaced by the result of its own clone method rather than shared.
     * The namespace context is not copied; this instance keeps the one it already has.
     */
    public void setup(VxmlError r) {
        setCount(r.getCount());
        setCond(r.getCond());
        content_.clear();
        for (int i = 0, size = r.content_.size(); i < size; i++) {
            IVxmlErrorMixed o = r.getContent(i);
            IVxmlErrorMixed o2 = (IVxmlErrorMixed)o.clone();
            addContent(o2);
        }
    }

    /**
     * Only the document's root element is read.
     */
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops the next element, unlike isMatch(RStack), which only peeks.
     */
    public void setup(RStack stack) {
        Element element = stack.popElement();
        init(element);
    }

    /**
     * Declares the element's namespaces into the context before anything else is read, then resets
     * both attribute fields and the content list from the element.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        rNSContext_.declareNamespace(element);
        count_ = URelaxer.getAttributePropertyAsString(element, "count");
        cond_ = URelaxer.getAttributePropertyAsString(element, "cond");
        content_.clear();
        // Tries each child type in a fixed order. The first type whose isMatch accepts the stack's
        // next item builds an object from the stack, which consumes that item (as setup(RStack)
        // does for this class), and the loop restarts from the top. The loop ends at the first
        // item that no type accepts, so any children from that point on are not read into
        // content_. A type earlier in the list wins when two types could accept the same item.
        while (true) {
            if (RString.isMatch(stack)) {
                addContent(new RString(stack));
                continue;
            }
            if (VxmlSubmit.isMatch(stack)) {
                addContent(new VxmlSubmit(stack));
                continue;
            }
            if (VxmlGoto.isMatch(stack)) {
                addContent(new VxmlGoto(stack));
                continue;
            }
            if (VxmlAudio.isMatch(stack)) {
                addContent(new VxmlAudio(stack));
                continue;
            }
            if (VxmlPrompt.isMatch(stack)) {
                addContent(new VxmlPrompt(stack));
                continue;
            }
            if (VxmlScript.isMatch(stack)) {
                addContent(new VxmlScript(stack));
                continue;
            }
            if (VxmlThrow.isMatch(stack)) {
                addContent(new VxmlThrow(stack));
                continue;
            }
            if (VxmlLog.isMatch(stack)) {
                addContent(new VxmlLog(stack));
                continue;
            }
            if (VxmlNative.isMatch(stack)) {
                addContent(new VxmlNative(stack));
                continue;
            }
            if (VxmlAssign.isMatch(stack)) {
                addContent(new VxmlAssign(stack));
                continue;
            }
            if (VxmlExit.isMatch(stack)) {
                addContent(new VxmlExit(stack));
                continue;
            }
            if (VxmlIf.isMatch(stack)) {
                addContent(new VxmlIf(stack));
                continue;
            }
            if (VxmlReturn.isMatch(stack)) {
                addContent(new VxmlReturn(stack));
                continue;
            }
            if (VxmlVar.isMatch(stack)) {
                addContent(new VxmlVar(stack));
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
            if (VxmlClear.isMatch(stack)) {
                addContent(new VxmlClear(stack));
                continue;
            }
            if (VxmlDisconnect.isMatch(stack)) {
                addContent(new VxmlDisconnect(stack));
                continue;
            }
            if (VxmlReprompt.isMatch(stack)) {
                addContent(new VxmlReprompt(stack));
                continue;
            }
            break;
        }
    }

    /**
     * Deep copy through the copy constructor; the parent link is not copied, so the clone starts
     * detached.
     */
    public Object clone() {
        return new VxmlError(this);
    }

    /**
     * Accepts either a Document or any node inside one, because new elements must come from the
     * owning document. The element is filled with its attributes and children first and appended
     * to node last, so each child's makeElement receives this element as its parent.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "error");
        rNSContext_.setupNamespace(element);
        if (count_ != null) {
            URelaxer.setAttributePropertyByString(element, "count", count_);
        }
        if (cond_ != null) {
            URelaxer.setAttributePropertyByString(element, "cond", cond_);
        }
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeElement(element);
        }
        node.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses through setup(URL).
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(uri, 2);
        setup(document);
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(is, 2);
        setup(document);
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(is, 2);
        setup(document);
    }

    public void setup(Reader r) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(r, 2);
        setup(document);
    }

    /**
     * Builds a fresh document whose root element is this object's output.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * Replaces all content with a single text entry; setContentByString does exactly the same.
     */
    public void setContent(String content) {
        setContent(new RString(content));
    }

    public void setContentByString(String content) {
        setContent(new RString(content));
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    /**
     * Replacing the context changes which prefix and namespace declarations later output uses.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    public final String getCount() {
        return count_;
    }

    public final void setCount(String count) {
        count_ = count;
    }

    public final String getCond() {
        return cond_;
    }

    public final void setCond(String cond) {
        cond_ = cond;
    }

    /**
     * Returns a newly allocated array, so changing it does not change content_.
     */
    public final IVxmlErrorMixed[] getContent() {
        IVxmlErrorMixed[] a = new IVxmlErrorMixed[content_.size()];
        return (IVxmlErrorMixed[])content_.toArray(a);
    }

    /**
     * Clears the list, then adds each array element in order; every element ends up with this as
     * its parent.
     */
    public final void setContent(IVxmlErrorMixed[] a) {
        content_.clear();
        for (int i = 0; i < a.length; i++) {
            IVxmlErrorMixed o = a[i];
            addContent(o);
        }
        for (int i = 0; i < a.length; i++) {
            IVxmlErrorMixed o = a[i];
            o.rSetParentRNode(this);
        }
    }

    /**
     * Replaces the whole content with a single item; a null item is stored as one null entry and
     * gets no parent link.
     */
    public final void setContent(IVxmlErrorMixed o) {
        content_.clear();
        addContent(o);
        if (o != null) {
            o.rSetParentRNode(this);
        }
    }

    /**
     * Appends the item and records this as its parent; a null entry is stored but has no parent to
     * set.
     */
    public final void addContent(IVxmlErrorMixed o) {
        content_.add(o);
        if (o != null) {
            o.rSetParentRNode(this);
        }
    }

    public final void addContent(IVxmlErrorMixed[] a) {
        for (int i = 0; i < a.length; i++) {
            IVxmlErrorMixed o = a[i];
            addContent(o);
        }
        for (int i = 0; i < a.length; i++) {
            IVxmlErrorMixed o = a[i];
            o.rSetParentRNode(this);
        }
    }

    public final int sizeContent() {
        return content_.size();
    }

    public final IVxmlErrorMixed getContent(int index) {
        return (IVxmlErrorMixed)content_.get(index);
    }

    /**
     * Adopts the new item; the item it replaces keeps its old parent link.
     */
    public final void setContent(int index, IVxmlErrorMixed o) {
        content_.set(index, o);
        if (o != null) {
            o.rSetParentRNode(this);
        }
    }

    public final void addContent(int index, IVxmlErrorMixed o) {
        content_.add(index, o);
        if (o != null) {
            o.rSetParentRNode(this);
        }
    }

    /**
     * Removes by position without clearing the removed child's parent link.
     */
    public final void removeContent(int index) {
        content_.remove(index);
    }

    /**
     * Removes only the first entry equal to o and does nothing if there is none; the parent link
     * is not cleared here either.
     */
    public final void removeContent(IVxmlErrorMixed o) {
        content_.remove(o);
    }

    public final void clearContent() {
        content_.clear();
    }

    /**
     * Builds the text form in a buffer through makeTextElement(StringBuffer).
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes the start tag using the prefix looked up for the VXML namespace, then the namespace
     * mappings and the two optional attributes with quotes escaped. Each child's makeTextAttribute
     * runs before the start tag closes, so children can add attributes to this tag. Their element
     * text then follows in content order. An explicit end tag is always written, so an empty
     * instance produces a start tag immediately followed by its end tag rather than a self-closing
     * tag.
     */
    public void makeTextElement(StringBuffer sb) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        sb.append("<");
        URelaxer.makeQName(prefix, "error", sb);
        rNSContext_.makeNSMappings(sb);
        if (count_ != null) {
            sb.append(" ");
            sb.append("count");
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
            sb.append("\"");
        }
        if (cond_ != null) {
            sb.append(" ");
            sb.append("cond");
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            sb.append("\"");
        }
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeTextAttribute(sb);
        }
        sb.append(">");
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeTextElement(sb);
        }
        sb.append("</");
        URelaxer.makeQName(prefix, "error", sb);
        sb.append(">");
    }

    /**
     * Same output as the StringBuffer version, written straight to the writer; an IOException from
     * the writer or a child propagates and leaves the output partly written.
     */
    public void makeTextElement(Writer w) throws IOException {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        w.write("<");
        URelaxer.makeQName(prefix, "error", w);
        rNSContext_.makeNSMappings(w);
        if (count_ != null) {
            w.write(" ");
            w.write("count");
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
            w.write("\"");
        }
        if (cond_ != null) {
            w.write(" ");
            w.write("cond");
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            w.write("\"");
        }
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeTextAttribute(w);
        }
        w.write(">");
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeTextElement(w);
        }
        w.write("</");
        URelaxer.makeQName(prefix, "error", w);
        w.write(">");
    }

    /**
     * Same output again for a PrintWriter, which records write errors in its own error flag
     * instead of throwing.
     */
    public void makeTextElement(PrintWriter w) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        w.print("<");
        URelaxer.makeQName(prefix, "error", w);
        rNSContext_.makeNSMappings(w);
        if (count_ != null) {
            w.print(" ");
            w.print("count");
            w.print("=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
            w.print("\"");
        }
        if (cond_ != null) {
            w.print(" ");
            w.print("cond");
            w.print("=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            w.print("\"");
        }
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeTextAttribute(w);
        }
        w.print(">");
        for (int i = 0, size = content_.size(); i < size; i++) {
            IVxmlErrorMixed o = (IVxmlErrorMixed)content_.get(i);
            o.makeTextElement(w);
        }
        w.print("</");
        URelaxer.makeQName(prefix, "error", w);
        w.print(">");
    }

    /**
     * When this element is a child, it adds no attributes to its parent's start tag, so the
     * parent's attribute pass writes nothing for it.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer w) throws IOException {
    }

    public void makeTextAttribute(PrintWriter w) {
    }

    /**
     * Passes the raw value through URelaxer.getString, the same conversion used when writing the
     * attribute as text.
     */
    public String getCountAsString() {
        return URelaxer.getString(getCount());
    }

    public String getCondAsString() {
        return URelaxer.getString(getCond());
    }

    /**
     * Stores the text unchanged, since count is kept as a raw string.
     */
    public void setCountByString(String count) {
        setCount(count);
    }

    public void setCondByString(String cond) {
        setCond(cond);
    }

    /**
     * If building the text throws any Exception, this falls back to the default Object form, so
     * such an exception never escapes toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Returns whatever the visitor's enter returns for this node.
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

    public final void rSetParentRNode(IRNode node) {
        parentRNode_ = node;
    }

    /**
     * Copies the children into a new IRNode array; null entries are kept.
     */
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        list.addAll(content_);
        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }

    /**
     * Checks the element name and namespace first, then consumes children greedily with each child
     * type's isMatchHungry, restarting from the first type after every consumed item. The element
     * matches only if nothing is left on the stack afterwards, so one child that no type accepts
     * makes the whole element fail. For example, with two children where the first is accepted and
     * the second is not, the loop stops with the second still on the stack, and the result is
     * false.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "error")) {
            return false;
        }
        RStack stack = new RStack(element);
        boolean matched = false;
        while (true) {
            if (VxmlSubmit.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlGoto.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlAudio.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlPrompt.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlScript.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlThrow.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlLog.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlNative.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlAssign.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlExit.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlIf.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlReturn.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlVar.isMatchHungry(stack)) {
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
            if (VxmlClear.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlDisconnect.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            if (VxmlReprompt.isMatchHungry(stack)) {
                matched = true;
                continue;
            }
            break;
        }
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks at the stack's next element without consuming it; returns false when no element is
     * left.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Like isMatch(RStack) but pops the element on success; this is the form this class's own
     * isMatch uses on each child type.
     */
    public static boolean isMatchHungry(RStack stack) {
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
