/*
 * Binds an "object" element to a Java object and back. The setup overloads reduce a file, URI,
 * URL, stream, reader, DOM document or element to one Element. init then copies nine attributes
 * into string fields and pulls children off an RStack into the ordered content_ list. Output
 * rebuilds the element from those fields, either as DOM nodes through makeElement or as markup
 * text through three makeTextElement overloads, with rNSContext_ supplying the prefix and
 * namespace declarations. addContent links each child back through parentRNode_, and rGetRNodes
 * with enter and leave let visitors walk the tree; the static isMatch and isMatchHungry let a
 * parent test, and optionally consume, an element of this shape.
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
 * Binds the VoiceXML "object" element, which is a form item that runs a platform-specific object. Its content is text mixed with child elements, kept in document order.
 */
public class VxmlObject implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFormChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String name_;
	/**
	 * Like name_, each string field from here to archive_ holds one attribute of the same name
	 * exactly as read. None is parsed or checked for form, and each is written back under that
	 * same name.
	 */
	private String expr_;
	private String cond_;
	private String classid_;
	private String codebase_;
	private String codetype_;
	private String data_;
	private String type_;
	private String archive_;
	/**
	 * Ordered IVxmlObjectMixed children in a raw List. Only addContent adds to it, so every entry
	 * has this node as its parent, and output walks it by index in insertion order.
	 */
	private List content_ = new ArrayList();
	/**
	 * Set by a parent's addContent when this node is added to one; stays null for a root built
	 * from a document or file, and for a copy.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlObject()
	{
	}
	
	/**
	 * Builds the copy through setup(VxmlObject); org itself is only read, never changed.
	 */
	public VxmlObject(VxmlObject org)
	{
		setup(org);
	}
	
	/**
	 * Used while a parent parses: the parent calls isMatch on the same stack first, then this
	 * constructor takes the element off it.
	 */
	public VxmlObject(RStack stack)
	{
		setup(stack);
	}
	
	public VxmlObject(Document doc)
	{
		setup(doc);
	}
	
	public VxmlObject(Element elem)
	{
		setup(elem);
	}
	
	/**
	 * The File, String, URL, InputStream, InputSource and Reader constructors pass on UJAXP's
	 * IOException, SAXException or ParserConfigurationException unchanged, so no partly built
	 * object is returned when one is thrown.
	 */
	public VxmlObject(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlObject(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlObject(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlObject(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlObject(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlObject(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlObject org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setName(org.getName());
		setExpr(org.getExpr());
		setCond(org.getCond());
		setClassid(org.getClassid());
		setCodebase(org.getCodebase());
		setCodetype(org.getCodetype());
		setData(org.getData());
		setType(org.getType());
		setArchive(org.getArchive());
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			addContent((IVxmlObjectMixed)org.getContent(i).clone());
		}
	}
	
	/**
	 * Only the document element is read; anything else at document level is ignored.
	 */
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element elem)
	{
		init(elem);
	}
	
	/**
	 * Consumes the element at the top of the stack.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	
	/**
	 * Every parsing path ends here. Calling setup again on the same object replaces all nine
	 * attributes and the whole content list, but keeps the parent link.
	 */
	private void init(Element elem)
	{
		RStack stack = new RStack(elem);
		// Gives rNSContext_ the namespace declarations of elem before anything is read; the output
		// methods later ask the same context for the prefix.
		rNSContext_.declareNamespace(elem);
		name_ = URelaxer.getAttributePropertyAsString(elem, "name");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		cond_ = URelaxer.getAttributePropertyAsString(elem, "cond");
		classid_ = URelaxer.getAttributePropertyAsString(elem, "classid");
		codebase_ = URelaxer.getAttributePropertyAsString(elem, "codebase");
		codetype_ = URelaxer.getAttributePropertyAsString(elem, "codetype");
		data_ = URelaxer.getAttributePropertyAsString(elem, "data");
		type_ = URelaxer.getAttributePropertyAsString(elem, "type");
		archive_ = URelaxer.getAttributePropertyAsString(elem, "archive");
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			// RString is tried first, ahead of the twelve element kinds. The order of these
			// branches fixes which class claims an entry that more than one would accept.
			if (RString.isMatch(stack))
			{
				addContent(new RString(stack));
			}
			else if (VxmlCatch.isMatch(stack))
			{
				addContent(new VxmlCatch(stack));
			}
			else if (VxmlEnumerate.isMatch(stack))
			{
				addContent(new VxmlEnumerate(stack));
			}
			else if (VxmlError.isMatch(stack))
			{
				addContent(new VxmlError(stack));
			}
			else if (VxmlFilled.isMatch(stack))
			{
				addContent(new VxmlFilled(stack));
			}
			else if (VxmlHelp.isMatch(stack))
			{
				addContent(new VxmlHelp(stack));
			}
			else if (VxmlNoinput.isMatch(stack))
			{
				addContent(new VxmlNoinput(stack));
			}
			else if (VxmlNomatch.isMatch(stack))
			{
				addContent(new VxmlNomatch(stack));
			}
			else if (VxmlProperty.isMatch(stack))
			{
				addContent(new VxmlProperty(stack));
			}
			else if (VxmlValue.isMatch(stack))
			{
				addContent(new VxmlValue(stack));
			}
			else if (VxmlAudio.isMatch(stack))
			{
				addContent(new VxmlAudio(stack));
			}
			else if (VxmlParam.isMatch(stack))
			{
				addContent(new VxmlParam(stack));
			}
			else if (VxmlPrompt.isMatch(stack))
			{
				addContent(new VxmlPrompt(stack));
			}
			else
			{
				// Entries still on the stack here are dropped without error. Example: children
				// param, prompt, then an element none of the twelve kinds accepts, then another
				// param give a content list of two; the last two entries are never read.
				break;
			}
		}
	}
	
	/**
	 * Returns a whole VxmlObject built by the copy constructor rather than by Object.clone, so its
	 * parent link starts null.
	 */
	public Object clone()
	{
		return new VxmlObject(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		// node may be the Document itself, which makes this the root element, or any node already
		// in a document, whose owner document then creates the new element.
		Document doc;
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		// Always uses the fixed namespace and the local name object, whatever prefix the source
		// used.
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "object");
		rNSContext_.setupNamespace(elem);
		// Attributes are set in a fixed order and only when non-null, so one absent at parse time
		// stays absent here.
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "name", name_);
		}
		if (expr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "expr", expr_);
		}
		if (cond_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "cond", cond_);
		}
		if (classid_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "classid", classid_);
		}
		if (codebase_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "codebase", codebase_);
		}
		if (codetype_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "codetype", codetype_);
		}
		if (data_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "data", data_);
		}
		if (type_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "type", type_);
		}
		if (archive_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "archive", archive_);
		}
		// Each child appends its own element under elem, in list order, before elem itself is
		// attached, so the whole subtree reaches node in one append.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// Converts the file to a URL and parses through the URL overload, so a file and its URL
		// give the same result.
		setup(file.toURL());
	}
	
	/**
	 * Every parsed source ends in setup(Document) and therefore in init.
	 */
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 2));
	}
	
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 2));
	}
	
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 2));
	}
	
	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 2));
	}
	
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 2));
	}
	
	// Document Maker Methods
	public Document makeDocument() throws ParserConfigurationException
	{
		// Creates an empty document through UJAXP and passes the document itself to makeElement,
		// making this element its root.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	
	// Accessors
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}
	
	/**
	 * All later setup and output calls use the context given here for declarations and prefixes.
	 */
	public final void rSetRNSContext(RNSContext rNSContext)
	{
		rNSContext_ = rNSContext;
	}
	
	public final String getName()
	{
		return name_;
	}
	
	public final void setName(String name)
	{
		name_ = name;
	}
	
	public final String getExpr()
	{
		return expr_;
	}
	
	public final void setExpr(String expr)
	{
		expr_ = expr;
	}
	
	public final String getCond()
	{
		return cond_;
	}
	
	public final void setCond(String cond)
	{
		cond_ = cond;
	}
	
	public final String getClassid()
	{
		return classid_;
	}
	
	public final void setClassid(String classid)
	{
		classid_ = classid;
	}
	
	public final String getCodebase()
	{
		return codebase_;
	}
	
	public final void setCodebase(String codebase)
	{
		codebase_ = codebase;
	}
	
	public final String getCodetype()
	{
		return codetype_;
	}
	
	public final void setCodetype(String codetype)
	{
		codetype_ = codetype;
	}
	
	public final String getData()
	{
		return data_;
	}
	
	public final void setData(String data)
	{
		data_ = data;
	}
	
	public final String getType()
	{
		return type_;
	}
	
	public final void setType(String type)
	{
		type_ = type;
	}
	
	public final String getArchive()
	{
		return archive_;
	}
	
	public final void setArchive(String archive)
	{
		archive_ = archive;
	}
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IVxmlObjectMixed[] getContent()
	{
		return (IVxmlObjectMixed[])content_.toArray(new IVxmlObjectMixed[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IVxmlObjectMixed child)
	{
		content_.add(child);
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IVxmlObjectMixed getContent(int index)
	{
		return (IVxmlObjectMixed)content_.get(index);
	}
	
	// Output Methods
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	/**
	 * Writes the start tag with its namespace declarations and attributes, each child's markup in
	 * list order, then the end tag. Example: name "n" and one param child give a start tag
	 * carrying name="n", the param's markup, then the end tag.
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		// Looked up once so the start tag and the end tag use the same prefix.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "object", buffer);
		// Namespace declarations go right after the tag name and before any attribute.
		rNSContext_.makeNSMappings(buffer);
		if (name_ != null)
		{
			buffer.append(" name=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		if (expr_ != null)
		{
			buffer.append(" expr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			buffer.append("\"");
		}
		if (cond_ != null)
		{
			buffer.append(" cond=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			buffer.append("\"");
		}
		if (classid_ != null)
		{
			buffer.append(" classid=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassid())));
			buffer.append("\"");
		}
		if (codebase_ != null)
		{
			buffer.append(" codebase=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCodebase())));
			buffer.append("\"");
		}
		if (codetype_ != null)
		{
			buffer.append(" codetype=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCodetype())));
			buffer.append("\"");
		}
		if (data_ != null)
		{
			buffer.append(" data=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getData())));
			buffer.append("\"");
		}
		if (type_ != null)
		{
			buffer.append(" type=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buffer.append("\"");
		}
		if (archive_ != null)
		{
			buffer.append(" archive=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getArchive())));
			buffer.append("\"");
		}
		// The start tag is closed even when content_ is empty, so an object with no children is
		// written as a start tag directly followed by an end tag, never as a self-closing tag.
		buffer.append(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "object", buffer);
		buffer.append(">");
	}
	
	/**
	 * Writes the same markup straight to a Writer. An IOException stops output partway and leaves
	 * whatever was already written.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "object", writer);
		rNSContext_.makeNSMappings(writer);
		if (name_ != null)
		{
			writer.write(" name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
		}
		if (expr_ != null)
		{
			writer.write(" expr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			writer.write("\"");
		}
		if (cond_ != null)
		{
			writer.write(" cond=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			writer.write("\"");
		}
		if (classid_ != null)
		{
			writer.write(" classid=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassid())));
			writer.write("\"");
		}
		if (codebase_ != null)
		{
			writer.write(" codebase=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCodebase())));
			writer.write("\"");
		}
		if (codetype_ != null)
		{
			writer.write(" codetype=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCodetype())));
			writer.write("\"");
		}
		if (data_ != null)
		{
			writer.write(" data=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getData())));
			writer.write("\"");
		}
		if (type_ != null)
		{
			writer.write(" type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		if (archive_ != null)
		{
			writer.write(" archive=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getArchive())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "object", writer);
		writer.write(">");
	}
	
	/**
	 * Same output for a PrintWriter. This form declares no IOException; PrintWriter reports write
	 * failures through checkError instead.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "object", writer);
		rNSContext_.makeNSMappings(writer);
		if (name_ != null)
		{
			writer.print(" name=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.print("\"");
		}
		if (expr_ != null)
		{
			writer.print(" expr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			writer.print("\"");
		}
		if (cond_ != null)
		{
			writer.print(" cond=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			writer.print("\"");
		}
		if (classid_ != null)
		{
			writer.print(" classid=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassid())));
			writer.print("\"");
		}
		if (codebase_ != null)
		{
			writer.print(" codebase=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCodebase())));
			writer.print("\"");
		}
		if (codetype_ != null)
		{
			writer.print(" codetype=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCodetype())));
			writer.print("\"");
		}
		if (data_ != null)
		{
			writer.print(" data=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getData())));
			writer.print("\"");
		}
		if (type_ != null)
		{
			writer.print(" type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		if (archive_ != null)
		{
			writer.print(" archive=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getArchive())));
			writer.print("\"");
		}
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "object", writer);
		writer.print(">");
	}
	
	/**
	 * Writes nothing; every attribute is emitted by makeTextElement itself.
	 */
	public void makeTextAttribute(StringBuffer buffer)
	{
	}
	
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter writer)
	{
	}
	
	/**
	 * Returns the markup from makeTextDocument. Any exception while building it is caught, and
	 * Object's default class-and-hash text is returned instead.
	 */
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch (Exception e)
		{
			return super.toString();
		}
	}
	
	// IRVisitable
	public boolean enter(IRVisitor visitor)
	{
		// Calls the visitor's overload for VxmlObject and returns its answer unchanged to whatever
		// walks the tree.
		return visitor.enter(this);
	}
	
	public void leave(IRVisitor visitor)
	{
		visitor.leave(this);
	}
	
	// IRNode
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	
	public final void rSetParentRNode(IRNode parent)
	{
		parentRNode_ = parent;
	}
	
	/**
	 * Returns the children as a new IRNode array in content order; an object with no content gives
	 * an empty array.
	 */
	public IRNode[] rGetRNodes()
	{
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Rejects at once any element whose namespace and local name are not those of object.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "object"))
		{
			return false;
		}
		// Children are consumed on a fresh RStack over the element, so the caller's stack does not
		// move.
		RStack stack = new RStack(elem);
		// Any number of children of these kinds, in any order; text is allowed where the
		// content is mixed and passed over here.
		while (VxmlCatch.isMatchHungry(stack)
			|| VxmlEnumerate.isMatchHungry(stack)
			|| VxmlError.isMatchHungry(stack)
			|| VxmlFilled.isMatchHungry(stack)
			|| VxmlHelp.isMatchHungry(stack)
			|| VxmlNoinput.isMatchHungry(stack)
			|| VxmlNomatch.isMatchHungry(stack)
			|| VxmlProperty.isMatchHungry(stack)
			|| VxmlValue.isMatchHungry(stack)
			|| VxmlAudio.isMatchHungry(stack)
			|| VxmlParam.isMatchHungry(stack)
			|| VxmlPrompt.isMatchHungry(stack))
		{
		}
		// The result rests on isEmptyElement once no alternative takes another child. A child of
		// no listed kind halts the loop and can make the whole match fail, whereas init simply
		// stops reading there.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Peeks without popping; a null top is no match.
		Element elem = stack.peekElement();
		if (elem == null)
		{
			return false;
		}
		return isMatch(elem);
	}
	
	/**
	 * Pops the element only on a match, so a failed attempt leaves the stack unchanged.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		if (isMatch(stack))
		{
			stack.popElement();
			return true;
		}
		return false;
	}
}
