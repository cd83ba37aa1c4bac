/*
 * Models one VOLUME element of a fixed XML namespace as a node that keeps an optional LEVEL
 * attribute string and an ordered list of mixed children. Every way of building it goes through
 * setup: text, file, URL and stream inputs are parsed into a DOM Document, and init then walks the
 * root element's children, turning each into the first child type whose isMatch accepts it. Output
 * runs the other way: makeElement rebuilds DOM nodes, and makeTextElement writes markup to a
 * StringBuffer, Writer or PrintWriter. The static isMatch and isMatchHungry methods let a parent
 * test an element before it constructs this class.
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
 * The long interface list is what lets a VOLUME sit in the content list of each of those parent
 * element types, including a VOLUME inside another VOLUME.
 */
public class VxmlVOLUME implements Serializable, Cloneable, IRNSContainer, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IRVisitable, IRNode, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice
  
  {
  
  /**
   * Holds the namespace prefixes; init records those declared on the parsed element, and
   * makeElement and the text writers reuse them to name this element and its mappings.
   */
  private RNSContext rNSContext_ = new RNSContext( this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
  
  /**
   * Null means the attribute is absent; makeElement and every makeTextElement omit LEVEL when it
   * is null.
   */
  private String LEVEL_;
  /**
   * Children in document order, as IVxmlVOLUMEMixed values; both output paths emit them in exactly
   * this order.
   */
  private java.util.List content_ = new java.util.ArrayList();
  /**
   * Set by the add and set methods when this node becomes a child; removeContent and clearContent
   * leave the removed child's value as it was.
   */
  private IRNode parentRNode_;
  public VxmlVOLUME() {
    super();
  }
  
  /**
   * Copies LEVEL and deep-copies the children through setup; the namespace context is not copied,
   * so the copy starts with the fresh one from the field initializer.
   */
  public VxmlVOLUME( final VxmlVOLUME src) {
    setup( src);
  }
  
  /**
   * Pops the next element off the stack, so the caller must first have checked it with
   * isMatch(stack), as init does before each construction.
   */
  public VxmlVOLUME( final RStack stack) {
    setup( stack);
  }
  
  /**
   * Reads the document's root element, so the root must be the VOLUME element itself.
   */
  public VxmlVOLUME( final Document document) {
    final Element element = document.getDocumentElement();
    setup( element);
  }
  
  public VxmlVOLUME( final Element element) {
    setup( element);
  }
  
  /**
   * The file is turned into a URL and parsed through the URL overload of setup.
   */
  public VxmlVOLUME( final File file) throws IOException, SAXException, ParserConfigurationException {
    setup( file);
  }
  
  /**
   * The string is parsed as XML markup via UJAXP.getDocument.
   */
  public VxmlVOLUME( final String xml) throws IOException, SAXException, ParserConfigurationException {
    setup( xml);
  }
  
  public VxmlVOLUME( final URL url) throws IOException, SAXException, ParserConfigurationException {
    setup( url);
  }
  
  public VxmlVOLUME( final InputStream is) throws IOException, SAXException, ParserConfigurationException {
    setup( is);
  }
  
  public VxmlVOLUME( final InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup( is);
  }
  
  public VxmlVOLUME( final Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup( reader);
  }
  
  /**
   * Clears the current content before copying, so calling this on a filled object replaces its
   * children instead of appending to them.
   */
  public void setup( final VxmlVOLUME src) {
    {
      // LEVEL is a String and is simply shared with the source.
      String content = src.getLEVEL();
      setLEVEL( content);
    }
    {
      content_.clear();
      int size = src.content_.size();
      for ( int i = 0; i < size; i++) {
        IVxmlVOLUMEMixed child = src.getContent( i);
        // Cloning each child keeps the two trees separate; re-adding the source's own child would
        // have addContent make this object its parent.
        child = (IVxmlVOLUMEMixed) child.clone();
        addContent(child);
      }
    }
  }
  
  public void setup( final Document document) {
    final Element element = document.getDocumentElement();
    setup( element);
  }
  
  /**
   * Same as the Document path minus the root lookup; the element is read directly, with no check
   * that it is a VOLUME.
   */
  public void setup( final Element element) {
    init( element);
  }
  
  /**
   * Consumes one element from the caller's stack, which then points at the following sibling.
   */
  public void setup( final RStack stack) {
    final Element element = stack.popElement();
    init( element);
  }
  
  /**
   * Builds a fresh RStack over the given element, which the candidate constructors below read from
   * in document order.
   */
  private void init( final Element element) {
    RStack stack = new RStack( element);
    
    // Namespace declarations are recorded before anything is read so that later output can reuse
    // the same prefixes.
    rNSContext_.declareNamespace( element);
    
    {
      String valueString = URelaxer.getAttributePropertyAsString( element, "LEVEL");
      LEVEL_ = valueString;
      
    }
    {
      // Old content is dropped first, so re-running setup on an object does not duplicate
      // children.
      content_.clear();
      // Each pass tries the candidates in a fixed order and the first match wins; the matching
      // constructor takes its item from the stack, and only the final else leaves the loop.
      while ( true) {
        // String
        if ( RString.isMatch( stack)) {
          RString rstring = new RString( stack);
          addContent( rstring);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(audio=YES) rep=1 
        else if ( VxmlAudio.isMatch( stack)) {
          VxmlAudio audio = new VxmlAudio( stack);
          addContent( audio);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(prosody=YES) rep=1 
        else if ( VxmlProsody.isMatch( stack)) {
          VxmlProsody prosody = new VxmlProsody( stack);
          addContent( prosody);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(voice=YES) rep=1 
        else if ( VxmlVoice.isMatch( stack)) {
          VxmlVoice voice = new VxmlVoice( stack);
          addContent( voice);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(emotion=YES) rep=1 
        else if ( VxmlEmotion.isMatch( stack)) {
          VxmlEmotion emotion = new VxmlEmotion( stack);
          addContent( emotion);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(CONTEXT=YES) rep=1 
        else if ( VxmlCONTEXT.isMatch( stack)) {
          VxmlCONTEXT cONTEXT = new VxmlCONTEXT( stack);
          addContent( cONTEXT);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(REGWORD=YES) rep=1 
        else if ( VxmlREGWORD.isMatch( stack)) {
          VxmlREGWORD rEGWORD = new VxmlREGWORD( stack);
          addContent( rEGWORD);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(JVOICE=YES) rep=1 
        else if ( VxmlJVOICE.isMatch( stack)) {
          VxmlJVOICE jVOICE = new VxmlJVOICE( stack);
          addContent( jVOICE);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(PITCH=YES) rep=1 
        else if ( VxmlPITCH.isMatch( stack)) {
          VxmlPITCH pITCH = new VxmlPITCH( stack);
          addContent( pITCH);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(break=YES) rep=1 
        else if ( VxmlBreak.isMatch( stack)) {
          VxmlBreak b = new VxmlBreak( stack);
          addContent( b);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(emphasis=YES) rep=1 
        else if ( VxmlEmphasis.isMatch( stack)) {
          VxmlEmphasis emphasis = new VxmlEmphasis( stack);
          addContent( emphasis);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(phoneme=YES) rep=1 
        else if ( VxmlPhoneme.isMatch( stack)) {
          VxmlPhoneme phoneme = new VxmlPhoneme( stack);
          addContent( phoneme);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(say-as=YES) rep=1 
        else if ( VxmlSayAs.isMatch( stack)) {
          VxmlSayAs sayas = new VxmlSayAs( stack);
          addContent( sayas);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(paragraph=YES) rep=1 
        else if ( VxmlParagraph.isMatch( stack)) {
          VxmlParagraph paragraph = new VxmlParagraph( stack);
          addContent( paragraph);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(p=YES) rep=1 
        else if ( VxmlP.isMatch( stack)) {
          VxmlP p = new VxmlP( stack);
          addContent( p);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(sentence=YES) rep=1 
        else if ( VxmlSentence.isMatch( stack)) {
          VxmlSentence sentence = new VxmlSentence( stack);
          addContent( sentence);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(s=YES) rep=1 
        else if ( VxmlS.isMatch( stack)) {
          VxmlS s = new VxmlS( stack);
          addContent( s);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(LANG=YES) rep=1 
        else if ( VxmlLANG.isMatch( stack)) {
          VxmlLANG lANG = new VxmlLANG( stack);
          addContent( lANG);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(PARTOFSP=YES) rep=1 
        else if ( VxmlPARTOFSP.isMatch( stack)) {
          VxmlPARTOFSP pARTOFSP = new VxmlPARTOFSP( stack);
          addContent( pARTOFSP);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(PRON=YES) rep=1 
        else if ( VxmlPRON.isMatch( stack)) {
          VxmlPRON pRON = new VxmlPRON( stack);
          addContent( pRON);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(RATE=YES) rep=1 
        else if ( VxmlRATE.isMatch( stack)) {
          VxmlRATE rATE = new VxmlRATE( stack);
          addContent( rATE);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(Enumerate=YES) rep=1 
        else if ( VxmlEnumerate.isMatch( stack)) {
          VxmlEnumerate enumerate = new VxmlEnumerate( stack);
          addContent( enumerate);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(Value=YES) rep=1 
        else if ( VxmlValue.isMatch( stack)) {
          VxmlValue value = new VxmlValue( stack);
          addContent( value);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(mark=YES) rep=1 
        else if ( VxmlMark.isMatch( stack)) {
          VxmlMark mark = new VxmlMark( stack);
          addContent( mark);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(BOOKMARK=YES) rep=1 
        else if ( VxmlBOOKMARK.isMatch( stack)) {
          VxmlBOOKMARK bOOKMARK = new VxmlBOOKMARK( stack);
          addContent( bOOKMARK);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(EMPH=YES) rep=1 
        else if ( VxmlEMPH.isMatch( stack)) {
          VxmlEMPH eMPH = new VxmlEMPH( stack);
          addContent( eMPH);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(SPELL=YES) rep=1 
        else if ( VxmlSPELL.isMatch( stack)) {
          VxmlSPELL sPELL = new VxmlSPELL( stack);
          addContent( sPELL);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(SILENCE=YES) rep=1 
        else if ( VxmlSILENCE.isMatch( stack)) {
          VxmlSILENCE sILENCE = new VxmlSILENCE( stack);
          addContent( sILENCE);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(SPEECH=YES) rep=1 
        else if ( VxmlSPEECH.isMatch( stack)) {
          VxmlSPEECH sPEECH = new VxmlSPEECH( stack);
          addContent( sPEECH);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(VOLUME=YES) rep=1 
        else if ( VxmlVOLUME.isMatch( stack)) {
          // A nested VOLUME is handled recursively by this same class.
          VxmlVOLUME vOLUME = new VxmlVOLUME( stack);
          addContent( vOLUME);
        }
        // ELEMENT_BEGIN(YES) ELEMENT(RESET=YES) rep=1 
        else if ( VxmlRESET.isMatch( stack)) {
          VxmlRESET rESET = new VxmlRESET( stack);
          addContent( rESET);
        }
        else {
          // Stops at the first item no candidate accepts; nothing after it is read into content_.
          break;
        }
      }
    }
  }
  
  /**
   * Deep copy via the copy constructor; the result is typed Object, so callers must cast it.
   */
  public Object clone() {
    final VxmlVOLUME clone = new VxmlVOLUME( this);
    return clone;
  }
  
  /**
   * Builds a DOM element for this node and its subtree and appends it to parent, which may be a
   * Document or any node inside one.
   */
  public void makeElement( final Node parent) {
    final Document document;
    if ( parent instanceof Document) {
      // A Document is its own factory, and the DOM getOwnerDocument of a Document is null, so it
      // needs this branch.
      document = (Document) parent;
    }
    else {
      document = parent.getOwnerDocument();
    }
    
    final Element element = document.createElementNS( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "VOLUME");
    // Applies the stored prefixes to the new element before the attribute and children are added.
    rNSContext_.setupNamespace( element);
    
    if ( LEVEL_ != null) {
      URelaxer.setAttributePropertyByString( element, "LEVEL", LEVEL_);
    }
    
    int size = content_.size();
    for ( int i = 0; i < size; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      // Each child appends its own node under element, which recursively rebuilds the whole
      // subtree.
      mixed.makeElement( element);
    }
    // The finished element is attached last, after its attribute and all children are in place.
    parent.appendChild( element);
  }
  
  public void setup( final File file) throws IOException, SAXException, ParserConfigurationException {
    final URL url = file.toURL();
    setup( url);
  }
  
  public void setup( final String xml) throws IOException, SAXException, ParserConfigurationException {
    // The second argument, 2, is passed unchanged to every UJAXP.getDocument call in these
    // overloads.
    final Document doc = UJAXP.getDocument( xml, 2);
    setup( doc);
  }
  
  public void setup( final URL url) throws IOException, SAXException, ParserConfigurationException {
    final Document doc = UJAXP.getDocument( url, 2);
    setup( doc);
  }
  
  public void setup( final InputStream is) throws IOException, SAXException, ParserConfigurationException {
    final Document doc = UJAXP.getDocument( is, 2);
    setup( doc);
  }
  
  public void setup( final InputSource is) throws IOException, SAXException, ParserConfigurationException {
    final Document doc = UJAXP.getDocument( is, 2);
    setup( doc);
  }
  
  public void setup( final Reader reader) throws IOException, SAXException, ParserConfigurationException {
    final Document doc = UJAXP.getDocument( reader, 2);
    setup( doc);
  }
  
  /**
   * Creates an empty document and makes this node its root element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    final Document doc = UJAXP.makeDocument();
    makeElement( doc);
    return doc;
  }
  
  /**
   * Replaces all children with a single text child wrapping the string.
   */
  public void setContent( String text) {
    final RString sub = new RString( text);
    setContent( sub);
  }
  
  /**
   * Behaves the same as setContent(String): one text child replaces the whole list.
   */
  public void setContentByString( String text) {
    final RString sub = new RString( text);
    setContent( sub);
  }
  
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }
  
  /**
   * Replaces the namespace context; later makeElement and text output use the new prefixes.
   */
  public final void rSetRNSContext( RNSContext rNSContext) {
    this.rNSContext_ = rNSContext;
  }
  
  // attribute
  
  public final String getLEVEL() {
    return LEVEL_;
  }
  
  public final void setLEVEL( final String LEVEL) {
    this.LEVEL_ = LEVEL;
  }
  
  // contentProperty
  public final IVxmlVOLUMEMixed[] getContent() {
    // Returns a new array with the current children; changing that array does not change content_.
    IVxmlVOLUMEMixed[] contentArray = new IVxmlVOLUMEMixed[ content_.size()];
    contentArray = (IVxmlVOLUMEMixed[]) content_.toArray( contentArray);
    return contentArray;
  }
  
  public final void setContent( final IVxmlVOLUMEMixed[] contentArray) {
    // Every child given is added through addContent, which already sets its parent; the second
    // loop sets the same parent again.
    content_.clear();
    for ( int i=0; i<contentArray.length; i++) {
      addContent( contentArray[ i]);
    }
    for ( int i=0; i<contentArray.length; i++) {
      contentArray[ i].rSetParentRNode( this);
    }
  }
  
  public final void setContent( final IVxmlVOLUMEMixed content) {
    // The list ends with exactly one entry, this content, even when it is null.
    content_.clear();
    addContent( content);
    if ( content != null) {
      content.rSetParentRNode( this);
    }
  }
  
  public final void addContent( final IVxmlVOLUMEMixed content) {
    // Appends at the end; a null entry is stored but gets no parent set.
    content_.add( content);
    if ( content != null) {
      content.rSetParentRNode( this);
    }
  }
  
  /**
   * Appends after the existing children, keeping their order; unlike setContent, nothing is
   * cleared.
   */
  public final void addContent( final IVxmlVOLUMEMixed[] contentArray) {
    for ( int i=0; i<contentArray.length; i++) {
      addContent( contentArray[ i]);
    }
    for ( int i=0; i<contentArray.length; i++) {
      contentArray[ i].rSetParentRNode( this);
    }
  }
  
  public final int sizeContent() {
    return content_.size();
  }
  
  public final IVxmlVOLUMEMixed getContent( int index) {
    return (IVxmlVOLUMEMixed) content_.get( index);
  }
  
  public final void setContent( final int index, final IVxmlVOLUMEMixed content) {
    // Replaces the entry at index; the replaced child keeps its old parent reference.
    content_.set( index, content);
    if ( content != null) {
      content.rSetParentRNode( this);
    }
  }
  
  public final void addContent( final int index, final IVxmlVOLUMEMixed content) {
    // Inserts and shifts later entries right: with three children, adding at 1 moves the old
    // entries 1 and 2 to 2 and 3.
    content_.add( index, content);
    if ( content != null) {
      content.rSetParentRNode( this);
    }
  }
  
  public final void removeContent( final int index) {
    // Shifts later entries left by one; the removed child's parent reference is left unchanged.
    content_.remove( index);
  }
  
  public final void removeContent( final IVxmlVOLUMEMixed content) {
    // Uses List.remove(Object), so only the first entry equal to content is taken out.
    content_.remove( content);
  }
  
  public final void clearContent() {
    content_.clear();
  }
  
  // text output
  
  public String makeTextDocument() {
    // Returns the element markup only; no XML declaration is added here.
    final StringBuffer sbuf = new StringBuffer();
    makeTextElement( sbuf);
    final String doc = new String( sbuf);
    return doc;
  }
  
  /**
   * Writes the start tag with prefixed name, namespace mappings and LEVEL, then a first pass over
   * children for attributes and a second pass for their markup, then the end tag.
   */
  public void makeTextElement( final StringBuffer sbuf) {
    final String defaultPrefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    sbuf.append( "<");
    URelaxer.makeQName( defaultPrefix, "VOLUME", sbuf);
    rNSContext_.makeNSMappings( sbuf);
    if ( LEVEL_ != null) {
      sbuf.append( " ");
      sbuf.append( "LEVEL");
      sbuf.append( "=\"");
      // The LEVEL value goes through getString and then escapeAttrQuot before it is written
      // between the double quotes.
      sbuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getLEVEL())));
      sbuf.append( "\"");
    }
    int size1 = content_.size();
    for ( int i = 0; i < size1; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      // Children may add attributes into this start tag through makeTextAttribute; a VOLUME child
      // adds nothing there.
      mixed.makeTextAttribute( sbuf);
    }
    // With no children the output is a start tag directly followed by an end tag, never the
    // self-closing form.
    sbuf.append( ">");
    int size2 = content_.size();
    for ( int i = 0; i < size2; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      mixed.makeTextElement( sbuf);
    }
    sbuf.append( "</");
    URelaxer.makeQName( defaultPrefix, "VOLUME", sbuf);
    sbuf.append( ">");
  }
  
  /**
   * Same sequence as the StringBuffer version but written to a Writer; the three versions must be
   * kept in step.
   */
  public void makeTextElement( final Writer writer) throws IOException {
    final String defaultPrefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer.write( "<");
    URelaxer.makeQName( defaultPrefix, "VOLUME", writer);
    rNSContext_.makeNSMappings( writer);
    if ( LEVEL_ != null) {
      writer.write( " ");
      writer.write( "LEVEL");
      writer.write( "=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getLEVEL())));
      writer.write( "\"");
    }
    int size1 = content_.size();
    for ( int i = 0; i < size1; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      mixed.makeTextAttribute( writer);
    }
    writer.write( ">");
    int size2 = content_.size();
    for ( int i = 0; i < size2; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      mixed.makeTextElement( writer);
    }
    writer.write( "</");
    URelaxer.makeQName( defaultPrefix, "VOLUME", writer);
    writer.write( ">");
  }
  
  /**
   * Same sequence again for a PrintWriter, which reports errors without throwing IOException.
   */
  public void makeTextElement( final PrintWriter pwriter) {
    final String defaultPrefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    pwriter.print( "<");
    URelaxer.makeQName( defaultPrefix, "VOLUME", pwriter);
    rNSContext_.makeNSMappings( pwriter);
    if ( LEVEL_ != null) {
      pwriter.print( " ");
      pwriter.print( "LEVEL");
      pwriter.print( "=\"");
      pwriter.print( URelaxer.escapeAttrQuot( URelaxer.getString( getLEVEL())));
      pwriter.print( "\"");
    }
    int size1 = content_.size();
    for ( int i = 0; i < size1; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      mixed.makeTextAttribute( pwriter);
    }
    pwriter.print( ">");
    int size2 = content_.size();
    for ( int i = 0; i < size2; i++) {
      final IVxmlVOLUMEMixed mixed = (IVxmlVOLUMEMixed) content_.get( i);
      mixed.makeTextElement( pwriter);
    }
    pwriter.print( "</");
    URelaxer.makeQName( defaultPrefix, "VOLUME", pwriter);
    pwriter.print( ">");
  }
  
  /**
   * A VOLUME is an element, so it adds no attributes to its parent's start tag in any of the three
   * forms.
   */
  public void makeTextAttribute( final StringBuffer sbuf) {
    // do nothing
  }
  
  public void makeTextAttribute( final Writer writer) throws IOException {
    // do nothing
  }
  
  public void makeTextAttribute( final PrintWriter pwriter) {
    // do nothing
  }
  
  // attribute content
  
  public String getLEVELAsString() {
    // Passes the raw value through URelaxer.getString, the same conversion the text output
    // applies.
    return URelaxer.getString( getLEVEL());
  }
  
  /**
   * Stores the string as is; LEVEL has no typed form, so this only forwards to setLEVEL.
   */
  public void setLEVELByString( final String LEVEL) {
    setLEVEL( LEVEL);
  }
  
  /**
   * Uses the generated markup; if any exception occurs during text generation it falls back to
   * Object.toString.
   */
  public String toString() {
    String ret;
    try {
      ret = makeTextDocument();
    }
    catch ( Exception e) {
      ret = super.toString();
    }
    return ret;
  }
  
  // visitor
  
  public boolean enter( IRVisitor visitor) {
    // Returns the visitor's own answer, which the caller uses to decide whether to go on into the
    // children.
    return visitor.enter( this);
  }
  
  public void leave( IRVisitor visitor) {
    visitor.leave( this);
  }
  
  // rnode
  
  public final IRNode rGetParentRNode(){
    return parentRNode_;
  }
  
  public final void rSetParentRNode( final IRNode parentRNode){
    this.parentRNode_ = parentRNode;
  }
  
  /**
   * Returns a new array of the children in order; changing it does not touch content_.
   */
  public IRNode[] rGetRNodes(){
    final List rnodeList = new ArrayList();
    
    rnodeList.addAll( content_);
    
    final IRNode[] rnodes = (IRNode[]) rnodeList.toArray( new IRNode[ rnodeList.size()]);
    return rnodes;
  }
  
  /**
   * Checks namespace and local name, then lets the hungry matchers eat child elements one at a
   * time, the same element candidates in the same order as init, but with no text case.
   */
  public static boolean isMatch( final Element element) {
    
    if ( ! URelaxer2.isTargetElement( element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "VOLUME")) {
      return false;
    }
    
    final RStack stack = new RStack( element);
    
    // consume every child element that matches one of the allowed types
    while ( true) {
      // The bodies are empty because the match itself consumes the child; the loop stops once no
      // candidate accepts the next element.
      if ( VxmlAudio.isMatchHungry( stack)) {
      }
      else if ( VxmlProsody.isMatchHungry( stack)) {
      }
      else if ( VxmlVoice.isMatchHungry( stack)) {
      }
      else if ( VxmlEmotion.isMatchHungry( stack)) {
      }
      else if ( VxmlCONTEXT.isMatchHungry( stack)) {
      }
      else if ( VxmlREGWORD.isMatchHungry( stack)) {
      }
      else if ( VxmlJVOICE.isMatchHungry( stack)) {
      }
      else if ( VxmlPITCH.isMatchHungry( stack)) {
      }
      else if ( VxmlBreak.isMatchHungry( stack)) {
      }
      else if ( VxmlEmphasis.isMatchHungry( stack)) {
      }
      else if ( VxmlPhoneme.isMatchHungry( stack)) {
      }
      else if ( VxmlSayAs.isMatchHungry( stack)) {
      }
      else if ( VxmlParagraph.isMatchHungry( stack)) {
      }
      else if ( VxmlP.isMatchHungry( stack)) {
      }
      else if ( VxmlSentence.isMatchHungry( stack)) {
      }
      else if ( VxmlS.isMatchHungry( stack)) {
      }
      else if ( VxmlLANG.isMatchHungry( stack)) {
      }
      else if ( VxmlPARTOFSP.isMatchHungry( stack)) {
      }
      else if ( VxmlPRON.isMatchHungry( stack)) {
      }
      else if ( VxmlRATE.isMatchHungry( stack)) {
      }
      else if ( VxmlEnumerate.isMatchHungry( stack)) {
      }
      else if ( VxmlValue.isMatchHungry( stack)) {
      }
      else if ( VxmlMark.isMatchHungry( stack)) {
      }
      else if ( VxmlBOOKMARK.isMatchHungry( stack)) {
      }
      else if ( VxmlEMPH.isMatchHungry( stack)) {
      }
      else if ( VxmlSPELL.isMatchHungry( stack)) {
      }
      else if ( VxmlSILENCE.isMatchHungry( stack)) {
      }
      else if ( VxmlSPEECH.isMatchHungry( stack)) {
      }
      else if ( VxmlVOLUME.isMatchHungry( stack)) {
      }
      else if ( VxmlRESET.isMatchHungry( stack)) {
      }
      else {
        break;
      }
    }
    
    // Any child left that no candidate consumed makes the element not a VOLUME.
    if ( ! stack.isEmptyElement()) {
      return false;
    }
    
    return true;
    
  }
  
  public static boolean isMatch( final RStack stack) {
    // Only looks at the next element; the stack is not moved.
    final Element peekElement = stack.peekElement();
    if ( peekElement == null) { // Elementが続いていない
      return false;
    }
    
    if ( isMatch( peekElement)) {
      return true;
    }
    else {
      return false;
    }
    
  }
  
  /**
   * Like isMatch(RStack), but on success it pops the element, which is how the matching loops in
   * the parents' isMatch methods advance.
   */
  public static boolean isMatchHungry( final RStack stack) {
    final Element peekElement = stack.peekElement();
    if ( peekElement == null) { // Elementが続いていない
      return false;
    }
    
    if ( isMatch( peekElement)) {
      stack.popElement();
      return true;
    }
    
    return false;
    
  }
}
