/*
 * Maps one "native" element in the VoiceXML namespace to an object holding two optional string
 * attributes, target and expr, and an ordered list of mixed content made of RString and VxmlValue
 * items. Every input path (File, URI string, URL, InputStream, InputSource, Reader) is parsed by
 * UJAXP into a Document, whose document element reaches init, which reads the attributes and
 * consumes child content from an RStack. Output goes back through makeElement for DOM trees or
 * makeTextElement for markup text written to a StringBuffer, Writer or PrintWriter, all in the
 * same attribute and content order. The namespace context rNSContext_ is shared between both
 * directions: init records declarations into it, and the output methods take the prefix and
 * mappings from it. Items added to the content list get this object as their parent node.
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
 * VoiceXML 2.0 Native Script element.
 * <pre>
 * <em>VxmlNative</em> is set by
 *        <em>VxmlNative.setup*</em>(), and also the constructor
 *                <em>VxmlNative.VxmlNative*</em>().
 * Relaxer application code can access to <em>VxmlNative</em>
 *        by using <em>VxmlNative.get*</em>(), <em>VxmlNative.set*</em>() and
 *        <em>VxmlNative.add*</em>().
 * Relaxer API user can get serialized VoiceXML document
 *        from <em>VxmlNative</em>
 *        by using <em>VxmlNative.makeDocument</em>() and
 *                <em>VxmlNative.makeElement</em>().
 * Relaxer API user can get VoiceXML in string format from <em>VxmlNative</em>
 *        by using <em>VxmlNative.toString</em>().
 * </pre>
 */

