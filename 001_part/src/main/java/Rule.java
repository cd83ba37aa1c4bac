/*
 * Holds a rule element as an object with an id attribute plus an optional Lhs and Rhs child, and
 * converts between that object and XML. Every parse path ends in init: the source overloads build
 * a DOM Document, the Document overload takes its root, and init reads the id and then the
 * children in order from an RStack. Output goes either to a DOM tree through makeElement or to
 * text through the makeTextElement overloads, and both emit the id first, then Lhs, then Rhs. The
 * static isMatch methods test an element's shape without building an object, and isMatchHungry
 * also consumes the element from a stack when it matches.
 */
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
 *  Representation for "rule" element.
 */
public class Rule implements Serializable, Cloneable {
	
	/**
	 * Value of the id attribute; when null the attribute is left out of both DOM and text output.
	 */
	private String id_;
	/**
	 * Left-hand child, null when absent, in which case both output paths skip it.
	 */
	private Lhs lhs_;
	private Rhs rhs_;
	
	//////////////////////////////////////////////////////////////////////
	// constructor
	//////////////////////////////////////////////////////////////////////
	
	public Rule() {
		// Only id_ is set; lhs_ and rhs_ stay null, so a fresh Rule writes an id attribute and no
		// children.
		id_ = "";	// String
	}
	
	public Rule(Rule compObj) {
		setup(compObj);
	}
	
	public Rule(RStack rStack) {
		setup(rStack);
	}
	
	public Rule(Document document) {
		setup(document.getDocumentElement());
	}
	
	public Rule(Element node) {
		setup(node);
	}
	
