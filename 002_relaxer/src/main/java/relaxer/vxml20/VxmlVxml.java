/*
 * Binds a root "vxml" element to a Java object and converts it back again. Parsing input can be a
 * file, URL, system ID, stream, InputSource, reader, DOM document or element, or an RStack, and
 * each parsing path ends in init. init reads five attributes, two of them in the XML namespace,
 * and then builds typed child objects from the element's contents in order. Output goes to DOM
 * through makeElement and makeDocument, or to markup text through the makeTextElement overloads,
 * which write the same start tag, attributes, children and end tag to a buffer, Writer or
 * PrintWriter. The static isMatch methods test an element against the content model without
 * building anything, and each added child gets this object as its parent node.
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
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each instance owns its own namespace context and child list; copying through the copy
 * constructor, setup(VxmlVxml) or clone deep-copies the children but carries over neither the
 * source's namespace context nor its parent link.
 */
public class VxmlVxml implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode {

	//	Declaration
	
	private RNSContext		      rNSContext_		= null;
	private String		          application_		= null;
	private String		          base_				= null;
	/**
	 * Holds xml:lang as a Locale; it is turned back into text through URelaxer.getString when
	 * written.
	 */
	private Locale		          lang_				= null;
	private String		          space_			= null;
	/**
	 * The no-argument constructor sets this to an empty string rather than null, so a freshly
	 * built object writes version="" while its other attributes stay absent until set.
	 */
	private String		          version_			= null;
	/**
	 * Child objects in document order, each one of the IVxmlVxmlChoice types tried in init; the
	 * DOM and text writers, rGetRNodes and the index accessors all read this one list.
	 */
	private List	              content_			= null;	

	/**
	 * Set by whichever object adds this one as a child; it stays null for an object built directly
	 * and is not copied by setup(VxmlVxml).
	 */
	private IRNode                parentRNode_		= null;
	
	//	Constructor
	
	public VxmlVxml() {
		super();
		// Every constructor creates the context and the list before any setup overload runs,
		// because init declares namespaces on the context and then clears and fills the list.
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		version_ = "";
	}
	
	/**
	 * Attribute values are copied by reference, and each child is replaced by its own clone, so
	 * edits to the copy's children do not reach the source.
	 */
	public VxmlVxml(VxmlVxml object) {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(object);
	}
	
	/**
	 * Takes its element through stack.popElement, unlike isMatch(RStack), which only peeks.
	 */
	public VxmlVxml(RStack stack) {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(stack);
	}
	
	/**
	 * Uses the document's root element; no check that it is named vxml happens here, because that
	 * test belongs to isMatch.
	 */
	public VxmlVxml(Document document) {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(document.getDocumentElement());
	}
	
	public VxmlVxml(Element element) {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(element);
	}
	
	/**
	 * The File, system ID, URL, stream, InputSource and Reader constructors each parse through the
	 * matching setup overload and pass on its parse and I/O exceptions.
	 */
	public VxmlVxml(File file) throws IOException,SAXException,ParserConfigurationException {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(file);
	}
	
	public VxmlVxml(String systemID) throws IOException,SAXException,ParserConfigurationException {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(systemID);
	}
	
	public VxmlVxml(URL url) throws IOException,SAXException,ParserConfigurationException {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(url);
	}
	
	public VxmlVxml(InputStream istream) throws IOException,SAXException,ParserConfigurationException {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(istream);
	}
	
	public VxmlVxml(InputSource is) throws IOException,SAXException,ParserConfigurationException {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(is);
	}
	
	public VxmlVxml(Reader reader) throws IOException,SAXException,ParserConfigurationException {
		super();
		rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		content_ = new ArrayList();
		setup(reader);
	}

	//	Setup
	
	public void setup(VxmlVxml object) {
		// Overwrites every attribute, including with nulls taken from the source, and then
		// rebuilds the list from clones of the source's children.
		setApplication(object.getApplication());
		setBase(object.getBase());
		setLang(object.getLang());
		setSpace(object.getSpace());
		setVersion(object.getVersion());
		// Clearing first makes this a replacement rather than an append, so a populated object
		// ends up with only the source's children.
		content_.clear();
		for (int i = 0,size = object.content_.size();i < size;i++) {
			// clone returns Object, hence the cast, which holds because every add path accepts
			// only IVxmlVxmlChoice; addContent also points each clone's parent at this object.
			addContent((IVxmlVxmlChoice) object.getContent(i).clone());
		}
	}
	
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	
	/**
	 * Parses the element in place without checking its name, so a caller that needs validation
	 * calls isMatch first.
	 */
	public void setup(Element element) {
		init(element);
	}
	