@SuppressWarnings("all")
public class VxmlNative
 implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode
          ,IVxmlCatchMixed
          ,IVxmlCatchMixedChoice
          ,IVxmlIfMixed
          ,IVxmlIfMixedChoice
          ,IVxmlHelpMixed
          ,IVxmlHelpMixedChoice
          ,IVxmlNoinputMixed
          ,IVxmlNoinputMixedChoice
          ,IVxmlNomatchMixed
          ,IVxmlNomatchMixedChoice
          ,IVxmlErrorMixed
          ,IVxmlErrorMixedChoice
          ,IVxmlFilledMixed
          ,IVxmlFilledMixedChoice
          ,IVxmlBlockMixed
          ,IVxmlBlockMixedChoice
 {

    /**
     * Built with this object and the namespace URI; init fills it from the parsed element, and all
     * three makeTextElement overloads ask it for the prefix and the mapping attributes, so
     * swapping it through rSetRNSContext changes later output.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    /**
     * A null value here makes makeElement and makeTextElement leave the target attribute out
     * entirely, rather than writing it empty.
     */
    private String target_;

    /**
     * Null means the expr attribute is omitted on output, the same rule as target_.
     */
    private String expr_;

    /**
     * Children kept in document order; the DOM and text output both walk this list front to back,
     * so list order is output order.
     */
    private List content_ = new ArrayList();

    /**
     * Set only from outside through rSetParentRNode, typically by a container's add or set method;
     * nothing in this class assigns it.
     */
    private IRNode parentRNode_;

    /**
     * Leaves target_ and expr_ null and the content list empty, so the element is written with no
     * attributes and no children.
     */
    public VxmlNative() {
    }

    /**
     * Copy constructor; setup(VxmlNative) gives this copy its own cloned children rather than
     * sharing the source's items.
     */
    public VxmlNative(VxmlNative initInstance) {
        setup(initInstance);
    }

    /**
     * Takes the element popped from the top of r, so the caller's stack moves past it.
     */
    public VxmlNative(RStack r) {
        setup(r);
    }

    /**
     * Only the document element is read; anything else in the document is not looked at.
     */
    public VxmlNative(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }

    public VxmlNative(Element element) {
        setup(element);
    }

    public VxmlNative(File file)
    throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public VxmlNative(String name)
    throws IOException, SAXException, ParserConfigurationException {
        setup(name);
    }

    public VxmlNative(URL url)
    throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public VxmlNative(InputStream is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public VxmlNative(InputSource is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public VxmlNative(Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /*
     *** Setup Method.
     */

    /*
     * Setup this object from the instance.
     */
    public void setup(VxmlNative initInstance) {
        // Attribute strings are copied by reference, which is enough because String is immutable.
        setTarget(initInstance.getTarget());
        setExpr(initInstance.getExpr());
        // Clearing first means calling setup on an object that already has content replaces that
        // content instead of appending to it.
        content_.clear();
        int max1 = initInstance.content_.size();
        for (int idx1 = 0; idx1 < max1; idx1 += 1) {
            // Each child is cloned before adding, so later edits to either object's children do
            // not show in the other, and addContent makes this object the clone's parent.
            IVxmlNativeMixed content1 = initInstance.getContent(idx1);
            addContent((IVxmlNativeMixed)content1.clone());
        }
    }

    /*
     * Setup this object from the document.
     */
    public void setup(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }

    /*
     * Setup this object from the element.
     */
    public void setup(Element element) {
        init(element);
    }

    /*
     * Setup this object from the RStack.
     */
    public void setup(RStack r) {
        // Popping here consumes the element, so a caller walking siblings on r continues with the
        // next one.
        Element element = r.popElement();
        init(element);
    }

    private void init(Element element) {
        // A fresh stack built from the element; the content loop below reads its items from this
        // stack, not from the caller's.
        RStack r = new RStack(element);

        // Recorded before anything else so the element's namespace declarations are available when
        // this object is later written out.
        rNSContext_.declareNamespace(element);

        target_ = URelaxer.getAttributePropertyAsString(element, "target");

        expr_ = URelaxer.getAttributePropertyAsString(element, "expr");

        // Cleared so that a second init on the same object replaces the content rather than adding
        // to it.
        content_.clear();
        for (;true;) {
            // Each pass tries RString first and then VxmlValue; the loop relies on the matched
            // constructor advancing r, otherwise the same item would match again forever.
            if (RString.isMatch(r)) {
                RString content1 = new RString(r);
                addContent(content1);
                continue;
            }

            if (VxmlValue.isMatch(r)) {
                VxmlValue content1 = new VxmlValue(r);
                addContent(content1);
                continue;
            }

            // Stops at the first item matching neither type; for children text, value, text the
            // list ends up with three entries in that order.
            break;
        }
    }

    /*
     * Get deep clone of this object.
     */
    public Object clone() {
        // Deep copy through the copy constructor; the clone's namespace context is a new one from
        // the field initializer, not the source's.
        return new VxmlNative(this);
    }

    /*
     *** Make Method.
     */

    /*
     * Make the element from this object and append to parent node.
     */
    public void makeElement(Node parentNode) {
        Document document;
        // The check is needed because getOwnerDocument returns null when the node is itself a
        // Document, as it is when called from makeDocument.
        if (parentNode instanceof Document) {
            document = (Document)parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "native");

        // Applies the recorded namespace declarations to the new element before attributes and
        // children are added.
        rNSContext_.setupNamespace(element);

        {
            String value = target_;
            if (value != null) {
                URelaxer.setAttributePropertyByString(element, "target", value);
            }
        }

        {
            String value = expr_;
            if (value != null) {
                URelaxer.setAttributePropertyByString(element, "expr", value);
            }
        }

        {
            // Each child appends its own node under element, so children appear in list order.
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeElement(element);
            }
        }

        // Attached only after the element is complete, so the parent never holds a partly built
        // element.
        parentNode.appendChild(element);
    }

    /*
     * Setup this object from file.
     */
    public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reuses the URL path, so files and URLs are parsed the
        // same way.
        URL url = file.toURL();
        setup(url);
    }

    /*
     * Setup this object from the URI.
     */
    public void setup(String name)
    throws IOException, SAXException, ParserConfigurationException {
        String uri = name;
        // The string is treated as a URI to load from, not as XML text to parse.
        Document document = UJAXP.getDocument(uri, 2);
        setup(document);
    }

    /*
     * Setup this object from URL.
     */
    public void setup(URL uri)
    throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(uri, 2);
        setup(document);
    }

    /*
     * Setup this object from InputStream.
     */
    public void setup(InputStream is)
    throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(is, 2);
        setup(document);
    }

    /*
     * Setup this object from SAX InputSource.
     */
    public void setup(InputSource is)
    throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(is, 2);
        setup(document);
    }

    /*
     * Setup this object from character Reader.
     * The caller should close() reader.
     */
    public void setup(Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
        // This method does not close the reader.
        Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }

    /*
     * Make the document from this object.
     */
    public Document makeDocument()
    throws ParserConfigurationException {
        // Passing the new empty Document as parent makes the native element the document element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /*
     * Set up data of attribute:VxmlNative.content_ as the single string.
     */
    public void setContent(String value) {
        // Replaces all content with a single RString made from value; setContent(IVxmlNativeMixed)
        // clears the list first.
        RString content = new RString(value);
        setContent(content);
    }

    /*
     * Set up data of attribute:VxmlNative.content_ as the string.
     */
    public void setContentByString(String value) {
        // Same result as setContent(String): one RString replaces everything.
        RString content = new RString(value);
        setContent(content);
    }

    /*
     * Get the namespace context. ( IRNSContainer )
     */
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    /*
     * Set the namespace context. ( IRNSContainer )
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    /*
     * Getter for the attribute <em>VxmlNative.target_</em>.
     */
    public final String getTarget() {
        return target_;
    }

    /*
     * Setter for the attribute <em>VxmlNative.target_</em>.
     */
    public final void setTarget(String target) {
        target_ = target;
    }

    /*
     * Getter for the attribute <em>VxmlNative.expr_</em>.
     */
    public final String getExpr() {
        return expr_;
    }

    /*
     * Setter for the attribute <em>VxmlNative.expr_</em>.
     */
    public final void setExpr(String expr) {
        expr_ = expr;
    }

    /*
     * Getter for the attribute <em>VxmlNative.content_</em>.
     */
    public final IVxmlNativeMixed[] getContent() {
        // Returns a new array each call; changing the array does not change the list, though the
        // items themselves are shared.
        int size = content_.size();
        IVxmlNativeMixed[] content1 = new IVxmlNativeMixed[size];
        return (IVxmlNativeMixed[])content_.toArray(content1);
    }

    /*
     * Setter for the attribute <em>VxmlNative.content_</em>.
     */
    public final void setContent(IVxmlNativeMixed[] content) {
        // The whole list is replaced; an empty array leaves it empty.
        content_.clear();
        int max1 = content.length;
        for (int idx1 = 0; idx1 < max1; idx1 += 1) {
            IVxmlNativeMixed content1 = content[idx1];
            addContent(content1);
        }

        // Sets the parent of each item again, although addContent already did this for every
        // non-null item.
        for (int idx1 = 0; idx1 < max1; idx1 += 1) {
            IVxmlNativeMixed content1 = content[idx1];
            content1.rSetParentRNode(this);
        }
    }

    /*
     * Setter for the attribute <em>VxmlNative.content_</em>.
     */
    public final void setContent(IVxmlNativeMixed content) {
        // After this the list holds exactly one entry, the given item.
        content_.clear();
        addContent(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /*
     * Adder for the attribute <em>VxmlNative.content_</em>.
     */
    public final void addContent(IVxmlNativeMixed content) {
        // Appends at the end and, for a non-null item, points its parent at this object.
        content_.add(content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /*
     * Adder for the attribute <em>VxmlNative.content_</em>.
     */
    public final void addContent(IVxmlNativeMixed[] content) {
        // Appends the items in array order after any existing content.
        int max1 = content.length;
        for (int idx1 = 0; idx1 < max1; idx1 += 1) {
            IVxmlNativeMixed content1 = content[idx1];
            addContent(content1);
        }

        for (int idx1 = 0; idx1 < max1; idx1 += 1) {
            IVxmlNativeMixed content1 = content[idx1];
            content1.rSetParentRNode(this);
        }
    }

    /*
     * Get size of the attribute <em>VxmlNative.content_</em>.
     */
    public final int sizeContent() {
        return content_.size();
    }

    /*
     * Getter for the attribute <em>VxmlNative.content_</em>.
     */
    public final IVxmlNativeMixed getContent(int index) {
        // index must be in 0 to sizeContent()-1, or List.get throws IndexOutOfBoundsException.
        IVxmlNativeMixed content = (IVxmlNativeMixed)content_.get(index);
        return content;
    }

    /*
     * Setter for the attribute <em>VxmlNative.content_</em>.
     */
    public final void setContent(int index, IVxmlNativeMixed content) {
        // Overwrites one slot; the replaced item keeps its old parent link.
        content_.set(index, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /*
     * Adder for the attribute <em>VxmlNative.content_</em>.
     */
    public final void addContent(int index, IVxmlNativeMixed content) {
        // Inserts before the item now at index, shifting later items one place right; index may
        // equal sizeContent() to append.
        content_.add(index, content);
        if (content != null) {
            content.rSetParentRNode(this);
        }
    }

    /*
     * Remover for the attribute <em>VxmlNative.content_</em>.
     */
    public final void removeContent(int index) {
        // Removes by position and shifts later items left; the removed item's parent link is not
        // cleared.
        content_.remove(index);
    }

    /*
     * Remover for the attribute <em>VxmlNative.content_</em>.
     */
    public final void removeContent(IVxmlNativeMixed content) {
        // Removes only the first entry equal to content by equals; a missing item leaves the list
        // unchanged.
        content_.remove(content);
    }

    /*
     * Clear the attribute <em>VxmlNative.content_</em>.
     */
    public final void clearContent() {
        // Empties the list without touching the removed items' parent links.
        content_.clear();
    }

    /*
     *** Make Text Method.
     */

    /*
     * Make a text document from this object.
     */
    public String makeTextDocument() {
        // Collects the whole element as markup text in one buffer and returns it as a String.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /*
     * Make a text document from this object
     *   and append to the output.
     */
    public void makeTextElement(StringBuffer buffer) {
        // The same prefix is passed to makeQName for both start and end tags so they always match.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buffer.append("<");
        URelaxer.makeQName(prefix, "native", buffer);

        // Namespace mappings come right after the tag name, before this element's own attributes.
        rNSContext_.makeNSMappings(buffer);

        // Written only when non-null; the value is escaped by escapeAttrQuot because it sits
        // inside double quotes, so target "a" gives  target="a".
        if (target_ != null) {
            buffer.append(" ");
            {
                String target1 = "target";
                buffer.append(target1);
            }
            buffer.append("=\"");
            {
                String value = URelaxer.getString(getTarget());
                value = URelaxer.escapeAttrQuot(value);
                buffer.append(value);
            }
            buffer.append("\"");
        }

        if (expr_ != null) {
            buffer.append(" ");
            {
                String expr1 = "expr";
                buffer.append(expr1);
            }
            buffer.append("=\"");
            {
                String value = URelaxer.getString(getExpr());
                value = URelaxer.escapeAttrQuot(value);
                buffer.append(value);
            }
            buffer.append("\"");
        }

        {
            // Each child's makeTextAttribute runs while the start tag is still open, so any
            // attribute text it writes lands on this element.
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeTextAttribute(buffer);
            }
        }

        // An explicit end tag is always written, so an object with no attributes and no content
        // still yields a start tag directly followed by its end tag.
        buffer.append(">");

        {
            // Children are written as text between the tags in list order.
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeTextElement(buffer);
            }
        }

        buffer.append("</");
        URelaxer.makeQName(prefix, "native", buffer);
        buffer.append(">");
    }

    /*
     * Make a text document from this object
     *   and write to the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {
        // Same sequence as the StringBuffer version; an IOException from the writer stops output
        // partway and propagates to the caller.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.write("<");
        URelaxer.makeQName(prefix, "native", writer);

        rNSContext_.makeNSMappings(writer);

        if (target_ != null) {
            writer.write(" ");
            {
                String target1 = "target";
                writer.write(target1);
            }
            writer.write("=\"");
            {
                String value = URelaxer.getString(getTarget());
                value = URelaxer.escapeAttrQuot(value);
                writer.write(value);
            }
            writer.write("\"");
        }

        if (expr_ != null) {
            writer.write(" ");
            {
                String expr1 = "expr";
                writer.write(expr1);
            }
            writer.write("=\"");
            {
                String value = URelaxer.getString(getExpr());
                value = URelaxer.escapeAttrQuot(value);
                writer.write(value);
            }
            writer.write("\"");
        }

        {
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeTextAttribute(writer);
            }
        }

        writer.write(">");

        {
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeTextElement(writer);
            }
        }

        writer.write("</");
        URelaxer.makeQName(prefix, "native", writer);
        writer.write(">");
    }

    /*
     * Make a text document from this object
     *   and print to the print writer.
     */
    public void makeTextElement(PrintWriter writer) {
        // Same sequence again; PrintWriter does not throw IOException, so write errors show only
        // through the writer's checkError.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.print("<");
        URelaxer.makeQName(prefix, "native", writer);

        rNSContext_.makeNSMappings(writer);

        if (target_ != null) {
            writer.print(" ");
            {
                String target1 = "target";
                writer.print(target1);
            }
            writer.print("=\"");
            {
                String value = URelaxer.getString(getTarget());
                value = URelaxer.escapeAttrQuot(value);
                writer.print(value);
            }
            writer.print("\"");
        }

        if (expr_ != null) {
            writer.print(" ");
            {
                String expr1 = "expr";
                writer.print(expr1);
            }
            writer.print("=\"");
            {
                String value = URelaxer.getString(getExpr());
                value = URelaxer.escapeAttrQuot(value);
                writer.print(value);
            }
            writer.print("\"");
        }

        {
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeTextAttribute(writer);
            }
        }

        writer.print(">");

        {
            int max1 = content_.size();
            for (int idx1 = 0; idx1 < max1; idx1 += 1) {
                IVxmlNativeMixed content1 = (IVxmlNativeMixed)content_.get(idx1);
                content1.makeTextElement(writer);
            }
        }

        writer.print("</");
        URelaxer.makeQName(prefix, "native", writer);
        writer.print(">");
    }

    /*
     * Make a text document from this object
     *   and append to the output.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    /*
     * Make a text document from this object
     *   and write to the writer.
     */
    public void makeTextAttribute(Writer writer) throws IOException {
    }

    /*
     * Make a text document from this object
     *   and print to the print writer.
     */
    public void makeTextAttribute(PrintWriter writer) {
    }


    /*
     *** Extra Method.
     */

    public String getTargetAsString() {
        // Goes through URelaxer.getString, the same conversion the text output applies to
        // attribute values.
        return URelaxer.getString(getTarget());
    }

    public String getExprAsString() {
        return URelaxer.getString(getExpr());
    }


    /**
     * Identical to setTarget; no conversion is done on the string.
     */
    public void setTargetByString(String name) {
        {
            setTarget(name);
        }
    }

    /**
     * Identical to setExpr; the string is stored as given.
     */
    public void setExprByString(String name) {
        {
            setExpr(name);
        }
    }

    /*
     * Get the XML format of the element.
     */
    public String toString() {
        // Any exception while building the text makes toString fall back to Object's default form
        // instead of throwing.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * The visitor's return value is passed through to the caller unchanged.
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
     * Copies the content items into a new IRNode array, so a traversal reaches this object's
     * children without touching content_.
     */
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        list.addAll(content_);
        IRNode[] rNodeArray = new IRNode[list.size()];
        return (IRNode[])list.toArray(rNodeArray);
    }

    public static boolean isMatch(Element element) {
        // Rejects the element unless its namespace is the VoiceXML one and its local name is
        // native.
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "native")) {
            return false;
        }

        RStack r = new RStack(element);
        {
            // The empty loop body is deliberate: each true call to isMatchHungry pops one
            // VxmlValue, so the condition alone skips any run of them.
            boolean run1 = VxmlValue.isMatchHungry(r);
            for (; run1; run1 = VxmlValue.isMatchHungry(r)) {
            }
        }


        // Matches only if r.isEmptyElement() is true once the VxmlValue items are skipped; two
        // value children are both consumed and the element matches.
        if (!r.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /*
     * Check if leading element of RStack is assigned to this element type.
     */
    public static boolean isMatch(RStack r) {
        // Peeking does not remove the element; null means the stack has no element to test.
        Element e = r.peekElement();
        if (e == null) {
            return false;
        }
        return isMatch(e);
    }

    /*
     * Check if leading element of RStack is assigned to this element type
     *   and pop it.
     */
    public static boolean isMatchHungry(RStack r) {
        // The element is popped only on a match, so a failed check leaves the stack as it was for
        // the next candidate type.
        Element e = r.peekElement();
        if (e == null) {
            return false;
        }
        if (isMatch(e)) {
            r.popElement();
            return true;
        }
        return false;
    }

}
