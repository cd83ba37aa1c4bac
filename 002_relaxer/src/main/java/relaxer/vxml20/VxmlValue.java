/*
 * Binds the empty value element of the VXML namespace to a Java object holding one expr string,
 * and converts in both directions. A file, URI, URL, stream, InputSource or Reader is parsed by
 * UJAXP into a DOM Document. That document flows through setup(Document) and setup(Element) to
 * init, which hands the element to rNSContext_ and reads expr. Output is written either as a DOM
 * element through makeElement or as markup text through the makeTextElement overloads, and both
 * read prefix information from the same rNSContext_. Static isMatch and isMatchHungry let a parent
 * parser test, and optionally consume, the next element on an RStack before it builds an instance.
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
 * VxmlValue_ = element VXML::value
 *   {
 *     attribute expr
 *   }
 *   empty
 */
public class VxmlValue implements Serializable, Cloneable
,IRNSContainer, IRVisitable, IRNode
, IVxmlEnumerateMixed   
, IVxmlEnumerateMixedChoice   
, IVxmlEMPHMixed   
, IVxmlEMPHMixedChoice   
, IVxmlSPELLMixed   
, IVxmlSPELLMixedChoice   
, IVxmlSPEECHMixed   
, IVxmlSPEECHMixedChoice   
, IVxmlVOLUMEMixed   
, IVxmlVOLUMEMixedChoice   
, IVxmlRATEMixed   
, IVxmlRATEMixedChoice   
, IVxmlPRONMixed   
, IVxmlPRONMixedChoice   
, IVxmlSMixed   
, IVxmlSMixedChoice   
, IVxmlPMixed   
, IVxmlPMixedChoice   
, IVxmlPARTOFSPMixed   
, IVxmlPARTOFSPMixedChoice   
, IVxmlSentenceMixed   
, IVxmlSentenceMixedChoice   
, IVxmlParagraphMixed   
, IVxmlParagraphMixedChoice   
, IVxmlLANGMixed   
, IVxmlLANGMixedChoice   
, IVxmlEmphasisMixed   
, IVxmlEmphasisMixedChoice   
, IVxmlPITCHMixed   
, IVxmlPITCHMixedChoice   
, IVxmlJVOICEMixed   
, IVxmlJVOICEMixedChoice   
, IVxmlCONTEXTMixed   
, IVxmlCONTEXTMixedChoice   
, IVxmlEmotionMixed   
, IVxmlEmotionMixedChoice   
, IVxmlVoiceMixed   
, IVxmlVoiceMixedChoice   
, IVxmlProsodyMixed   
, IVxmlProsodyMixedChoice   
, IVxmlAudioMixed   
, IVxmlAudioMixedChoice   
, IVxmlChoiceMixed   
, IVxmlChoiceMixedChoice   
, IVxmlPromptMixed   
, IVxmlPromptMixedChoice   
, IVxmlLogMixed   
, IVxmlLogMixedChoice   
, IVxmlNativeMixed   
, IVxmlNativeMixedChoice   
, IVxmlIfMixed   
, IVxmlIfMixedChoice   
, IVxmlCatchMixed   
, IVxmlCatchMixedChoice   
, IVxmlHelpMixed   
, IVxmlHelpMixedChoice   
, IVxmlNoinputMixed   
, IVxmlNoinputMixedChoice   
, IVxmlNomatchMixed   
, IVxmlNomatchMixedChoice   
, IVxmlErrorMixed   
, IVxmlErrorMixedChoice   
, IVxmlMenuMixed   
, IVxmlMenuMixedChoice   
, IVxmlFilledMixed   
, IVxmlFilledMixedChoice   
, IVxmlObjectMixed   
, IVxmlObjectMixedChoice   
, IVxmlSubdialogMixed   
, IVxmlSubdialogMixedChoice   
, IVxmlRecordMixed   
, IVxmlRecordMixedChoice   
, IVxmlTransferMixed   
, IVxmlTransferMixedChoice   
, IVxmlFieldMixed   
, IVxmlFieldMixedChoice   
, IVxmlInitialMixed   
, IVxmlInitialMixedChoice   
, IVxmlBlockMixed   
, IVxmlBlockMixedChoice   
{
    // Namespace context for this object's element namespace. init feeds it the parsed element, and
    // makeElement and every makeTextElement read from it, so replacing it through rSetRNSContext
    // changes the prefix and mappings written.
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    // Value of the expr attribute. When it is null, makeElement and makeTextElement leave the
    // attribute out entirely; an empty string is still written.
    private String expr_;

    // Parent in the object tree. Nothing in this class sets it, so it stays null until a container
    // calls rSetParentRNode.
    private IRNode parentRNode_;

    // Starts expr as an empty string rather than null, so a fresh instance serializes with an expr
    // attribute present.
    public VxmlValue()
    {
        this.expr_ = "";
    }

    // Copies only expr. The new object keeps its own fresh namespace context and has no parent.
    public VxmlValue(VxmlValue object)
    {
        this.setup(object);
    }

    // Pops the top element of the stack and reads it without checking its name, so callers test
    // with isMatch(RStack) first when the stack may hold some other element.
    public VxmlValue(RStack rStack)
    {
        this.setup(rStack);
    }

    public VxmlValue(Document document)
    {
        this.setup(document.getDocumentElement());
    }

    public VxmlValue(Element element)
    {
        this.setup(element);
    }

    public VxmlValue(File file)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(file);
    }

    public VxmlValue(String uri)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(uri);
    }

    public VxmlValue(URL url)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(url);
    }

    public VxmlValue(InputStream stream)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(stream);
    }

    public VxmlValue(InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(inputSource);
    }

    public VxmlValue(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(reader);
    }

    public void setup(VxmlValue object)
    {
        this.setExpr(object.getExpr());
    }

    public void setup(Document document)
    {
        this.setup(document.getDocumentElement());
    }

    public void setup(Element element)
    {
        this.init(element);
    }

    // Consumes the top element. Unlike isMatchHungry, it does not check that the element is a
    // value element.
    public void setup(RStack rStack)
    {
        this.init(rStack.popElement());
    }

    // Accepts any element whatever its name; isMatch is the only name check. The element goes to
    // rNSContext_ before expr is read, so later serialization sees this element's namespace
    // information.
    private void init(Element element)
    {
        new RStack(element);

        this.rNSContext_.declareNamespace(element);

        // attribute expr
        this.expr_ = URelaxer.getAttributePropertyAsString(element, "expr");
    }

    // Built through the copy constructor, so the clone shares the expr string but not the
    // namespace context or the parent.
    public Object clone()
    {
        return new VxmlValue(this);
    }

    // Creates the element from the node's owner document, or from the node itself when it is a
    // Document, then appends it as the node's last child. The DOM rejects a second root element,
    // so a Document that already has one cannot take this call; makeDocument avoids this by
    // starting from a new document.
    public void makeElement(Node node)
    {
        Document document;
        if (node instanceof Document)
            document = (Document)node;
        else
            document = node.getOwnerDocument();

        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "value");
        // The context is applied before the attribute is added, so the element carries its
        // namespace setup first.
        this.rNSContext_.setupNamespace(element);

        // attribute expr
        if (this.expr_ != null)
            URelaxer.setAttributePropertyByString(element, "expr", this.expr_);

        node.appendChild(element);
    }

    public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException
    {
        // Turns the file into a URL and continues through the URL path.
        this.setup(file.toURL());
    }

    public void setup(String uri)
    throws IOException, SAXException, ParserConfigurationException
    {
        // Every parsing overload builds a whole Document first, and setup(Document) then reads its
        // root element. Parser and I/O failures propagate as the declared exceptions.
        Document document = UJAXP.getDocument(uri, 2);
        this.setup(document);
    }

    public void setup(URL url)
    throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(url, 2);
        this.setup(document);
    }

    public void setup(InputStream stream)
    throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(stream, 2);
        this.setup(document);
    }

    public void setup(InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(inputSource, 2);
        this.setup(document);
    }

    public void setup(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
    {
        Document document = UJAXP.getDocument(reader, 2);
        this.setup(document);
    }

    public Document makeDocument()
    throws ParserConfigurationException
    {
        // Starts from an empty document, so the element appended by makeElement becomes its root
        // and the only element in it.
        Document document = UJAXP.makeDocument();
        this.makeElement(document);

        return document;
    }

    final public RNSContext rGetRNSContext()
    {
        return this.rNSContext_;
    }

    final public void rSetRNSContext(RNSContext rNSContext)
    {
        this.rNSContext_ = rNSContext;
    }

    // attribute expr
    final public String getExpr()
    {
        return this.expr_;
    }

    final public void setExpr(String expr)
    {
        this.expr_ = expr;
    }

    // Returns markup for this element alone, with no XML declaration, built through the
    // StringBuffer overload.
    public String makeTextDocument()
    {
        StringBuffer rTextDocument = new StringBuffer();
        this.makeTextElement(rTextDocument);

        return new String(rTextDocument);
    }

    // The three makeTextElement overloads must stay in step. Each writes an open tag, then the
    // namespace mappings, then expr if it is non-null, then an immediate close tag, because the
    // element is declared empty. For example, with expr "a\"b" and no prefix the output is <value
    // expr="a&quot;b"></value>, provided escapeAttrQuot escapes the quote.
    public void makeTextElement(StringBuffer rTextDocument)
    {
        String namespaceURI = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = this.rNSContext_.getPrefixByUri(namespaceURI);

        rTextDocument.append("<");
        URelaxer.makeQName(prefix, "value", rTextDocument);
        this.rNSContext_.makeNSMappings(rTextDocument);

        // attribute expr
        if (this.expr_ != null)
        {
            rTextDocument.append(" ");
            rTextDocument.append("expr");
            rTextDocument.append("=\"");
            rTextDocument.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getExpr())));
            rTextDocument.append("\"");
        }

        rTextDocument.append(">");

        rTextDocument.append("</");
        URelaxer.makeQName(prefix, "value", rTextDocument);
        rTextDocument.append(">");
    }

    public void makeTextElement(Writer writer)
    throws IOException
    {
        String namespaceURI = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = this.rNSContext_.getPrefixByUri(namespaceURI);

        writer.write("<");
        URelaxer.makeQName(prefix, "value", writer);
        this.rNSContext_.makeNSMappings(writer);

        // attribute expr
        if (this.expr_ != null)
        {
            writer.write(" ");
            writer.write("expr");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getExpr())));
            writer.write("\"");
        }

        writer.write(">");

        writer.write("</");
        URelaxer.makeQName(prefix, "value", writer);
        writer.write(">");
    }

    public void makeTextElement(PrintWriter printWriter)
    {
        String namespaceURI = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = this.rNSContext_.getPrefixByUri(namespaceURI);

        printWriter.print("<");
        URelaxer.makeQName(prefix, "value", printWriter);
        this.rNSContext_.makeNSMappings(printWriter);

        // attribute expr
        if (this.expr_ != null)
        {
            printWriter.print(" ");
            printWriter.print("expr");
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getExpr())));
            printWriter.print("\"");
        }

        printWriter.print(">");

        printWriter.print("</");
        URelaxer.makeQName(prefix, "value", printWriter);
        printWriter.print(">");
    }

    // Empty. The element contributes nothing in attribute position, and the other two overloads
    // match this.
    public void makeTextAttribute(StringBuffer rTextDocument)
    {
    }

    public void makeTextAttribute(Writer writer)
    throws IOException
    {
    }

    public void makeTextAttribute(PrintWriter printWriter)
    {
    }

    // attribute expr
    public String getExprAsString()
    {
        // Passes expr through URelaxer.getString, the same conversion makeTextElement applies
        // before escaping.
        return URelaxer.getString(this.getExpr());
    }

    // attribute expr
    public void setExprByString(String str)
    {
        // Stores the string unchanged, exactly as setExpr does.
        this.setExpr(str);
    }

    public String toString()
    {
        // An exception from makeTextDocument does not escape; the Object identity string is
        // returned instead.
        try
        {
            String text = this.makeTextDocument();
            return text;
        }
        catch (Exception e)
        {
            return super.toString();
        }
    }

    public boolean enter(IRVisitor visitor)
    {
        // Double dispatch: hands this object to the visitor's enter overload and returns the
        // visitor's answer unchanged.
        return visitor.enter(this);
    }

    public void leave(IRVisitor visitor)
    {
        visitor.leave(this);
    }

    final public IRNode rGetParentRNode()
    {
        return this.parentRNode_;
    }

    final public void rSetParentRNode(IRNode parentRNode)
    {
        this.parentRNode_ = parentRNode;
    }

    public IRNode[] rGetRNodes()
    {
        // The list is never filled, so every call returns a new empty array, matching an element
        // declared with no children.
        List list = new ArrayList();
        IRNode[] rNodes = (IRNode[])list.toArray(new IRNode[list.size()]);

        return rNodes;
    }

    // VxmlValue_ = element VXML::value
    public static boolean isMatch(Element element)
    {
        // VxmlValue_ = element VXML::value
        if (! URelaxer2.isTargetElement(element,
                                       "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                                       "value"))
            return false;

        // Runs only after the namespace and local name check passes. RStack then decides whether
        // the element has content, and any content fails the match. Attributes are not inspected,
        // so a value element with or without expr passes.
        RStack rStack = new RStack(element);
        int rindex = 0;

        // empty
        if (! rStack.isEmptyElement())
            return false;

        return true;
    }

    public static boolean isMatch(RStack rStack)
    {
        // Peeks without consuming, so the stack is unchanged whatever the result. An exhausted
        // stack yields null, which answers false.
        Element element = rStack.peekElement();

        if (element == null)
            return false;

        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack rStack)
    {
        Element element = rStack.peekElement();

        if (element == null)
            return false;

        // Consumes the element only on a match. On failure the stack is left as it was, so the
        // caller can try another alternative on the same position.
        if (isMatch(element))
        {
            rStack.popElement();
            return true;
        }
        return false;
    }


}