	public void setup(RStack stack) {
		// popElement removes the element from the caller's stack before it is parsed.
		init(stack.popElement());
	}
	
	private void init(Element element) {
		// A stack built from this element lets each child type's isMatch test and constructor work
		// through the element's contents in turn, and the caller's stack is not touched.
		RStack stack = new RStack(element);
		// The element's namespace declarations are recorded in this object's context before any
		// attribute is read.
		rNSContext_.declareNamespace(element);
		application_ = URelaxer.getAttributePropertyAsString(element,"application");
		base_ = URelaxer.getAttributePropertyAsString(element,"base");
		// xml:lang and xml:space are looked up in the XML namespace rather than by plain name, and
		// lang is converted to a Locale.
		lang_ = URelaxer2.getAttributePropertyAsLocale(element,"http://www.w3.org/XML/1998/namespace","lang");
		space_ = URelaxer2.getAttributePropertyAsString(element,"http://www.w3.org/XML/1998/namespace","space");
		version_ = URelaxer.getAttributePropertyAsString(element,"version");
		// Clearing here lets setup be run again on the same object and replace the earlier
		// children.
		content_.clear();
		// Each pass tests the child types in a fixed order and builds the first one that matches
		// from the stack. For example, children form, var, form yield three objects in that order.
		while (true) {
			if (VxmlLink.isMatch(stack)) {
				addContent(new VxmlLink(stack));
			}
			else if (GramGrammar.isMatch(stack)) {
				addContent(new GramGrammar(stack));
			}
			else if (VxmlScript.isMatch(stack)) {
				addContent(new VxmlScript(stack));
			}
			else if (VxmlMenu.isMatch(stack)) {
				addContent(new VxmlMenu(stack));
			}
			else if (VxmlCatch.isMatch(stack)) {
				addContent(new VxmlCatch(stack));
			}
			else if (VxmlHelp.isMatch(stack)) {
				addContent(new VxmlHelp(stack));
			}
			else if (VxmlNoinput.isMatch(stack)) {
				addContent(new VxmlNoinput(stack));
			}
			else if (VxmlNomatch.isMatch(stack)) {
				addContent(new VxmlNomatch(stack));
			}
			else if (VxmlError.isMatch(stack)) {
				addContent(new VxmlError(stack));
			}
			else if (VxmlForm.isMatch(stack)) {
				addContent(new VxmlForm(stack));
			}
			else if (VxmlMeta.isMatch(stack)) {
				addContent(new VxmlMeta(stack));
			}
			else if (VxmlProperty.isMatch(stack)) {
				addContent(new VxmlProperty(stack));
			}
			else if (VxmlVar.isMatch(stack)) {
				addContent(new VxmlVar(stack));
			}
			else {
				// Stops at the first child that no type accepts, and anything after it is left
				// unread with no error, whereas isMatch rejects such an element.
				break;
			}
		}
	}
	
	//	Object
	
	public Object clone() {
		// Deep copy through the copy constructor; see that constructor for what is and is not
		// carried over.
		return new VxmlVxml(this);
	}
	
	//	DOM
	
