/*
 * Turns the elseif element, with its single cond attribute, into a Java object and back.
 * Construction follows a fixed order. The no-argument constructor creates the namespace context
 * and sets cond to the empty string. A setup overload then parses or unwraps the input down to one
 * Element, and init records its namespace declarations and reads cond from it. makeElement builds
 * a DOM element carrying cond, and the three makeTextElement overloads write the same element as
 * markup to a StringBuffer, Writer or PrintWriter. The static isMatch and isMatchHungry methods
 * test an element, or the top of an RStack, before an instance is built from it.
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
 * Java content class for elseif element declaration.
 * <pre>
 *   The corresponding RELAX Core fragment below
 *   declares this class.
 * &lt;element name="elseif">
 *   &lt;attribute name="cond"/>
 * &lt;/element>
 * </pre>
 */
public class VxmlElseif implements
    Serializable, Cloneable,
    IRNSContainer, IRVisitable, IRNode,
    IVxmlIfMixed, IVxmlIfMixedChoice {

    /**
     * Namespace context created in the no-argument constructor; init fills it from the source
     * element, and the writers take the prefix and namespace mappings from it.
     */
    private RNSContext rNSContext_;
    /**
     * Value of the cond attribute. It starts as the empty string rather than null, so a new
     * instance still writes cond with an empty value. Only after cond is set to null do the DOM
     * and text writers leave the attribute out.
     */
    private String cond;
    private IRNode parentRNode_;

    public VxmlElseif() {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        cond = "";
    }

    public VxmlElseif(VxmlElseif r) {
        this();
        setup(r);
    }

    public VxmlElseif(RStack r) {
        this();
        // this() runs first so that rNSContext_ exists before init calls declareNamespace on it.
        setup(r);
    }

    public VxmlElseif(Document document) {
        this();
        setup(document.getDocumentElement());
    }

    public VxmlElseif(Element element) {
        this();
        setup(element);
    }

    public VxmlElseif(File file)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(file);
    }

    public VxmlElseif(String uri)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(uri);
    }

    public VxmlElseif(URL url)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(url);
    }

    public VxmlElseif(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(in);
    }

    public VxmlElseif(InputSource in)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(in);
    }

    public VxmlElseif(Reader in)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(in);
    }

    // setup
    public void setup(VxmlElseif r) {
        // Copies only cond; the namespace context and parent of r stay behind, so a copy starts
        // with a fresh context.
        setCond(r.getCond());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack r) {
        init(r.popElement());
    }

    private void init(Element element) {
        new RStack(element);

        // record namespace declarations
        rNSContext_.declareNamespace(element);

        // cond is read after the namespace declarations are recorded. Whatever
        // getAttributePropertyAsString returns for an absent attribute, possibly null, replaces
        // the empty default.
        setCond(URelaxer.getAttributePropertyAsString(element, "cond"));
    }

    public Object clone() {
        // Cloning goes through the copy constructor, so cond is the only state the clone shares
        // with this instance.
        return new VxmlElseif(this);
    }

    // makeXXX

    public void makeElement(Node node) {
        Document document;
        // A Document is its own element factory; any other node supplies its owner document, so
        // the element belongs to the tree it joins.
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element
            = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                                       "elseif");

        rNSContext_.setupNamespace(element);

        // The attribute is added only for a non-null cond; with the default empty string it is
        // still added, with an empty value.
        if (getCond() != null) {
            URelaxer.setAttributePropertyByString(element, "cond",
                                                   getCond());
        }

        node.appendChild(element);
    }

    // overloaded versions of setup()

    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {

        // The File is converted to a URL and parsed through the URL overload.
        setup(file.toURL());
    }

    public void setup(String uri)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(uri, 2));
    }

    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(InputSource in)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(Reader in)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(in, 2));
    }

    // make a DOM tree
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // getters / setters

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext namespaceContext) {
        rNSContext_ = namespaceContext;
    }

    public final String getCond() {
        return cond;
    }

    public final void setCond(String r) {
        cond = r;
    }

    // text serialization
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    public void makeTextElement(StringBuffer buf) {
        String exportedPrefix
            = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buf.append("<");

        URelaxer.makeQName(exportedPrefix, "elseif", buf);

        rNSContext_.makeNSMappings(buf);

        // cond is written after the namespace mappings. Its value goes through getString and then
        // escapeAttrQuot before it is placed between the double quotes.
        if (getCond() != null) {
            buf.append(" ");
            buf.append("cond");
            buf.append("=\"");
            buf.append(URelaxer.escapeAttrQuot
                               (URelaxer.getString(getCond())));
            buf.append("\"");
        }

        // No content is written; the end tag follows the start tag directly.
        buf.append(">");
        buf.append("</");
        URelaxer.makeQName(exportedPrefix, "elseif", buf);
        buf.append(">");
    }
    /**
     * Same output as the StringBuffer version; an IOException from the writer propagates to the
     * caller.
     */
    public void makeTextElement(Writer w)
        throws IOException {

        String exportedPrefix
            = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        w.write("<");

        URelaxer.makeQName(exportedPrefix, "elseif", w);

        rNSContext_.makeNSMappings(w);

        if (getCond() != null) {
            w.write(" ");
            w.write("cond");
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                               (URelaxer.getString(getCond())));
            w.write("\"");
        }

        w.write(">");
        w.write("</");
        URelaxer.makeQName(exportedPrefix, "elseif", w);
        w.write(">");
    }
    /**
     * PrintWriter variant with the same output; PrintWriter methods do not throw IOException.
     */
    public void makeTextElement(PrintWriter w) {

        String exportedPrefix
            = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        w.print("<");

        URelaxer.makeQName(exportedPrefix, "elseif", w);

        rNSContext_.makeNSMappings(w);

        if (getCond() != null) {
            w.print(" ");
            w.print("cond");
            w.print("=\"");
            w.print(URelaxer.escapeAttrQuot
                               (URelaxer.getString(getCond())));
            w.print("\"");
        }

        w.print(">");
        w.print("</");
        URelaxer.makeQName(exportedPrefix, "elseif", w);
        w.print(">");
    }

    // helper methods. text serialization
    public void makeTextAttribute(StringBuffer buf) {
    }
    public void makeTextAttribute(Writer w)
        throws IOException {

    }
    public void makeTextAttribute(PrintWriter w) {

    }

    /**
     * Returns cond after the same URelaxer.getString conversion that the text writers apply before
     * escaping.
     */
    public String getCondAsString() {
        return URelaxer.getString(getCond());
    }
    /**
     * Stores the string as given; no parsing or checking happens.
     */
    public void setCondByString(String r) {
        setCond(r);
    }

    public String toString() {
        // If serialization throws, falls back to Object.toString, so toString itself does not
        // fail.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // interface IRVisitable

    public boolean enter(IRVisitor r) {
        // Double dispatch: the visitor's enter overload for VxmlElseif is chosen, and its boolean
        // result is returned unchanged.
        return r.enter(this);
    }
    public void leave(IRVisitor r) {
        r.leave(this);
    }

    // interface IRNode

    public final IRNode rGetParentRNode() {
       return parentRNode_;
    }

    final public void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    public IRNode[] rGetRNodes() {
        List rNodes = new ArrayList();

        // No nodes are ever added, so this always returns a zero-length array.
        return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
    }
    public static boolean isMatch(Element element) {
        // Namespace and local name are checked first; other elements are rejected before any
        // RStack is built.
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "elseif")) {
            return false;
        }
        RStack r = new RStack(element);
        // An element that RStack does not report as empty is rejected; the cond attribute itself
        // is never inspected here.
        if (!r.isEmptyElement()) {
            return false;
        }
        return true;
    }
    public static boolean isMatch(RStack r) {
        // Only peeks, so the stack is unchanged whatever the result; a null top gives false.
        Element element  = r.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    public static boolean isMatchHungry(RStack r) {
        Element element = r.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // On a match the element is popped, so it is consumed from the caller's stack; on no
            // match the stack is left untouched.
            r.popElement();
            return true;
        }
        return false;
    }
}
