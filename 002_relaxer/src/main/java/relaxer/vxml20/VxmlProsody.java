/*
 * Maps a namespaced prosody XML element to an object and back. Every way of building one (from a
 * stack, a DOM element, a document or a parsed source) ends in init, which reads six string
 * attributes and turns the child items, in document order, into typed children held in one ordered
 * content list, each given this object as its parent. makeElement writes the object back as DOM
 * nodes, and the makeTextElement variants write it as markup text; both recurse into the children
 * in list order. The static isMatch methods test whether an element has the right name and whether
 * all of its children can be consumed. A parent's parser calls isMatch first and then the stack
 * constructor, which pops the element.
 */
package relaxer.vxml20;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VxmlProsody implements Serializable, Cloneable, IRNSContainer, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IRVisitable, IRNode, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
	/**
	 * Namespace state for this node, bound to the VXML namespace URI. init records the
	 * declarations found on the parsed element, and serialization uses them to pick the element
	 * prefix and emit mappings.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * The six attribute fields hold the raw attribute text with no conversion; null means the
	 * attribute is absent and is then left out of every output.
	 */
	private String pitch_;
	private String contour_;
	private String range_;
	private String rate_;
	private String duration_;
	private String volume_;
	/**
	 * Ordered children of any IVxmlProsodyMixed kind, in document order. Text and nested elements
	 * share this one list, so their interleaving survives a round trip.
	 */
	private java.util.List content_ = new java.util.ArrayList();
	/**
	 * Set by whichever container adds this node; used for upward navigation.
	 */
	private IRNode parentRNode_;

	public VxmlProsody() {
	}

	/**
	 * Deep copy: attributes are copied and every child is cloned (see setup(VxmlProsody)).
	 */
	public VxmlProsody(VxmlProsody arg)  {
		setup(arg);
	}

	/**
	 * Pops the top element off the stack and parses it, so the caller must first confirm with
	 * isMatch(RStack) that the top element is a prosody.
	 */
	public VxmlProsody(RStack stack)  {
		setup(stack);
	}

	/**
	 * Parses the document's root element, so the root itself must be the prosody element.
	 */
	public VxmlProsody(Document doc)  {
		setup(doc.getDocumentElement());
	}

	public VxmlProsody(Element element)  {
		setup(element);
	}

	public VxmlProsody(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public VxmlProsody(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemID);
	}

	public VxmlProsody(java.net.URL source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(source);
	}

	public VxmlProsody(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(in);
	}

	public VxmlProsody(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(inputSource);
	}

	public VxmlProsody(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Copies the six attribute strings and replaces the content with clones of arg's children, so
	 * later edits to either tree do not affect the other. The namespace context is not copied;
	 * this object keeps its own.
	 */
	public void setup(VxmlProsody arg)  {
		setPitch(arg.getPitch());
		setContour(arg.getContour());
		setRange(arg.getRange());
		setRate(arg.getRate());
		setDuration(arg.getDuration());
		setVolume(arg.getVolume());
		content_.clear();
		int len = arg.content_.size();
		for (int i = 0; i < len; i++) {
			// Each child must be non-null, because clone() is called on it.
			addContent((IVxmlProsodyMixed)arg.getContent(i).clone());
		}
	}

	public void setup(Document doc)  {
		setup(doc.getDocumentElement());
	}

	public void setup(Element element)  {
		init(element);
	}

	public void setup(RStack stack)  {
		Element e = stack.popElement();
		init(e);
	}

	/**
	 * Parses one element into this object and resets the previous content. Children are read from
	 * an RStack over the element's child items. On each pass the candidates are tried in a fixed
	 * order, and the first one whose isMatch accepts the item builds a child from the stack,
	 * consuming that item. The loop stops at the first item no candidate accepts, so anything
	 * after it is not read. For example, with children text, audio and an unrecognised element,
	 * the content becomes RString and VxmlAudio and the loop ends.
	 */
	private void init(Element element_)  {
		RStack stack = new RStack(element_);
		// Declarations are recorded before any children are built, so the namespace mappings are
		// available when this node is written back out.
		rNSContext_.declareNamespace(element_);
		pitch_ = URelaxer.getAttributePropertyAsString(element_, "pitch");
		contour_ = URelaxer.getAttributePropertyAsString(element_, "contour");
		range_ = URelaxer.getAttributePropertyAsString(element_, "range");
		rate_ = URelaxer.getAttributePropertyAsString(element_, "rate");
		duration_ = URelaxer.getAttributePropertyAsString(element_, "duration");
		volume_ = URelaxer.getAttributePropertyAsString(element_, "volume");
		// Clearing here means a second setup call replaces the children instead of appending to
		// them.
		content_.clear();
		while (true) {
			// RString is tried before any element type. Candidate order matters wherever two kinds
			// could accept the same item, because only the first match is taken.
			if (RString.isMatch(stack)) {
				RString child = new RString(stack);
				addContent(child);
			}
			else if (VxmlAudio.isMatch(stack)) {
				VxmlAudio child = new VxmlAudio(stack);
				addContent(child);
			}
			else if (VxmlProsody.isMatch(stack)) {
				VxmlProsody child = new VxmlProsody(stack);
				addContent(child);
			}
			else if (VxmlVoice.isMatch(stack)) {
				VxmlVoice child = new VxmlVoice(stack);
				addContent(child);
			}
			else if (VxmlEmotion.isMatch(stack)) {
				VxmlEmotion child = new VxmlEmotion(stack);
				addContent(child);
			}
			else if (VxmlCONTEXT.isMatch(stack)) {
				VxmlCONTEXT child = new VxmlCONTEXT(stack);
				addContent(child);
			}
			else if (VxmlREGWORD.isMatch(stack)) {
				VxmlREGWORD child = new VxmlREGWORD(stack);
				addContent(child);
			}
			else if (VxmlJVOICE.isMatch(stack)) {
				VxmlJVOICE child = new VxmlJVOICE(stack);
				addContent(child);
			}
			else if (VxmlPITCH.isMatch(stack)) {
				VxmlPITCH child = new VxmlPITCH(stack);
				addContent(child);
			}
			else if (VxmlBreak.isMatch(stack)) {
				VxmlBreak child = new VxmlBreak(stack);
				addContent(child);
			}
			else if (VxmlEmphasis.isMatch(stack)) {
				VxmlEmphasis child = new VxmlEmphasis(stack);
				addContent(child);
			}
			else if (VxmlPhoneme.isMatch(stack)) {
				VxmlPhoneme child = new VxmlPhoneme(stack);
				addContent(child);
			}
			else if (VxmlSayAs.isMatch(stack)) {
				VxmlSayAs child = new VxmlSayAs(stack);
				addContent(child);
			}
			else if (VxmlParagraph.isMatch(stack)) {
				VxmlParagraph child = new VxmlParagraph(stack);
				addContent(child);
			}
			else if (VxmlP.isMatch(stack)) {
				VxmlP child = new VxmlP(stack);
				addContent(child);
			}
			else if (VxmlSentence.isMatch(stack)) {
				VxmlSentence child = new VxmlSentence(stack);
				addContent(child);
			}
			else if (VxmlS.isMatch(stack)) {
				VxmlS child = new VxmlS(stack);
				addContent(child);
			}
			else if (VxmlLANG.isMatch(stack)) {
				VxmlLANG child = new VxmlLANG(stack);
				addContent(child);
			}
			else if (VxmlPARTOFSP.isMatch(stack)) {
				VxmlPARTOFSP child = new VxmlPARTOFSP(stack);
				addContent(child);
			}
			else if (VxmlPRON.isMatch(stack)) {
				VxmlPRON child = new VxmlPRON(stack);
				addContent(child);
			}
			else if (VxmlRATE.isMatch(stack)) {
				VxmlRATE child = new VxmlRATE(stack);
				addContent(child);
			}
			else if (VxmlVOLUME.isMatch(stack)) {
				VxmlVOLUME child = new VxmlVOLUME(stack);
				addContent(child);
			}
			else if (VxmlEnumerate.isMatch(stack)) {
				VxmlEnumerate child = new VxmlEnumerate(stack);
				addContent(child);
			}
			else if (VxmlValue.isMatch(stack)) {
				VxmlValue child = new VxmlValue(stack);
				addContent(child);
			}
			else if (VxmlMark.isMatch(stack)) {
				VxmlMark child = new VxmlMark(stack);
				addContent(child);
			}
			else if (VxmlBOOKMARK.isMatch(stack)) {
				VxmlBOOKMARK child = new VxmlBOOKMARK(stack);
				addContent(child);
			}
			else if (VxmlEMPH.isMatch(stack)) {
				VxmlEMPH child = new VxmlEMPH(stack);
				addContent(child);
			}
			else if (VxmlSPELL.isMatch(stack)) {
				VxmlSPELL child = new VxmlSPELL(stack);
				addContent(child);
			}
			else if (VxmlSILENCE.isMatch(stack)) {
				VxmlSILENCE child = new VxmlSILENCE(stack);
				addContent(child);
			}
			else if (VxmlSPEECH.isMatch(stack)) {
				VxmlSPEECH child = new VxmlSPEECH(stack);
				addContent(child);
			}
			else if (VxmlRESET.isMatch(stack)) {
				VxmlRESET child = new VxmlRESET(stack);
				addContent(child);
			}
			else {
				break;
			}
		}
	}

	/**
	 * Returns a deep copy through the copy constructor, which is what setup(VxmlProsody) relies on
	 * when it clones nested prosody children.
	 */
	public Object clone()  {
		return new VxmlProsody(this);
	}

	/**
	 * Builds the element in the VXML namespace, sets the non-null attributes, has each child
	 * append itself under the new element, and only then attaches the element to result. result
	 * may be a Document, in which case the element becomes its child directly, or any node that
	 * has an owner document.
	 */
	public void makeElement(Node result)  {
		Document doc;
		if (result instanceof Document) {
			doc = (Document)result;
		}
		else {
			doc = result.getOwnerDocument();
		}
		Element element = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "prosody");
		// Adds this node's namespace declarations to the new element before the attributes and
		// children are written.
		rNSContext_.setupNamespace(element);
		if (pitch_ != null) URelaxer.setAttributePropertyByString(element, "pitch", pitch_);
		if (contour_ != null) URelaxer.setAttributePropertyByString(element, "contour", contour_);
		if (range_ != null) URelaxer.setAttributePropertyByString(element, "range", range_);
		if (rate_ != null) URelaxer.setAttributePropertyByString(element, "rate", rate_);
		if (duration_ != null) URelaxer.setAttributePropertyByString(element, "duration", duration_);
		if (volume_ != null) URelaxer.setAttributePropertyByString(element, "volume", volume_);
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed arg = (IVxmlProsodyMixed)content_.get(i);
				// A null entry in the content list would fail here.
				arg.makeElement(element);
			}
		}
		result.appendChild(element);
	}

	/**
	 * Converts the file to a URL and parses it through the URL path.
	 */
	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		java.net.URL url = file.toURL();
		setup(url);
	}

	public void setup(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		// All parsing overloads get a DOM Document from UJAXP and then continue through
		// setup(Document), so they all end in init.
		Document doc = UJAXP.getDocument(systemID, 2);
		setup(doc);
	}

	public void setup(java.net.URL source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.getDocument(source, 2);
		setup(doc);
	}

	public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.getDocument(in, 2);
		setup(doc);
	}

	public void setup(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.getDocument(inputSource, 2);
		setup(doc);
	}

	public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.getDocument(reader, 2);
		setup(doc);
	}

	/**
	 * Creates a fresh document whose root element is this prosody, built by makeElement.
	 */
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/**
	 * Replaces all content with a single text child. The ByString variant below behaves the same
	 * way.
	 */
	public void setContent(String arg) {
		RString child = new RString(arg);
		setContent(child);
	}

	public void setContentByString(String arg) {
		RString child = new RString(arg);
		setContent(child);
	}

	public final RNSContext rGetRNSContext()  {
		return rNSContext_;
	}

	/**
	 * Replaces the context used for prefixes and namespace mappings in every later serialization.
	 */
	public final void rSetRNSContext(RNSContext context)  {
		rNSContext_ = context;
	}

	public final String getPitch()  {
		return pitch_;
	}

	public final void setPitch(String pitch)  {
		pitch_ = pitch;
	}

	public final String getContour()  {
		return contour_;
	}

	public final void setContour(String contour)  {
		contour_ = contour;
	}

	public final String getRange()  {
		return range_;
	}

	public final void setRange(String range)  {
		range_ = range;
	}

	public final String getRate()  {
		return rate_;
	}

	public final void setRate(String rate)  {
		rate_ = rate;
	}

	public final String getDuration()  {
		return duration_;
	}

	public final void setDuration(String duration)  {
		duration_ = duration;
	}

	public final String getVolume()  {
		return volume_;
	}

	public final void setVolume(String volume)  {
		volume_ = volume;
	}

	/**
	 * Returns a new array, so reordering the array does not change this object. The child objects
	 * themselves are shared with the list.
	 */
	public final IVxmlProsodyMixed[] getContent()  {
		IVxmlProsodyMixed[] buff = new IVxmlProsodyMixed[content_.size()];
		return (IVxmlProsodyMixed[])content_.toArray(buff);
	}

	/**
	 * Replaces every child with the array's elements in order, and each element's parent is set to
	 * this.
	 */
	public final void setContent(IVxmlProsodyMixed[] content)  {
		content_.clear();
		for (int i = 0; i < content.length; i++) {
			addContent(content[i]);
		}
		for (int i = 0; i < content.length; i++) {
			content[i].rSetParentRNode(this);
		}
	}

	/**
	 * Replaces all content with one child. A null argument is stored as a single null entry, so
	 * sizeContent then returns 1, not 0.
	 */
	public final void setContent(IVxmlProsodyMixed content)  {
		content_.clear();
		addContent(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Appends to the end. A null is stored as-is and gets no parent.
	 */
	public final void addContent(IVxmlProsodyMixed content)  {
		content_.add(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Appends the array's elements in order after the existing content.
	 */
	public final void addContent(IVxmlProsodyMixed[] content)  {
		for (int i = 0; i < content.length; i++) {
			addContent(content[i]);
		}
		for (int i = 0; i < content.length; i++) {
			content[i].rSetParentRNode(this);
		}
	}

	public final int sizeContent()  {
		return content_.size();
	}

	public final IVxmlProsodyMixed getContent(int n)  {
		return (IVxmlProsodyMixed)content_.get(n);
	}

	/**
	 * Replaces the child at index n (List.set rules apply to the index). The replaced child keeps
	 * its parent reference.
	 */
	public final void setContent(int n, IVxmlProsodyMixed content)  {
		content_.set(n, content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Inserts at index n and shifts later children right. For example, with content [a, b],
	 * addContent(1, c) gives [a, c, b].
	 */
	public final void addContent(int n, IVxmlProsodyMixed content)  {
		content_.add(n, content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/**
	 * Removes by position. The removed child still points to this node as its parent.
	 */
	public final void removeContent(int n)  {
		content_.remove(n);
	}

	/**
	 * Removes the first entry equal to the argument, going by equals; it does nothing if there is
	 * no such entry.
	 */
	public final void removeContent(IVxmlProsodyMixed content)  {
		content_.remove(content);
	}

	public final void clearContent()  {
		content_.clear();
	}

	/**
	 * Serializes this element and its subtree into a string through the StringBuffer variant of
	 * makeTextElement.
	 */
	public String makeTextDocument()  {
		StringBuffer buff = new StringBuffer();
		makeTextElement(buff);
		return new String(buff);
	}

	/**
	 * Writes the start tag with prefix and namespace mappings, then the non-null attributes with
	 * quotes escaped, then any attributes the children contribute through makeTextAttribute. After
	 * that it closes the start tag, writes the children in list order and writes the end tag. An
	 * empty element is still written as a start tag and an end tag. The Writer and PrintWriter
	 * variants below follow the same order.
	 */
	public void makeTextElement(StringBuffer buff)  {
		// The prefix comes from the namespace context, so replacing the context with
		// rSetRNSContext changes the emitted tag names.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buff.append("<");
		URelaxer.makeQName(prefix, "prosody", buff);
		rNSContext_.makeNSMappings(buff);
		if (pitch_ != null) {
			buff.append(" ");
			buff.append("pitch");
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPitch())));
			buff.append("\"");
		}
		if (contour_ != null) {
			buff.append(" ");
			buff.append("contour");
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getContour())));
			buff.append("\"");
		}
		if (range_ != null) {
			buff.append(" ");
			buff.append("range");
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRange())));
			buff.append("\"");
		}
		if (rate_ != null) {
			buff.append(" ");
			buff.append("rate");
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRate())));
			buff.append("\"");
		}
		if (duration_ != null) {
			buff.append(" ");
			buff.append("duration");
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDuration())));
			buff.append("\"");
		}
		if (volume_ != null) {
			buff.append(" ");
			buff.append("volume");
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getVolume())));
			buff.append("\"");
		}
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed child = (IVxmlProsodyMixed)content_.get(i);
				// Children get a chance to add attributes while the start tag is still open;
				// element children such as this class write nothing here.
				child.makeTextAttribute(buff);
			}
		}
		buff.append(">");
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed child = (IVxmlProsodyMixed)content_.get(i);
				child.makeTextElement(buff);
			}
		}
		buff.append("</");
		URelaxer.makeQName(prefix, "prosody", buff);
		buff.append(">");
	}

	/**
	 * Same output as the StringBuffer variant, written to a Writer; I/O errors from the writer
	 * propagate to the caller.
	 */
	public void makeTextElement(java.io.Writer w) throws java.io.IOException {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		w.write("<");
		URelaxer.makeQName(prefix, "prosody", w);
		rNSContext_.makeNSMappings(w);
		if (pitch_ != null) {
			w.write(" ");
			w.write("pitch");
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPitch())));
			w.write("\"");
		}
		if (contour_ != null) {
			w.write(" ");
			w.write("contour");
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getContour())));
			w.write("\"");
		}
		if (range_ != null) {
			w.write(" ");
			w.write("range");
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRange())));
			w.write("\"");
		}
		if (rate_ != null) {
			w.write(" ");
			w.write("rate");
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRate())));
			w.write("\"");
		}
		if (duration_ != null) {
			w.write(" ");
			w.write("duration");
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDuration())));
			w.write("\"");
		}
		if (volume_ != null) {
			w.write(" ");
			w.write("volume");
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getVolume())));
			w.write("\"");
		}
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed child = (IVxmlProsodyMixed)content_.get(i);
				child.makeTextAttribute(w);
			}
		}
		w.write(">");
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed child = (IVxmlProsodyMixed)content_.get(i);
				child.makeTextElement(w);
			}
		}
		w.write("</");
		URelaxer.makeQName(prefix, "prosody", w);
		w.write(">");
	}

	/**
	 * Same output again, written to a PrintWriter, which reports errors through its own state
	 * rather than by throwing.
	 */
	public void makeTextElement(java.io.PrintWriter pw)  {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		pw.print("<");
		URelaxer.makeQName(prefix, "prosody", pw);
		rNSContext_.makeNSMappings(pw);
		if (pitch_ != null) {
			pw.print(" ");
			pw.print("pitch");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPitch())));
			pw.print("\"");
		}
		if (contour_ != null) {
			pw.print(" ");
			pw.print("contour");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getContour())));
			pw.print("\"");
		}
		if (range_ != null) {
			pw.print(" ");
			pw.print("range");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRange())));
			pw.print("\"");
		}
		if (rate_ != null) {
			pw.print(" ");
			pw.print("rate");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRate())));
			pw.print("\"");
		}
		if (duration_ != null) {
			pw.print(" ");
			pw.print("duration");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDuration())));
			pw.print("\"");
		}
		if (volume_ != null) {
			pw.print(" ");
			pw.print("volume");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getVolume())));
			pw.print("\"");
		}
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed child = (IVxmlProsodyMixed)content_.get(i);
				child.makeTextAttribute(pw);
			}
		}
		pw.print(">");
		{
			int len = content_.size();
			for (int i = 0; i < len; i++) {
				IVxmlProsodyMixed child = (IVxmlProsodyMixed)content_.get(i);
				child.makeTextElement(pw);
			}
		}
		pw.print("</");
		URelaxer.makeQName(prefix, "prosody", pw);
		pw.print(">");
	}

	/**
	 * This node is an element, so it adds nothing to its parent's start tag. The three overloads
	 * are intentionally empty.
	 */
	public void makeTextAttribute(StringBuffer buff)  {
	}

	public void makeTextAttribute(java.io.Writer w) throws java.io.IOException {
	}

	public void makeTextAttribute(java.io.PrintWriter pw)  {
	}

	/**
	 * These getters return the stored attribute text passed through URelaxer.getString.
	 */
	public String getPitchAsString() {
		return URelaxer.getString(getPitch());
	}

	public String getContourAsString() {
		return URelaxer.getString(getContour());
	}

	public String getRangeAsString() {
		return URelaxer.getString(getRange());
	}

	public String getRateAsString() {
		return URelaxer.getString(getRate());
	}

	public String getDurationAsString() {
		return URelaxer.getString(getDuration());
	}

	public String getVolumeAsString() {
		return URelaxer.getString(getVolume());
	}

	/**
	 * These setters store the string unchanged; they are the same as the plain setters.
	 */
	public void setPitchByString(String arg) {
		setPitch(arg);
	}

	public void setContourByString(String arg) {
		setContour(arg);
	}

	public void setRangeByString(String arg) {
		setRange(arg);
	}

	public void setRateByString(String arg) {
		setRate(arg);
	}

	public void setDurationByString(String arg) {
		setDuration(arg);
	}

	public void setVolumeByString(String arg) {
		setVolume(arg);
	}

	/**
	 * Returns the serialized markup; if serialization throws, it falls back to Object's default
	 * text.
	 */
	public String toString()  {
		try {
			return makeTextDocument();
		}
		catch (Exception ex) {
			return super.toString();
		}
	}

	/**
	 * Visitor double dispatch. The visitor decides what the returned flag means for the traversal.
	 */
	public boolean enter(IRVisitor visitor)  {
		return visitor.enter(this);
	}

	public void leave(IRVisitor visitor)  {
		visitor.leave(this);
	}

	/**
	 * Returns the node that last added this one as a child, or null if none has.
	 */
	public final IRNode rGetParentRNode()  {
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parent)  {
		parentRNode_ = parent;
	}

	/**
	 * Returns a new array of the current children in content order, including any null entries.
	 */
	public IRNode[] rGetRNodes()  {
		java.util.List children = new java.util.ArrayList();
		children.addAll(content_);
		return (IRNode[])children.toArray(new IRNode[children.size()]);
	}

	/**
	 * Accepts the element only if its name is prosody in the VXML namespace and its child elements
	 * can be matched one by one against the allowed kinds. Nested prosody children are validated
	 * recursively through isMatchHungry.
	 */
	public static boolean isMatch(Element element_)  {
		if (!URelaxer2.isTargetElement(element_, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "prosody")) {
			return false;
		}
		RStack stack = new RStack(element_);
		// consume every matching child element; the element matches only if nothing is left
		while (true) {
			if (VxmlAudio.isMatchHungry(stack)) {
			}
			else if (VxmlProsody.isMatchHungry(stack)) {
			}
			else if (VxmlVoice.isMatchHungry(stack)) {
			}
			else if (VxmlEmotion.isMatchHungry(stack)) {
			}
			else if (VxmlCONTEXT.isMatchHungry(stack)) {
			}
			else if (VxmlREGWORD.isMatchHungry(stack)) {
			}
			else if (VxmlJVOICE.isMatchHungry(stack)) {
			}
			else if (VxmlPITCH.isMatchHungry(stack)) {
			}
			else if (VxmlBreak.isMatchHungry(stack)) {
			}
			else if (VxmlEmphasis.isMatchHungry(stack)) {
			}
			else if (VxmlPhoneme.isMatchHungry(stack)) {
			}
			else if (VxmlSayAs.isMatchHungry(stack)) {
			}
			else if (VxmlParagraph.isMatchHungry(stack)) {
			}
			else if (VxmlP.isMatchHungry(stack)) {
			}
			else if (VxmlSentence.isMatchHungry(stack)) {
			}
			else if (VxmlS.isMatchHungry(stack)) {
			}
			else if (VxmlLANG.isMatchHungry(stack)) {
			}
			else if (VxmlPARTOFSP.isMatchHungry(stack)) {
			}
			else if (VxmlPRON.isMatchHungry(stack)) {
			}
			else if (VxmlRATE.isMatchHungry(stack)) {
			}
			else if (VxmlVOLUME.isMatchHungry(stack)) {
			}
			else if (VxmlEnumerate.isMatchHungry(stack)) {
			}
			else if (VxmlValue.isMatchHungry(stack)) {
			}
			else if (VxmlMark.isMatchHungry(stack)) {
			}
			else if (VxmlBOOKMARK.isMatchHungry(stack)) {
			}
			else if (VxmlEMPH.isMatchHungry(stack)) {
			}
			else if (VxmlSPELL.isMatchHungry(stack)) {
			}
			else if (VxmlSILENCE.isMatchHungry(stack)) {
			}
			else if (VxmlSPEECH.isMatchHungry(stack)) {
			}
			else if (VxmlRESET.isMatchHungry(stack)) {
			}
			else {
				break;
			}
		}
		// Leftover items mean some child was not an allowed kind, so the whole element is
		// rejected.
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Tests the top element without consuming it; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack)  {
		Element e = stack.peekElement();
		if (e == null) return false;
		return isMatch(e);
	}

	/**
	 * Like isMatch(RStack), but it pops the element on success, which lets a parent's validation
	 * loop move to the next sibling.
	 */
	public static boolean isMatchHungry(RStack stack)  {
		Element e = stack.peekElement();
		if (e == null) return false;
		if (isMatch(e)) {
			stack.popElement();
			return true;
		}
		return false;
	}

}
