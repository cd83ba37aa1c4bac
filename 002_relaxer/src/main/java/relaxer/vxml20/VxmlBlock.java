/*
 * Reads a "block" element in one fixed namespace into an object holding three optional string
 * attributes (name, cond, expr) and an ordered list of child nodes, and writes that object back
 * out as a DOM element or as XML text. Every parsing path (files, URLs, streams, readers,
 * documents, stacks) ends in init(Element), which walks the element's content through an RStack
 * and builds one child object for each item a child class accepts. makeElement and the three
 * makeTextElement overloads write the attributes and then ask each child to write itself, so
 * output follows content order. Each child added through the content methods gets this block as
 * its parent node, and rGetRNodes exposes the children for visitor traversal. The static isMatch
 * and isMatchHungry methods check whether an element has this shape without building an object.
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

public class VxmlBlock
    implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFormChoice {

    public VxmlBlock() {
    }

    /**
     * Deep copy: setup(VxmlBlock) clones every child, so the copy and the source share no child
     * objects.
     */
    public VxmlBlock(VxmlBlock src) {
        setup(src);
    }

    /**
     * Takes the next element off the caller's stack, so the stack moves past this block.
     */
    public VxmlBlock(RStack st) {
        setup(st);
    }

    public VxmlBlock(Document doc) {
        setup(doc.getDocumentElement());
    }

    public VxmlBlock(Element el) {
        setup(el);
    }

    /**
     * The file, path, URL, stream, source and reader constructors parse a whole document first and
     * then read its root element, so the root must be the block itself.
     */
    public VxmlBlock(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public VxmlBlock(String path)
        throws IOException, SAXException, ParserConfigurationException {
        setup(path);
    }

    public VxmlBlock(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public VxmlBlock(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public VxmlBlock(InputSource src)
        throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    public VxmlBlock(Reader r)
        throws IOException, SAXException, ParserConfigurationException {
        setup(r);
    }

    /**
     * Copies the three attributes by reference, since strings are immutable, and replaces the
     * child list with clones of the source's children.
     */
    public void setup(VxmlBlock src) {
        setName(src.getName());
        setCond(src.getCond());
        setExpr(src.getExpr());
        // Clearing first lets setup be called on an object that already holds content without
        // keeping its old children.
        content_.clear();
        for (int i = 0, n = src.content_.size(); i < n; i++) {
            // clone returns Object, so the cast restores the child type; addContent then points
            // the clone's parent at this block, not at the source.
            addContent(
                (IVxmlBlockMixed)src.getContent(i).clone());
        }
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element el) {
        init(el);
    }

    /**
     * Unlike isMatch(RStack), this pops the element, so the caller's stack loses it even though
     * only the popped element is read.
     */
    public void setup(RStack st) {
        init(st.popElement());
    }

    /**
     * Reads the attributes and then the content of el; it never checks el's name or namespace, so
     * callers that need that check use isMatch first.
     */
    private void init(Element el) {
        // A fresh stack holds el's own content, kept apart from any stack the caller is walking.
        RStack st = new RStack(el);

        // Records the namespace declarations found on el so that output can reuse the same
        // prefixes.
        rNSContext_.declareNamespace(el);

        name_ =
            URelaxer.
            getAttributePropertyAsString(el,
                                         "name");
        cond_ =
            URelaxer.
            getAttributePropertyAsString(el,
                                         "cond");
        expr_ =
            URelaxer.
            getAttributePropertyAsString(el,
                                         "expr");
        // Clearing makes a second setup replace the content rather than append to it.
        content_.clear();
        // Each pass takes the first kind, in this order, that accepts the next item; each
        // constructor must consume from st, or the same item would match forever. The loop stops
        // at the first item no kind accepts, and any items from there on are left unread.
        while (true) {
            if (RString.isMatch(st)) {
                addContent(new RString(st));
                continue;
            } else if (VxmlSubmit.isMatch(st)) {
                addContent(new VxmlSubmit(st));
                continue;
            } else if (VxmlGoto.isMatch(st)) {
                addContent(new VxmlGoto(st));
                continue;
            } else if (VxmlAudio.isMatch(st)) {
                addContent(new VxmlAudio(st));
                continue;
            } else if (VxmlPrompt.isMatch(st)) {
                addContent(new VxmlPrompt(st));
                continue;
            } else if (VxmlScript.isMatch(st)) {
                addContent(new VxmlScript(st));
                continue;
            } else if (VxmlThrow.isMatch(st)) {
                addContent(new VxmlThrow(st));
                continue;
            } else if (VxmlLog.isMatch(st)) {
                addContent(new VxmlLog(st));
                continue;
            } else if (VxmlNative.isMatch(st)) {
                addContent(new VxmlNative(st));
                continue;
            } else if (VxmlAssign.isMatch(st)) {
                addContent(new VxmlAssign(st));
                continue;
            } else if (VxmlExit.isMatch(st)) {
                addContent(new VxmlExit(st));
                continue;
            } else if (VxmlIf.isMatch(st)) {
                addContent(new VxmlIf(st));
                continue;
            } else if (VxmlReturn.isMatch(st)) {
                addContent(new VxmlReturn(st));
                continue;
            } else if (VxmlVar.isMatch(st)) {
                addContent(new VxmlVar(st));
                continue;
            } else if (VxmlEnumerate.isMatch(st)) {
                addContent(new VxmlEnumerate(st));
                continue;
            } else if (VxmlValue.isMatch(st)) {
                addContent(new VxmlValue(st));
                continue;
            } else if (VxmlClear.isMatch(st)) {
                addContent(new VxmlClear(st));
                continue;
            } else if (VxmlDisconnect.isMatch(st)) {
                addContent(new VxmlDisconnect(st));
                continue;
            } else if (VxmlReprompt.isMatch(st)) {
                addContent(new VxmlReprompt(st));
                continue;
            } else {
                break;
            }
        }
    }

    /**
     * Returns a deep copy through the copy constructor, so changing the clone's children leaves
     * this block unchanged.
     */
    public Object clone() {
        return(new VxmlBlock(this));
    }

    /**
     * Builds this block as a DOM element and appends it to parent, which may be a Document or any
     * node inside one.
     */
    public void makeElement(Node parent) {
        Document doc;
        // A Document has no owner document, so it has to be used directly as the factory for new
        // nodes.
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        // The namespace URI here must match the one in the RNSContext field and in isMatch, or
        // output would not parse back.
        Element el =
            doc.createElementNS(
                "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                "block");

        // *** namespace ***
        rNSContext_.setupNamespace(el);
        // *** Attribute ***
        if (name_ != null) {
            // Attributes are written only when set, so a null field leaves no attribute behind.
            URelaxer.
            setAttributePropertyByString(el,
                                         "name",
                                         name_);
        }
        if (cond_ != null) {
            URelaxer.
            setAttributePropertyByString(el,
                                         "cond",
                                         cond_);
        }
        if (expr_ != null) {
            URelaxer.
            setAttributePropertyByString(el,
                                         "expr",
                                         expr_);
        }
        // *** Element ***
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed) content_.get(i)).makeElement(el);
        }
        // The element is attached only after its attributes and children are in place.
        parent.appendChild(el);
    }

    /**
     * Converts the file to a URL so that file input goes through the same parse as URL input.
     */
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String path)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(path, 2));
    }

    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(InputSource src)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 2));
    }

    public void setup(Reader r)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(r, 2));
    }

    /**
     * Returns a new document whose root element is this block.
     */
    public Document makeDocument()
        throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return(doc);
    }

    /**
     * Replaces all content with one text node; the next method does the same.
     */
    public void setContent(String text) {
        setContent(new RString(text));
    }

    public void setContentByString(String text) {
        setContent(new RString(text));
    }

    /**
     * Field initializers run before any constructor body, so content_ and this context already
     * exist when a parsing constructor reaches init.
     */
    private RNSContext rNSContext_ 
        = new RNSContext(
        this,
        "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    public final RNSContext rGetRNSContext() {
         return rNSContext_;
    }

    /**
     * Replacing the context changes the prefixes and namespace mappings that later calls to
     * makeElement and makeTextElement write out.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
         rNSContext_ = rNSContext;
    }

    private String name_;

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    private String cond_;

    public final String getCond() {
        return cond_;
    }

    public final void setCond(String cond) {
        cond_ = cond;
    }

    private String expr_;

    public final String getExpr() {
        return expr_;
    }

    public final void setExpr(String expr) {
        expr_ = expr;
    }

    /**
     * Ordered children; entries are cast to IVxmlBlockMixed when read, and addContent also accepts
     * null.
     */
    private List content_ = new ArrayList();

    /**
     * Returns a new array each call, so changing the array does not change this block.
     */
    public final IVxmlBlockMixed[] getContent() {
        return((IVxmlBlockMixed[])content_.toArray(
                new IVxmlBlockMixed[0]));
    }

    /**
     * Requires a non-null array with non-null entries: addContent already sets each parent, and
     * the second pass dereferences every entry again.
     */
    public final void setContent(IVxmlBlockMixed[] array) {
        content_.clear();
        for (int i = 0; i < array.length; i++) {
            addContent(array[i]);
        }
        for (int i = 0; i < array.length; i++) {
             array[i].rSetParentRNode(this);
        }
    }

    public final void setContent(IVxmlBlockMixed obj) {
        content_.clear();
        addContent(obj);
        if (obj != null) {
             obj.rSetParentRNode(this);
        }
    }

    /**
     * A null entry is stored as given but gets no parent link.
     */
    public final void addContent(IVxmlBlockMixed obj) {
        content_.add(obj);
        if (obj != null) {
             obj.rSetParentRNode(this);
        }
    }

    public final void addContent(IVxmlBlockMixed[] array) {
        for (int i = 0; i < array.length; i++) {
            addContent(array[i]);
        }
        for (int i = 0; i < array.length; i++) {
             array[i].rSetParentRNode(this);
        }
    }

    public final int sizeContent() {
        return content_.size();
    }

    public final IVxmlBlockMixed getContent(int index) {
        return(IVxmlBlockMixed)content_.get(index);
    }

    /**
     * The replaced child still points at this block as its parent.
     */
    public final void setContent(int index, IVxmlBlockMixed obj) {
        content_.set(index, obj);
        if (obj != null) {
             obj.rSetParentRNode(this);
        }
    }

    public final void addContent(int index, IVxmlBlockMixed obj) {
        content_.add(index, obj);
        if (obj != null) {
             obj.rSetParentRNode(this);
        }
    }

    /**
     * The removed child keeps this block as its parent node.
     */
    public final void removeContent(int index) {
        content_.remove(index);
    }

    public final void removeContent(IVxmlBlockMixed obj) {
        // Removes only the first entry equal to obj; does nothing if there is none.
        content_.remove(obj);
    }

    public final void clearContent() {
        content_.clear();
    }

    /**
     * Builds the whole element as a string in a buffer; toString relies on this.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb) {
        // The prefix is looked up once so the start and end tags use the same qualified name.
        String prefix = 
            rNSContext_.getPrefixByUri(
                "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        sb.append("<");
        URelaxer.makeQName(
            prefix,
            "block",
            sb);
        // Writes the namespace declarations inside the start tag, before the attributes.
        rNSContext_.makeNSMappings(sb);
        if (name_ != null) {
            sb.append(" ");
            sb.append("name");
            sb.append("=");
            sb.append("\"");
            // Values pass through escapeAttrQuot because they are written between double quotes.
            sb.append(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getName())));
            sb.append("\"");
        }
        if (cond_ != null) {
            sb.append(" ");
            sb.append("cond");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getCond())));
            sb.append("\"");
        }
        if (expr_ != null) {
            sb.append(" ");
            sb.append("expr");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getExpr())));
            sb.append("\"");
        }
        // Children may add attributes to this start tag, so they are asked before the tag is
        // closed.
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed)content_.get(i)).makeTextAttribute(sb);
        }
        sb.append(">");
        // Child elements and text then follow in list order.
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed)content_.get(i)).makeTextElement(sb);
        }
        sb.append("</");
        URelaxer.makeQName(
            prefix,
            "block",
            sb);
        sb.append(">");
    }

    /**
     * Writes the same text as the StringBuffer version, but straight to w; any IOException from w
     * stops output partway.
     */
    public void makeTextElement(Writer w)
        throws IOException {
        String prefix = 
            rNSContext_.getPrefixByUri(
                "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        w.write("<");
        URelaxer.makeQName(
            prefix,
            "block",
            w);
        rNSContext_.makeNSMappings(w);
        if (name_ != null) {
            w.write(" ");
            w.write("name");
            w.write("=");
            w.write("\"");
            w.write(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getName())));
            w.write("\"");
        }
        if (cond_ != null) {
            w.write(" ");
            w.write("cond");
            w.write("=");
            w.write("\"");
            w.write(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getCond())));
            w.write("\"");
        }
        if (expr_ != null) {
            w.write(" ");
            w.write("expr");
            w.write("=");
            w.write("\"");
            w.write(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getExpr())));
            w.write("\"");
        }
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed)content_.get(i)).makeTextAttribute(w);
        }
        w.write(">");
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed)content_.get(i)).makeTextElement(w);
        }
        w.write("</");
        URelaxer.makeQName(
            prefix,
            "block",
            w);
        w.write(">");
    }

    /**
     * Same output again; PrintWriter does not throw IOException, so this overload declares none.
     */
    public void makeTextElement(PrintWriter pw) {
        String prefix = 
            rNSContext_.getPrefixByUri(
                "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        pw.print("<");
        URelaxer.makeQName(
            prefix,
            "block",
            pw);
        rNSContext_.makeNSMappings(pw);
        if (name_ != null) {
            pw.print(" ");
            pw.print("name");
            pw.print("=");
            pw.print("\"");
            pw.print(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getName())));
            pw.print("\"");
        }
        if (cond_ != null) {
            pw.print(" ");
            pw.print("cond");
            pw.print("=");
            pw.print("\"");
            pw.print(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getCond())));
            pw.print("\"");
        }
        if (expr_ != null) {
            pw.print(" ");
            pw.print("expr");
            pw.print("=");
            pw.print("\"");
            pw.print(URelaxer.escapeAttrQuot(
                          URelaxer.getString(
                              getExpr())));
            pw.print("\"");
        }
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed)content_.get(i)).makeTextAttribute(pw);
        }
        pw.print(">");
        for (int i = 0, n = content_.size(); i < n; i++) {
            ((IVxmlBlockMixed)content_.get(i)).makeTextElement(pw);
        }
        pw.print("</");
        URelaxer.makeQName(
            prefix,
            "block",
            pw);
        pw.print(">");
    }

    /**
     * When nested, a block adds no attributes to its parent's start tag; all three overloads are
     * empty.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer w)
        throws IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getCondAsString() {
        return URelaxer.getString(getCond());
    }

    public String getExprAsString() {
        return URelaxer.getString(getExpr());
    }

    public void setNameByString(String name) {
        setName(name);
    }

    public void setCondByString(String cond) {
        setCond(cond);
    }

    public void setExprByString(String expr) {
        setExpr(expr);
    }

    /**
     * If building the text throws any exception, falls back to Object's identity string instead.
     */
    public String toString() {
        try {
            return(makeTextDocument());
        } catch (Exception e) {
            return(super.toString());
        }
    }

    /**
     * Returns whatever the visitor's enter returns for this block.
     */
    public boolean enter(IRVisitor visitor) {
        return(visitor.enter(this));
    }

    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }

    private IRNode parentRNode_;

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode obj) {
        parentRNode_ = obj;
    }

    /**
     * Copies the children into a new array in content order, including any null entries.
     */
    public IRNode[] rGetRNodes() {
        List l = new ArrayList();
        l.addAll(content_);
        return (IRNode[])l.toArray(new IRNode[l.size()]);
    }

    /**
     * Accepts el only when it is a block in the fixed namespace and every child item is accepted
     * by one of the element kinds below; nothing is built.
     */
    static public boolean isMatch(Element el) {
        if (!URelaxer2.isTargetElement(el,
                            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                            "block")) {
            return(false);
        }
        RStack st = new RStack(el);

        // isAnyDone is set on each match but the result depends only on the stack at the end.
        boolean isAnyDone = false;
        // Each outer pass runs the inner loop until no kind accepts the next item; the outer loop
        // repeats only if that pass matched something.
        for (;;) {
            boolean isDone = false;
            while (true) {
       // Each isMatchHungry pops the item it accepts, so continue retries every kind on the next
       // item.
       if (VxmlSubmit.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlGoto.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlAudio.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlPrompt.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlScript.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlThrow.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlLog.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlNative.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlAssign.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlExit.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlIf.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlReturn.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlVar.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlEnumerate.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlValue.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlClear.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlDisconnect.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
       if (VxmlReprompt.isMatchHungry(st)) {
         isDone = isAnyDone = true;
         continue;
                }
                break;
            }
            // A pass that matched nothing means no further item can be taken.
            if (!isDone) {
                break;
            }
        }
        // Example: a block holding a goto child and then an element no kind accepts stops with
        // that element still on the stack and returns false; an empty block leaves nothing on the
        // stack and returns true.
        if (!st.isEmptyElement()) {
            return(false);
        }
        return(true);
    }

    /**
     * Looks at the next element without consuming it; an empty stack gives false.
     */
    static public boolean isMatch(RStack st) {
        Element el = st.peekElement();
        if (el == null) {
            return(false);
        }
 return isMatch(el);
    }

    /**
     * Pops the element only when it matches, so a failed check leaves the stack as it was.
     */
    static public boolean isMatchHungry(RStack st) {
        Element el = st.peekElement();
        if (el == null) {
            return(false);
        }
 if (isMatch(el)) {
     st.popElement();
     return true;
 } else {
     return false;
 }
    }

}
