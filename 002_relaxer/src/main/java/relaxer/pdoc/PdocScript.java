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
 * pdoc
 * script
 */
public class PdocScript implements Serializable,Cloneable,IPdocCmdContentsChoice,IPdocCatchChoice{
    /**
     * This field corresponds to the Element Content of this element.
     */
    private String content_;
    /**
     * This field corresponds to the "cond" attribute property of this element.
     */
    private String cond_;
    /**
     * This field corresponds to the "with" attribute property of this element.
     */
    private String with_;
    /**
     * Constructs a PdocScript object with default values.
     */
    public PdocScript() {
    }
    /**
     * Constructs a PdocScript object from PdocScript.
     * @param source a PdocScript object containing the settings to be copied into this PdocScript object.
     */
    public PdocScript(PdocScript source) {
        // All three fields are strings, so copying the references is enough to keep the copy
        // independent of later setter calls on the source.
        setup(source);
    }
    /**
     * Constructs a PdocScript object from RStack.
     * The RStack contains the match and remove settings to be copied into this PdocScript object.
     * @param stack a RStack object containing the settings to be copied into this PdocScript object.
     */
    public PdocScript(RStack stack) {
        setup(stack);
    }
    /**
     * Constructs a PdocScript object from the Document element.
     * @param doc a Document object containing the settings to be copied into this PdocScript object.
     */
    public PdocScript(Document doc) {
        setup(doc.getDocumentElement());
    }
    /**
     * Constructs a PdocScript object from the Element.
     * @param elem a Element object containing the settings to be copied into this PdocScript object.
     */
    public PdocScript(Element elem) {
        setup(elem);
    }
    /**
     * Constructs a PdocScript object from a URL specified by a file.
     * @param file a input file.
     */    
    public PdocScript(File file)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file);
    }
    /**
     * Constructs a PdocScript object from a URL specified by a file(string).
     * @param file_name a url file specified by a string.
     */    
    public PdocScript(String file_name)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file_name);
    }
    /**
     * Constructs a PdocScript object from a url.
     * @param url a url.
     */
    public PdocScript(URL url)
        throws IOException,SAXException,ParserConfigurationException {
        setup(url);
    }
    /**
     * Constructs a PdocScript object from a input-stream.
     * @param is a input-stream.
     */
    public PdocScript(InputStream is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }
    /**
     * Constructs a PdocScript object from a InputSource.
     * @param is a InputSource.
     */
    public PdocScript(InputSource is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }

    /**
     * Constructs a PdocScript object from a reader.
     * @param reader a reader.
     */
    public PdocScript(Reader reader)
        throws IOException,SAXException,ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copy source into this.
     * @param source a PdocScript object containing the settings to be copied into this PdocScript object.
     */
    public void setup(PdocScript source) {
        setContent(source.getContent());
        setCond(source.getCond());
        setWith(source.getWith());
    }
    /**
     * Copy settings from doc into this.
     * @param doc a Document object containing the settings to be copied into this PdocScript object.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    /**
     * Copy settings from elem into this.
     * @param elem a Element object containing the settings to be copied into this PdocScript object.
     */
    public void setup(Element elem) {
        init(elem);
    }
    /**
     * Copy settings from RStack into this.
     * @param stack a RStack object containing the settings to be copied into this PdocScript object.
     */
    public void setup(RStack stack) {
        // The element is popped without checking its name; callers should test with isMatch before
        // constructing from a stack.
        init(stack.popElement());
    }
    private void init(Element elem) {
        // This local stack is built but never read, because the text content and both attributes
        // are read straight from the element.
        RStack stack = new RStack(elem);
        // The element's text is read as the script body; cond and with may come back null when the
        // attributes are absent.
        content_ = URelaxer.getElementPropertyAsString(elem);
        cond_ = URelaxer.getAttributePropertyAsString(elem,"cond");
        with_ = URelaxer.getAttributePropertyAsString(elem,"with");
    }

    public Object clone() {
        PdocScript rtn = new PdocScript(this);
        return rtn;
    }
    /**
     * Create an element for this object on doc.
     * @param node a Document object on which an element for this object is created.
     */
    public void makeElement(Node node) {
        Document doc;
        if(node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        Element elem = doc.createElement("script");
        // Content is set even when null, unlike the attributes, which are added only when
        // non-null.
        URelaxer.setElementPropertyByString(elem,content_);
        // cond and with are optional attributes, so a null value simply omits them from the output
        // element.
        if(null!=cond_) {
            URelaxer.setAttributePropertyByString(elem,"cond",cond_);
        }
        if(null!=with_) {
            URelaxer.setAttributePropertyByString(elem,"with",with_);
        }
        node.appendChild(elem);
    }

    /**
     * Copy settings from a file(URL).
     * @param file a input file.
     */    
    public void setup(File file)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Copy settings from a file(URL specified by a string).
     * @param file_name a url file specified by a string.
     */    
    public void setup(String file_name)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(file_name,0));
    }
    /**
     * Copy settings from a url.
     * @param url a url.
     */    
    public void setup(URL url)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }
    /**
     * Copy settings from a input-stream.
     * @param is a input-stream.
     */    
    public void setup(InputStream is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    /**
     * Copy settings from a InputSource.
     * @param is a InputSource.
     */    
    public void setup(InputSource is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    
    /**
     * Copy settings from a reader.
     * @param reader a reader.
     */
    public void setup(Reader reader)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(reader,0));
    }

    /**
     * Return a new Document object containing DOM for descendants(include this).
     * @return a new Document. 
     * @exception ParserConfigurationException the configuration to construct a new instance of a DOM parser cannot be satisfied.
     * @see org.w3c.dom.Document
     */    
    public Document makeDocument()
        throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * Return aa value of ElementContent property.
     * @return a ElementContent property.
     */
    public final String getContent() { return content_; }
    /**
     * Set aa value for ElementContent property.
     * @param aa_content a ElementContent property.
     */
    public final void setContent(String aa_content) {
        content_= aa_content;
    }
    /**
     * Return aa value of cond attribute property.
     * @return a cond attribute property.
     */
    public final String getCond() { return cond_; }
    /**
     * Set aa value for cond attribute property.
     * @param aa_cond a cond attribute property.
     */
    public final void setCond(String aa_cond) {
        cond_= aa_cond;
    }
    /**
     * Return aa value of with attribute property.
     * @return a with attribute property.
     */
    public final String getWith() { return with_; }
    /**
     * Set aa value for with attribute property.
     * @param aa_with a with attribute property.
     */
    public final void setWith(String aa_with) {
        with_= aa_with;
    }

    /**
     * Output as text format.
     * @return a text string
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Output as text format.
     * @param buffer a StringBuffer to append.
     */    
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<script");
        if(null!=cond_) {
            buffer.append(" cond=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            buffer.append("\"");
        }
        if(null!=with_) {
            buffer.append(" with=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getWith())));
            buffer.append("\"");
        }
        buffer.append(">");
        // The body is escaped as character data so characters such as < and & in the script cannot
        // break the surrounding markup.
        buffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        buffer.append("</script>");
    }
    /**
     * Output as text format.
     * @param out a Writer.
     */
    public void makeTextElement(Writer out)
        throws IOException {
        out.write("<script");
        if(null!=cond_) {
            out.write(" cond=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            out.write("\"");
        }
        if(null!=with_) {
            out.write(" with=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getWith())));
            out.write("\"");
        }
        out.write(">");
        // The same escaping is used on every output path so the Writer, PrintWriter and
        // StringBuffer forms produce identical text.
        out.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        out.write("</script>");
    }
    /**
     * Output as text format.
     * @param out a PrintWriter.
     */    
    public void makeTextElement(PrintWriter out) {
        out.print("<script");
        if(null!=cond_) {
            out.print(" cond=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            out.print("\"");
        }
        if(null!=with_) {
            out.print(" with=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getWith())));
            out.print("\"");
        }
        out.print(">");
        out.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        out.print("</script>");
    }
    /**
     * Output as text format.(now processing.)
     * @param buffer a StringBuffer to append.
     */
    public void makeTextAttribute(StringBuffer buffer) {}
    /**
     * Output as text format.(now processing.)
     * @param out a Writer.
     */        
    public void makeTextAttribute(Writer out)
        throws IOException {
    }
    /**
     * Output as text format.(now processing.)
     * @param out a PrintWriter.
     */            
    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Return aa valuas as String(value of this element).
     * @return value of setting as String.
     */
    public String getContentAsString() {
        return URelaxer.getString(getContent());
    }
    /**
     * Return aa valuas as String(value of this element).
     * @return value of setting as String.
     */
    public String getCondAsString() {
        return URelaxer.getString(getCond());
    }
    /**
     * Return aa valuas as String(value of this element).
     * @return value of setting as String.
     */
    public String getWithAsString() {
        return URelaxer.getString(getWith());
    }
    /**
     * Set value by string.
     * @param value value as string.
     */
    public void setContentByString(String value) {
        setContent(value);
    }
    /**
     * Set value by string.
     * @param value value as string.
     */
    public void setCondByString(String value) {
        setCond(value);
    }
    /**
     * Set value by string.
     * @param value value as string.
     */
    public void setWithByString(String value) {
        setWith(value);
    }

    /**
     * Output as a quick format.
     * @return a text string
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * If an element of a element can be pareced by PdocScript, return true.
     * @param elem a element to parse.
     * @return if parseable, returns true. 
     */
    static public boolean isMatch(Element elem) {
        // Only the element name and emptiness of the stack are checked; attributes and text
        // content are not inspected here.
        if (!URelaxer.isTargetElement(elem, "script")) {
            return false;
        }
        RStack stack = new RStack(elem);
        int matched = 0;
        // This relies on the stack holding no child elements; a script element with nested child
        // elements fails the match.
        if(stack.isEmptyElement()==false)
         return false;
        return true;
    }

    /**
     * If top element of source stack can be pareced 
     * by PdocScript, return true.
     * @param stack a stack to parse.
     * @return if parseable, returns true. 
     */
    static public boolean isMatch(RStack stack) {
        Element elem = stack.peekElement();
        if(elem==null) return false;
        return isMatch(elem);
    }

    /**
     * If top element of source stack can be pareced by PdocScript, 
     * return ture and remove the top element of stack.
     * @param stack the top element of stack can be removed 
     * if pareceable.
     * @return if pareceable, returns true. 
     */
    static public boolean isMatchHungry(RStack stack) {
        Element elem = stack.peekElement();
        if(elem==null) return false;
        // The element is popped only on a successful match, leaving the stack unchanged otherwise.
        if(isMatch(elem)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
