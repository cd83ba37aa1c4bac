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
 * VoiceXML 2.0 Metadata element.
 * <pre>
 * <em>VxmlMeta</em> is set by
 *        <em>VxmlMeta.setup*</em>(), and also the constructor
 *                <em>VxmlMeta.VxmlMeta*</em>().
 * Relaxer application code can access to <em>VxmlMeta</em>
 *        by using <em>VxmlMeta.get*</em>() and <em>VxmlMeta.set*</em>().
 * Relaxer API user can get serialized VoiceXML document
 *        from <em>VxmlMeta</em>
 *        by using <em>VxmlMeta.makeDocument</em>() and
 *                <em>VxmlMeta.makeElement</em>().
 * Relaxer API user can get VoiceXML in string format from <em>VxmlMeta</em>
 *        by using <em>VxmlMeta.toString</em>().
 * </pre>
 */

@SuppressWarnings("all")
public class VxmlMeta
 implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode
          ,IVxmlVxmlChoice
 {

    /**
     * Every instance starts bound to this one namespace URI; makeElement and the text writers look
     * up the prefix for the same URI, so a change here must be mirrored in those literals.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    private String name_;

    private String content_;

    private String httpEquiv_;

    private IRNode parentRNode_;

    public VxmlMeta() {
        // Only the no-argument constructor defaults content to an empty string. The other
        // constructors take whatever setup supplies, which can leave it null, and a null content
        // is left out of the output.
        content_ = "";
    }

    public VxmlMeta(VxmlMeta initInstance) {
        // Copies the three attributes one by one. The namespace context and parent link are not
        // copied, so a copy keeps the fresh context built by the field initializer.
        setup(initInstance);
    }

    public VxmlMeta(RStack r) {
        setup(r);
    }

    public VxmlMeta(Document document) {
        // Only the document element is read. Any siblings or wrapper structure around it are not
        // considered.
        Element element = document.getDocumentElement();
        setup(element);
    }

    public VxmlMeta(Element element) {
        setup(element);
    }

    public VxmlMeta(File file)
    throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public VxmlMeta(String name)
    throws IOException, SAXException, ParserConfigurationException {
        setup(name);
    }

    public VxmlMeta(URL url)
    throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public VxmlMeta(InputStream is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public VxmlMeta(InputSource is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public VxmlMeta(Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /*
     *** Setup Method.
     */

    /*
     * Setup this object from the instance.
     */
    public void setup(VxmlMeta initInstance) {
        // The three values are strings and are assigned by reference. The copy shares no mutable
        // state with the source apart from those immutable strings.
        setName(initInstance.getName());
        setContent(initInstance.getContent());
        setHttpEquiv(initInstance.getHttpEquiv());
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
        // Popping consumes the element from the caller's stack, so the next reader of that stack
        // sees the following sibling.
        Element element = r.popElement();
        init(element);
    }

    private void init(Element element) {
        // This local stack is never read here because meta has no children to parse. It mirrors
        // the element-parsing pattern used by classes that do have children.
        RStack r = new RStack(element);

        // Namespaces declared on the source element are recorded before the attributes are read,
        // so that later serialisation can emit the same mappings.
        rNSContext_.declareNamespace(element);

        name_ = URelaxer.getAttributePropertyAsString(element, "name");

        // An absent attribute here can overwrite the empty-string default from the no-argument
        // constructor. That makes it possible for a parsed meta to have no content at all.
        content_ = URelaxer.getAttributePropertyAsString(element, "content");

        httpEquiv_ = URelaxer.getAttributePropertyAsString(element, "http-equiv");
    }

    /*
     * Get deep clone of this object.
     */
    public Object clone() {
        // The copy goes through the copy constructor rather than Object.clone, so each clone
        // receives a new namespace context object instead of sharing one.
        return new VxmlMeta(this);
    }

    /*
     *** Make Method.
     */

    /*
     * Make the element from this object and append to parent node.
     */
    public void makeElement(Node parentNode) {
        Document document;
        // A Document has no owner document of its own, so it has to be used directly. Any other
        // node supplies its owner, which the new element must belong to before it can be appended.
        if (parentNode instanceof Document) {
            document = (Document)parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "meta");

        rNSContext_.setupNamespace(element);

        {
            String value = name_;
            // Null attributes are skipped rather than written as empty strings, so whether a value
            // is null or empty stays distinguishable across a round trip.
            if (value != null) {
                URelaxer.setAttributePropertyByString(element, "name", value);
            }
        }

        {
            String value = content_;
            if (value != null) {
                URelaxer.setAttributePropertyByString(element, "content", value);
            }
        }

        {
            String value = httpEquiv_;
            if (value != null) {
                URelaxer.setAttributePropertyByString(element, "http-equiv", value);
            }
        }

        // The element is appended last, after all of its attributes are set, so the parent never
        // holds a half-built child.
        parentNode.appendChild(element);
    }

    /*
     * Setup this object from file.
     */
    public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException {
        // File.toURL does not escape characters that are illegal in URLs. Paths containing spaces
        // or similar characters may therefore produce a URL the parser cannot resolve.
        URL url = file.toURL();
        setup(url);
    }

    /*
     * Setup this object from the URI.
     */
    public void setup(String name)
    throws IOException, SAXException, ParserConfigurationException {
        String uri = name;
        // The string is treated as a URI, not as XML text. Passing literal markup here will not
        // parse it.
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
        Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }

    /*
     * Make the document from this object.
     */
    public Document makeDocument()
    throws ParserConfigurationException {
        // An empty document is created and this element becomes its root, because makeElement
        // appends to the Document node itself.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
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
     * Getter for the attribute <em>VxmlMeta.name_</em>.
     */
    public final String getName() {
        return name_;
    }

    /*
     * Setter for the attribute <em>VxmlMeta.name_</em>.
     */
    public final void setName(String name) {
        name_ = name;
    }

    /*
     * Getter for the attribute <em>VxmlMeta.content_</em>.
     */
    public final String getContent() {
        return content_;
    }

    /*
     * Setter for the attribute <em>VxmlMeta.content_</em>.
     */
    public final void setContent(String content) {
        content_ = content;
    }

    /*
     * Getter for the attribute <em>VxmlMeta.httpEquiv_</em>.
     */
    public final String getHttpEquiv() {
        return httpEquiv_;
    }

    /*
     * Setter for the attribute <em>VxmlMeta.httpEquiv_</em>.
     */
    public final void setHttpEquiv(String httpEquiv) {
        httpEquiv_ = httpEquiv;
    }

    /*
     *** Make Text Method.
     */

    /*
     * Make a text document from this object.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /*
     * Make a text document from this object
     *   and append to the output.
     */
    public void makeTextElement(StringBuffer buffer) {
        // The prefix is looked up once and reused for both the start tag and the end tag, so the
        // two tags always carry the same name.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buffer.append("<");
        URelaxer.makeQName(prefix, "meta", buffer);

        // Namespace declarations are written right after the tag name, before any attribute.
        rNSContext_.makeNSMappings(buffer);

        if (name_ != null) {
            buffer.append(" ");
            {
                String name1 = "name";
                buffer.append(name1);
            }
            buffer.append("=\"");
            {
                String value = URelaxer.getString(getName());
                // Values are escaped for a double-quoted attribute, which matches the quote
                // characters written around them.
                value = URelaxer.escapeAttrQuot(value);
                buffer.append(value);
            }
            buffer.append("\"");
        }

        if (content_ != null) {
            buffer.append(" ");
            {
                String content1 = "content";
                buffer.append(content1);
            }
            buffer.append("=\"");
            {
                String value = URelaxer.getString(getContent());
                value = URelaxer.escapeAttrQuot(value);
                buffer.append(value);
            }
            buffer.append("\"");
        }

        if (httpEquiv_ != null) {
            buffer.append(" ");
            {
                String httpEquiv1 = "http-equiv";
                buffer.append(httpEquiv1);
            }
            buffer.append("=\"");
            {
                String value = URelaxer.getString(getHttpEquiv());
                value = URelaxer.escapeAttrQuot(value);
                buffer.append(value);
            }
            buffer.append("\"");
        }

        // An explicit closing tag is always written, even with no children, so the output never
        // uses the self-closing form.
        buffer.append(">");
        buffer.append("</");
        URelaxer.makeQName(prefix, "meta", buffer);
        buffer.append(">");
    }

    /*
     * Make a text document from this object
     *   and write to the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {
        // Same output as the StringBuffer version. The three overloads must be kept in step so
        // that all sinks produce identical text.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.write("<");
        URelaxer.makeQName(prefix, "meta", writer);

        rNSContext_.makeNSMappings(writer);

        if (name_ != null) {
            writer.write(" ");
            {
                String name1 = "name";
                writer.write(name1);
            }
            writer.write("=\"");
            {
                String value = URelaxer.getString(getName());
                value = URelaxer.escapeAttrQuot(value);
                writer.write(value);
            }
            writer.write("\"");
        }

        if (content_ != null) {
            writer.write(" ");
            {
                String content1 = "content";
                writer.write(content1);
            }
            writer.write("=\"");
            {
                String value = URelaxer.getString(getContent());
                value = URelaxer.escapeAttrQuot(value);
                writer.write(value);
            }
            writer.write("\"");
        }

        if (httpEquiv_ != null) {
            writer.write(" ");
            {
                String httpEquiv1 = "http-equiv";
                writer.write(httpEquiv1);
            }
            writer.write("=\"");
            {
                String value = URelaxer.getString(getHttpEquiv());
                value = URelaxer.escapeAttrQuot(value);
                writer.write(value);
            }
            writer.write("\"");
        }

        writer.write(">");
        writer.write("</");
        URelaxer.makeQName(prefix, "meta", writer);
        writer.write(">");
    }

    /*
     * Make a text document from this object
     *   and print to the print writer.
     */
    public void makeTextElement(PrintWriter writer) {
        // PrintWriter swallows I/O errors instead of throwing, so unlike the Writer overload this
        // one declares no IOException.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        writer.print("<");
        URelaxer.makeQName(prefix, "meta", writer);

        rNSContext_.makeNSMappings(writer);

        if (name_ != null) {
            writer.print(" ");
            {
                String name1 = "name";
                writer.print(name1);
            }
            writer.print("=\"");
            {
                String value = URelaxer.getString(getName());
                value = URelaxer.escapeAttrQuot(value);
                writer.print(value);
            }
            writer.print("\"");
        }

        if (content_ != null) {
            writer.print(" ");
            {
                String content1 = "content";
                writer.print(content1);
            }
            writer.print("=\"");
            {
                String value = URelaxer.getString(getContent());
                value = URelaxer.escapeAttrQuot(value);
                writer.print(value);
            }
            writer.print("\"");
        }

        if (httpEquiv_ != null) {
            writer.print(" ");
            {
                String httpEquiv1 = "http-equiv";
                writer.print(httpEquiv1);
            }
            writer.print("=\"");
            {
                String value = URelaxer.getString(getHttpEquiv());
                value = URelaxer.escapeAttrQuot(value);
                writer.print(value);
            }
            writer.print("\"");
        }

        writer.print(">");
        writer.print("</");
        URelaxer.makeQName(prefix, "meta", writer);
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

    public String getNameAsString() {
        // URelaxer.getString converts the attribute to its string form; any handling of a null
        // attribute is up to URelaxer.
        return URelaxer.getString(getName());
    }

    public String getContentAsString() {
        return URelaxer.getString(getContent());
    }

    public String getHttpEquivAsString() {
        return URelaxer.getString(getHttpEquiv());
    }


    public void setNameByString(String name) {
        {
            setName(name);
        }
    }

    public void setContentByString(String name) {
        {
            setContent(name);
        }
    }

    public void setHttpEquivByString(String name) {
        {
            setHttpEquiv(name);
        }
    }

    /*
     * Get the XML format of the element.
     */
    public String toString() {
        // Any failure while building the text falls back to Object.toString, so toString never
        // throws.
        try {
            return makeTextDocument();
        } catch (Exception e) {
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

    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        // meta has no child nodes, so this always returns an empty array.
        IRNode[] rNodeArray = new IRNode[list.size()];
        return (IRNode[])list.toArray(rNodeArray);
    }

    public static boolean isMatch(Element element) {
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "meta")) {
            return false;
        }

        // isEmptyElement rejects any element that has child content. A meta with children
        // therefore does not match, even though its name and namespace are right.
        RStack r = new RStack(element);

        if (!r.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /*
     * Check if leading element of RStack is assigned to this element type.
     */
    public static boolean isMatch(RStack r) {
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
        // Peek first so that the element is popped only on a match. A non-matching element stays
        // on the stack for other candidates to try.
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
