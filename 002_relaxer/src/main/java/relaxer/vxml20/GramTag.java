/*
 * Maps one namespaced "tag" element, which has text content and no attributes, to and from a Java
 * object. Every input route (file, URI, URL, stream, reader, DOM document, element or RStack) ends
 * in init. init records the element's namespace declarations in rNSContext_ and reads its text
 * into content_. makeElement and the makeTextElement overloads do the reverse, building a DOM
 * element or markup text with prefixes from that same context. The static isMatch and
 * isMatchHungry check whether the next element on an RStack is of this kind, and the hungry form
 * also consumes it.
 */
package relaxer.vxml20;

public class GramTag implements java.io.Serializable, java.lang.Cloneable, IRNSContainer, IRVisitable, IRNode, IGramItemMixed, IGramItemMixedChoice, IGramRuleMixed, IGramRuleMixedChoice {
	/**
	 * Bound to this object and the element's namespace URI. init adds the parsed element's
	 * declarations to it, and both output paths read prefixes and mappings from it.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
	/**
	 * Text content of the element. It is null until set or parsed, and it is the only data that
	 * setup(GramTag) copies.
	 */
	private java.lang.String content_;
	/**
	 * Only rSetParentRNode assigns this, so parsing and cloning leave it null.
	 */
	private relaxer.vxml20.IRNode parentRNode_;


	public GramTag(){
	}

 	public GramTag(GramTag that){
		setup(that);
	}

	public GramTag(RStack rstack){
		setup(rstack);
	}

	public GramTag(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public GramTag(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}

	public GramTag(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public GramTag(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

	public GramTag(org.xml.sax.InputSource isource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(isource);
	}

	public GramTag(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	public GramTag(org.w3c.dom.Document doc){
		setup(doc.getDocumentElement());
	}

	public GramTag(org.w3c.dom.Element elem){
		setup(elem);
	}

	/**
	 * Copies content only. The target keeps its own namespace context and parent.
	 */
	public void setup(GramTag that){
		setContent(that.getContent());
	}

	public void setup(org.w3c.dom.Document doc){
		setup(doc.getDocumentElement());
	}

	public void setup(org.w3c.dom.Element elem){
		init(elem);
	}

	/**
	 * Pops the element, so the caller's stack moves past it. isMatch only peeks.
	 */
	public void setup(RStack rstack){
		init(rstack.popElement());
	}

	private void init(org.w3c.dom.Element elem){
		new RStack(elem);
		// Adds this element's namespace declarations to rNSContext_, which makeElement and
		// makeTextElement later read.
		rNSContext_.declareNamespace(elem);
		content_ = URelaxer.getElementPropertyAsString(elem);
	}

	/**
	 * The copy shares the same immutable content String but starts with a fresh namespace context
	 * and a null parent.
	 */
	public java.lang.Object clone() {
		return new GramTag(this);
	}

	/**
	 * Finds the owning Document, whether the parent is the Document itself or a node inside one.
	 * It then creates the element there, fills it and appends it as the parent's last child.
	 */
	public void makeElement(org.w3c.dom.Node parent){
		org.w3c.dom.Document doc = null;
		if(parent instanceof org.w3c.dom.Document){
			doc = (org.w3c.dom.Document)parent;
		}else{
			doc = parent.getOwnerDocument(); 
		}
		final org.w3c.dom.Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "tag");
		rNSContext_.setupNamespace(elem);
		URelaxer.setElementPropertyByString(elem, content_);
		parent.appendChild(elem);
	}

 	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
 		setup(file.toURL());
 	}

	/**
	 * Parses through UJAXP into a DOM document, then continues through setup(Document) to init.
	 * Parser and I/O errors reach the caller.
	 */
	public void setup(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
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

	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final relaxer.vxml20.RNSContext rGetRNSContext(){
		return rNSContext_;
	}

	/**
	 * Replaces the context that the next makeElement or makeTextElement call takes prefixes and
	 * declarations from.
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

	public java.lang.String makeTextDocument(){
		java.lang.StringBuffer sbuf = new java.lang.StringBuffer();
		makeTextElement(sbuf);
		return new java.lang.String(sbuf);
	}    
    
	/**
	 * Writes the start tag (the prefixed name followed by the namespace mappings), then the
	 * escaped content, then an end tag built from the same prefix, so the start and end names
	 * always agree. The Writer and PrintWriter overloads emit the same text. Only the Writer form
	 * throws IOException, because PrintWriter reports errors through checkError.
	 */
	public void makeTextElement(java.lang.StringBuffer sbuf){
		java.lang.String prefix;
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		sbuf.append("<");
		URelaxer.makeQName(prefix, "tag", sbuf);
		rNSContext_.makeNSMappings(sbuf);
		sbuf.append(">");
		sbuf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		sbuf.append("</");
		URelaxer.makeQName(prefix, "tag", sbuf);
		sbuf.append(">");
	}
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		java.lang.String prefix;
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.write("<");
		URelaxer.makeQName(prefix, "tag", writer);
		rNSContext_.makeNSMappings(writer);
		writer.write(">");
		writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.write("</");
		URelaxer.makeQName(prefix, "tag", writer);
		writer.write(">");
	}
	public void makeTextElement(java.io.PrintWriter writer) {
		java.lang.String prefix;
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.print("<");
		URelaxer.makeQName(prefix, "tag", writer);
		rNSContext_.makeNSMappings(writer);
		writer.print(">");
		writer.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.print("</");
		URelaxer.makeQName(prefix, "tag", writer);
		writer.print(">");
	}

	/**
	 * The element has no attributes, so all three overloads write nothing.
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

	public void setContentByString(java.lang.String str){
		setContent(str);
	}

	/**
	 * If building the markup throws, this falls back to Object's default text instead of
	 * propagating the exception.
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
		// Double dispatch: calls the visitor's GramTag overload and returns its answer unchanged.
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
	 * The list is never filled, so the result is always a zero-length array and never null.
	 */
	public IRNode[] rGetRNodes(){
		java.util.List rnodeList = new java.util.ArrayList();
		IRNode[] rnodes = new IRNode[rnodeList.size()];
		rnodes = (IRNode[])rnodeList.toArray(rnodes);
		return rnodes;
	}


	public static boolean isMatch(org.w3c.dom.Element elem){
		// Rejects any element that URelaxer2.isTargetElement does not accept for this namespace
		// and the name "tag".
		if(!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "tag")){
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
