/*
 * Represents a VoiceXML help element as a mutable tree node holding two optional string
 * attributes, count and cond, and an ordered list of mixed child items. All reader paths (File,
 * URL, system id string, InputStream, InputSource, Reader, Document, Element and RStack) end in
 * init. init passes the element to the namespace context, reads both attributes and takes matching
 * children off an RStack in a fixed priority order. Output runs the other way: makeElement builds
 * DOM nodes, and three makeTextElement overloads write the same markup to a StringBuffer, Writer
 * or PrintWriter. The static isMatch methods let a parent test whether an element has this shape
 * before building one, and non-null children added through the content methods get this instance
 * as their parent node.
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
 * The long interface list lets one instance be stored and passed wherever any of those types is
 * expected, so a help node can sit in each of those content lists without a wrapper.
 */
public class VxmlHelp
    implements
        Serializable,
        Cloneable,
        IRNSContainer,
        IRVisitable,
        IRNode,
        IVxmlMenuMixed,
        IVxmlMenuMixedChoice,
        IVxmlVxmlChoice,
        IVxmlObjectMixed,
        IVxmlObjectMixedChoice,
        IVxmlSubdialogMixed,
        IVxmlSubdialogMixedChoice,
        IVxmlRecordMixed,
        IVxmlRecordMixedChoice,
        IVxmlTransferMixed,
        IVxmlTransferMixedChoice,
        IVxmlFieldMixed,
        IVxmlFieldMixedChoice,
        IVxmlInitialMixed,
        IVxmlInitialMixedChoice,
        IVxmlFormChoice
{
    //-----------------------------------------------------------------
    // RNSContext
    //-----------------------------------------------------------------
    private RNSContext rNSContext_ = new RNSContext(
        this,
        "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

    //-----------------------------------------------------------------
    // Attribute variables
    //-----------------------------------------------------------------
    private String count_;
    /**
     * Both attribute fields stay null when unset, and every output method treats null as absent
     * rather than as an empty value.
     */
    private String cond_;

    //-----------------------------------------------------------------
    // Sequence variables
    //-----------------------------------------------------------------
    private List content_ = new ArrayList();

    //-----------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------
    public VxmlHelp()
    {
    }

    //-----------------------------------------------------------------
    // Copier
    //-----------------------------------------------------------------
    public VxmlHelp(VxmlHelp rElt)
    {
        // Delegates to setup, so copying into a new instance and re-initialising an existing one
        // share a single path.
        setup(rElt);
    }
    public void setup(VxmlHelp rElt)
    {
        // Only the attributes and content are copied; this instance's namespace context and parent
        // link are left as they are, so a fresh copy keeps its own new RNSContext and a null
        // parent.
        setCount(rElt.getCount());
        setCond(rElt.getCond());

        // Clearing first makes setup replace rather than append; rElt must not be this instance,
        // because the clear would empty the source list and n would then be zero.
        content_.clear();
        // Each child is copied through its own clone, and addContent makes this instance the
        // parent of every non-null copy.
        for (int i = 0, n = rElt.content_.size(); i < n; ++i)
            addContent((IVxmlHelpMixed)rElt.getContent(i).clone());
    }

    //-----------------------------------------------------------------
    // RStack reader
    //-----------------------------------------------------------------
    public VxmlHelp(RStack rStack)
    {
        setup(rStack);
    }
    public void setup(RStack rStack)
    {
        // popElement consumes the next element from the caller's stack, so the parent moves past
        // this help element; the children are read from a separate stack built in init.
        init(rStack.popElement());
    }

    //-----------------------------------------------------------------
    // RXML (Element reader)
    //-----------------------------------------------------------------
    public VxmlHelp(Element elt)
    {
        setup(elt);
    }
    public void setup(Element elt)
    {
        init(elt);
    }

    //-----------------------------------------------------------------
    // RXML (Document reader)
    //-----------------------------------------------------------------
    public VxmlHelp(Document dom)
    {
        setup(dom);
    }
    public void setup(Document dom)
    {
        // Reads from the root element only, and no isMatch shape check is made on this path.
        setup(dom.getDocumentElement());
    }

    //-----------------------------------------------------------------
    // RXML (element initializer)
    //-----------------------------------------------------------------
    private void init(Element elt)
    {
        // Builds a stack from elt that the matchers below peek at and consume from; the caller's
        // stack is not touched here.
        RStack rStack = new RStack(elt);

        // The namespace context sees elt before anything else is read, and that same context later
        // supplies the prefix and mappings used by the text output.
        rNSContext_.declareNamespace(elt);

        // Values are stored exactly as URelaxer returns them, with no trimming or checking.
        count_ = URelaxer.getAttributePropertyAsString(elt,
            "count");
        cond_ = URelaxer.getAttributePropertyAsString(elt,
            "cond");

        // Clearing makes a repeated setup call replace the earlier content instead of adding to
        // it.
        content_.clear();
        while (true) {
            // Tests run in this order and the first match wins, so RString is tried before any
            // element type. The loop advances only because each constructor consumes what it
            // matched, as this class's own RStack constructor does. It ends at the first item no
            // class accepts, and anything after that item is not read.
            if (RString.isMatch(rStack))
                addContent(new RString(rStack));
            else if (VxmlSubmit.isMatch(rStack))
                addContent(new VxmlSubmit(rStack));
            else if (VxmlGoto.isMatch(rStack))
                addContent(new VxmlGoto(rStack));
            else if (VxmlAudio.isMatch(rStack))
                addContent(new VxmlAudio(rStack));
            else if (VxmlPrompt.isMatch(rStack))
                addContent(new VxmlPrompt(rStack));
            else if (VxmlScript.isMatch(rStack))
                addContent(new VxmlScript(rStack));
            else if (VxmlThrow.isMatch(rStack))
                addContent(new VxmlThrow(rStack));
            else if (VxmlLog.isMatch(rStack))
                addContent(new VxmlLog(rStack));
            else if (VxmlNative.isMatch(rStack))
                addContent(new VxmlNative(rStack));
            else if (VxmlAssign.isMatch(rStack))
                addContent(new VxmlAssign(rStack));
            else if (VxmlExit.isMatch(rStack))
                addContent(new VxmlExit(rStack));
            else if (VxmlIf.isMatch(rStack))
                addContent(new VxmlIf(rStack));
            else if (VxmlReturn.isMatch(rStack))
                addContent(new VxmlReturn(rStack));
            else if (VxmlVar.isMatch(rStack))
                addContent(new VxmlVar(rStack));
            else if (VxmlEnumerate.isMatch(rStack))
                addContent(new VxmlEnumerate(rStack));
            else if (VxmlValue.isMatch(rStack))
                addContent(new VxmlValue(rStack));
            else if (VxmlClear.isMatch(rStack))
                addContent(new VxmlClear(rStack));
            else if (VxmlDisconnect.isMatch(rStack))
                addContent(new VxmlDisconnect(rStack));
            else if (VxmlReprompt.isMatch(rStack))
                addContent(new VxmlReprompt(rStack));
            else
                break;
        }
    }

    //-----------------------------------------------------------------
    // Clone
    //-----------------------------------------------------------------
    public Object clone()
    {
        // Goes through the copy constructor, so the clone has cloned content, its own namespace
        // context and no parent.
        return new VxmlHelp(this);
    }

    //-----------------------------------------------------------------
    // RXML (element maker)
    //-----------------------------------------------------------------
    public void makeElement(Node node)
    {
        Document ownerDoc;
        // A Document returns null from getOwnerDocument, so it is used directly as the factory
        // when the new element becomes its root.
        if (node instanceof Document)
            ownerDoc = (Document)node;
        else
            ownerDoc = node.getOwnerDocument();
        Element elt = ownerDoc.createElementNS(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
            "help");

        // Namespace setup runs on the new element before any attribute or child is added to it.
        rNSContext_.setupNamespace(elt);

        // Null fields are skipped, so an unset count or cond never appears as an empty attribute.
        if (count_ != null)
            URelaxer.setAttributePropertyByString(elt,
                "count",
                count_);
        if (cond_ != null)
            URelaxer.setAttributePropertyByString(elt,
                "cond",
                cond_);

        // Each child appends its own nodes under elt, in list order.
        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeElement(elt);

        // elt is attached to node only after it is fully built.
        node.appendChild(elt);
    }

    //-----------------------------------------------------------------
    // RXML (file reader)
    //-----------------------------------------------------------------
    public VxmlHelp(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(file);
    }
    public void setup(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        // Converts the path to a URL and then follows the URL route.
        setup(file.toURL());
    }

    //-----------------------------------------------------------------
    // RXML (string reader)
    //-----------------------------------------------------------------
    public VxmlHelp(String systemId)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(systemId);
    }
    public void setup(String systemId)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        // Parses through UJAXP with the same fixed option value 2 that every stream reader here
        // passes, then continues through the Document route into init.
        setup(UJAXP.getDocument(systemId,
            2));
    }

    //-----------------------------------------------------------------
    // RXML (URL reader)
    //-----------------------------------------------------------------
    public VxmlHelp(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(url);
    }
    public void setup(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(UJAXP.getDocument(url,
            2));
    }

    //-----------------------------------------------------------------
    // RXML (InputStream reader)
    //-----------------------------------------------------------------
    public VxmlHelp(InputStream is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(is);
    }
    public void setup(InputStream is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(UJAXP.getDocument(is,
            2));
    }

    //-----------------------------------------------------------------
    // RXML (InputSource reader)
    //-----------------------------------------------------------------
    public VxmlHelp(InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(is);
    }
    public void setup(InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(UJAXP.getDocument(is,
            2));
    }

    //-----------------------------------------------------------------
    // RXML (Reader reader)
    //-----------------------------------------------------------------
    public VxmlHelp(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(reader);
    }
    public void setup(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader,
            2));
    }

    //-----------------------------------------------------------------
    // RXML (document maker)
    //-----------------------------------------------------------------
    public Document makeDocument()
        throws
            ParserConfigurationException
    {
        // A blank document from UJAXP becomes the owner, and makeElement appends the help element
        // to it as the root.
        Document dom = UJAXP.makeDocument();
        makeElement(dom);
        return dom;
    }

    //-----------------------------------------------------------------
    // Text content setter
    //-----------------------------------------------------------------
    public void setContent(String content)
    {
        // Replaces all content with a single text item; setContentByString below does exactly the
        // same.
        setContent(new RString(content));
    }
    public void setContentByString(String content)
    {
        setContent(new RString(content));
    }

    //-----------------------------------------------------------------
    // RNSContainer implementation.
    //-----------------------------------------------------------------
    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }
    public final void rSetRNSContext(RNSContext rNSContext)
    {
        // The new context is used by every later read and write of this instance, including the
        // prefix lookup in the text makers.
        rNSContext_ = rNSContext;
    }

    //-----------------------------------------------------------------
    // Attribute getter/setter
    //-----------------------------------------------------------------
    public final String getCount()
    {
        return count_;
    }
    public final void setCount(String count)
    {
        count_ = count;
    }
    public final String getCond()
    {
        return cond_;
    }
    public final void setCond(String cond)
    {
        cond_ = cond;
    }

    //-----------------------------------------------------------------
    // Sequence getter/setter
    //-----------------------------------------------------------------
    public final IVxmlHelpMixed[] getContent()
    {
        // toArray fills the presized array and returns it; each call builds a new array, so
        // writing into it does not change content_.
        IVxmlHelpMixed[] nm = new IVxmlHelpMixed[content_.size()];
        return (IVxmlHelpMixed[])content_.toArray(nm);
    }
    public final void setContent(IVxmlHelpMixed[] content)
    {
        // Replaces rather than merges: all earlier content is dropped before the new items are
        // appended in array order.
        content_.clear();
        for (int i = 0; i < content.length; i++)
            addContent(content[i]);
        for (int i = 0; i < content.length; i++)
            content[i].rSetParentRNode(this);
    }
    public final void setContent(IVxmlHelpMixed content)
    {
        content_.clear();
        addContent(content);
        // A null argument leaves the list holding one null entry, and no parent link is set.
        if (content != null)
            content.rSetParentRNode(this);
    }
    public final void addContent(IVxmlHelpMixed content)
    {
        // Items are stored as given, nulls included; only non-null items get this instance as
        // parent.
        content_.add(content);
        if (content != null)
            content.rSetParentRNode(this);
    }
    public final void addContent(IVxmlHelpMixed[] content)
    {
        for (int i = 0; i < content.length; i++)
            addContent(content[i]);
        for (int i = 0; i < content.length; i++)
            content[i].rSetParentRNode(this);
    }
    public final int sizeContent()
    {
        return content_.size();
    }
    public final IVxmlHelpMixed getContent(int index)
    {
        return (IVxmlHelpMixed)content_.get(index);
    }
    public final void setContent(int index, IVxmlHelpMixed content)
    {
        // index must be in 0..size-1 or ArrayList throws IndexOutOfBoundsException; the item that
        // was replaced keeps its old parent link.
        content_.set(index, content);
        if (content != null)
            content.rSetParentRNode(this);
    }
    public final void addContent(int index, IVxmlHelpMixed content)
    {
        // index may equal the size, which appends; later items shift up by one.
        content_.add(index, content);
        if (content != null)
            content.rSetParentRNode(this);
    }
    public final void removeContent(int index)
    {
        // The removed item's parent link is left unchanged.
        content_.remove(index);
    }
    public final void removeContent(IVxmlHelpMixed content)
    {
        // Removes the first item equal to content under its equals method, and does nothing if no
        // item matches.
        content_.remove(content);
    }
    public final void clearContent()
    {
        content_.clear();
    }

    //-----------------------------------------------------------------
    // RXML (text document maker)
    //-----------------------------------------------------------------
    public String makeTextDocument()
    {
        // The whole element is built in one buffer by the StringBuffer overload of
        // makeTextElement.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    //-----------------------------------------------------------------
    // RXML (text element maker)
    //-----------------------------------------------------------------
    public void makeTextElement(StringBuffer sb)
    {
        String prefix;
        // The prefix is looked up once and reused for the closing tag, so the start and end names
        // always match.
        prefix = rNSContext_.getPrefixByUri(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        sb.append("<");
        URelaxer.makeQName(
            prefix,
            "help",
            sb);
        // Namespace mappings are written inside the start tag, right after the qualified name.
        rNSContext_.makeNSMappings(sb);

        if (count_ != null) {
            sb.append(" ");
            sb.append("count");
            sb.append("=\"");
            // Values are escaped for a double-quoted attribute; with count_ set to "2" and cond_
            // null, the start tag gains count="2" and nothing for cond.
            sb.append(URelaxer.escapeAttrQuot(
                URelaxer.getString(getCount())));
            sb.append("\"");
        }
        if (cond_ != null) {
            sb.append(" ");
            sb.append("cond");
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(
                URelaxer.getString(getCond())));
            sb.append("\"");
        }

        // Children write any attributes they contribute into this start tag before it is closed;
        // this class's own makeTextAttribute writes nothing, so a nested help adds none.
        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeTextAttribute(sb);

        sb.append(">");

        // Each child then writes its own markup as this element's body, in list order.
        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeTextElement(sb);

        sb.append("</");
        URelaxer.makeQName(
            prefix,
            "help",
            sb);
        sb.append(">");
    }

    //-----------------------------------------------------------------
    // RXML (text element maker)
    //-----------------------------------------------------------------
    public void makeTextElement(Writer writer)
        throws
            IOException
    {
        String prefix;
        prefix = rNSContext_.getPrefixByUri(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        // Same sequence as the StringBuffer version, written straight to the Writer; any
        // IOException propagates and leaves the element unfinished in the output.
        writer.write("<");
        URelaxer.makeQName(
            prefix,
            "help",
            writer);
        rNSContext_.makeNSMappings(writer);

        if (count_ != null) {
            writer.write(" ");
            writer.write("count");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
                URelaxer.getString(getCount())));
            writer.write("\"");
        }
        if (cond_ != null) {
            writer.write(" ");
            writer.write("cond");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
                URelaxer.getString(getCond())));
            writer.write("\"");
        }

        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeTextAttribute(writer);

        writer.write(">");

        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeTextElement(writer);

        writer.write("</");
        URelaxer.makeQName(
            prefix,
            "help",
            writer);
        writer.write(">");
    }

    //-----------------------------------------------------------------
    // RXML (text element maker)
    //-----------------------------------------------------------------
    public void makeTextElement(PrintWriter writer)
    {
        String prefix;
        prefix = rNSContext_.getPrefixByUri(
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        // PrintWriter variant of the same sequence; PrintWriter methods do not throw IOException,
        // so a write failure shows only through the writer's checkError.
        writer.print("<");
        URelaxer.makeQName(
            prefix,
            "help",
            writer);
        rNSContext_.makeNSMappings(writer);

        if (count_ != null) {
            writer.print(" ");
            writer.print("count");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
                URelaxer.getString(getCount())));
            writer.print("\"");
        }
        if (cond_ != null) {
            writer.print(" ");
            writer.print("cond");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
                URelaxer.getString(getCond())));
            writer.print("\"");
        }

        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeTextAttribute(writer);

        writer.print(">");

        for (int i = 0, n = content_.size(); i < n; ++i)
            ((IVxmlHelpMixed)content_.get(i)).makeTextElement(writer);

        writer.print("</");
        URelaxer.makeQName(
            prefix,
            "help",
            writer);
        writer.print(">");
    }

    //-----------------------------------------------------------------
    // Text attribute maker (no text attributes)
    //-----------------------------------------------------------------
    public void makeTextAttribute(StringBuffer sb)
    {
    }
    /**
     * All three overloads are empty because help contributes no attributes to a parent's start
     * tag.
     */
    public void makeTextAttribute(Writer writer)
        throws
            IOException
    {
    }
    public void makeTextAttribute(PrintWriter writer)
    {
    }

    //-----------------------------------------------------------------
    // Attribute string getters
    //-----------------------------------------------------------------
    public String getCountAsString()
    {
        // Converts through URelaxer.getString, the same conversion the text makers apply before
        // escaping.
        return URelaxer.getString(getCount());
    }
    public String getCondAsString()
    {
        return URelaxer.getString(getCond());
    }

    //-----------------------------------------------------------------
    // Attribute string setters
    //-----------------------------------------------------------------
    public void setCountByString(String count)
    {
        // Stores the string unchanged, since count is kept as text.
        setCount(count);
    }
    public void setCondByString(String cond)
    {
        setCond(cond);
    }

    //-----------------------------------------------------------------
    // toString
    //-----------------------------------------------------------------
    public String toString()
    {
        // Any exception from text generation falls back to Object's default class-and-hash string,
        // so toString does not pass that exception on.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    //-----------------------------------------------------------------
    // IRVisitable implementation
    //-----------------------------------------------------------------
    public boolean enter(IRVisitor visitor)
    {
        // The visitor's boolean is returned unchanged to the caller.
        return visitor.enter(this);
    }
    public void leave(IRVisitor visitor)
    {
        visitor.leave(this);
    }

    //-----------------------------------------------------------------
    // IRNode implementation
    //-----------------------------------------------------------------
    private IRNode parentRNode_;
    /**
     * Holds whatever container last set it; a help that was just constructed or cloned has null
     * here.
     */
    public final IRNode rGetParentRNode()
    {
        return parentRNode_;
    }
    public final void rSetParentRNode(IRNode parentRNode)
    {
        parentRNode_ = parentRNode;
    }
    public IRNode[] rGetRNodes()
    {
        // Copies content_ into a new list, so callers get a snapshot array that later content
        // changes do not touch.
        List kids = new ArrayList();
        kids.addAll(content_);
        return (IRNode[])kids.toArray(new IRNode[kids.size()]);
    }

    //-----------------------------------------------------------------
    // Matcher
    //-----------------------------------------------------------------
    public static boolean isMatch(Element elt)
    {
        // Rejects at once any element that is not help in this namespace.
        if (!URelaxer2.isTargetElement(elt,
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
            "help"))
            return false;

        // A separate stack over elt, so this check consumes nothing from any caller's stack.
        RStack rStack = new RStack(elt);

        // consume every matching child element
        loop: while (true) {
            // Same element order as init but without the RString test; each isMatchHungry pops the
            // child it accepts, and the loop stops at the first child that no type accepts.
            if (VxmlSubmit.isMatchHungry(rStack))
                continue;
            else if (VxmlGoto.isMatchHungry(rStack))
                continue;
            else if (VxmlAudio.isMatchHungry(rStack))
                continue;
            else if (VxmlPrompt.isMatchHungry(rStack))
                continue;
            else if (VxmlScript.isMatchHungry(rStack))
                continue;
            else if (VxmlThrow.isMatchHungry(rStack))
                continue;
            else if (VxmlLog.isMatchHungry(rStack))
                continue;
            else if (VxmlNative.isMatchHungry(rStack))
                continue;
            else if (VxmlAssign.isMatchHungry(rStack))
                continue;
            else if (VxmlExit.isMatchHungry(rStack))
                continue;
            else if (VxmlIf.isMatchHungry(rStack))
                continue;
            else if (VxmlReturn.isMatchHungry(rStack))
                continue;
            else if (VxmlVar.isMatchHungry(rStack))
                continue;
            else if (VxmlEnumerate.isMatchHungry(rStack))
                continue;
            else if (VxmlValue.isMatchHungry(rStack))
                continue;
            else if (VxmlClear.isMatchHungry(rStack))
                continue;
            else if (VxmlDisconnect.isMatchHungry(rStack))
                continue;
            else if (VxmlReprompt.isMatchHungry(rStack))
                continue;
            else
                break loop;
        }

        // Matches only when the stack reports no element left: for example, a help holding a goto
        // followed by an element no type accepts stops at that element and returns false.
        if (rStack.isEmptyElement())
            return true;
        else
            return false;
    }
    public static boolean isMatch(RStack rStack)
    {
        // Peeks at the next element without removing it; null means none is left, which is not a
        // match.
        Element elt = rStack.peekElement();
        if (elt == null)
            return false;
        return isMatch(elt);
    }
    public static boolean isMatchHungry(RStack rStack)
    {
        Element elt = rStack.peekElement();
        if (elt == null)
            return false;
        if (isMatch(elt)) {
            // Pops only after a successful match, so a failed test leaves the caller's stack where
            // it was.
            rStack.popElement();
            return true;
        } else
            return false;
    }
}
