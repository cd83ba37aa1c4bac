/*
 * Maps an SRGS "example" element to and from a single text string. Every construction path ends in
 * init, either from a DOM Element or by parsing a file, URI, URL, stream or reader into a Document
 * through UJAXP and taking its root element. Output goes two ways: makeElement builds a DOM
 * element under a given node, while the makeTextElement overloads write the same element as markup
 * to a buffer, Writer or PrintWriter. The namespace context filled while reading is reused when
 * writing. The static isMatch methods let a parent decide whether the next element on an RStack
 * belongs to this class.
 */
package relaxer.vxml20;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The GramExample class represents the content which the 
 * "example" element contains.
 *
 * <i>Java example:</i>
 * <pre>
 * StringBuffer buf = new StringBuffer();
 * GramExample example = new GramExample();
 * buf.append(" Hello World: ");
 * example.setContentByString(new String(buf));
 * </pre>
 */
	public class GramExample
		implements
			java.io.Serializable,
			Cloneable,
			IRNSContainer,
			IRVisitable,
			IRNode,
			IGramRuleMixed,
			IGramRuleMixedChoice
	{
		/**
		 * Namespace context bound to this object and the SRGS namespace URI. init declares the
		 * source element's namespaces into it, and makeElement and makeTextElement ask it for the
		 * prefix and the mappings to emit.
		 */
		private RNSContext rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		
		/**
		 * Text of the element. It is null until it is read or set, and setContent stores the value
		 * as given.
		 */
		private String content_;

	   /**
		* Parent R-node.
		*/
		private IRNode parentRNode_;	
		/** default constructor */
		public GramExample()	{}		
		/** copy constructor */
		public GramExample(GramExample rvalue) {setup(rvalue);}	
		/**
		 * Consumes the top element of the stack through setup(RStack), so a parent parsing its
		 * children moves past this one.
		 */
		public GramExample(RStack rstack) {setup(rstack);}
		public GramExample(Document document) {setup(document.getDocumentElement());}
		public GramExample(Element element) {setup(element);}
		/**
		 * Each source-based constructor parses the whole input into a Document and reads its root
		 * element as this element, without checking that element's name. Parse failures surface as
		 * the declared IO, SAX or parser-configuration exceptions.
		 */
		public GramExample(File file)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(file);}
		public GramExample(java.lang.String uri)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(uri);}
		public GramExample(java.net.URL url)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(url);}
		public GramExample(java.io.InputStream is) 
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(is);}
		public GramExample(org.xml.sax.InputSource ins)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(ins);}
		public GramExample(java.io.Reader ir)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(ir);}							   
		// ==================================================
		// Set up
		// ==================================================
		public void setup(GramExample rvalue)
		{
			// Only the content string is copied. The new object keeps its own fresh namespace
			// context and has no parent node.
			setContent(rvalue.getContent());
		}
			
		public void setup(Document document)
		{setup(document.getDocumentElement());}
		public void setup(Element element)
		{
			init(element);
		}
		public void setup(RStack rstack)
		{
			// Pops rather than peeks, so the caller's stack advances to the next sibling element.
			Element element = rstack.popElement();
			init(element);
		}
		private void init(Element element)
		{
			RStack rstack = new RStack(element);
			// Namespace declarations are captured before the text is read, so later output can
			// reproduce the prefixes found on the source element.
			rNSContext_.declareNamespace(element);
			content_ = URelaxer.getElementPropertyAsString(element);
		}			

		/**
 		 * Creats a copy of this object.
 		 */		
		public Object clone()
		{
			// The copy shares the immutable content string, but it does not carry over the
			// namespace context or the parent link.
			return new GramExample(this);
		}
		public void makeElement(Node node)
		{
			Document document;
			// A Document has no owner document of its own, so it serves as the element factory
			// directly. In that case the new element becomes the document's root.
			if (node instanceof Document) 	{document = (Document)node;}
			else { document = node.getOwnerDocument();}
			
			Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","example");
			rNSContext_.setupNamespace(element);
			URelaxer.setElementPropertyByString(element,content_);	
			// The element gets its namespace and text before it is attached, so it is complete
			// when inserted.
			node.appendChild(element);
		}
		/**
		 * Converts the file path to a URL and delegates to the URL overload.
		 */
		public void setup(File file)
			       throws java.io.IOException,
						 org.xml.sax.SAXException,
						 javax.xml.parsers.ParserConfigurationException 
		{setup(file.toURL());}						 
		public void setup(java.lang.String uri)
			       throws java.io.IOException,
						 org.xml.sax.SAXException,
						 javax.xml.parsers.ParserConfigurationException 
						 {
			Document document = UJAXP.getDocument(uri,2);
			setup(document);
		}   	
		public void setup(java.net.URL url)
			       throws java.io.IOException,
						 org.xml.sax.SAXException,
						 javax.xml.parsers.ParserConfigurationException 
		{
			Document document = UJAXP.getDocument(url,2);
			setup(document);	
		}   	
		public void setup(java.io.InputStream is)
			       throws java.io.IOException,
						 org.xml.sax.SAXException,
						 javax.xml.parsers.ParserConfigurationException 
						 {
			Document document = UJAXP.getDocument(is,2);
			setup(document);	
		}
		public void setup(org.xml.sax.InputSource ins)
			       throws java.io.IOException,
						 org.xml.sax.SAXException,
						 javax.xml.parsers.ParserConfigurationException 
						 {
			Document document = UJAXP.getDocument(ins,2);
			setup(document);	
		}
		public void setup(java.io.Reader ir)
			       throws java.io.IOException,
						 org.xml.sax.SAXException,
						 javax.xml.parsers.ParserConfigurationException 
						 {
			Document document = UJAXP.getDocument(ir,2);
			setup(document);	
		}
		public Document makeDocument()
			throws javax.xml.parsers.ParserConfigurationException
		{
			// Builds a new empty document and makes this element its root.
			Document document = UJAXP.makeDocument();
			makeElement(document);
			return document;
		}
		/**
		 * Gets the RNSContext instance.
		 *
		 * @return Returns the RNSContext.
		 */
		public final RNSContext rGetRNSContext()
		{
			return rNSContext_;
		}	
		
		/**
		 * Sets the RNSContext instance.
		 *
		 * @param value Sets the RNSContext.
		 */
		public final void rSetRNSContext(RNSContext value)
		{
			rNSContext_ = value;
		}	
	
		/**
		 * Gets the value of the content property.
		 *
		 * @return Possible object is String
		 */
		public final String getContent() {return content_;}
			
		/**
		 * Sets the value of the content property.
		 *
		 * @param value Allowed object is String
		 */
		public final void   setContent(String value){content_=value;}
		public String makeTextDocument()
		{
			StringBuffer buf = new StringBuffer();
			makeTextElement(buf);
			return new String(buf);
						
		}
		public void makeTextElement(StringBuffer buf)
		{
			// The prefix is looked up on every call, so a context replaced through rSetRNSContext
			// changes the prefix used in the output.
			String prfx = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
			buf.append("<");
			URelaxer.makeQName(prfx,"example",buf);
			// Namespace declarations are written inside the start tag, before the closing '>'.
			rNSContext_.makeNSMappings(buf);
			buf.append(">");
			// The content goes through getString and escapeCharData before it is written. The
			// start and end tags both use the same prefix.
			buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
			buf.append("</");
			URelaxer.makeQName(prfx,"example",buf);
			buf.append(">");
		}
		public void makeTextElement(java.io.Writer w)
				           throws java.io.IOException
				{
					// Writes the same markup as the StringBuffer overload, straight to the Writer.
					// An IOException from the writer stops output partway.
					String prfx = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
					w.write("<");
					URelaxer.makeQName(prfx,"example",w);
					rNSContext_.makeNSMappings(w);
					w.write(">");
					w.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
					w.write("</");
					URelaxer.makeQName(prfx,"example",w);
					w.write(">");
				}
		public void makeTextElement(java.io.PrintWriter w)
		{
			// Writes the same markup to a PrintWriter. PrintWriter reports write errors through
			// checkError instead of throwing IOException.
			String prfx = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
			w.print("<");
			URelaxer.makeQName(prfx,"example",w);
			rNSContext_.makeNSMappings(w);
			w.print(">");
			w.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
			w.print("</");
			URelaxer.makeQName(prfx,"example",w);
			w.print(">");
		}		
		/**
		 * This element adds no attributes to a parent's start tag, so a parent's attribute pass
		 * writes nothing for it.
		 */
		public void makeTextAttribute(StringBuffer buf)
		{
			return;
		}
		public void makeTextAttribute(java.io.Writer w)
			                     throws java.io.IOException
		{
			return;
		}
		public void makeTextAttribute(java.io.PrintWriter w)
		{
			return;
		}		
		public String getContentAsString()
		{
			return URelaxer.getString(getContent());
			
		}
		public void setContentByString(String content)
		{
			setContent(content);
				
		}	
		public String toString()
		{
			// Any failure while building the text falls back to Object.toString, so serialization
			// errors never escape toString.
			try { return makeTextDocument();
			} catch (Exception e)
			{
				return super.toString();
			}
			
		}	
       /**
		* Lets the visitor enter this node.
		*/
		public boolean enter(IRVisitor visitor)
		{
			return visitor.enter(this);
		}
		public void leave(IRVisitor visitor)
		{
			visitor.leave(this);
		}
		/**
		*	Gets parent R-node.
		*/
		public final IRNode rGetParentRNode() {return parentRNode_;}
		/**
		*	Sets parent R-node.
		*/
		public final void   rSetParentRNode(IRNode parentRNode) {parentRNode_=parentRNode;}
		/**
		* Gets child R-nodes. This element has none.
		*/
		public IRNode[] rGetRNodes()
		{
			// This element holds no child R-nodes, so the result is always a zero-length array.
			java.util.List list = new java.util.ArrayList();
			return (IRNode[])list.toArray(new IRNode[list.size()]);
		}	
		/**
 		 * <pre>
 		 * &lt;element name="example"/&gt;
		 * </pre>		 
		 */
	    public static boolean  isMatch(			 Element element) 
		{
			// An element with the wrong local name or namespace is rejected at once.
			if (!URelaxer2.isTargetElement(element,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","example")) return false;
			RStack rstack = new RStack(element);			
			// The element must also pass isEmptyElement on an RStack built over it.
			if (!rstack.isEmptyElement()) return false;		
			return true;
		}
		public static boolean isMatch(RStack rstack)
		{
			// Peeks without consuming, so the check leaves the stack unchanged. An exhausted stack
			// gives false.
			Element element = rstack.peekElement();
			if (element == null) return false;
			return isMatch(element);			
		}
		public static boolean isMatchHungry(RStack rstack)
		{
			Element element = rstack.peekElement();
			if (element == null) return false;
			// The element is popped only on a match, which lets callers loop over sibling children
			// until nothing more matches.
			if (isMatch(element)) {rstack.popElement();return true;}
			return false;
		}
	}
