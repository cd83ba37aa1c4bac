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
 * implements julian 
 */
@SuppressWarnings("serial")
public class PdocJulian implements Serializable, Cloneable, IPdocHeadChoice
{
    /**
     * name
     */
    private String name_;

    /**
     * construct new PdocJulian object
     */
    public PdocJulian() {
        // A default julian starts with an empty name rather than null, so it writes a name
        // attribute even before one is set.
        this.name_ = "";
    }

    /**
     * construct new PdocJulian object
     * 
     * @param x 
     */
    public PdocJulian(final PdocJulian x) {
        this.setup(x);
    }

    /**
     * construct new PdocJulian object
     * 
     * @param x 
     */
    public PdocJulian(final RStack x) {
        this.setup(x);
    }

    /**
     * construct new PdocJulian object
     * 
     * @param x 
     */
    public PdocJulian(final Document x) {
        this.setup(x.getDocumentElement());
    }

    /**
     * construct new PdocJulian object
     * 
     * @param x 
     */
    public PdocJulian(final Element x) {
        this.setup(x);
    }

    /**
     * construct new PdocJulian object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocJulian(final File in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * construct new PdocJulian object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocJulian(final String in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * construct new PdocJulian object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocJulian(final URL in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocJulian object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocJulian(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocJulian object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocJulian(final InputSource in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

   /**
     * construct new PdocJulian object
     * 
     * @param in 
     * @throws java.io.IOException 
     * @throws org.xml.sax.SAXException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    public PdocJulian(final Reader in) throws IOException, SAXException, ParserConfigurationException {
        this.setup(in);
    }

    /**
     * setup
     * 
     * @param x 
     */
    public void setup(final PdocJulian x) {
        // Strings are immutable, so copying the name reference is enough for an independent clone.
        this.setName(x.getName());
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
        this.init(x.popElement());
    }

    /**
     * init new PdocJulian object
     * 
     * @param x 
     */
    private void init(final Element x) {
        final RStack stack = new RStack(x);
        // Only the name attribute is read; the local stack is built but the julian element carries
        // no children that are read here.
        this.name_ = URelaxer.getAttributePropertyAsString(x, "name");
    }

    /**
     * clone this object
     * 
     * @return 
     */
    @Override
    public Object clone() {
        return new PdocJulian(this);
    }

    /**
     * make Element
     * 
     * @param parent
     */
    public void makeElement(final Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document) parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        final Element elem = doc.createElement("julian");

        // A null name is left out of the element entirely, while an empty name still produces the
        // attribute with no value.
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(elem, "name", this.name_);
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
     * get name
     * 
     * @return 
     */
    public final String getName() {
        return this.name_;
    }

    /**
     * set name
     * 
     * @param x 
     */
    public final void setName(final String x) {
        this.name_ = x;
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
        out.append("<julian");
        // The same null rule as the DOM output applies, so the text and DOM forms stay alike for
        // the same object.
        if (name_ != null) {
            out.append(" name=\"");
            // The value is escaped for a double-quoted attribute, matching the quote written
            // around it.
            out.append(URelaxer.escapeAttrQuot(this.getNameAsString()));
            out.append("\"");
        }
        out.append(">");
        // Julian is always written with an explicit close tag and no body, since it holds no
        // content.
        out.append("</julian>");
    }

    /**
     * make TextElement
     * 
     * @param out
     * @throws java.io.IOException
     */
    public void makeTextElement(final Writer out) throws IOException {
        out.write("<julian");
        if (name_ != null) {
            out.write(" name=\"");
            out.write(URelaxer.escapeAttrQuot(this.getNameAsString()));
            out.write("\"");
        }
        out.write(">");
        out.write("</julian>");
    }

    /**
     * make TextElement
     * 
     * @param out
     */
    public void makeTextElement(final PrintWriter out) {
        out.print("<julian");
        if (name_ != null) {
            out.print(" name=\"");
            out.print(URelaxer.escapeAttrQuot(this.getNameAsString()));
            out.print("\"");
        }
        out.print(">");
        out.print("</julian>");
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
    public String getNameAsString() {
        return URelaxer.getString(this.getName());
    }

    /**
     *  by String
     *  
     *  @param value 
     */
    public void setNameByString(String value) {
        this.setName(value);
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
        if (! URelaxer.isTargetElement(element, "julian")) {
            return false;
        }
        final RStack stack = new RStack(element);
        int flag = 0;
        // The name attribute is required: an element without it is rejected outright, and the
        // hungry call consumes the attribute so it is not counted as leftover.
        if (! URelaxer.hasAttributeHungry(stack, "name")) {
            return false;
        }
        else flag++;
        // Flag is always one when this is reached, because the missing-attribute branch has
        // already returned.
        if (flag != 1) {
            return false;
        }
        // After the name is consumed nothing may remain, so any extra attribute or child makes the
        // julian element a non-match.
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
        // A null peek means no element is left on the stack, which counts as a non-match.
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
        // The stack is popped only after a successful match, so a failed test leaves it unchanged
        // for the next alternative.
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