	public void makeElement(Node context) {
		// Accepts either a Document, where the new element becomes the root, or any node in a
		// document, whose owner document then creates the element.
		Document document = (context instanceof Document) ? (Document) context : context.getOwnerDocument();
		Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML","vxml");
		// The context's namespace declarations are applied to the new element before its
		// attributes are set.
		rNSContext_.setupNamespace(element);
		// Each attribute is written only when its field is non-null, so a null field means the
		// attribute is absent from the output.
		if (application_ != null) {
			URelaxer.setAttributePropertyByString(element,"application",application_);
		}
		if (base_ != null) {
			URelaxer.setAttributePropertyByString(element,"base",base_);
		}
		if (lang_ != null) {
			URelaxer2.setAttributePropertyByLocale(element,"http://www.w3.org/XML/1998/namespace","lang",lang_,rNSContext_);
		}
		if (space_ != null) {
			URelaxer2.setAttributePropertyByString(element,"http://www.w3.org/XML/1998/namespace","space",space_,rNSContext_);
		}
		if (version_ != null) {
			URelaxer.setAttributePropertyByString(element,"version",version_);
		}
		// Children build their own elements under this one, in list order.
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeElement(element);
		}
		// The element is attached to the context only after its attributes and children are
		// complete.
		context.appendChild(element);
	}
	
	public void setup(File file) throws IOException,SAXException,ParserConfigurationException {
		// A file is turned into its URL so that parsing follows the URL overload.
		setup(file.toURL());
	}
	
	public void setup(String systemID) throws IOException,SAXException,ParserConfigurationException {
		// UJAXP.getDocument parses the input, and each of these overloads then hands the result to
		// setup(Document).
		setup(UJAXP.getDocument(systemID,2));
	}
	
	public void setup(URL url) throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(url,2));
	}
	
	public void setup(InputStream istream) throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(istream,2));
	}
	
	public void setup(InputSource is) throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(is,2));
	}
	
	public void setup(Reader reader) throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(reader,2));
	}

	public Document makeDocument() throws ParserConfigurationException {
		// Creates a new empty Document and makes this element its root through makeElement.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	//	RNSContainer
	
	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}
	
	public final void rSetRNSContext(RNSContext rNSContext) {
		// Replaces the context as a whole, so later prefix lookups and namespace output use the
		// new one.
		rNSContext_ = rNSContext;
	}

	//	Attribute
	
	public final String getApplication() {
		return application_;
	}
	
	public final void setApplication(String application) {
		application_ = application;
	}

	public final String getBase() {
		return base_;
	}
	
	public final void setBase(String base) {
		base_ = base;
	}

	public final Locale getLang() {
		return lang_;
	}
	
	public final void setLang(Locale lang) {
		lang_ = lang;
	}

	public final String getSpace() {
		return space_;
	}
	
	public final void setSpace(String space) {
		space_ = space;
	}

	public final String getVersion() {
		return version_;
	}
	
	public final void setVersion(String version) {
		version_ = version;
	}

	//	Content
	
	public final IVxmlVxmlChoice[] getContent() {
		// Returns a new array in list order; changing the array does not change the list, although
		// the child objects themselves are shared.
		return (IVxmlVxmlChoice[]) content_.toArray(new IVxmlVxmlChoice[content_.size()]);
	}
	
	/**
	 * Replaces the whole list with the array's entries, and each entry ends with this object as
	 * its parent.
	 */
	public final void setContent(IVxmlVxmlChoice[] content) {
		content_.clear();
		for (int i = 0;i < content.length;i++) {
			addContent(content[i]);
		}
		for (int i = 0;i < content.length;i++) {
			content[i].rSetParentRNode(this);
		}
	}
	
	/**
	 * Replaces the list with one entry; a null argument is stored as that entry, with no parent
	 * link set.
	 */
	public final void setContent(IVxmlVxmlChoice content) {
		content_.clear();
		addContent(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Nulls are accepted into the list, and only non-null children get their parent link set.
	 */
	public final void addContent(IVxmlVxmlChoice content) {
		content_.add(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	public final void addContent(IVxmlVxmlChoice[] content) {
		for (int i = 0;i < content.length;i++) {
			addContent(content[i]);
		}
		for (int i = 0;i < content.length;i++) {
			content[i].rSetParentRNode(this);
		}
	}
	
	public final int sizeContent() {
		return content_.size();
	}
	
	/**
	 * The index accessors follow List rules, so an index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public final IVxmlVxmlChoice getContent(int i) {
		return (IVxmlVxmlChoice) content_.get(i);
	}
	
	/**
	 * Replaces the entry in place and points the new child's parent at this object.
	 */
	public final void setContent(int i,IVxmlVxmlChoice content) {
		content_.set(i,content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}
	
	/**
	 * Inserts at position i and shifts later children right; an i equal to sizeContent appends.
	 */
	public final void addContent(int i,IVxmlVxmlChoice content) {
		content_.add(i,content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}
	
	public final void removeContent(int i) {
		content_.remove(i);
	}
	
	public final void removeContent(IVxmlVxmlChoice content) {
		// List.remove(Object) removes only the first entry equal to the argument.
		content_.remove(content);
	}
	
	public final void clearContent() {
		content_.clear();
	}

	//	RMLText
	
	public String makeTextDocument() {
		// Builds the whole element, children included, as a single string.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	public void makeTextElement(StringBuffer buffer) {
		// The prefix is looked up once, so the start tag and end tag use the same qualified name.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix,"vxml",buffer);
		// Namespace mappings are placed in the start tag right after the element name.
		rNSContext_.makeNSMappings(buffer);
		if (application_ != null) {
			buffer.append(" ");
			buffer.append("application");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getApplication())));
			buffer.append("\"");
		}
		if (base_ != null) {
			buffer.append(" ");
			buffer.append("base");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBase())));
			buffer.append("\"");
		}
		if (lang_ != null) {
			buffer.append(" ");
			// The context supplies the prefix for the XML namespace when naming xml:lang and
			// xml:space.
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace","lang",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.getString(getLang()));
			buffer.append("\"");
		}
		if (space_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace","space",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSpace())));
			buffer.append("\"");
		}
		if (version_ != null) {
			buffer.append(" ");
			buffer.append("version");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));
			buffer.append("\"");
		}
		// Children are asked for attributes before the start tag closes, so a child type can add
		// attributes to this tag; the next loop then writes the children's elements.
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeTextAttribute(buffer);
		}
		buffer.append(">");
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix,"vxml",buffer);
		buffer.append(">");
	}
	
	/**
	 * Produces the same output as the StringBuffer form but writes it straight to the writer, and
	 * I/O errors are passed on to the caller.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix,"vxml",writer);
		rNSContext_.makeNSMappings(writer);
		if (application_ != null) {
			writer.write(" ");
			writer.write("application");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getApplication())));
			writer.write("\"");
		}
		if (base_ != null) {
			writer.write(" ");
			writer.write("base");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBase())));
			writer.write("\"");
		}
		if (lang_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace","lang",writer);
			writer.write("=\"");
			writer.write(URelaxer.getString(getLang()));
			writer.write("\"");
		}
		if (space_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace","space",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSpace())));
			writer.write("\"");
		}
		if (version_ != null) {
			writer.write(" ");
			writer.write("version");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));
			writer.write("\"");
		}
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeTextAttribute(writer);
		}
		writer.write(">");
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix,"vxml",writer);
		writer.write(">");
	}

	/**
	 * Produces the same output again; PrintWriter methods do not throw IOException, so this
	 * overload declares none.
	 */
	public void makeTextElement(PrintWriter writer) {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix,"vxml",writer);
		rNSContext_.makeNSMappings(writer);
		if (application_ != null) {
			writer.print(" ");
			writer.print("application");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getApplication())));
			writer.print("\"");
		}
		if (base_ != null) {
			writer.print(" ");
			writer.print("base");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBase())));
			writer.print("\"");
		}
		if (lang_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace","lang",writer);
			writer.print("=\"");
			writer.print(URelaxer.getString(getLang()));
			writer.print("\"");
		}
		if (space_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace","space",writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSpace())));
			writer.print("\"");
		}
		if (version_ != null) {
			writer.print(" ");
			writer.print("version");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));
			writer.print("\"");
		}
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeTextAttribute(writer);
		}
		writer.print(">");
		for (int i = 0,size = content_.size();i < size;i++) {
			((IVxmlVxmlChoice) content_.get(i)).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix,"vxml",writer);
		writer.print(">");
	}
	
	/**
	 * Left empty because this element contributes no attributes to a parent's start tag.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}
	
	public void makeTextAttribute(Writer writer) throws IOException {
	}

	public void makeTextAttribute(PrintWriter writer) {
	}

	public String getApplicationAsString() {
		// The AsString getters convert through URelaxer.getString, which for lang turns the Locale
		// into text.
		return URelaxer.getString(getApplication());
	}
	
	public String getBaseAsString() {
		return URelaxer.getString(getBase());
	}
	
	public String getLangAsString() {
		return URelaxer.getString(getLang());
	}
	
	public String getSpaceAsString() {
		return URelaxer.getString(getSpace());
	}
	
	public String getVersionAsString() {
		return URelaxer.getString(getVersion());
	}

	public void setApplicationByString(String value) {
		setApplication(value);
	}

	public void setBaseByString(String value) {
		setBase(value);
	}
	
	public void setLangByString(String value) {
		// The text is converted to a Locale through URelaxer.getLocale before it is stored.
		setLang(URelaxer.getLocale(value));
	}
	
	public void setSpaceByString(String value) {
		setSpace(value);
	}

	public void setVersionByString(String value) {
		setVersion(value);
	}

	public String toString() {
		// If building the text throws, the method falls back to Object's class-name-and-hash form
		// instead of failing.
		try {
			return makeTextDocument();
		} 
		catch (Exception e) {
		}
		return super.toString();
	}
	
	//	IRVisitable

	public boolean enter(IRVisitor visitor) {
		// Passes this object to the visitor's enter and returns the visitor's boolean to the
		// caller unchanged.
		return visitor.enter(this);
	}

	public void leave(IRVisitor visitor) {
		visitor.leave(this);
	}

	//	IRNode

	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parentRNode) {
		parentRNode_ = parentRNode;
	}

	/**
	 * Returns only the children, as a new array in list order; attributes are not nodes here.
	 */
	public IRNode[] rGetRNodes() {
		List nodes = new ArrayList();
		nodes.addAll(content_);
		return (IRNode[]) nodes.toArray(new IRNode[nodes.size()]);
	}
	
	public static boolean isMatch(Element element) {
		// The name and namespace must match before any child is examined.
		if (!URelaxer2.isTargetElement(element,"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML","vxml")) {
			return false;
		}
		// The scan below uses a private stack, so the caller's stack is left unchanged.
		RStack stack = new RStack(element);
		// This first chain requires at least one recognized child, so an element with no children,
		// or whose first child no type accepts, returns false. Each successful test pops what it
		// matched, and the inner loop consumes a run of grammar children.
		if (VxmlLink.isMatchHungry(stack)) {
		}
		else if (GramGrammar.isMatchHungry(stack)) {
			while (GramGrammar.isMatchHungry(stack)) {
			}
		}
		else if (VxmlScript.isMatchHungry(stack)) {
		}
		else if (VxmlMenu.isMatchHungry(stack)) {
		}
		else if (VxmlCatch.isMatchHungry(stack)) {
		}
		else if (VxmlHelp.isMatchHungry(stack)) {
		}
		else if (VxmlNoinput.isMatchHungry(stack)) {
		}
		else if (VxmlNomatch.isMatchHungry(stack)) {
		}
		else if (VxmlError.isMatchHungry(stack)) {
		}
		else if (VxmlForm.isMatchHungry(stack)) {
		}
		else if (VxmlMeta.isMatchHungry(stack)) {
		}
		else if (VxmlProperty.isMatchHungry(stack)) {
		}
		else if (VxmlVar.isMatchHungry(stack)) {
		}
		else {
			return false;
		}
		// Consumes further children until none match. For example, with children form, var, link,
		// the first chain pops form, this loop pops var and then link, and then it breaks.
		while (true) {
			if (VxmlLink.isMatchHungry(stack)) {
			}
			else if (GramGrammar.isMatchHungry(stack)) {
				while (GramGrammar.isMatchHungry(stack)) {
				}
			}
			else if (VxmlScript.isMatchHungry(stack)) {
			}
			else if (VxmlMenu.isMatchHungry(stack)) {
			}
			else if (VxmlCatch.isMatchHungry(stack)) {
			}
			else if (VxmlHelp.isMatchHungry(stack)) {
			}
			else if (VxmlNoinput.isMatchHungry(stack)) {
			}
			else if (VxmlNomatch.isMatchHungry(stack)) {
			}
			else if (VxmlError.isMatchHungry(stack)) {
			}
			else if (VxmlForm.isMatchHungry(stack)) {
			}
			else if (VxmlMeta.isMatchHungry(stack)) {
			}
			else if (VxmlProperty.isMatchHungry(stack)) {
			}
			else if (VxmlVar.isMatchHungry(stack)) {
			}
			else {
				break;
			}
		}
		// Content left on the stack means the element holds something outside the model. For
		// example, form followed by an unknown child fails here, although init would load the form
		// and ignore the rest.
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	public static boolean isMatch(RStack stack) {
		// Peeks without consuming, and a null next element yields false.
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}
	
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			// Only a successful match consumes the element, so after a false result a caller can
			// try another type on the same stack.
			stack.popElement();
			return true;
		}
		else {
			return false;
		}
	}
	
}
