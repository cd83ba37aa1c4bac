/*
 * Models a sentence element in one fixed namespace, holding an optional lang attribute and an
 * ordered list of mixed child nodes (strings and many element kinds). An instance is filled from a
 * DOM element, from a parsed file, URI, URL, stream, InputSource or reader, or by deep-copying
 * another instance. The parsing paths end in init, which reads the attribute and then consumes
 * children from an RStack with the first type that matches. The result is written back out as DOM
 * through makeElement or as markup text through the makeTextElement overloads. Children added
 * through the content setters get this object as their parent, and the static isMatch methods test
 * an element against the content model without building objects.
 */
package relaxer.vxml20;

import java.util.ArrayList;
import java.util.List;

/**
 * The long interface list lets a sentence be placed as a child in every container whose mixed
 * content accepts one, and lets visitors and tree walkers treat it as a generic node.
 */
public class VxmlSentence implements java.io.Serializable, Cloneable, IRNSContainer, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IRVisitable, IRNode, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {

	/**
	 * Owned by this instance and created empty here, then filled by declareNamespace during
	 * parsing; makeElement and the text writers read it to pick the prefix and emit namespace
	 * declarations.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	private String lang_;
	/**
	 * Untyped list of IVxmlSentenceMixed children in document order; the add and set methods store
	 * null entries as given.
	 */
	private List content_ = new ArrayList();

	/**
	 * Set by the containing node when this sentence is added to it; stays null for a root or a
	 * freshly cloned sentence.
	 */
	private IRNode parentRNode_;

