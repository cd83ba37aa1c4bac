/*
 * Converts one RATE element in its XML namespace to a Java object and back. The object holds an
 * optional SPEED attribute and an ordered list of mixed child nodes. Files, URLs, system ids,
 * streams and readers are parsed into a DOM Document by UJAXP.getDocument. The root element then
 * goes to init, which reads SPEED and builds children from an RStack by trying alternatives in a
 * fixed order. Output goes either to DOM through makeElement and makeDocument, or to text through
 * the makeTextElement overloads. The static isMatch methods let an enclosing parser test for and
 * consume a RATE element before building one.
 */
package relaxer.vxml20;

public
class VxmlRATE
	implements java.io.Serializable, Cloneable, IRNSContainer,
		IVxmlVOLUMEMixed,
		IVxmlVOLUMEMixedChoice,
		IVxmlEnumerateMixed,
		IVxmlEnumerateMixedChoice,
		IVxmlEMPHMixed,
		IVxmlEMPHMixedChoice,
		IVxmlSPELLMixed,
		IVxmlSPELLMixedChoice,
		IVxmlSPEECHMixed,
		IVxmlSPEECHMixedChoice,
		IVxmlRATEMixed,
		IVxmlRATEMixedChoice,
		IRVisitable,
		IRNode,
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
		IVxmlPromptMixedChoice {
	//
	// fields
	//
	private RNSContext rNSContext_ =
		new RNSContext(
			this,
			"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

	/**
	 * Raw attribute text; null means the attribute is absent, and then every output path leaves it
	 * out.
	 */
	private String SPEED_;
	/**
	 * Children in document order, with text and elements sharing one list; output is written in
	 * this order.
	 */
	private java.util.List<IVxmlRATEMixed> content_ = new java.util.ArrayList<IVxmlRATEMixed>();

	/**
	 * Set by the enclosing node's add and set methods; it stays null for an object built as a
	 * root.
	 */
	private IRNode parentRNode_;

	//
	// constructors
	//
	public
	VxmlRATE() {
	}

	public
	VxmlRATE(VxmlRATE value) {
		// The copy is deep: setup clones each child rather than sharing it.
		setup(value);
	}

	public
	VxmlRATE(RStack rStack) {
		// Takes the next element off the caller's stack, so the caller should check isMatch first.
		setup(rStack);
	}

	public
	VxmlRATE(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public
	VxmlRATE(org.w3c.dom.Element element) {
		setup(element);
	}

	public
	VxmlRATE(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// The stream and file constructors parse right away and pass on IO, SAX and parser
		// configuration errors.
		setup(file);
	}

	public
	VxmlRATE(java.lang.String sysId)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(sysId);
	}

	public
	VxmlRATE(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public
	VxmlRATE(java.io.InputStream inputStream)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(inputStream);
	}

	public
	VxmlRATE(org.xml.sax.InputSource inputSource)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(inputSource);
	}

	public
	VxmlRATE(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	//
	// setup
	//
	public void
	setup(VxmlRATE value) {
		setSPEED(value.getSPEED());

		// Clearing first makes setup on an existing object replace its children instead of
		// appending to them.
		content_.clear();

		int size = value.content_.size();
		for (int cntr1 = 0; cntr1 < size; cntr1++) {
			// Each child is copied through its own clone, and addContent points the copy's parent
			// at this object, so the source tree is left unchanged.
			addContent((IVxmlRATEMixed)
				value.getContent(cntr1).clone());
		}

	}

	public void
	setup(org.w3c.dom.Document document) {
		org.w3c.dom.Element element = document.getDocumentElement();
		setup(element);
	}

	public void
	setup(org.w3c.dom.Element element) {
		init(element);
	}

	public void
	setup(RStack rStack) {
		// Popping consumes the element, so the caller's loop moves on to the next sibling.
		init(rStack.popElement());
	}

	private void
	init(org.w3c.dom.Element element) {
		// A fresh stack over this element's children; the choice loop below consumes it.
		RStack rStack = new RStack(element);
		// Records the namespace declarations seen on this element so that text output can emit
		// them again.
		rNSContext_.declareNamespace(element);
		SPEED_ = URelaxer.getAttributePropertyAsString(element, "SPEED");
		content_.clear();
		// Each pass builds one child from the first alternative whose isMatch accepts the stack's
		// head. The loop relies on each constructor consuming what it matched; otherwise the same
		// head would match forever. It stops at the first head no alternative accepts, so any
		// later children are not read. For example, text, then a break, then an unknown element
		// gives two children, and the unknown one stops the loop.
		boolean match = true;
		while (match) {
			//
			// choice
			//
			if (RString.isMatch(rStack)) {
				// Text is tried before any element type, so text between elements is kept in its
				// place in the list.
				addContent(new RString(rStack));
			} else if (VxmlAudio.isMatch(rStack)) {
				addContent(new VxmlAudio(rStack));
			} else if (VxmlProsody.isMatch(rStack)) {
				addContent(new VxmlProsody(rStack));
			} else if (VxmlVoice.isMatch(rStack)) {
				addContent(new VxmlVoice(rStack));
			} else if (VxmlEmotion.isMatch(rStack)) {
				addContent(new VxmlEmotion(rStack));
			} else if (VxmlCONTEXT.isMatch(rStack)) {
				addContent(new VxmlCONTEXT(rStack));
			} else if (VxmlREGWORD.isMatch(rStack)) {
				addContent(new VxmlREGWORD(rStack));
			} else if (VxmlJVOICE.isMatch(rStack)) {
				addContent(new VxmlJVOICE(rStack));
			} else if (VxmlPITCH.isMatch(rStack)) {
				addContent(new VxmlPITCH(rStack));
			} else if (VxmlBreak.isMatch(rStack)) {
				addContent(new VxmlBreak(rStack));
			} else if (VxmlEmphasis.isMatch(rStack)) {
				addContent(new VxmlEmphasis(rStack));
			} else if (VxmlPhoneme.isMatch(rStack)) {
				addContent(new VxmlPhoneme(rStack));
			} else if (VxmlSayAs.isMatch(rStack)) {
				addContent(new VxmlSayAs(rStack));
			} else if (VxmlParagraph.isMatch(rStack)) {
				addContent(new VxmlParagraph(rStack));
			} else if (VxmlP.isMatch(rStack)) {
				addContent(new VxmlP(rStack));
			} else if (VxmlSentence.isMatch(rStack)) {
				addContent(new VxmlSentence(rStack));
			} else if (VxmlS.isMatch(rStack)) {
				addContent(new VxmlS(rStack));
			} else if (VxmlLANG.isMatch(rStack)) {
				addContent(new VxmlLANG(rStack));
			} else if (VxmlPARTOFSP.isMatch(rStack)) {
				addContent(new VxmlPARTOFSP(rStack));
			} else if (VxmlPRON.isMatch(rStack)) {
				addContent(new VxmlPRON(rStack));
			} else if (VxmlVOLUME.isMatch(rStack)) {
				addContent(new VxmlVOLUME(rStack));
			} else if (VxmlEnumerate.isMatch(rStack)) {
				addContent(new VxmlEnumerate(rStack));
			} else if (VxmlValue.isMatch(rStack)) {
				addContent(new VxmlValue(rStack));
			} else if (VxmlMark.isMatch(rStack)) {
				addContent(new VxmlMark(rStack));
			} else if (VxmlBOOKMARK.isMatch(rStack)) {
				addContent(new VxmlBOOKMARK(rStack));
			} else if (VxmlEMPH.isMatch(rStack)) {
				addContent(new VxmlEMPH(rStack));
			} else if (VxmlRATE.isMatch(rStack)) {
				// A nested RATE is parsed recursively through the same constructor.
				addContent(new VxmlRATE(rStack));
			} else if (VxmlSPELL.isMatch(rStack)) {
				addContent(new VxmlSPELL(rStack));
			} else if (VxmlSILENCE.isMatch(rStack)) {
				addContent(new VxmlSILENCE(rStack));
			} else if (VxmlSPEECH.isMatch(rStack)) {
				addContent(new VxmlSPEECH(rStack));
			} else if (VxmlRESET.isMatch(rStack)) {
				addContent(new VxmlRESET(rStack));
			} else {
				match = false;
			}
		}
	}

	//
	// clone
	//
	public Object
	clone() {
		// The copy constructor gives the clone a new RNSContext from the field initializer,
		// because setup does not copy rNSContext_.
		return new VxmlRATE(this);
	}

	//
	// makeElement
	//
	public void
	makeElement(org.w3c.dom.Node parentNode) {
		org.w3c.dom.Document document;
		// In DOM, getOwnerDocument returns null for a Document, so a Document passed as the parent
		// must be used directly.
		if (parentNode instanceof org.w3c.dom.Document)
			document = (org.w3c.dom.Document) parentNode;
		else
			document = parentNode.getOwnerDocument();
		org.w3c.dom.Element element =
			document.createElementNS(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
				"RATE");
		// The element is created without a prefix; the context applies any prefix and namespace
		// declarations.
		rNSContext_.setupNamespace(element);
		if (SPEED_ != null)
			URelaxer.setAttributePropertyByString(element, "SPEED", SPEED_);
		//
		// choice
		//
		int size = content_.size();
		// Each child appends its own node or text to element, so DOM order follows list order.
		for (int cntr = 0; cntr < size; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeElement(element);
		}
		// The finished element is attached only after its attribute and children are in place.
		parentNode.appendChild(element);
	}

	//
	// setup
	//
	public void
	setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// A file is parsed by way of its URL, so it follows the same path as setup(URL).
		java.net.URL url = file.toURL();
		setup(url);
	}

	public void
	setup(String sysId)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document =
			UJAXP.getDocument(
				sysId,
				2);
		setup(document);
	}

	public void
	setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document =
			UJAXP.getDocument(
				url,
				2);
		setup(document);
	}

	public void
	setup(java.io.InputStream inputStream)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document =
			UJAXP.getDocument(
				inputStream,
				2);
		setup(document);
	}

	public void
	setup(org.xml.sax.InputSource inputSource)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document =
			UJAXP.getDocument(
				inputSource,
				2);
		setup(document);
	}

	public void
	setup(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document =
			UJAXP.getDocument(
				reader,
				2);
		setup(document);
	}

	//
	// makeDocument
	//
	public org.w3c.dom.Document
	makeDocument()
		throws javax.xml.parsers.ParserConfigurationException {
		// Builds a new empty Document whose root element is this RATE.
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	//
	// setContent
	//
	public void
	setContent(String value) {
		// Replaces all children with one text node holding value.
		setContent(new RString(value));
	}

	public void
	setContentByString(String value) {
		setContent(new RString(value));
	}

	//
	// rGetRNSContext
	//
	public final RNSContext
	rGetRNSContext() {
		return rNSContext_;
	}

	//
	// rSetRNSContext
	//
	public final void
	rSetRNSContext(RNSContext value) {
		// The context sets the prefix and namespace mappings that the text output uses.
		rNSContext_ = value;
	}

	//
	// getSPEED
	//
	public final String
	getSPEED() {
		return SPEED_;
	}

	//
	// setSPEED
	//
	public final void
	setSPEED(String value) {
		SPEED_ = value;
	}

	//
	// getContent
	//
	public final IVxmlRATEMixed[]
	getContent() {
		// The returned array is new, so changing it leaves the list alone, but its elements are
		// the live children.
		IVxmlRATEMixed[] value = new IVxmlRATEMixed[content_.size()];
		return content_.toArray(value);
	}

	//
	// setContent
	//
	public final void
	setContent(IVxmlRATEMixed[] elems) {
		content_.clear();
		for (int cntr = 0; cntr < elems.length; cntr++)
			addContent(elems[cntr]);
		for (int cntr = 0; cntr < elems.length; cntr++)
			elems[cntr].rSetParentRNode(this);
	}

	public final void
	setContent(IVxmlRATEMixed elem) {
		content_.clear();
		addContent(elem);
		if (elem != null)
			elem.rSetParentRNode(this);
	}

	//
	// addContent
	//
	public final void
	addContent(IVxmlRATEMixed elem) {
		// The parent link is what lets rGetParentRNode move up from a child to this object.
		content_.add(elem);
		if (elem != null)
			elem.rSetParentRNode(this);
	}

	public final void
	addContent(IVxmlRATEMixed[] elems) {
		for (int cntr = 0; cntr < elems.length; cntr++)
			addContent(elems[cntr]);
		for (int cntr = 0; cntr < elems.length; cntr++)
			elems[cntr].rSetParentRNode(this);
	}

	//
	// size
	//
	public final int
	sizeContent() {
		return content_.size();
	}

	//
	// getContent
	//
	public final IVxmlRATEMixed
	getContent(int index) {
		return content_.get(index);
	}

	//
	// setContent
	//
	public final void
	setContent(int index, IVxmlRATEMixed value) {
		// index must be in 0 to size minus 1; the list throws IndexOutOfBoundsException otherwise.
		content_.set(index, value);
		if (value != null)
			value.rSetParentRNode(this);
	}

	//
	// addContent
	//
	public final void
	addContent(int index, IVxmlRATEMixed value) {
		// index may be 0 to size, inclusive; size appends at the end.
		content_.add(index, value);
		if (value != null)
			value.rSetParentRNode(this);
	}

	//
	// removeContent
	//
	public final void
	removeContent(int index) {
		content_.remove(index);
	}

	public final void
	removeContent(IVxmlRATEMixed value) {
		// Removes the first entry equal to value; if there is none, nothing changes.
		content_.remove(value);
	}

	//
	// clear
	//
	public final void
	clearContent() {
		content_.clear();
	}

	//
	// makeTextDocument
	//
	public String
	makeTextDocument() {
		// Only the element itself is written; no XML declaration goes in front of it.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	//
	// makeTextElement
	//
	public void
	makeTextElement(StringBuffer buffer) {
		// The prefix comes from the context; makeQName decides how a missing prefix is written.
		String prefix =
			rNSContext_.getPrefixByUri(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "RATE", buffer);
		rNSContext_.makeNSMappings(buffer);
		if (SPEED_ != null) {
			buffer.append(" ");
			buffer.append("SPEED");
			buffer.append("=\"");
			// escapeAttrQuot prepares the value for a double-quoted attribute.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSPEED())));
			buffer.append("\"");
		}
		int size = content_.size();
		// The first pass lets children add attributes to this start tag; a nested RATE adds none
		// because its makeTextAttribute is empty.
		for (int cntr = 0; cntr < size; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeTextAttribute(buffer);
		}
		buffer.append(">");
		// The second pass writes the content. With no prefix and no mappings, SPEED "fast" and one
		// text child "hi" give <RATE SPEED="fast">hi</RATE>, with the text escaped by the child
		// itself.
		int size1 = content_.size();
		for (int cntr = 0; cntr < size1; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "RATE", buffer);
		buffer.append(">");
	}

	public void
	makeTextElement(java.io.Writer writer)
		throws java.io.IOException {
		// Same sequence as the StringBuffer version; an IOException stops it partway, with part of
		// the element already written.
		String prefix =
			rNSContext_.getPrefixByUri(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "RATE", writer);
		rNSContext_.makeNSMappings(writer);
		if (SPEED_ != null) {
			writer.write(" ");
			writer.write("SPEED");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSPEED())));
			writer.write("\"");
		}
		int size = content_.size();
		for (int cntr = 0; cntr < size; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeTextAttribute(writer);
		}
		writer.write(">");
		int size1 = content_.size();
		for (int cntr = 0; cntr < size1; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "RATE", writer);
		writer.write(">");
	}

	public void
	makeTextElement(java.io.PrintWriter writer) {
		// PrintWriter throws no IOException; write errors show only through its checkError method.
		String prefix =
			rNSContext_.getPrefixByUri(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "RATE", writer);
		rNSContext_.makeNSMappings(writer);
		if (SPEED_ != null) {
			writer.print(" ");
			writer.print("SPEED");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSPEED())));
			writer.print("\"");
		}
		int size = content_.size();
		for (int cntr = 0; cntr < size; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeTextAttribute(writer);
		}
		writer.print(">");
		int size1 = content_.size();
		for (int cntr = 0; cntr < size1; cntr++) {
				IVxmlRATEMixed value =
					content_.get(cntr);
				value.makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "RATE", writer);
		writer.print(">");
	}

	//
	// makeTextAttribute
	//
	public void
	makeTextAttribute(StringBuffer buffer) {
	}

	/**
	 * RATE adds nothing to an enclosing start tag, since SPEED is written inside its own tag.
	 */
	public void
	makeTextAttribute(java.io.Writer writer)
		throws java.io.IOException {
	}

	public void
	makeTextAttribute(java.io.PrintWriter writer) {
	}

	//
	// getSPEEDAsString
	//
	public String
	getSPEEDAsString() {
		return URelaxer.getString(getSPEED());
	}

	//
	// setSPEEDByString
	//
	public void
	setSPEEDByString(String value) {
		setSPEED(value);
	}

	//
	// toString
	//
	public String
	toString() {
		// Any Exception from text output makes this fall back to Object.toString, so toString does
		// not throw those.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//
	// enter
	//
	public boolean
	enter(IRVisitor visitor) {
		// The result of the visitor's enter overload for VxmlRATE is returned unchanged.
		return visitor.enter(this);
	}

	//
	// leave
	//
	public void
	leave(IRVisitor visitor) {
		visitor.leave(this);
	}

	//
	// parent
	//
	public final IRNode
	rGetParentRNode() {
		return parentRNode_;
	}

	public final void
	rSetParentRNode(IRNode value) {
		parentRNode_ = value;
	}

	//
	// children
	//
	public IRNode[]
	rGetRNodes() {
		// Returns a snapshot, so the caller can change the array without affecting the list.
		java.util.List<IRNode> values = new java.util.ArrayList<IRNode>();
		values.addAll(content_);
		return values.toArray(new IRNode[values.size()]);
	}

	//
	// isMatch
	//
	public static boolean
	isMatch(org.w3c.dom.Element element) {
		// The namespace and local name are checked first, before any children are read.
		if (!URelaxer2.isTargetElement(element,
				 "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
				 "RATE"))
			return false;
		
		// The element matches only if every child is consumed by some alternative. Anything left
		// on the stack makes the test fail.
		RStack rStack = new RStack(element);
		boolean match = true;
		while (match) {
			//
			// choice
			//
			if (VxmlAudio.isMatchHungry(rStack)) {
			} else if (VxmlProsody.isMatchHungry(rStack)) {
			} else if (VxmlVoice.isMatchHungry(rStack)) {
			} else if (VxmlEmotion.isMatchHungry(rStack)) {
			} else if (VxmlCONTEXT.isMatchHungry(rStack)) {
			} else if (VxmlREGWORD.isMatchHungry(rStack)) {
			} else if (VxmlJVOICE.isMatchHungry(rStack)) {
			} else if (VxmlPITCH.isMatchHungry(rStack)) {
			} else if (VxmlBreak.isMatchHungry(rStack)) {
			} else if (VxmlEmphasis.isMatchHungry(rStack)) {
			} else if (VxmlPhoneme.isMatchHungry(rStack)) {
			} else if (VxmlSayAs.isMatchHungry(rStack)) {
			} else if (VxmlParagraph.isMatchHungry(rStack)) {
			} else if (VxmlP.isMatchHungry(rStack)) {
			} else if (VxmlSentence.isMatchHungry(rStack)) {
			} else if (VxmlS.isMatchHungry(rStack)) {
			} else if (VxmlLANG.isMatchHungry(rStack)) {
			} else if (VxmlPARTOFSP.isMatchHungry(rStack)) {
			} else if (VxmlPRON.isMatchHungry(rStack)) {
			} else if (VxmlVOLUME.isMatchHungry(rStack)) {
			} else if (VxmlEnumerate.isMatchHungry(rStack)) {
			} else if (VxmlValue.isMatchHungry(rStack)) {
			} else if (VxmlMark.isMatchHungry(rStack)) {
			} else if (VxmlBOOKMARK.isMatchHungry(rStack)) {
			} else if (VxmlEMPH.isMatchHungry(rStack)) {
			} else if (VxmlRATE.isMatchHungry(rStack)) {
			} else if (VxmlSPELL.isMatchHungry(rStack)) {
			} else if (VxmlSILENCE.isMatchHungry(rStack)) {
			} else if (VxmlSPEECH.isMatchHungry(rStack)) {
			} else if (VxmlRESET.isMatchHungry(rStack)) {
			} else {
				match = false;
			}
		}
		if (!rStack.isEmptyElement())
			return false;
		return true;
	}

	public static boolean
	isMatch(RStack rStack) {
		// peekElement leaves the stack unchanged, so this overload only tests.
		org.w3c.dom.Element element = rStack.peekElement();
		if (element == null)
			return false;
		return isMatch(element);
	}

	public static boolean
	isMatchHungry(RStack rStack) {
		org.w3c.dom.Element element = rStack.peekElement();
		if (element == null)
			return false;
		if (isMatch(element)) {
			// The stack is popped only on success, so after a failure the next alternative sees
			// the same head.
			rStack.popElement();
			return true;
		}
		return false;
	}

}
