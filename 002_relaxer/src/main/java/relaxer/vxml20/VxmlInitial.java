/*
 * Binds a VXML "initial" element to a Java object and back. Reading goes through init, which
 * copies the name, cond and expr attributes and then turns the element's children, in order, into
 * typed content objects held in one list, each linked back to this object as its parent. Writing
 * runs the other way: makeElement builds DOM nodes, and three makeTextElement overloads write the
 * same markup as text. The static isMatch methods test whether an element has this shape without
 * building content objects; isMatchHungry also pops a matching element from the caller's stack.
 * The file, URL, stream and reader inputs are parsed into a DOM Document first, and its root
 * element then takes the same path through init.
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

public class VxmlInitial
    implements Serializable,
               Cloneable,
               IRNSContainer,
               IRVisitable,
               IRNode,
               IVxmlFormChoice
{
    /**
     * Holds the namespace declarations read from the parsed element, and is used again when
     * writing, so the same prefixes come back out; rSetRNSContext can swap it for another context.
     */
    private RNSContext rNSContext_ =
        new RNSContext
	(this,
	 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    /**
     * Each attribute field is null when the attribute is absent, and a null field is left out of
     * every output form.
     */
    private String name_;
    private String cond_;
    private String expr_;
    /**
     * Items in document order; output walks this list front to back, so the order here is the
     * order of the written children.
     */
    private List content_ = new ArrayList();

    /**
     * Set only through rSetParentRNode; the constructors of this class leave it null.
     */
    private IRNode parentRNode_;

    public VxmlInitial()
    {
    }

    /**
     * Makes a deep copy of the seed's attributes and content; see setup(VxmlInitial).
     */
    public VxmlInitial(VxmlInitial seed)
    {
	setup(seed);
    }

    /**
     * Takes the next element off the caller's stack, so the caller moves on to the following
     * sibling.
     */
    public VxmlInitial(RStack stack)
    {
	setup(stack);
    }

    public VxmlInitial(Document doc)
    {
	setup(doc.getDocumentElement());
    }

    public VxmlInitial(Element elm)
    {
	setup(elm);
    }

    /**
     * This and the next five constructors parse the whole input and bind its root element; parse
     * and I/O failures come out as the declared exceptions.
     */
    public VxmlInitial(File file)
	throws IOException,
	       SAXException,
	       ParserConfigurationException
    {
	setup(file);
    }

    public VxmlInitial(String sysId)
	throws IOException,
	       SAXException,
	       ParserConfigurationException
    {
	setup(sysId);
    }

    public VxmlInitial(URL url)
	throws IOException,
	       SAXException,
	       ParserConfigurationException
    {
	setup(url);
    }
    
    public VxmlInitial(InputStream is)
	throws IOException,
	       SAXException,
	       ParserConfigurationException
    {
	setup(is);
    }

    public VxmlInitial(InputSource is)
	throws IOException,
	       SAXException,
	       ParserConfigurationException
    {
	setup(is);
    }

    public VxmlInitial(Reader reader)
	throws IOException,
	       SAXException,
	       ParserConfigurationException
    {
	setup(reader);
    }

    /**
     * Attribute strings are shared, but each content item is cloned, and addContent makes the
     * clone point to this object as its parent. The content list is cleared first, so calling this
     * on a used object replaces its content. The namespace context is not copied.
     */
    public void setup(VxmlInitial seed)
    {
	setName(seed.getName());
	setCond(seed.getCond());
	setExpr(seed.getExpr());
	content_.clear();
	for (int i = 0, s = seed.content_.size(); i < s; i++) {
	    // The cast is needed because clone returns Object.
	    addContent((IVxmlInitialMixed)seed.getContent(i).clone());
	}
    }

    public void setup(Document doc)
    {
	setup(doc.getDocumentElement());
    }

    public void setup(Element elm)
    {
	init(elm);
    }

    public void setup(RStack stack)
    {
	Element elm;
	// The element is popped without checking its name, so it is bound as an initial element
	// whatever it is.
	elm = stack.popElement();
	init(elm);
    }

    private void init(Element elm)
    {
	RStack stack;
	// A new stack over this element's children; each content constructor below takes what it reads
	// off this stack.
	stack = new RStack(elm);

	rNSContext_.declareNamespace(elm);
	name_ = URelaxer.getAttributePropertyAsString(elm, "name");
	cond_ = URelaxer.getAttributePropertyAsString(elm, "cond");
	expr_ = URelaxer.getAttributePropertyAsString(elm, "expr");

	// Each pass tries the content types in this fixed order and takes the first that accepts the
	// next item, then starts again from the top. When no type accepts the item, the loop ends and
	// any items after it are not read. For example, if the third child fits none of the checks,
	// only the first two are added.
	content_.clear();
	for (;;) {
	    if (RString.isMatch(stack)) {
		RString tmp = new RString(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlLink.isMatch(stack)) {
		VxmlLink tmp = new VxmlLink(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlAudio.isMatch(stack)) {
		VxmlAudio tmp = new VxmlAudio(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlPrompt.isMatch(stack)) {
		VxmlPrompt tmp = new VxmlPrompt(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlCatch.isMatch(stack)) {
		VxmlCatch tmp = new VxmlCatch(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlHelp.isMatch(stack)) {
		VxmlHelp tmp = new VxmlHelp(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlNoinput.isMatch(stack)) {
		VxmlNoinput tmp = new VxmlNoinput(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlNomatch.isMatch(stack)) {
		VxmlNomatch tmp = new VxmlNomatch(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlError.isMatch(stack)) {
		VxmlError tmp = new VxmlError(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlProperty.isMatch(stack)) {
		VxmlProperty tmp = new VxmlProperty(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlEnumerate.isMatch(stack)) {
		VxmlEnumerate tmp = new VxmlEnumerate(stack);
		addContent(tmp);
		continue;
	    }
	    if (VxmlValue.isMatch(stack)) {
		VxmlValue tmp = new VxmlValue(stack);
		addContent(tmp);
		continue;
	    }
	    break;
	}
    }

    /**
     * Deep copy through the copy constructor.
     */
    public Object clone()
    {
	return new VxmlInitial(this);
    }

    /**
     * The parent may be a Document or any node inside one; the new element is always created by
     * the owning document.
     */
    public void makeElement(Node parentNode)
    {
	Document doc;
	if (parentNode instanceof Document) {
	    doc = (Document)parentNode;
	} else {
	    doc = parentNode.getOwnerDocument();
	}
	Element elm =
	    doc.createElementNS
	    ("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
	     "initial");
	rNSContext_.setupNamespace(elm);

	if (name_ != null) {
	    URelaxer.setAttributePropertyByString(elm, "name", name_);
	}

	if (cond_ != null) {
	    URelaxer.setAttributePropertyByString(elm, "cond", cond_);
	}

	if (expr_ != null) {
	    URelaxer.setAttributePropertyByString(elm, "expr", expr_);
	}

	// Children are built into the new element before it is attached to the parent.
	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeElement(elm);
	}

	parentNode.appendChild(elm);
    }

    public void setup(File file)
	throws IOException,
	SAXException,
	ParserConfigurationException
    {
	// The file is read through its URL form, so it takes the same path as setup(URL).
	setup(file.toURL());
    }

    public void setup(String sysId)
	throws IOException,
	SAXException,
	ParserConfigurationException
    {
	setup(UJAXP.getDocument(sysId, 2));
    }

    public void setup(URL url)
	throws IOException,
	SAXException,
	ParserConfigurationException
    {
	setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream is)
	throws IOException,
	SAXException,
	ParserConfigurationException
    {
	setup(UJAXP.getDocument(is, 2));
    }

    public void setup(InputSource is)
	throws IOException,
	SAXException,
	ParserConfigurationException
    {
	setup(UJAXP.getDocument(is, 2));
    }

    public void setup(Reader reader)
	throws IOException,
	SAXException,
	ParserConfigurationException
    {
	setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Returns a new document with this object's element as its root.
     */
    public Document makeDocument()
	throws ParserConfigurationException
    {
	Document doc = UJAXP.makeDocument();
	makeElement(doc);
	return doc;
    }

    /**
     * Both string forms replace all content with one text item.
     */
    public void setContent(String str)
    {
	setContent(new RString(str));
    }

    public void setContentByString(String str)
    {
	setContent(new RString(str));
    }

    public final RNSContext rGetRNSContext()
    {
	return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext seed)
    {
	rNSContext_ = seed;
    }

    // optional, @name : string
    public final String getName()
    {
	return name_;
    }

    public final void setName(String seed)
    {
	name_ = seed;
    }

    // optional, @cond : string
    public final String getCond()
    {
	return cond_;
    }

    public final void setCond(String seed)
    {
	cond_ = seed;
    }

    // optional, @expr : string
    public final String getExpr()
    {
	return expr_;
    }

    public final void setExpr(String seed)
    {
	expr_ = seed;
    }

    // zeroOrMore, {content}
    public final IVxmlInitialMixed[] getContent()
    {
	// The array is sized to the list, so toArray fills it and returns it.
	IVxmlInitialMixed[] tmp = new IVxmlInitialMixed[content_.size()];
	return (IVxmlInitialMixed[])content_.toArray(tmp);
    }

    /**
     * Replaces all content with the array's items in the same order; each item's parent link is
     * set to this object.
     */
    public final void setContent(IVxmlInitialMixed[] seed)
    {
	content_.clear();
	for (int i = 0; i < seed.length; i++) {
	    addContent(seed[i]);
	}
	for (int i = 0; i < seed.length; i++) {
	    seed[i].rSetParentRNode(this);
	}
    }

    /**
     * Replaces all content with the single item.
     */
    public final void setContent(IVxmlInitialMixed seed)
    {
	content_.clear();
	addContent(seed);
	if (seed != null) {
	    seed.rSetParentRNode(this);
	}
    }

    /**
     * Appends at the end and sets the item's parent link when it is not null.
     */
    public final void addContent(IVxmlInitialMixed seed)
    {
	content_.add(seed);
	if (seed != null) {
	    seed.rSetParentRNode(this);
	}
    }

    /**
     * Appends the items in array order after the existing content.
     */
    public final void addContent(IVxmlInitialMixed[] seed)
    {
	for (int i = 0; i < seed.length; i++) {
	    addContent(seed[i]);
	}
	for (int i = 0; i < seed.length; i++) {
	    seed[i].rSetParentRNode(this);
	}
    }

    public final int sizeContent()
    {
	return content_.size();
    }

    public final IVxmlInitialMixed getContent(int cindex)
    {
	return (IVxmlInitialMixed)content_.get(cindex);
    }

    /**
     * Replaces the item at the index; the index must already exist in the list.
     */
    public final void setContent(int cindex, IVxmlInitialMixed seed)
    {
	content_.set(cindex, seed);
	if (seed != null) {
	    seed.rSetParentRNode(this);
	}
    }

    /**
     * Inserts at the index and shifts the later items one place right; the index may equal the
     * size, which appends.
     */
    public final void addContent(int cindex, IVxmlInitialMixed seed)
    {
	content_.add(cindex, seed);
	if (seed != null) {
	    seed.rSetParentRNode(this);
	}
    }

    /**
     * Removal does not change the removed item's parent link.
     */
    public final void removeContent(int cindex)
    {
	content_.remove(cindex);
    }

    /**
     * Removes the first item that equals the seed, if there is one.
     */
    public final void removeContent(IVxmlInitialMixed seed)
    {
	content_.remove(seed);
    }

    public final void clearContent()
    {
	content_.clear();
    }

    /**
     * Builds the text form of this element alone, with no XML declaration.
     */
    public String makeTextDocument()
    {
	StringBuffer echoTemp = new StringBuffer();
	makeTextElement(echoTemp);
	return new String(echoTemp);
    }

    /**
     * Writes the start tag with its namespace declarations and escaped attributes, then lets each
     * child add attributes to that tag, closes it, writes each child's markup, and ends with the
     * closing tag using the same prefix.
     */
    public void makeTextElement(StringBuffer echoTemp)
    {
	String prefix = rNSContext_.getPrefixByUri
	    ("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

	echoTemp.append("<");
	URelaxer.makeQName(prefix,
			   "initial",
			   echoTemp);
	rNSContext_.makeNSMappings(echoTemp);

	if (name_ != null) {
	    echoTemp.append(" ");
	    echoTemp.append("name");
	    echoTemp.append("=\"");
	    echoTemp.append(URelaxer.escapeAttrQuot
			    (URelaxer.getString
			     (this.getName())));
	    echoTemp.append("\"");
	}

	if (cond_ != null) {
	    echoTemp.append(" ");
	    echoTemp.append("cond");
	    echoTemp.append("=\"");
	    echoTemp.append(URelaxer.escapeAttrQuot
			    (URelaxer.getString
			     (this.getCond())));
	    echoTemp.append("\"");
	}

	if (expr_ != null) {
	    echoTemp.append(" ");
	    echoTemp.append("expr");
	    echoTemp.append("=\"");
	    echoTemp.append(URelaxer.escapeAttrQuot
			    (URelaxer.getString
			     (this.getExpr())));
	    echoTemp.append("\"");
	}

	// This must come before the closing '>' so any attributes the children add land inside this
	// start tag.
	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeTextAttribute(echoTemp);
	}

	echoTemp.append(">");

	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeTextElement(echoTemp);
	}

	echoTemp.append("</");
	URelaxer.makeQName(prefix,
			   "initial",
			   echoTemp);
	echoTemp.append(">");
    }

    /**
     * Same output as the StringBuffer form, written to a Writer; write errors come out as
     * IOException.
     */
    public void makeTextElement(Writer echoTemp)
    throws IOException
    {
	String prefix = rNSContext_.getPrefixByUri
	    ("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

	echoTemp.write("<");
	URelaxer.makeQName(prefix,
			   "initial",
			   echoTemp);
	rNSContext_.makeNSMappings(echoTemp);

	if (name_ != null) {
	    echoTemp.write(" ");
	    echoTemp.write("name");
	    echoTemp.write("=\"");
	    echoTemp.write(URelaxer.escapeAttrQuot
			   (URelaxer.getString
			    (this.getName())));
	    echoTemp.write("\"");
	}

	if (cond_ != null) {
	    echoTemp.write(" ");
	    echoTemp.write("cond");
	    echoTemp.write("=\"");
	    echoTemp.write(URelaxer.escapeAttrQuot
			   (URelaxer.getString
			    (this.getCond())));
	    echoTemp.write("\"");
	}

	if (expr_ != null) {
	    echoTemp.write(" ");
	    echoTemp.write("expr");
	    echoTemp.write("=\"");
	    echoTemp.write(URelaxer.escapeAttrQuot
			   (URelaxer.getString
			    (this.getExpr())));
	    echoTemp.write("\"");
	}

	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeTextAttribute(echoTemp);
	}

	echoTemp.write(">");

	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeTextElement(echoTemp);
	}

	echoTemp.write("</");
	URelaxer.makeQName(prefix,
			   "initial",
			   echoTemp);
	echoTemp.write(">");
    }

    /**
     * Same output again, printed to a PrintWriter, whose print methods throw no checked
     * exceptions.
     */
    public void makeTextElement(PrintWriter echoTemp)
    {
	String prefix = rNSContext_.getPrefixByUri
	    ("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

	echoTemp.print("<");
	URelaxer.makeQName(prefix,
			   "initial",
			   echoTemp);
	rNSContext_.makeNSMappings(echoTemp);

	if (name_ != null) {
	    echoTemp.print(" ");
	    echoTemp.print("name");
	    echoTemp.print("=\"");
	    echoTemp.print(URelaxer.escapeAttrQuot
			    (URelaxer.getString
			     (this.getName())));
	    echoTemp.print("\"");
	}

	if (cond_ != null) {
	    echoTemp.print(" ");
	    echoTemp.print("cond");
	    echoTemp.print("=\"");
	    echoTemp.print(URelaxer.escapeAttrQuot
			    (URelaxer.getString
			     (this.getCond())));
	    echoTemp.print("\"");
	}

	if (expr_ != null) {
	    echoTemp.print(" ");
	    echoTemp.print("expr");
	    echoTemp.print("=\"");
	    echoTemp.print(URelaxer.escapeAttrQuot
			    (URelaxer.getString
			     (this.getExpr())));
	    echoTemp.print("\"");
	}

	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeTextAttribute(echoTemp);
	}

	echoTemp.print(">");

	for (int i = 0, s = content_.size(); i < s; i++) {
	    ((IVxmlInitialMixed)content_.get(i)).makeTextElement(echoTemp);
	}

	echoTemp.print("</");
	URelaxer.makeQName(prefix,
			   "initial",
			   echoTemp);
	echoTemp.print(">");
    }

    /**
     * An initial element adds no attributes to its parent's start tag, so all three overloads
     * write nothing.
     */
    public void makeTextAttribute(StringBuffer echoTemp)
    {
    }

    public void makeTextAttribute(Writer echoTemp)
    throws IOException
    {
    }

    public void makeTextAttribute(PrintWriter echoTemp)
    {
    }

    /**
     * These text getters pass the field through URelaxer.getString.
     */
    public String getNameAsString()
    {
	return URelaxer.getString(getName());
    }

    public String getCondAsString()
    {
	return URelaxer.getString(getCond());
    }

    public String getExprAsString()
    {
	return URelaxer.getString(getExpr());
    }

    /**
     * These text setters store the string unchanged.
     */
    public void setNameByString(String str)
    {
	setName(str);
    }

    public void setCondByString(String str)
    {
	setCond(str);
    }

    public void setExprByString(String str)
    {
	setExpr(str);
    }

    /**
     * Falls back to Object.toString if building the text throws.
     */
    public String toString()
    {
	try {
	    return makeTextDocument();
	} catch (Exception e) {
	    return super.toString();
	}
    }

    /**
     * Returns the visitor's answer unchanged.
     */
    public boolean enter(IRVisitor visitor)
    {
	return visitor.enter(this);
    }

    public void leave(IRVisitor visitor)
    {
	visitor.leave(this);
    }

    public final IRNode rGetParentRNode()
    {
	return parentRNode_;
    }

    public final void rSetParentRNode(IRNode aParentRNode)
    {
	parentRNode_ = aParentRNode;
    }

    /**
     * Copies the content into a new array; each item must be an IRNode for the cast to succeed.
     */
    public IRNode[] rGetRNodes()
    {
	List list;
	list = new ArrayList();
	list.addAll(content_);
	return (IRNode[])list.toArray(new IRNode[list.size()]);
    }

    /**
     * Checks the namespace and local name first. It then pops each child that any content check
     * accepts, and returns true only if the stack has nothing left. The attribute values are not
     * checked.
     */
    public static boolean isMatch(Element elm)
    {
	if (! URelaxer2.isTargetElement(elm,
					"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
					"initial")) {
	    return false;
	}
	RStack stack;
	// A new stack over the element's children, so the caller's stack is left as it was.
	stack = new RStack(elm);
	// consume every child element that fits one of the content types
	while (VxmlLink.isMatchHungry(stack)
	    || VxmlAudio.isMatchHungry(stack)
	    || VxmlPrompt.isMatchHungry(stack)
	    || VxmlCatch.isMatchHungry(stack)
	    || VxmlHelp.isMatchHungry(stack)
	    || VxmlNoinput.isMatchHungry(stack)
	    || VxmlNomatch.isMatchHungry(stack)
	    || VxmlError.isMatchHungry(stack)
	    || VxmlProperty.isMatchHungry(stack)
	    || VxmlEnumerate.isMatchHungry(stack)
	    || VxmlValue.isMatchHungry(stack)) {
	    // The loop body is empty; each successful check pops a child, which is what moves the loop
	    // forward.
	    ;
	}
	if (! stack.isEmptyElement()) {
	    return false;
	}
	return true;
    }

    /**
     * Only peeks, so the caller's stack is left as it was.
     */
    public static boolean isMatch(RStack stack)
    {
	Element elm;
	elm = stack.peekElement();
	if (elm == null) {
	    return false;
	}
	return isMatch(elm);
    }

    /**
     * Pops only on a match, so a failed check leaves the stack as it was.
     */
    public static boolean isMatchHungry(RStack stack)
    {
	Element elm;
	elm = stack.peekElement();
	if (elm == null) {
	    return false;
	}
	if (! isMatch(elm)) {
	    return false;
	}
	stack.popElement();
	return true;
    }

}
