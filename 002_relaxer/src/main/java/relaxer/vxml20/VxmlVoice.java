/*
 * Holds one "voice" element as an object: five optional string attributes and an ordered list of
 * mixed content (text and many child element kinds), with parsing, matching, DOM output and text
 * output built around that state. Input arrives as a copy of another instance, a DOM Document or
 * Element, an RStack cursor during a parent's parsing, or a File, String, URL, stream, InputSource
 * or Reader that UJAXP parses into a Document first; every path except copying ends in init.
 * Static isMatch checks the element's name and that its children are accepted kinds, and the
 * parent's parsing loop uses it to choose this class. makeElement and the makeTextElement
 * overloads walk the same attributes and content back out, and both use the namespace context
 * rNSContext_ that init fills. Content items are given this object as their parent by the add and
 * set methods.
 */
package relaxer.vxml20;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The long interface list lets a voice object be stored in the content lists of many other element
 * classes and be visited, cloned and serialized like any other node.
 */
public class VxmlVoice
    implements
        java.io.Serializable,
        Cloneable,
        IRNSContainer,
        IVxmlVoiceMixed,
        IVxmlVoiceMixedChoice,
        IVxmlEmotionMixed,
        IVxmlEmotionMixedChoice,
        IVxmlCONTEXTMixed,
        IVxmlCONTEXTMixedChoice,
        IVxmlJVOICEMixed,
        IVxmlJVOICEMixedChoice,
        IVxmlPITCHMixed,
        IVxmlPITCHMixedChoice,
        IVxmlEmphasisMixed,
        IVxmlEmphasisMixedChoice,
        IVxmlLANGMixed,
        IVxmlLANGMixedChoice,
        IVxmlParagraphMixed,
        IVxmlParagraphMixedChoice,
        IVxmlSentenceMixed,
        IVxmlSentenceMixedChoice,
        IVxmlPARTOFSPMixed,
        IVxmlPARTOFSPMixedChoice,
        IVxmlPMixed,
        IVxmlPMixedChoice,
        IVxmlSMixed,
        IVxmlSMixedChoice,
        IVxmlPRONMixed,
        IVxmlPRONMixedChoice,
        IVxmlRATEMixed,
        IVxmlRATEMixedChoice,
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
        IRVisitable,
        IRNode,
        IVxmlProsodyMixed,
        IVxmlProsodyMixedChoice,
        IVxmlAudioMixed,
        IVxmlAudioMixedChoice,
        IVxmlChoiceMixed,
        IVxmlChoiceMixedChoice,
        IVxmlPromptMixed,
        IVxmlPromptMixedChoice
{
    //default constructor
    public VxmlVoice() {}

    /**
     * Deep copy: attributes are shared String references, and each content item is cloned.
     */
    public VxmlVoice(VxmlVoice e) { setup(e); }
    /**
     * Consumes the element at the top of the stack, so a parent's parser should call isMatch first
     * to be sure that element is a voice.
     */
    public VxmlVoice(RStack e)    { setup(e); }
    public VxmlVoice(Document e)  { setup(e); }
    public VxmlVoice(Element e)   { setup(e); }
    /**
     * This and the other source-based constructors parse the whole input to a DOM first, so they
     * throw the IO, SAX and parser-configuration exceptions of that step.
     */
    public VxmlVoice(File e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e); }
    public VxmlVoice(String e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e); }
    public VxmlVoice(URL e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e); }
    public VxmlVoice(InputStream e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e); }
    public VxmlVoice(InputSource e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e); }
    public VxmlVoice(Reader e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e); }

    /**
     * Only attributes and content are copied; this instance keeps its own namespace context rather
     * than taking e's.
     */
    public void setup(VxmlVoice e) {
        this.setGender(e.getGender());
        this.setAge(e.getAge());
        this.setCategory(e.getCategory());
        this.setVariant(e.getVariant());
        this.setName(e.getName());
        // Clearing first makes setup replace existing content instead of appending to it, so setup
        // can be called again on a used object.
        content_.clear();
        for (int i = 0, ie = e.content_.size(); i < ie; i++) {
            // clone returns Object, hence the cast; addContent then points each clone's parent at
            // this object, not at e.
            this.addContent((IVxmlVoiceMixed)e.getContent(i).clone());
        }
    }

    /**
     * Only the root element is read, so a document whose root is not a voice is read as if it
     * were.
     */
    public void setup(Document e) { setup(e.getDocumentElement()); }

    public void setup(Element e) { init(e); }

    /**
     * Popping advances the caller's stack past this element, so the caller's loop next sees the
     * following sibling.
     */
    public void setup(RStack __rStack) { init(__rStack.popElement()); }

    /**
     * Shared by every parsing route; a fresh RStack over e walks its content in document order.
     */
    private void init(Element e) {
        RStack __rStack = new RStack(e);
        // Records e's namespace declarations so the output methods can reuse them when this object
        // is written back.
        rNSContext_.declareNamespace(e);

        // An attribute missing from e gives whatever the helper returns for absence, and the
        // output methods write only attributes that are not null.
        this.setGender(URelaxer.getAttributePropertyAsString(e, "gender"));
        this.setAge(URelaxer.getAttributePropertyAsString(e, "age"));
        this.setCategory(URelaxer.getAttributePropertyAsString(e, "category"));
        this.setVariant(URelaxer.getAttributePropertyAsString(e, "variant"));
        this.setName(URelaxer.getAttributePropertyAsString(e, "name"));
        content_.clear();
        // Each pass tries the kinds in this fixed order and the first one that accepts the current
        // item builds it and consumes it; the order decides which class wins when more than one
        // would accept the same item, with text tried first.
        for (;;) {
            if (RString.isMatch(__rStack)) {
                this.addContent(new RString(__rStack));
            } else if (VxmlAudio.isMatch(__rStack)) {
                this.addContent(new VxmlAudio(__rStack));
            } else if (VxmlProsody.isMatch(__rStack)) {
                this.addContent(new VxmlProsody(__rStack));
            } else if (VxmlVoice.isMatch(__rStack)) {
                // Nested voice elements are parsed by this same class, so the parse recurses.
                this.addContent(new VxmlVoice(__rStack));
            } else if (VxmlEmotion.isMatch(__rStack)) {
                this.addContent(new VxmlEmotion(__rStack));
            } else if (VxmlCONTEXT.isMatch(__rStack)) {
                this.addContent(new VxmlCONTEXT(__rStack));
            } else if (VxmlREGWORD.isMatch(__rStack)) {
                this.addContent(new VxmlREGWORD(__rStack));
            } else if (VxmlJVOICE.isMatch(__rStack)) {
                this.addContent(new VxmlJVOICE(__rStack));
            } else if (VxmlPITCH.isMatch(__rStack)) {
                this.addContent(new VxmlPITCH(__rStack));
            } else if (VxmlBreak.isMatch(__rStack)) {
                this.addContent(new VxmlBreak(__rStack));
            } else if (VxmlEmphasis.isMatch(__rStack)) {
                this.addContent(new VxmlEmphasis(__rStack));
            } else if (VxmlPhoneme.isMatch(__rStack)) {
                this.addContent(new VxmlPhoneme(__rStack));
            } else if (VxmlSayAs.isMatch(__rStack)) {
                this.addContent(new VxmlSayAs(__rStack));
            } else if (VxmlParagraph.isMatch(__rStack)) {
                this.addContent(new VxmlParagraph(__rStack));
            } else if (VxmlP.isMatch(__rStack)) {
                this.addContent(new VxmlP(__rStack));
            } else if (VxmlSentence.isMatch(__rStack)) {
                this.addContent(new VxmlSentence(__rStack));
            } else if (VxmlS.isMatch(__rStack)) {
                this.addContent(new VxmlS(__rStack));
            } else if (VxmlLANG.isMatch(__rStack)) {
                this.addContent(new VxmlLANG(__rStack));
            } else if (VxmlPARTOFSP.isMatch(__rStack)) {
                this.addContent(new VxmlPARTOFSP(__rStack));
            } else if (VxmlPRON.isMatch(__rStack)) {
                this.addContent(new VxmlPRON(__rStack));
            } else if (VxmlRATE.isMatch(__rStack)) {
                this.addContent(new VxmlRATE(__rStack));
            } else if (VxmlVOLUME.isMatch(__rStack)) {
                this.addContent(new VxmlVOLUME(__rStack));
            } else if (VxmlEnumerate.isMatch(__rStack)) {
                this.addContent(new VxmlEnumerate(__rStack));
            } else if (VxmlValue.isMatch(__rStack)) {
                this.addContent(new VxmlValue(__rStack));
            } else if (VxmlMark.isMatch(__rStack)) {
                this.addContent(new VxmlMark(__rStack));
            } else if (VxmlBOOKMARK.isMatch(__rStack)) {
                this.addContent(new VxmlBOOKMARK(__rStack));
            } else if (VxmlEMPH.isMatch(__rStack)) {
                this.addContent(new VxmlEMPH(__rStack));
            } else if (VxmlSPELL.isMatch(__rStack)) {
                this.addContent(new VxmlSPELL(__rStack));
            } else if (VxmlSILENCE.isMatch(__rStack)) {
                this.addContent(new VxmlSILENCE(__rStack));
            } else if (VxmlSPEECH.isMatch(__rStack)) {
                this.addContent(new VxmlSPEECH(__rStack));
            } else if (VxmlRESET.isMatch(__rStack)) {
                this.addContent(new VxmlRESET(__rStack));
            } else {
                // Stops at the end of content or at the first item no kind accepts, and nothing
                // after that item is read into content_.
                break;
            }
        }
    }

    /**
     * Uses the copy constructor, so the clone is deep and no CloneNotSupportedException can arise.
     */
    public Object clone() { return new VxmlVoice(this); }

    /**
     * n may be the Document itself, in which case the new element becomes its root, or any node
     * inside a document, which supplies the owner used to create it.
     */
    public void makeElement(Node n) {
        Document doc;
        if (n instanceof Document) {
            doc = (Document)n;
        } else {
            doc = n.getOwnerDocument();
        }
        Element me = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "voice");
        // Namespace declarations go onto the element before attributes and children are added.
        rNSContext_.setupNamespace(me);

        // Null attributes are skipped, so an attribute absent on input stays absent on output.
        if (gender_ != null) {
            URelaxer.setAttributePropertyByString(me, "gender", gender_);
        }
        if (age_ != null) {
            URelaxer.setAttributePropertyByString(me, "age", age_);
        }
        if (category_ != null) {
            URelaxer.setAttributePropertyByString(me, "category", category_);
        }
        if (variant_ != null) {
            URelaxer.setAttributePropertyByString(me, "variant", variant_);
        }
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(me, "name", name_);
        }
        // Each child appends its own DOM form into me, keeping list order as document order.
        for (int i = 0, ie = content_.size(); i < ie; i++){
            ((IVxmlVoiceMixed)content_.get(i)).makeElement(me);
        }
        // The element is attached only after it is fully built.
        n.appendChild(me);
    }

    /**
     * Converts the path to a URL and parses through the URL route.
     */
    public void setup(File e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(e.toURL()); }
    /**
     * The String, URL, stream, InputSource and Reader routes all parse with UJAXP and then go
     * through setup(Document).
     */
    public void setup(String e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(UJAXP.getDocument(e, 2)); }
    public void setup(URL e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(UJAXP.getDocument(e, 2)); }
    public void setup(InputStream e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(UJAXP.getDocument(e, 2)); }
    public void setup(InputSource e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(UJAXP.getDocument(e, 2)); }
    public void setup(Reader e)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    { setup(UJAXP.getDocument(e, 2)); }

    /**
     * Builds an empty document and makes this voice its root element.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document d = UJAXP.makeDocument();
        makeElement(d);

        return d;
    }

    /**
     * Replaces all content with one text item.
     */
    public void setContent(String c) { setContent(new RString(c)); }
    public void setContentByString(String c) { setContent(new RString(c)); }
    /**
     * The context is both read by init and used by output, so replacing it changes the prefixes
     * and declarations written afterwards.
     */
    public final RNSContext rGetRNSContext() { return rNSContext_; }
    public final void rSetRNSContext(RNSContext rNSContext) { rNSContext_ = rNSContext; }
    public final String getGender() { return gender_; }
    public final void setGender(String gender) { gender_ = gender; }
    public final String getAge() { return age_; }
    public final void setAge(String age) { age_ = age; }
    public final String getCategory() { return category_; }
    public final void setCategory(String category) { category_ = category; }
    public final String getVariant() { return variant_; }
    public final void setVariant(String variant) { variant_ = variant; }
    public final String getName() { return name_; }
    public final void setName(String name) { name_ = name; }
    /**
     * Returns a new array on each call; changing the array does not change content_, but its items
     * are the stored objects themselves.
     */
    public final IVxmlVoiceMixed[] getContent() {
        IVxmlVoiceMixed[] array = new IVxmlVoiceMixed[content_.size()];
        return (IVxmlVoiceMixed[])content_.toArray(array);
    }
    /**
     * Replaces all content with the array's items in order, and each non-null item gets this
     * object as its parent.
     */
    public final void setContent(IVxmlVoiceMixed[] array) {
        content_.clear();
        for (int i = 0, ie = array.length; i < ie; i++) {
            addContent(array[i]);
        }
        for (int i = 0, ie = array.length; i < ie; i++) {
            array[i].rSetParentRNode(this);
        }
    }
    /**
     * A null e leaves the list holding one null entry, and no parent link is set for it.
     */
    public final void setContent(IVxmlVoiceMixed e) {
        content_.clear();
        addContent(e);
        if (e != null) {
            e.rSetParentRNode(this);
        }
    }
    /**
     * Appends at the end; null is stored as an entry but gets no parent link.
     */
    public final void addContent(IVxmlVoiceMixed e) {
        content_.add(e);
        if (e != null) {
            e.rSetParentRNode(this);
        }
    }
    /**
     * Appends every item in order, after what is already there.
     */
    public final void addContent(IVxmlVoiceMixed[] array) {
        for (int i = 0, ie = array.length; i < ie; i++) {
            addContent(array[i]);
        }
        for (int i = 0, ie = array.length; i < ie; i++) {
            array[i].rSetParentRNode(this);
        }
    }
    public final int sizeContent() { return content_.size(); }
    /**
     * Index rules follow java.util.List: an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public final IVxmlVoiceMixed getContent(int i) { return (IVxmlVoiceMixed)content_.get(i); }
    public final void setContent(int i, IVxmlVoiceMixed e) {
        content_.set(i, e);
        if (e != null) {
            e.rSetParentRNode(this);
        }
    }
    /**
     * Inserts before position i, shifting later items one place right; i may equal the size to
     * append.
     */
    public final void addContent(int i, IVxmlVoiceMixed e) {
        content_.add(i, e);
        if (e != null) {
            e.rSetParentRNode(this);
        }
    }
    /**
     * Removal does not clear the removed item's parent link.
     */
    public final void removeContent(int i) { content_.remove(i); }
    /**
     * Removes only the first item equal to e by equals; if none matches, the list is unchanged.
     */
    public final void removeContent(IVxmlVoiceMixed e) { content_.remove(e); }
    public final void clearContent() { content_.clear(); }
    /**
     * Builds the whole text form in one buffer and returns it as a String.
     */
    public String makeTextDocument() {
        StringBuffer text = new StringBuffer();
        makeTextElement(text);

        return new String(text);
    }
    /**
     * Writes a start tag with the prefix the context holds for this namespace, its namespace
     * mappings and the non-null attributes, then the content, then an end tag with the same
     * prefix.
     */
    public void makeTextElement(StringBuffer text) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        text.append("<");URelaxer.makeQName(prefix, "voice", text);
        rNSContext_.makeNSMappings(text);

        if (gender_ != null) {
            text.append(" ");
            text.append("gender");
            text.append("=\"");
            // Attribute values are escaped for a double-quoted attribute, so a quote inside a
            // value cannot end it early.
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getGender())));
            text.append("\"");
        }

        if (age_ != null) {
            text.append(" ");
            text.append("age");
            text.append("=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAge())));
            text.append("\"");
        }

        if (category_ != null) {
            text.append(" ");
            text.append("category");
            text.append("=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
            text.append("\"");
        }

        if (variant_ != null) {
            text.append(" ");
            text.append("variant");
            text.append("=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getVariant())));
            text.append("\"");
        }

        if (name_ != null) {
            text.append(" ");
            text.append("name");
            text.append("=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            text.append("\"");
        }
        // Content items get a pass to add text inside this start tag before it is closed; items
        // whose makeTextAttribute writes nothing, such as a nested voice, add nothing here.
        for (int i = 0, ie = content_.size(); i < ie; i++) {
            ((IVxmlVoiceMixed)content_.get(i)).makeTextAttribute(text);
        }
        text.append(">");
        // Second pass writes each item's element or text form in list order, after the start tag
        // is closed.
        for (int i = 0, ie = content_.size(); i < ie; i++) {
            ((IVxmlVoiceMixed)content_.get(i)).makeTextElement(text);
        }
        text.append("</");URelaxer.makeQName(prefix, "voice", text);text.append(">");
    }

    /**
     * Same output as the StringBuffer form but streamed; an IOException ends the write partway and
     * leaves partial output in the Writer.
     */
    public void makeTextElement(Writer text)
        throws java.io.IOException
    {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        text.write("<");URelaxer.makeQName(prefix, "voice", text);
        rNSContext_.makeNSMappings(text);

        if (gender_ != null) {
            text.write(" ");
            text.write("gender");
            text.write("=\"");
            text.write(URelaxer.escapeAttrQuot(URelaxer.getString(getGender())));
            text.write("\"");
        }

        if (age_ != null) {
            text.write(" ");
            text.write("age");
            text.write("=\"");
            text.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAge())));
            text.write("\"");
        }

        if (category_ != null) {
            text.write(" ");
            text.write("category");
            text.write("=\"");
            text.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
            text.write("\"");
        }

        if (variant_ != null) {
            text.write(" ");
            text.write("variant");
            text.write("=\"");
            text.write(URelaxer.escapeAttrQuot(URelaxer.getString(getVariant())));
            text.write("\"");
        }

        if (name_ != null) {
            text.write(" ");
            text.write("name");
            text.write("=\"");
            text.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            text.write("\"");
        }
        for (int i = 0, ie = content_.size(); i < ie; i++) {
            ((IVxmlVoiceMixed)content_.get(i)).makeTextAttribute(text);
        }
        text.write(">");
        for (int i = 0, ie = content_.size(); i < ie; i++) {
            ((IVxmlVoiceMixed)content_.get(i)).makeTextElement(text);
        }
        text.write("</");URelaxer.makeQName(prefix, "voice", text);text.write(">");
    }
    /**
     * Same output again; PrintWriter methods do not throw IOException, so write errors must be
     * checked through the PrintWriter itself.
     */
    public void makeTextElement(PrintWriter text) {
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
        text.print("<");URelaxer.makeQName(prefix, "voice", text);
        rNSContext_.makeNSMappings(text);

        if (gender_ != null) {
            text.print(" ");
            text.print("gender");
            text.print("=\"");
            text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getGender())));
            text.print("\"");
        }

        if (age_ != null) {
            text.print(" ");
            text.print("age");
            text.print("=\"");
            text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAge())));
            text.print("\"");
        }

        if (category_ != null) {
            text.print(" ");
            text.print("category");
            text.print("=\"");
            text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
            text.print("\"");
        }

        if (variant_ != null) {
            text.print(" ");
            text.print("variant");
            text.print("=\"");
            text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getVariant())));
            text.print("\"");
        }

        if (name_ != null) {
            text.print(" ");
            text.print("name");
            text.print("=\"");
            text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            text.print("\"");
        }
        for (int i = 0, ie = content_.size(); i < ie; i++) {
            ((IVxmlVoiceMixed)content_.get(i)).makeTextAttribute(text);
        }
        text.print(">");
        for (int i = 0, ie = content_.size(); i < ie; i++) {
            ((IVxmlVoiceMixed)content_.get(i)).makeTextElement(text);
        }
        text.print("</");URelaxer.makeQName(prefix, "voice", text);text.print(">");
    }
    /**
     * A voice adds nothing to its parent's start tag; it appears only through makeTextElement.
     */
    public void makeTextAttribute(StringBuffer text) {

    }
    public void makeTextAttribute(Writer text)
        throws java.io.IOException
    {

    }
    public void makeTextAttribute(PrintWriter text) {

    }
    /**
     * Text forms of the attributes, passed through URelaxer.getString as the output methods do.
     */
    public String getGenderAsString() { return URelaxer.getString(getGender()); }
    public String getAgeAsString() { return URelaxer.getString(getAge()); }
    public String getCategoryAsString() { return URelaxer.getString(getCategory()); }
    public String getVariantAsString() { return URelaxer.getString(getVariant()); }
    public String getNameAsString() { return URelaxer.getString(getName()); }
    /**
     * Attributes are plain strings, so the ByString setters store the value as given.
     */
    public void setGenderByString(String gender) { setGender(gender); }
    public void setAgeByString(String age) { setAge(age); }
    public void setCategoryByString(String category) { setCategory(category); }
    public void setVariantByString(String variant) { setVariant(variant); }
    public void setNameByString(String name) { setName(name); }

    /**
     * Returns the full text form, and if building it throws any exception it falls back to
     * Object's default string.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Passes this object to the visitor's voice overload and returns the visitor's answer
     * unchanged.
     */
    public boolean enter(IRVisitor visitor) {
        return visitor.enter(this);
    }

    public void leave(IRVisitor visitor) {
        visitor.leave(this);
    }

    /**
     * Set by a container when this object is added to its content; stays null for a root or a
     * detached object.
     */
    public final IRNode rGetParentRNode() { return parentRNode_; }
    public final void rSetParentRNode(IRNode e) { parentRNode_ = e; }
    /**
     * Returns a snapshot of the content list as nodes, so changing the array does not change the
     * content.
     */
    public IRNode[] rGetRNodes() {
        List l = new ArrayList();
        l.addAll(content_);

        return (IRNode[])l.toArray(new IRNode[l.size()]);
    }

    /**
     * True only when n is a voice element in this class's namespace and every child item the loop
     * tries is accepted; each recognized child is checked recursively by its own class.
     */
    public static boolean isMatch(Element n) {
        // The name and namespace check comes first, so the content scan runs only for voice
        // elements.
        if (!URelaxer2.isTargetElement(n, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "voice")) {
            return false;
        }
        RStack __rStack = new RStack(n);
        // Repeats while a pass consumed something and stops after the first pass that consumes
        // nothing; for children audio, break and one unknown element, pass one consumes audio,
        // pass two consumes break, pass three consumes nothing and the leftover element makes the
        // result false.
        for (boolean __progress = true;__progress;) {
            __progress = false;
            if (VxmlAudio.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlProsody.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlVoice.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlEmotion.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlCONTEXT.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlREGWORD.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlJVOICE.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlPITCH.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlBreak.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlEmphasis.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlPhoneme.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlSayAs.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlParagraph.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlP.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlSentence.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlS.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlLANG.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlPARTOFSP.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlPRON.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlRATE.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlVOLUME.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlEnumerate.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlValue.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlMark.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlBOOKMARK.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlEMPH.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlSPELL.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlSILENCE.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlSPEECH.isMatchHungry(__rStack)) {
                __progress = true;
            } else if (VxmlRESET.isMatchHungry(__rStack)) {
                __progress = true;
            }
        }

        // Any item left over means some child was of a kind this loop does not try, and the
        // element is rejected; text is not among the kinds tried, so whether leftover text counts
        // is decided by RStack.isEmptyElement.
        if (!__rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Looks at the next element without consuming it, and answers false when the stack has no
     * element left.
     */
    public static boolean isMatch(RStack e) {
        Element n = e.peekElement();
        if (n == null) {
            return false;
        }
        return isMatch(n);
    }

    /**
     * Consumes the element only when it matches, so after a failed try the stack is unchanged for
     * the next candidate in the caller's chain.
     */
    public static boolean isMatchHungry(RStack __rStack) {
        Element n = __rStack.peekElement();
        if (n == null) {
            return false;
        }
        if (isMatch(n)) {
            __rStack.popElement();
            return true;
        } else {
            return false;
        }
    }
    /**
     * Starts with this object's own namespace; init adds declarations read from input.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    private String gender_;
    private String age_;
    private String category_;
    private String variant_;
    private String name_;
    /**
     * Holds content items in document order; entries may be null when added that way.
     */
    private java.util.List content_ = new java.util.ArrayList();
    /**
     * Null until a container adds this object, and left unchanged when the object is removed.
     */
    private IRNode parentRNode_;
}
