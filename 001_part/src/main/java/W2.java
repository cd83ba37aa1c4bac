/*
 * Holds a W2 element, whose only data is a pos attribute, and converts it between XML and this
 * object. Every parse path ends in init, which reads pos from the element and nothing else; output
 * goes to a DOM node through makeElement or to text through the makeTextElement overloads. Unlike
 * W1 it implements none of the choice interfaces, so it cannot be stored as ZeroOrMore's
 * IZeroOrMoreChoice content. The static isMatch methods accept only a W2 element with no content,
 * and isMatchHungry also consumes it from a stack.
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
 *  Representation for "W2" element.
 */
public class W2 implements Serializable, Cloneable {
	
	/**
	 * Value of the pos attribute; when null the attribute is left out of both output forms.
	 */
	private String pos_;
	
	//////////////////////////////////////////////////////////////////////
	// constructor
	//////////////////////////////////////////////////////////////////////
	
	public W2() {
		// Starts non-null, so a default W2 still writes a pos attribute.
		pos_ = "";	// String
	}
	
	public W2(W2 compObj) {
		setup(compObj);
	}
	
	public W2(RStack rStack) {
		setup(rStack);
	}
	
	public W2(Document document) {
		setup(document.getDocumentElement());
	}
	
	public W2(Element node) {
		setup(node);
	}
	
	public W2(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public W2(String uri)
		throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	
	public W2(URL url) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public W2(InputStream in) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	
	public W2(InputSource is) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public W2(Reader sr)
		throws IOException, SAXException, ParserConfigurationException {
		setup(sr);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup
	//////////////////////////////////////////////////////////////////////
	
	public void setup(W2 compObj) {
		// Only the string reference is copied; Strings are immutable, so the copy does not depend
		// on compObj afterwards.
		setPos(compObj.getPos());
	}
	
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	
	public void setup(Element node) {
		init(node);
	}
	
	public void setup(RStack rStack) {
		// Pops the element from the caller's stack without a shape check, so test isMatch(rStack)
		// first.
		Element node = rStack.popElement();
		init(node);
	}
	
	/**
	 * Overwrites pos_ with the element's pos attribute as URelaxer reads it; children of the
	 * element are not read.
	 */
	private void init(Element node) {
		RStack rStack = new RStack(node);
		// attributes
		pos_ = URelaxer.getAttributePropertyAsString(node, "pos");	// String
	}
	
	//////////////////////////////////////////////////////////////////////
	// clone
	//////////////////////////////////////////////////////////////////////
	
	public Object clone() {
		// A new W2 with the same pos string; since pos is the only state, nothing else needs
		// copying.
		return new W2(this);
	}
	
	//////////////////////////////////////////////////////////////////////
	// makeElement (child of makeDocument)
	//////////////////////////////////////////////////////////////////////
	
	public void makeElement(Node parentNode) {
		Document document;
		// Document.getOwnerDocument returns null under DOM, so a Document parent is used directly
		// to create the element; makeDocument relies on this.
		if(parentNode instanceof Document) {
			document = (Document)parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		// The new element gets at most the pos attribute and no children before it is appended to
		// the parent.
		Element node = document.createElement("W2");
		if(pos_ != null) {
			URelaxer.setAttributePropertyByString(node, "pos", pos_);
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
		// A parse failure throws before init runs, so pos_ keeps its old value.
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
		// The W2 element becomes the root of the fresh document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return(document);
	}
	
	//////////////////////////////////////////////////////////////////////
	// get/set
	//////////////////////////////////////////////////////////////////////
	
	public final String getPos() {
		return(pos_);
	}

	public final void setPos(String aValue) {
		pos_ = aValue;
	}

	//////////////////////////////////////////////////////////////////////
	// makeTextElement (deparser)
	//////////////////////////////////////////////////////////////////////
	
	public String makeTextDocument() {
		// Example: with pos_ null the result is <W2></W2>; a non-null pos adds one pos attribute
		// to the start tag.
		StringBuffer _sb = new StringBuffer();
		makeTextElement(_sb);
		return(new String(_sb));
	}
	
	public void makeTextElement(StringBuffer _sb) {
		// Always written as an open and close pair, never as a self-closing tag.
		_sb.append("<W2");
		if(pos_ != null) {
			_sb.append(" pos=\"");
			_sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPos())));
			_sb.append("\"");
		}
		_sb.append(">");
		_sb.append("</W2>");
	}
	
	public void makeTextElement(Writer _sb) throws IOException {
		// Same output as the StringBuffer version; write failures surface as IOException.
		_sb.write("<W2");
		if(pos_ != null) {
			_sb.write(" pos=\"");
			_sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPos())));
			_sb.write("\"");
		}
		_sb.write(">");
		_sb.write("</W2>");
	}
	
	public void makeTextElement(PrintWriter _sb) {
		// PrintWriter variant; print does not throw, so no IOException is declared.
		_sb.print("<W2");
		if(pos_ != null) {
			_sb.print(" pos=\"");
			_sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPos())));
			_sb.print("\"");
		}
		_sb.print(">");
		_sb.print("</W2>");
	}
	
	/**
	 * W2 adds nothing through this hook; pos is written by makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer _sb) {
	}
	
	public void makeTextAttribute(Writer _sb) throws IOException {
	}
	
	public void makeTextAttribute(PrintWriter _sb) {
	}
	
	/**
	 * Same conversion that makeTextElement applies to pos before escaping it.
	 */
	public String getPosAsString() {
		return(URelaxer.getString(getPos()));
	}

	public void setPosByString(String aValue) {
		setPos(aValue);
	}

	//////////////////////////////////////////////////////////////////////
	// toString
	//////////////////////////////////////////////////////////////////////
	
	public String toString() {
		try {
			// On any exception, falls back to Object's default string.
			return(makeTextDocument());
		} catch(Exception e) {
		}
		return(super.toString());
	}
	
	//////////////////////////////////////////////////////////////////////
	// isMatch
	//////////////////////////////////////////////////////////////////////
	
	public static boolean isMatch(Element node) {
		// Accepts only an element named W2 whose stack reports empty, so any content makes the
		// match fail.
		if(URelaxer.isTargetElement(node, "W2") == false) return(false);
		RStack rStack = new RStack(node);
		int startIndex = 0;
		if(!rStack.isEmptyElement()) return(false);
		return(true);
	}
	
	public static boolean isMatch(RStack rStack) {
		// Peeks only; the stack is not advanced.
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
			// Consumed only on a match, so a failed test leaves the stack for the caller's next
			// alternative.
			rStack.popElement();
			return(true);
		}
		return(false);
	}
	
}
