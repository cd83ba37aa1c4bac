/*
 * Maps one namespaced "token" element to and from a Java object: its text content plus the
 * optional attributes phoneme and sym. Every input route ends in init, which records the element's
 * namespace declarations in rNSContext_ and reads the content and both attributes. makeElement and
 * the makeTextElement overloads rebuild the element from those fields, taking prefixes from the
 * shared context. Both output paths omit an attribute whose field is null. The static isMatch and
 * isMatchHungry check an RStack's next element, and the hungry form also consumes it.
 */
package relaxer.vxml20;

public class GramToken implements java.io.Serializable, java.lang.Cloneable, IRNSContainer, IRVisitable, IRNode, IGramItemMixed, IGramItemMixedChoice, IGramRuleMixed, IGramRuleMixedChoice {
	/**
	 * Bound to this object and the namespace URI. Parsing adds declarations to it, and output
	 * reads prefixes and mappings from it.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
	private java.lang.String content_;
	/**
	 * Optional attribute value. When null, it is left out of both DOM and text output.
	 */
	private java.lang.String phoneme_;
	private java.lang.String sym_;
	/**
	 * Only rSetParentRNode assigns this, so parsing and copying leave it null.
	 */
	private relaxer.vxml20.IRNode parentRNode_;


	public GramToken(){
	}

 	public GramToken(GramToken that){
		setup(that);
	}

	public GramToken(RStack rstack){
		setup(rstack);
	}

	public GramToken(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public GramToken(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}

	public GramToken(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public GramToken(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

	public GramToken(org.xml.sax.InputSource isource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(isource);
	}

	public GramToken(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	public GramToken(org.w3c.dom.Document doc){
		setup(doc.getDocumentElement());
	}

	public GramToken(org.w3c.dom.Element elem){
		setup(elem);
	}

	/**
	 * Copies content, phoneme and sym. The namespace context and parent are not copied.
	 */
	public void setup(GramToken that){
		setContent(that.getContent());
		setPhoneme(that.getPhoneme());
		setSym(that.getSym());
	}

	public void setup(org.w3c.dom.Document doc){
		setup(doc.getDocumentElement());
	}

	public void setup(org.w3c.dom.Element elem){
		init(elem);
	}

	public void setup(RStack rstack){
		// Pops the element, so the caller's stack moves past it. isMatch only peeks.
		init(rstack.popElement());
	}

	private void init(org.w3c.dom.Element elem){
		new RStack(elem);
		// Declarations recorded here are what makeElement and makeTextElement later use for
		// prefixes.
		rNSContext_.declareNamespace(elem);
		content_ = URelaxer.getElementPropertyAsString(elem);
		// Attribute values are read through URelaxer and stored as strings. How an absent
		// attribute is represented depends on URelaxer.
		phoneme_ = URelaxer.getAttributePropertyAsString(elem, "phoneme");
		sym_ = URelaxer.getAttributePropertyAsString(elem, "sym");
	}

	/**
	 * The copy starts with a fresh namespace context and a null parent.
	 */
	public java.lang.Object clone() {
		return new GramToken(this);
	}

	/**
	 * Finds the owning Document, whether the parent is a Document or a node inside one. It sets
	 * the content, adds each attribute only if non-null, then appends the element as the parent's
	 * last child.
	 */
	public void makeElement(org.w3c.dom.Node parent){
		org.w3c.dom.Document doc = null;
		if(parent instanceof org.w3c.dom.Document){
			doc = (org.w3c.dom.Document)parent;
		}else{
			doc = parent.getOwnerDocument(); 
		}
		final org.w3c.dom.Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "token");
		rNSContext_.setupNamespace(elem);
		URelaxer.setElementPropertyByString(elem, content_);
		if (phoneme_ != null) {
			URelaxer.setAttributePropertyByString(elem, "phoneme", phoneme_);
		}
		if (sym_ != null) {
			URelaxer.setAttributePropertyByString(elem, "sym", sym_);
		}
		parent.appendChild(elem);
	}

 	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
 		// Converts the file to a URL and continues through the URL path.
 		setup(file.toURL());
 	}

	public void setup(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		// Parses through UJAXP into a DOM document, then continues through setup(Document) to
		// init. Parser and I/O errors reach the caller.
		setup(UJAXP.getDocument(uri, 2));
	}

 	public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
 		setup(UJAXP.getDocument(url, 2));
 	}

 	public void setup(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
 		setup(UJAXP.getDocument(istream, 2));
 	}

	public void setup(org.xml.sax.InputSource isource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(isource, 2));
	}

