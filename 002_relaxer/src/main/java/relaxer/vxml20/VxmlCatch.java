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

public class VxmlCatch
implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode,
IVxmlMenuMixed, IVxmlMenuMixedChoice, IVxmlVxmlChoice,
IVxmlObjectMixed, IVxmlObjectMixedChoice,
IVxmlSubdialogMixed, IVxmlSubdialogMixedChoice,
IVxmlRecordMixed, IVxmlRecordMixedChoice,
IVxmlTransferMixed, IVxmlTransferMixedChoice,
IVxmlFieldMixed, IVxmlFieldMixedChoice, IVxmlFormChoice,
IVxmlInitialMixed, IVxmlInitialMixedChoice
{
	private RNSContext rNSContext_;
	private String event_;
	private String count_;
	private String cond_;
	private List content_;
	private IRNode parentRNode_;

	/**
	 * The default constructor. 
	 */
	public VxmlCatch()
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		// A new instance has an empty event, not null, so the event attribute is still written (as
		// event="") while count and cond, left null, are omitted.
		event_ = "";
		content_ = new ArrayList();
	}

	/**
	 * The copy constructor. 
	 */
	public VxmlCatch(VxmlCatch r)
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(r);
	}

	/**
	 * The constructor with RStack. 
	 * @param rStack the RStack instance. 
	 */
	public VxmlCatch(RStack rStack)
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(rStack);
	}

	/**
	 * The constructor with Document. 
	 * @param document the Document instance. 
	 */
	public VxmlCatch(Document document)
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(document.getDocumentElement());
	}

	/**
	 * The constructor with Element. 
	 * @param element the root element of the document. 
	 */
	public VxmlCatch(Element element)
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(element);
	}

	/**
	 * The constructor with File. 
	 * @param file File to be parsed. 
	 */
	public VxmlCatch(File file)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(file);
	}

	/**
	 * The constructor with filename string. 
	 * @param file file name. 
	 */
	public VxmlCatch(String file)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(file);
	}

	/**
	 * The constructor with URL. 
	 * @param url URL to be parsed. 
	 */
	public VxmlCatch(URL url)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(url);
	}

	/**
	 * The constructor with InputStream. 
	 * @param is InputStream to be parsed. 
	 */
	public VxmlCatch(InputStream is)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(is);
	}

	/**
	 * The constructor with InputSource. 
	 * @param is InputSource to be parsed. 
	 */
	public VxmlCatch(InputSource is)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(is);
	}

	/**
	 * The constructor with Reader. 
	 * @param rd Reader to be parsed. 
	 */
	public VxmlCatch(Reader rd)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		rNSContext_ = new RNSContext(this,
									 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(rd);
	}

	/**
	 * Sets up the value of this element from the given copy element. 
	 * @param r the copy element. 
	 */
	public void setup(VxmlCatch r)
	{
		// Attribute strings are shared with the source; children below are cloned one by one,
		// giving a deep copy of the tree.
		setEvent(r.getEvent());
		setCount(r.getCount());
		setCond(r.getCond());
		// Clearing first makes setup from a copy replace the current children instead of adding to
		// them.
		content_.clear();
		for (
			int i_ = 0,
			l_ = r.content_.size();
			i_ < l_;
			i_++)
		{
			// Each clone goes through addContent, so its parent becomes this instance, not the
			// source.
			addContent((IVxmlCatchMixed)(r.getContent(i_)).clone());
		}
	}

	/**
	 * Sets up the value of this element from the given Document instance. 
	 * @param document Document instance. 
	 */
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}

	/**
	 * Sets up the value of this element from the given element. 
	 * @param element the root element of the document. 
	 */
	public void setup(Element element)
	{
		init(element);
	}

	/**
	 * Sets up the value of this element from the given RStack instance. 
	 * @param rStack RStack instance. 
	 */
	public void setup(RStack rStack)
	{
		// Pops the element, so the caller's stack moves past this catch element.
		init(rStack.popElement());
	}

	/**
	 * Sets up the value of this element from the given DOM element. 
	 * @param element the root DOM element. 
	 */
	private void init(Element element)
	{
		// A fresh stack over this element's children; the caller's stack is not touched while the
		// children are parsed.
		RStack rStack = new RStack(element);
		// Namespace declarations are taken from the element before anything is read, so later
		// output can reuse the same prefixes.
		rNSContext_.declareNamespace(element);
		event_ = URelaxer.getAttributePropertyAsString(element, "event");
		count_ = URelaxer.getAttributePropertyAsString(element, "count");
		cond_ = URelaxer.getAttributePropertyAsString(element, "cond");
		// Clears existing children so a repeated setup replaces the content rather than appending
		// to it.
		content_.clear();
		// Each pass tries the child kinds in this fixed order and takes the first that matches;
		// reordering changes which class claims a child that more than one would accept. Text
		// (RString) is tried first.
		while (true)
		{
			if (RString.isMatch(rStack))
			{
				addContent(new RString(rStack));
			}
			else if (VxmlSubmit.isMatch(rStack))
			{
				addContent(new VxmlSubmit(rStack));
			}
			else if (VxmlGoto.isMatch(rStack))
			{
				addContent(new VxmlGoto(rStack));
			}
			else if (VxmlAudio.isMatch(rStack))
			{
				addContent(new VxmlAudio(rStack));
			}
			else if (VxmlPrompt.isMatch(rStack))
			{
				addContent(new VxmlPrompt(rStack));
			}
			else if (VxmlScript.isMatch(rStack))
			{
				addContent(new VxmlScript(rStack));
			}
			else if (VxmlThrow.isMatch(rStack))
			{
				addContent(new VxmlThrow(rStack));
			}
			else if (VxmlLog.isMatch(rStack))
			{
				addContent(new VxmlLog(rStack));
			}
			else if (VxmlNative.isMatch(rStack))
			{
				addContent(new VxmlNative(rStack));
			}
			else if (VxmlAssign.isMatch(rStack))
			{
				addContent(new VxmlAssign(rStack));
			}
			else if (VxmlExit.isMatch(rStack))
			{
				addContent(new VxmlExit(rStack));
			}
			else if (VxmlIf.isMatch(rStack))
			{
				addContent(new VxmlIf(rStack));
			}
			else if (VxmlReturn.isMatch(rStack))
			{
				addContent(new VxmlReturn(rStack));
			}
			else if (VxmlVar.isMatch(rStack))
			{
				addContent(new VxmlVar(rStack));
			}
			else if (VxmlEnumerate.isMatch(rStack))
			{
				addContent(new VxmlEnumerate(rStack));
			}
			else if (VxmlValue.isMatch(rStack))
			{
				addContent(new VxmlValue(rStack));
			}
			else if (VxmlClear.isMatch(rStack))
			{
				addContent(new VxmlClear(rStack));
			}
			else if (VxmlDisconnect.isMatch(rStack))
			{
				addContent(new VxmlDisconnect(rStack));
			}
			else if (VxmlReprompt.isMatch(rStack))
			{
				addContent(new VxmlReprompt(rStack));
			}
			else
			{
				// Parsing stops at the first child no alternative accepts; any children after it
				// are not read into content_.
				break;
			}
		}
	}

	/**
	 * Returns a new VxmlCatch instance. clone() is deep-copy. 
	 * @return a new VxmlCatch instance. 
	 */
	public Object clone()
	{
		// Deep copy through the copy constructor; the copy gets its own RNSContext, not the
		// source's.
		return new VxmlCatch(this);
	}

	/**
	 * Makes an element and appends it to the given node. 
	 * @param node the given node. 
	 */
	public void makeElement(Node node)
	{
		Document document;
		// A Document has no owner document, so it is used directly; any other node supplies the
		// document that must create the element.
		if (node instanceof Document)
		{
			document = (Document)node;
		}
		else
		{
			document = node.getOwnerDocument();
		}
		Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "catch");
		rNSContext_.setupNamespace(element);
		// Null attributes are omitted from the output; an empty string is still written as an
		// attribute.
		if (event_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "event", event_);
		}
		if (count_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "count", count_);
		}
		if (cond_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "cond", cond_);
		}
		for (
			int i_ = 0,
			l_ = content_.size();
			i_ < l_;
			i_++)
		{
			((IVxmlCatchMixed)content_.get(i_)).makeElement(element);
		}
		// The element is appended only after its attributes and children are complete.
		node.appendChild(element);
	}

	/**
	 * Sets up the value of this element from the given file instance. 
	 * @param file the file instance. 
	 */
	public void setup(File file)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		// File input goes through its URL, so it parses the same way as the URL overload.
		setup(file.toURL());
	}

	/**
	 * Sets up the value of this element from the file specified the filename. 
	 * @param file the filename. 
	 */
	public void setup(String file)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		setup(UJAXP.getDocument(file, 2));
	}

	/**
	 * Sets up the value of this element from the given URL. 
	 * @param url the URL. 
	 */
	public void setup(URL url)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 2));
	}

	/**
	 * Sets up the value of this element from <code>java.io.InputStream</code>. 
	 * @param is the <code>java.io.InputStream</code>. 
	 */
	public void setup(InputStream is)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 2));
	}

	/**
	 * Sets up the value of this element from <code>org.xml.sax.InputSource</code>. 
	 * @param is the <code>org.xml.sax.InputSource</code>. 
	 */
	public void setup(InputSource is)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 2));
	}

	/**
	 * Sets up the value of this element from <code>java.io.Reader</code>. 
	 * @param rd the <code>java.io.Reader</code>. 
	 */
	public void setup(Reader rd)
	throws
		   IOException,
		   SAXException,
		   ParserConfigurationException
	{
		setup(UJAXP.getDocument(rd, 2));
	}

	/**
	 * Makes a Document instance from this class instance. 
	 * @return a Document instance from this class instance. 
	 */
	public Document makeDocument()
	throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Sets the content from a <code>java.lang.String</code>. 
	 * @param str the <code>java.lang.String</code>. 
	 */
	public void setContent(String str)
	{
		setContent(new RString(str));
	}

	/**
	 * Sets the value solution which is a <code>java.lang.String</code>. 
	 * @param str the value solution. 
	 */
	public void setContentByString(String str)
	{
		setContent(new RString(str));
	}

	/**
	 * Gets the RNSContext instance. 
	 * @return the RNSContext instance. 
	 */
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}

	/**
	 * Sets the RNSContext instance. 
	 * @param nsContext the new RNSContext instance. 
	 */
	public final void rSetRNSContext(RNSContext nsContext)
	{
		rNSContext_ = nsContext;
	}

	/**
	 * Represents the content of "event" attribute. 
	 * @return the content of "event" attribute. 
	 */
	public final String getEvent()
	{
		return event_;
	}

	/**
	 * Sets the content of "event" attribute. 
	 * @param event the new content of "event" attribute. 
	 */
	public final void setEvent(String event)
	{
		event_ = event;
	}

	/**
	 * Represents the content of "count" attribute. 
	 * @return the content of "count" attribute. 
	 */
	public final String getCount()
	{
		return count_;
	}

	/**
	 * Sets the content of "count" attribute. 
	 * @param count the new content of "count" attribute. 
	 */
	public final void setCount(String count)
	{
		count_ = count;
	}

	/**
	 * Represents the content of "cond" attribute. 
	 * @return the content of "cond" attribute. 
	 */
	public final String getCond()
	{
		return cond_;
	}

	/**
	 * Sets the content of "cond" attribute. 
	 * @param cond the new content of "cond" attribute. 
	 */
	public final void setCond(String cond)
	{
		cond_ = cond;
	}

	/**
	 * Represents the content of "" element.<br> 
	 * @return the content. 
	 */
	public final IVxmlCatchMixed[] getContent()
	{
		// Returns a new array; changing it does not alter content_, but the elements are the same
		// objects.
		IVxmlCatchMixed[] content = new IVxmlCatchMixed[content_.size()];
		return (IVxmlCatchMixed[])content_.toArray(content);
	}

	/**
	 * Sets the content of "" element.<br> 
	 * @param content the new content. 
	 */
	public final void setContent(IVxmlCatchMixed[] content)
	{
		content_.clear();
		for (int i = 0;
			 i < content.length;
			 i++)
		{
			addContent(content[i]);
		}
		for (int i = 0;
			 i < content.length;
			 i++)
		{
			content[i].rSetParentRNode(this);
		}
	}

	/**
	 * Sets the content of "" element.<br> 
	 * @param content the new content. 
	 */
	public final void setContent(IVxmlCatchMixed content)
	{
		content_.clear();
		addContent(content);
		if (content != null)
		{
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Appends the content to "" element.<br> 
	 * @param content the content to be appended. 
	 */
	public final void addContent(IVxmlCatchMixed content)
	{
		// Null is stored as is; only non-null children get this instance as parent.
		content_.add(content);
		if (content != null)
		{
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Appends the content to "" element.<br> 
	 * @param content the content to be appended. 
	 */
	public final void addContent(IVxmlCatchMixed[] content)
	{
		for (int i = 0;
			 i < content.length;
			 i++)
		{
			addContent(content[i]);
		}
		for (int i = 0;
			 i < content.length;
			 i++)
		{
			content[i].rSetParentRNode(this);
		}
	}

	/**
	 * Returns the size of sequence elements for required element "". 
	 * @return the size of sequence elementes for required element "". 
	 */
	public final int sizeContent()
	{
		return content_.size();
	}

	/**
	 * Represents the i-th element of sequence elements for the required element "". 
	 * @param i the index in the sequence elements. 
	 * @return the i-th element of sequence elements for required element "". 
	 */
	public final IVxmlCatchMixed getContent(int i)
	{
		return (IVxmlCatchMixed)content_.get(i);
	}

	/**
	 * Sets the i-th element of sequence elements for the required element "". 
	 * @param i the index in the sequence elements. 
	 * @param content the new i-th element of sequence elements for required element "". 
	 */
	public final void setContent(
		int i,
		IVxmlCatchMixed content)
	{
		// Replaces position i, which must already exist; the replaced child's parent link is left
		// as it was.
		content_.set(i, content);
		if (content != null)
		{
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Inserts an element to the sequence element at the position "i" for required element "". 
	 * @param i the index in the sequence elements. 
	 * @param content the element which is inserted. 
	 */
	public final void addContent(
		int i,
		IVxmlCatchMixed content)
	{
		// Inserts at i, shifting later children up; i may equal the current size to append.
		content_.add(i, content);
		if (content != null)
		{
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Removes the i-th element from sequence elements for required element "". 
	 * @param i the index in the sequence elements. 
	 */
	public final void removeContent(int i)
	{
		// Only the list entry is removed; the removed child still reports this instance as its
		// parent.
		content_.remove(i);
	}

	/**
	 * Removes an element from sequence elements for required element "". 
	 * @param content the element which is removed. 
	 */
	public final void removeContent(IVxmlCatchMixed content)
	{
		// Removes the first entry equal to the argument; the list is unchanged if none is.
		content_.remove(content);
	}

	/**
	 * Clears the elements for required element "". 
	 */
	public final void clearContent()
	{
		content_.clear();
	}

	/**
	 * Makes the text document of XML from this class instance. 
	 * @return a text document of XML from this class instance. 
	 */
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Makes the text element of XML from this class instance and appends it. 
	 * @param buffer the <code>java.lang.StringBuffer</code> buffer where this instance is appended as a text element. 
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		// The prefix is looked up once and reused for the closing tag, so both tags use the same
		// qualified name.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "catch", buffer);
		rNSContext_.makeNSMappings(buffer);
		if (event_ != null)
		{
			buffer.append(" ");
			buffer.append("event");
			buffer.append("=\"");
			// Null values are skipped above, so the escaped value here is always from a set
			// attribute.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			buffer.append("\"");
		}
		if (count_ != null)
		{
			buffer.append(" ");
			buffer.append("count");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
			buffer.append("\"");
		}
		if (cond_ != null)
		{
			buffer.append(" ");
			buffer.append("cond");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			buffer.append("\"");
		}
		// Children may add attributes to this start tag, so they are asked before ">" is written;
		// the child text comes after it.
		for (int i = 0,
					 l = content_.size();
			 i < l;
			 i++)
		{
			((IVxmlCatchMixed)content_.get(i)).makeTextAttribute(buffer);
		}
		buffer.append(">");
		for (int i = 0,
					 l = content_.size();
			 i < l;
			 i++)
		{
			((IVxmlCatchMixed)content_.get(i)).makeTextElement(buffer);
		}
		// The element is always written with an explicit end tag, even with no children.
		buffer.append("</");
		URelaxer.makeQName(prefix, "catch", buffer);
		buffer.append(">");
	}

	/**
	 * Makes the text element of XML from this class instance and writes it. 
	 * @param writer the Writer instance where this instance is written as a text element. 
	 */
	public void makeTextElement(Writer writer)
	throws IOException
	{
		// Same layout as the StringBuffer version; write errors propagate as IOException.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "catch", writer);
		rNSContext_.makeNSMappings(writer);
		if (event_ != null)
		{
			writer.write(" ");
			writer.write("event");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			writer.write("\"");
		}
		if (count_ != null)
		{
			writer.write(" ");
			writer.write("count");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
			writer.write("\"");
		}
		if (cond_ != null)
		{
			writer.write(" ");
			writer.write("cond");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			writer.write("\"");
		}
		// Child attributes must precede ">" for the same reason as in the buffer version.
		for (int i = 0,
					 l = content_.size();
			 i < l;
			 i++)
		{
			((IVxmlCatchMixed)content_.get(i)).makeTextAttribute(writer);
		}
		writer.write(">");
		for (int i = 0,
					 l = content_.size();
			 i < l;
			 i++)
		{
			((IVxmlCatchMixed)content_.get(i)).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "catch", writer);
		writer.write(">");
	}

	/**
	 * Makes the text element of XML from this class instance and prints it. 
	 * @param writer the PrintWriter instance where this instance is printed as a text element. 
	 */
	public void makeTextElement(PrintWriter writer)
	{
		// Same layout again; PrintWriter keeps errors internal, so this overload throws nothing.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "catch", writer);
		rNSContext_.makeNSMappings(writer);
		if (event_ != null)
		{
			writer.print(" ");
			writer.print("event");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			writer.print("\"");
		}
		if (count_ != null)
		{
			writer.print(" ");
			writer.print("count");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCount())));
			writer.print("\"");
		}
		if (cond_ != null)
		{
			writer.print(" ");
			writer.print("cond");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			writer.print("\"");
		}
		// Child attributes must precede ">" for the same reason as in the buffer version.
		for (int i = 0,
					 l = content_.size();
			 i < l;
			 i++)
		{
			((IVxmlCatchMixed)content_.get(i)).makeTextAttribute(writer);
		}
		writer.print(">");
		for (int i = 0,
					 l = content_.size();
			 i < l;
			 i++)
		{
			((IVxmlCatchMixed)content_.get(i)).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "catch", writer);
		writer.print(">");
	}

	/**
	 * Appends the value of attributes. 
	 * @param buffer the <code>java.lang.StringBuffer</code> buffer where the attributes are appended. 
	 */
	public void makeTextAttribute(StringBuffer buffer)
	{
	}

	/**
	 * Writes the value of attributes. 
	 * @param writer the Writer instance. 
	 */
	public void makeTextAttribute(Writer writer)
	throws IOException
	{
	}

	/**
	 * Prints the value of attributes. 
	 * @param writer the PrintWriter instance. 
	 */
	public void makeTextAttribute(PrintWriter writer)
	{
	}

	/**
	 * Returns the value of "event" attribute for value solution. 
	 * @return the value of "event" attribute for value solution. 
	 */
	public String getEventAsString()
	{
		return URelaxer.getString(getEvent());
	}

	/**
	 * Returns the value of "count" attribute for value solution. 
	 * @return the value of "count" attribute for value solution. 
	 */
	public String getCountAsString()
	{
		return URelaxer.getString(getCount());
	}

	/**
	 * Returns the value of "cond" attribute for value solution. 
	 * @return the value of "cond" attribute for value solution. 
	 */
	public String getCondAsString()
	{
		return URelaxer.getString(getCond());
	}

	/**
	 * Sets up the value of "event" attribute as value solution. 
	 * @param event the value of "event" attribute. 
	 */
	public void setEventByString(String event)
	{
		setEvent(event);
	}

	/**
	 * Sets up the value of "count" attribute as value solution. 
	 * @param count the value of "count" attribute. 
	 */
	public void setCountByString(String count)
	{
		setCount(count);
	}

	/**
	 * Sets up the value of "cond" attribute as value solution. 
	 * @param cond the value of "cond" attribute. 
	 */
	public void setCondByString(String cond)
	{
		setCond(cond);
	}

	/**
	 * Returns the XML document of this class instance. 
	 * @return the XML document of this class instance. 
	 */
	public String toString()
	{
		try
		{
			// Any failure while building the text falls back to the default Object representation.
			return makeTextDocument();
		}
		catch (Exception exception)
		{
			return super.toString();
		}
	}

	/**
	 * Accepts an IRVisitor instance. 
	 * @param visitor the IRVisitor instance. 
	 * @return if this instance is accepted, it returns <code>true</code>. 
	 */
	public boolean enter(IRVisitor visitor)
	{
		return visitor.enter(this);
	}

	/**
	 * Accepts an IRVisitor instance. 
	 * @param visitor the IRVisitor instance. 
	 */
	public void leave(IRVisitor visitor)
	{
		visitor.leave(this);
	}

	/**
	 * Gets the parent IRNode instance. 
	 * @return the parent IRNode instance. 
	 */
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	/**
	 * Sets the parent IRNode instance. 
	 * @param node the parent IRNode instance. 
	 */
	public final void rSetParentRNode(IRNode node)
	{
		parentRNode_ = node;
	}

	/**
	 * Represents all child IRNode instances sequentially. 
	 * @return all child IRNode instances. 
	 */
	public IRNode[] rGetRNodes()
	{
		// A fresh array on each call; changes to it do not affect content_.
		List list = new ArrayList();
		list.addAll(content_);
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}

	/**
	 * Validates an DOM element. 
	 * @param element the root DOM element. 
	 * @return if this instance is valid, it returns <code>true</code>. 
	 */
	public static boolean isMatch(Element element)
	{
		// Only a "catch" element in this class's namespace can match; anything else is rejected
		// before its children are looked at.
		if (!URelaxer2.isTargetElement(element,
									   "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "catch"))
		{
			return false;
		}
		// Each matching alternative consumes its child from this stack, so the loop advances until
		// no alternative accepts the next child.
		RStack rStack = new RStack(element);
		while (true)
		{
			// Unlike init, no text alternative is tried here; the loop's only effect is consuming
			// children, so the branch bodies stay empty.
			if (VxmlSubmit.isMatchHungry(rStack))
			{
			}
			else if (VxmlGoto.isMatchHungry(rStack))
			{
			}
			else if (VxmlAudio.isMatchHungry(rStack))
			{
			}
			else if (VxmlPrompt.isMatchHungry(rStack))
			{
			}
			else if (VxmlScript.isMatchHungry(rStack))
			{
			}
			else if (VxmlThrow.isMatchHungry(rStack))
			{
			}
			else if (VxmlLog.isMatchHungry(rStack))
			{
			}
			else if (VxmlNative.isMatchHungry(rStack))
			{
			}
			else if (VxmlAssign.isMatchHungry(rStack))
			{
			}
			else if (VxmlExit.isMatchHungry(rStack))
			{
			}
			else if (VxmlIf.isMatchHungry(rStack))
			{
			}
			else if (VxmlReturn.isMatchHungry(rStack))
			{
			}
			else if (VxmlVar.isMatchHungry(rStack))
			{
			}
			else if (VxmlEnumerate.isMatchHungry(rStack))
			{
			}
			else if (VxmlValue.isMatchHungry(rStack))
			{
			}
			else if (VxmlClear.isMatchHungry(rStack))
			{
			}
			else if (VxmlDisconnect.isMatchHungry(rStack))
			{
			}
			else if (VxmlReprompt.isMatchHungry(rStack))
			{
			}
			else
			{
				break;
			}
		}
		// A match needs every child consumed; one unrecognised child left on the stack makes the
		// whole element fail.
		if (!rStack.isEmptyElement())
		{
			return false;
		}
		return true;
	}

	/**
	 * Validates a RStack instance. 
	 * @param rStack the RStack instance to be validated. 
	 * @return if this instance is valid, it returns <code>true</code>. 
	 */
	public static boolean isMatch(RStack rStack)
	{
		Element element = rStack.peekElement();
		// No element to look at means no match; the stack is only peeked, never changed here.
		if (element == null)
		{
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Validates a RStack instance and consumes it. 
	 * @param rStack a RStack instance. 
	 * @return if this instance is valid, it returns <code>true</code>. 
	 */
	public static boolean isMatchHungry(RStack rStack)
	{
		// A null peek means the stack has no element left, so there is nothing to match or
		// consume.
		Element element = rStack.peekElement();
		if (element == null)
		{
			return false;
		}
		if (isMatch(element))
		{
			// The element is popped only after a successful match, so a failed test leaves the
			// stack unchanged for the next alternative.
			rStack.popElement();
			return true;
		}
		return false;
	}
}
