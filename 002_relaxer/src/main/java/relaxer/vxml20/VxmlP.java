/*
 * Models a "p" element: an optional lang attribute plus an ordered list of mixed content, meaning
 * text and child objects of the listed element types, and converts it between DOM, parsed XML
 * sources and markup text. Every parsing constructor and setup overload ends in init, which walks
 * the element's children with an RStack and builds one child object per match, in document order.
 * makeElement rebuilds DOM nodes and makeTextElement writes markup; both recurse into the children
 * in list order. The static isMatch and isMatchHungry let a parent test this element on its own
 * RStack, and isMatchHungry also consumes it. content_, parentRNode_ and rNSContext_ are the
 * shared state.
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

/**
 *
 *            <xs:element name="p">
 *             <xs:complexType mixed="true">
 *               <xs:choice maxOccurs="unbounded">
 *                 <xs:element ref="emphasis" />
 *                 <xs:element ref="break" />
 *                 <xs:element ref="s" />
 *                 <xs:element ref="value" />
 *                 <xs:element ref="pron" />
 *                 <xs:element ref="voice" />
 *                 <xs:element ref="prosody" />
 *                 <xs:element ref="say-as" />
 *                 <xs:element ref="phoneme" />
 *                 <xs:element ref="audio" />
 *                 <xs:element ref="JVOICE" />
 *                 <xs:element ref="REGWORD" />
 *                 <xs:element ref="CONTEXT" />
 *                 <xs:element ref="emotion" />
 *                 <xs:element ref="RATE" />
 *                 <xs:element ref="VOLUME" />
 *                 <xs:element ref="Enumerate" />
 *                 <xs:element ref="PITCH" />
 *                 <xs:element ref="sentence" />
 *                 <xs:element ref="SPEECH" />
 *                 <xs:element ref="mark" />
 *                 <xs:element ref="bookmark" />
 *                 <xs:element ref="PARTOFSP" />
 *                 <xs:element ref="RESET" />
 *                 <xs:element ref="EMPH" />
 *                 <xs:element ref="LANG" />
 *                 <xs:element ref="SPELL" />
 *                 <xs:element ref="SILENCE" />
 *               </xs:choice>
 *               <xs:attribute name="lang" type="xs:string" />
 *             </xs:complexType>
 *           </xs:element>
 *
 */
