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

public class VxmlForm implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlVxmlChoice {
    /**
     * Namespace context for this node: init reads the declarations on the source element into it,
     * and every output method draws the prefix and namespace mappings from it.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    private String id_;
    private String scope_;
    /**
     * Child choices in document order; list order is the order in which makeElement and
     * makeTextElement emit them.
     */
    private List content_ = new ArrayList();
    /**
     * Parent in the object tree, set by whichever container adds this form; null for a root or a
     * detached form.
     */
    private IRNode parentRNode_;

   public VxmlForm(){}
    public VxmlForm(VxmlForm aObj){setup(aObj);}
    public VxmlForm(RStack aSt){setup(aSt);}
    public VxmlForm(Document aDoc){setup(aDoc.getDocumentElement());}
    public VxmlForm(Element aEl){setup(aEl);}
    public VxmlForm(File aFile) throws IOException, SAXException, ParserConfigurationException{setup(aFile);}
    public VxmlForm(String aUri) throws IOException, SAXException, ParserConfigurationException{setup(aUri);}
    public VxmlForm(URL aUrl) throws IOException, SAXException, ParserConfigurationException{setup(aUrl);}
    public VxmlForm(InputStream aIn) throws IOException, SAXException, ParserConfigurationException{setup(aIn);}
    public VxmlForm(InputSource aSrc) throws IOException, SAXException, ParserConfigurationException{setup(aSrc);}
    public VxmlForm(Reader aReader) throws IOException, SAXException, ParserConfigurationException{setup(aReader);}
    /**
     * Deep copy: each child is cloned and re-parented to this form by addContent, while id and
     * scope strings are shared. The namespace context and parent link are not copied.
     */
    public void setup(VxmlForm aObj){
        int    pIx,
               pSize;

        setId(aObj.getId());
        setScope(aObj.getScope());
        content_.clear();
        pSize = aObj.content_.size();
        for(pIx=0;pIx<pSize;pIx++)addContent((IVxmlFormChoice)(aObj.getContent(pIx).clone()));
    }
    public void setup(Document aDoc){setup(aDoc.getDocumentElement());}
    public void setup(Element aEl) {init(aEl);}
    /**
     * Pops the element off the caller's stack, so the caller moves past this form before init
     * reads its children.
     */
    public void setup(RStack aSt){init(aSt.popElement());}
    /**
     * Rebuilds state from aEl, replacing id, scope and content.
     */
    private void init(Element aEl) {
        RStack pSt  = new RStack(aEl);

        // Namespace declarations are recorded before anything else so that later output can
        // reproduce them.
        rNSContext_.declareNamespace(aEl);
        id_ = URelaxer.getAttributePropertyAsString(aEl, "id");
        scope_ = URelaxer.getAttributePropertyAsString(aEl, "scope");
        content_.clear();
        // Each pass builds the first type whose isMatch accepts the next child, so earlier types
        // win when several could match. The loop relies on that constructor advancing pSt, or the
        // same child would match again. It stops at the first child no type accepts, or once no
        // child is left, and any children not yet read are dropped without error.
        while (true){
            if (VxmlObject.isMatch(pSt)) addContent(new VxmlObject(pSt));
            else if (VxmlSubdialog.isMatch(pSt)) addContent(new VxmlSubdialog(pSt));
            else if (VxmlRecord.isMatch(pSt)) addContent(new VxmlRecord(pSt));
            else if (VxmlTransfer.isMatch(pSt)) addContent(new VxmlTransfer(pSt));
            else if (GramGrammar.isMatch(pSt)) addContent(new GramGrammar(pSt));
            else if (VxmlLink.isMatch(pSt)) addContent(new VxmlLink(pSt));
            else if (VxmlScript.isMatch(pSt)) addContent(new VxmlScript(pSt));
            else if (VxmlField.isMatch(pSt)) addContent(new VxmlField(pSt));
            else if (VxmlCatch.isMatch(pSt)) addContent(new VxmlCatch(pSt));
            else if (VxmlInitial.isMatch(pSt)) addContent(new VxmlInitial(pSt));
            else if (VxmlBlock.isMatch(pSt)) addContent(new VxmlBlock(pSt));
            else if (VxmlHelp.isMatch(pSt)) addContent(new VxmlHelp(pSt));
            else if (VxmlNoinput.isMatch(pSt)) addContent(new VxmlNoinput(pSt));
            else if (VxmlNomatch.isMatch(pSt)) addContent(new VxmlNomatch(pSt));
            else if (VxmlError.isMatch(pSt)) addContent(new VxmlError(pSt));
            else if (VxmlFilled.isMatch(pSt)) addContent(new VxmlFilled(pSt));
            else if (VxmlProperty.isMatch(pSt)) addContent(new VxmlProperty(pSt));
            else if (VxmlVar.isMatch(pSt)) addContent(new VxmlVar(pSt));
            else break;
        }
    }

