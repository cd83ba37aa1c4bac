/*
 * Binds one say-as element in a fixed VXML namespace to an object that holds its text content and
 * its optional type and sub attributes. Input comes from a DOM Element or Document, from an
 * RStack, or from a file, URL, stream or reader that UJAXP parses into a Document. Every source
 * except a copy then goes through init, which reads the three values. Output runs the other way:
 * makeElement appends an equivalent DOM element to a node, and the makeTextElement overloads write
 * the same element as escaped markup. Static isMatch checks let a caller test an element before
 * building an object, and the object acts as a childless node for visitors.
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

public class VxmlSayAs
    implements 
        Serializable,
        Cloneable,
        IRNSContainer,
        IRVisitable,
        IRNode,
        IVxmlEmphasisMixed,
        IVxmlEmphasisMixedChoice,
        IVxmlLANGMixed,
        IVxmlLANGMixedChoice,
        IVxmlParagraphMixed,
        IVxmlParagraphMixedChoice,
        IVxmlSentenceMixed,
        IVxmlSentenceMixedChoice,
        IVxmlPARTOFSPMixed,
        IVxmlPARTOFSPMixedChoice,
        IVxmlPMixed,
        IVxmlPMixedChoice,
        IVxmlSMixed,
        IVxmlSMixedChoice,
        IVxmlPRONMixed,
        IVxmlPRONMixedChoice,
        IVxmlRATEMixed,
        IVxmlRATEMixedChoice,
        IVxmlVOLUMEMixed,
        IVxmlVOLUMEMixedChoice,
        IVxmlEnumerateMixed,
        IVxmlEnumerateMixedChoice,
        IVxmlEMPHMixed,
        IVxmlEMPHMixedChoice,
        IVxmlSPELLMixed,
        IVxmlSPELLMixedChoice,
        IVxmlSPEECHMixed,
        IVxmlSPEECHMixedChoice,
        IVxmlPITCHMixed,
        IVxmlPITCHMixedChoice,
        IVxmlJVOICEMixed,
        IVxmlJVOICEMixedChoice,
        IVxmlCONTEXTMixed,
        IVxmlCONTEXTMixedChoice,
        IVxmlEmotionMixed,
        IVxmlEmotionMixedChoice,
        IVxmlVoiceMixed,
        IVxmlVoiceMixedChoice,
        IVxmlProsodyMixed,
        IVxmlProsodyMixedChoice,
        IVxmlAudioMixed,
        IVxmlAudioMixedChoice,
        IVxmlChoiceMixed,
        IVxmlChoiceMixedChoice,
        IVxmlPromptMixed,
        IVxmlPromptMixedChoice
{
    /**
     * Namespace context shared by reading and writing: init feeds it the source element's
     * declarations, and the text writers take their prefix and xmlns mappings from it. It is
     * created in an instance initializer, which runs before every constructor body, so setup can
     * use it at once.
     */
    private RNSContext rNSContext_;
    {
        rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    }
    private String content_;
    private String type_;
    private String sub_;
    private IRNode parentRNode_;
    
    /**
     * Only type gets a default; content and sub stay null. A fresh object therefore serializes
     * with type="" but no sub attribute, because only null attributes are left out.
     */
    public VxmlSayAs()
    {
        type_ = "";
    }
    
    /**
     * Copies only the three strings through setup; the copy keeps the fresh namespace context from
     * the initializer, not the source's context.
     */
    public VxmlSayAs(VxmlSayAs that)
    {
        setup(that);
    }
    
    /**
     * Takes the element off the stack with popElement, so the caller's stack moves past it.
     */
    public VxmlSayAs(RStack rstack)
    {
        setup(rstack);
    }
    
    public VxmlSayAs(Document document)
    {
        setup(document.getDocumentElement());
    }
    
    public VxmlSayAs(Element element)
    {
        setup(element);
    }
    
    public VxmlSayAs(File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }
    
    public VxmlSayAs(String systemId)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(systemId);
    }
    
    public VxmlSayAs(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }
    
    public VxmlSayAs(InputStream istream)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(istream);
    }
    
    public VxmlSayAs(InputSource isource)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(isource);
    }
    
    public VxmlSayAs(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(reader);
    }
    
    /**
     * Uses the public setters, so the same three values are read and written that init fills from
     * XML.
     */
    public void setup(VxmlSayAs that)
    {
        setContent(that.getContent());
        setType(that.getType());
        setSub(that.getSub());
    }
    
    public void setup(Document document)
    {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element)
    {
        init(element);
    }
    
    public void setup(RStack rstack)
    {
        Element element = rstack.popElement();
        init(element);
    }
    
    /**
     * Shared end point of every setup path that starts from XML. The element's namespace
     * declarations go to the context first; then the text content and the type and sub attributes
     * are read through URelaxer.
     */
    private void init(Element element)
    {
        RStack rstack = new RStack(element);
        rNSContext_.declareNamespace(element);
        content_ = URelaxer.getElementPropertyAsString(element);
        type_ = URelaxer.getAttributePropertyAsString(element, "type");
        sub_ = URelaxer.getAttributePropertyAsString(element, "sub");
    }
    
    /**
     * Builds the clone with the copy constructor, so the result has the same three strings and its
     * own namespace context.
     */
    public Object clone()
    {
        return new VxmlSayAs(this);
    }
    
    /**
     * Uses a Document as its own element factory; any other node supplies its owner document. The
     * new element is appended after the node's existing children. An attribute is skipped when
     * null, and an empty string is still written.
     */
    public void makeElement(Node node)
    {
        Document document;
        if(node instanceof Document){
            document = (Document)node;
        }else{
            document = node.getOwnerDocument();
        }
        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "say-as");
        rNSContext_.setupNamespace(element);
        URelaxer.setElementPropertyByString(element, content_);
        if(type_ != null){
            URelaxer.setAttributePropertyByString(element, "type", type_);
        }
        if(sub_ != null){
            URelaxer.setAttributePropertyByString(element, "sub", sub_);
        }
        node.appendChild(element);
    }
    
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        // Converts the file to a URL, so files are parsed by the same path as URLs.
        URL url = file.toURL();
        setup(url);
    }
    
    public void setup(String systemId)
        throws IOException, SAXException, ParserConfigurationException
    {
        // Each parsing overload builds a whole Document and then reads its document element, so
        // the say-as element must be the root.
        Document document = UJAXP.getDocument(systemId, 2);
        setup(document);
    }
    
    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }
    
    public void setup(InputStream istream)
        throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(istream, 2);
        setup(document);
    }
    
    public void setup(InputSource isource)
        throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(isource, 2);
        setup(document);
    }
    
    public void setup(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }
    
    /**
     * Produces a new document whose root is this element.
     */
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }
    
    /**
     * Swapping the context changes the prefix and xmlns mappings in any later text output.
     */
    public final void rSetRNSContext(RNSContext rNSContext)
    {
        rNSContext_ = rNSContext;
    }
    
    public final String getContent()
    {
        return content_;
    }
    
    public final void setContent(String content)
    {
        content_ = content;
    }
    
    public final String getType()
    {
        return type_;
    }
    
    public final void setType(String type)
    {
        type_ = type;
    }
    
    public final String getSub()
    {
        return sub_;
    }
    
    public final void setSub(String sub)
    {
        sub_ = sub;
    }
    
    /**
     * Returns just the element markup, built in a buffer by makeTextElement.
     */
    public String makeTextDocument()
    {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }
    
    public void makeTextElement(StringBuffer buf)
    {
        // The prefix comes from the context for the VXML namespace URI. makeQName joins it to the
        // local name for both the start tag and the end tag, so the two always match.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        // <say-as
        buf.append("<");
        URelaxer.makeQName(prefix, "say-as", buf);
        // xmlns:hoge="hoge"
        rNSContext_.makeNSMappings(buf);
        // type="9"
        if(type_ != null){
            buf.append(" ");
            buf.append("type");
            buf.append("=\"");
            // Values are turned into strings with getString and escaped for a double-quoted
            // attribute before they are written.
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buf.append("\"");
        }
        // sub="9"
        if(sub_ != null){
            buf.append(" ");
            buf.append("sub");
            buf.append("=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSub())));
            buf.append("\"");
        }
        // >
        buf.append(">");
        // Hello
        buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        // </say-as
        buf.append("</");
        URelaxer.makeQName(prefix, "say-as", buf);
        // >
        buf.append(">");
    }
    
    /**
     * Writes the same markup as the StringBuffer version. A failing write throws IOException at
     * once, which can leave part of the element already written.
     */
    public void makeTextElement(Writer writer)
        throws IOException
    {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        // <say-as
        writer.write("<");
        URelaxer.makeQName(prefix, "say-as", writer);
        // xmlns:hoge="hoge"
        rNSContext_.makeNSMappings(writer);
        // type="9"
        if(type_ != null){
            writer.write(" ");
            writer.write("type");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.write("\"");
        }
        // sub="9"
        if(sub_ != null){
            writer.write(" ");
            writer.write("sub");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSub())));
            writer.write("\"");
        }
        // >
        writer.write(">");
        // Hello
        writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        // </say-as
        writer.write("</");
        URelaxer.makeQName(prefix, "say-as", writer);
        // >
        writer.write(">");
    }
    
    /**
     * PrintWriter methods do not throw IOException, so write errors here can only be seen through
     * the writer's checkError.
     */
    public void makeTextElement(PrintWriter writer)
    {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        // <say-as
        writer.print("<");
        URelaxer.makeQName(prefix, "say-as", writer);
        // xmlns:hoge="hoge"
        rNSContext_.makeNSMappings(writer);
        // type="9"
        if(type_ != null){
            writer.print(" ");
            writer.print("type");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.print("\"");
        }
        // sub="9"
        if(sub_ != null){
            writer.print(" ");
            writer.print("sub");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSub())));
            writer.print("\"");
        }
        // >
        writer.print(">");
        // Hello
        writer.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        // </say-as
        writer.print("</");
        URelaxer.makeQName(prefix, "say-as", writer);
        // >
        writer.print(">");
    }
    
    /**
     * Empty: this type writes no standalone attribute text, so all three overloads add nothing.
     */
    public void makeTextAttribute(StringBuffer buf)
    {
    }
    
    public void makeTextAttribute(Writer writer)
        throws IOException
    {
    }
    
    public void makeTextAttribute(PrintWriter writer)
    {
    }
    
    /**
     * These three getters pass the stored value through getString, the same step the text writers
     * use.
     */
    public String getContentAsString()
    {
        return URelaxer.getString(getContent());
    }
    
    public String getTypeAsString()
    {
        return URelaxer.getString(getType());
    }
    
    public String getSubAsString()
    {
        return URelaxer.getString(getSub());
    }
    
    /**
     * These setters store the given string as is; no parsing or checking is done.
     */
    public void setContentByString(String content)
    {
        setContent(content);
    }
    
    public void setTypeByString(String type)
    {
        setType(type);
    }
    
    public void setSubByString(String sub)
    {
        setSub(sub);
    }
    
    /**
     * Falls back to Object.toString if building the markup throws any exception.
     */
    public String toString()
    {
        try {
            return makeTextDocument();
        }
        catch(Exception exception){
            return super.toString();
        }
    }
    
    /**
     * Returns the visitor's answer; the visitor decides whether the walk goes into this node.
     */
    public boolean enter(IRVisitor rvisitor)
    {
        return rvisitor.enter(this);
    }
    
    public void leave(IRVisitor rvisitor)
    {
        rvisitor.leave(this);
    }
    
    public final IRNode rGetParentRNode()
    {
        return parentRNode_;
    }
    
    public final void rSetParentRNode(IRNode parentRNode)
    {
        parentRNode_ = parentRNode;
    }
    
    /**
     * The list is never filled, so a zero-length array is returned, never null: the text content
     * is not a child node.
     */
    public IRNode[] rGetRNodes()
    {
        List rNodeList = new ArrayList();
        return (IRNode[])rNodeList.toArray(new IRNode[rNodeList.size()]);
    }
    
    /**
     * Two checks must both pass: the element must be say-as in the VXML namespace, and an RStack
     * over it must report isEmptyElement.
     */
    public static boolean isMatch(Element element)
    {
        if(! URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "say-as")){
            return false;
        }
        RStack rstack = new RStack(element);
        if(! rstack.isEmptyElement()){
            return false;
        }
        return true;
    }
    
    public static boolean isMatch(RStack rstack)
    {
        // Only looks at the top element and does not consume it; an empty stack returns false.
        Element element = rstack.peekElement();
        if(element == null){
            return false;
        }
        return isMatch(element);
    }
    
    /**
     * Same test as isMatch(RStack), but a match pops the element, so the caller's stack moves past
     * it. With no match the stack is left unchanged.
     */
    public static boolean isMatchHungry(RStack rstack)
    {
        Element element = rstack.peekElement();
        if(element == null){
            return false;
        }
        if(isMatch(element)){
            rstack.popElement(); // for hungry
            return true;
        }
        return false;
    }
}
