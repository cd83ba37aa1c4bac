/*
 * Maps one VXML-namespace property element, which carries only name and value attributes and no
 * content, to a Java object and back again. Every input form (file, URI, URL, stream, reader, DOM
 * document, element or RStack) is passed by the setup overloads into init, which reads both
 * attributes from one element. Parsed sources go through UJAXP.getDocument, and then only the
 * document element is used. Output goes to a DOM node through makeElement or to text through three
 * makeTextElement overloads, which share the prefix and mappings held in rNSContext_. In the
 * IRNode tree the object is a leaf that only forwards enter and leave to a visitor.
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

public class VxmlProperty implements Serializable, Cloneable,
        IRNSContainer, IRVisitable, IRNode
		,IVxmlMenuMixed, IVxmlMenuMixedChoice
		,IVxmlObjectMixed, IVxmlObjectMixedChoice
		,IVxmlSubdialogMixed, IVxmlSubdialogMixedChoice
		,IVxmlRecordMixed, IVxmlRecordMixedChoice
		,IVxmlTransferMixed, IVxmlTransferMixedChoice
		,IVxmlFieldMixed, IVxmlFieldMixedChoice
		,IVxmlInitialMixed, IVxmlInitialMixedChoice
		,IVxmlFormChoice
		,IVxmlVxmlChoice
		{
    // Constructor
    public VxmlProperty() {
        // Both attributes start as empty strings, so a default object writes name="" and value=""
        // rather than leaving them out.
        name_ = "";
        value_ = "";
    }
    public VxmlProperty(VxmlProperty obj) {
        // Copies name and value only; the object keeps its own fresh rNSContext_ from the field
        // initializer and a null parent.
        setup(obj);
    }
    public VxmlProperty(RStack rstack) {
        // Pops one element off rstack without checking its name; isMatch(RStack) peeks without
        // popping and can be used to test it first.
        setup(rstack);
    }
    public VxmlProperty(Document doc) {
        // Only the root element of doc is read.
        setup(doc.getDocumentElement());
    }
    public VxmlProperty(Element elem) {
        setup(elem);
    }
    public VxmlProperty(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public VxmlProperty(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public VxmlProperty(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public VxmlProperty(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public VxmlProperty(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public VxmlProperty(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    // Setup method
    public void setup(VxmlProperty obj) {
        // The strings are shared with obj, which cannot leak changes because String is immutable;
        // the namespace context and the parent are not copied.
        setName(obj.getName());
        setValue(obj.getValue());
    }
    public void setup(Document doc) {
        Element elem = doc.getDocumentElement();
        setup(elem);
    }
    public void setup(Element elem) {
        init(elem);
    }
    public void setup(RStack rstack) {
        // Pops the top element regardless of what it is, so the stack always advances by one.
        init(rstack.popElement());
    }

    private void init(Element elem) {
        RStack rstack = new RStack(elem);

        // namespace declaration
        rNSContext_.declareNamespace(elem);

        // name
        String str = URelaxer.getAttributePropertyAsString(elem, "name");
        // The attributes are read only after rNSContext_ has been handed elem, so later text
        // output reuses the source element's namespace context.
        setName(str);

        // value
        str = URelaxer.getAttributePropertyAsString(elem, "value");
        // A missing value attribute is stored as whatever getAttributePropertyAsString returns;
        // the null checks on output then decide whether it reappears.
        setValue(str);

    }

    // Clone method
    public Object clone() {
        // Uses the copy constructor, so the clone gets its own namespace context rather than
        // sharing this one.
        return new VxmlProperty(this);
    }

    /**
     * Creates element which equals this object,
     * and append it to node.
     *
     * @param node created Node will be appended to this parameter.
     */
    public void makeElement(Node node) {
        Document doc;
        // A Document's getOwnerDocument is null, so a Document node acts as its own factory; other
        // nodes use their owner.
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }

        // Created in the fixed VXML namespace under the plain name property, then passed to
        // rNSContext_ before any attributes are added.
        Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "property");
        rNSContext_.setupNamespace(elem);

        // name
		if (name_ != null) {
            // Each attribute is set only when it is non-null, so a null value leaves that
            // attribute off the DOM element.
            URelaxer.setAttributePropertyByString(elem, "name", name_);
        }


        // value
		if (value_ != null) {
            URelaxer.setAttributePropertyByString(elem, "value", value_);
        }


        // Appended only after both attributes are set; when node is a Document, the element
        // becomes its root.
        node.appendChild(elem);
    }

    public void setup(File file)
            throws IOException, SAXException, ParserConfigurationException {
        // Files are turned into URLs so they share the URL parsing path.
        URL url = file.toURL();
        setup(url);
    }
    public void setup(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        // Parses with the same fixed second argument that every source overload uses, then reads
        // the root through setup(Document).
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
        // Makes an empty document and appends this property as its root.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

	public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
	public final void rSetRNSContext(RNSContext nsc) {
        // Later output uses whichever context is set here for its prefixes and mappings.
        rNSContext_ = nsc;
    }
	public final String getName() {
        return name_;
    }
	public final void setName(String val) {
        name_ = val;
    }
	public final String getValue() {
        return value_;
    }
	public final void setValue(String val) {
        value_ = val;
    }

    public String makeTextDocument() {
        StringBuffer sbuf = new StringBuffer();
        makeTextElement(sbuf);
        return new String(sbuf);
    }
    public void makeTextElement(StringBuffer sbuf) {
        String uri = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        // The prefix is looked up once, so the start and end tags always match.
        String prefix = rNSContext_.getPrefixByUri(uri);

        sbuf.append("<");
        URelaxer.makeQName(prefix,  "property", sbuf);
        // Namespace mappings come right after the tag name, inside the start tag and before name
        // and value.
        rNSContext_.makeNSMappings(sbuf);

		// name comes before value; each is written only when non-null and is escaped with
		// escapeAttrQuot because it sits inside double quotes.
		if (name_ != null) {
            sbuf.append(" ");
            sbuf.append("name");
            sbuf.append("=\"");
            sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            sbuf.append("\"");
        }

		if (value_ != null) {
            sbuf.append(" ");
            sbuf.append("value");
            sbuf.append("=\"");
            sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            sbuf.append("\"");
        }

        sbuf.append(">");


        // There is no content step, so the start tag is followed directly by an explicit end tag
        // rather than a self-closing form.
        sbuf.append("</");
        URelaxer.makeQName(prefix,  "property", sbuf);
        sbuf.append(">");
    }

    /**
     * Follows the same steps as the StringBuffer version but writes to a Writer; the three
     * makeTextElement overloads must be changed together.
     */
    public void makeTextElement(Writer out)
            throws IOException{
        String uri = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = rNSContext_.getPrefixByUri(uri);

        out.write("<");
        URelaxer.makeQName(prefix,  "property", out);
        rNSContext_.makeNSMappings(out);

		if (name_ != null) {
            out.write(" ");
            out.write("name");
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.write("\"");
        }

		if (value_ != null) {
            out.write(" ");
            out.write("value");
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.write("\"");
        }

        out.write(">");


        out.write("</");
        URelaxer.makeQName(prefix,  "property", out);
        out.write(">");
    }

    /**
     * PrintWriter does not throw IOException, so write errors show up only through its checkError.
     */
    public void makeTextElement(PrintWriter out) {
        String uri = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = rNSContext_.getPrefixByUri(uri);

        out.print("<");
        URelaxer.makeQName(prefix,  "property", out);
        rNSContext_.makeNSMappings(out);

		if (name_ != null) {
            out.print(" ");
            out.print("name");
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.print("\"");
        }

		if (value_ != null) {
            out.print(" ");
            out.print("value");
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.print("\"");
        }

        out.print(">");


        out.print("</");
        URelaxer.makeQName(prefix,  "property", out);
        out.print(">");
    }
    /**
     * Empty, because name and value are already written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sbuf) {
    }
    public void makeTextAttribute(Writer out)
            throws IOException {
    }
    public void makeTextAttribute(PrintWriter out) {
    }

	public String getNameAsString() {
        // Delegates to URelaxer.getString, the same conversion the text output applies.
        return URelaxer.getString(getName());
    }
	public String getValueAsString() {
        return URelaxer.getString(getValue());
    }

	// Property setter - method
	public void setNameByString(String val) {
        // Stores the string as it is, since both properties are already held as strings.
        setName(val);
    }
	public void setValueByString(String val) {
        setValue(val);
    }



    public String toString() {
        String str;
        try {
            str = makeTextDocument();
        } catch (Exception e) {
            // Any exception from text generation falls back to Object.toString, so toString does
            // not propagate it.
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
        // Returns the visitor's decision unchanged; there are no children to walk.
        return visitor.enter(this);
    }

    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    public final void rSetParentRNode(IRNode parent) {
        // Only stores the link; nothing in this class sets it during parsing or copying.
        parentRNode_ = parent;
    }

    public IRNode[] rGetRNodes() {
        // The list is never filled, so the result is always an empty array: a property has no
        // child IRNodes.
        List rlist = new ArrayList();
        return (IRNode[])rlist.toArray(new IRNode[rlist.size()]);
    }

    /**
     * If Element can be parsed by this class, then return true.
     */
    public static boolean isMatch(Element elem) {

        // Name and namespace are checked before any RStack is built.
        if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "property")) {
            return false;
        }
        // Matches only when an RStack over elem reports isEmptyElement; the name and value
        // attributes play no part in matching.
        RStack rstack = new RStack(elem);

        // content
        if (!rstack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack rstack) {
        Element elem = rstack.peekElement();
        // A null from peekElement counts as a non-match.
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
            // The element is popped only on a match; on failure the stack is left as it was, so
            // the same element can still be tested elsewhere.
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
     * The no-argument constructor sets this to an empty string, but parsing and the setters may
     * store null.
     */
    private String name_; // may be null
    private String value_; // may be null
    private IRNode parentRNode_; // may be null
}