	public VxmlSentence() {
	}
	/**
	 * Deep copy; the source is not changed and shares no child objects with the result.
	 */
	public VxmlSentence(VxmlSentence someVxmlSentence) {
		setup(someVxmlSentence);
	}
	/**
	 * Takes the next element off the caller's stack, so the caller's parse loop moves past it.
	 */
	public VxmlSentence(RStack stack) {
		setup(stack);
	}
	public VxmlSentence(org.w3c.dom.Document doc) {
		setup(doc.getDocumentElement());
	}
	public VxmlSentence(org.w3c.dom.Element elem) {
		setup(elem);
	}
	public VxmlSentence(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}
	public VxmlSentence(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}
	public VxmlSentence(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}
	public VxmlSentence(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(in);
	}
	public VxmlSentence(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}
	public VxmlSentence(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	/**
	 * The lang string is shared, but each child is replaced by its own clone, so editing the
	 * copy's children leaves the source intact; rNSContext_ and the parent are not copied.
	 */
	public void setup(VxmlSentence someVxmlSentence) {
		setLang(someVxmlSentence.getLang());
		content_.clear();
		for (int i = 0, l = someVxmlSentence.content_.size(); i < l; i++) {
			addContent((IVxmlSentenceMixed) someVxmlSentence.getContent(i).clone());
		}
	}
	public void setup(org.w3c.dom.Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup(org.w3c.dom.Element elem) {
		init(elem);
	}
	public void setup(RStack stack) {
		// popElement, unlike peekElement, removes the element from the caller's stack before it is
		// read.
		init(stack.popElement());
	}
	/**
	 * Builds a fresh RStack over the element and, on each pass, gives the head of that stack to
	 * the first type in a fixed order whose isMatch accepts it. When no type accepts, the loop
	 * stops and any remaining children are ignored. The loop relies on each stack constructor
	 * consuming what it matched, as this class's own RStack constructor does through popElement.
	 * Earlier entries win when more than one type would accept the same node.
	 */
	private void init(org.w3c.dom.Element element) {
		RStack stack = new RStack(element);

		// Namespace declarations are recorded before anything else so later output can reuse the
		// source's prefix mappings.
		rNSContext_.declareNamespace(element);
		lang_ = URelaxer.getAttributePropertyAsString(element, "lang");
		// Clearing first makes a repeated setup replace the content instead of appending to it.
		content_.clear();
		for (;;) {
			if (RString.isMatch(stack)) {
				addContent(new RString(stack));
			} else if (VxmlAudio.isMatch(stack)) {
				addContent(new VxmlAudio(stack));
			} else if (VxmlProsody.isMatch(stack)) {
				addContent(new VxmlProsody(stack));
			} else if (VxmlVoice.isMatch(stack)) {
				addContent(new VxmlVoice(stack));
			} else if (VxmlEmotion.isMatch(stack)) {
				addContent(new VxmlEmotion(stack));
			} else if (VxmlCONTEXT.isMatch(stack)) {
				addContent(new VxmlCONTEXT(stack));
			} else if (VxmlREGWORD.isMatch(stack)) {
				addContent(new VxmlREGWORD(stack));
			} else if (VxmlJVOICE.isMatch(stack)) {
				addContent(new VxmlJVOICE(stack));
			} else if (VxmlPITCH.isMatch(stack)) {
				addContent(new VxmlPITCH(stack));
			} else if (VxmlBreak.isMatch(stack)) {
				addContent(new VxmlBreak(stack));
			} else if (VxmlEmphasis.isMatch(stack)) {
				addContent(new VxmlEmphasis(stack));
			} else if (VxmlPhoneme.isMatch(stack)) {
				addContent(new VxmlPhoneme(stack));
			} else if (VxmlSayAs.isMatch(stack)) {
				addContent(new VxmlSayAs(stack));
			} else if (VxmlLANG.isMatch(stack)) {
				addContent(new VxmlLANG(stack));
			} else if (VxmlPARTOFSP.isMatch(stack)) {
				addContent(new VxmlPARTOFSP(stack));
			} else if (VxmlPRON.isMatch(stack)) {
				addContent(new VxmlPRON(stack));
			} else if (VxmlRATE.isMatch(stack)) {
				addContent(new VxmlRATE(stack));
			} else if (VxmlVOLUME.isMatch(stack)) {
				addContent(new VxmlVOLUME(stack));
			} else if (VxmlEnumerate.isMatch(stack)) {
				addContent(new VxmlEnumerate(stack));
			} else if (VxmlValue.isMatch(stack)) {
				addContent(new VxmlValue(stack));
			} else if (VxmlMark.isMatch(stack)) {
				addContent(new VxmlMark(stack));
			} else if (VxmlBOOKMARK.isMatch(stack)) {
				addContent(new VxmlBOOKMARK(stack));
			} else if (VxmlEMPH.isMatch(stack)) {
				addContent(new VxmlEMPH(stack));
			} else if (VxmlSPELL.isMatch(stack)) {
				addContent(new VxmlSPELL(stack));
			} else if (VxmlSILENCE.isMatch(stack)) {
				addContent(new VxmlSILENCE(stack));
			} else if (VxmlSPEECH.isMatch(stack)) {
				addContent(new VxmlSPEECH(stack));
			} else if (VxmlRESET.isMatch(stack)) {
				addContent(new VxmlRESET(stack));
			} else {
				break;
			}
		}
	}

	/**
	 * Returns a deep copy through the copy constructor; the clone has no parent node.
	 */
	public Object clone() {
		return new VxmlSentence(this);
	}

	/**
	 * Under the DOM standard a Document's getOwnerDocument returns null, so a Document passed as
	 * parent is used directly as the factory. Children are built into the new element before it is
	 * appended to the parent.
	 */
	public void makeElement(org.w3c.dom.Node parentNode) {

		org.w3c.dom.Document document;
		if (parentNode instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		org.w3c.dom.Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "sentence");
		rNSContext_.setupNamespace(element);
		if (lang_ != null) {
			URelaxer.setAttributePropertyByString(element, "lang", lang_);
		}
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeElement(element);
		}
		parentNode.appendChild(element);
	}

	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		// Every source-based setup parses to a DOM document with UJAXP and then reads its root
		// element through setup(Document).
		setup(file.toURL());
	}
	public void setup(String uriReference) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uriReference, 2));
	}
	public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}
	public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(in, 2));
	}
	public void setup(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 2));
	}
	public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 2));
	}

	/**
	 * Builds a new document whose root element is this sentence.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Replaces all content with one RString node wrapping the given text.
	 */
	public void setContent(String content) {
		setContent(new RString(content));
	}
	public void setContentByString(String content) {
		setContent(new RString(content));
	}

	/**
	 * Access rNSContext_ attribute.
	 */
	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}
	/**
	 * Set value to rNSContext_ attribute.
	 */
	public final void rSetRNSContext(RNSContext rNSContext) {
		rNSContext_ = rNSContext;
	}

	/**
	 * Get value of lang attribute.
	 */
	public final String getLang() {
		return lang_;
	}
	/**
	 * Set value to lang attribute.
	 */
	public final void setLang(String lang) {
		lang_ = lang;
	}

	/**
	 * Get value of content element.
	 */
	public final IVxmlSentenceMixed[] getContent() {
		// Returns a new array on each call; reordering it does not change the list, but the child
		// objects are shared.
		IVxmlSentenceMixed[] array = new IVxmlSentenceMixed[content_.size()];
		return (IVxmlSentenceMixed[]) content_.toArray(array);
	}

	/**
	 * Set value to content element.
	 */
	public final void setContent(IVxmlSentenceMixed[] content) {
		// Replaces the whole list in array order; each entry gets this sentence as its parent.
		content_.clear();
		for (int i = 0; i < content.length; i++) {
			addContent(content[i]);
		}
		for (int i = 0; i < content.length; i++) {
			content[i].rSetParentRNode(this);
		}
	}
	/**
	 * A null argument leaves the list holding a single null entry.
	 */
	public final void setContent(IVxmlSentenceMixed content) {
		content_.clear();
		addContent(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}
	/**
	 * Add new value to content element.
	 */
	public final void addContent(IVxmlSentenceMixed content) {
		// Appends at the end; null is stored but gets no parent link.
		content_.add(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}
	/**
	 * Appends each array entry in order after the existing content.
	 */
	public final void addContent(IVxmlSentenceMixed[] content) {
		for (int i = 0; i < content.length; i++) {
			addContent(content[i]);
		}
		for (int i = 0; i < content.length; i++) {
			content[i].rSetParentRNode(this);
		}
	}
	/**
	 * Get size of content element.
	 */
	public final int sizeContent() {
		return content_.size();
	}
	/**
	 * Get indexed value of content element.
	 */
	public final IVxmlSentenceMixed getContent(int index) {
		return (IVxmlSentenceMixed) content_.get(index);
	}
	/**
	 * Set indexed value to content element.
	 */
	public final void setContent(int index, IVxmlSentenceMixed content) {
		// Overwrites the entry at index, which must already exist (0 to size minus 1), otherwise
		// the list throws IndexOutOfBoundsException.
		content_.set(index, content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}
	/**
	 * Add indexed value to content element.
	 */
	public final void addContent(int index, IVxmlSentenceMixed content) {
		// Inserts at index (0 to size inclusive) and shifts later entries one place right.
		content_.add(index, content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}
	/**
	 * Remove indexed value from content element.
	 */
	public final void removeContent(int index) {
		content_.remove(index);
	}
	/**
	 * Remove value from content element.
	 */
	public final void removeContent(IVxmlSentenceMixed content) {
		// Removes only the first entry equal to the argument and does nothing if none is found.
		content_.remove(content);
	}
	/**
	 * Clear content element.
	 */
	public final void clearContent() {
		content_.clear();
	}

	/**
	 * Builds the whole element as text in a buffer and returns it as a String.
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Writes the start tag, namespace mappings and the escaped lang value, for example lang set to
	 * en gives lang="en". Each child's makeTextAttribute is then called before the closing
	 * bracket, so children can add attributes to this start tag. Their element text follows, then
	 * the end tag with the same prefix.
	 */
	public void makeTextElement(StringBuffer buffer) {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "sentence", buffer);
		rNSContext_.makeNSMappings(buffer);
		if (lang_ != null) {
			buffer.append(" ");
			buffer.append("lang");
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
			buffer.append("\"");
		}
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeTextAttribute(buffer);
		}
		buffer.append(">");
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "sentence", buffer);
		buffer.append(">");
	}

	/**
	 * Same output as the StringBuffer overload, written to a Writer; any IOException from the
	 * writer passes to the caller.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "sentence", writer);
		rNSContext_.makeNSMappings(writer);
		if (lang_ != null) {
			writer.write(" ");
			writer.write("lang");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
			writer.write("\"");
		}
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeTextAttribute(writer);
		}
		writer.write(">");
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "sentence", writer);
		writer.write(">");
	}

	/**
	 * Same output again through PrintWriter.print, which does not throw IOException; errors show
	 * only through the writer's checkError.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "sentence", writer);
		rNSContext_.makeNSMappings(writer);
		if (lang_ != null) {
			writer.print(" ");
			writer.print("lang");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
			writer.print("\"");
		}
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeTextAttribute(writer);
		}
		writer.print(">");
		for (int i = 0, l = content_.size(); i < l; i++) {
			((IVxmlSentenceMixed)content_.get(i)).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "sentence", writer);
		writer.print(">");
	}
	/**
	 * A sentence adds no attributes to its parent's start tag, so all three overloads write
	 * nothing.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}

	/**
	 * Same lang value passed through URelaxer.getString, the conversion the text writers use.
	 */
	public String getLangAsString() {
		return URelaxer.getString(getLang());
	}
	public void setLangByString(String lang) {
		setLang(lang);
	}
	/**
	 * If building the text throws, falls back to Object's default identity string.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception anException) {
			return super.toString();
		}
	}

	/**
	 * Passing this calls the visitor's overload for VxmlSentence and returns its result unchanged.
	 */
	public boolean enter(IRVisitor visitor) {
		return visitor.enter(this);
	}
	public void leave(IRVisitor visitor) {
		visitor.leave(this);
	}

	/**
	 * Access parentRNode_ attribute.
	 */
	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}
	/**
	 * Set value to parentRNode_ attribute.
	 */
	public final void rSetParentRNode(IRNode parentRNode) {
		parentRNode_ = parentRNode;
	}

	/**
	 * Copies the children into a new IRNode array in document order; null entries are kept.
	 */
	public IRNode[] rGetRNodes() {
		List list = new ArrayList();
		list.addAll(content_);
		return (IRNode[]) list.toArray(new IRNode[list.size()]);
	}


	/**
	 * Checks the element's name and namespace, then lets the hungry matchers consume children
	 * greedily in a fixed order until none applies. This list has no RString entry, unlike init.
	 */
	public static boolean isMatch(org.w3c.dom.Element element) {
		if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "sentence")) {
			return false;
		}
		RStack restStack = new RStack(element);
		for (;;) {
			if (VxmlAudio.isMatchHungry(restStack)) {
			} else if (VxmlProsody.isMatchHungry(restStack)) {
			} else if (VxmlVoice.isMatchHungry(restStack)) {
			} else if (VxmlEmotion.isMatchHungry(restStack)) {
			} else if (VxmlCONTEXT.isMatchHungry(restStack)) {
			} else if (VxmlREGWORD.isMatchHungry(restStack)) {
			} else if (VxmlJVOICE.isMatchHungry(restStack)) {
			} else if (VxmlPITCH.isMatchHungry(restStack)) {
			} else if (VxmlBreak.isMatchHungry(restStack)) {
			} else if (VxmlEmphasis.isMatchHungry(restStack)) {
			} else if (VxmlPhoneme.isMatchHungry(restStack)) {
			} else if (VxmlSayAs.isMatchHungry(restStack)) {
			} else if (VxmlLANG.isMatchHungry(restStack)) {
			} else if (VxmlPARTOFSP.isMatchHungry(restStack)) {
			} else if (VxmlPRON.isMatchHungry(restStack)) {
			} else if (VxmlRATE.isMatchHungry(restStack)) {
			} else if (VxmlVOLUME.isMatchHungry(restStack)) {
			} else if (VxmlEnumerate.isMatchHungry(restStack)) {
			} else if (VxmlValue.isMatchHungry(restStack)) {
			} else if (VxmlMark.isMatchHungry(restStack)) {
			} else if (VxmlBOOKMARK.isMatchHungry(restStack)) {
			} else if (VxmlEMPH.isMatchHungry(restStack)) {
			} else if (VxmlSPELL.isMatchHungry(restStack)) {
			} else if (VxmlSILENCE.isMatchHungry(restStack)) {
			} else if (VxmlSPEECH.isMatchHungry(restStack)) {
			} else if (VxmlRESET.isMatchHungry(restStack)) {
			} else {
				break;
			}
		}
		// A child that no matcher consumed makes the whole element fail to match.
		if (!restStack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	/**
	 * Only peeks, so the stack is unchanged; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}
	/**
	 * Same test as isMatch, but pops the element on success so a parent's matching loop can move
	 * on to the next child.
	 */
	public static boolean isMatchHungry(RStack stack) {
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
