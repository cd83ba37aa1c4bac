/*
 * Maps a catch XML element to a Java object holding two optional string attributes, text and
 * object, plus an ordered list of child entries, each an assign, script or goto node. Input comes
 * either from a DOM element or from a parsed source (file, URI, URL, stream, input source,
 * reader), and every path ends in init, which reads the element's children off an RStack in
 * document order. Output goes back out as a DOM element via makeElement, or as markup text via the
 * makeTextElement overloads. The static isMatch methods check whether an element has this shape
 * without building anything, so a parsing loop can decide which class to construct.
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
class PdocCatch
implements Serializable, Cloneable{
    /**
     * Value of the text attribute; null means the attribute is absent, and it is then left out of
     * both DOM and text output.
     */
    private String text_;
    /**
     * Value of the object attribute; null is handled the same way as for text.
     */
    private String object_;
    /**
     * Child entries in document order, held in a raw list, so every read casts to
     * IPdocCatchChoice.
     */
    private List content_ = new ArrayList();

    public PdocCatch () {}
    public PdocCatch (PdocCatch pc) {
        setup(pc);
    }
    /**
     * Takes its element off the given stack (see setup(RStack)), so a parent's parsing loop moves
     * past it.
     */
    public PdocCatch (RStack stack) {
        setup(stack);
    }
    public PdocCatch (Document document) {
        setup(document.getDocumentElement());
    }
    public PdocCatch (Element element) {
        setup(element);
    }
    public PdocCatch (File file)
    throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public PdocCatch (String uri)
    throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public PdocCatch (URL url)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(url);
    }
    public PdocCatch (InputStream inputStream)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(inputStream);
    }
    public PdocCatch (InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(inputSource);
    }
    public PdocCatch (Reader reader)
    throws IOException, SAXException, ParserConfigurationException  {
        setup(reader);
    }

    /**
     * Deep copy: the strings are shared because they are immutable, but each child is cloned, so
     * editing the copy's children leaves pc untouched. content_ is cleared first, so calling this
     * on a populated object replaces its entries rather than appending to them.
     */
    public void setup(PdocCatch pc) {
        setText(pc.getText());
        setObject(pc.getObject());
        content_.clear();
        for (int i = 0, s = pc.content_.size(); i < s; i++) {
            addContent((IPdocCatchChoice) pc.getContent(i).clone());
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops rather than peeks, so the caller's stack moves on to the next sibling once this element
     * is read.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Children are read greedily: each pass tests the front of the stack against assign, then
     * script, then goto, and the first test that succeeds builds that child. Each pass expects
     * that constructor to pop its element, so the next pass sees the following child. The loop
     * stops at the first child none of the three accept, and anything after it is ignored here
     * without error; for children assign, other, goto the list holds only the assign.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        setText(URelaxer.getAttributePropertyAsString(element, "text"));
        setObject(URelaxer.getAttributePropertyAsString(element, "object"));
        content_.clear();
        while (true) {
            if (PdocAssign.isMatch(stack)) {
                addContent(new PdocAssign(stack));
            } else if (PdocScript.isMatch(stack)) {
                addContent(new PdocScript(stack));
            } else if (PdocGoto.isMatch(stack)) {
                addContent(new PdocGoto(stack));
            } else {
                break;
            }
        }
    }

    /**
     * Returns a deep copy through the copy constructor.
     */
    public Object clone() {
        return new PdocCatch(this);
    }

    /**
     * Works when node is a Document, where the new element becomes its root, or any node inside
     * one, whose owner document then creates the element. Children write themselves into the new
     * element before it is attached to node.
     */
    public void makeElement(Node node) {
        Document document = null;
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("catch");
        if (getText() != null) {
            URelaxer.setAttributePropertyByString(element, "text", getText());
        }
        if (getObject() != null) {
            URelaxer.setAttributePropertyByString(element, "object", getObject());
        }
        for (int i = 0, s = content_.size(); i < s; i++) {
            ((IPdocCatchChoice) content_.get(i)).makeElement(element);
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
     * Each parsing overload builds a DOM Document with UJAXP and then reads that document's root
     * element through setup(Document).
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
     * Builds a fresh document whose root is this catch element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /* Property Accessors */
    public final String getText() {
        return text_;
    }
    public final void setText(String text) {
        text_ = text;
    }
    public final String getObject() {
        return object_;
    }
    public final void setObject(String object) {
        object_ = object;
    }
    /**
     * Returns a new array on each call, so changing the array does not change the list.
     */
    public final IPdocCatchChoice[] getContent() {
        IPdocCatchChoice [] array = new IPdocCatchChoice[content_.size()];
        return (IPdocCatchChoice [])content_.toArray(array);
    }
    public final void setContent(IPdocCatchChoice[] array) {
        content_.clear();
        for (int i = 0; i < array.length; i++) {
            addContent(array[i]);
        }
    }
    public final void setContent(IPdocCatchChoice element) {
        content_.clear();
        addContent(element);
    }
    /**
     * Makes no null or duplicate check; entries keep insertion order, and both serializers walk
     * them in that order.
     */
    public final void addContent(IPdocCatchChoice element) {
        content_.add(element);
    }
    public final void addContent(IPdocCatchChoice[] array) {
        for (int i = 0; i < array.length; i++) {
            addContent(array[i]);
        }
    }
    public final int sizeContent() {
        return content_.size();
    }
    public final IPdocCatchChoice getContent(int n) {
        return (IPdocCatchChoice) content_.get(n);
    }
    public final void setContent(int n, IPdocCatchChoice element) {
        content_.set(n, element);
    }
    /**
     * Inserts before position n; n may equal sizeContent() to append, and other out-of-range
     * values throw IndexOutOfBoundsException.
     */
    public final void addContent(int n, IPdocCatchChoice element) {
        content_.add(n, element);
    }
    public final void removeContent(int n) {
        content_.remove(n);
    }
    /**
     * Removes only the first entry equal to element.
     */
    public final void removeContent(IPdocCatchChoice element) {
        content_.remove(element);
    }
    public final void clearContent() {
        content_.clear();
    }

    /* Utility */
    public String makeTextDocument() {
        StringBuffer text = new StringBuffer();
        makeTextElement(text);
        return new String(text);
    }
    /**
     * Writes the attributes first, then lets each child add attributes to this start tag through
     * makeTextAttribute before the tag is closed, and only then writes each child's element text.
     * An element with no attributes and no children still comes out as a start tag followed by a
     * separate end tag, never as a self-closing tag.
     */
    public void makeTextElement(StringBuffer text) {
        text.append("<catch");
        if (getText() != null) {
	    text.append(" text=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getText())));
            text.append("\"");
        }
        if (getObject() != null) {
	    text.append(" object=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getObject())));
            text.append("\"");
        }
        for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IPdocCatchChoice) content_.get(i)).makeTextAttribute(text);
        }
        text.append(">");
        for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IPdocCatchChoice) content_.get(i)).makeTextElement(text);
        }
        text.append("</catch>");
    }

    /**
     * Same output as the StringBuffer version; an IOException from the writer propagates, possibly
     * after part of the text has been written.
     */
    public void makeTextElement(Writer writer)
    throws IOException {
        writer.write("<catch");
        if (getText() != null) {
	    writer.write(" text=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getText())));
            writer.write("\"");
        }
        if (getObject() != null) {
	    writer.write(" object=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getObject())));
            writer.write("\"");
        }
        for (int i = 0, s = content_.size(); i < s; i++) {
            ((IPdocCatchChoice) content_.get(i)).makeTextAttribute(writer);
        }
        writer.write(">");
        for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IPdocCatchChoice) content_.get(i)).makeTextElement(writer);
        }
        writer.write("</catch>");
    }

    /**
     * Same output again on a PrintWriter, which reports no IOException to the caller.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<catch");
        if (getText() != null) {
	    pw.print(" text=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getText())));
            pw.print("\"");
        }
        if (getObject() != null) {
	    pw.print(" object=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getObject())));
            pw.print("\"");
        }
        for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IPdocCatchChoice) content_.get(i)).makeTextAttribute(pw);
        }
        pw.print(">");
        for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IPdocCatchChoice) content_.get(i)).makeTextElement(pw);
        }
        pw.print("</catch>");
    }

    /**
     * Empty, so a parent that calls makeTextAttribute on each of its children gets no extra
     * attributes from a catch.
     */
    public void makeTextAttribute(StringBuffer text) {
    }

    public void makeTextAttribute(Writer writer)
    throws IOException {
    }


    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getTextAsString() {
        return URelaxer.getString(getText());
    }
    public String getObjectAsString() {
        return URelaxer.getString(getObject());
    }

    /**
     * Stores the string unchanged, since the property is already a String.
     */
    public void setTextByString(String text) {
        setText(text);
    }
    public void setObjectByString(String object) {
        setObject(object);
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
     * Checks structure only, not attribute values: the element must be a catch element, and the
     * loop pops each child that assign, script or goto accepts. If the stack still reports an
     * element left afterwards, the match fails. Children assign, goto give true; assign followed
     * by any other element gives false.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "catch")) {
            return false;
        }
        RStack stack = new RStack(element);
        boolean hungry = false;
        while (true) {
            if (PdocAssign.isMatchHungry(stack)) {
                hungry = true;
            } else if (PdocScript.isMatchHungry(stack)) {
                hungry = true;
            } else if (PdocGoto.isMatchHungry(stack)) {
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
     * Only peeks, so the stack is unchanged whatever the result; an empty stack, where the peek
     * gives null, yields false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the front element only when it matches, so after a failed test the stack is left as it
     * was for the next alternative to try.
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