public class VxmlP implements Serializable, Cloneable, IRNSContainer, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IRVisitable, IRNode, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
	/*
	 *  RNSContainer
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/*
	 *  String
	 */
	private String lang_;

	/*
	 *  Mixed content (IVxmlPMixed)
	 */
	private List content_ = new ArrayList();
	/*
	 *  IRNode
	 */
	private IRNode parentRNode_;

	/*
	 * VxmlP()
	 */
	public VxmlP() {
	}

	/*
	 * VxmlP(VxmlP)
	 */
	public VxmlP(VxmlP vxmlp) {
		// Builds a copy through setup(VxmlP), which clones each child rather than sharing it.
		setup(vxmlp);
	}

	/*
	 * VxmlP(RStack)
	 */
	public VxmlP(RStack rstack) {
		// The element is popped from the caller's stack, so the caller's parse moves past this
		// element.
		setup(rstack);
	}

	/*
	 * VxmlP(Document)
	 */
	public VxmlP(Document document) {
		// Only the root element of the document is read.
		setup(document.getDocumentElement());
	}

	/*
	 * VxmlP(Element)
	 */
	public VxmlP(Element element) {
		setup(element);
	}

	/*
	 * VxmlP(File)
	 */
	public VxmlP(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/*
	 * VxmlP(String)
	 */
	public VxmlP(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	/*
	 * VxmlP(URL)
	 */
	public VxmlP(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/*
	 * VxmlP(InputStream)
	 */
	public VxmlP(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/*
	 * VxmlP(InputSource)
	 */
	public VxmlP(InputSource input) throws IOException, SAXException, ParserConfigurationException {
		setup(input);
	}

	/*
	 * VxmlP(Reader)
	 */
	public VxmlP(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/*
	 * setup(VxmlP)
	 */
	public void setup(VxmlP vxmlp) {
		// The lang string is copied as is. Content is cleared first so that calling setup on an
		// object that already has content replaces it instead of appending.
		setLang(vxmlp.getLang());
		content_.clear();
		// Each child is cloned and added through addContent, so the copies get this object as
		// parent and the source keeps its own children.
		for (int i = 0, size = vxmlp.content_.size(); i < size; i++) {
			addContent((IVxmlPMixed)vxmlp.getContent(i).clone());
		}
	}

	/*
	 * setup(Document)
	 */
	public void setup(Document document) {
		// Same path as the Document constructor: the root element goes to setup(Element).
		setup(document.getDocumentElement());
	}

	/*
	 * setup(Element)
	 */
	public void setup(Element element) {
		// All parsing sources arrive here in the end, either through a Document or directly.
		init(element);
	}

	/*
	 * setup(RStack)
	 */
	public void setup(RStack rstack) {
		// popElement consumes the current element, unlike the peek used by isMatch, so the
		// parent's stack advances.
		init(rstack.popElement());
	}

	/*
	 * init(Element)
	 */
	private void init(Element element) {
		// A fresh stack over this element's children; each child constructor below takes what it
		// matched off this stack.
		RStack st = new RStack(element);
		// Stores the element's namespace declarations in rNSContext_, which makeElement and the
		// text writers consult later.
		rNSContext_.declareNamespace(element);
		// lang_ may end up null; every writer then leaves the attribute out.
		lang_ = URelaxer.getAttributePropertyAsString(element, "lang");
		// Cleared so that re-parsing into an existing object replaces its content.
		content_.clear();
		// Each pass tries text first, then each element type in a fixed order; the first test that
		// accepts adds its object and restarts the loop. Parsing stops at the first child that no
		// test accepts, so that child and all later ones are not kept.
		for (;;) {
			// Text is tested first, so text between elements stays in document order with them.
			if (RString.isMatch(st)) {
				addContent(new RString(st));
				continue;
			}
			else if (VxmlAudio.isMatch(st)) {
				addContent(new VxmlAudio(st));
				continue;
			}
			else if (VxmlProsody.isMatch(st)) {
				addContent(new VxmlProsody(st));
				continue;
			}
			else if (VxmlVoice.isMatch(st)) {
				addContent(new VxmlVoice(st));
				continue;
			}
			else if (VxmlEmotion.isMatch(st)) {
				addContent(new VxmlEmotion(st));
				continue;
			}
			else if (VxmlCONTEXT.isMatch(st)) {
				addContent(new VxmlCONTEXT(st));
				continue;
			}
			else if (VxmlREGWORD.isMatch(st)) {
				addContent(new VxmlREGWORD(st));
				continue;
			}
			else if (VxmlJVOICE.isMatch(st)) {
				addContent(new VxmlJVOICE(st));
				continue;
			}
			else if (VxmlPITCH.isMatch(st)) {
				addContent(new VxmlPITCH(st));
				continue;
			}
			else if (VxmlBreak.isMatch(st)) {
				addContent(new VxmlBreak(st));
				continue;
			}
			else if (VxmlEmphasis.isMatch(st)) {
				addContent(new VxmlEmphasis(st));
				continue;
			}
			else if (VxmlPhoneme.isMatch(st)) {
				addContent(new VxmlPhoneme(st));
				continue;
			}
			else if (VxmlSayAs.isMatch(st)) {
				addContent(new VxmlSayAs(st));
				continue;
			}
			else if (VxmlSentence.isMatch(st)) {
				addContent(new VxmlSentence(st));
				continue;
			}
			else if (VxmlS.isMatch(st)) {
				addContent(new VxmlS(st));
				continue;
			}
			else if (VxmlLANG.isMatch(st)) {
				addContent(new VxmlLANG(st));
				continue;
			}
			else if (VxmlPARTOFSP.isMatch(st)) {
				addContent(new VxmlPARTOFSP(st));
				continue;
			}
			else if (VxmlPRON.isMatch(st)) {
				addContent(new VxmlPRON(st));
				continue;
			}
			else if (VxmlRATE.isMatch(st)) {
				addContent(new VxmlRATE(st));
				continue;
			}
			else if (VxmlVOLUME.isMatch(st)) {
				addContent(new VxmlVOLUME(st));
				continue;
			}
			else if (VxmlEnumerate.isMatch(st)) {
				addContent(new VxmlEnumerate(st));
				continue;
			}
			else if (VxmlValue.isMatch(st)) {
				addContent(new VxmlValue(st));
				continue;
			}
			else if (VxmlMark.isMatch(st)) {
				addContent(new VxmlMark(st));
				continue;
			}
			else if (VxmlBOOKMARK.isMatch(st)) {
				addContent(new VxmlBOOKMARK(st));
				continue;
			}
			else if (VxmlEMPH.isMatch(st)) {
				addContent(new VxmlEMPH(st));
				continue;
			}
			else if (VxmlSPELL.isMatch(st)) {
				addContent(new VxmlSPELL(st));
				continue;
			}
			else if (VxmlSILENCE.isMatch(st)) {
				addContent(new VxmlSILENCE(st));
				continue;
			}
			else if (VxmlSPEECH.isMatch(st)) {
				addContent(new VxmlSPEECH(st));
				continue;
			}
			else if (VxmlRESET.isMatch(st)) {
				addContent(new VxmlRESET(st));
				continue;
			}
			// Reached only when no test accepted the next child, or nothing is left.
			break;
		}
	}

	/*
	 * clone()
	 */
	public Object clone() {
		// The clone holds cloned children and the same lang. It gets a new RNSContext from the
		// field initializer and has no parent link.
		return new VxmlP(this);
	}

	/*
	 * makeElement(Node)
	 */
	public void makeElement(Node node) {
		Document document;
		// createElementNS needs a Document, so a non-document node supplies its owner document.
		if (node instanceof Document) {
			document = (Document)node;
		} else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "p");
		// Applies the stored namespace setup to the new element before any children are added.
		rNSContext_.setupNamespace(element);
		if (lang_ != null) {
			// lang is written only when set, so an unset lang produces no empty attribute.
			URelaxer.setAttributePropertyByString(element, "lang", lang_);
		}
		// Each child appends its own nodes to the new element, in list order.
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeElement(element);
		}
		// The element is attached only after it has been fully built.
		node.appendChild(element);
	}

	/*
	 * setup(File)
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// A file is turned into a URL and parsed through the URL path.
		setup(file.toURL());
	}

	/*
	 * setup(String)
	 */
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		// The string is treated as a URI for the document to parse, not as XML text.
		setup(UJAXP.getDocument(uri, 2));
	}

	/*
	 * setup(URL)
	 */
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}

	/*
	 * setup(InputStream)
	 */
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 2));
	}

	/*
	 * setup(InputSource)
	 */
	public void setup(InputSource input) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(input, 2));
	}

	/*
	 * setup(Reader)
	 */
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 2));
	}

	/*
	 * makeDocument()
	 */
	public Document makeDocument() throws ParserConfigurationException {
		// Starts from an empty document, so the new p element becomes its root.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/*
	 * setContent(String)
	 */
	public void setContent(String content) {
		// Replaces all content with a single text item; the same as setContentByString.
		setContent(new RString(content));
	}

	/*
	 * setContentByString(String)
	 */
	public void setContentByString(String content) {
		setContent(new RString(content));
	}

	/*
	 * rGetRNSContext()
	 */
	final public RNSContext rGetRNSContext() {
		return this.rNSContext_;
	}

	/*
	 * rSetRNSContext(RNSContext)
	 */
	final public void rSetRNSContext(RNSContext rnscontext) {
		// Replaces the context that makeElement and the text writers use for prefixes and
		// mappings.
		this.rNSContext_ = rnscontext;
	}

	/*
	 * getLang()
	 */
	final public String getLang() {
		return lang_;
	}

	/*
	 * setLang(String lang)
	 */
	final public void setLang(String lang) {
		lang_ = lang;
	}

	/*
	 * getContent()
	 */
	final public IVxmlPMixed[] getContent() {
		// Returns a new array, so changes to the array do not change content_, but the items are
		// the same objects.
		IVxmlPMixed[] array = new IVxmlPMixed[content_.size()];
		return (IVxmlPMixed[])content_.toArray(array);
	}

	/*
	 * setContent(IVxmlPMixed[])
	 */
	final public void setContent(IVxmlPMixed[] array) {
		// Clears and then appends each item through addContent, so the parent links are set.
		content_.clear();
		for (int i = 0, size = array.length; i < size; i++) {
			addContent(array[i]);
		}
		for (int i = 0, size = array.length; i < size; i++) {
			array[i].rSetParentRNode(this);
		}
	}

	/*
	 * setContent(IVxmlPMixed)
	 */
	final public void setContent(IVxmlPMixed content) {
		// Leaves exactly one item, or one null entry when content is null.
		content_.clear();
		addContent(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/*
	 * addContent(IVxmlPMixed)
	 */
	final public void addContent(IVxmlPMixed content) {
		// Appends even a null; the parent link is set only for non-null items.
		content_.add(content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/*
	 * addContent(IVxmlPMixed[])
	 */
	final public void addContent(IVxmlPMixed[] array) {
		for (int i = 0, size = array.length; i < size; i++) {
			addContent(array[i]);
		}
		for (int i = 0, size = array.length; i < size; i++) {
			array[i].rSetParentRNode(this);
		}
	}

	/*
	 * sizeContent()
	 */
	final public int sizeContent() {
		// Counts every entry, including any null entries added through addContent.
		return content_.size();
	}

	/*
	 * getContent(int)
	 */
	final public IVxmlPMixed getContent(int i) {
		// An index outside 0 to sizeContent()-1 throws IndexOutOfBoundsException from the List.
		return (IVxmlPMixed)content_.get(i);
	}

	/*
	 * setContent(int,IVxmlPMixed)
	 */
	final public void setContent(int i, IVxmlPMixed content) {
		// Replaces the entry at i; the child that was replaced keeps its parent link.
		content_.set(i, content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/*
	 * addContent(int,IVxmlPMixed)
	 */
	final public void addContent(int i, IVxmlPMixed content) {
		// Inserts before position i and shifts later items right; i may equal sizeContent() to
		// append.
		content_.add(i, content);
		if (content != null) {
			content.rSetParentRNode(this);
		}
	}

	/*
	 * removeContent(int)
	 */
	final public void removeContent(int i) {
		// Removes by position; the removed child's parent link is left as it was.
		content_.remove(i);
	}

	/*
	 * removeContent(IVxmlPMixed)
	 */
	final public void removeContent(IVxmlPMixed content) {
		// Removes the first entry equal to content by equals; nothing happens if there is none.
		content_.remove(content);
	}

	/*
	 * clearContent()
	 */
	final public void clearContent() {
		content_.clear();
	}

	/*
	 * makeTextDocument()
	 */
	public String makeTextDocument() {
		// The result holds only this element's markup, built through the StringBuffer writer.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/*
	 * makeTextElement(StringBuffer)
	 */
	public void makeTextElement(StringBuffer sb) {
		// The prefix is looked up once and used for both the start and end tags, so the two match.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		sb.append("<");
		URelaxer.makeQName(prefix, "p", sb);
		// Namespace mapping declarations go inside the start tag, before any attributes.
		rNSContext_.makeNSMappings(sb);
		if (lang_ != null) {
			{
				sb.append(" ");
				sb.append("lang");
				sb.append("=\"");
				// The value is escaped for double quotes because it is written inside a
				// double-quoted attribute.
				sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
				sb.append("\"");
			}
		}
		// First pass: each child may add attributes to this start tag. It must run before ">"
		// closes the tag.
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeTextAttribute(sb);
		}
		sb.append(">");
		// Second pass: the children's own markup, in list order, between the start and end tags.
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeTextElement(sb);
		}
		sb.append("</");
		URelaxer.makeQName(prefix, "p", sb);
		sb.append(">");
	}

	/*
	 * makeTextElement(Writer)
	 */
	public void makeTextElement(Writer sb) throws IOException {
		// Same output as the StringBuffer version; IOException from the writer propagates to the
		// caller.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		sb.write("<");
		URelaxer.makeQName(prefix, "p", sb);
		rNSContext_.makeNSMappings(sb);
		if (lang_ != null) {
			{
				sb.write(" ");
				sb.write("lang");
				sb.write("=\"");
				sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
				sb.write("\"");
			}
		}
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeTextAttribute(sb);
		}
		sb.write(">");
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeTextElement(sb);
		}
		sb.write("</");
		URelaxer.makeQName(prefix, "p", sb);
		sb.write(">");
	}

	/*
	 * makeTextElement(PrintWriter)
	 */
	public void makeTextElement(PrintWriter sb) {
		// Same output again; PrintWriter does not throw IOException, and errors are left for
		// checkError.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		sb.print("<");
		URelaxer.makeQName(prefix, "p", sb);
		rNSContext_.makeNSMappings(sb);
		if (lang_ != null) {
			{
				sb.print(" ");
				sb.print("lang");
				sb.print("=\"");
				sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
				sb.print("\"");
			}
		}
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeTextAttribute(sb);
		}
		sb.print(">");
		for (int i = 0, size = content_.size(); i < size; i++) {
			((IVxmlPMixed)this.content_.get(i)).makeTextElement(sb);
		}
		sb.print("</");
		URelaxer.makeQName(prefix, "p", sb);
		sb.print(">");
	}

	/*
	 * makeTextAttribute(StringBuffer)
	 */
	public void makeTextAttribute(StringBuffer sb) {
	}

	/*
	 * makeTextAttribute(Writer)
	 */
	public void makeTextAttribute(Writer sb) throws IOException {
	}

	/*
	 * makeTextAttribute(PrintWriter)
	 */
	public void makeTextAttribute(PrintWriter sb) {
	}

	/*
	 * getLangAsString()
	 */
	public String getLangAsString() {
		// Passes lang through the same URelaxer.getString conversion the text writers use.
		return URelaxer.getString(getLang());
	}

	/*
	 * setLangByString(String)
	 */
	public void setLangByString(String lang) {
		// Stores the string unchanged, like setLang.
		setLang(lang);
	}

	/*
	 * toString()
	 */
	public String toString() {
		// If building the text throws any exception, for example from a null content entry,
		// Object.toString is returned instead.
		try {
			return makeTextDocument();
		} catch(Exception x) {
			return super.toString();
		}
	}

	/*
	 * enter(IRVisitor)
	 */
	public boolean enter(IRVisitor visitor) {
		// Returns whatever the visitor's enter gives back for this node.
		return visitor.enter(this);
	}

	/*
	 * leave(IRVisitor)
	 */
	public void leave(IRVisitor visitor) {
		// Gives the visitor its leave call for this node.
		visitor.leave(this);
	}

	/*
	 * rGetParentRNode()
	 */
	final public IRNode rGetParentRNode() {
		// Set by the containing object's add and set methods; null for a new or cloned object.
		return parentRNode_;
	}

	/*
	 * rSetParentRNode(IRNode)
	 */
	final public void rSetParentRNode(IRNode parent) {
		// Called on each child by addContent and the setContent methods of this class.
		parentRNode_ = parent;
	}

	/*
	 * rGetRNodes()
	 */
	public IRNode[] rGetRNodes() {
		// A snapshot of the content as IRNode entries; later list changes do not affect it.
		List list = new ArrayList();
		list.addAll(content_);
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}

	/*
	 * isMatch(Element)
	 */
	static public boolean isMatch(Element element) {
		// Namespace and local name are checked first, so other elements are rejected without
		// reading their children.
		if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "p")) {
			return false;
		}
		// Each hungry test takes a matching child off the stack; unlike init, this loop has no
		// text test.
		RStack st = new RStack(element);
		for (;;) {
			if (VxmlAudio.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlProsody.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlVoice.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlEmotion.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlCONTEXT.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlREGWORD.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlJVOICE.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlPITCH.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlBreak.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlEmphasis.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlPhoneme.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlSayAs.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlSentence.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlS.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlLANG.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlPARTOFSP.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlPRON.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlRATE.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlVOLUME.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlEnumerate.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlValue.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlMark.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlBOOKMARK.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlEMPH.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlSPELL.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlSILENCE.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlSPEECH.isMatchHungry(st)) {
				continue;
			}
			else if (VxmlRESET.isMatchHungry(st)) {
				continue;
			}
			break;
		}
		// True only if nothing is left on the stack. For example, with <p><break/><foo/></p> the
		// break is taken, foo matches no test, the loop stops, and the result is false.
		if (!st.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/*
	 * isMatch(RStack)
	 */
	static public boolean isMatch(RStack st) {
		// peekElement does not consume anything; null means the stack has no element left.
		Element element = st.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/*
	 * isMatchHungry(RStack)
	 */
	static public boolean isMatchHungry(RStack st) {
		Element element = st.peekElement();
		if (element == null) {
			return false;
		}
		// The element is popped only on success, so after a false result the caller's stack is
		// unchanged.
		if (isMatch(element)) {
			st.popElement();
			return true;
		}
		else {
			return false;
		}
	}
}
