/*
 * Maps an SRGS "item" element to and from objects: its optional repeat, repeat-prob and weight
 * attributes and an ordered list of mixed child nodes. Reading walks the element's children
 * through an RStack. Each candidate class tests the top child with isMatch, and the first that
 * matches builds it through its RStack constructor, so nested items recurse through this same
 * class. Each non-null child added gets this object as its parent R-node. Writing mirrors reading:
 * makeElement builds DOM nodes, and the makeTextElement overloads emit markup, first letting each
 * child add to the start tag through makeTextAttribute, then writing each child in list order.
 */
package relaxer.vxml20;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The GramItem class represents the &lt;item&gt; element.
 * <br>
 * It carries the optional attributes repeat, repeat-prob and weight,
 * and a mixed content of text, &lt;ruleref&gt;, &lt;item&gt;,
 * &lt;token&gt;, &lt;one-of&gt; and &lt;tag&gt; children.
 */	
	public class GramItem
		implements
			java.io.Serializable,
			Cloneable,
			IRNSContainer,
			IGramItemMixed,
			IGramItemMixedChoice,
			IRVisitable,
			IRNode,
			IGramRuleMixed,
			IGramRuleMixedChoice
	{
		/**
		 * Namespace context for the SRGS URI. init fills it from the source element, and the
		 * output methods consult it for prefixes and declarations.
		 */
		private RNSContext rNSContext_ = new RNSContext(this,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		/**
		 * The three attribute values are kept as raw strings. A null value means the attribute is
		 * absent, and it is then left out of every output form.
		 */
		private String repeat_;
		private String repeatProb_;
		private String weight_;
		
		/**
		 * Ordered mixed content of IGramItemMixed nodes. Text is held as RString, alongside child
		 * elements. Entries are added in the order init consumes them and are written back in list
		 * order.
		 */
		private java.util.List content_ = new java.util.ArrayList();

	   /**
		* Parent R-node.
		*/
		private IRNode parentRNode_;	
		/** default constructor */
		public GramItem()	{}		
		/** copy constructor */
		public GramItem(GramItem rvalue) {setup(rvalue);}	
		/**
		 * Pops this element off the given stack, so the parent's parse loop moves to the next
		 * child.
		 */
		public GramItem(RStack rstack) {setup(rstack);}
		public GramItem(Document document) {setup(document.getDocumentElement());}
		public GramItem(Element element) {setup(element);}
		/**
		 * The source constructors parse the whole input and treat its root element as the item,
		 * delegating to the matching setup overload.
		 */
		public GramItem(File file)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(file);}
		public GramItem(java.lang.String uri)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(uri);}
		public GramItem(java.net.URL url)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(url);}
		public GramItem(java.io.InputStream is) 
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(is);}
		public GramItem(org.xml.sax.InputSource ins)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(ins);}
		public GramItem(java.io.Reader ir)
		               throws java.io.IOException,
							   org.xml.sax.SAXException,
							   javax.xml.parsers.ParserConfigurationException {setup(ir);}							   
		// ==================================================
		// Set up
		// ==================================================
		public void setup(GramItem rvalue)
		{
			// Attribute strings are copied by reference, which is enough because strings are
			// immutable.
			setRepeat(rvalue.getRepeat());
			setRepeatProb(rvalue.getRepeatProb());
			setWeight(rvalue.getWeight());
			//------------------------------------------------
			content_.clear();
			// Children are deep-copied through clone, so edits to the copy's subtree do not reach
			// the original. addContent makes this object the parent of each clone.
			int length = rvalue.content_.size();
			for (int i = 0; i < length; i++)
			{
				IGramItemMixed monitem = (IGramItemMixed)rvalue.getContent(i).clone();
				addContent(monitem);
			}
			//------------------------------------------------
		}
			
		public void setup(Document document)
		{setup(document.getDocumentElement());}
		public void setup(Element element)
		{
			init(element);
		}
		public void setup(RStack rstack)
		{
			Element element = rstack.popElement();
			init(element);
		}
		private void init(Element element)
		{
			RStack rstack = new RStack(element);
			rNSContext_.declareNamespace(element);
			repeat_ = URelaxer.getAttributePropertyAsString(element,"repeat");
			repeatProb_ = URelaxer.getAttributePropertyAsString(element,"repeat-prob");
			weight_ = URelaxer.getAttributePropertyAsString(element,"weight");
			// Clearing first makes a repeated setup replace, rather than extend, any earlier
			// content.
			content_.clear();
			// Each pass tries the child kinds in a fixed order against the top of the stack and
			// builds the first that matches, with RString tried before any element kind. The loop
			// returns at the first position where no kind matches, so children after that point
			// are not read.
			for (;;)
			{
				if (RString.isMatch(rstack)) 
				{
					RString newnode = new RString(rstack);
					addContent(newnode);
				}
				else if (GramRuleref.isMatch(rstack)) 
				{
					GramRuleref newnode = new GramRuleref(rstack);
					addContent(newnode);
				}
				else if (GramItem.isMatch(rstack)) 
				{
					// A nested item recurses into this class, whose RStack constructor pops the
					// child element.
					GramItem newnode = new GramItem(rstack);
					addContent(newnode);
				}
				else if (GramToken.isMatch(rstack)) 
				{
					GramToken newnode = new GramToken(rstack);
					addContent(newnode);
				}
				else if (GramOneOf.isMatch(rstack)) 
				{
					GramOneOf newnode = new GramOneOf(rstack);
					addContent(newnode);
				}
				else if (GramTag.isMatch(rstack)) 
				{
					GramTag newnode = new GramTag(rstack);
					addContent(newnode);
				}
				else return;
			}
		}			

		/**
 		 * Creats a copy of this object.
 		 */		
		public Object clone()
		{
			// Deep copy through the copy constructor. The namespace context and the parent link
			// are not copied.
			return new GramItem(this);
		}
		public void makeElement(Node node)
		{
			Document document;			
			// A Document acts as its own element factory, and an item appended to it becomes the
			// document root.
			if (node instanceof Document) 	{document = (Document)node;}
			else { document = node.getOwnerDocument();}
			Element newelement = document.createElementNS(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","item");
			rNSContext_.setupNamespace(newelement);
			// Null attributes are skipped, so an absent attribute stays absent rather than being
			// written as empty.
			if (repeat_ != null)  URelaxer.setAttributePropertyByString(newelement,"repeat",repeat_);
			if (repeatProb_ != null)  URelaxer.setAttributePropertyByString(newelement,"repeat-prob",repeatProb_);
			if (weight_ != null)  URelaxer.setAttributePropertyByString(newelement,"weight",weight_);				
			// Each child appends itself under the new element in list order before the new element
			// is attached to the node, so the subtree is complete when it is inserted.
			int length = content_.size();
			for (int i = 0; i < length; i++)
			{
				((IGramItemMixed)content_.get(i)).makeElement(newelement);
			}
			node.appendChild(newelement);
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
			// Creates an empty document and makes this item its root element.
			Document document = UJAXP.makeDocument();
			makeElement(document);
			return document;
		}
		
//----- RString only
		public void setContent(String text)       { setContent(new RString(text));}
		/**
		 * Both string setters replace the whole content list with a single RString holding the
		 * text, which drops any child elements.
		 */
		public void setContentByString(String text) {setContent(new RString(text));}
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
		 * Gets the value of the repeat property.
		 *
		 * @return Possible object is String
		 */
	    public final String getRepeat() { return repeat_;}
			
		/**
		 * Sets the value of the repeat property.
		 *
		 * @param value Allowed object is String
		 */
	    public final void   setRepeat(String value) {repeat_=value;}
		/**
		 * Gets the value of the repeat-prob property.
		 *
		 * @return Possible object is String
		 */
	    public final String getRepeatProb() { return repeatProb_;}
		/**
		 * Sets the value of the repeat-prob property.
		 *
		 * @param value Allowed object is String
		 */
	    public final void   setRepeatProb(String value) {repeatProb_=value;}
					 /**
		 * Gets the value of the weight property.
		 *
		 * @return Possible object is String
		 */
	    public final String getWeight() { return weight_;}
		/**
		 * Sets the value of the weight property.
		 *
		 * @param value Allowed object is String
		 */
	    public final void   setWeight(String value) {weight_=value;}
//*************************************************************
		public final IGramItemMixed[] getContent()
		{
			// Returns a fresh array filled from the list, so changing the array does not change
			// the content. The node objects themselves are shared.
			IGramItemMixed[] bases = new IGramItemMixed[content_.size()];
			return (IGramItemMixed[])content_.toArray(bases);
		}
		/**
		 * Clears the list, then appends each node in array order, making this object the parent of
		 * each.
		 */
		public final void setContent(IGramItemMixed[] nodes)
		{
			content_.clear();
			for (int i = 0; i < nodes.length; i++) {addContent(nodes[i]);}
			for (int i = 0; i < nodes.length; i++) {nodes[i].rSetParentRNode(this);}
		}
		/**
		 * Replaces all content with one node. A null node is stored in the list but gets no parent
		 * link.
		 */
		public final void setContent(IGramItemMixed node)
		{
			content_.clear();
			addContent(node);
			if (node != null) node.rSetParentRNode(this);
		}	
		/**
		 * Appends at the end of the list. Null is accepted into the list but cannot receive a
		 * parent link.
		 */
		public final void addContent(IGramItemMixed node)
		{
			content_.add(node);
			if (node != null) node.rSetParentRNode(this);
		}
		/**
		 * Appends the array after the existing content instead of replacing it.
		 */
		public final void addContent(IGramItemMixed[] nodes)
		{
			for (int i = 0; i < nodes.length; i++) {addContent(nodes[i]);}
			for (int i = 0; i < nodes.length; i++) {nodes[i].rSetParentRNode(this);}
		}
		public final int sizeContent()
		{
			return content_.size();
		}
		/**
		 * Index access follows List rules: an index outside 0 to size-1 throws
		 * IndexOutOfBoundsException.
		 */
		public final IGramItemMixed getContent(int i)
		{
		   return (IGramItemMixed)content_.get(i);
		}
		/**
		 * Replaces the node at index i. The replaced node keeps its parent reference.
		 */
		public final void setContent(int i,IGramItemMixed node)
		{
			content_.set(i,node);
			if (node != null) node.rSetParentRNode(this);
		}
		/**
		 * Inserts at i and shifts later nodes right, and i may equal sizeContent() to append. For
		 * example, inserting at 1 into [a, b] gives [a, node, b].
		 */
		public final void addContent(int i,IGramItemMixed node)
		{
			content_.add(i,node);
			if (node != null) node.rSetParentRNode(this);
		}
		/**
		 * Removes by position and shifts later nodes left. The removed node keeps its parent
		 * reference.
		 */
		public final void removeContent(int i)
		{
           content_.remove(i);
		}
		/**
		 * Removes the first node equal to the argument by equals. Nothing changes if no node
		 * matches.
		 */
		public final void removeContent(IGramItemMixed node)
		{
		   content_.remove(node);
		}
		public final void clearContent()
		{
			content_.clear();
		}
		//*************************************************************
		public String makeTextDocument()
		{
			StringBuffer buf = new StringBuffer();
			makeTextElement(buf);
			return new String(buf);
						
		}
		public void makeTextElement(StringBuffer buf)
		{
			// The prefix is looked up from the current context on every call.
			String prfx = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
			buf.append("<");
			URelaxer.makeQName(prfx,"item",buf);
			rNSContext_.makeNSMappings(buf);
			// Attributes are written in a fixed order, each only when non-null and quote-escaped
			// inside double quotes. For example, with repeat "2", repeat-prob null and weight
			// "0.5", the start tag gets repeat="2" weight="0.5".
			if (repeat_ != null)
			{
				buf.append(" ");
				buf.append("repeat");
				buf.append("=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRepeat())));
				buf.append("\"");
			}
			if (repeatProb_ != null)
			{
				buf.append(" ");
				buf.append("repeat-prob");
				buf.append("=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRepeatProb())));
				buf.append("\"");
			}
			if (weight_ != null)
			{
				buf.append(" ");
				buf.append("weight");
				buf.append("=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getWeight())));
				buf.append("\"");
			}
			// Children may add attributes to this start tag through makeTextAttribute, so this
			// pass must come before the '>' is written. Item and example children add nothing,
			// because their makeTextAttribute is empty.
			int mlength = content_.size();
			for (int i = 0; i < mlength; i++)
			{
				((IGramItemMixed)content_.get(i)).makeTextAttribute(buf);
			}

			buf.append(">");
			//-------------------------------------------------
			int length = content_.size();
			// The second pass writes each child's full markup in list order between the start and
			// end tags.
			for (int i = 0; i < length; i++)
			{
				((IGramItemMixed)content_.get(i)).makeTextElement(buf);
			}
			//-------------------------------------------------
			buf.append("</");
			// The end tag uses the same prefix as the start tag, so the names match.
			URelaxer.makeQName(prfx,"item",buf);
			buf.append(">");
		}
		public void makeTextElement(java.io.Writer w)
			                   throws java.io.IOException
			         {
						// Writes the same output as the StringBuffer overload to a Writer. An
						// IOException aborts output partway, leaving a partial element in the
						// stream.
						String prfx = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
						w.write("<");
						URelaxer.makeQName(prfx,"item",w);
						rNSContext_.makeNSMappings(w);
						if (repeat_ != null)
						{
							w.write(" ");
							w.write("repeat");
							w.write("=\"");
							w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRepeat())));
							w.write("\"");
						}
						if (repeatProb_ != null)
						{
							w.write(" ");
							w.write("repeat-prob");
							w.write("=\"");
							w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRepeatProb())));
							w.write("\"");
						}
						if (weight_ != null)
						{
							w.write(" ");
							w.write("weight");
							w.write("=\"");
							w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getWeight())));
							w.write("\"");
						}
						int mlength = content_.size();
						for (int i = 0; i < mlength; i++)
						{
							((IGramItemMixed)content_.get(i)).makeTextAttribute(w);
						}

						w.write(">");
						//-------------------------------------------------
						int length = content_.size();
						for (int i = 0; i < length; i++)
						{
							((IGramItemMixed)content_.get(i)).makeTextElement(w);
						}
						//-------------------------------------------------
						w.write("</");
						URelaxer.makeQName(prfx,"item",w);
						w.write(">");
					}
		public void makeTextElement(java.io.PrintWriter w)
		{
			// Writes the same output to a PrintWriter, which reports write errors through
			// checkError rather than exceptions.
			String prfx = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
			w.print("<");
			URelaxer.makeQName(prfx,"item",w);
			rNSContext_.makeNSMappings(w);
			if (repeat_ != null)
			{
				w.print(" ");
				w.print("repeat");
				w.print("=\"");
				w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRepeat())));
				w.print("\"");
			}
			if (repeatProb_ != null)
			{
				w.print(" ");
				w.print("repeat-prob");
				w.print("=\"");
				w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRepeatProb())));
				w.print("\"");
			}
			if (weight_ != null)
			{
				w.print(" ");
				w.print("weight");
				w.print("=\"");
				w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getWeight())));
				w.print("\"");
			}
			int mlength = content_.size();
			for (int i = 0; i < mlength; i++)
			{
				((IGramItemMixed)content_.get(i)).makeTextAttribute(w);
			}

			w.print(">");
			//-------------------------------------------------
			int length = content_.size();
			for (int i = 0; i < length; i++)
			{
				((IGramItemMixed)content_.get(i)).makeTextElement(w);
			}
			//-------------------------------------------------
			w.print("</");
			URelaxer.makeQName(prfx,"item",w);
			w.print(">");			
		}
