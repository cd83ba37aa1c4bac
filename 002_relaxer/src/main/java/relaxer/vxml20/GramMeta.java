/*
 * Maps an empty SRGS "meta" element, with the optional attributes name, content and http-equiv, to
 * a Java object and back. Any of the setup overloads parses or accepts a DOM element and hands it
 * to init, which records namespace declarations in the RNSContext and copies the three attributes
 * into fields. makeElement and makeDocument rebuild a DOM element from those fields. The
 * makeTextElement overloads write the same element as markup to a StringBuffer, Writer or
 * PrintWriter. The static isMatch and isMatchHungry methods test the top of an RStack so a caller
 * can pick this class before constructing it.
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
 * A leaf node for IRVisitor traversal: it has no child nodes, only an optional parent link.
 */
public class GramMeta
    implements
        Serializable , Cloneable , IRNSContainer , IRVisitable , IRNode , IGramGrammarChoice {
    /**
     * Each instance starts with its own context, so the copy constructor and clone never share
     * namespace state with the source. init fills this context, and the text output reads it for
     * the prefix and the mappings.
     */
    private RNSContext rNSContext_ = new RNSContext(this , "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    public GramMeta() {
        // Only content starts as ""; name and httpEquiv stay null. A default-built meta therefore
        // serializes with content="" and no other attributes.
        content_ = "";
    }
    public GramMeta(GramMeta rhs) {
        // Copies the three attribute values only; the namespace context and the parent link are
        // not copied.
        setup(rhs);
    }
    public GramMeta(RStack rStack) {
        setup(rStack);
    }
    public GramMeta(Document document) {
        setup(document.getDocumentElement());
    }
    public GramMeta(Element element) {
        setup(element);
    }
    public GramMeta(File file) throws IOException , SAXException , ParserConfigurationException {
        setup(file);
    }
    public GramMeta(String uri) throws IOException , SAXException , ParserConfigurationException {
        setup(uri);
    }
    public GramMeta(URL url) throws IOException , SAXException , ParserConfigurationException {
        setup(url);
    }
    public GramMeta(InputStream is) throws IOException , SAXException , ParserConfigurationException {
        setup(is);
    }
    public GramMeta(InputSource is) throws IOException , SAXException , ParserConfigurationException {
        setup(is);
    }
    public GramMeta(Reader reader) throws IOException , SAXException , ParserConfigurationException {
        setup(reader);
    }
    public void setup(GramMeta rhs) {
        setName(rhs.getName());
        setContent(rhs.getContent());
        setHttpEquiv(rhs.getHttpEquiv());
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    public void setup(RStack rStack) {
        // Popping moves the stack past this element. init does not verify the element's name, so
        // callers usually test isMatch(rStack) first.
        init(rStack.popElement());
    }
    public void setup(Element element) {
        init(element);
    }
    private void init(Element element) {
        RStack rStack = new RStack(element);
        // Declarations are captured before the attributes so that later serialization can resolve
        // the SRGS prefix.
        rNSContext_.declareNamespace(element);
        {
            // All three fields are overwritten on every setup, so reusing an instance on another
            // element leaves no values from the previous one.
            name_ = URelaxer.getAttributePropertyAsString(element , "name");
            content_ = URelaxer.getAttributePropertyAsString(element , "content");
            httpEquiv_ = URelaxer.getAttributePropertyAsString(element , "http-equiv");
        }
    }
    public Object clone() {
        // The clone has a fresh namespace context, no parent, and the same string references for
        // its attributes.
        return new GramMeta(this);
    }
    public void makeElement(Node parentNode) {
        Document document;
        // A Document cannot supply an owner document, so it acts as the factory itself; any other
        // parent node gives its owner.
        if (parentNode instanceof Document) {
            document = (Document) parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        {
            Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS" , "meta");
            rNSContext_.setupNamespace(element);
            // Each attribute is written only when its field is non-null, so null and "" differ:
            // null omits the attribute, while "" produces an empty one.
            if (name_ != null) URelaxer.setAttributePropertyByString(element , "name" , name_);
            if (content_ != null) URelaxer.setAttributePropertyByString(element , "content" , content_);
            if (httpEquiv_ != null) URelaxer.setAttributePropertyByString(element , "http-equiv" , httpEquiv_);
            // The element is appended with no children.
            parentNode.appendChild(element);
        }
    }
    public void setup(File file) throws IOException , SAXException , ParserConfigurationException {
        // Going through a URL sends file input down the same parsing path as URL input.
        setup(file.toURL());
    }
    public void setup(String uri) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(uri , 2));
    }
    public void setup(URL url) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(url , 2));
    }
    public void setup(InputStream is) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(is , 2));
    }
    public void setup(InputSource is) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(is , 2));
    }
    public void setup(Reader reader) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(reader , 2));
    }
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        // makeElement appends directly to the new Document, making the meta element its root.
        makeElement(document);
        return document;
    }
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }
    private String name_;
    public final String getName() {
        return name_;
    }
    public final void setName(String name) {
        name_ = name;
    }
    private String content_;
    public final String getContent() {
        return content_;
    }
    public final void setContent(String content) {
        content_ = content;
    }
    private String httpEquiv_;
    public final String getHttpEquiv() {
        return httpEquiv_;
    }
    public final void setHttpEquiv(String httpEquiv) {
        httpEquiv_ = httpEquiv;
    }
    public String makeTextDocument() {
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return new String(stringBuffer);
    }
    public void makeTextElement(StringBuffer stringBuffer) {
        // The prefix for the SRGS namespace is used for both tags.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
        {
            // Attributes always come out in the order name, content, http-equiv, whatever their
            // order in the source. For example, with name "author", content "x" and httpEquiv
            // null, the start tag holds the namespace mappings, then name="author" content="x",
            // and is closed by ">" followed at once by the end tag.
            stringBuffer.append("<");
            URelaxer.makeQName(prefix , "meta" , stringBuffer);
            rNSContext_.makeNSMappings(stringBuffer);
                    if (name_ != null) {
            stringBuffer.append(" ");
            stringBuffer.append("name");
            stringBuffer.append("=\"");
            // Each value goes through escapeAttrQuot before it is placed between double quotes.
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            stringBuffer.append("\"");
}
                    if (content_ != null) {
            stringBuffer.append(" ");
            stringBuffer.append("content");
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getContent())));
            stringBuffer.append("\"");
}
                    if (httpEquiv_ != null) {
            stringBuffer.append(" ");
            stringBuffer.append("http-equiv");
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHttpEquiv())));
            stringBuffer.append("\"");
}
            // The end tag follows the start tag immediately, so the element is never written in
            // self-closing form.
            stringBuffer.append(">");
            stringBuffer.append("</");
            URelaxer.makeQName(prefix , "meta" , stringBuffer);
            stringBuffer.append(">");
        }
    }
    public void makeTextElement(Writer writer) throws IOException {
        // Produces the same text as the StringBuffer form, streamed to the Writer; an IOException
        // from any write propagates.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
        {
            writer.write("<");
            URelaxer.makeQName(prefix , "meta" , writer);
            rNSContext_.makeNSMappings(writer);
                    if (name_ != null) {
            writer.write(" ");
            writer.write("name");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
}
                    if (content_ != null) {
            writer.write(" ");
            writer.write("content");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getContent())));
            writer.write("\"");
}
                    if (httpEquiv_ != null) {
            writer.write(" ");
            writer.write("http-equiv");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHttpEquiv())));
            writer.write("\"");
}
            writer.write(">");
            writer.write("</");
            URelaxer.makeQName(prefix , "meta" , writer);
            writer.write(">");
        }
    }
    public void makeTextElement(PrintWriter writer) {
        // PrintWriter.print does not throw IOException, so failures here do not reach the caller.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
        {
            writer.print("<");
            URelaxer.makeQName(prefix , "meta" , writer);
            rNSContext_.makeNSMappings(writer);
                    if (name_ != null) {
            writer.print(" ");
            writer.print("name");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
}
                    if (content_ != null) {
            writer.print(" ");
            writer.print("content");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getContent())));
            writer.print("\"");
}
                    if (httpEquiv_ != null) {
            writer.print(" ");
            writer.print("http-equiv");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHttpEquiv())));
            writer.print("\"");
}
            writer.print(">");
            writer.print("</");
            URelaxer.makeQName(prefix , "meta" , writer);
            writer.print(">");
        }
    }
    public void makeTextAttribute(StringBuffer stringBuffer) {
        {
        }
    }
    public void makeTextAttribute(Writer writer) throws IOException {
        {
        }
    }
    public void makeTextAttribute(PrintWriter writer) {
        {
        }
    }
    public String getNameAsString() {
        // Passes the raw field through URelaxer.getString, the same conversion the text output
        // applies before escaping.
        return URelaxer.getString(getName());
    }
    public String getContentAsString() {
        return URelaxer.getString(getContent());
    }
    public String getHttpEquivAsString() {
        return URelaxer.getString(getHttpEquiv());
    }
    public void setNameByString(String name) {
        setName(name);
    }
    public void setContentByString(String content) {
        setContent(content);
    }
    public void setHttpEquivByString(String httpEquiv) {
        setHttpEquiv(httpEquiv);
    }
    public String toString() {
        try {
            // If serialization throws any exception, Object's default string is returned instead.
            return makeTextDocument();
        } catch (Exception any) {
            return super.toString();
        }
    }
    public boolean enter(IRVisitor rVisitor) {
        // The visitor's result is returned unchanged.
        return rVisitor.enter(this);
    }
    public void leave(IRVisitor rVisitor) {
        rVisitor.leave(this);
    }
    private IRNode parentRNode_;
    /**
     * Null until rSetParentRNode is called; neither the constructors nor setup set it.
     */
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    public IRNode[] rGetRNodes() {
        // There are never any children, so this always returns a zero-length array.
        List<IRNode> list = new ArrayList<IRNode>();
        return list.toArray(new IRNode[list.size()]);
    }
    public static boolean isMatch(Element element) {
        // A match needs the SRGS namespace, the local name "meta" and an RStack that reports the
        // element empty; a meta element with content is rejected.
        if (URelaxer2.isTargetElement(element , "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS" , "meta")) {
            RStack rStack = new RStack(element);
            if (rStack.isEmptyElement()) {
            } else {
                return false;
            }
            return true;
        }
        return false;
    }
    public static boolean isMatch(RStack rStack) {
        // Only looks at the top element; the stack is left unchanged.
        Element element = rStack.peekElement();
        if (element != null) {
            return isMatch(element);
        } else {
            return false;
        }
    }
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element != null) {
            if (isMatch(element)) {
                // The matched element is consumed here, so the caller must not expect
                // setup(rStack) on the same stack to read it again.
                rStack.popElement();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
