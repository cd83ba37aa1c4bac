/*
 * Turns the empty else element of the namespace fixed in this class into a Java object, and writes
 * it back out as DOM nodes or as markup. Every constructor runs the no-argument constructor first,
 * which creates the namespace context, and then calls a setup overload. For file, URI, URL, stream
 * and reader inputs, UJAXP parses the input into a Document, and its root element reaches init.
 * init only records namespace declarations, which makeElement and the makeTextElement overloads
 * later use to pick the prefix and emit mappings. The static isMatch methods let a caller test,
 * and optionally consume, an element before building an instance.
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
 * Java content class for else element declaration.
 * <pre>
 *   The corresponding RELAX Core fragment below
 *   declares this class.
 * &lt;element name="else"/>
 * </pre>
 */
public class VxmlElse implements
    Serializable, Cloneable,
    IRNSContainer, IRVisitable, IRNode,
    IVxmlIfMixed, IVxmlIfMixedChoice {

    /**
     * Namespace context created in the no-argument constructor; init adds the source element's
     * declarations to it, and both the DOM and text writers take the element prefix and mappings
     * from it.
     */
    private RNSContext rNSContext_;
    /**
     * Parent in the IRNode tree; null until rSetParentRNode is called, and nothing in this class
     * calls it.
     */
    private IRNode parentRNode_;

    public VxmlElse() {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    }

    public VxmlElse(VxmlElse r) {
        this();
        setup(r);
    }

    public VxmlElse(RStack r) {
        // this() must run first: setup leads to init, which uses rNSContext_, and only the
        // no-argument constructor assigns that field.
        this();
        setup(r);
    }

    public VxmlElse(Document document) {
        this();
        setup(document.getDocumentElement());
    }

    public VxmlElse(Element element) {
        this();
        setup(element);
    }

    public VxmlElse(File file)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(file);
    }

    public VxmlElse(String uri)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(uri);
    }

    public VxmlElse(URL url)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(url);
    }

    public VxmlElse(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(in);
    }

    public VxmlElse(InputSource in)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(in);
    }

    public VxmlElse(Reader in)
        throws IOException, SAXException, ParserConfigurationException {

        this();
        setup(in);
    }

    // setup
    public void setup(VxmlElse r) {
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack r) {
        // Uses popElement, unlike isMatch(RStack), which only peeks, so building from a stack
        // takes the element off it.
        init(r.popElement());
    }

    private void init(Element element) {
        new RStack(element);

        // record namespace declarations
        rNSContext_.declareNamespace(element);

    }

    public Object clone() {
        // Cloning goes through the copy constructor, so the copy gets a fresh namespace context
        // and no parent; setup(VxmlElse) copies nothing, so recorded declarations are not carried
        // over.
        return new VxmlElse(this);
    }

    // makeXXX

    public void makeElement(Node node) {
        Document document;
        // A Document acts as its own element factory; any other node supplies its owner document,
        // so the new element belongs to the tree it is appended to.
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element
            = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                                       "else");

        rNSContext_.setupNamespace(element);

        node.appendChild(element);
    }

    // overloaded versions of setup()

    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {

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
        // makeElement appends to the empty document, so the new element becomes the document
        // element.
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

    // text serialization
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    public void makeTextElement(StringBuffer buf) {
        // The prefix for the element namespace is looked up once and used for both the start and
        // end tags, so the two always carry the same qualified name.
        String exportedPrefix
            = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        buf.append("<");

        URelaxer.makeQName(exportedPrefix, "else", buf);

        // Namespace mappings go inside the start tag, before it is closed with '>'.
        rNSContext_.makeNSMappings(buf);

        // No content is ever written: the end tag follows the start tag directly, as the empty
        // element declaration requires.
        buf.append(">");
        buf.append("</");
        URelaxer.makeQName(exportedPrefix, "else", buf);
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

        URelaxer.makeQName(exportedPrefix, "else", w);

        rNSContext_.makeNSMappings(w);

        w.write(">");
        w.write("</");
        URelaxer.makeQName(exportedPrefix, "else", w);
        w.write(">");
    }
    /**
     * PrintWriter variant with the same output; PrintWriter methods do not throw IOException, so
     * there is no throws clause.
     */
    public void makeTextElement(PrintWriter w) {

        String exportedPrefix
            = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        w.print("<");

        URelaxer.makeQName(exportedPrefix, "else", w);

        rNSContext_.makeNSMappings(w);

        w.print(">");
        w.print("</");
        URelaxer.makeQName(exportedPrefix, "else", w);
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

    public String toString() {
        // If serialization throws, falls back to Object.toString, so an exception from
        // makeTextDocument never escapes toString.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // interface IRVisitable

    public boolean enter(IRVisitor r) {
        // Double dispatch: the visitor's enter overload for VxmlElse is chosen at compile time,
        // and its boolean result is returned unchanged.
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

        // No nodes are ever added to the list, so this always returns a zero-length array.
        return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
    }
    public static boolean isMatch(Element element) {
        // Namespace and local name are checked first; an element with another name is rejected
        // before any RStack is built.
        if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "else")) {
            return false;
        }
        RStack r = new RStack(element);
        // An element that RStack does not report as empty is rejected.
        if (!r.isEmptyElement()) {
            return false;
        }
        return true;
    }
    public static boolean isMatch(RStack r) {
        // Only peeks, so the stack is unchanged whatever the result; a null top, as on an
        // exhausted stack, gives false.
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
            // On a match the element is popped, so the caller's next read sees what follows it; on
            // no match the stack is left as it was.
            r.popElement();
            return true;
        }
        return false;
    }
}
