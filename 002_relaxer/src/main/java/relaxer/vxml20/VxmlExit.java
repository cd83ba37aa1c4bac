/*
 * Binds an "exit" element in one fixed namespace to an object holding two optional string
 * attributes, expr and namelist, and writes it back out as a DOM element or as text. Every parsing
 * path (File, String, URL, InputStream, InputSource, Reader) turns its source into a Document
 * through UJAXP, takes the root Element, and reaches init, which reads both attributes and records
 * namespace declarations in the RNSContext. The DOM and text writers read that same context for
 * the prefix and mappings, and they skip any attribute whose field is null. The static isMatch
 * methods check an element's name, namespace and emptiness, so callers can test an RStack before
 * building from it.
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

public class VxmlExit
implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode,
    IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlIfMixed, IVxmlIfMixedChoice,
    IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlNoinputMixed,
    IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice,
    IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlFilledMixed,
    IVxmlFilledMixedChoice, IVxmlBlockMixed, IVxmlBlockMixedChoice {

    /**
     * Each object gets its own context bound to itself and the namespace URI. init adds
     * declarations to it, and every writer asks it for the prefix, so replacing it through
     * rSetRNSContext changes the prefix used in later output.
     */
    private RNSContext rNSContext_ = new RNSContext(this,
        "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    // string string_?
    private String expr_;

    // string string_?
    private String namelist_;

    /**
     * No constructor or setup assigns this; it changes only through rSetParentRNode.
     */
    private IRNode parentRNode_;

    public VxmlExit () {
    }

    /**
     * Only expr and namelist are copied, so the copy starts with a fresh RNSContext and no parent,
     * and namespace declarations recorded on orig do not carry over.
     */
    public VxmlExit (VxmlExit orig) {
        setup(orig);
    }

    /**
     * This consumes the top element of the stack, so callers normally check isMatch(stack) first.
     */
    public VxmlExit (RStack stack) {
        setup(stack);
    }

    public VxmlExit (Document orig) {
        setup(orig);
    }

    public VxmlExit (Element orig) {
        setup(orig);
    }

    public VxmlExit (File orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig);
    }

    public VxmlExit (String orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig);
    }

    public VxmlExit (URL orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig);
    }

    public VxmlExit (InputStream orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig);
    }

    public VxmlExit (InputSource orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig);
    }

    public VxmlExit (Reader orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig);
    }

    public void setup (VxmlExit orig) {
        setExpr(orig.getExpr());
        setNamelist(orig.getNamelist());
    }

    public void setup (Document orig) {
        setup(orig.getDocumentElement());
    }

    public void setup (Element orig) {
        init(orig);
    }

    /**
     * popElement removes the element from the stack, which is the same step isMatchHungry takes
     * when it finds a match.
     */
    public void setup (RStack stack) {
        init(stack.popElement());
    }

    private void init (Element orig) {
        RStack stack = new RStack(orig);

        // The declarations on orig are stored so that text output can later reproduce the same
        // prefix mappings.
        rNSContext_.declareNamespace(orig);

        // Both fields are overwritten, so calling setup again on an existing object replaces the
        // earlier values.
        expr_ = URelaxer.getAttributePropertyAsString(orig, "expr");
        namelist_ = URelaxer.getAttributePropertyAsString(orig, "namelist");
    }

    /**
     * Building through the copy constructor means the clone never shares the RNSContext or the
     * parent of this object.
     */
    public Object clone () {
        return new VxmlExit(this);
    }

    /**
     * When parent is the Document itself, the element is created from it and appended as its root,
     * which makeDocument relies on. Otherwise the owner document of parent creates the element.
     */
    public void makeElement (Node parent) {
        Document doc;

        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElementNS(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "exit");

        rNSContext_.setupNamespace(element);

        // A null field produces no attribute at all, so an attribute absent on input stays absent
        // on output.
        if (expr_ != null) {
            URelaxer.setAttributePropertyByString(element, "expr", expr_);
        }

        if (namelist_ != null) {
            URelaxer.setAttributePropertyByString(element, "namelist",
                namelist_);
        }

        parent.appendChild(element);
    }

    /**
     * The File is converted to a URL and then parsed along the URL path.
     */
    public void setup (File orig) throws IOException, SAXException,
        ParserConfigurationException {

        setup(orig.toURL());
    }

    /**
     * Each parsing overload passes its source to UJAXP.getDocument with the same second argument
     * and then reads only the document element.
     */
    public void setup (String orig) throws IOException, SAXException,
        ParserConfigurationException {

        Document doc = UJAXP.getDocument(orig, 2);

        setup(doc);
    }

    public void setup (URL orig) throws IOException, SAXException,
        ParserConfigurationException {

        Document doc = UJAXP.getDocument(orig, 2);

        setup(doc);
    }

    public void setup (InputStream orig) throws IOException, SAXException,
        ParserConfigurationException {

        Document doc = UJAXP.getDocument(orig, 2);

        setup(doc);
    }

    public void setup (InputSource orig) throws IOException, SAXException,
        ParserConfigurationException {

        Document doc = UJAXP.getDocument(orig, 2);

        setup(doc);
    }

    public void setup (Reader orig) throws IOException, SAXException,
        ParserConfigurationException {

        Document doc = UJAXP.getDocument(orig, 2);

        setup(doc);
    }

    /**
     * This creates a new empty document whose root becomes this element.
     */
    public Document makeDocument () throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();

        makeElement(doc);

        return doc;
    }

    public final RNSContext rGetRNSContext () {
        return rNSContext_;
    }

    public final void rSetRNSContext (RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    public final String getExpr () {
        return expr_;
    }

    public final void setExpr (String expr) {
        expr_ = expr;
    }

    public final String getNamelist () {
        return namelist_;
    }

    public final void setNamelist (String namelist) {
        namelist_ = namelist;
    }

    /**
     * The text comes from the StringBuffer writer, and this code adds no XML declaration in front
     * of it.
     */
    public String makeTextDocument () {
        StringBuffer buffer = new StringBuffer();

        makeTextElement(buffer);

        return new String(buffer);
    }

    /**
     * This writes a start tag with the context's prefix and mappings, then each non-null attribute
     * escaped inside double quotes, then an end tag at once, since exit holds no content. For
     * example, expr "x" with namelist null writes a single attribute expr="x" between the
     * qualified name and the closing angle bracket.
     */
    public void makeTextElement (StringBuffer buffer) {
        String prefix = rNSContext_.getPrefixByUri(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        buffer.append("<");
        URelaxer.makeQName(prefix, "exit", buffer);

        rNSContext_.makeNSMappings(buffer);

        if (expr_ != null) {
            buffer.append(" ");
            buffer.append("expr");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getExpr())));
            buffer.append("\"");
        }

        if (namelist_ != null) {
            buffer.append(" ");
            buffer.append("namelist");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getNamelist())));
            buffer.append("\"");
        }

        buffer.append(">");
        buffer.append("</");
        URelaxer.makeQName(prefix, "exit", buffer);
        buffer.append(">");
    }

    /**
     * This follows the same steps as the StringBuffer version, so the three text writers must be
     * changed together to keep their output the same.
     */
    public void makeTextElement (Writer writer) throws IOException {
        String prefix = rNSContext_.getPrefixByUri(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.write("<");
        URelaxer.makeQName(prefix, "exit", writer);

        rNSContext_.makeNSMappings(writer);

        if (expr_ != null) {
            writer.write(" ");
            writer.write("expr");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                getExpr())));
            writer.write("\"");
        }

        if (namelist_ != null) {
            writer.write(" ");
            writer.write("namelist");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                getNamelist())));
            writer.write("\"");
        }

        writer.write(">");
        writer.write("</");
        URelaxer.makeQName(prefix, "exit", writer);
        writer.write(">");
    }

    /**
     * This version prints to a PrintWriter and declares no IOException, but otherwise matches the
     * other two writers.
     */
    public void makeTextElement (PrintWriter writer) {
        String prefix = rNSContext_.getPrefixByUri(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.print("<");
        URelaxer.makeQName(prefix, "exit", writer);

        rNSContext_.makeNSMappings(writer);

        if (expr_ != null) {
            writer.print(" ");
            writer.print("expr");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                getExpr())));
            writer.print("\"");
        }

        if (namelist_ != null) {
            writer.print(" ");
            writer.print("namelist");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                getNamelist())));
            writer.print("\"");
        }

        writer.print(">");
        writer.print("</");
        URelaxer.makeQName(prefix, "exit", writer);
        writer.print(">");
    }

    /**
     * Nothing is written here, because this element's attributes are all emitted inside
     * makeTextElement.
     */
    public void makeTextAttribute (StringBuffer buffer) {
    }

    public void makeTextAttribute (Writer writer) throws IOException {
    }

    public void makeTextAttribute (PrintWriter writer) {
    }

    /**
     * This converts the stored value through URelaxer.getString, which is the same conversion the
     * text writers apply before escaping.
     */
    public String getExprAsString () {
        return URelaxer.getString(getExpr());
    }

    public String getNamelistAsString () {
        return URelaxer.getString(getNamelist());
    }

    /**
     * The string is stored unchanged, just as with setExpr.
     */
    public void setExprByString (String str) {
        setExpr(str);
    }

    public void setNamelistByString (String str) {
        setNamelist(str);
    }

    /**
     * If building the text throws, the Object default string is returned instead, so toString
     * itself never propagates that exception.
     */
    public String toString () {
        String str;

        try {
            str = makeTextDocument();
        } catch (Exception exception) {
            str = super.toString();
        }

        return str;
    }

    /**
     * The visitor's answer is passed back unchanged to whatever drives the traversal.
     */
    public boolean enter (IRVisitor visitor) {
        return visitor.enter(this);
    }

    public void leave (IRVisitor visitor) {
        visitor.leave(this);
    }

    public final IRNode rGetParentRNode () {
        return parentRNode_;
    }


    public final void rSetParentRNode (IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * The list is never filled, so this always returns an empty array, because exit has no child
     * nodes.
     */
    public IRNode[] rGetRNodes () {
        List<IRNode> rNodes = new ArrayList<IRNode>();


        return rNodes.toArray(new IRNode[rNodes.size()]);
    }

    /**
     * A match needs the target namespace and local name "exit", and the RStack over the element
     * must report an empty element. Any content inside the element makes this return false.
     */
    public static boolean isMatch (Element orig) {
        if (! URelaxer2.isTargetElement(orig,
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "exit")) {
            return false;
        }

        RStack stack = new RStack(orig);
        int i = 0;

        if (! stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * The top element is only peeked at, so the stack is left unchanged whatever the result.
     */
    public static boolean isMatch (RStack stack) {
        Element orig = stack.peekElement();

        if (orig == null) {
            return false;
        }

        return VxmlExit.isMatch(orig);
    }

    /**
     * The element is popped only on a match, so a false result leaves the stack exactly as it was.
     */
    public static boolean isMatchHungry (RStack stack) {
        Element orig = stack.peekElement();

        if (orig == null) {
            return false;
        }

        if (VxmlExit.isMatch(orig)) {
            stack.popElement();

            return true;
        }

        return false;
    }

}
