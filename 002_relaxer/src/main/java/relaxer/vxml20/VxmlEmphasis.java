/*
 * Represents an emphasis element in the VXML namespace as an optional level attribute plus an
 * ordered list of mixed child content. An instance is filled either by parsing (files, URIs, URLs,
 * streams and readers go through UJAXP into a DOM Document, then init walks the root's children),
 * by copying another instance, or by taking the next element off a parent's RStack. It is written
 * back out either as a DOM element appended under a given node or as markup text sent to a
 * StringBuffer, Writer or PrintWriter. Children get their parent link set as they are added, and
 * rGetRNodes with enter/leave lets visitors walk the tree. The static isMatch methods decide
 * whether an element can be read as an emphasis before a parent commits to parsing it.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VxmlEmphasis implements Serializable, Cloneable, IRNSContainer, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IRVisitable, IRNode, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {

	/**
	 * Namespace context tied to this node and the VXML namespace URI; init passes it the parsed
	 * element, and the text writers ask it for the prefix and the namespace mappings to print.
	 */
	private       RNSContext           rNSContext_                        = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the level attribute is absent, in which case makeElement and every
	 * makeTextElement variant omit it.
	 */
	private       String               level_;
	/**
	 * Holds IVxmlEmphasisMixed items, text runs as RString included, in document order; entries
	 * may be null because addContent accepts null.
	 */
	private       List                 content_                           = new ArrayList();
	/**
	 * Set by whichever container adds this node through its own add or set methods.
	 */
	private       IRNode               parentRNode_;

	public VxmlEmphasis() {}

	/**
	 * Used by a parent's parse loop: setup(RStack) pops the element, so the parent's stack
	 * advances past it.
	 */
	public VxmlEmphasis(RStack rStack) {
		setup(rStack);
	}

	public VxmlEmphasis(VxmlEmphasis vxmlEmphasis) {
		setup(vxmlEmphasis);
	}

	public VxmlEmphasis(Document document) {
		setup(document);
	}

	public VxmlEmphasis(Element element) {
		setup(element);
	}

	public VxmlEmphasis(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public VxmlEmphasis(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	public VxmlEmphasis(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public VxmlEmphasis(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(inputStream);
	}

	public VxmlEmphasis(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	public VxmlEmphasis(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Deep copy: content_ is cleared first so calling this on a used object replaces rather than
	 * appends, and each child is cloned and re-parented to this object through addContent. The
	 * namespace context is not copied; this object keeps its own.
	 */
	public void setup(VxmlEmphasis vxmlEmphasis) {
		setLevel(vxmlEmphasis.getLevel());
		int i = 0;
		for (content_.clear(), i = 0; i < vxmlEmphasis.content_.size(); i++) addContent((IVxmlEmphasisMixed)vxmlEmphasis.getContent(i).clone());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	/**
	 * No name check is made here; callers are expected to have confirmed the element with isMatch.
	 */
	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack rStack) {
		init(rStack.popElement());
	}

	/**
	 * Reads the level attribute, then consumes the element's children through a fresh RStack.
	 */
	private void init(Element element) {
		RStack rStack = new RStack(element);
		rNSContext_.declareNamespace(element);
		setLevel(URelaxer.getAttributePropertyAsString(element, "level"));
		// consume child content until no known content type matches
		for (content_.clear(); 1 == 1;) {
			// The first candidate that matches wins, so order matters: RString is tried before any
			// element type. Each constructor consumes what it matched from rStack, which is what
			// moves the loop forward.
			if (RString.isMatch(rStack)) addContent(new RString(rStack));
			else if (VxmlAudio.isMatch(rStack)) addContent(new VxmlAudio(rStack));
			else if (VxmlProsody.isMatch(rStack)) addContent(new VxmlProsody(rStack));
			else if (VxmlVoice.isMatch(rStack)) addContent(new VxmlVoice(rStack));
			else if (VxmlEmotion.isMatch(rStack)) addContent(new VxmlEmotion(rStack));
			else if (VxmlCONTEXT.isMatch(rStack)) addContent(new VxmlCONTEXT(rStack));
			else if (VxmlREGWORD.isMatch(rStack)) addContent(new VxmlREGWORD(rStack));
			else if (VxmlJVOICE.isMatch(rStack)) addContent(new VxmlJVOICE(rStack));
			else if (VxmlPITCH.isMatch(rStack)) addContent(new VxmlPITCH(rStack));
			else if (VxmlBreak.isMatch(rStack)) addContent(new VxmlBreak(rStack));
			else if (VxmlPhoneme.isMatch(rStack)) addContent(new VxmlPhoneme(rStack));
			else if (VxmlSayAs.isMatch(rStack)) addContent(new VxmlSayAs(rStack));
			else if (VxmlLANG.isMatch(rStack)) addContent(new VxmlLANG(rStack));
			else if (VxmlPARTOFSP.isMatch(rStack)) addContent(new VxmlPARTOFSP(rStack));
			else if (VxmlPRON.isMatch(rStack)) addContent(new VxmlPRON(rStack));
			else if (VxmlRATE.isMatch(rStack)) addContent(new VxmlRATE(rStack));
			else if (VxmlVOLUME.isMatch(rStack)) addContent(new VxmlVOLUME(rStack));
			else if (VxmlEnumerate.isMatch(rStack)) addContent(new VxmlEnumerate(rStack));
			else if (VxmlValue.isMatch(rStack)) addContent(new VxmlValue(rStack));
			else if (VxmlEmphasis.isMatch(rStack)) addContent(new VxmlEmphasis(rStack));
			else if (VxmlMark.isMatch(rStack)) addContent(new VxmlMark(rStack));
			else if (VxmlBOOKMARK.isMatch(rStack)) addContent(new VxmlBOOKMARK(rStack));
			else if (VxmlEMPH.isMatch(rStack)) addContent(new VxmlEMPH(rStack));
			else if (VxmlSPELL.isMatch(rStack)) addContent(new VxmlSPELL(rStack));
			else if (VxmlSILENCE.isMatch(rStack)) addContent(new VxmlSILENCE(rStack));
			else if (VxmlSPEECH.isMatch(rStack)) addContent(new VxmlSPEECH(rStack));
			else if (VxmlRESET.isMatch(rStack)) addContent(new VxmlRESET(rStack));
			else {
				// Reached when no candidate matches the next item; anything left on the stack is
				// not read into content_.
				break;
			}
		}
	}

	/**
	 * Returns a deep copy built by the copy constructor, so children are cloned too.
	 */
	public Object clone() {
		return new VxmlEmphasis(this);
	}

	/**
	 * Accepts either a Document or a node inside one; the new element is created from the owning
	 * document and appended as the last child of node only after its attribute and children are
	 * filled in.
	 */
	public void makeElement(Node node) {
		Document document = null;
		if (node instanceof Document) {
			document = (Document)node;
		}
		else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "emphasis");
		rNSContext_.setupNamespace(element);
		if (level_ != null) {
			URelaxer.setAttributePropertyByString(element, "level", level_);
		}
		// Each child appends its own element, or text, beneath the new element, keeping list
		// order.
		for (int i = 0; i < content_.size(); i++) ((IVxmlEmphasisMixed)content_.get(i)).makeElement(element);
		node.appendChild(element);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String str) throws IOException, SAXException, ParserConfigurationException {
		// The string is handed to UJAXP as a location to parse; the resulting Document's root
		// element is then read by init.
		setup(UJAXP.getDocument(str, 2));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 2));
	}

	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 2));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 2));
	}

	/**
	 * Builds a fresh empty Document and makes this emphasis its document element.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement((Node)document);
		return document;
	}

	/**
	 * Replaces all content with a single text run; setContentByString does the same.
	 */
	public void setContent(String str) {
		setContent((IVxmlEmphasisMixed)new RString(str));
	}

	public void setContentByString(String str) {
		setContent((IVxmlEmphasisMixed)new RString(str));
	}

	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	public final void rSetRNSContext(RNSContext rNSContext) {
		rNSContext_ = rNSContext;
	}

	public final String getLevel() {
		return level_;
	}

	public final void setLevel(String level) {
		level_ = level;
	}

	/**
	 * Returns a new array each call; changing the array does not change content_, but the items
	 * themselves are shared.
	 */
	public final IVxmlEmphasisMixed[] getContent() {
		IVxmlEmphasisMixed[] array = new IVxmlEmphasisMixed[content_.size()];
		return (IVxmlEmphasisMixed[])content_.toArray(array);
	}

	public final void setContent(IVxmlEmphasisMixed[] array) {
		content_.clear();
		int i;
		for (i = 0; i < array.length; i++) addContent(array[i]);
		for (i = 0; i < array.length; i++) array[i].rSetParentRNode(this);
	}

	/**
	 * Clears before adding, so afterwards content_ holds exactly one entry, which may be null.
	 */
	public final void setContent(IVxmlEmphasisMixed property) {
		content_.clear();
		addContent(property);
		if (property != null) {
			property.rSetParentRNode(this);
		}
	}

	public final void addContent(IVxmlEmphasisMixed property) {
		content_.add(property);
		if (property != null) {
			property.rSetParentRNode(this);
		}
	}

	public final void addContent(IVxmlEmphasisMixed[] array) {
		int i;
		for (i = 0; i < array.length; i++) addContent(array[i]);
		for (i = 0; i < array.length; i++) array[i].rSetParentRNode(this);
	}

	public final int sizeContent() {
		return content_.size();
	}

	public final IVxmlEmphasisMixed getContent(int index) {
		return (IVxmlEmphasisMixed)content_.get(index);
	}

	/**
	 * Replaces the entry at index; an index outside 0..size-1 throws from the List.
	 */
	public final void setContent(int index, IVxmlEmphasisMixed property) {
		content_.set(index, property);
		if (property != null) {
			property.rSetParentRNode(this);
		}
	}

	/**
	 * Inserts before index, shifting later entries right; index equal to size appends.
	 */
	public final void addContent(int index, IVxmlEmphasisMixed property) {
		content_.add(index, property);
		if (property != null) {
			property.rSetParentRNode(this);
		}
	}

	public final void removeContent(int index) {
		content_.remove(index);
	}

	public final void removeContent(IVxmlEmphasisMixed property) {
		content_.remove(property);
	}

	public final void clearContent() {
		content_.clear();
	}

	/**
	 * Produces only the element's markup, built by makeTextElement into a buffer.
	 */
	public String makeTextDocument() {
		StringBuffer str = new StringBuffer();
		makeTextElement(str);
		return new String(str);
	}

	public void makeTextElement(StringBuffer str) {
		// makeQName uses the prefix bound to the namespace to build the tag name for both the
		// start and end tags.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		// Example: with level "strong" the start tag gets level="strong" after the namespace
		// mappings; a double quote in the value is escaped by escapeAttrQuot.
		str.append("<");
		URelaxer.makeQName(prefix, "emphasis", str);
		rNSContext_.makeNSMappings(str);
		if (level_ != null) {
			str.append(" ");
			str.append("level");
			str.append("=\"");
			str.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())));
			str.append("\"");
		}
		int i = 0;
		// Children are asked for attributes while the start tag is still open, so a child may add
		// attributes to this element; this class's own makeTextAttribute adds none.
		for (i = 0; i < content_.size(); i++) ((IVxmlEmphasisMixed)content_.get(i)).makeTextAttribute(str);
		str.append(">");
		// Size is read once; the children are then written in list order between the start and end
		// tags.
		int size = content_.size();
		for (i = 0; i < size; i++) ((IVxmlEmphasisMixed)content_.get(i)).makeTextElement(str);
		str.append("</");
		URelaxer.makeQName(prefix, "emphasis", str);
		str.append(">");
	}

	/**
	 * Same output as the StringBuffer variant, written to a Writer; any IOException from the
	 * writer propagates.
	 */
	public void makeTextElement(Writer str) throws IOException {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		str.write("<");
		URelaxer.makeQName(prefix, "emphasis", str);
		rNSContext_.makeNSMappings(str);
		if (level_ != null) {
			str.write(" ");
			str.write("level");
			str.write("=\"");
			str.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())));
			str.write("\"");
		}
		int i = 0;
		for (i = 0; i < content_.size(); i++) ((IVxmlEmphasisMixed)content_.get(i)).makeTextAttribute(str);
		str.write(">");
		int size = content_.size();
		for (i = 0; i < size; i++) ((IVxmlEmphasisMixed)content_.get(i)).makeTextElement(str);
		str.write("</");
		URelaxer.makeQName(prefix, "emphasis", str);
		str.write(">");
	}

	/**
	 * Same output again, sent to a PrintWriter, which does not throw IOException from print.
	 */
	public void makeTextElement(PrintWriter str) {
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		str.print("<");
		URelaxer.makeQName(prefix, "emphasis", str);
		rNSContext_.makeNSMappings(str);
		if (level_ != null) {
			str.print(" ");
			str.print("level");
			str.print("=\"");
			str.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())));
			str.print("\"");
		}
		int i = 0;
		for (i = 0; i < content_.size(); i++) ((IVxmlEmphasisMixed)content_.get(i)).makeTextAttribute(str);
		str.print(">");
		int size = content_.size();
		for (i = 0; i < size; i++) ((IVxmlEmphasisMixed)content_.get(i)).makeTextElement(str);
		str.print("</");
		URelaxer.makeQName(prefix, "emphasis", str);
		str.print(">");
	}

	/**
	 * Empty: an emphasis contributes no attributes to an enclosing start tag, in all three
	 * variants.
	 */
	public void makeTextAttribute(StringBuffer str) {
	}

	public void makeTextAttribute(Writer str) throws IOException {
	}

	public void makeTextAttribute(PrintWriter str) {
	}

	/**
	 * Passes the level through URelaxer.getString, the same conversion the text writers use before
	 * escaping.
	 */
	public String getLevelAsString() {
		return URelaxer.getString(getLevel());
	}

	public void setLevelByString(String str) {
		setLevel(str);
	}

	/**
	 * Any failure while serializing, such as a null entry in content_ reaching makeTextElement,
	 * falls back to Object.toString.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Returns the visitor's own result for this node.
	 */
	public boolean enter(IRVisitor visitor) {
		return visitor.enter(this);
	}

	public void leave(IRVisitor visitor) {
		visitor.leave(this);
	}

	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode newParentRNode) {
		parentRNode_ = newParentRNode;
	}

	/**
	 * Copies content_ into a new IRNode array each call, so callers may alter the array freely.
	 */
	public IRNode[] rGetRNodes() {
		List children = new ArrayList();
		children.addAll(content_);
		return (IRNode[])children.toArray(new IRNode[children.size()]);
	}

	/**
	 * True only if the element is emphasis in the VXML namespace and, once recognized child
	 * elements are consumed, rStack.isEmptyElement reports the rest empty. Example: with two break
	 * children, two passes each pop one break, the third pass matches nothing, and the result
	 * depends on what remains.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "emphasis")) {
			return false;
		}
		RStack rStack = new RStack(element);
		int i = 0;
		// Each pass consumes at most one child, because the checks stop at the first match; the
		// loop ends on the first pass that consumes nothing.
		while (1 == 1) {
			boolean f = false;
			if (!f) f = VxmlAudio.isMatchHungry(rStack);
			if (!f) f = VxmlProsody.isMatchHungry(rStack);
			if (!f) f = VxmlVoice.isMatchHungry(rStack);
			if (!f) f = VxmlEmotion.isMatchHungry(rStack);
			if (!f) f = VxmlCONTEXT.isMatchHungry(rStack);
			if (!f) f = VxmlREGWORD.isMatchHungry(rStack);
			if (!f) f = VxmlJVOICE.isMatchHungry(rStack);
			if (!f) f = VxmlPITCH.isMatchHungry(rStack);
			if (!f) f = VxmlBreak.isMatchHungry(rStack);
			if (!f) f = VxmlPhoneme.isMatchHungry(rStack);
			if (!f) f = VxmlSayAs.isMatchHungry(rStack);
			if (!f) f = VxmlLANG.isMatchHungry(rStack);
			if (!f) f = VxmlPARTOFSP.isMatchHungry(rStack);
			if (!f) f = VxmlPRON.isMatchHungry(rStack);
			if (!f) f = VxmlRATE.isMatchHungry(rStack);
			if (!f) f = VxmlVOLUME.isMatchHungry(rStack);
			if (!f) f = VxmlEnumerate.isMatchHungry(rStack);
			if (!f) f = VxmlValue.isMatchHungry(rStack);
			// Nested emphasis elements are checked by recursing into this same method.
			if (!f) f = VxmlEmphasis.isMatchHungry(rStack);
			if (!f) f = VxmlMark.isMatchHungry(rStack);
			if (!f) f = VxmlBOOKMARK.isMatchHungry(rStack);
			if (!f) f = VxmlEMPH.isMatchHungry(rStack);
			if (!f) f = VxmlSPELL.isMatchHungry(rStack);
			if (!f) f = VxmlSILENCE.isMatchHungry(rStack);
			if (!f) f = VxmlSPEECH.isMatchHungry(rStack);
			if (!f) f = VxmlRESET.isMatchHungry(rStack);
			if (!f) {
				break;
			}
		}
		return rStack.isEmptyElement();
	}

	/**
	 * Only peeks, so the stack is unchanged whatever the outcome; an empty stack gives false.
	 */
	public static boolean isMatch(RStack rStack) {
		Element element = rStack.peekElement();
		if (element == null) {
			return false;
		}
		else {
			return isMatch(element);
		}
	}

	/**
	 * Pops the element only on success, so after a failure the next candidate type still sees the
	 * same element.
	 */
	public static boolean isMatchHungry(RStack rStack) {
		Element element = rStack.peekElement();
		if (element == null) {
			return false;
		}
		else {
			if (isMatch(element)) {
				rStack.popElement();
				return true;
			}
			else {
				return false;
			}
		}
	}
}
