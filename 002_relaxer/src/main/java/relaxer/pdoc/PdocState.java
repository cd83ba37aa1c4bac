package relaxer.pdoc;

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
 * pdoc
 * state
 */
public class PdocState implements Serializable,Cloneable{
    /**
     * This field corresponds to the "id" attribute property of this element.
     */
    private String id_;
    /**
     * This field corresponds to the cmd property of this element.
     * @see relaxer.pdoc.PdocCmd
     */
    private PdocCmd cmd_;
    /**
     * This field corresponds to the nomatch property of this element.
     * @see relaxer.pdoc.PdocNomatch
     */
    private PdocNomatch nomatch_;
    /**
     * This field corresponds to the catch property of this element.
     * @see relaxer.pdoc.PdocCatch
     */
    private List catch_ = new ArrayList();
    /**
     * Constructs a PdocState object with default values.
     */
    public PdocState() {
        // As with rule, only id has a default; cmd stays null until set, and serialising a default
        // state then fails on the missing cmd.
        id_ = "";
    }
    /**
     * Constructs a PdocState object from PdocState.
     * @param source a PdocState object containing the settings to be copied into this PdocState object.
     */
    public PdocState(PdocState source) {
        setup(source);
    }
    /**
     * Constructs a PdocState object from RStack.
     * The RStack contains the match and remove settings to be copied into this PdocState object.
     * @param stack a RStack object containing the settings to be copied into this PdocState object.
     */
    public PdocState(RStack stack) {
        setup(stack);
    }
    /**
     * Constructs a PdocState object from the Document element.
     * @param doc a Document object containing the settings to be copied into this PdocState object.
     */
    public PdocState(Document doc) {
        setup(doc.getDocumentElement());
    }
    /**
     * Constructs a PdocState object from the Element.
     * @param elem a Element object containing the settings to be copied into this PdocState object.
     */
    public PdocState(Element elem) {
        setup(elem);
    }
    /**
     * Constructs a PdocState object from a URL specified by a file.
     * @param file a input file.
     */    
    public PdocState(File file)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file);
    }
    /**
     * Constructs a PdocState object from a URL specified by a file(string).
     * @param file_name a url file specified by a string.
     */    
    public PdocState(String file_name)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file_name);
    }
    /**
     * Constructs a PdocState object from a url.
     * @param url a url.
     */
    public PdocState(URL url)
        throws IOException,SAXException,ParserConfigurationException {
        setup(url);
    }
    /**
     * Constructs a PdocState object from a input-stream.
     * @param is a input-stream.
     */
    public PdocState(InputStream is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }
    /**
     * Constructs a PdocState object from a InputSource.
     * @param is a InputSource.
     */
    public PdocState(InputSource is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }

    /**
     * Constructs a PdocState object from a reader.
     * @param reader a reader.
     */
    public PdocState(Reader reader)
        throws IOException,SAXException,ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copy source into this.
     * @param source a PdocState object containing the settings to be copied into this PdocState object.
     */
    public void setup(PdocState source) {
        setId(source.getId());
        // cmd is required and cloned unconditionally, so a source without a cmd throws here.
        setCmd((PdocCmd)source.getCmd().clone());
        // nomatch is optional
        if(null!=source.getNomatch()) {
            // nomatch is cloned only when present; if the source has none, any nomatch this object
            // already held is kept, not cleared.
            setNomatch((PdocNomatch)source.getNomatch().clone());
        }
        // The catch list is cleared before copying so setup replaces rather than appends, and each
        // entry is cloned so the lists share no elements.
        catch_.clear();
        int size = source.catch_.size();
        for(int i=0; i<size; i++) {
            addCatch((PdocCatch)source.getCatch(i).clone());
        }
    }
    /**
     * Copy settings from doc into this.
     * @param doc a Document object containing the settings to be copied into this PdocState object.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    /**
     * Copy settings from elem into this.
     * @param elem a Element object containing the settings to be copied into this PdocState object.
     */
    public void setup(Element elem) {
        init(elem);
    }
    /**
     * Copy settings from RStack into this.
     * @param stack a RStack object containing the settings to be copied into this PdocState object.
     */
    public void setup(RStack stack) {
        // The state element is popped unconditionally; a prior isMatch check is the caller's
        // responsibility.
        init(stack.popElement());
    }
    private void init(Element elem) {
        RStack stack = new RStack(elem);
        id_ = URelaxer.getAttributePropertyAsString(elem,"id");
        // The children must appear in order: one cmd first, then an optional nomatch, then any
        // number of catch elements.
        setCmd(new PdocCmd(stack));
        // nomatch is read only when the next child matches, so it is skipped cleanly when absent.
        if(PdocNomatch.isMatch(stack)) {
            setNomatch(new PdocNomatch(stack));
        }
        // Clearing first means re-running setup on an existing object does not keep catches from
        // earlier input.
        catch_.clear();
        // The loop stops at the first child that is not a catch, so catches must follow cmd and
        // nomatch consecutively.
        while(PdocCatch.isMatch(stack)) {
            addCatch(new PdocCatch(stack));
        }
    }

    public Object clone() {
        PdocState rtn = new PdocState(this);
        return rtn;
    }
    /**
     * Create an element for this object on doc.
     * @param node a Document object on which an element for this object is created.
     */
    public void makeElement(Node node) {
        Document doc;
        if(node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        Element elem = doc.createElement("state");
        if(null!=id_) {
            URelaxer.setAttributePropertyByString(elem,"id",id_);
        }
        // Children are emitted in the order cmd, nomatch, catch, the same order init reads them,
        // so output parses back the same.
        cmd_.makeElement(elem);
        if(null!=nomatch_) {
            nomatch_.makeElement(elem);
        }
        int size = catch_.size();
        for(int i=0; i<size; i++) {
            ((PdocCatch)catch_.get(i)).makeElement(elem);
        }
        node.appendChild(elem);
    }

    /**
     * Copy settings from a file(URL).
     * @param file a input file.
     */    
    public void setup(File file)
        throws IOException,SAXException,ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Copy settings from a file(URL specified by a string).
     * @param file_name a url file specified by a string.
     */    
    public void setup(String file_name)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(file_name,0));
    }
    /**
     * Copy settings from a url.
     * @param url a url.
     */    
    public void setup(URL url)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }
    /**
     * Copy settings from a input-stream.
     * @param is a input-stream.
     */    
    public void setup(InputStream is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    /**
     * Copy settings from a InputSource.
     * @param is a InputSource.
     */    
    public void setup(InputSource is)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    
    /**
     * Copy settings from a reader.
     * @param reader a reader.
     */
    public void setup(Reader reader)
        throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(reader,0));
    }

    /**
     * Return a new Document object containing DOM for descendants(include this).
     * @return a new Document. 
     * @exception ParserConfigurationException the configuration to construct a new instance of a DOM parser cannot be satisfied.
     * @see org.w3c.dom.Document
     */    
    public Document makeDocument()
        throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * Return aa value of id attribute property.
     * @return a id attribute property.
     */
    public final String getId() { return id_; }
    /**
     * Set aa value for id attribute property.
     * @param aa_id a id attribute property.
     */
    public final void setId(String aa_id) {
        id_= aa_id;
    }
    /**
     * Return a PdocCmd object for cmd element property.
     * @return a PdocCmd object for cmd element property.
     * @see relaxer.pdoc.PdocCmd
     */
    public final PdocCmd getCmd() { return cmd_; }
    /**
     * Set a PdocCmd object(zz_cmd) as a cmd element property.
     * @see relaxer.pdoc.PdocCmd
     */
    public final void setCmd(PdocCmd zz_cmd) {
        cmd_ = zz_cmd;
    }
    /**
     * Return a PdocNomatch object for nomatch element property.
     * @return a PdocNomatch object for nomatch element property.
     * @see relaxer.pdoc.PdocNomatch
     */
    public final PdocNomatch getNomatch() { return nomatch_; }
    /**
     * Set a PdocNomatch object(zz_nomatch) as a nomatch element property.
     * @see relaxer.pdoc.PdocNomatch
     */
    public final void setNomatch(PdocNomatch zz_nomatch) {
        nomatch_ = zz_nomatch;
    }
    /**
     * Return PdocCatch objects for catch element property.
     * @return PdocCatch objects for catch element property.
     * @see relaxer.pdoc.PdocCatch
     */
    public final PdocCatch[] getCatch() {
        PdocCatch[] rtn = new PdocCatch[catch_.size()];
        // The returned array is a fresh snapshot; changing it does not change the list, though the
        // catch objects themselves are shared.
        rtn = (PdocCatch[])catch_.toArray(rtn);
        return rtn;
    }
    /**
     * Set PdocCatch objects(zz_catch) as a catch element property.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void setCatch(PdocCatch[] zz_catch) {
        catch_.clear();
        // A null array throws; an empty array leaves the list empty.
        for(int i=0; i<zz_catch.length; i++) {
            addCatch(zz_catch[i]);
        }
    }
    /**
     * Set a PdocCatch object(zz_catch) as a singule catch element property.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void setCatch(PdocCatch zz_catch) {
        catch_.clear();
        addCatch(zz_catch);
    }  
    /**
     * Add a PdocCatch object(zz_catch) as a catch element property.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void addCatch(PdocCatch zz_catch) {
        // Null entries are accepted here and would fail later when the catches are serialised.
        catch_.add(zz_catch);
    }
    /**
     * Add PdocCatch objects(zz_catch) as a catch element property.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void addCatch(PdocCatch[] zz_catch) {
        for(int i=0; i<zz_catch.length; i++) {
            addCatch(zz_catch[i]);
        }
    }
    /**
     * Return a size of PdocCatchS-Array.
     * @return a size of PdocCatchS-Array.
     */
    public final int sizeCatch() {
        return catch_.size();
    }
    /**
     * Returns a PdocCatch object for a special idx in PdocCatch-Array.
     * @param idx an index of PdocCatch.
     * @return a PdocCatch object for 
     * a special idx in PdocCatch-Array.
     * @see relaxer.pdoc.PdocCatch
     */
    public final PdocCatch getCatch(int idx) {
        return (PdocCatch)catch_.get(idx);
    }
    /**
     * Sets a PdocCatch object for a special idx in PdocCatch-Array.
     * @param idx an index of PdocCatch.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void setCatch(int idx, PdocCatch zz_catch) {
        // idx must be within 0 to size minus 1, or the list throws IndexOutOfBoundsException.
        catch_.set(idx,zz_catch);
    }
    /**
     * Add a PdocCatch object as a catch element property.
     * A new PdocCatch object is inserted at a special idx 
     * in PdocCatch-Array.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void addCatch(int idx,PdocCatch zz_catch) {
        // idx may equal size, which appends; anything larger throws.
        catch_.add(idx,zz_catch);
    }
    /**
     * Remove a PdocCatch object for a special idx from catch element property.
     * @param idx an index of PdocCatch.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void removeCatch(int idx) {
        catch_.remove(idx);
    }
    /**
     * Remove a specified object from catch element property.
     * A PdocCatch object is removed if it is equal to the 
     * specified zz_catch.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void removeCatch(PdocCatch zz_catch) {
        // Removal uses equals on PdocCatch and removes only the first equal entry.
        catch_.remove(zz_catch);
    }
    /**
     * Remove a catch object for all.
     * All PdocCatch objects is removed.
     * @see relaxer.pdoc.PdocCatch
     */
    public final void clearCatch() {
        catch_.clear();
    }

    /**
     * Output as text format.
     * @return a text string
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Output as text format.
     * @param buffer a StringBuffer to append.
     */    
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<state");
        if(null!=id_) {
            buffer.append(" id=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.append("\"");
        }
        buffer.append(">");
        // Catch children are written after cmd and nomatch so the text form keeps the order the
        // matcher expects.
        cmd_.makeTextElement(buffer);
        if(null!=nomatch_) {
            nomatch_.makeTextElement(buffer);
        }
        int size = catch_.size();
        for(int i=0; i<size; i++) {
            ((PdocCatch)catch_.get(i)).makeTextElement(buffer);
        }
        buffer.append("</state>");
    }
    /**
     * Output as text format.
     * @param out a Writer.
     */
    public void makeTextElement(Writer out)
        throws IOException {
        out.write("<state");
        if(null!=id_) {
            out.write(" id=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            out.write("\"");
        }
        out.write(">");
        cmd_.makeTextElement(out);
        if(null!=nomatch_) {
            nomatch_.makeTextElement(out);
        }
        int size = catch_.size();
        for(int i=0; i<size; i++) {
            ((PdocCatch)catch_.get(i)).makeTextElement(out);
        }
        out.write("</state>");
    }
    /**
     * Output as text format.
     * @param out a PrintWriter.
     */    
    public void makeTextElement(PrintWriter out) {
        out.print("<state");
        if(null!=id_) {
            out.print(" id=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            out.print("\"");
        }
        out.print(">");
        cmd_.makeTextElement(out);
        if(null!=nomatch_) {
            nomatch_.makeTextElement(out);
        }
        int size = catch_.size();
        for(int i=0; i<size; i++) {
            ((PdocCatch)catch_.get(i)).makeTextElement(out);
        }
        out.print("</state>");
    }
    /**
     * Output as text format.(now processing.)
     * @param buffer a StringBuffer to append.
     */
    public void makeTextAttribute(StringBuffer buffer) {}
    /**
     * Output as text format.(now processing.)
     * @param out a Writer.
     */        
    public void makeTextAttribute(Writer out)
        throws IOException {
    }
    /**
     * Output as text format.(now processing.)
     * @param out a PrintWriter.
     */            
    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Return aa valuas as String(value of this element).
     * @return value of setting as String.
     */
    public String getIdAsString() {
        return URelaxer.getString(getId());
    }
    /**
     * Set value by string.
     * @param value value as string.
     */
    public void setIdByString(String value) {
        setId(value);
    }

    /**
     * Output as a quick format.
     * @return a text string
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * If an element of a element can be pareced by PdocState, return true.
     * @param elem a element to parse.
     * @return if parseable, returns true. 
     */
    static public boolean isMatch(Element elem) {
        if (!URelaxer.isTargetElement(elem, "state")) {
            return false;
        }
        RStack stack = new RStack(elem);
        int matched = 0;
        // A state needs an id and a cmd; nomatch is optional, catches repeat zero or more times,
        // and nothing else may follow.
        if(URelaxer.hasAttributeHungry(stack,"id")==false)
         return false;
        matched++;
        if(PdocCmd.isMatchHungry(stack)==false)
         return false;
        matched++;
        // The optional nomatch is consumed only if it comes directly after cmd; if it appears
        // after a catch, it is left over and the match fails.
        if(PdocNomatch.isMatchHungry(stack))
         matched++;
        while(PdocCatch.isMatchHungry(stack))
         matched++;
        // Leftover content after the catches, such as a second cmd, rejects the whole state.
        if(stack.isEmptyElement()==false)
         return false;
        return true;
    }

    /**
     * If top element of source stack can be pareced 
     * by PdocState, return true.
     * @param stack a stack to parse.
     * @return if parseable, returns true. 
     */
    static public boolean isMatch(RStack stack) {
        Element elem = stack.peekElement();
        if(elem==null) return false;
        return isMatch(elem);
    }

    /**
     * If top element of source stack can be pareced by PdocState, 
     * return ture and remove the top element of stack.
     * @param stack the top element of stack can be removed 
     * if pareceable.
     * @return if pareceable, returns true. 
     */
    static public boolean isMatchHungry(RStack stack) {
        Element elem = stack.peekElement();
        if(elem==null) return false;
        // The caller's stack loses the state element only when the full structural check has
        // passed.
        if(isMatch(elem)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