//-----------------------------------------------------
		public void makeTextAttribute(StringBuffer buf)
		{
			// An item adds no attributes to its parent's start tag.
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
		/**
		 * The AsString getters pass the raw attribute through URelaxer.getString. The ByString
		 * setters below store the value unchanged, without parsing it.
		 */
		public String getRepeatAsString()
		{
			return URelaxer.getString(getRepeat());
			
		}	
		 
		public String getRepeatProbAsString()
		{
			return URelaxer.getString(getRepeatProb());
			
		}
		public String getWeightAsString()
		{
			return URelaxer.getString(getWeight());
			
		}
		public void setRepeatByString(String value)
		{
			setRepeat(value);
			
		}	
			
		public void setRepeatProbByString(String value)
		{
			setRepeatProb(value);
			
		} 
		public void setWeightByString(String value)
		{
			setWeight(value);
			
		}	 
		public String toString()
		{
			// Any failure while building the text falls back to Object.toString.
			try { return makeTextDocument();
			} catch (Exception e)
			{
				return super.toString();
			}
			
		}	
		public boolean enter(IRVisitor visitor)
		{
			// Dispatches to the visitor's enter overload for GramItem, whose result is returned
			// unchanged.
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
		* Gets child R-nodes.
		*/
		public IRNode[] rGetRNodes()
		{
			// Copies every content entry, RString text included, so the array matches the content
			// list in order and length.
			java.util.List list = new java.util.ArrayList();
			list.addAll(content_);
			return (IRNode[])list.toArray(new IRNode[list.size()]);
		}	
		/**
		 * Matches an "item" element whose children are only ruleref, item,
		 * token, one-of and tag elements.
		 */
	    public static boolean  isMatch(			 Element element) 
		{
			// An element with the wrong local name or namespace fails at once.
			if (!URelaxer2.isTargetElement(element,"http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS","item")) return false;
			RStack rstack = new RStack(element);			
			// Each hungry matcher pops a matching child and the loop repeats, and a nested item
			// recurses through isMatch. The loop stops at the first child that no matcher accepts.
			for (;;)
			{
				if      (GramRuleref.isMatchHungry(rstack)) continue;
				else if (isMatchHungry(rstack))       continue;
				else if (GramToken.isMatchHungry(rstack)) continue;
				else if (GramOneOf.isMatchHungry(rstack)) continue;
				else if (GramTag.isMatchHungry(rstack))   continue;
				break;
			}
			// Matching succeeds only if the stack passes isEmptyElement after the loop. For
			// example, children ruleref then item are both consumed, while a child no matcher
			// accepts stays on the stack and the check fails.
			if (!rstack.isEmptyElement()) return false;		
			return true;
		}
		public static boolean isMatch(RStack rstack)
		{
			// Peeks without consuming, and an exhausted stack gives false.
			Element element = rstack.peekElement();
			if (element == null) return false;
			return isMatch(element);		
		}
		public static boolean isMatchHungry(RStack rstack)
		{
			Element element = rstack.peekElement();
			if (element == null) return false;
			// The element is popped only on a match, so a failed check leaves the caller's stack
			// where it was.
			if (isMatch(element)) {rstack.popElement();return true;}
			return false;
		}
	}
