package relaxer.pdoc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * implements head 
 */
@SuppressWarnings("serial")
public class PdocHead implements Serializable, Cloneable
{
    /**
     * ( grammar | julian )
     */
    private IPdocHeadChoice content_;

    /**
     * construct new PdocHead object
     */
    public PdocHead() {
    }

    /**
     * construct new PdocHead object
     * 
     * @param x 
     */
    public PdocHead(final PdocHead x) {
        this.setup(x);
    }

    /**
     * construct new PdocHead object
     * 
     * @param x 
     */
    public PdocHead(final RStack x) {
        this.setup(x);
    }

    /**
     * construct new PdocHead object
     * 
     * @param x 
     */
    public PdocHead(final Document x) {
        this.setup(x.getDocumentElement());
    }

    /**
     * construct new PdocHead object
     * 
     * @param x 
     */
    public PdocHead(final Element x) {
        this.setup(x);
    }

    /**
     * construct new PdocHead object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocHead(final File in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * construct new PdocHead object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocHead(final String in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * construct new PdocHead object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocHead(final URL in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocHead object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocHead(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocHead object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocHead(final InputSource in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocHead object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocHead(final Reader in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * setup
     * 
     * @param x 
     */
    public void setup(final PdocHead x) {
        // Copying clones the content, so the new head does not share its grammar or julian object
        // with the source; a null content in the source throws here.
        this.setContent((IPdocHeadChoice)x.getContent().clone());
    }

    /**
     * setup
     * 
     * @param x 
     */
    public void setup(final Document x) {
        this.setup(x.getDocumentElement());
    }

    /**
     * setup
     * 
     * @param x 
     */
    public void setup(final Element x) {
        this.init(x);
    }

    /**
     * setup
     * 
     * @param x 
     */
    public void setup(final RStack x) {
        // The head element is popped off the caller's stack, so this consumes exactly one sibling
        // from that stack.
        this.init(x.popElement());
    }

    /**
     * init new PdocHead object
     * 
     * @param x 
     */
    private void init(final Element x) {
        // The stack walks the children of the head element; the element itself has already been
        // taken by the caller.
        final RStack stack = new RStack(x);
        // The choice is tried in a fixed order, grammar before julian, so an element that
        // satisfies both patterns always becomes a PdocGrammar; swapping these branches changes
        // which type is built.
        if (PdocGrammar.isMatch(stack)) {
            this.setContent(new PdocGrammar(stack));
        }
        else if (PdocJulian.isMatch(stack)) {
            this.setContent(new PdocJulian(stack));
        }
        else {
            // Neither alternative matched the children of this element, so construction fails with
            // no message; a PdocHead never silently ends up with a null content from this path.
            throw new IllegalArgumentException();
        }
    }

    /**
     * clone this object
     * 
     * @return 
     */
    @Override
    public Object clone() {
        return new PdocHead(this);
    }

    /**
     * make Element
     * 
     * @param parent
     */
    public void makeElement(final Node parent) {
        Document doc;
        // A Document has no owner document, so it is used directly; any other node supplies the
        // document that must create the new element.
        if (parent instanceof Document) {
            doc = (Document) parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        final Element elem = doc.createElement("head");

        // The choice writes its own child into the new head element before the head is attached,
        // so the parent receives a complete subtree in one append.
        content_.makeElement(elem);

        parent.appendChild(elem);
    }

    /**
     * setup
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public void setup(final File in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in.toURL());
    }

    /**
     * setup
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public void setup(final String in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(UJAXP.getDocument(in, 0));
    }

    /**
     * setup
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public void setup(final URL in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(UJAXP.getDocument(in, 0));
    }

    /**
     * setup
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public void setup(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(UJAXP.getDocument(in, 0));
    }

    /**
     * setup
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public void setup(final InputSource in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(UJAXP.getDocument(in, 0));
    }

    /**
     * setup
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public void setup(final Reader in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(UJAXP.getDocument(in, 0));
    }

    /**
     * makeDocument
     * 
     * @return 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public Document makeDocument() throws ParserConfigurationException {
        final Document doc = UJAXP.makeDocument();
        this.makeElement(doc);
        return doc;
    }

    /**
     * get content
     * 
     * @return 
     */
    public final IPdocHeadChoice getContent() {
        return this.content_;
    }

    /**
     * set content
     * 
     * @param x 
     */
    public final void setContent(final IPdocHeadChoice x) {
        this.content_ = x;
    }

    /**
     * make TextDocument
     * 
     * @return 
     */
    public String makeTextDocument() {
        final StringBuffer out = new StringBuffer();
        this.makeTextElement(out);
        return new String(out);
    }

    /**
     * make TextElement
     * 
     * @param out 
     */
    public void makeTextElement(final StringBuffer out) {
        out.append("<head");
        // Head has no attributes of its own; only the chosen content may add attributes here, and
        // it is asked before the tag is closed.
        this.content_.makeTextAttribute(out);
        out.append(">");
        this.content_.makeTextElement(out);
        out.append("</head>");
    }

    /**
     * make TextElement
     * 
     * @param out
     * @throws java.io.IOException
     */
    public void makeTextElement(final Writer out) throws IOException {
        out.write("<head");
        this.content_.makeTextAttribute(out);
        out.write(">");
        this.content_.makeTextElement(out);
        out.write("</head>");
    }

    /**
     * make TextElement
     * 
     * @param out
     */
    public void makeTextElement(final PrintWriter out) {
        out.print("<head");
        this.content_.makeTextAttribute(out);
        out.print(">");
        this.content_.makeTextElement(out);
        out.print("</head>");
    }

    /**
     * make TextAttribute
     * 
     * @param out 
     */
    public void makeTextAttribute(final StringBuffer out) {
    }

    /**
     * make TextAttribute
     * 
     * @param out
     * @throws java.io.IOException
     */
    public void makeTextAttribute(final Writer out) throws IOException {
    }

    /**
     * make TextAttribute
     * 
     * @param out
     */
    public void makeTextAttribute(final PrintWriter out) {
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        String str;
        try {
            str = this.makeTextDocument();
        }
        catch (Exception e) {
            // Text output reads the content without a null check, so a head with no content falls
            // back to the default object text instead of failing.
            str = super.toString();
        }
        return str;
    }

    /**
     * @param element 
     * @return boolean
     */
    public static boolean isMatch(final Element element) {
        // The tag name is checked first so that a wrong element is rejected before any of its
        // children are inspected.
        if (! URelaxer.isTargetElement(element, "head")) {
            return false;
        }
        final RStack stack = new RStack(element);
        int flag = 0;
        // The else keeps the count at most one, so flag reaches one only when exactly one
        // alternative consumed its child; zero means no alternative matched.
        if (PdocGrammar.isMatchHungry(stack)) flag++;
        else if (PdocJulian.isMatchHungry(stack)) flag++;
        if (flag != 1) {
            return false;
        }
        // Consuming one alternative is not enough: any child left over after it means the head
        // holds more than the grammar allows, and the element is rejected.
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * @param stack 
     * @return boolean
     */
    public static boolean isMatch(final RStack stack) {
        // A null peek means the stack has no element left, which is treated as a plain non-match
        // rather than an error.
        final Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * @param stack 
     * @return boolean
     */
    public static boolean isMatchHungry(final RStack stack) {
        // The stack is only popped after a full match, so a failed test leaves the stack as it was
        // for the next alternative to try.
        final Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        else if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
