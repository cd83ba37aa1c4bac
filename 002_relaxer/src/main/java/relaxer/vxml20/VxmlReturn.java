/*
 * Maps a VXML "return" element in one fixed namespace to a Java object with two optional string
 * attributes, namelist and event. Each way of filling an instance (DOM node, RStack, parsed file,
 * system ID, URL, stream, InputSource or reader) ends in init, which reads both attributes and
 * records the element's namespace declarations in rNSContext_. Output goes the other way, either
 * as a DOM element appended to a given node or as start and end tag text, with prefixes taken from
 * that same context. The static isMatch methods decide whether an element is a content-free return
 * element, and isMatchHungry also consumes it from the stack.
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

public class VxmlReturn
    implements Serializable,
               Cloneable,
               IRNSContainer,
               IRVisitable,
               IRNode,
               IVxmlIfMixed,
               IVxmlIfMixedChoice,
               IVxmlCatchMixed,
               IVxmlCatchMixedChoice,
               IVxmlHelpMixed,
               IVxmlHelpMixedChoice,
               IVxmlNoinputMixed,
               IVxmlNoinputMixedChoice,
               IVxmlNomatchMixed,
               IVxmlNomatchMixedChoice,
               IVxmlErrorMixed,
               IVxmlErrorMixedChoice,
               IVxmlFilledMixed,
               IVxmlFilledMixedChoice,
               IVxmlBlockMixed,
               IVxmlBlockMixedChoice {
    /**
     * Each instance starts with its own context for the VXML URI; init adds the parsed element's
     * declarations to it, and makeElement and makeTextElement read from it, so replacing it
     * through rSetRNSContext changes later output.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * A null value leaves the attribute out of both DOM and text output.
     */
    private String namelist_;
    private String event_;
    /**
     * Set only through rSetParentRNode; no setup path or clone assigns it.
     */
    private IRNode parentRNode_;

    public VxmlReturn() {
    }

    /**
     * Copies only namelist and event; the new object keeps its own fresh namespace context and a
     * null parent.
     */
    public VxmlReturn(VxmlReturn that) {
        setup(that);
    }

    /**
     * Takes the top element off the stack, so the caller's stack moves past it.
     */
    public VxmlReturn(RStack stack) {
        setup(stack);
    }

    public VxmlReturn(Document document) {
        setup(document.getDocumentElement());
    }

    public VxmlReturn(Element element) {
        setup(element);
    }

    public VxmlReturn(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public VxmlReturn(String string) throws IOException, SAXException, ParserConfigurationException {
        setup(string);
    }

    public VxmlReturn(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public VxmlReturn(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public VxmlReturn(InputSource input) throws IOException, SAXException, ParserConfigurationException {
        setup(input);
    }

    public VxmlReturn(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    public void setup(VxmlReturn that) {
        setNamelist(that.getNamelist());
        setEvent(that.getEvent());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Both fields are overwritten on every call, so reusing an instance with setup drops earlier
     * values.
     */
    private void init(Element element) {
        new RStack(element);
        // Records the element's namespace declarations in rNSContext_ for later prefix lookup and
        // text output.
        rNSContext_.declareNamespace(element);

        namelist_ = URelaxer.getAttributePropertyAsString(element, "namelist");
        event_ = URelaxer.getAttributePropertyAsString(element, "event");

    }

    /**
     * Goes through the copy constructor, so the clone has the same attributes but a fresh context
     * and no parent.
     */
    public Object clone() {
        return new VxmlReturn(this);
    }

    /**
     * The node may be a Document, where the new element becomes its root as in makeDocument, or
     * any node inside one, where it becomes the last child.
     */
    public void makeElement(Node node) {
        Document document;
        // getOwnerDocument returns null for a Document itself, so that case must take the node
        // directly.
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "return");

        rNSContext_.setupNamespace(element);

        if (namelist_ != null) {
            URelaxer.setAttributePropertyByString(element, "namelist", namelist_);
        }
        if (event_ != null) {
            URelaxer.setAttributePropertyByString(element, "event", event_);
        }

        node.appendChild(element);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * Each parsing overload builds a Document with UJAXP.getDocument and passes its root element
     * on to setup(Element).
     */
    public void setup(String systemID) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemID, 2));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(InputSource input) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(input, 2));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Builds an empty Document and makes this element its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    public final String getNamelist() {
        return namelist_;
    }

    public final void setNamelist(String namelist) {
        namelist_ = namelist;
    }

    public final String getEvent() {
        return event_;
    }

    public final void setEvent(String event) {
        event_ = event;
    }

    /**
     * Only the element text is produced; no XML declaration is written.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes the start tag, the context's namespace mappings, then namelist before event, each
     * escaped with escapeAttrQuot, and always an explicit end tag, never a self-closing one. With
     * namelist set to x y and event null, the output is the start tag with namelist="x y" followed
     * at once by the matching end tag.
     */
    public void makeTextElement(StringBuffer sb) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        sb.append("<");
        URelaxer.makeQName(prefix, "return", sb);
        rNSContext_.makeNSMappings(sb);

        if (namelist_ != null) {
            sb.append(" ");
            sb.append("namelist");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
            sb.append("\"");
        }

        if (event_ != null) {
            sb.append(" ");
            sb.append("event");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
            sb.append("\"");
        }

        sb.append(">");
        sb.append("</");
        URelaxer.makeQName(prefix, "return", sb);
        sb.append(">");
    }

    /**
     * Same output as the StringBuffer form; any IOException from the writer stops writing and
     * reaches the caller.
     */
    public void makeTextElement(Writer w) throws IOException {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        w.write("<");
        URelaxer.makeQName(prefix, "return", w);
        rNSContext_.makeNSMappings(w);

        if (namelist_ != null) {
            w.write(" ");
            w.write("namelist");
            w.write("=");
            w.write("\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
            w.write("\"");
        }

        if (event_ != null) {
            w.write(" ");
            w.write("event");
            w.write("=");
            w.write("\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
            w.write("\"");
        }

        w.write(">");
        w.write("</");
        URelaxer.makeQName(prefix, "return", w);
        w.write(">");
    }

    /**
     * Same output again; PrintWriter does not throw on write errors, so a caller must use
     * checkError to detect them.
     */
    public void makeTextElement(PrintWriter w) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        w.print("<");
        URelaxer.makeQName(prefix, "return", w);
        rNSContext_.makeNSMappings(w);

        if (namelist_ != null) {
            w.print(" ");
            w.print("namelist");
            w.print("=");
            w.print("\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
            w.print("\"");
        }

        if (event_ != null) {
            w.print(" ");
            w.print("event");
            w.print("=");
            w.print("\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
            w.print("\"");
        }

        w.print(">");
        w.print("</");
        URelaxer.makeQName(prefix, "return", w);
        w.print(">");
    }

    /**
     * Left empty: this element's attributes are written only inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer w) throws IOException {
    }

    public void makeTextAttribute(PrintWriter w) {
    }

    /**
     * Passes the raw field through URelaxer.getString, as the text output does.
     */
    public String getNamelistAsString() {
        return URelaxer.getString(getNamelist());
    }

    public String getEventAsString() {
        return URelaxer.getString(getEvent());
    }

    public void setNamelistByString(String namelist) {
        setNamelist(namelist);
    }

    public void setEventByString(String event) {
        setEvent(event);
    }

    /**
     * Falls back to Object's identity string if building the text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * Returns the visitor's answer; having no child nodes, nothing is visited between enter and
     * leave.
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
     * Always an empty array, since this element holds no child nodes.
     */
    public IRNode[] rGetRNodes() {
        List rnodeList = new ArrayList();
        return (IRNode[])rnodeList.toArray(new IRNode[rnodeList.size()]);
    }

    /**
     * Checks namespace and local name first, then requires the element to have no content.
     */
    public static boolean isMatch(Element fromElement) {
        if (!URelaxer2.isTargetElement(fromElement, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "return")) {
            return false;
        }
        RStack stack = new RStack(fromElement);

        // Any content the RStack finds under the element makes it a non-match.
        if (!(
            stack.isEmptyElement()
            )) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks, so the stack is unchanged; an empty stack gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the element only when it matches; a failed test leaves the stack as it was, so another
     * pattern can try it.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }

        if (!isMatch(element)) {
            return false;
        }

        stack.popElement();
        return true;
    }

}