    /**
     * Returns a deep copy through the copy constructor, so its children are independent clones.
     */
    public Object clone(){
       return new VxmlForm(this);
    }
    /**
     * Builds the form element with its attributes and children under it, then appends it to aNode.
     */
    public void makeElement(Node aNode){
        Document pDoc;

        // A Document has no owner document of its own, so it serves directly as the factory when
        // the form is the root.
        if (aNode instanceof Document) pDoc = (Document)aNode;
        else pDoc = aNode.getOwnerDocument();
        Element pEl = pDoc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML","form");
        rNSContext_.setupNamespace(pEl);
        if (id_ != null) URelaxer.setAttributePropertyByString(pEl, "id", id_);
        if (scope_ != null) URelaxer.setAttributePropertyByString(pEl, "scope", scope_);
        int pSize = content_.size();
        // Each child appends its own element to pEl, so children appear in content order.
        for (int pIx = 0; pIx < pSize; pIx++) ((IVxmlFormChoice)content_.get(pIx)).makeElement(pEl);
        aNode.appendChild(pEl);
    }

    public void setup(File aFile) throws IOException, SAXException, ParserConfigurationException{setup(aFile.toURL());}
    /**
     * Parses the source into a Document, then reads its document element. The other parsing
     * overloads below work the same way, and parse errors surface as SAXException or IOException.
     */
    public void setup(String aUri) throws IOException, SAXException, ParserConfigurationException{setup(UJAXP.getDocument(aUri, 2));}
    public void setup(URL aUrl) throws IOException, SAXException, ParserConfigurationException{setup(UJAXP.getDocument(aUrl, 2));}
    public void setup(InputStream aIn) throws IOException, SAXException, ParserConfigurationException{setup(UJAXP.getDocument(aIn, 2));}
    public void setup(InputSource aSrc) throws IOException, SAXException, ParserConfigurationException{setup(UJAXP.getDocument(aSrc, 2));}
    public void setup(Reader aReader) throws IOException, SAXException, ParserConfigurationException{setup(UJAXP.getDocument(aReader, 2));}
    /**
     * Creates a new empty document whose root becomes this form's element.
     */
    public Document makeDocument() throws ParserConfigurationException{
        Document pDoc;

        pDoc = UJAXP.makeDocument();
        makeElement(pDoc);
        return pDoc;
    }

     final public RNSContext rGetRNSContext(){return rNSContext_;}
     final public void rSetRNSContext(RNSContext aRNSContext){rNSContext_ = aRNSContext;}
     final public String getId(){return id_;}
     final public void setId(String aId){id_ = aId;}
     final public String getScope(){return scope_;}
     final public void setScope(String aScope){scope_ = aScope;}
     /**
      * Returns a new array on each call, so reordering the array leaves the list unchanged, but
      * its elements are the live child objects.
      */
     final public IVxmlFormChoice[] getContent(){
         IVxmlFormChoice[] pDt = new IVxmlFormChoice[content_.size()];
         return (IVxmlFormChoice[])content_.toArray(pDt);}
     /**
      * Replaces all content with the array's elements in order, and each becomes a child of this
      * form.
      */
     final public void setContent(IVxmlFormChoice[] aContentVect){
         content_.clear();
         for (int pIx = 0; pIx < aContentVect.length; pIx++) addContent(aContentVect[pIx]);
         for (int pIx = 0; pIx < aContentVect.length; pIx++) {aContentVect[pIx].rSetParentRNode(this);}
     }
     /**
      * A null argument leaves a single null entry in the list and sets no parent link.
      */
     final public void setContent(IVxmlFormChoice aContent){content_.clear(); addContent(aContent);if (aContent != null)aContent.rSetParentRNode(this);}
     final public void addContent(IVxmlFormChoice aContent){content_.add(aContent);if (aContent != null)aContent.rSetParentRNode(this);}
     final public void addContent(IVxmlFormChoice[] aContentVect){
         for (int pIx = 0; pIx < aContentVect.length; pIx++) addContent(aContentVect[pIx]);
         for (int pIx = 0; pIx < aContentVect.length; pIx++) {aContentVect[pIx].rSetParentRNode(this);}
     }
     final public int sizeContent(){return content_.size();}
     final public IVxmlFormChoice getContent(int pIx){return (IVxmlFormChoice)content_.get(pIx);}
     /**
      * Replaces the entry at pIx, which must be within range or ArrayList throws. The replaced
      * child keeps its old parent link.
      */
     final public void setContent(int pIx, IVxmlFormChoice aContent){content_.set(pIx,aContent); if (aContent != null)aContent.rSetParentRNode(this);}
     final public void addContent(int pIx, IVxmlFormChoice aContent){content_.add(pIx,aContent); if (aContent != null)aContent.rSetParentRNode(this);}
     /**
      * The removed child's parent link is left pointing at this form.
      */
     final public void removeContent(int pIx){content_.remove(pIx);}
     /**
      * Removes only the first entry equal to aContent, as decided by equals.
      */
     final public void removeContent(IVxmlFormChoice aContent){content_.remove(aContent);}
     final public void clearContent(){content_.clear();}


