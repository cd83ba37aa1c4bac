/*
 * Maps a VoiceXML record element to an object and back. init reads nine optional string
 * attributes, then gathers the children, both text and the listed element kinds, into one ordered
 * list. Each child is built from a shared stack and linked back to this node as its parent. Output
 * writes the attributes in a fixed order and then asks each child to render itself, either as DOM
 * nodes under a new element or as XML text. The static isMatch methods test, without building
 * objects, whether all of an element's children fit the allowed kinds, so an enclosing parser can
 * choose this type before constructing it.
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
 * Binds the VoiceXML "record" element, which is a form item that records what the caller says. Its content is text mixed with child elements, kept in document order.
 */
public class VxmlRecord implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFormChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String name_;
	/**
	 * Every attribute field follows the same rule as name_: null is skipped on output. Values are
	 * kept as raw strings, so times and flags such as maxtime or beep are never parsed or checked.
	 */
	private String expr_;
	private String cond_;
	private String modal_;
	private String beep_;
	private String maxtime_;
	private String finalsilence_;
	private String dtmfterm_;
	private String type_;
	/**
	 * Children in document order, all typed as IVxmlRecordMixed, with text held as RString
	 * entries. Entries are added only through addContent, and setup and init clear the list first,
	 * so its contents are replaced rather than merged.
	 */
	private List content_ = new ArrayList();
	/**
	 * Upward link, set only through rSetParentRNode. addContent calls it on each child it adds.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlRecord()
	{
	}
	
	/**
	 * Copy constructor. Through setup(VxmlRecord) it yields a copy whose children are clones
	 * rather than shared nodes.
	 */
	public VxmlRecord(VxmlRecord org)
	{
		setup(org);
	}
	
	/**
	 * Takes the next element from a parent's stack and removes it there, so the parent's parsing
	 * loop moves on.
	 */
	public VxmlRecord(RStack stack)
	{
		setup(stack);
	}
	
	public VxmlRecord(Document doc)
	{
		setup(doc);
	}
	
	public VxmlRecord(Element elem)
	{
		setup(elem);
	}
	
	public VxmlRecord(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlRecord(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlRecord(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlRecord(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlRecord(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlRecord(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlRecord org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setName(org.getName());
		setExpr(org.getExpr());
		setCond(org.getCond());
		setModal(org.getModal());
		setBeep(org.getBeep());
		setMaxtime(org.getMaxtime());
		setFinalsilence(org.getFinalsilence());
		setDtmfterm(org.getDtmfterm());
		setType(org.getType());
		// Clearing first means that calling setup on an object already in use replaces its
		// children instead of appending to them.
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			// Each child is cloned, cast back to the mixed-content type and added through
			// addContent. The copies get this node as their parent, while org's children keep
			// theirs.
			addContent((IVxmlRecordMixed)org.getContent(i).clone());
		}
	}
	
	public void setup(Document doc)
	{
		// Uses the root element as given. init does not check its name, so any root is read as a
		// record.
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
	
	private void init(Element elem)
	{
		// The stack runs over this element's children and is handed to every child constructor
		// below. Each constructor is expected to take its entry from the stack, which is what
		// moves the loop forward.
		RStack stack = new RStack(elem);
		rNSContext_.declareNamespace(elem);
		name_ = URelaxer.getAttributePropertyAsString(elem, "name");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		cond_ = URelaxer.getAttributePropertyAsString(elem, "cond");
		modal_ = URelaxer.getAttributePropertyAsString(elem, "modal");
		beep_ = URelaxer.getAttributePropertyAsString(elem, "beep");
		maxtime_ = URelaxer.getAttributePropertyAsString(elem, "maxtime");
		finalsilence_ = URelaxer.getAttributePropertyAsString(elem, "finalsilence");
		dtmfterm_ = URelaxer.getAttributePropertyAsString(elem, "dtmfterm");
		type_ = URelaxer.getAttributePropertyAsString(elem, "type");
		// Clearing the list makes a repeated init replace the earlier children.
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			// Branch order matters only where two kinds could accept the same entry. A new child
			// kind needs a branch here and a matching term in the isMatch loop below; otherwise
			// parsing and matching will disagree about which children are allowed.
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
			else if (GramGrammar.isMatch(stack))
			{
				addContent(new GramGrammar(stack));
			}
			else if (VxmlPrompt.isMatch(stack))
			{
				addContent(new VxmlPrompt(stack));
			}
			else
			{
				// Anything still on the stack at this point is not read into the object, and no
				// error is raised.
				break;
			}
		}
	}
	
	public Object clone()
	{
		// Goes through the copy constructor, so the children are cloned too, not just the
		// attribute strings.
		return new VxmlRecord(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		// Under DOM rules a Document has no owner document, so a Document is used directly as the
		// factory; any other node supplies its owner.
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "record");
		// Applies the namespace context before any attribute or child is added.
		rNSContext_.setupNamespace(elem);
		// Attributes are set in a fixed order: name, expr, cond, modal, beep, maxtime,
		// finalsilence, dtmfterm, type. Null fields are skipped.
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
		if (modal_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "modal", modal_);
		}
		if (beep_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "beep", beep_);
		}
		if (maxtime_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "maxtime", maxtime_);
		}
		if (finalsilence_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "finalsilence", finalsilence_);
		}
		if (dtmfterm_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "dtmfterm", dtmfterm_);
		}
		if (type_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "type", type_);
		}
		// Children render themselves under elem before elem is attached, so the whole subtree is
		// complete when it is appended.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		// Appended last. DOM rejects a second root element on a Document, which is why
		// makeDocument starts from a fresh one.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// A File is turned into a URL, so it is parsed along the same path as a URL.
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// Every parse route ends in setup(Document) and from there in init on the root element.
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
		// The fresh Document receives the record as its root element.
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
		// Replaces the context that makeElement and every makeTextElement overload consult for the
		// prefix and the mappings.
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
	
	public final String getModal()
	{
		return modal_;
	}
	
	public final void setModal(String modal)
	{
		modal_ = modal;
	}
	
	public final String getBeep()
	{
		return beep_;
	}
	
	public final void setBeep(String beep)
	{
		beep_ = beep;
	}
	
	public final String getMaxtime()
	{
		return maxtime_;
	}
	
	public final void setMaxtime(String maxtime)
	{
		maxtime_ = maxtime;
	}
	
	public final String getFinalsilence()
	{
		return finalsilence_;
	}
	
	public final void setFinalsilence(String finalsilence)
	{
		finalsilence_ = finalsilence;
	}
	
	public final String getDtmfterm()
	{
		return dtmfterm_;
	}
	
	public final void setDtmfterm(String dtmfterm)
	{
		dtmfterm_ = dtmfterm;
	}
	
	public final String getType()
	{
		return type_;
	}
	
	public final void setType(String type)
	{
		type_ = type;
	}
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IVxmlRecordMixed[] getContent()
	{
		return (IVxmlRecordMixed[])content_.toArray(new IVxmlRecordMixed[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IVxmlRecordMixed child)
	{
		content_.add(child);
		// Only the parent link changes. A child that already sits in another node's list stays
		// there as well, and adding the same child twice puts it in this list twice.
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IVxmlRecordMixed getContent(int index)
	{
		// ArrayList.get throws IndexOutOfBoundsException for an index below 0 or at least
		// sizeContent(). The cast holds because entries enter the list only through addContent.
		return (IVxmlRecordMixed)content_.get(index);
	}
	
	// Output Methods
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	public void makeTextElement(StringBuffer buffer)
	{
		// The prefix is fetched once and reused for the start tag and the end tag, so the two
		// agree.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "record", buffer);
		rNSContext_.makeNSMappings(buffer);
		// Attributes are written in field order, not in the order the setters ran. For example,
		// with only name and beep set, name comes first in the start tag even if setBeep was
		// called before setName.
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
		if (modal_ != null)
		{
			buffer.append(" modal=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getModal())));
			buffer.append("\"");
		}
		if (beep_ != null)
		{
			buffer.append(" beep=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBeep())));
			buffer.append("\"");
		}
		if (maxtime_ != null)
		{
			buffer.append(" maxtime=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMaxtime())));
			buffer.append("\"");
		}
		if (finalsilence_ != null)
		{
			buffer.append(" finalsilence=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFinalsilence())));
			buffer.append("\"");
		}
		if (dtmfterm_ != null)
		{
			buffer.append(" dtmfterm=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmfterm())));
			buffer.append("\"");
		}
		if (type_ != null)
		{
			buffer.append(" type=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buffer.append("\"");
		}
		buffer.append(">");
		// Children are written between the tags in list order, each by its own makeTextElement, so
		// text and elements interleave exactly as stored.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "record", buffer);
		buffer.append(">");
	}
	
	/**
	 * Same steps as the StringBuffer version, written straight to the writer. A failing write
	 * throws IOException and leaves a partial element already in the writer.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "record", writer);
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
		if (modal_ != null)
		{
			writer.write(" modal=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getModal())));
			writer.write("\"");
		}
		if (beep_ != null)
		{
			writer.write(" beep=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBeep())));
			writer.write("\"");
		}
		if (maxtime_ != null)
		{
			writer.write(" maxtime=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMaxtime())));
			writer.write("\"");
		}
		if (finalsilence_ != null)
		{
			writer.write(" finalsilence=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFinalsilence())));
			writer.write("\"");
		}
		if (dtmfterm_ != null)
		{
			writer.write(" dtmfterm=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmfterm())));
			writer.write("\"");
		}
		if (type_ != null)
		{
			writer.write(" type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "record", writer);
		writer.write(">");
	}
	
	/**
	 * Same steps for a PrintWriter, which records errors in its error flag instead of throwing, so
	 * no IOException is declared.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "record", writer);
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
		if (modal_ != null)
		{
			writer.print(" modal=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getModal())));
			writer.print("\"");
		}
		if (beep_ != null)
		{
			writer.print(" beep=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBeep())));
			writer.print("\"");
		}
		if (maxtime_ != null)
		{
			writer.print(" maxtime=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMaxtime())));
			writer.print("\"");
		}
		if (finalsilence_ != null)
		{
			writer.print(" finalsilence=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFinalsilence())));
			writer.print("\"");
		}
		if (dtmfterm_ != null)
		{
			writer.print(" dtmfterm=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmfterm())));
			writer.print("\"");
		}
		if (type_ != null)
		{
			writer.print(" type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "record", writer);
		writer.print(">");
	}
	
	public void makeTextAttribute(StringBuffer buffer)
	{
	}
	
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter writer)
	{
	}
	
	public String toString()
	{
		try
		{
			// If text generation throws any exception, toString returns Object's default identity
			// string.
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
		// Double dispatch: the visitor's overload for this concrete type is chosen, and its
		// boolean result is returned unchanged.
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
		// Returns the same children as getContent(), text entries included, in the same order,
		// typed as IRNode for generic tree walks.
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Checks only the namespace and the local name. Attributes play no part in matching.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "record"))
		{
			return false;
		}
		// Each pass stops at the first kind that accepts the top element, pops it, and restarts
		// from VxmlCatch. For example, prompt then filled needs two passes, while an unknown child
		// ends the loop with that element still on the stack.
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
			|| GramGrammar.isMatchHungry(stack)
			|| VxmlPrompt.isMatchHungry(stack))
		{
		}
		// The match succeeds only when the loop has used up every element. init, by contrast,
		// keeps whatever it can read and ignores the rest.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// peekElement leaves the stack unchanged. A null top means there is no further element to
		// match.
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
