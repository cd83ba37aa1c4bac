/*
 * Maps one XML element named CONTEXT in a fixed namespace to a Java object and back. The element
 * carries three optional string attributes and an ordered list of mixed children, which can be
 * text or any of the element types tried in init. Every constructor hands off to a setup overload,
 * and they all end in init, which reads the attributes and then pulls children off an RStack one
 * at a time while some child type still matches. The static isMatch methods run the same child
 * list with each type's isMatchHungry to decide whether an element fits before it is built. Output
 * goes the other way, through makeElement for a DOM tree or makeTextElement for markup text, and
 * each child writes itself in list order.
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

/**VxmlCONTEXT element.
@see IVxmlCONTEXTMixed
@see IVxmlCONTEXTMixedChoice
@see IVxmlJVOICEMixed
@see IVxmlJVOICEMixedChoice
@see IVxmlPITCHMixed
@see IVxmlPITCHMixedChoice
@see IVxmlEmphasisMixed
@see IVxmlEmphasisMixedChoice
@see IVxmlLANGMixed
@see IVxmlLANGMixedChoice
@see IVxmlParagraphMixed
@see IVxmlParagraphMixedChoice
@see IVxmlSentenceMixed
@see IVxmlSentenceMixedChoice
@see IVxmlPARTOFSPMixed
@see IVxmlPARTOFSPMixedChoice
@see IVxmlPMixed
@see IVxmlPMixedChoice
@see IVxmlSMixed
@see IVxmlSMixedChoice
@see IVxmlPRONMixed
@see IVxmlPRONMixedChoice
@see IVxmlRATEMixed
@see IVxmlRATEMixedChoice
@see IVxmlVOLUMEMixed
@see IVxmlVOLUMEMixedChoice
@see IVxmlEnumerateMixed
@see IVxmlEnumerateMixedChoice
@see IVxmlEMPHMixed
@see IVxmlEMPHMixedChoice
@see IVxmlSPELLMixed
@see IVxmlSPELLMixedChoice
@see IVxmlSPEECHMixed
@see IVxmlSPEECHMixedChoice
@see IVxmlCONTEXTMixed
@see IVxmlCONTEXTMixedChoice */
public
class VxmlCONTEXT
    implements Serializable, Cloneable, IRNSContainer, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IRVisitable, IRNode, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice
{
    /**
     * Holds namespace declarations for this node and is created bound to this object and the
     * element's namespace. The output methods use it to look up the prefix and to write the
     * mappings. The copy constructor does not copy it, so a copy starts with a fresh context from
     * this initializer.
     */
    private    RNSContext    rNSContext_    = new RNSContext( this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
    /**
     * The three attribute values stay as plain strings with no conversion. A null value means the
     * attribute is left out of both DOM and text output.
     */
    private    String        TYPE_;
    private    String        FORMAT_;
    private    String        DELIM_;
    /**
     * Ordered child list, read back by casting each entry to IVxmlCONTEXTMixed. Its order is the
     * document order used for parsing, DOM output and text output.
     */
    private    List          content_       = new ArrayList();
    /**
     * Back-reference set by the add and set methods on each child they insert. It is returned by
     * rGetParentRNode.
     */
    private    IRNode        parentRNode_;
    
    public
    VxmlCONTEXT()
    {
    }
    
    /**
     * Builds a copy of another instance. The child copies are deep, made through each child's
     * clone.
     */
    public
    VxmlCONTEXT( VxmlCONTEXT _another )
    {
        setup( _another );
    }
    
    /**
     * Builds from the next element on the caller's stack and pops it, so the caller's stack moves
     * forward by one element.
     */
    public
    VxmlCONTEXT( RStack _rstack )
    {
        setup( _rstack );
    }
    
    public
    VxmlCONTEXT( Document _document )
    {
        setup( _document );
    }
    
    public
    VxmlCONTEXT( Element _element )
    {
        setup( _element );
    }
    
    /**
     * The file, filename, URL, stream, source and reader constructors all parse a whole document
     * and build from its root element. Parse and I/O failures come out as the declared exceptions.
     */
    public
    VxmlCONTEXT( File _file )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( _file );
    }
    
    public
    VxmlCONTEXT( String _filename )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( _filename );
    }
    
    public
    VxmlCONTEXT( URL _url )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( _url );
    }
    
    public
    VxmlCONTEXT( InputStream _istream )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( _istream );
    }
    
    public
    VxmlCONTEXT( InputSource _input_source )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( _input_source );
    }
    
    public
    VxmlCONTEXT( Reader _reader )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( _reader );
    }
    
    public
    void setup( VxmlCONTEXT _another )
    {
        // The attribute strings are shared, not copied. Since strings are immutable, this does not
        // tie the two objects together.
        setTYPE( _another.getTYPE() );
        setFORMAT( _another.getFORMAT() );
        setDELIM( _another.getDELIM() );
        // Clearing first lets a setup call on an object already in use replace its children rather
        // than add to them.
        content_.clear();
        for( int i = 0;
                 i < _another.content_.size();
                 ++i )
        {
            // Each child is cloned before it is added, so the two trees share no child nodes.
            // addContent points each clone's parent at this object.
            addContent( ( IVxmlCONTEXTMixed )_another.getContent( i ).clone() );
        }
    }
    
    public
    void setup( Document _document )
    {
        // Only the root element is used, so a document whose root is not this element is still
        // read as one, with no check on its name.
        setup( _document.getDocumentElement() );
    }
    
    public
    void setup( Element _element )
    {
        init( _element );
    }
    
    public
    void setup( RStack _rstack )
    {
        // Pops the element rather than peeking at it, so the stack that isMatch(RStack) just
        // checked moves past this element.
        init( _rstack.popElement() );
    }
    
    private
    void init( Element _element )
    {
        // Opens a fresh stack over this element's own children. The caller's stack is not touched
        // while the children are read.
        RStack _rstack = new RStack( _element );
        // Namespaces are recorded before anything else so that the context reflects the
        // declarations on this element.
        rNSContext_.declareNamespace( _element );
        {
            TYPE_ = URelaxer.getAttributePropertyAsString( _element, "TYPE" );
        }
        {
            FORMAT_ = URelaxer.getAttributePropertyAsString( _element, "FORMAT" );
        }
        {
            DELIM_ = URelaxer.getAttributePropertyAsString( _element, "DELIM" );
        }
        // A reused instance drops its old children before the new ones are read.
        content_.clear();
    // Each pass tries the candidate types in a fixed order and adds the first one that matches,
    // and that constructor consumes the matched node from the stack. The loop ends at the first
    // node no candidate accepts. Any later nodes are not read, and the loop does not report them.
    _a_1: 
        for(; ; )
        {
            // Text is tried before any element type, so a run of character data becomes an RString
            // child and keeps its place among the elements.
            if( RString.isMatch( _rstack ) )
            {
                addContent( new RString( _rstack ) );
                continue _a_1;
            }
            if( VxmlAudio.isMatch( _rstack ) )
            {
                addContent( new VxmlAudio( _rstack ) );
                continue _a_1;
            }
            if( VxmlProsody.isMatch( _rstack ) )
            {
                addContent( new VxmlProsody( _rstack ) );
                continue _a_1;
            }
            if( VxmlVoice.isMatch( _rstack ) )
            {
                addContent( new VxmlVoice( _rstack ) );
                continue _a_1;
            }
            if( VxmlEmotion.isMatch( _rstack ) )
            {
                addContent( new VxmlEmotion( _rstack ) );
                continue _a_1;
            }
            if( VxmlREGWORD.isMatch( _rstack ) )
            {
                addContent( new VxmlREGWORD( _rstack ) );
                continue _a_1;
            }
            if( VxmlJVOICE.isMatch( _rstack ) )
            {
                addContent( new VxmlJVOICE( _rstack ) );
                continue _a_1;
            }
            // A nested CONTEXT is tested through this class's own static isMatch, so the parse
            // recurses for elements of the same kind.
            if( isMatch( _rstack ) )
            {
                addContent( new VxmlCONTEXT( _rstack ) );
                continue _a_1;
            }
            if( VxmlPITCH.isMatch( _rstack ) )
            {
                addContent( new VxmlPITCH( _rstack ) );
                continue _a_1;
            }
            if( VxmlBreak.isMatch( _rstack ) )
            {
                addContent( new VxmlBreak( _rstack ) );
                continue _a_1;
            }
            if( VxmlEmphasis.isMatch( _rstack ) )
            {
                addContent( new VxmlEmphasis( _rstack ) );
                continue _a_1;
            }
            if( VxmlPhoneme.isMatch( _rstack ) )
            {
                addContent( new VxmlPhoneme( _rstack ) );
                continue _a_1;
            }
            if( VxmlSayAs.isMatch( _rstack ) )
            {
                addContent( new VxmlSayAs( _rstack ) );
                continue _a_1;
            }
            if( VxmlParagraph.isMatch( _rstack ) )
            {
                addContent( new VxmlParagraph( _rstack ) );
                continue _a_1;
            }
            if( VxmlP.isMatch( _rstack ) )
            {
                addContent( new VxmlP( _rstack ) );
                continue _a_1;
            }
            if( VxmlSentence.isMatch( _rstack ) )
            {
                addContent( new VxmlSentence( _rstack ) );
                continue _a_1;
            }
            if( VxmlS.isMatch( _rstack ) )
            {
                addContent( new VxmlS( _rstack ) );
                continue _a_1;
            }
            if( VxmlLANG.isMatch( _rstack ) )
            {
                addContent( new VxmlLANG( _rstack ) );
                continue _a_1;
            }
            if( VxmlPARTOFSP.isMatch( _rstack ) )
            {
                addContent( new VxmlPARTOFSP( _rstack ) );
                continue _a_1;
            }
            if( VxmlPRON.isMatch( _rstack ) )
            {
                addContent( new VxmlPRON( _rstack ) );
                continue _a_1;
            }
            if( VxmlRATE.isMatch( _rstack ) )
            {
                addContent( new VxmlRATE( _rstack ) );
                continue _a_1;
            }
            if( VxmlVOLUME.isMatch( _rstack ) )
            {
                addContent( new VxmlVOLUME( _rstack ) );
                continue _a_1;
            }
            if( VxmlEnumerate.isMatch( _rstack ) )
            {
                addContent( new VxmlEnumerate( _rstack ) );
                continue _a_1;
            }
            if( VxmlValue.isMatch( _rstack ) )
            {
                addContent( new VxmlValue( _rstack ) );
                continue _a_1;
            }
            if( VxmlMark.isMatch( _rstack ) )
            {
                addContent( new VxmlMark( _rstack ) );
                continue _a_1;
            }
            if( VxmlBOOKMARK.isMatch( _rstack ) )
            {
                addContent( new VxmlBOOKMARK( _rstack ) );
                continue _a_1;
            }
            if( VxmlEMPH.isMatch( _rstack ) )
            {
                addContent( new VxmlEMPH( _rstack ) );
                continue _a_1;
            }
            if( VxmlSPELL.isMatch( _rstack ) )
            {
                addContent( new VxmlSPELL( _rstack ) );
                continue _a_1;
            }
            if( VxmlSILENCE.isMatch( _rstack ) )
            {
                addContent( new VxmlSILENCE( _rstack ) );
                continue _a_1;
            }
            if( VxmlSPEECH.isMatch( _rstack ) )
            {
                addContent( new VxmlSPEECH( _rstack ) );
                continue _a_1;
            }
            if( VxmlRESET.isMatch( _rstack ) )
            {
                addContent( new VxmlRESET( _rstack ) );
                continue _a_1;
            }
            break _a_1;
        }
    }
    
    public
    Object clone()
    {
        // Cloning goes through the copy constructor, so it is a deep copy of the children and a
        // new namespace context, as described there.
        return new VxmlCONTEXT( this );
    }
    
    public
    void makeElement( Node _parent )
    {
        Document _document;
        // The caller may pass either a Document, for a root element, or any node inside one. The
        // element has to be created by the owning document either way.
        if( _parent instanceof Document )
        {
            _document = ( Document )_parent;
        }
        else
        {
            _document = _parent.getOwnerDocument();
        }
        Element _element = _document.createElementNS( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "CONTEXT" );
        // Writes this node's namespace declarations onto the new element before the attributes and
        // children are added.
        rNSContext_.setupNamespace( _element );
        {
            if( TYPE_ != null )
            {
                URelaxer.setAttributePropertyByString( _element, "TYPE", TYPE_ );
            }
        }
        {
            if( FORMAT_ != null )
            {
                URelaxer.setAttributePropertyByString( _element, "FORMAT", FORMAT_ );
            }
        }
        {
            if( DELIM_ != null )
            {
                URelaxer.setAttributePropertyByString( _element, "DELIM", DELIM_ );
            }
        }
        // Children build their own subtrees under the new element, in list order. Each child gets
        // the element as its parent node.
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeElement( _element );
        }
        // The finished element is attached last, after its attributes and all descendants are in
        // place.
        _parent.appendChild( _element );
    }
    
    public
    void setup( File _file )
        throws IOException, SAXException, ParserConfigurationException
    {
        // A File is turned into a URL so that it follows the same parse path as a URL.
        setup( _file.toURL() );
    }
    
    public
    void setup( String _filename )
        throws IOException, SAXException, ParserConfigurationException
    {
        // The filename, URL, stream, source and reader overloads all parse through
        // UJAXP.getDocument with the same second argument. The result goes to setup(Document),
        // which reads the root element.
        setup( UJAXP.getDocument( _filename, 2 ) );
    }
    
    public
    void setup( URL _url )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument( _url, 2 ) );
    }
    
    public
    void setup( InputStream _istream )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument( _istream, 2 ) );
    }
    
    public
    void setup( InputSource _input_source )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument( _input_source, 2 ) );
    }
    
    public
    void setup( Reader _reader )
        throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument( _reader, 2 ) );
    }
    
    public
    Document makeDocument()
        throws ParserConfigurationException
    {
        // Starts a new empty document and appends this element to it as the root element.
        Document _document = UJAXP.makeDocument();
        makeElement( _document );
        return _document;
    }
    
    public
    void setContent( String _content )
    {
        // Replaces every child with one text node. setContentByString below does exactly the same
        // thing.
        setContent( new RString( _content ) );
    }
    
    public
    void setContentByString( String _content )
    {
        setContent( new RString( _content ) );
    }
    
    public final
    RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }
    
    /**
     * Replaces the context that the DOM and text output use for prefix lookup and namespace
     * mappings.
     */
    public final
    void rSetRNSContext( RNSContext _RNSContext )
    {
        rNSContext_ = _RNSContext;
    }
    
    public final
    String getTYPE()
    {
        return TYPE_;
    }
    
    public final
    void setTYPE( String _TYPE )
    {
        TYPE_ = _TYPE;
    }
    
    public final
    String getFORMAT()
    {
        return FORMAT_;
    }
    
    public final
    void setFORMAT( String _FORMAT )
    {
        FORMAT_ = _FORMAT;
    }
    
    public final
    String getDELIM()
    {
        return DELIM_;
    }
    
    public final
    void setDELIM( String _DELIM )
    {
        DELIM_ = _DELIM;
    }
    
    public final
    IVxmlCONTEXTMixed[] getContent()
    {
        // Fills a new array sized to the list. Changing the array does not change this node, but
        // the child objects are shared with it.
        IVxmlCONTEXTMixed[] _content = new IVxmlCONTEXTMixed[content_.size()];
        return ( IVxmlCONTEXTMixed[] )content_.toArray( _content );
    }
    
    public final
    void setContent( IVxmlCONTEXTMixed[] _content )
    {
        // Clears, then adds each element in order, so the result holds exactly the given children,
        // in array order. The parent of each one is set to this node.
        content_.clear();
        for( int i = 0;
                 i < _content.length;
                 ++i )
        {
            addContent( _content[i] );
        }
        for( int i = 0;
                 i < _content.length;
                 ++i )
        {
            _content[i].rSetParentRNode( this );
        }
    }
    
    public final
    void setContent( IVxmlCONTEXTMixed _content )
    {
        // Replaces all content with one child. A null argument is still added as a null entry, but
        // it gets no parent link.
        content_.clear();
        addContent( _content );
        if( _content != null )
        {
            _content.rSetParentRNode( this );
        }
    }
    
    public final
    void addContent( IVxmlCONTEXTMixed _content )
    {
        // Appends at the end. Null is accepted into the list, and only non-null children get their
        // parent set.
        content_.add( _content );
        if( _content != null )
        {
            _content.rSetParentRNode( this );
        }
    }
    
    public final
    void addContent( IVxmlCONTEXTMixed[] _content )
    {
        for( int i = 0;
                 i < _content.length;
                 ++i )
        {
            addContent( _content[i] );
        }
        for( int i = 0;
                 i < _content.length;
                 ++i )
        {
            _content[i].rSetParentRNode( this );
        }
    }
    
    public final
    int sizeContent()
    {
        return content_.size();
    }
    
    public final
    IVxmlCONTEXTMixed getContent( int _index )
    {
        // Throws IndexOutOfBoundsException when the index is outside zero to size minus one.
        return ( IVxmlCONTEXTMixed )content_.get( _index );
    }
    
    public final
    void setContent( int _index, IVxmlCONTEXTMixed _content )
    {
        // Overwrites in place, so the other entries keep their positions. For example, with three
        // children, setContent(1, x) leaves entries 0 and 2 where they were. Only the incoming
        // child's parent link is set.
        content_.set( _index, _content );
        if( _content != null )
        {
            _content.rSetParentRNode( this );
        }
    }
    
    public final
    void addContent( int _index, IVxmlCONTEXTMixed _content )
    {
        // Inserts before the given index and moves later entries up by one. An index equal to the
        // size appends.
        content_.add( _index, _content );
        if( _content != null )
        {
            _content.rSetParentRNode( this );
        }
    }
    
    public final
    void removeContent( int _index )
    {
        // Removes by position. The removed child's parent link is not changed.
        content_.remove( _index );
    }
    
    public final
    void removeContent( IVxmlCONTEXTMixed _content )
    {
        // Removes the first entry equal to the argument and does nothing if there is none. The
        // removed child's parent link is not changed.
        content_.remove( _content );
    }
    
    public final
    void clearContent()
    {
        content_.clear();
    }
    
    public
    String makeTextDocument()
    {
        // Builds the whole element as markup text in memory and returns it as one string.
        StringBuffer _text = new StringBuffer();
        makeTextElement( _text );
        return new String( _text );
    }
    
    public
    void makeTextElement( StringBuffer _text )
    {
        // The prefix is looked up once and used for both the start tag and the end tag, so the two
        // names always agree.
        String _prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
        _text.append( "<" );
        URelaxer.makeQName( _prefix, "CONTEXT", _text );
        rNSContext_.makeNSMappings( _text );
        // Attributes are written in a fixed order: TYPE, FORMAT, DELIM. Null ones are skipped. For
        // example, with only TYPE set to a, the start tag is the qualified name followed by
        // TYPE="a".
        if( TYPE_ != null )
        {
            _text.append( " " );
            _text.append( "TYPE" );
            _text.append( "=\"" );
            // The value goes through URelaxer.getString and then escapeAttrQuot before it is
            // placed between double quotes.
            _text.append( URelaxer.escapeAttrQuot( URelaxer.getString( getTYPE() ) ) );
            _text.append( "\"" );
        }
        if( FORMAT_ != null )
        {
            _text.append( " " );
            _text.append( "FORMAT" );
            _text.append( "=\"" );
            _text.append( URelaxer.escapeAttrQuot( URelaxer.getString( getFORMAT() ) ) );
            _text.append( "\"" );
        }
        if( DELIM_ != null )
        {
            _text.append( " " );
            _text.append( "DELIM" );
            _text.append( "=\"" );
            _text.append( URelaxer.escapeAttrQuot( URelaxer.getString( getDELIM() ) ) );
            _text.append( "\"" );
        }
        // Children get a chance to add attributes to this start tag before it is closed. This
        // class's own makeTextAttribute writes nothing, so a nested CONTEXT adds none.
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeTextAttribute( _text );
        }
        // The start tag is always closed with a separate end tag, even when there are no children,
        // so an empty element still comes out as an open tag and a close tag.
        _text.append( ">" );
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeTextElement( _text );
        }
        _text.append( "</" );
        URelaxer.makeQName( _prefix, "CONTEXT", _text );
        _text.append( ">" );
    }
    
    public
    void makeTextElement( Writer _out )
        throws IOException
    {
        // Same steps as the StringBuffer version, written to a Writer. Any IOException from the
        // writer reaches the caller, possibly after part of the element has been written.
        String _prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
        _out.write( "<" );
        URelaxer.makeQName( _prefix, "CONTEXT", _out );
        rNSContext_.makeNSMappings( _out );
        if( TYPE_ != null )
        {
            _out.write( " " );
            _out.write( "TYPE" );
            _out.write( "=\"" );
            _out.write( URelaxer.escapeAttrQuot( URelaxer.getString( getTYPE() ) ) );
            _out.write( "\"" );
        }
        if( FORMAT_ != null )
        {
            _out.write( " " );
            _out.write( "FORMAT" );
            _out.write( "=\"" );
            _out.write( URelaxer.escapeAttrQuot( URelaxer.getString( getFORMAT() ) ) );
            _out.write( "\"" );
        }
        if( DELIM_ != null )
        {
            _out.write( " " );
            _out.write( "DELIM" );
            _out.write( "=\"" );
            _out.write( URelaxer.escapeAttrQuot( URelaxer.getString( getDELIM() ) ) );
            _out.write( "\"" );
        }
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeTextAttribute( _out );
        }
        _out.write( ">" );
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeTextElement( _out );
        }
        _out.write( "</" );
        URelaxer.makeQName( _prefix, "CONTEXT", _out );
        _out.write( ">" );
    }
    
    public
    void makeTextElement( PrintWriter _out )
    {
        // Same steps again, through a PrintWriter, which declares no IOException.
        String _prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
        _out.print( "<" );
        URelaxer.makeQName( _prefix, "CONTEXT", _out );
        rNSContext_.makeNSMappings( _out );
        if( TYPE_ != null )
        {
            _out.print( " " );
            _out.print( "TYPE" );
            _out.print( "=\"" );
            _out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getTYPE() ) ) );
            _out.print( "\"" );
        }
        if( FORMAT_ != null )
        {
            _out.print( " " );
            _out.print( "FORMAT" );
            _out.print( "=\"" );
            _out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getFORMAT() ) ) );
            _out.print( "\"" );
        }
        if( DELIM_ != null )
        {
            _out.print( " " );
            _out.print( "DELIM" );
            _out.print( "=\"" );
            _out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getDELIM() ) ) );
            _out.print( "\"" );
        }
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeTextAttribute( _out );
        }
        _out.print( ">" );
        for( int i = 0;
                 i < content_.size();
                 ++i )
        {
            ( ( IVxmlCONTEXTMixed )content_.get( i ) ).makeTextElement( _out );
        }
        _out.print( "</" );
        URelaxer.makeQName( _prefix, "CONTEXT", _out );
        _out.print( ">" );
    }
    
    /**
     * Empty, because this element adds no attributes to an enclosing element's start tag when it
     * is written as a child.
     */
    public
    void makeTextAttribute( StringBuffer _text )
    {
    }
    
    public
    void makeTextAttribute( Writer _out )
        throws IOException
    {
    }
    
    public
    void makeTextAttribute( PrintWriter _out )
    {
    }
    
    public
    String getTYPEAsString()
    {
        // Uses the same URelaxer.getString conversion that the text output applies to this
        // attribute.
        return URelaxer.getString( getTYPE() );
    }
    
    public
    String getFORMATAsString()
    {
        return URelaxer.getString( getFORMAT() );
    }
    
    public
    String getDELIMAsString()
    {
        return URelaxer.getString( getDELIM() );
    }
    
    public
    void setTYPEByString( String _string )
    {
        // Stores the string as given, with no checking or conversion, the same as setTYPE.
        setTYPE( _string );
    }
    
    public
    void setFORMATByString( String _string )
    {
        setFORMAT( _string );
    }
    
    public
    void setDELIMByString( String _string )
    {
        setDELIM( _string );
    }
    
    public
    String toString()
    {
        try
        {
            // Text output is attempted first. Any exception is swallowed, and the default Object
            // form is returned instead.
            return makeTextDocument();
        }
        catch( Exception ex )
        {
        }
        return super.toString();
    }
    
    public
    boolean enter( IRVisitor _IRVisitor )
    {
        // Passes this node to the visitor and returns the visitor's answer. The node does not walk
        // its own children here. rGetRNodes supplies them to whoever drives the traversal.
        return _IRVisitor.enter( this );
    }
    
    public
    void leave( IRVisitor _IRVisitor )
    {
        _IRVisitor.leave( this );
    }
    
    public final
    IRNode rGetParentRNode()
    {
        return parentRNode_;
    }
    
    public final
    void rSetParentRNode( IRNode _IRNode )
    {
        parentRNode_ = _IRNode;
    }
    
    public
    IRNode[] rGetRNodes()
    {
        // Copies the children into a new IRNode array in list order. Changing the array does not
        // affect the content list. A child that is not an IRNode would make toArray throw
        // ArrayStoreException.
        List _rnodes = new ArrayList();
        _rnodes.addAll( content_ );
        return ( IRNode[] )_rnodes.toArray( new IRNode[_rnodes.size()] );
    }
    
    public static
    boolean isMatch( Element _element )
    {
        // Rejects any element whose namespace and local name differ from this class's before any
        // child is looked at.
        if( !URelaxer2.isTargetElement( _element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "CONTEXT" ) )
        {
            return false;
        }
        // Makes a private stack over the element's children. Each isMatchHungry below pops only
        // the node it accepts, so a failed test leaves the stack where it was for the next
        // candidate.
        RStack _rstack = new RStack( _element );
        boolean _match = false;
    // Uses the same candidate order as init, minus the text case. A nested CONTEXT recurses
    // through isMatchHungry. The loop stops at the first node that no candidate accepts.
    _a_1: 
        for(; ; )
        {
            if( VxmlAudio.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlProsody.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlVoice.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlEmotion.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlREGWORD.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlJVOICE.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlPITCH.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlBreak.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlEmphasis.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlPhoneme.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlSayAs.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlParagraph.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlP.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlSentence.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlS.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlLANG.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlPARTOFSP.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlPRON.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlRATE.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlVOLUME.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlEnumerate.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlValue.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlMark.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlBOOKMARK.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlEMPH.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlSPELL.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlSILENCE.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlSPEECH.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            if( VxmlRESET.isMatchHungry( _rstack ) )
            {
                _match = true;
                continue _a_1;
            }
            break _a_1;
        }
        // The element fits only if the stack reports itself empty once the loop ends, so a node no
        // candidate accepted makes the whole element fail.
        if( !_rstack.isEmptyElement() )
        {
            return false;
        }
        return true;
    }
    
    public static
    boolean isMatch( RStack _rstack )
    {
        // Peeks without popping, so a true or false result leaves the stack unchanged. If no
        // element is next, the answer is false.
        Element _element = _rstack.peekElement();
        if( _element == null )
        {
            return false;
        }
        return isMatch( _element );
    }
    
    public static
    boolean isMatchHungry( RStack _rstack )
    {
        Element _element = _rstack.peekElement();
        if( _element == null )
        {
            return false;
        }
        // Pops only on a match, so the caller's stack moves past the element only when it is
        // accepted. A rejected element stays in place for the next candidate type.
        if( isMatch( _element ) )
        {
            _rstack.popElement();
            return true;
        }
        return false;
    }
}
