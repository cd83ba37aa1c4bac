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
 * rule
 */
public class PdocRule implements Serializable,Cloneable{
    /**
     * This field corresponds to the "id" attribute property of this element.
     */
    private String id_;
    /**
     * This field corresponds to the token property of this element.
     * @see relaxer.pdoc.PdocToken
     */
    private PdocToken token_;
    /**
     * Constructs a PdocRule object with default values.
     */
    public PdocRule() {
        // The id defaults to an empty string rather than null, so a default-built rule still
        // writes an id attribute; token stays null until set, and makeElement or makeTextElement
        // on such an object throws a NullPointerException when it reaches the token.
        id_ = "";
    }
    /**
     * Constructs a PdocRule object from PdocRule.
     * @param source a PdocRule object containing the settings to be copied into this PdocRule object.
     */
    public PdocRule(PdocRule source) {
        // The copy is deep for the token, which is cloned, so changes to the copy's token do not
        // reach the source; the source must already hold a token or the clone call fails.
        setup(source);
    }
    /**
     * Constructs a PdocRule object from RStack.
     * The RStack contains the match and remove settings to be copied into this PdocRule object.
     * @param stack a RStack object containing the settings to be copied into this PdocRule object.
     */
    public PdocRule(RStack stack) {
        // This consumes the top element of the stack, so the caller's stack is one element shorter
        // afterwards whether or not the element really is a rule.
        setup(stack);
    }
    /**
     * Constructs a PdocRule object from the Document element.
     * @param doc a Document object containing the settings to be copied into this PdocRule object.
     */
    public PdocRule(Document doc) {
        setup(doc.getDocumentElement());
    }
    /**
     * Constructs a PdocRule object from the Element.
     * @param elem a Element object containing the settings to be copied into this PdocRule object.
     */
    public PdocRule(Element elem) {
        setup(elem);
    }
    /**
     * Constructs a PdocRule object from a URL specified by a file.
     * @param file a input file.
     */    
    public PdocRule(File file)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file);
    }
    /**
     * Constructs a PdocRule object from a URL specified by a file(string).
     * @param file_name a url file specified by a string.
     */    
    public PdocRule(String file_name)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file_name);
    }
    /**
     * Constructs a PdocRule object from a url.
     * @param url a url.
     */
    public PdocRule(URL url)
        throws IOException,SAXException,ParserConfigurationException {
        setup(url);
    }
    /**
     * Constructs a PdocRule object from a input-stream.
     * @param is a input-stream.
     */
    public PdocRule(InputStream is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }
    /**
     * Constructs a PdocRule object from a InputSource.
     * @param is a InputSource.
     */
    public PdocRule(InputSource is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }

    /**
     * Constructs a PdocRule object from a reader.
     * @param reader a reader.
     */
    public PdocRule(Reader reader)
        throws IOException,SAXException,ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copy source into this.
     * @param source a PdocRule object containing the settings to be copied into this PdocRule object.
     */
    public void setup(PdocRule source) {
        setId(source.getId());
        // Cloning the token keeps two rules from sharing one mutable child; a source with a null
        // token throws here.
        setToken((PdocToken)source.getToken().clone());
    }
    /**
     * Copy settings from doc into this.
     * @param doc a Document object containing the settings to be copied into this PdocRule object.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    /**
     * Copy settings from elem into this.
     * @param elem a Element object containing the settings to be copied into this PdocRule object.
     */
    public void setup(Element elem) {
        init(elem);
    }
    /**
     * Copy settings from RStack into this.
     * @param stack a RStack object containing the settings to be copied into this PdocRule object.
     */
    public void setup(RStack stack) {
        // The element is popped without a match test; callers are expected to check with isMatch
        // first, because a non-rule element is still read as if it were one.
        init(stack.popElement());
    }
    private void init(Element elem) {
        // A fresh stack over the rule's own children is built so the token reader consumes child
        // elements in document order without touching the caller's stack.
        RStack stack = new RStack(elem);
        id_ = URelaxer.getAttributePropertyAsString(elem,"id");
        // The token is taken from the first child position of the local stack; PdocToken decides
        // what happens when that child is absent.
        setToken(new PdocToken(stack));
    }

    public Object clone() {
        PdocRule rtn = new PdocRule(this);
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
        Element elem = doc.createElement("rule");
        // The id is written only when it is non-null, so a rule whose id was set to null
        // round-trips without the attribute even though isMatch requires it.
        if(null!=id_) {
            URelaxer.setAttributePropertyByString(elem,"id",id_);
        }
        // The token element is appended as a child of the new rule element before the rule itself
        // is attached to the target node.
        token_.makeElement(elem);
        node.appendChild(elem);
    }

    /**
     * Copy settings from a file(URL).
     * @param file a input file.
     */    
    public void setup(File file)
        throws IOException,SAXException,ParserConfigurationException {
        // File.toURL does not escape characters such as spaces, so paths containing them may
        // produce a URL the parser cannot open.
        setup(file.toURL());
    }
    /**
     * Copy settings from a file(URL specified by a string).
     * @param file_name a url file specified by a string.
     */    
    public void setup(String file_name)
        throws IOException,SAXException,ParserConfigurationException {
        // The second argument, 0, is passed through to UJAXP unchanged for every input kind.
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
     * Return aa value of id attribute property.
     * @return a id attribute property.
     */
    public final String getId() { return id_; }
    /**
     * Set aa value for id attribute property.
     * @param aa_id a id attribute property.
     */
    public final void setId(String aa_id) {
        id_= aa_id;
    }
    /**
     * Return a PdocToken object for token element property.
     * @return a PdocToken object for token element property.
     * @see relaxer.pdoc.PdocToken
     */
    public final PdocToken getToken() { return token_; }
    /**
     * Set a PdocToken object(zz_token) as a token element property.
     * @see relaxer.pdoc.PdocToken
     */
    public final void setToken(PdocToken zz_token) {
        token_ = zz_token;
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
        buffer.append("<rule");
        if(null!=id_) {
            buffer.append(" id=\"");
            // getString is applied before escaping, and the double-quote form of escaping matches
            // the double quotes written around the value.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.append("\"");
        }
        buffer.append(">");
        // The token writes itself into the same buffer, so child markup lands between the open and
        // close tags in that order.
        token_.makeTextElement(buffer);
        buffer.append("</rule>");
    }
    /**
     * Output as text format.
     * @param out a Writer.
     */
    public void makeTextElement(Writer out)
        throws IOException {
        out.write("<rule");
        if(null!=id_) {
            out.write(" id=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            out.write("\"");
        }
        out.write(">");
        token_.makeTextElement(out);
        out.write("</rule>");
    }
    /**
     * Output as text format.
     * @param out a PrintWriter.
     */    
    public void makeTextElement(PrintWriter out) {
        out.print("<rule");
        if(null!=id_) {
            out.print(" id=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            out.print("\"");
        }
        out.print(">");
        token_.makeTextElement(out);
        out.print("</rule>");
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
    public String getIdAsString() {
        return URelaxer.getString(getId());
    }
    /**
     * Set value by string.
     * @param value value as string.
     */
    public void setIdByString(String value) {
        setId(value);
    }

    /**
     * Output as a quick format.
     * @return a text string
     */
    public String toString() {
        // Any exception while serialising, such as a null token, falls back to the default Object
        // form instead of propagating out of toString.
        try {
            return makeTextDocument();
        } catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * If an element of a element can be pareced by PdocRule, return true.
     * @param elem a element to parse.
     * @return if parseable, returns true. 
     */
    static public boolean isMatch(Element elem) {
        // A rule matches only when it has an id attribute, exactly one token child consumed by the
        // token matcher, and nothing left over afterwards.
        if (!URelaxer.isTargetElement(elem, "rule")) {
            return false;
        }
        RStack stack = new RStack(elem);
        int matched = 0;
        // The hungry check removes the id from the local stack so the final emptiness test does
        // not count it as leftover content.
        if(URelaxer.hasAttributeHungry(stack,"id")==false)
         return false;
        matched++;
        if(PdocToken.isMatchHungry(stack)==false)
         return false;
        matched++;
        // Any leftover child or attribute makes the element fail to match, so extra content is
        // rejected rather than ignored.
        if(stack.isEmptyElement()==false)
         return false;
        return true;
    }

    /**
     * If top element of source stack can be pareced 
     * by PdocRule, return true.
     * @param stack a stack to parse.
     * @return if parseable, returns true. 
     */
    static public boolean isMatch(RStack stack) {
        // Peek leaves the stack untouched; only isMatchHungry removes the element.
        Element elem = stack.peekElement();
        if(elem==null) return false;
        return isMatch(elem);
    }

    /**
     * If top element of source stack can be pareced by PdocRule, 
     * return ture and remove the top element of stack.
     * @param stack the top element of stack can be removed 
     * if pareceable.
     * @return if pareceable, returns true. 
     */
    static public boolean isMatchHungry(RStack stack) {
        Element elem = stack.peekElement();
        if(elem==null) return false;
        if(isMatch(elem)) {
            // The element is removed only after a full match succeeds, so a failed test leaves the
            // caller's stack as it was.
            stack.popElement();
            return true;
        }
        return false;
    }
}
