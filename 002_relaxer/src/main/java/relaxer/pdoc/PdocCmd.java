/*
 * Maps a cmd XML element to a Java object holding an optional cond attribute and an ordered list
 * of child entries, each an end, add, script, goto or next node or another cmd, so cmd elements
 * nest to any depth. Data enters through a DOM element or a parsed source and is read in init,
 * which walks the element's children on an RStack; it leaves through makeElement as DOM or through
 * makeTextElement as markup. The static isMatch methods validate the same structure recursively,
 * and init uses them to pick which class to build. PdocCmd is itself an IPdocCmdContentsChoice,
 * which is what lets a cmd sit in another cmd's contents list.
 */
package relaxer.pdoc;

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

/* Element/Attribute Classes */
public
class PdocCmd
implements Serializable, Cloneable, IPdocCmdContentsChoice {
    /**
     * Value of the cond attribute; null means absent, and it is then omitted on output.
     */
    private String cond_;
    /**
     * Child entries in document order, held in a raw list and cast to IPdocCmdContentsChoice on
     * every read.
     */
    private List cmdContents_ = new ArrayList();

    public PdocCmd () {}
    public PdocCmd (PdocCmd cmd) {
        setup(cmd);
    }
    /**
     * Takes its element off the stack; init's nested-cmd branch relies on this to advance to the
     * next sibling.
     */
    public PdocCmd (RStack stack) {
        setup(stack);
    }
    public PdocCmd (Document document) {
        setup(document.getDocumentElement());
    }
    public PdocCmd (Element element) {
        setup(element);
    }
    public PdocCmd (File file)
    throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public PdocCmd (String uri)
    throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public PdocCmd (URL url)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(url);
    }
    public PdocCmd (InputStream inputStream)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(inputStream);
    }
    public PdocCmd (InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(inputSource);
    }
    public PdocCmd (Reader reader)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(reader);
    }

    /**
     * Deep copy: cond is shared as an immutable string, and each child is cloned, which for a
     * nested cmd runs this same method again, down the whole tree. Clearing first makes the call
     * replace any existing contents.
     */
    public void setup(PdocCmd cmd) {
        setCond(cmd.getCond());
        cmdContents_.clear();
        for (int i = 0, s = cmd.cmdContents_.size(); i < s; i++) {
            addCmdContents((IPdocCmdContentsChoice) cmd.getCmdContents(i).clone());
        }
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
     * Greedy loop in the fixed order end, add, script, cmd, goto, next: the first test that
     * accepts the front child builds it, and the loop ends at the first child none accept, leaving
     * later children unread without error. The cmd branch constructs a nested PdocCmd, whose own
     * init repeats this on its children, so the object depth follows the XML. For children add,
     * cmd holding one next, and goto, the list gets three entries, and the second holds one entry
     * of its own.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        setCond(URelaxer.getAttributePropertyAsString(element, "cond"));
        cmdContents_.clear();
        while (true) {
            if (PdocEnd.isMatch(stack)) {
                addCmdContents(new PdocEnd(stack));
            } else if (PdocAdd.isMatch(stack)) {
                addCmdContents(new PdocAdd(stack));
            } else if (PdocScript.isMatch(stack)) {
                addCmdContents(new PdocScript(stack));
            } else if (isMatch(stack)) {
                addCmdContents(new PdocCmd(stack));
            } else if (PdocGoto.isMatch(stack)) {
                addCmdContents(new PdocGoto(stack));
            } else if (PdocNext.isMatch(stack)) {
                addCmdContents(new PdocNext(stack));
            } else {
                break;
            }
        }
    }

    /**
     * Returns a deep copy through the copy constructor.
     */
    public Object clone() {
        return new PdocCmd(this);
    }

    /**
     * Uses node itself when it is a Document, otherwise its owner document. Children, nested cmd
     * entries included, write into the new element before it is appended to node.
     */
    public void makeElement(Node node) {
        Document document = null;
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("cmd");
        if (getCond() != null) {
            URelaxer.setAttributePropertyByString(element, "cond", getCond());
        }
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeElement(element);
        }
        node.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(File file) 
    throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Each parsing overload builds a DOM Document with UJAXP, then reads its root element through
     * setup(Document).
     */
    public void setup(String uri) 
    throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }
    public void setup(URL url)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(InputStream inputStream)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(UJAXP.getDocument(inputStream, 0));
    }
    public void setup(InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(UJAXP.getDocument(inputSource, 0));
    }
    public void setup(Reader reader)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Builds a fresh document whose root is this cmd element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /* Property Accessors */
    public final String getCond() {
        return cond_;
    }
    public final void setCond(String cond) {
        cond_ = cond;
    }
    /**
     * Returns a new array on each call, independent of the list.
     */
    public final IPdocCmdContentsChoice[] getCmdContents() {
        IPdocCmdContentsChoice [] array = new IPdocCmdContentsChoice[cmdContents_.size()];
        return (IPdocCmdContentsChoice [])cmdContents_.toArray(array);
    }
    public final void setCmdContents(IPdocCmdContentsChoice[] array) {
        cmdContents_.clear();
        for (int i = 0; i < array.length; i++) {
            addCmdContents(array[i]);
        }
    }
    public final void setCmdContents(IPdocCmdContentsChoice element) {
        cmdContents_.clear();
        addCmdContents(element);
    }
    /**
     * Makes no null or duplicate check; insertion order is output order.
     */
    public final void addCmdContents(IPdocCmdContentsChoice element) {
        cmdContents_.add(element);
    }
    public final void addCmdContents(IPdocCmdContentsChoice[] array) {
        for (int i = 0; i < array.length; i++) {
            addCmdContents(array[i]);
        }
    }
    public final int sizeCmdContents() {
        return cmdContents_.size();
    }
    public final IPdocCmdContentsChoice getCmdContents(int n) {
        return (IPdocCmdContentsChoice) cmdContents_.get(n);
    }
    /**
     * Replaces entry n; n must lie in 0 to sizeCmdContents() minus one, as List.set requires.
     */
    public final void setCmdContents(int n, IPdocCmdContentsChoice element) {
        cmdContents_.set(n, element);
    }
    /**
     * n may equal sizeCmdContents() to append at the end.
     */
    public final void addCmdContents(int n, IPdocCmdContentsChoice element) {
        cmdContents_.add(n, element);
    }
    public final void removeCmdContents(int n) {
        cmdContents_.remove(n);
    }
    /**
     * Removes only the first entry equal to element.
     */
    public final void removeCmdContents(IPdocCmdContentsChoice element) {
        cmdContents_.remove(element);
    }
    public final void clearCmdContents() {
        cmdContents_.clear();
    }

    /* Utility */
    public String makeTextDocument() {
        StringBuffer text = new StringBuffer();
        makeTextElement(text);
        return new String(text);
    }
    /**
     * Writes cond if set, lets each child add attributes to this start tag through
     * makeTextAttribute, closes the tag, then writes each child's element text in order. Nested
     * cmd entries recurse and add no attributes, so a cmd holding one empty cmd with null cond
     * yields two start tags followed by two end tags.
     */
    public void makeTextElement(StringBuffer text) {
        text.append("<cmd");
        if (getCond() != null) {
            text.append(" cond=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            text.append("\"");
        }
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeTextAttribute(text);
        }
        text.append(">");
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeTextElement(text);
        }
        text.append("</cmd>");
    }

    /**
     * Writer version of the same output; an IOException propagates, possibly after part of the
     * text has been written.
     */
    public void makeTextElement(Writer writer)
    throws IOException {
        writer.write("<cmd");
        if (getCond() != null) {
            writer.write(" cond=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            writer.write("\"");
        }
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeTextAttribute(writer);
        }
        writer.write(">");
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeTextElement(writer);
        }
        writer.write("</cmd>");
    }

    /**
     * PrintWriter version of the same output, which reports no IOException to the caller.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<cmd");
        if (getCond() != null) {
            pw.print(" cond=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            pw.print("\"");
        }
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeTextAttribute(pw);
        }
        pw.print(">");
        for (int i = 0, s = cmdContents_.size(); i < s; i++) {
            ((IPdocCmdContentsChoice) cmdContents_.get(i)).makeTextElement(pw);
        }
        pw.print("</cmd>");
    }

    /**
     * Empty, so a cmd adds nothing to the start tag of an enclosing element, including an
     * enclosing cmd whose loop calls this on each child.
     */
    public void makeTextAttribute(StringBuffer text) {
    }

    public void makeTextAttribute(Writer writer)
    throws IOException {
    }


    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getCondAsString() {
        return URelaxer.getString(getCond());
    }

    /**
     * Stores the string unchanged, since the property is already a String.
     */
    public void setCondByString(String cond) {
        setCond(cond);
    }

    /**
     * Falls back to Object's default text if building the markup throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception exception) {
            return super.toString();
        }
    }

    /**
     * Validates without building: the name must be cmd, and the loop pops each child that one of
     * the six alternatives accepts. The cmd branch calls isMatchHungry, which calls back into this
     * method, so nested cmd subtrees are checked in full. If any element remains on the stack
     * afterwards, the element is rejected; a cmd holding a nested cmd that itself holds an unknown
     * child fails at both levels, because the outer loop stops at the rejected inner cmd.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "cmd")) {
            return false;
        }
        RStack stack = new RStack(element);
        boolean hungry = false;
        while (true) {
            if (PdocEnd.isMatchHungry(stack)) {
                hungry = true;
            } else if (PdocAdd.isMatchHungry(stack)) {
                hungry = true;
            } else if (PdocScript.isMatchHungry(stack)) {
                hungry = true;
            } else if (isMatchHungry(stack)) {
                hungry = true;
            } else if (PdocGoto.isMatchHungry(stack)) {
                hungry = true;
            } else if (PdocNext.isMatchHungry(stack)) {
                hungry = true;
            } else {
                break;
            }
        }
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks, so the stack is unchanged; an empty stack, where the peek gives null, yields
     * false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the front element only when it matches, so a failed test leaves the stack for the next
     * alternative in the caller's loop.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
