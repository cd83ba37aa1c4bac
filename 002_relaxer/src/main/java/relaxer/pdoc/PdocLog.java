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
 * implements log 
 */
@SuppressWarnings("serial")
public class PdocLog implements Serializable, Cloneable, IPdocAddChoice
{
    /**
     * content
     */
    private String content_;

    /**
     * with
     */
    private String with_;

    /**
     * construct new PdocLog object
     */
    public PdocLog() {
    }

    /**
     * construct new PdocLog object
     * 
     * @param x 
     */
    public PdocLog(final PdocLog x) {
        this.setup(x);
    }

    /**
     * construct new PdocLog object
     * 
     * @param x 
     */
    public PdocLog(final RStack x) {
        this.setup(x);
    }

    /**
     * construct new PdocLog object
     * 
     * @param x 
     */
    public PdocLog(final Document x) {
        this.setup(x.getDocumentElement());
    }

    /**
     * construct new PdocLog object
     * 
     * @param x 
     */
    public PdocLog(final Element x) {
        this.setup(x);
    }

    /**
     * construct new PdocLog object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocLog(final File in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * construct new PdocLog object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocLog(final String in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * construct new PdocLog object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocLog(final URL in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocLog object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocLog(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocLog object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocLog(final InputSource in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocLog object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocLog(final Reader in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * setup
     * 
     * @param x 
     */
    public void setup(final PdocLog x) {
        // Both fields are strings, so copying the references yields an independent copy.
        this.setContent(x.getContent());
        this.setWith(x.getWith());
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
        // This consumes the log element from the caller's stack, so exactly one sibling is taken.
        this.init(x.popElement());
    }

    /**
     * init new PdocLog object
     * 
     * @param x 
     */
    private void init(final Element x) {
        final RStack stack = new RStack(x);
        // The text of the element becomes the content, and the with attribute is read separately;
        // either may come back null when absent.
        this.content_ = URelaxer.getElementPropertyAsString(x);
        this.with_ = URelaxer.getAttributePropertyAsString(x, "with");
    }

    /**
     * clone this object
     * 
     * @return 
     */
    @Override
    public Object clone() {
        return new PdocLog(this);
    }

    /**
     * make Element
     * 
     * @param parent
     */
    public void makeElement(final Node parent) {
        Document doc;
        // A Document has no owner document, so it is used directly when it is the parent.
        if (parent instanceof Document) {
            doc = (Document) parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        final Element elem = doc.createElement("log");

        // Content is set on the element without a null check, unlike with, so how a null content
        // is written depends on the helper.
        URelaxer.setElementPropertyByString(elem, this.content_);

        // The with attribute is optional and left out when null, so an absent attribute
        // round-trips as absent.
        if (with_ != null) {
            URelaxer.setAttributePropertyByString(elem, "with", this.with_);
        }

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
    public final String getContent() {
        return this.content_;
    }

    /**
     * set content
     * 
     * @param x 
     */
    public final void setContent(final String x) {
        this.content_ = x;
    }

    /**
     * get with
     * 
     * @return 
     */
    public final String getWith() {
        return this.with_;
    }

    /**
     * set with
     * 
     * @param x 
     */
    public final void setWith(final String x) {
        this.with_ = x;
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
        out.append("<log");
        if (with_ != null) {
            out.append(" with=\"");
            // The attribute value is escaped for double quotes, matching the quote written around
            // it.
            out.append(URelaxer.escapeAttrQuot(this.getWithAsString()));
            out.append("\"");
        }
        out.append(">");
        // Content is escaped as character data so text such as a less-than sign cannot break the
        // surrounding markup.
        out.append(URelaxer.escapeCharData(this.getContentAsString()));
        out.append("</log>");
    }

    /**
     * make TextElement
     * 
     * @param out
     * @throws java.io.IOException
     */
    public void makeTextElement(final Writer out) throws IOException {
        out.write("<log");
        if (with_ != null) {
            out.write(" with=\"");
            out.write(URelaxer.escapeAttrQuot(this.getWithAsString()));
            out.write("\"");
        }
        out.write(">");
        out.write(URelaxer.escapeCharData(this.getContentAsString()));
        out.write("</log>");
    }

    /**
     * make TextElement
     * 
     * @param out
     */
    public void makeTextElement(final PrintWriter out) {
        out.print("<log");
        if (with_ != null) {
            out.print(" with=\"");
            out.print(URelaxer.escapeAttrQuot(this.getWithAsString()));
            out.print("\"");
        }
        out.print(">");
        out.print(URelaxer.escapeCharData(this.getContentAsString()));
        out.print("</log>");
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
     *  as String
     *  
     *  @return 
     */
    public String getContentAsString() {
        return URelaxer.getString(this.getContent());
    }

    /**
     *  as String
     *  
     *  @return 
     */
    public String getWithAsString() {
        return URelaxer.getString(this.getWith());
    }

    /**
     *  by String
     *  
     *  @param value 
     */
    public void setContentByString(String value) {
        this.setContent(value);
    }

    /**
     *  by String
     *  
     *  @param value 
     */
    public void setWithByString(String value) {
        this.setWith(value);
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
            // If text output throws, the default object text is returned so toString never fails.
            str = super.toString();
        }
        return str;
    }

    /**
     * @param element 
     * @return boolean
     */
    public static boolean isMatch(final Element element) {
        if (! URelaxer.isTargetElement(element, "log")) {
            return false;
        }
        final RStack stack = new RStack(element);
        int flag = 0;
        // A log element is accepted by name with its text; it is rejected if anything else
        // remains, and the with attribute is never consumed by this check, so the result depends
        // on how the stack treats attributes.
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
        // A null peek means the stack is empty, treated as a plain non-match.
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
        // The stack is popped only after a full match, so a failed test leaves it for the next
        // alternative.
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