    /**
     * Returns only the form element's markup, with no XML declaration, built in memory.
     */
    public String makeTextDocument(){
        StringBuffer  buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Writes the start tag with its prefix, namespace mappings and escaped id and scope, in that
     * order. Children are then walked twice: first so any child can add attributes inside the
     * start tag, then after the '>' for their element text.
     */
    public void makeTextElement(StringBuffer aBuf){
        String pPrefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        aBuf.append("<");
        URelaxer.makeQName(pPrefix, "form", aBuf);
        rNSContext_.makeNSMappings(aBuf);
        if (id_ != null){
            aBuf.append(" "); aBuf.append("id"); aBuf.append("=\""); aBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId()))); aBuf.append("\"");}
        if (scope_ != null){
            aBuf.append(" "); aBuf.append("scope"); aBuf.append("=\""); aBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScope()))); aBuf.append("\"");}
        int sizeContent = content_.size();
        for (int i = 0; i < sizeContent; i++) {
            IVxmlFormChoice pValueContent = (IVxmlFormChoice)(content_.get(i));
            pValueContent.makeTextAttribute(aBuf);
        }
        aBuf.append(">");
        int pSizeContent = content_.size();
        for (int i = 0; i < pSizeContent; i++) {
            IVxmlFormChoice pValueContent = (IVxmlFormChoice)(content_.get(i));
            pValueContent.makeTextElement(aBuf);
        }
        aBuf.append("</");
        URelaxer.makeQName(pPrefix, "form", aBuf);
        aBuf.append(">");
    }
    /**
     * Same output sequence as the StringBuffer version. An IOException stops writing midway, so
     * the writer may hold a partial element.
     */
    public void makeTextElement(Writer aWriter)
            throws IOException {
        String pPrefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        aWriter.write("<");
        URelaxer.makeQName(pPrefix, "form", aWriter);
        rNSContext_.makeNSMappings(aWriter);
        if (id_ != null){
            aWriter.write(" "); aWriter.write("id"); aWriter.write("=\""); aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId()))); aWriter.write("\"");}
        if (scope_ != null){
            aWriter.write(" "); aWriter.write("scope"); aWriter.write("=\""); aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScope()))); aWriter.write("\"");}
        int sizeContent = content_.size();
        for (int i = 0; i < sizeContent; i++) {
            IVxmlFormChoice pValueContent = (IVxmlFormChoice)(content_.get(i));
            pValueContent.makeTextAttribute(aWriter);
        }
        aWriter.write(">");
        int pSizeContent = content_.size();
        for (int i = 0; i < pSizeContent; i++) {
            IVxmlFormChoice pValueContent = (IVxmlFormChoice)(content_.get(i));
            pValueContent.makeTextElement(aWriter);
        }
        aWriter.write("</");
        URelaxer.makeQName(pPrefix, "form", aWriter);
        aWriter.write(">");
    }
    /**
     * Same output sequence again; PrintWriter raises no IOException, so a failed write can be
     * detected only through checkError.
     */
    public void makeTextElement(PrintWriter aPWriter){
        String pPrefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        aPWriter.print("<");
        URelaxer.makeQName(pPrefix, "form", aPWriter);
        rNSContext_.makeNSMappings(aPWriter);
        if (id_ != null){
            aPWriter.print(" "); aPWriter.print("id"); aPWriter.print("=\""); aPWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId()))); aPWriter.print("\"");}
        if (scope_ != null){
            aPWriter.print(" "); aPWriter.print("scope"); aPWriter.print("=\""); aPWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScope()))); aPWriter.print("\"");}
        int sizeContent = content_.size();
        for (int i = 0; i < sizeContent; i++) {
            IVxmlFormChoice pValueContent = (IVxmlFormChoice)(content_.get(i));
            pValueContent.makeTextAttribute(aPWriter);
        }
        aPWriter.print(">");
        int pSizeContent = content_.size();
        for (int i = 0; i < pSizeContent; i++) {
            IVxmlFormChoice pValueContent = (IVxmlFormChoice)(content_.get(i));
            pValueContent.makeTextElement(aPWriter);
        }
        aPWriter.print("</");
        URelaxer.makeQName(pPrefix, "form", aPWriter);
        aPWriter.print(">");
    }
    /**
     * A form adds no attributes to its parent's start tag, so all three attribute hooks write
     * nothing.
     */
    public void makeTextAttribute(StringBuffer aBuf){
    }
    public void makeTextAttribute(Writer aWriter)
            throws IOException {
    }
    public void makeTextAttribute(PrintWriter aPWriter){
    }
    /**
     * Both getters pass the raw value through URelaxer.getString, and both setters store the
     * string unchanged.
     */
    public String getIdAsString(){return URelaxer.getString(getId());}
    public String getScopeAsString(){return URelaxer.getString(getScope());}
    public void setIdByString(String aValue){setId(aValue);}
    public void setScopeByString(String aValue){setScope(aValue);}

    /**
     * Falls back to Object.toString if text generation throws anything, so printing an incomplete
     * form does not fail.
     */
    public String toString(){
        try{
            return makeTextDocument();
        }catch(Exception ex){
            return super.toString();
        }
    }
    /**
     * The visitor's return value decides whether the traversal goes on into this node's children.
     */
    public boolean enter(IRVisitor aVisitor){
        return aVisitor.enter(this);
    }
    public void leave(IRVisitor aVisitor){
        aVisitor.leave(this);
    }
    final public IRNode rGetParentRNode(){return parentRNode_;}
    final public void rSetParentRNode(IRNode aParentNode){parentRNode_ = aParentNode;}
    /**
     * Returns a new array of the children in content order; changes to it do not affect the list.
     */
    public IRNode[] rGetRNodes() {List pNodes = new ArrayList(); pNodes.addAll(content_); return (IRNode[]) pNodes.toArray(new IRNode[pNodes.size()]);}
    /**
     * Accepts the element only if it is a form in the VXML namespace and every child is consumed
     * by the greedy scan below. For example, a form whose children are a field and then a block
     * empties the stack and matches, while an unrecognised child halts the scan with elements left
     * and fails the match. This is stricter than init, which drops such leftovers.
     */
    public static boolean isMatch(Element aEl){
        if (!URelaxer2.isTargetElement(aEl, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML","form")) return false;
        int pIx;
        RStack pSt;
        boolean pChanged;

        pSt = new RStack(aEl);
        pChanged = false;
        while(true){
            if (VxmlObject.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlSubdialog.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlRecord.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlTransfer.isMatchHungry(pSt)) pChanged = true;
            else if (GramGrammar.isMatchHungry(pSt)) {pChanged = true; while (GramGrammar.isMatchHungry(pSt)){}}
            else if (VxmlLink.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlScript.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlField.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlCatch.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlInitial.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlBlock.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlHelp.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlNoinput.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlNomatch.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlError.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlFilled.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlProperty.isMatchHungry(pSt)) pChanged = true;
            else if (VxmlVar.isMatchHungry(pSt)) pChanged = true;
            else break;
        }
         // Anything left on the stack means a child fits no allowed type, so the element is
         // rejected.
         if (!pSt.isEmptyElement()) return false;          return true;
    }
    /**
     * Only peeks, so the stack is unchanged whatever the result. An empty stack gives false.
     */
    public static boolean isMatch(RStack aSt){
        Element pEl = aSt.peekElement();
        if (pEl == null) return false;
        return isMatch(pEl);
    }
    /**
     * Pops the element only when it matches, so a failed attempt leaves the stack for the next
     * candidate type.
     */
    public static boolean isMatchHungry(RStack aSt){
        Element pEl = aSt.peekElement();
        if (pEl == null) return false;
        if (isMatch(pEl)){
            aSt.popElement();
            return true;
        }else return false;
    }
}
