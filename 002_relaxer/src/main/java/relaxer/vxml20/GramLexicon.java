/*
 * Maps an empty SRGS "lexicon" element, with one optional uri attribute, to a Java object and
 * back. Files, URLs, streams and readers are parsed into a DOM Document by UJAXP. The root element
 * of that Document reaches init, which records its namespace declarations in the RNSContext and
 * reads the uri attribute. Output goes to DOM through makeElement and makeDocument, or to markup
 * text through the makeTextElement overloads; both read the same uri_ and namespace context. The
 * static isMatch methods let a caller test, and optionally consume, the next element of an RStack
 * before building an instance.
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
 * Instances are leaf nodes in a tree walked by IRVisitor: rGetRNodes always returns an empty
 * array, so the parent link is the only connection to the rest of the tree.
 */
public class GramLexicon
    implements
        Serializable , Cloneable , IRNSContainer , IRVisitable , IRNode , IGramGrammarChoice {
    /**
     * Each instance builds its own context when it is created, so copies made through the copy
     * constructor or clone start with a fresh context rather than sharing the source's. Namespace
     * declarations read in init and the mappings written in the text output both go through this
     * field.
     */
    private RNSContext rNSContext_ = new RNSContext(this , "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
    public GramLexicon() {
        // Starting from an empty string rather than null means a default-built lexicon still emits
        // uri="" in both DOM and text output, because those paths skip the attribute only when it
        // is null.
        uri_ = "";
    }
    public GramLexicon(GramLexicon rhs) {
        // Copies only the uri value; the namespace context and the parent link are not carried
        // over.
        setup(rhs);
    }
    public GramLexicon(RStack rStack) {
        setup(rStack);
    }
    public GramLexicon(Document document) {
        setup(document.getDocumentElement());
    }
    public GramLexicon(Element element) {
        setup(element);
    }
    public GramLexicon(File file) throws IOException , SAXException , ParserConfigurationException {
        setup(file);
    }
    public GramLexicon(String uri) throws IOException , SAXException , ParserConfigurationException {
        setup(uri);
    }
    public GramLexicon(URL url) throws IOException , SAXException , ParserConfigurationException {
        setup(url);
    }
    public GramLexicon(InputStream is) throws IOException , SAXException , ParserConfigurationException {
        setup(is);
    }
    public GramLexicon(InputSource is) throws IOException , SAXException , ParserConfigurationException {
        setup(is);
    }
    public GramLexicon(Reader reader) throws IOException , SAXException , ParserConfigurationException {
        setup(reader);
    }
    public void setup(GramLexicon rhs) {
        setUri(rhs.getUri());
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    public void setup(RStack rStack) {
        // Popping advances the stack past this element. Callers normally check isMatch(rStack)
        // first, because init reads attributes without checking the element's name.
        init(rStack.popElement());
    }
    public void setup(Element element) {
        init(element);
    }
    private void init(Element element) {
        RStack rStack = new RStack(element);
        // Declarations must be recorded here so that makeTextElement can later look up the prefix
        // and emit the matching mappings.
        rNSContext_.declareNamespace(element);
        {
            // This overwrites any earlier value, so calling setup again on another element
            // replaces the uri.
            uri_ = URelaxer.getAttributePropertyAsString(element , "uri");
        }
    }
    public Object clone() {
        // The clone gets a new namespace context, no parent and the same uri string reference.
        return new GramLexicon(this);
    }
    public void makeElement(Node parentNode) {
        Document document;
        // A Document has no owner document, so it must serve as the element factory itself; any
        // other node supplies its owner.
        if (parentNode instanceof Document) {
            document = (Document) parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        {
            Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS" , "lexicon");
            rNSContext_.setupNamespace(element);
            // A null uri omits the attribute entirely, while "" yields an empty attribute.
            if (uri_ != null) URelaxer.setAttributePropertyByString(element , "uri" , uri_);
            // The element is always appended with no children.
            parentNode.appendChild(element);
        }
    }
    public void setup(File file) throws IOException , SAXException , ParserConfigurationException {
        // Converting to a URL lets file input share the URL parsing path.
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
        // Because makeElement appends straight to the Document, the new element becomes its root.
        makeElement(document);
        return document;
    }
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }
    private String uri_;
    public final String getUri() {
        return uri_;
    }
    public final void setUri(String uri) {
        uri_ = uri;
    }
    public String makeTextDocument() {
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return new String(stringBuffer);
    }
    public void makeTextElement(StringBuffer stringBuffer) {
        // The prefix currently bound to the SRGS namespace qualifies both the start and end tags.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
        {
            // The start and end tags are written back to back, so the output is never
            // self-closing. For example, with uri "words.xml" the output is the qualified start
            // tag, the namespace mappings, uri="words.xml", ">" and then the matching end tag.
            stringBuffer.append("<");
            URelaxer.makeQName(prefix , "lexicon" , stringBuffer);
            rNSContext_.makeNSMappings(stringBuffer);
                    if (uri_ != null) {
            stringBuffer.append(" ");
            stringBuffer.append("uri");
            stringBuffer.append("=\"");
            // The value goes through escapeAttrQuot before it is placed between the double quotes.
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUri())));
            stringBuffer.append("\"");
}
            stringBuffer.append(">");
            stringBuffer.append("</");
            URelaxer.makeQName(prefix , "lexicon" , stringBuffer);
            stringBuffer.append(">");
        }
    }
    public void makeTextElement(Writer writer) throws IOException {
        // Produces the same text as the StringBuffer form, written straight to the Writer; an
        // IOException from the writer propagates to the caller.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
        {
            writer.write("<");
            URelaxer.makeQName(prefix , "lexicon" , writer);
            rNSContext_.makeNSMappings(writer);
                    if (uri_ != null) {
            writer.write(" ");
            writer.write("uri");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUri())));
            writer.write("\"");
}
            writer.write(">");
            writer.write("</");
            URelaxer.makeQName(prefix , "lexicon" , writer);
            writer.write(">");
        }
    }
    public void makeTextElement(PrintWriter writer) {
        // PrintWriter.print does not throw IOException, so write errors are not reported to the
        // caller here.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
        {
            writer.print("<");
            URelaxer.makeQName(prefix , "lexicon" , writer);
            rNSContext_.makeNSMappings(writer);
                    if (uri_ != null) {
            writer.print(" ");
            writer.print("uri");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUri())));
            writer.print("\"");
}
            writer.print(">");
            writer.print("</");
            URelaxer.makeQName(prefix , "lexicon" , writer);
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
    public String getUriAsString() {
        return URelaxer.getString(getUri());
    }
    public void setUriByString(String uri) {
        setUri(uri);
    }
    public String toString() {
        try {
            // If text generation throws any exception, Object's default string is returned
            // instead.
            return makeTextDocument();
        } catch (Exception any) {
            return super.toString();
        }
    }
    public boolean enter(IRVisitor rVisitor) {
        // Returns the visitor's own decision from enter.
        return rVisitor.enter(this);
    }
    public void leave(IRVisitor rVisitor) {
        rVisitor.leave(this);
    }
    private IRNode parentRNode_;
    /**
     * Null until rSetParentRNode is called; no constructor or setup method sets it.
     */
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    public IRNode[] rGetRNodes() {
        List<IRNode> list = new ArrayList<IRNode>();
        return list.toArray(new IRNode[list.size()]);
    }
    public static boolean isMatch(Element element) {
        // A match needs the SRGS namespace, the local name "lexicon" and an RStack over the
        // element that reports it empty; a lexicon element with content returns false.
        if (URelaxer2.isTargetElement(element , "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS" , "lexicon")) {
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
        // peekElement does not consume the element; only isMatchHungry pops it.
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
                // After a match the element is removed, so a later setup(rStack) on the same stack
                // would read the following element, not this one.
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
