/*
 * Binds the empty var element of the VXML namespace to a Java object holding name and expr
 * strings, and converts between parsed XML, DOM elements and markup text. Every parsing entry
 * point turns its source into a DOM Document through UJAXP and ends in init, which hands the
 * element to rNSContext_ and reads both attributes. makeElement and the three makeTextElement
 * overloads write the element back, name before expr, using prefix information from the same
 * rNSContext_. Static isMatch and isMatchHungry let a parent parser test, and optionally consume,
 * the next element on an RStack.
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
 * VxmlVar_ = element VXML::var
 *   {
 *     attribute name
 *     attribute expr
 *   }
 *   empty
 */
public class VxmlVar implements Serializable, Cloneable
,IRNSContainer, IRVisitable, IRNode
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
, IVxmlFilledMixed   
, IVxmlFilledMixedChoice   
, IVxmlBlockMixed   
, IVxmlBlockMixedChoice   
, IVxmlFormChoice   
, IVxmlVxmlChoice   
{
    /**
     * Namespace context shared by parsing and output. init feeds it the source element, and the
     * serializers take the prefix and mappings from it, so rSetRNSContext changes what is written.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    /**
     * The name attribute. It is written only when non-null, and the no-argument constructor sets
     * it to an empty string.
     */
    private String name_;

    /**
     * The expr attribute. The no-argument constructor leaves it null, so a fresh instance omits
     * expr from both DOM and text output.
     */
    private String expr_;

    /**
     * Parent in the object tree. It is set only through rSetParentRNode and is never copied by
     * clone.
     */
    private IRNode parentRNode_;

    /**
     * Only name_ gets a default. With no setters called, the output has an empty name attribute
     * and no expr attribute.
     */
    public VxmlVar()
    {
        this.name_ = "";
    }

    /**
     * Copies both strings. The new object gets a fresh namespace context and no parent.
     */
    public VxmlVar(VxmlVar object)
    {
        this.setup(object);
    }

    /**
     * Pops the top element and reads its attributes without checking its name, so callers use
     * isMatch(RStack) first when the stack may hold another element.
     */
    public VxmlVar(RStack rStack)
    {
        this.setup(rStack);
    }

    public VxmlVar(Document document)
    {
        this.setup(document.getDocumentElement());
    }

    public VxmlVar(Element element)
    {
        this.setup(element);
    }

    public VxmlVar(File file)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(file);
    }

    public VxmlVar(String uri)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(uri);
    }

    public VxmlVar(URL url)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(url);
    }

    public VxmlVar(InputStream stream)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(stream);
    }

    public VxmlVar(InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(inputSource);
    }

    public VxmlVar(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
    {
        this.setup(reader);
    }

    public void setup(VxmlVar object)
    {
        this.setName(object.getName());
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

    public void setup(RStack rStack)
    {
        // Consumes the top element unconditionally, unlike isMatchHungry, which pops only after a
        // match.
        this.init(rStack.popElement());
    }

    /**
     * Reads name, then expr, from whatever element is passed; the element name is checked only by
     * isMatch. The element goes to rNSContext_ before either attribute is read.
     */
    private void init(Element element)
    {
        new RStack(element);

        this.rNSContext_.declareNamespace(element);

        // attribute name
        this.name_ = URelaxer.getAttributePropertyAsString(element, "name");

        // attribute expr
        this.expr_ = URelaxer.getAttributePropertyAsString(element, "expr");
    }

    public Object clone()
    {
        // Goes through the copy constructor, so the clone shares both strings but not the
        // namespace context or the parent.
        return new VxmlVar(this);
    }

    /**
     * Creates the element from the node's owner document, or from the node itself when it is a
     * Document, and appends it last. The DOM refuses a second root element, so a Document must not
     * already have one.
     */
    public void makeElement(Node node)
    {
        Document document;
        if (node instanceof Document)
            document = (Document)node;
        else
            document = node.getOwnerDocument();

        Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "var");
        // The namespace context is applied before name and expr are set, and each of them is added
        // only when non-null.
        this.rNSContext_.setupNamespace(element);

        // attribute name
        if (this.name_ != null)
            URelaxer.setAttributePropertyByString(element, "name", this.name_);

        // attribute expr
        if (this.expr_ != null)
            URelaxer.setAttributePropertyByString(element, "expr", this.expr_);

        node.appendChild(element);
    }

    public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException
    {
        // Converts the file to a URL and continues through setup(URL).
        this.setup(file.toURL());
    }

    public void setup(String uri)
    throws IOException, SAXException, ParserConfigurationException
    {
        // Each parsing overload builds a full Document first, and setup(Document) then reads its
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
        // A new empty document receives this element as its root through makeElement.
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

    // attribute name
    final public String getName()
    {
        return this.name_;
    }

    final public void setName(String name)
    {
        this.name_ = name;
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

    public String makeTextDocument()
    {
        // Produces markup for this element alone, with no XML declaration, through the
        // StringBuffer overload.
        StringBuffer rTextDocument = new StringBuffer();
        this.makeTextElement(rTextDocument);

        return new String(rTextDocument);
    }

    /**
     * Writes name before expr, each only when non-null, and closes the element at once because it
     * is declared empty. Example: with name v, expr 1 and no prefix, the output is an opening var
     * tag carrying name="v" expr="1" followed directly by its closing tag, assuming getString and
     * escapeAttrQuot leave these plain values unchanged. The Writer and PrintWriter overloads
     * repeat these steps and must stay in step with this one.
     */
    public void makeTextElement(StringBuffer rTextDocument)
    {
        String namespaceURI = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = this.rNSContext_.getPrefixByUri(namespaceURI);

        rTextDocument.append("<");
        URelaxer.makeQName(prefix, "var", rTextDocument);
        this.rNSContext_.makeNSMappings(rTextDocument);

        // attribute name
        if (this.name_ != null)
        {
            rTextDocument.append(" ");
            rTextDocument.append("name");
            rTextDocument.append("=\"");
            rTextDocument.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
            rTextDocument.append("\"");
        }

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
        URelaxer.makeQName(prefix, "var", rTextDocument);
        rTextDocument.append(">");
    }

    public void makeTextElement(Writer writer)
    throws IOException
    {
        String namespaceURI = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = this.rNSContext_.getPrefixByUri(namespaceURI);

        writer.write("<");
        URelaxer.makeQName(prefix, "var", writer);
        this.rNSContext_.makeNSMappings(writer);

        // attribute name
        if (this.name_ != null)
        {
            writer.write(" ");
            writer.write("name");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
            writer.write("\"");
        }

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
        URelaxer.makeQName(prefix, "var", writer);
        writer.write(">");
    }

    public void makeTextElement(PrintWriter printWriter)
    {
        String namespaceURI = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
        String prefix = this.rNSContext_.getPrefixByUri(namespaceURI);

        printWriter.print("<");
        URelaxer.makeQName(prefix, "var", printWriter);
        this.rNSContext_.makeNSMappings(printWriter);

        // attribute name
        if (this.name_ != null)
        {
            printWriter.print(" ");
            printWriter.print("name");
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
            printWriter.print("\"");
        }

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
        URelaxer.makeQName(prefix, "var", printWriter);
        printWriter.print(">");
    }

    /**
     * Empty. The element adds nothing in attribute position, and the other two overloads match
     * this.
     */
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

    // attribute name
    public String getNameAsString()
    {
        // Applies URelaxer.getString, the same conversion used before escaping in makeTextElement.
        return URelaxer.getString(this.getName());
    }

    // attribute expr
    public String getExprAsString()
    {
        return URelaxer.getString(this.getExpr());
    }

    // attribute name
    public void setNameByString(String str)
    {
        // Stores the string unchanged, exactly as setName does.
        this.setName(str);
    }

    // attribute expr
    public void setExprByString(String str)
    {
        this.setExpr(str);
    }

    public String toString()
    {
        // If building the text throws, the Object identity string is returned instead of
        // propagating the exception.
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
        // Double dispatch: hands this object to the visitor's enter overload and returns its
        // answer unchanged.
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
        // The list is never filled, so each call returns a new zero-length array, since var has no
        // children.
        List list = new ArrayList();
        IRNode[] rNodes = (IRNode[])list.toArray(new IRNode[list.size()]);

        return rNodes;
    }

    // VxmlVar_ = element VXML::var
    public static boolean isMatch(Element element)
    {
        // VxmlVar_ = element VXML::var
        if (! URelaxer2.isTargetElement(element,
                                       "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
                                       "var"))
            return false;

        // Reached only after the name and namespace check passes. RStack then judges whether the
        // element has content, and content fails the match. Neither name nor expr is inspected, so
        // a var element missing either one still matches.
        RStack rStack = new RStack(element);
        int rindex = 0;

        // empty
        if (! rStack.isEmptyElement())
            return false;

        return true;
    }

    public static boolean isMatch(RStack rStack)
    {
        // Peeks only, leaving the stack untouched. A null element from an exhausted stack answers
        // false.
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

        // Pops only on a match. A failed test leaves the stack as it was, so another alternative
        // can be tried at the same position.
        if (isMatch(element))
        {
            rStack.popElement();
            return true;
        }
        return false;
    }


}
