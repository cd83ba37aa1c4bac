/*
 * Binds a SPEECH element in the class's fixed namespace to a Java object that holds an ordered,
 * mixed list of text and child element objects. Every XML source (file, URL string, URL, stream,
 * InputSource, Reader) is parsed by UJAXP into a DOM Document, and its root element goes to init.
 * init walks the children with an RStack, building one child object per matched node. makeElement
 * and the makeTextElement overloads write the tree back as DOM or as text. The static isMatch
 * family lets a parent check whether an element fits before it builds a VxmlSPEECH from it.
 */
package relaxer.vxml20;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the many Mixed and MixedChoice interfaces so that a SPEECH object can be stored in
 * the content list of each of those element types, as well as being a container, a visitable node
 * and a cloneable value.
 */
public class VxmlSPEECH
	implements
		java.io.Serializable,
		Cloneable,
		IRNSContainer,
		IVxmlSPEECHMixed,
		IVxmlSPEECHMixedChoice,
		IRVisitable,
		IRNode,
		IVxmlSPELLMixed,
		IVxmlSPELLMixedChoice,
		IVxmlEMPHMixed,
		IVxmlEMPHMixedChoice,
		IVxmlEnumerateMixed,
		IVxmlEnumerateMixedChoice,
		IVxmlVOLUMEMixed,
		IVxmlVOLUMEMixedChoice,
		IVxmlRATEMixed,
		IVxmlRATEMixedChoice,
		IVxmlPRONMixed,
		IVxmlPRONMixedChoice,
		IVxmlSMixed,
		IVxmlSMixedChoice,
		IVxmlPMixed,
		IVxmlPMixedChoice,
		IVxmlPARTOFSPMixed,
		IVxmlPARTOFSPMixedChoice,
		IVxmlSentenceMixed,
		IVxmlSentenceMixedChoice,
		IVxmlParagraphMixed,
		IVxmlParagraphMixedChoice,
		IVxmlLANGMixed,
		IVxmlLANGMixedChoice,
		IVxmlEmphasisMixed,
		IVxmlEmphasisMixedChoice,
		IVxmlPITCHMixed,
		IVxmlPITCHMixedChoice,
		IVxmlJVOICEMixed,
		IVxmlJVOICEMixedChoice,
		IVxmlCONTEXTMixed,
		IVxmlCONTEXTMixedChoice,
		IVxmlEmotionMixed,
		IVxmlEmotionMixedChoice,
		IVxmlVoiceMixed,
		IVxmlVoiceMixedChoice,
		IVxmlProsodyMixed,
		IVxmlProsodyMixedChoice,
		IVxmlAudioMixed,
		IVxmlAudioMixedChoice,
		IVxmlChoiceMixed,
		IVxmlChoiceMixedChoice,
		IVxmlPromptMixed,
		IVxmlPromptMixedChoice
{
	/** NamespaceContext */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	
	/** element */
	private List content_ = new ArrayList();
	
	/** property */
	private IRNode parentRNode_;
	
	/**
	 * Starts with empty content, no parent and a fresh namespace context.
	 */
	public VxmlSPEECH()
	{
	}
	
	/**
	 * Deep copy: each child is cloned, so the two trees share no child objects.
	 */
	public VxmlSPEECH(VxmlSPEECH dup)
	{
		this.setup(dup);
	}
	
	/**
	 * Pops the next element off the caller's stack, which moves that stack forward. The caller
	 * should check isMatch(stack) first, because nothing is checked here.
	 */
	public VxmlSPEECH(RStack stack)
	{
		this.setup(stack);
	}

	public VxmlSPEECH(org.w3c.dom.Document document)
	{
		// Only the root element is read; anything outside it in the document is ignored.
		this.setup(document.getDocumentElement());
    }

	public VxmlSPEECH(org.w3c.dom.Element element)
	{
		this.setup(element);
    }

	public VxmlSPEECH(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(file);
	}

	public VxmlSPEECH(String urlString)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(urlString);
	}

	public VxmlSPEECH(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(url);
	}

	public VxmlSPEECH(java.io.InputStream stream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(stream);
	}

	public VxmlSPEECH(org.xml.sax.InputSource source)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(source);
    }

	public VxmlSPEECH(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(reader);
	}

	/**
	 * Clears this object and appends a clone of each of dup's children in order, and addContent
	 * links each clone back to this object. The cast needs every clone() to return an
	 * IVxmlSPEECHMixed. The namespace context is not touched, so the copy keeps its own.
	 */
	public void setup(VxmlSPEECH dup)
	{
		this.content_.clear();

		for (int index = 0, size = dup.content_.size(); index < size; index++) {
			this.addContent((IVxmlSPEECHMixed) dup.getContent(index).clone());
		}
	}

	public void setup(org.w3c.dom.Document document)
	{
		this.setup(document.getDocumentElement());

    }

	public void setup(org.w3c.dom.Element element)
	{
		this.init(element);
	}

	/**
	 * popElement consumes the element from the caller's stack, while init reads that element's
	 * children through a separate stack of its own.
	 */
	public void setup(RStack stack)
	{
		org.w3c.dom.Element element;

		element = stack.popElement();
		this.init(element);
	}

	/**
	 * Records the element's namespace declarations and then reads its children in order. Each pass
	 * tries the candidates in a fixed order, and the first whose isMatch accepts the next node is
	 * built from the stack, and that constructor consumes the node. Because of this order, text
	 * goes to RString before any element class is tried. For example, a text node followed by an
	 * element VxmlAudio accepts yields [RString, VxmlAudio].
	 */
	private void init(org.w3c.dom.Element element)
	{
		RStack stack;
		
		stack = new RStack(element);

		this.rNSContext_.declareNamespace(element);


			// Clearing first means calling setup again replaces the content instead of adding to
			// it.
			this.content_.clear();
		while (true) {
			if        (RString.isMatch(stack)) {
				this.addContent(new RString(stack));


			} else if (VxmlAudio.isMatch(stack)) {
				this.addContent(new VxmlAudio(stack));


			} else if (VxmlProsody.isMatch(stack)) {
				this.addContent(new VxmlProsody(stack));


			} else if (VxmlVoice.isMatch(stack)) {
				this.addContent(new VxmlVoice(stack));


			} else if (VxmlEmotion.isMatch(stack)) {
				this.addContent(new VxmlEmotion(stack));


			} else if (VxmlCONTEXT.isMatch(stack)) {
				this.addContent(new VxmlCONTEXT(stack));


			} else if (VxmlREGWORD.isMatch(stack)) {
				this.addContent(new VxmlREGWORD(stack));


			} else if (VxmlJVOICE.isMatch(stack)) {
				this.addContent(new VxmlJVOICE(stack));


			} else if (VxmlPITCH.isMatch(stack)) {
				this.addContent(new VxmlPITCH(stack));


			} else if (VxmlBreak.isMatch(stack)) {
				this.addContent(new VxmlBreak(stack));


			} else if (VxmlEmphasis.isMatch(stack)) {
				this.addContent(new VxmlEmphasis(stack));


			} else if (VxmlPhoneme.isMatch(stack)) {
				this.addContent(new VxmlPhoneme(stack));


			} else if (VxmlSayAs.isMatch(stack)) {
				this.addContent(new VxmlSayAs(stack));


			} else if (VxmlParagraph.isMatch(stack)) {
				this.addContent(new VxmlParagraph(stack));


			} else if (VxmlP.isMatch(stack)) {
				this.addContent(new VxmlP(stack));


			} else if (VxmlSentence.isMatch(stack)) {
				this.addContent(new VxmlSentence(stack));


			} else if (VxmlS.isMatch(stack)) {
				this.addContent(new VxmlS(stack));


			} else if (VxmlLANG.isMatch(stack)) {
				this.addContent(new VxmlLANG(stack));


			} else if (VxmlPARTOFSP.isMatch(stack)) {
				this.addContent(new VxmlPARTOFSP(stack));


			} else if (VxmlPRON.isMatch(stack)) {
				this.addContent(new VxmlPRON(stack));


			} else if (VxmlRATE.isMatch(stack)) {
				this.addContent(new VxmlRATE(stack));


			} else if (VxmlVOLUME.isMatch(stack)) {
				this.addContent(new VxmlVOLUME(stack));


			} else if (VxmlEnumerate.isMatch(stack)) {
				this.addContent(new VxmlEnumerate(stack));


			} else if (VxmlValue.isMatch(stack)) {
				this.addContent(new VxmlValue(stack));


			} else if (VxmlMark.isMatch(stack)) {
				this.addContent(new VxmlMark(stack));


			} else if (VxmlBOOKMARK.isMatch(stack)) {
				this.addContent(new VxmlBOOKMARK(stack));


			} else if (VxmlEMPH.isMatch(stack)) {
				this.addContent(new VxmlEMPH(stack));


			} else if (VxmlSPELL.isMatch(stack)) {
				this.addContent(new VxmlSPELL(stack));


			} else if (VxmlSILENCE.isMatch(stack)) {
				this.addContent(new VxmlSILENCE(stack));


			} else if (VxmlRESET.isMatch(stack)) {
				this.addContent(new VxmlRESET(stack));


			// nested SPEECH elements
			} else if (VxmlSPEECH.isMatch(stack)) {
				// SPEECH may contain SPEECH, so parsing recurses through the RStack constructor.
				this.addContent(new VxmlSPEECH(stack));


			} else {
				// Parsing stops at the first node no candidate accepts, for example once the
				// children run out.
				return;
			}
		}
	}

	/**
	 * Returns a deep copy through the copy constructor.
	 */
	public Object clone()
	{
		return new VxmlSPEECH(this);
	}

	/**
	 * Takes the Document either from parentNode itself or from its owner, so this works both at
	 * the root and when nested. Each child appends its own node under the new element before that
	 * element is attached to parentNode.
	 */
	public void makeElement(org.w3c.dom.Node parentNode)
	{
		org.w3c.dom.Document document;
		org.w3c.dom.Element element;
		
		if (parentNode instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}

		element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "SPEECH");

		// Writes the namespace declarations kept in rNSContext_ onto the new element before any
		// children are added.
		this.rNSContext_.setupNamespace(element);

		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeElement(element);

		}

		parentNode.appendChild(element);
	}

	public void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		// Turns the file into a URL and parses it the same way as any other URL.
		this.setup(file.toURL());
	}

	public void setup(String urlString)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		// Parses the string as a URL into a Document, then binds its root element.
		this.setup(UJAXP.getDocument(urlString, 2));
	}

	public void setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(url, 2));
	}

	public void setup(java.io.InputStream stream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(stream, 2));
	}

	public void setup(org.xml.sax.InputSource source)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(source, 2));
	}

	public void setup(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(reader, 2));
	}

	/**
	 * Builds a new empty Document with this object as its root element.
	 */
	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document document;
		
		document = UJAXP.makeDocument();
		this.makeElement(document);
		return document;
	}

	/**
	 * Replaces all content with a single text node.
	 */
	public void setContent(String string)
	{
		this.setContent(new RString(string));
	}

	/**
	 * Same as setContent(String): the content becomes one RString.
	 */
	public void setContentByString(String string)
	{
		this.setContent(new RString(string));
	}

	public final RNSContext rGetRNSContext()
	{
		return this.rNSContext_;
	}

	/**
	 * Replaces the context used for the prefix lookups and namespace declarations in later
	 * serialization.
	 */
	public final void rSetRNSContext(RNSContext context)
	{
		this.rNSContext_ = context;
	}

	/**
	 * Returns a new array each time. Replacing slots in it does not change the content list, but
	 * the child objects themselves are shared.
	 */
	public final IVxmlSPEECHMixed[] getContent()
	{
		IVxmlSPEECHMixed[] result;

		result = new IVxmlSPEECHMixed[this.content_.size()];
		return (IVxmlSPEECHMixed[]) this.content_.toArray(result);
	}

	/**
	 * Clears the list, then appends every element of the array, so the content ends up exactly
	 * matching the array and each element's parent is this object.
	 */
	public final void setContent(IVxmlSPEECHMixed[] value)
	{
		this.content_.clear();

		for (int i = 0; i < value.length; i++) {
			this.addContent(value[i]);
		}

		for (int index = 0; index < value.length; index++) {
			value[index].rSetParentRNode(this);
		}
	}

	/**
	 * A null value still leaves one entry in the list, a null, but no parent link is set.
	 */
	public final void setContent(IVxmlSPEECHMixed value)
	{
		this.content_.clear();
		this.addContent(value);

		if (value != null) {
			value.rSetParentRNode(this);
		}
	}

	/**
	 * Nulls are stored as they are. A non-null value's parent becomes this object, replacing any
	 * earlier parent link.
	 */
	public final void addContent(IVxmlSPEECHMixed value)
	{
		this.content_.add(value);

		if (value != null) {
			value.rSetParentRNode(this);
		}
	}

	public final void addContent(IVxmlSPEECHMixed[] value)
	{
		for (int i = 0; i < value.length; i++) {
			this.addContent(value[i]);
		}

		for (int index = 0; index < value.length; index++) {
			value[index].rSetParentRNode(this);
		}
	}

	public final int sizeContent()
	{
		return this.content_.size();
	}

	/**
	 * Throws IndexOutOfBoundsException when index is outside 0 to sizeContent()-1.
	 */
	public final IVxmlSPEECHMixed getContent(int index)
	{
		return (IVxmlSPEECHMixed) this.content_.get(index);
	}

	/**
	 * Overwrites the slot in place, so the size stays the same.
	 */
	public final void setContent(int index, IVxmlSPEECHMixed value)
	{
		this.content_.set(index, value);

		if (value != null) {
			value.rSetParentRNode(this);
		}
	}

	/**
	 * Inserts at the index and shifts later children right; index may equal sizeContent() to
	 * append.
	 */
	public final void addContent(int index, IVxmlSPEECHMixed value)
	{
		this.content_.add(index, value);

		if (value != null) {
			value.rSetParentRNode(this);
		}
	}

	/**
	 * Shifts later children left by one.
	 */
	public final void removeContent(int index)
	{
		this.content_.remove(index);
	}

	/**
	 * Removes only the first entry equal to value, and does nothing if there is none.
	 */
	public final void removeContent(IVxmlSPEECHMixed value)
	{
		this.content_.remove(value);
	}

	public final void clearContent()
	{
		this.content_.clear();
	}

	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		
		this.makeTextElement(buffer);
		return new String(buffer);
	}
	
	/**
	 * Writes the open-tag name with the prefix bound to the namespace, then the namespace
	 * declarations, and then gives each child a chance to add attributes to this tag. That must
	 * happen before '>' closes the tag. After that come the children's own text and the closing
	 * tag, which uses the same prefix.
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		String prefix = this.rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"  );
		
		buffer.append("<");
		URelaxer.makeQName(prefix, "SPEECH", buffer);

		this.rNSContext_.makeNSMappings(buffer);


		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeTextAttribute(buffer);
		}

		buffer.append(">");

		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeTextElement(buffer);
		}

		buffer.append("</");
		URelaxer.makeQName(prefix, "SPEECH", buffer);
		buffer.append(">");
	}

	/**
	 * Same output as the StringBuffer version, streamed to a Writer; any IOException is passed up.
	 */
	public void makeTextElement(java.io.Writer writer)
		throws java.io.IOException
	{
		String prefix = this.rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"  );
		
		writer.write("<");
		URelaxer.makeQName(prefix, "SPEECH", writer);

		this.rNSContext_.makeNSMappings(writer);


		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeTextAttribute(writer);
		}

		writer.write(">");

		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeTextElement(writer);
		}

		writer.write("</");
		URelaxer.makeQName(prefix, "SPEECH", writer);
		writer.write(">");
	}

	/**
	 * Same output again through a PrintWriter, which does not throw IOException.
	 */
	public void makeTextElement(java.io.PrintWriter writer)
	{
		String prefix = this.rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"  );
		
		writer.print("<");
		URelaxer.makeQName(prefix, "SPEECH", writer);

		this.rNSContext_.makeNSMappings(writer);


		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeTextAttribute(writer);
		}

		writer.print(">");

		for (int i = 0, size = this.content_.size(); i < size; i++) {
			((IVxmlSPEECHMixed) this.content_.get(i)).makeTextElement(writer);
		}

		writer.print("</");
		URelaxer.makeQName(prefix, "SPEECH", writer);
		writer.print(">");
	}

	/**
	 * A SPEECH child adds no attributes to the tag of the element that contains it.
	 */
	public void makeTextAttribute(StringBuffer buffer)
	{

	}

	public void makeTextAttribute(java.io.Writer writer)
		throws java.io.IOException
	{

	}

	public void makeTextAttribute(java.io.PrintWriter writer)
	{

	}

	/**
	 * Renders the element as XML text, and if that fails for any reason it falls back to
	 * Object.toString.
	 */
	public String toString()
	{
		String result;

		try {
			result = this.makeTextDocument();
		} catch (Exception e) {
			result = super.toString();
		}

		return result;
	}

   // ********************* IRVisitable ********************
   
    public boolean enter(IRVisitor visitor) {
        // Passes this concrete type to the visitor so the visitor's SPEECH-specific overload is
        // used.
        return visitor.enter(this);
    }

    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }

    // ********************** IRNode ************************
    
    public final IRNode rGetParentRNode()
    {
        return this.parentRNode_;
    }

    public final void rSetParentRNode(IRNode parent)
    {
        this.parentRNode_ = parent;
    }

    /**
     * Returns a new array built from the content list, in document order, with any null entries
     * kept.
     */
    public IRNode[] rGetRNodes()
    {
        List result;

        result = new ArrayList();
        result.addAll(content_);
        return (IRNode[]) result.toArray(new IRNode[result.size()]);

    }

	/**
	 * Rejects the element unless its namespace and local name are those of SPEECH. It then uses
	 * the hungry matchers to consume child elements in any order and any number. It returns true
	 * only if the stack is empty afterwards. For example, two children that candidates accept are
	 * both consumed and the result is true, but one unknown child stops the loop, stays on the
	 * stack and makes the result false.
	 */
	public static boolean isMatch(org.w3c.dom.Element currentElement)
	{
		if (URelaxer2.isTargetElement(currentElement, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "SPEECH") == false) return false;

		RStack currentStack;
		
		currentStack = new RStack(currentElement);
		while (true) {
			if        (VxmlAudio.isMatchHungry(currentStack)) {
			} else if (VxmlProsody.isMatchHungry(currentStack)) {
			} else if (VxmlVoice.isMatchHungry(currentStack)) {
			} else if (VxmlEmotion.isMatchHungry(currentStack)) {
			} else if (VxmlCONTEXT.isMatchHungry(currentStack)) {
			} else if (VxmlREGWORD.isMatchHungry(currentStack)) {
			} else if (VxmlJVOICE.isMatchHungry(currentStack)) {
			} else if (VxmlPITCH.isMatchHungry(currentStack)) {
			} else if (VxmlBreak.isMatchHungry(currentStack)) {
			} else if (VxmlEmphasis.isMatchHungry(currentStack)) {
			} else if (VxmlPhoneme.isMatchHungry(currentStack)) {
			} else if (VxmlSayAs.isMatchHungry(currentStack)) {
			} else if (VxmlParagraph.isMatchHungry(currentStack)) {
			} else if (VxmlP.isMatchHungry(currentStack)) {
			} else if (VxmlSentence.isMatchHungry(currentStack)) {
			} else if (VxmlS.isMatchHungry(currentStack)) {
			} else if (VxmlLANG.isMatchHungry(currentStack)) {
			} else if (VxmlPARTOFSP.isMatchHungry(currentStack)) {
			} else if (VxmlPRON.isMatchHungry(currentStack)) {
			} else if (VxmlRATE.isMatchHungry(currentStack)) {
			} else if (VxmlVOLUME.isMatchHungry(currentStack)) {
			} else if (VxmlEnumerate.isMatchHungry(currentStack)) {
			} else if (VxmlValue.isMatchHungry(currentStack)) {
			} else if (VxmlMark.isMatchHungry(currentStack)) {
			} else if (VxmlBOOKMARK.isMatchHungry(currentStack)) {
			} else if (VxmlEMPH.isMatchHungry(currentStack)) {
			} else if (VxmlSPELL.isMatchHungry(currentStack)) {
			} else if (VxmlSILENCE.isMatchHungry(currentStack)) {
			} else if (VxmlRESET.isMatchHungry(currentStack)) {
			} else if (VxmlSPEECH.isMatchHungry(currentStack)) {
			} else {
				break;
			}
		}

		if (currentStack.isEmptyElement() == false) return false;
		return true;
	}

	public static boolean isMatch(RStack stack)
	{
		// Looks at the next element without consuming it, so init can call the constructor
		// afterwards.
		org.w3c.dom.Element element = stack.peekElement();

		if (element == null) return false;
		return isMatch(element);
	}

	/**
	 * Unlike isMatch(RStack), this pops the element when it matches, which lets the loop in
	 * isMatch(Element) move forward over the children.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		org.w3c.dom.Element element = stack.peekElement();

		if (element == null) return  false;

		if (isMatch(element)) {
			stack.popElement();
			return true;
		}

		return false;
	}
}
