/*
 * Binds a "param" element that has five attribute strings and no child content. Every input source
 * is parsed to a Document, reduced to its document element and read by init. makeElement writes
 * the fields back as DOM nodes, and the three makeTextElement overloads write them as markup text,
 * with rNSContext_ supplying prefix and namespace declarations. VxmlObject, shown here, recognizes
 * a param with isMatch on its RStack and builds it with the RStack constructor, which consumes the
 * element; addContent then sets parentRNode_.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Binds the VoiceXML "param" element, which passes a parameter to an object or a subdialog. It has no content.
 */
public class VxmlParam implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlObjectMixed, IVxmlObjectMixedChoice, IVxmlSubdialogMixed, IVxmlSubdialogMixedChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String name_;
	/**
	 * name_ through type_ each keep one attribute's text as read, unparsed, and are written back
	 * under the same name.
	 */
	private String expr_;
	private String value_;
	private String valuetype_;
	private String type_;
	/**
	 * Set by addContent of the element that holds this param; null for a standalone param.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlParam()
	{
	}
	
	/**
	 * Copies through setup(VxmlParam); the copy and org share the same String values, which are
	 * immutable.
	 */
	public VxmlParam(VxmlParam org)
	{
		setup(org);
	}
	
	public VxmlParam(RStack stack)
	{
		setup(stack);
	}
	
	public VxmlParam(Document doc)
	{
		setup(doc);
	}
	
	public VxmlParam(Element elem)
	{
		setup(elem);
	}
	
	public VxmlParam(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlParam(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlParam(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlParam(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlParam(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlParam(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlParam org)
	{
		// Copies the five attributes only. There are no children to copy, and neither the
		// namespace context nor the parent link is copied.
		setName(org.getName());
		setExpr(org.getExpr());
		setValue(org.getValue());
		setValuetype(org.getValuetype());
		setType(org.getType());
	}
	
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
	 * Reads the five attributes from elem. A second call overwrites all five, so any attribute
	 * absent from the new element goes back to null.
	 */
	private void init(Element elem)
	{
		RStack stack = new RStack(elem);
		// Passes elem's namespace declarations to rNSContext_, which the output methods later ask
		// for the prefix.
		rNSContext_.declareNamespace(elem);
		name_ = URelaxer.getAttributePropertyAsString(elem, "name");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		value_ = URelaxer.getAttributePropertyAsString(elem, "value");
		valuetype_ = URelaxer.getAttributePropertyAsString(elem, "valuetype");
		type_ = URelaxer.getAttributePropertyAsString(elem, "type");
	}
	
	public Object clone()
	{
		// Returns a new VxmlParam built by the copy constructor, so the copy has no parent until
		// it is added somewhere.
		return new VxmlParam(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		// Created under the fixed namespace with local name param. The owner document of node
		// creates it, or node itself when node is a Document.
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "param");
		rNSContext_.setupNamespace(elem);
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "name", name_);
		}
		if (expr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "expr", expr_);
		}
		if (value_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "value", value_);
		}
		if (valuetype_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "valuetype", valuetype_);
		}
		if (type_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "type", type_);
		}
		// Attached with no child nodes; only the non-null attributes were set before this.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// Goes through file.toURL() and the URL overload, so parsing matches that of the same URL.
		setup(file.toURL());
	}
	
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
		// Returns a new empty document with this param as its root element.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	
	// Accessors
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}
	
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
	
	public final String getValue()
	{
		return value_;
	}
	
	public final void setValue(String value)
	{
		value_ = value;
	}
	
	public final String getValuetype()
	{
		return valuetype_;
	}
	
	public final void setValuetype(String valuetype)
	{
		valuetype_ = valuetype;
	}
	
	public final String getType()
	{
		return type_;
	}
	
	public final void setType(String type)
	{
		type_ = type;
	}
	
	// Output Methods
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	/**
	 * Example: name "n" and value "1" set, the rest null, give a start tag with name="n" then
	 * value="1", followed directly by the end tag. The order is fixed: name, expr, value,
	 * valuetype, type.
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "param", buffer);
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
		if (value_ != null)
		{
			buffer.append(" value=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			buffer.append("\"");
		}
		if (valuetype_ != null)
		{
			buffer.append(" valuetype=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValuetype())));
			buffer.append("\"");
		}
		if (type_ != null)
		{
			buffer.append(" type=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buffer.append("\"");
		}
		// Nothing is ever written between the two tags, and the element is never self-closed.
		buffer.append(">");
		buffer.append("</");
		URelaxer.makeQName(prefix, "param", buffer);
		buffer.append(">");
	}
	
	/**
	 * Same markup written to a Writer. An IOException ends output partway, with part of the
	 * element already written.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "param", writer);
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
		if (value_ != null)
		{
			writer.write(" value=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.write("\"");
		}
		if (valuetype_ != null)
		{
			writer.write(" valuetype=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValuetype())));
			writer.write("\"");
		}
		if (type_ != null)
		{
			writer.write(" type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</");
		URelaxer.makeQName(prefix, "param", writer);
		writer.write(">");
	}
	
	/**
	 * Same markup for a PrintWriter, with no IOException declared; PrintWriter reports failures
	 * through checkError.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "param", writer);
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
		if (value_ != null)
		{
			writer.print(" value=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.print("\"");
		}
		if (valuetype_ != null)
		{
			writer.print(" valuetype=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValuetype())));
			writer.print("\"");
		}
		if (type_ != null)
		{
			writer.print(" type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</");
		URelaxer.makeQName(prefix, "param", writer);
		writer.print(">");
	}
	
	/**
	 * Writes nothing; attributes are written by makeTextElement.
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
	 * Falls back to Object's class-and-hash text if building the markup throws.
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
		// Calls the visitor's overload for VxmlParam and returns its result unchanged.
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
	
	public IRNode[] rGetRNodes()
	{
		// Always a new empty array, since a param holds no child nodes.
		return new IRNode[0];
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// A wrong namespace or local name fails at once.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "param"))
		{
			return false;
		}
		// No child kind is consumed first, so the result rests wholly on isEmptyElement of a fresh
		// stack over the element.
		RStack stack = new RStack(elem);
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Peeks only; a null top gives false instead of passing null to isMatch(Element).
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