	public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 2));
	}

	/**
	 * Returns a new document whose root is this element.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final relaxer.vxml20.RNSContext rGetRNSContext(){
		return rNSContext_;
	}

	/**
	 * Replaces the context that later output calls take prefixes and declarations from.
	 */
	public final void rSetRNSContext(relaxer.vxml20.RNSContext rNSContext){
		rNSContext_ = rNSContext;
	}

	public final java.lang.String getContent(){
		return content_;
	}

	public final void setContent(java.lang.String content){
		content_ = content;
	}

	public final java.lang.String getPhoneme(){
		return phoneme_;
	}

	public final void setPhoneme(java.lang.String phoneme){
		phoneme_ = phoneme;
	}

	public final java.lang.String getSym(){
		return sym_;
	}

	public final void setSym(java.lang.String sym){
		sym_ = sym;
	}

	public java.lang.String makeTextDocument(){
		java.lang.StringBuffer sbuf = new java.lang.StringBuffer();
		makeTextElement(sbuf);
		return new java.lang.String(sbuf);
	}    
    
	/**
	 * Writes the namespace mappings, then phoneme, then sym, each escaped inside double quotes and
	 * skipped when null. The escaped content and an end tag with the same prefix follow. For
	 * example, with phoneme "p" and sym null, the start tag ends with phoneme="p"> and has no sym
	 * attribute.
	 */
	public void makeTextElement(java.lang.StringBuffer sbuf){
		java.lang.String prefix;
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		sbuf.append("<");
		URelaxer.makeQName(prefix, "token", sbuf);
		rNSContext_.makeNSMappings(sbuf);
		if(phoneme_ != null){
			sbuf.append(" ");
			sbuf.append("phoneme").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getPhoneme()))).append("\"");
		}
		if(sym_ != null){
			sbuf.append(" ");
			sbuf.append("sym").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getSym()))).append("\"");
		}
		sbuf.append(">");
		sbuf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		sbuf.append("</");
		URelaxer.makeQName(prefix, "token", sbuf);
		sbuf.append(">");
	}
	/**
	 * Emits the same text as the StringBuffer form, but I/O errors propagate as IOException.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		java.lang.String prefix;
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.write("<");
		URelaxer.makeQName(prefix, "token", writer);
		rNSContext_.makeNSMappings(writer);
		if(phoneme_ != null){
			writer.write(" ");
			writer.write("phoneme");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPhoneme())));
			writer.write("\"");
		}
		if(sym_ != null){
			writer.write(" ");
			writer.write("sym");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSym())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.write("</");
		URelaxer.makeQName(prefix, "token", writer);
		writer.write(">");
	}
	/**
	 * Same text again. PrintWriter does not throw IOException and reports failures through
	 * checkError.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		java.lang.String prefix;
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.print("<");
		URelaxer.makeQName(prefix, "token", writer);
		rNSContext_.makeNSMappings(writer);
		if(phoneme_ != null){
			writer.print(" ");
			writer.print("phoneme");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPhoneme())));
			writer.print("\"");
		}
		if(sym_ != null){
			writer.print(" ");
			writer.print("sym");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSym())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.print("</");
		URelaxer.makeQName(prefix, "token", writer);
		writer.print(">");
	}

	/**
	 * These overloads write nothing. The phoneme and sym attributes are written inside
	 * makeTextElement.
	 */
	public void makeTextAttribute(java.lang.StringBuffer sbuf){
	}
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}

	public java.lang.String getContentAsString(){
		return URelaxer.getString(getContent());
	}
	/**
	 * Passes the stored value through URelaxer.getString, as the text output does.
	 */
	public java.lang.String getPhonemeAsString(){
		return URelaxer.getString(getPhoneme());
	}
	public java.lang.String getSymAsString(){
		return URelaxer.getString(getSym());
	}

	public void setContentByString(java.lang.String str){
		setContent(str);
	}
	public void setPhonemeByString(java.lang.String str){
		setPhoneme(str);
	}
	public void setSymByString(java.lang.String str){
		setSym(str);
	}

	/**
	 * If building the markup throws, this falls back to Object's default text.
	 */
	public java.lang.String toString(){
		try{
			return makeTextDocument();
		}catch(java.lang.Exception e){
			return super.toString();
		}
	}

	//implementation for IRVisitable
	public boolean enter(IRVisitor visitor){
		// Double dispatch: calls the visitor's GramToken overload and returns its answer
		// unchanged.
		return visitor.enter(this);
	}

	public void leave(IRVisitor visitor){
		visitor.leave(this);
	}

	//implementation for IRNode
	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode rnode){
		parentRNode_ = rnode;
	}

	/**
	 * Nothing fills the list, so the result is always a zero-length array and never null.
	 */
	public IRNode[] rGetRNodes(){
		java.util.List rnodeList = new java.util.ArrayList();
		IRNode[] rnodes = new IRNode[rnodeList.size()];
		rnodes = (IRNode[])rnodeList.toArray(rnodes);
		return rnodes;
	}


	public static boolean isMatch(org.w3c.dom.Element elem){
		// Rejects any element that URelaxer2.isTargetElement does not accept for this namespace
		// and the name "token".
		if(!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "token")){
			return false;
		}
		RStack rstack = new RStack(elem);
		// Accepts only when a fresh RStack over the element reports isEmptyElement.
		if(rstack.isEmptyElement()){ //simple matcher
			return true;
		}else{
			return false;
		}
	}

	public static boolean isMatch(RStack rstack){
		// Peeks without removing. An exhausted stack yields null, which means no match.
		org.w3c.dom.Element elem = rstack.peekElement();
		if(elem == null){
			return false;
		}
		return isMatch(elem);
	}

	public static boolean isMatchHungry(RStack rstack){
		//hungry matcher method
		org.w3c.dom.Element elem = rstack.peekElement();
		if(elem == null){
			return false;
		}else if(isMatch(elem)){
			// Consumes only on a match, so a failed test leaves the caller's stack unchanged.
			rstack.popElement();
			return true;
		}else{
			return false;
		}
	}
}