	public Rule(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public Rule(String uri)
		throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	
	public Rule(URL url) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public Rule(InputStream in) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	
	public Rule(InputSource is) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public Rule(Reader sr)
		throws IOException, SAXException, ParserConfigurationException {
		setup(sr);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup
	//////////////////////////////////////////////////////////////////////
	
	public void setup(Rule compObj) {
		// Copies references only, so this Rule shares the same Lhs and Rhs objects with compObj
		// and a change made inside either child shows in both.
		setId(compObj.getId());
		setLhs(compObj.getLhs());
		setRhs(compObj.getRhs());
	}
	
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	
	public void setup(Element node) {
		init(node);
	}
	
	public void setup(RStack rStack) {
		// Pops rather than peeks, so the caller's stack moves past this element; init does no
		// shape check, so test isMatch(rStack) first.
		Element node = rStack.popElement();
		init(node);
	}
	
	private void init(Element node) {
		// Lhs and Rhs below read from this one stack, so the order of the two steps matters.
		RStack rStack = new RStack(node);
		// attributes
		id_ = URelaxer.getAttributePropertyAsString(node, "id");
		// elements
		if(Lhs.isMatch(rStack)) {
			// Lhs is tried first; whatever its constructor takes from the stack is gone before Rhs
			// is tested.
			setLhs(new Lhs(rStack));
		}
		// Tried even when Lhs did not match, so an element with only an rhs child still parses,
		// leaving lhs_ null.
		if(Rhs.isMatch(rStack)) {
			setRhs(new Rhs(rStack));
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	// clone
	//////////////////////////////////////////////////////////////////////
	
	public Object clone() {
		// Goes through the copy constructor, so the clone shares its Lhs and Rhs with this object.
		return new Rule(this);
	}
	
	//////////////////////////////////////////////////////////////////////
	// makeElement (child of makeDocument)
	//////////////////////////////////////////////////////////////////////
	
	public void makeElement(Node parentNode) {
		Document document;
		// Under DOM a Document's getOwnerDocument returns null, so a Document parent, as
		// makeDocument passes, is itself used to create the element.
		if(parentNode instanceof Document) {
			document = (Document)parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		// Children are attached to this node before it is appended to the parent, so Lhs then Rhs
		// land inside rule in that order.
		Element node = document.createElement("rule");
		if(id_ != null) {
			URelaxer.setAttributePropertyByString(node, "id", id_);
		}
		if(lhs_ != null) {
			lhs_.makeElement(node);
		}
		if(rhs_ != null) {
			rhs_.makeElement(node);
		}
		parentNode.appendChild(node);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup (parse from an XML source)
	//////////////////////////////////////////////////////////////////////
	
	public void setup(File file) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}
	
	public void setup(String uri) 
		throws IOException, SAXException, ParserConfigurationException {
		// The parse runs before anything is assigned, so a parse exception leaves the fields as
		// they were.
		setup(UJAXP.getDocument(uri, 0));
	}
	
	public void setup(URL url) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream in) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}
	
	public void setup(InputSource is) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	
	public void setup(Reader sr) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(sr, 0));
	}

	//////////////////////////////////////////////////////////////////////
	// makeDocument (create own document tree)
	//////////////////////////////////////////////////////////////////////
	
	public Document makeDocument()
		throws ParserConfigurationException {
		// makeElement appends straight to the Document, so the rule element becomes its root.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return(document);
	}
	
	//////////////////////////////////////////////////////////////////////
	// get/set
	//////////////////////////////////////////////////////////////////////
	
	public final String getId() {
		return(id_);
	}

	public final void setId(String aValue) {
		id_ = aValue;
	}

	public final Lhs getLhs() {
		return(lhs_);
	}

	public final void setLhs(Lhs aValue) {
		lhs_ = aValue;
	}

	public final Rhs getRhs() {
		return(rhs_);
	}

	public final void setRhs(Rhs aValue) {
		rhs_ = aValue;
	}

	//////////////////////////////////////////////////////////////////////
	// makeTextElement (deparser)
	//////////////////////////////////////////////////////////////////////
	
	public String makeTextDocument() {
		// Example: with id_, lhs_ and rhs_ all null the result is <rule></rule>.
		StringBuffer _sb = new StringBuffer();
		makeTextElement(_sb);
		return(new String(_sb));
	}
	
	public void makeTextElement(StringBuffer _sb) {
		// Same order as makeElement; the tag is always written as an open and close pair, even
		// with no children.
		_sb.append("<rule");
		if(id_ != null) {
			_sb.append(" id=\"");
			_sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			_sb.append("\"");
		}
		_sb.append(">");
		if(lhs_ != null) {
			lhs_.makeTextElement(_sb);
		}
		if(rhs_ != null) {
			rhs_.makeTextElement(_sb);
		}
		_sb.append("</rule>");
	}
	
	public void makeTextElement(Writer _sb) throws IOException {
		// Mirrors the StringBuffer version step for step; write failures surface as IOException.
		_sb.write("<rule");
		if(id_ != null) {
			_sb.write(" id=\"");
			_sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			_sb.write("\"");
		}
		_sb.write(">");
		if(lhs_ != null) {
			lhs_.makeTextElement(_sb);
		}
		if(rhs_ != null) {
			rhs_.makeTextElement(_sb);
		}
		_sb.write("</rule>");
	}
	
	public void makeTextElement(PrintWriter _sb) {
		// PrintWriter variant; print does not throw, so no IOException is declared.
		_sb.print("<rule");
		if(id_ != null) {
			_sb.print(" id=\"");
			_sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			_sb.print("\"");
		}
		_sb.print(">");
		if(lhs_ != null) {
			lhs_.makeTextElement(_sb);
		}
		if(rhs_ != null) {
			rhs_.makeTextElement(_sb);
		}
		_sb.print("</rule>");
	}
	
	/**
	 * Rule adds nothing through this hook; its id is written by makeTextElement instead.
	 */
	public void makeTextAttribute(StringBuffer _sb) {
	}
	
	public void makeTextAttribute(Writer _sb) throws IOException {
	}
	
	public void makeTextAttribute(PrintWriter _sb) {
	}
	
	public String getIdAsString() {
		return(URelaxer.getString(getId()));
	}

	public void setIdByString(String aValue) {
		setId(aValue);
	}

	//////////////////////////////////////////////////////////////////////
	// toString
	//////////////////////////////////////////////////////////////////////
	
	public String toString() {
		// Any exception while building the text falls back to Object's default string.
		try {
			return(makeTextDocument());
		} catch(Exception e) {
		}
		return(super.toString());
	}
	
	//////////////////////////////////////////////////////////////////////
	// isMatch
	//////////////////////////////////////////////////////////////////////
	
	public static boolean isMatch(Element node) {
		// The element must be named rule and hold an Lhs followed by an Rhs; unlike init, both
		// children are required, so a rule with only an lhs child fails here.
		if(URelaxer.isTargetElement(node, "rule") == false) return(false);
		RStack rStack = new RStack(node);
		int startIndex = 0;
		// A hungry test consumes its child on success, so Rhs is checked against the next item
		// after Lhs.
		if(Lhs.isMatchHungry(rStack) == false) return(false);
		int lastIndex = 1;
		if(Rhs.isMatchHungry(rStack) == false) return(false);
		lastIndex = 1;
		// The stack must report empty once Rhs is taken, so anything after Rhs rejects the
		// element.
		if(!rStack.isEmptyElement()) return(false);
		return(true);
	}
	
	public static boolean isMatch(RStack rStack) {
		// Peeks without consuming; isMatchHungry also advances the stack.
		Element node = rStack.peekElement();
		if(node == null) return(false);
		return(isMatch(node));
	}

	public static boolean isMatchHungry(RStack rStack) {
		Element node = rStack.peekElement();
		if(node == null) {
			return(false);
		}
		if(isMatch(node)) {
			// Pops only on a match, so a failed test leaves the stack where it was for the
			// caller's next alternative.
			rStack.popElement();
			return(true);
		}
		return(false);
	}
	
}
