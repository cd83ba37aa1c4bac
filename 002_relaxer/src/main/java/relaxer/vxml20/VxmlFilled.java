/*
 * Models a filled element of a voice-dialog markup vocabulary as an object holding two optional
 * string attributes, mode and namelist, plus an ordered list of mixed child nodes, and converts it
 * in both directions between that object and XML. Files, URIs, URLs, streams and readers are
 * parsed into a DOM Document, whose root element reaches init, which reads the attributes and
 * builds a child object for each leading child one of the known kinds accepts. Output goes either
 * into DOM through makeElement and makeDocument or into text through the makeTextElement
 * overloads, with each child writing itself in list order. The static isMatch methods let an
 * enclosing element test whether an element or stack top has this shape before constructing it,
 * and content mutators that add a non-null child set that child's parent link to this object.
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

public class VxmlFilled
    implements Serializable
             , Cloneable
             , IRNSContainer
             , IRVisitable
             , IRNode
             , IVxmlObjectMixed
             , IVxmlObjectMixedChoice
             , IVxmlSubdialogMixed
             , IVxmlSubdialogMixedChoice
             , IVxmlRecordMixed
             , IVxmlRecordMixedChoice
             , IVxmlTransferMixed
             , IVxmlTransferMixedChoice
             , IVxmlFieldMixed
             , IVxmlFieldMixedChoice
             , IVxmlFormChoice
{
    /**
     * Prefix mappings for this element: init declares the namespaces found on the parsed element
     * here, and the text writers take the vocabulary's prefix and namespace declarations from it;
     * setup(VxmlFilled) does not copy it.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * A null attribute field means the attribute is absent, and every writer then leaves it out.
     */
    private String mode_;
    private String namelist_;
    /**
     * Children in document order, each used as an IVxmlFilledMixed; add methods store whatever
     * they are given and only guard the parent-link step against null.
     */
    private List content_ = new ArrayList();

    /**
     * Back link to the enclosing node, set from outside through rSetParentRNode and null until
     * then.
     */
    private IRNode parentRNode_;

    public VxmlFilled() {
    }

    public VxmlFilled(VxmlFilled arg) {
        setup(arg);
    }

    /**
     * Pops the current element off the caller's stack, so the caller's stack moves past this
     * element.
     */
    public VxmlFilled(RStack stack) {
        setup(stack);
    }

    public VxmlFilled(Document document) {
        setup(document.getDocumentElement());
    }

    public VxmlFilled(Element element) {
        setup(element);
    }

    /**
     * Each I/O constructor parses its whole source into a DOM first and then reads the root
     * element; parse and read failures surface as the declared exceptions.
     */
    public VxmlFilled(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public VxmlFilled(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public VxmlFilled(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public VxmlFilled(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public VxmlFilled(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public VxmlFilled(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Deep copy: the attribute strings are shared, but each child is cloned and re-parented to
     * this object; content is cleared first, so calling this on a filled-in object replaces its
     * children instead of appending.
     */
    public void setup(VxmlFilled arg) {
        setMode(arg.getMode());
        setNamelist(arg.getNamelist());
        content_.clear();
        for (int i = 0, number = arg.content_.size(); i < number; i++) addContent((IVxmlFilledMixed)arg.getContent(i).clone());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        Element element = stack.popElement();
        init(element);
    }

    /**
     * Namespaces are declared before any attribute or child is read, so the context is ready for
     * later output.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        rNSContext_.declareNamespace(element);
        mode_ = URelaxer.getAttributePropertyAsString(element, "mode");
        namelist_ = URelaxer.getAttributePropertyAsString(element, "namelist");
        // Clearing here makes a repeated setup replace earlier content rather than add to it.
        content_.clear();
        // Each pass tries the kinds in a fixed order, text first, and builds the first one whose
        // isMatch accepts the stack, relying on that constructor to consume what it matched, as
        // VxmlFilled(RStack) does by popping; the loop returns at the first child no kind accepts,
        // so any children after it are not read and no error is raised.
        while (true) {
            if (RString.isMatch(stack)) {
                addContent(new RString(stack));
            } else if (VxmlSubmit.isMatch(stack)) {
                addContent(new VxmlSubmit(stack));
            } else if (VxmlGoto.isMatch(stack)) {
                addContent(new VxmlGoto(stack));
            } else if (VxmlAudio.isMatch(stack)) {
                addContent(new VxmlAudio(stack));
            } else if (VxmlPrompt.isMatch(stack)) {
                addContent(new VxmlPrompt(stack));
            } else if (VxmlScript.isMatch(stack)) {
                addContent(new VxmlScript(stack));
            } else if (VxmlThrow.isMatch(stack)) {
                addContent(new VxmlThrow(stack));
            } else if (VxmlLog.isMatch(stack)) {
                addContent(new VxmlLog(stack));
            } else if (VxmlNative.isMatch(stack)) {
                addContent(new VxmlNative(stack));
            } else if (VxmlAssign.isMatch(stack)) {
                addContent(new VxmlAssign(stack));
            } else if (VxmlExit.isMatch(stack)) {
                addContent(new VxmlExit(stack));
            } else if (VxmlIf.isMatch(stack)) {
                addContent(new VxmlIf(stack));
            } else if (VxmlReturn.isMatch(stack)) {
                addContent(new VxmlReturn(stack));
            } else if (VxmlVar.isMatch(stack)) {
                addContent(new VxmlVar(stack));
            } else if (VxmlEnumerate.isMatch(stack)) {
                addContent(new VxmlEnumerate(stack));
            } else if (VxmlValue.isMatch(stack)) {
                addContent(new VxmlValue(stack));
            } else if (VxmlClear.isMatch(stack)) {
                addContent(new VxmlClear(stack));
            } else if (VxmlDisconnect.isMatch(stack)) {
                addContent(new VxmlDisconnect(stack));
            } else if (VxmlReprompt.isMatch(stack)) {
                addContent(new VxmlReprompt(stack));
            } else {
                return;
            }
        }
    }

    /**
     * Goes through the copy constructor, so the clone has its own cloned children and a fresh
     * namespace context from the field initializer.
     */
    public Object clone() {
        return new VxmlFilled(this);
    }

    /**
     * Uses parent itself when it is a Document, otherwise its owner document, so the new element
     * belongs to the right document; the element is built completely, attributes and then children
     * in list order, before it is appended as the last child of parent.
     */
    public void makeElement(Node parent) {
        Document document;
        if (parent instanceof Document) {
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "filled");
        rNSContext_.setupNamespace(element);
        if (mode_ != null) URelaxer.setAttributePropertyByString(element, "mode", mode_);
        if (namelist_ != null) URelaxer.setAttributePropertyByString(element, "namelist", namelist_);
        for (int i = 0, number = content_.size(); i < number; i++) ((IVxmlFilledMixed)content_.get(i)).makeElement(element);
        parent.appendChild(element);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        // Every parsing overload ends in setup(Document) and thus in init, which reads the root
        // element.
        setup(UJAXP.getDocument(uri, 2));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Creates an empty document and writes this object into it as the root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * Replaces all content with a single text child, just as setContentByString does.
     */
    public void setContent(String s) {
        setContent(new RString(s));
    }

    public void setContentByString(String s) {
        setContent(new RString(s));
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext) {
        this.rNSContext_ = rNSContext;
    }

    public final String getMode() {
        return mode_;
    }

    public final void setMode(String mode) {
        this.mode_ = mode;
    }

    public final String getNamelist() {
        return namelist_;
    }

    public final void setNamelist(String namelist) {
        this.namelist_ = namelist;
    }

    /**
     * Returns a snapshot: changing the array leaves content_ untouched, though its entries are the
     * same child objects.
     */
    public final IVxmlFilledMixed[] getContent() {
        IVxmlFilledMixed[] content = new IVxmlFilledMixed[content_.size()];
        return (IVxmlFilledMixed[])content_.toArray(content);
    }

    /**
     * Replaces the whole list, keeping array order, and leaves each child's parent link pointing
     * at this object.
     */
    public final void setContent(IVxmlFilledMixed[] content) {
        content_.clear();
        for (int i = 0; i < content.length; i++) addContent(content[i]);
        for (int i = 0; i < content.length; i++) content[i].rSetParentRNode(this);
    }

    public final void setContent(IVxmlFilledMixed content) {
        content_.clear();
        addContent(content);
        if (content != null) content.rSetParentRNode(this);
    }

    public final void addContent(IVxmlFilledMixed content) {
        content_.add(content);
        if (content != null) content.rSetParentRNode(this);
    }

    /**
     * Appends the array's children after the existing ones in array order, parenting each one.
     */
    public final void addContent(IVxmlFilledMixed[] content) {
        for (int i = 0; i < content.length; i++) addContent(content[i]);
        for (int i = 0; i < content.length; i++) content[i].rSetParentRNode(this);
    }

    public final int sizeContent() {
        return content_.size();
    }

    public final IVxmlFilledMixed getContent(int index) {
        return (IVxmlFilledMixed)content_.get(index);
    }

    public final void setContent(int index, IVxmlFilledMixed content) {
        content_.set(index, content);
        if (content != null) content.rSetParentRNode(this);
    }

    public final void addContent(int index, IVxmlFilledMixed content) {
        content_.add(index, content);
        if (content != null) content.rSetParentRNode(this);
    }

    /**
     * Uses List.remove, so an index outside 0 to sizeContent()-1 throws IndexOutOfBoundsException;
     * the object overload below removes the first entry equal to the argument and does nothing if
     * there is none.
     */
    public final void removeContent(int index) {
        content_.remove(index);
    }

    public final void removeContent(IVxmlFilledMixed content) {
        content_.remove(content);
    }

    public final void clearContent() {
        content_.clear();
    }

    /**
     * Serializes through the StringBuffer overload and returns the finished text.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb) {
        // The prefix is looked up once and used for both the start and end tag, so the two names
        // always match.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        sb.append("<");
        URelaxer.makeQName(prefix, "filled", sb);
        rNSContext_.makeNSMappings(sb);
        // Attribute values are escaped for a double-quoted attribute, and absent attributes are
        // not written at all.
        if (mode_ != null) {
            sb.append(" ").append("mode").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getMode()))).append("\"");
        }
        if (namelist_ != null) {
            sb.append(" ").append("namelist").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist()))).append("\"");
        }
        // Every child may add attributes to this start tag before it is closed, and only
        // afterwards writes its element content; for two children the output is both attribute
        // passes, then the closing angle bracket, then both bodies, then the end tag.
        for (int i = 0, number = content_.size(); i < number; i++) {
            ((IVxmlFilledMixed)content_.get(i)).makeTextAttribute(sb);
        }
        sb.append(">");
        for (int i = 0, number = content_.size(); i < number; i++) {
            ((IVxmlFilledMixed)content_.get(i)).makeTextElement(sb);
        }
        sb.append("</");
        URelaxer.makeQName(prefix, "filled", sb);
        sb.append(">");
    }

    /**
     * Produces the same markup as the StringBuffer overload, writing straight to the Writer; an
     * IOException partway through propagates and leaves partial output behind.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.write("<");
        URelaxer.makeQName(prefix, "filled", writer);
        rNSContext_.makeNSMappings(writer);
        if (mode_ != null) {
            writer.write(" ");
            writer.write("mode");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
            writer.write("\"");
        }
        if (namelist_ != null) {
            writer.write(" ");
            writer.write("namelist");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
            writer.write("\"");
        }
        for (int i = 0, number = content_.size(); i < number; i++) {
            ((IVxmlFilledMixed)content_.get(i)).makeTextAttribute(writer);
        }
        writer.write(">");
        for (int i = 0, number = content_.size(); i < number; i++) {
            ((IVxmlFilledMixed)content_.get(i)).makeTextElement(writer);
        }
        writer.write("</");
        URelaxer.makeQName(prefix, "filled", writer);
        writer.write(">");
    }

    /**
     * Same markup again on a PrintWriter, whose print calls do not throw IOException.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.print("<");
        URelaxer.makeQName(prefix, "filled", writer);
        rNSContext_.makeNSMappings(writer);
        if (mode_ != null) {
            writer.print(" ");
            writer.print("mode");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
            writer.print("\"");
        }
        if (namelist_ != null) {
            writer.print(" ");
            writer.print("namelist");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
            writer.print("\"");
        }
        for (int i = 0, number = content_.size(); i < number; i++) {
            ((IVxmlFilledMixed)content_.get(i)).makeTextAttribute(writer);
        }
        writer.print(">");
        for (int i = 0, number = content_.size(); i < number; i++) {
            ((IVxmlFilledMixed)content_.get(i)).makeTextElement(writer);
        }
        writer.print("</");
        URelaxer.makeQName(prefix, "filled", writer);
        writer.print(">");
    }

    /**
     * Writes nothing, so a filled element adds no attributes to the start tag of the element that
     * holds it.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }

    /**
     * Passes the raw mode value through getString for callers wanting the string form.
     */
    public String getModeAsString() {
        return URelaxer.getString(getMode());
    }

    public String getNamelistAsString() {
        return URelaxer.getString(getNamelist());
    }

    public void setModeByString(String mode) {
        setMode(mode);
    }

    public void setNamelistByString(String namelist) {
        setNamelist(namelist);
    }

    /**
     * Falls back to the default Object form if serialization throws anything, so toString itself
     * never fails for that reason.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    public boolean enter(IRVisitor visitor) {
        return visitor.enter(this);
    }

    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode arg) {
        parentRNode_ = arg;
    }

    /**
     * Returns a fresh array of the current children in order as this node's child list for
     * traversal.
     */
    public IRNode[] rGetRNodes() {
        List buf = new ArrayList();
        buf.addAll(content_);
        IRNode[] nodes = new IRNode[buf.size()];
        return (IRNode[])buf.toArray(nodes);
    }

    /**
     * Checks the element's namespace and local name first, then whether every child can be
     * consumed by one of the allowed kinds.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "filled")) return false;
        RStack stack = new RStack(element);
        // consume child elements until none of the allowed kinds matches
        while (true) {
            // Each pass offers the stack to all eighteen kinds in order and records whether any
            // consumed something, repeating until a pass consumes nothing; for children goto,
            // prompt, goto, pass one takes goto at the goto check and prompt at the prompt check,
            // pass two takes the second goto, and pass three takes nothing and breaks.
            boolean changed = false;
            if (VxmlSubmit.isMatchHungry(stack)) changed = true;
            if (VxmlGoto.isMatchHungry(stack)) changed = true;
            if (VxmlAudio.isMatchHungry(stack)) changed = true;
            if (VxmlPrompt.isMatchHungry(stack)) changed = true;
            if (VxmlScript.isMatchHungry(stack)) changed = true;
            if (VxmlThrow.isMatchHungry(stack)) changed = true;
            if (VxmlLog.isMatchHungry(stack)) changed = true;
            if (VxmlNative.isMatchHungry(stack)) changed = true;
            if (VxmlAssign.isMatchHungry(stack)) changed = true;
            if (VxmlExit.isMatchHungry(stack)) changed = true;
            if (VxmlIf.isMatchHungry(stack)) changed = true;
            if (VxmlReturn.isMatchHungry(stack)) changed = true;
            if (VxmlVar.isMatchHungry(stack)) changed = true;
            if (VxmlEnumerate.isMatchHungry(stack)) changed = true;
            if (VxmlValue.isMatchHungry(stack)) changed = true;
            if (VxmlClear.isMatchHungry(stack)) changed = true;
            if (VxmlDisconnect.isMatchHungry(stack)) changed = true;
            if (VxmlReprompt.isMatchHungry(stack)) changed = true;
            if (!changed) break;
        }
        // A child none of the kinds accepts, a nested filled element among them, stays on the
        // stack and makes the match fail.
        if (!stack.isEmptyElement()) return false;
        return true;
    }

    /**
     * Peeks without consuming; when no element is left on the stack the answer is false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * Pops the element only on a match, so a failed test leaves the stack as it was for the next
     * candidate kind.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        if (isMatch(element) == true) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }

}
