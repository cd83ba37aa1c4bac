/*
 * Maps a "noinput" element in a fixed namespace to a Java object and back. Parsing runs through
 * the setup overloads: files, URLs, streams, readers and system ids are parsed by UJAXP into a
 * Document, whose root element reaches init. init reads the count and cond attributes, then takes
 * child items off an RStack, trying child types in a fixed order until none matches. For output,
 * makeElement builds a DOM element, and the makeTextElement overloads write markup to a buffer,
 * Writer or PrintWriter, each child writing itself in list order. Each child gets a back-link to
 * this node, and the static isMatch methods test an element against the content model without
 * building objects.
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

public class VxmlNoinput implements Serializable , Cloneable , IRNSContainer , IRVisitable , IRNode , IVxmlMenuMixed , IVxmlMenuMixedChoice , IVxmlVxmlChoice , IVxmlObjectMixed , IVxmlObjectMixedChoice , IVxmlSubdialogMixed , IVxmlSubdialogMixedChoice , IVxmlRecordMixed , IVxmlRecordMixedChoice , IVxmlTransferMixed , IVxmlTransferMixedChoice , IVxmlFieldMixed , IVxmlFieldMixedChoice , IVxmlInitialMixed , IVxmlInitialMixedChoice , IVxmlFormChoice {
  /**
   * Namespace declarations for this element; init fills it from the parsed element, and both
   * makeElement and the text writers replay it, so the prefix used on output comes from here.
   */
  private RNSContext rNSContext_ = new RNSContext( this , "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" ) ;
  /**
   * A null count_ or cond_ means the attribute is absent; every output path skips null attributes
   * instead of writing an empty value.
   */
  private String count_ ;
  private String cond_ ;
  /**
   * Holds IVxmlNoinputMixed children in document order; all serializers emit them in exactly this
   * order.
   */
  private List content_ = new ArrayList() ;
  /**
   * Back-link set by whatever container adds this node through rSetParentRNode; it stays null for
   * a root node.
   */
  private IRNode parentRNode_ ;
  public VxmlNoinput() {
  }
  
  /**
   * Makes a deep copy: children are cloned one by one, so editing the copy's children leaves the
   * source untouched.
   */
  public VxmlNoinput( VxmlNoinput noinput ) {
    setup( noinput ) ;
  }
  
  /**
   * Takes this node's element off the caller's stack, so the caller's own parse goes on with the
   * next sibling.
   */
  public VxmlNoinput( RStack rstack ) {
    setup( rstack ) ;
  }
  
  public VxmlNoinput( Document document ) {
    setup( document.getDocumentElement() ) ;
  }
  
  public VxmlNoinput( Element element ) {
    setup( element ) ;
  }
  
  public VxmlNoinput( File file )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    setup( file ) ;
  }
  
  public VxmlNoinput( String systemId )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    setup( systemId ) ;
  }
  
  public VxmlNoinput( URL url )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    setup( url ) ;
  }
  
  public VxmlNoinput( InputStream inputStream )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    setup( inputStream ) ;
  }
  
  public VxmlNoinput( InputSource inputSource )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    setup( inputSource ) ;
  }
  
  public VxmlNoinput( Reader reader )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    setup( reader ) ;
  }
  
  /**
   * The content list is cleared first, so calling setup on a used object replaces its children
   * rather than appending to them. The namespace context is not copied, so the copy keeps the
   * fresh one it was built with.
   */
  public void setup( VxmlNoinput noinput ) {
    setCount( noinput.getCount() ) ;
    setCond( noinput.getCond() ) ;
    content_.clear() ;
    int size = noinput.content_.size() ;
    for( int i = 0 ; i < size ; i++ ) addContent( (IVxmlNoinputMixed)(noinput.getContent( i ).clone()) ) ;
  }
  
  public void setup( Document document ) {
    setup( document.getDocumentElement() ) ;
  }
  
  public void setup( Element element ) {
    init( element ) ;
  }
  
  public void setup( RStack rstack ) {
    init( rstack.popElement() ) ;
  }
  
  /**
   * Builds a fresh RStack from the element; each child parser consumes its own items from it.
   */
  private void init( Element element ) {
    RStack rstack = new RStack( element ) ;
    rNSContext_.declareNamespace( element ) ;
    count_ = URelaxer.getAttributePropertyAsString( element , "count" ) ;
    cond_ = URelaxer.getAttributePropertyAsString( element , "cond" ) ;
    // Clearing makes repeated setup calls replace the content instead of adding to it.
    content_.clear() ;
    // Each pass adds the first type whose isMatch accepts the head of the stack, so the order of
    // the tests decides which type wins when more than one could match. The loop stops at the
    // first item no type accepts, and any items left after it are not read and raise no error.
    // Example: for children prompt then goto, the first pass fails on RString, Submit, Goto and
    // Audio, then adds a VxmlPrompt; the second pass adds a VxmlGoto at the third test.
    for(;;) {
      if( RString.isMatch( rstack ) ) {
        addContent( new RString( rstack ) ) ;
      } else
      if( VxmlSubmit.isMatch( rstack ) ) {
        addContent( new VxmlSubmit( rstack ) ) ;
      } else
      if( VxmlGoto.isMatch( rstack ) ) {
        addContent( new VxmlGoto( rstack ) ) ;
      } else
      if( VxmlAudio.isMatch( rstack ) ) {
        addContent( new VxmlAudio( rstack ) ) ;
      } else
      if( VxmlPrompt.isMatch( rstack ) ) {
        addContent( new VxmlPrompt( rstack ) ) ;
      } else
      if( VxmlScript.isMatch( rstack ) ) {
        addContent( new VxmlScript( rstack ) ) ;
      } else
      if( VxmlThrow.isMatch( rstack ) ) {
        addContent( new VxmlThrow( rstack ) ) ;
      } else
      if( VxmlLog.isMatch( rstack ) ) {
        addContent( new VxmlLog( rstack ) ) ;
      } else
      if( VxmlNative.isMatch( rstack ) ) {
        addContent( new VxmlNative( rstack ) ) ;
      } else
      if( VxmlAssign.isMatch( rstack ) ) {
        addContent( new VxmlAssign( rstack ) ) ;
      } else
      if( VxmlExit.isMatch( rstack ) ) {
        addContent( new VxmlExit( rstack ) ) ;
      } else
      if( VxmlIf.isMatch( rstack ) ) {
        addContent( new VxmlIf( rstack ) ) ;
      } else
      if( VxmlReturn.isMatch( rstack ) ) {
        addContent( new VxmlReturn( rstack ) ) ;
      } else
      if( VxmlVar.isMatch( rstack ) ) {
        addContent( new VxmlVar( rstack ) ) ;
      } else
      if( VxmlEnumerate.isMatch( rstack ) ) {
        addContent( new VxmlEnumerate( rstack ) ) ;
      } else
      if( VxmlValue.isMatch( rstack ) ) {
        addContent( new VxmlValue( rstack ) ) ;
      } else
      if( VxmlClear.isMatch( rstack ) ) {
        addContent( new VxmlClear( rstack ) ) ;
      } else
      if( VxmlDisconnect.isMatch( rstack ) ) {
        addContent( new VxmlDisconnect( rstack ) ) ;
      } else
      if( VxmlReprompt.isMatch( rstack ) ) {
        addContent( new VxmlReprompt( rstack ) ) ;
      } else {
        break ;
      }
    }
  }
  
  /**
   * Goes through the copy constructor, so the clone is deep for the content list.
   */
  public Object clone( ) {
    VxmlNoinput clone = new VxmlNoinput( this ) ;
    return clone ;
  }
  
  /**
   * Accepts either a Document or any node inside one, because createElementNS needs the owning
   * document. The new element is attached to the node only after its attributes and children are
   * built.
   */
  public void makeElement( Node node ) {
    Document document ;
    if( node instanceof Document ) {
      document = (Document)node ;
    } else {
      document = node.getOwnerDocument() ;
    }
    Element element = document.createElementNS( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" , "noinput" ) ;
    rNSContext_.setupNamespace( element ) ;
    if( count_ != null ) URelaxer.setAttributePropertyByString( element , "count" , count_ ) ;
    if( cond_ != null ) URelaxer.setAttributePropertyByString( element , "cond" , cond_ ) ;
    int contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeElement( element ) ;
    }
    node.appendChild( element ) ;
  }
  
  public void setup( File file )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    // Converts the file to a URL and then follows the same path as setup(URL).
    URL url = file.toURL() ;
    setup( url ) ;
  }
  
  public void setup( String systemId )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    Document document = UJAXP.getDocument( systemId , 2 ) ;
    setup( document ) ;
  }
  
  public void setup( URL url )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    Document document = UJAXP.getDocument( url , 2 ) ;
    setup( document ) ;
  }
  
  public void setup( InputStream inputStream )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    Document document = UJAXP.getDocument( inputStream , 2 ) ;
    setup( document ) ;
  }
  
  public void setup( InputSource inputSource )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    Document document = UJAXP.getDocument( inputSource , 2 ) ;
    setup( document ) ;
  }
  
  public void setup( Reader reader )
  throws
    IOException ,
    SAXException ,
    ParserConfigurationException {
    Document document = UJAXP.getDocument( reader , 2 ) ;
    setup( document ) ;
  }
  
  /**
   * Produces a new document with this node as its root element; the children are built under it by
   * makeElement.
   */
  public Document makeDocument( )
  throws
    ParserConfigurationException {
    Document document = UJAXP.makeDocument() ;
    makeElement( document ) ;
    return document ;
  }
  
  /**
   * Wraps the text in a single RString, which replaces all existing content.
   */
  public void setContent( String string ) {
    setContent( new RString( string ) ) ;
  }
  
  public void setContentByString( String string ) {
    setContent( new RString( string ) ) ;
  }
  
  public final RNSContext rGetRNSContext() {
    return rNSContext_ ;
  }
  
  /**
   * Replacing the context changes the prefix and namespace mappings used by later makeElement and
   * text output.
   */
  public final void rSetRNSContext( RNSContext rNSContext ) {
    rNSContext_ = rNSContext ;
  }
  
  public final String getCount() {
    return count_ ;
  }
  
  public final void setCount( String count ) {
    count_ = count ;
  }
  
  public final String getCond() {
    return cond_ ;
  }
  
  public final void setCond( String cond ) {
    cond_ = cond ;
  }
  
  /**
   * Returns a new array each call: resizing or reassigning its slots does not change this node,
   * but the child objects are the same ones the list holds.
   */
  public final IVxmlNoinputMixed[] getContent() {
    IVxmlNoinputMixed[] content = new IVxmlNoinputMixed[ content_.size() ] ;
    return (IVxmlNoinputMixed[])(content_.toArray( content )) ;
  }
  
  /**
   * Replaces all content; each element is added through addContent, so each gets this node as its
   * parent.
   */
  public final void setContent( IVxmlNoinputMixed[] content ) {
    content_.clear() ;
    for( int i = 0 ; i < content.length ; i++ ) addContent( content[ i ] ) ;
    for( int i = 0 ; i < content.length ; i++ ) content[ i ].rSetParentRNode( this ) ;
  }
  
  /**
   * Replaces all content with one child; a null argument leaves the list holding one null entry.
   */
  public final void setContent( IVxmlNoinputMixed content ) {
    content_.clear() ;
    addContent( content ) ;
    if( content != null ) content.rSetParentRNode( this ) ;
  }
  
  /**
   * Appends at the end and sets the parent link on any non-null child.
   */
  public final void addContent( IVxmlNoinputMixed content ) {
    content_.add( content ) ;
    if( content != null ) content.rSetParentRNode( this ) ;
  }
  
  public final void addContent( IVxmlNoinputMixed[] content ) {
    for( int i = 0 ; i < content.length ; i++ ) addContent( content[ i ] ) ;
    for( int i = 0 ; i < content.length ; i++ ) content[ i ].rSetParentRNode( this ) ;
  }
  
  public final int sizeContent() {
    return content_.size() ;
  }
  
  public final IVxmlNoinputMixed getContent( int i ) {
    return (IVxmlNoinputMixed)(content_.get( i )) ;
  }
  
  /**
   * Replaces the child at index i; the list throws IndexOutOfBoundsException when i is outside 0
   * to size minus one.
   */
  public final void setContent( int i , IVxmlNoinputMixed content ) {
    content_.set( i , content ) ;
    if( content != null ) content.rSetParentRNode( this ) ;
  }
  
  /**
   * Inserts before index i, shifting later children up by one; i may equal the size, which
   * appends.
   */
  public final void addContent( int i , IVxmlNoinputMixed content ) {
    content_.add( i , content ) ;
    if( content != null ) content.rSetParentRNode( this ) ;
  }
  
  public final void removeContent( int i ) {
    content_.remove( i ) ;
  }
  
  /**
   * Removes only the first entry equal to the argument, as List.remove(Object) does; if there is
   * no such entry, nothing changes.
   */
  public final void removeContent( IVxmlNoinputMixed content ) {
    content_.remove( content ) ;
  }
  
  public final void clearContent() {
    content_.clear() ;
  }
  
  /**
   * Serializes only this element's markup through makeTextElement, with no XML declaration.
   */
  public String makeTextDocument() {
    StringBuffer sbuf = new StringBuffer() ;
    makeTextElement( sbuf ) ;
    return new String( sbuf ) ;
  }
  
  /**
   * The start tag is built as name, namespace mappings, this node's attributes, then any
   * attributes the children add through makeTextAttribute; all of these must come before the
   * closing ">". The end tag reuses the prefix looked up at the start. Example: with count_ "2",
   * cond_ null and one child, the output is the start tag with count="2", then the child's markup,
   * then the end tag.
   */
  public void makeTextElement( StringBuffer sbuf ) {
    String prefix ;
    prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" ) ;
    sbuf.append( "<" ) ;
    URelaxer.makeQName( prefix , "noinput" , sbuf ) ;
    rNSContext_.makeNSMappings( sbuf ) ;
    if( count_ != null ) {
      // Attribute values pass through escapeAttrQuot so the value text cannot end the
      // double-quoted attribute early.
      sbuf.append( " " ).append( "count" ).append( "=\"" ).append( URelaxer.escapeAttrQuot( URelaxer.getString( getCount() ) ) ).append( "\"" ) ;
    }
    if( cond_ != null ) {
      sbuf.append( " " ).append( "cond" ).append( "=\"" ).append( URelaxer.escapeAttrQuot( URelaxer.getString( getCond() ) ) ).append( "\"" ) ;
    }
    int contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeTextAttribute( sbuf ) ;
    }
    sbuf.append( ">" ) ;
    contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeTextElement( sbuf ) ;
    }
    sbuf.append( "</" ) ;
    URelaxer.makeQName( prefix , "noinput" , sbuf ) ;
    sbuf.append( ">" ) ;
  }
  
  /**
   * Same sequence as the StringBuffer version; any IOException from the writer is passed to the
   * caller, leaving the output partly written.
   */
  public void makeTextElement( Writer writer )
  throws
    IOException {
    String prefix ;
    prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" ) ;
    writer.write( "<" ) ;
    URelaxer.makeQName( prefix , "noinput" , writer ) ;
    rNSContext_.makeNSMappings( writer ) ;
    if( count_ != null ) {
      writer.write( " " ) ;
      writer.write( "count" ) ;
      writer.write( "=\"" ) ;
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getCount() ) ) ) ;
      writer.write( "\"" ) ;
    }
    if( cond_ != null ) {
      writer.write( " " ) ;
      writer.write( "cond" ) ;
      writer.write( "=\"" ) ;
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getCond() ) ) ) ;
      writer.write( "\"" ) ;
    }
    int contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeTextAttribute( writer ) ;
    }
    writer.write( ">" ) ;
    contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeTextElement( writer ) ;
    }
    writer.write( "</" ) ;
    URelaxer.makeQName( prefix , "noinput" , writer ) ;
    writer.write( ">" ) ;
  }
  
  /**
   * Same sequence again; a PrintWriter does not throw IOException and records write errors
   * internally instead.
   */
  public void makeTextElement( PrintWriter writer ) {
    String prefix ;
    prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" ) ;
    writer.print( "<" ) ;
    URelaxer.makeQName( prefix , "noinput" , writer ) ;
    rNSContext_.makeNSMappings( writer ) ;
    if( count_ != null ) {
      writer.print( " " ) ;
      writer.print( "count" ) ;
      writer.print( "=\"" ) ;
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getCount() ) ) ) ;
      writer.print( "\"" ) ;
    }
    if( cond_ != null ) {
      writer.print( " " ) ;
      writer.print( "cond" ) ;
      writer.print( "=\"" ) ;
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getCond() ) ) ) ;
      writer.print( "\"" ) ;
    }
    int contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeTextAttribute( writer ) ;
    }
    writer.print( ">" ) ;
    contentSize = content_.size() ;
    for( int i = 0 ; i < contentSize ; i++ ) {
      ((IVxmlNoinputMixed)(content_.get( i ))).makeTextElement( writer ) ;
    }
    writer.print( "</" ) ;
    URelaxer.makeQName( prefix , "noinput" , writer ) ;
    writer.print( ">" ) ;
  }
  
  /**
   * As a child, this node adds no attributes to its parent's start tag; it writes all of its
   * output in makeTextElement.
   */
  public void makeTextAttribute( StringBuffer sbuf ) {
  }
  
  public void makeTextAttribute( Writer writer )
  throws
    IOException {
  }
  
  public void makeTextAttribute( PrintWriter writer ) {
  }
  
  /**
   * Gets the attribute through URelaxer.getString rather than returning the raw field.
   */
  public String getCountAsString() {
    return URelaxer.getString( getCount() ) ;
  }
  
  public String getCondAsString() {
    return URelaxer.getString( getCond() ) ;
  }
  
  public void setCountByString( String value ) {
    setCount( value ) ;
  }
  
  public void setCondByString( String value ) {
    setCond( value ) ;
  }
  
  /**
   * If building the text throws, falls back to Object.toString, so toString itself does not throw.
   */
  public String toString() {
    try {
      return makeTextDocument() ;
    } catch ( Exception e1 ) {
      return super.toString() ;
    }
  }
  
  // About IRVisitable
  public boolean enter( IRVisitor irvisitor ) {
  	// Gives the visitor this node and returns what the visitor answers.
  	return irvisitor.enter( this ) ;
  }
  
  public void leave( IRVisitor irvisitor ) {
  	irvisitor.leave( this ) ;
  }
  
  // About IRNode
  public final IRNode rGetParentRNode() {
    return parentRNode_ ;
  }
  
  public final void rSetParentRNode( IRNode irnode ) {
    parentRNode_ = irnode ;
  }
  
  /**
   * Returns a snapshot array of the children in list order; later changes to the list do not
   * change it.
   */
  public IRNode[] rGetRNodes() {
    List list = new ArrayList() ;
    list.addAll( content_ ) ;
    return (IRNode[])(list.toArray( new IRNode[ list.size() ] )) ;
  }
  
  /**
   * Checks the name and namespace first, then runs passes in which every child type in turn may
   * consume one matching child. Passes repeat until one consumes nothing, and the element matches
   * only if the stack is then empty. Example: for prompt, audio, prompt, pass one consumes the
   * first prompt at the Prompt test; pass two consumes the audio, then the second prompt; pass
   * three consumes nothing, the stack is empty, and the result is true.
   */
  public static boolean isMatch( Element element ) {
    if( ! URelaxer2.isTargetElement( element , "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" , "noinput" ) ) return false ;
    RStack rstack = new RStack( element ) ;
    boolean contentHasMatched ;
    for(;;) {
      contentHasMatched = false ;
      if( VxmlSubmit.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlGoto.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlAudio.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlPrompt.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlScript.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlThrow.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlLog.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlNative.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlAssign.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlExit.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlIf.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlReturn.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlVar.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlEnumerate.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlValue.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlClear.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlDisconnect.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( VxmlReprompt.isMatchHungry( rstack ) ) contentHasMatched = true ;
      if( ! contentHasMatched ) break ;
    }
    if( ! rstack.isEmptyElement() ) return false ;
    return true ;
  }
  
  /**
   * Peeks without consuming, so a successful test leaves the stack unchanged for the constructor
   * that follows.
   */
  public static boolean isMatch( RStack rstack ) {
    Element element = rstack.peekElement() ;
    if( element == null ) return false ;
    return isMatch( element ) ;
  }
  
  /**
   * Pops the element only when it matches, so a failed test leaves the stack as it was for the
   * next type to try.
   */
  public static boolean isMatchHungry( RStack rstack ) {
    // This method is almost same as isMatch( RStack rstack ).
    Element element = rstack.peekElement() ;
    if( element == null ) return false ;
    if( isMatch( element ) ) {
      rstack.popElement() ;
      return true ;
    }
    return false ;
  }
}
