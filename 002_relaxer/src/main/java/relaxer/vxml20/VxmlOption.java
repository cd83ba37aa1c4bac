/*
 * Maps an XML "option" element in one fixed namespace to an object holding its text content and
 * two optional attributes, dtmf and value. Every parsing path (DOM element, RStack, or a document
 * that UJAXP parses from a file, URL, system id, stream, input source or reader) ends in init,
 * while the copy path goes through the setters instead. The object writes itself back either as a
 * DOM element appended under a given node or as markup text sent to a StringBuffer, Writer or
 * PrintWriter. Both writing paths take the namespace prefix and mappings from the shared
 * RNSContext. The static isMatch methods test an element or stack before it is read.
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

public class VxmlOption implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFieldMixed, IVxmlFieldMixedChoice
{
    /**
     * Shared by reading and writing: init hands each parsed element to it, and every writer asks
     * it for the prefix and namespace mappings. rSetRNSContext can swap it, which changes the
     * prefix of all later output.
     */
    private RNSContext rNSContext_ = new RNSContext( this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
    
    /**
     * The element text; unlike the attributes it is written on every output path even when null,
     * so the DOM and text forms always carry content.
     */
    private String content_;
    
    /**
     * A null dtmf_ or value_ means the attribute is absent; both makeElement and the text writers
     * skip null attributes.
     */
    private String dtmf_;
    private String value_;
    
    /**
     * Only rSetParentRNode sets this; it is not copied by setup(VxmlOption) or clone, so copies
     * start with no parent.
     */
    private IRNode parentRNode_;
    
    public VxmlOption()
    {
    }
    
    /**
     * Copies the three string fields; the copy keeps its own freshly built RNSContext and no
     * parent.
     */
    public VxmlOption( VxmlOption obj )
    {
        setup( obj );
    }
    
    /**
     * Takes the top element off the stack, so the caller's stack moves past it.
     */
    public VxmlOption( RStack stack )
    {
        setup( stack );
    }
    
    public VxmlOption( Document document )
    {
        setup( document.getDocumentElement() );
    }
    
    public VxmlOption( Element element )
    {
        setup( element );
    }
    
    /**
     * Parse failures from UJAXP surface as the declared exceptions, and the object is not filled
     * in.
     */
    public VxmlOption( File file )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        setup( file );
    }
    
    public VxmlOption( String systemId )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        setup( systemId );
    }
    
    public VxmlOption( URL url )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        setup( url );
    }
    
    public VxmlOption( InputStream in )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        setup( in );
    }
    
    public VxmlOption( InputSource inputSource )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        setup( inputSource );
    }
    
    public VxmlOption( Reader reader )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        setup( reader );
    }

    /**
     * Overwrites the three fields only; the namespace context and parent link of this object stay
     * as they were.
     */
    public void setup( VxmlOption obj )
    {
        setContent( obj.getContent() );
        
        setDtmf( obj.getDtmf() );
        setValue( obj.getValue() );
    }
    
    public void setup( Document document )
    {
        setup( document.getDocumentElement() );
    }
    
    public void setup( Element element )
    {
        init( element );
    }
    
    public void setup( RStack stack )
    {
        // popElement consumes the element; isMatch(RStack) peeks without consuming and can be used
        // before this to check it.
        init( stack.popElement() );
    }
    
    private void init( Element element )
    {
        RStack stack = new RStack( element );
        // The element is passed to the context before any field is read, so later text output can
        // reuse its namespace mappings.
        rNSContext_.declareNamespace( element );
        
        content_ = URelaxer.getElementPropertyAsString( element );
        
        dtmf_ = URelaxer.getAttributePropertyAsString( element, "dtmf" );
        value_ = URelaxer.getAttributePropertyAsString( element, "value" );
    }
    
    /**
     * Builds through the copy constructor rather than Object.clone, giving a field copy with a new
     * namespace context and no parent.
     */
    public Object clone()
    {
        return new VxmlOption( this );
    }
    
    public void makeElement( Node parentNode )
    {
        Document document;
        // A Document's getOwnerDocument returns null under DOM, so a Document parent has to be
        // detected first and used directly.
        if ( parentNode instanceof Document ) {
         document = (Document) parentNode;
        } else {
         document = parentNode.getOwnerDocument();
        }
        
        // The name is always "option" in the fixed namespace, whatever namespace the element was
        // read from.
        Element element = document.createElementNS( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "option" );
        rNSContext_.setupNamespace( element );
        URelaxer.setElementPropertyByString( element, content_ );
        if ( dtmf_ != null ) {
        URelaxer.setAttributePropertyByString( element, "dtmf", dtmf_ );
    }
        if ( value_ != null ) {
        URelaxer.setAttributePropertyByString( element, "value", value_ );
    }
        // Appended only after attributes and content are set; under a Document parent it becomes
        // the document element, and DOM refuses a second one there.
        parentNode.appendChild( element );
    }
    
    public void setup( File file )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        // Goes through File.toURL so files take the same parsing path as URLs.
        setup( file.toURL() );
    }
    
    public void setup( String systemId )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        Document document = UJAXP.getDocument( systemId, 2 );
        setup( document );
    }
    
    public void setup( URL url )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        Document document = UJAXP.getDocument( url, 2 );
        setup( document );
    }
    
    public void setup( InputStream in )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        Document document = UJAXP.getDocument( in, 2 );
        setup( document );
    }
    
    public void setup( InputSource inputSource )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        Document document = UJAXP.getDocument( inputSource, 2 );
        setup( document );
    }

    public void setup( Reader reader )
                            throws IOException,
                                   SAXException,
                                   ParserConfigurationException
    {
        Document document = UJAXP.getDocument( reader, 2 );
        setup( document );
    }
    
    public Document makeDocument()
                            throws ParserConfigurationException
    {
        // The fresh empty document becomes the parent, so this element ends up as its root.
        Document document = UJAXP.makeDocument();
        makeElement( document );
        return document;
    }
    
    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }
    
    public final void rSetRNSContext( RNSContext rNSContext )
    {
        rNSContext_ = rNSContext;
    }
    
    public final String getContent()
    {
        return content_;
    }
    
    public final void setContent( String content )
    {
        content_ = content;
    }
    
    public final String getDtmf()
    {
        return dtmf_;
    }
    
    public final void setDtmf( String dtmf )
    {
        dtmf_ = dtmf;
    }
    
    public final String getValue()
    {
        return value_;
    }
    
    public final void setValue( String value )
    {
        value_ = value;
    }
    
    public String makeTextDocument()
    {
        StringBuffer sb = new StringBuffer();
        makeTextElement( sb );
        return new String( sb );
    }
    
    /**
     * Writes the start tag with the context's prefix, then the namespace mappings, then each
     * non-null attribute as name="escaped value", then the escaped content and a closing tag with
     * the same prefix. For example, dtmf "1", value null and content "Yes" gives a start tag
     * carrying dtmf="1" and no value attribute, then Yes, then the end tag.
     */
    public void makeTextElement( StringBuffer sb )
    {
        String prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
        sb.append( "<" );
        URelaxer.makeQName( prefix, "option", sb );
        rNSContext_.makeNSMappings( sb );
        if ( dtmf_ != null ) {
            sb.append( " " );
            sb.append( "dtmf"  );
            sb.append( "=\"" );
            sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())) );
            sb.append( "\"" );
        }
        if ( value_ != null ) {
            sb.append( " " );
            sb.append( "value"  );
            sb.append( "=\"" );
            sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getValue())) );
            sb.append( "\"" );
        }
        sb.append( ">" );
        sb.append( URelaxer.escapeCharData(URelaxer.getString(getContent())) );
        sb.append( "</" );
        URelaxer.makeQName( prefix, "option", sb );
        sb.append( ">" );
    }
    
    /**
     * Same output as the StringBuffer form; write errors propagate as IOException partway through,
     * leaving partial markup in the writer.
     */
    public void makeTextElement( Writer writer )
                            throws IOException
    {
        String prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
        writer.write( "<" );
        URelaxer.makeQName( prefix, "option", writer );
        rNSContext_.makeNSMappings( writer );
        if ( dtmf_ != null ) {
            writer.write( " " );
            writer.write( "dtmf"  );
            writer.write( "=\"" );
            writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())) );
            writer.write( "\"" );
        }
        if ( value_ != null ) {
            writer.write( " " );
            writer.write( "value"  );
            writer.write( "=\"" );
            writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getValue())) );
            writer.write( "\"" );
        }
        writer.write( ">" );
        writer.write( URelaxer.escapeCharData(URelaxer.getString(getContent())) );
        writer.write( "</" );
        URelaxer.makeQName( prefix, "option", writer );
        writer.write( ">" );
    }
    
    /**
     * Same output again; PrintWriter does not throw on write errors, so failures show only through
     * its checkError.
     */
    public void makeTextElement( PrintWriter writer )
    {
        String prefix = rNSContext_.getPrefixByUri( "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML" );
        writer.print( "<" );
        URelaxer.makeQName( prefix, "option", writer );
        rNSContext_.makeNSMappings( writer );
        if ( dtmf_ != null ) {
            writer.print( " " );
            writer.print( "dtmf"  );
            writer.print( "=\"" );
            writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())) );
            writer.print( "\"" );
        }
        if ( value_ != null ) {
            writer.print( " " );
            writer.print( "value"  );
            writer.print( "=\"" );
            writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getValue())) );
            writer.print( "\"" );
        }
        writer.print( ">" );
        writer.print( URelaxer.escapeCharData(URelaxer.getString(getContent())) );
        writer.print( "</" );
        URelaxer.makeQName( prefix, "option", writer );
        writer.print( ">" );
    }

    /**
     * An option contributes no attribute-only text, so all three overloads write nothing.
     */
    public void makeTextAttribute( StringBuffer sb )
    {
    }
    
    public void makeTextAttribute( Writer writer )
                            throws IOException
    {
    }
    
    public void makeTextAttribute( PrintWriter writer )
    {
    }

    /**
     * These pass the field through URelaxer.getString, the same conversion the text writers apply
     * before escaping.
     */
    public String getContentAsString()
    {
        return URelaxer.getString(getContent());
    }
    
    public String getDtmfAsString()
    {
        return URelaxer.getString(getDtmf());
    }
    
    public String getValueAsString()
    {
        return URelaxer.getString(getValue());
    }
    
    /**
     * These store the string unchanged, exactly like the plain setters.
     */
    public void setContentByString( String content )
    {
        setContent( content );
    }
    
    public void setDtmfByString( String dtmf )
    {
        setDtmf( dtmf );
    }
    
    public void setValueByString( String value )
    {
        setValue( value );
    }
    
    /**
     * If building the markup throws, this falls back to Object.toString instead of letting the
     * exception out.
     */
    public String toString()
    {
        try {
            return makeTextDocument();
        } catch ( Exception e ) {
            return super.toString();
        }
    }
    
    /**
     * Returns whatever the visitor returns for this node.
     */
    public boolean enter( IRVisitor aVisitor )
    {
        return aVisitor.enter( this );
    }
    
    public void leave( IRVisitor aVisitor )
    {
        aVisitor.leave( this );
    }

    public final IRNode rGetParentRNode()
    {
        return parentRNode_;
    }
    
    public final void rSetParentRNode( IRNode parentRNode )
    {
      parentRNode_ = parentRNode;
    }

    /**
     * Always empty: the option's content is kept as text, so there are no child IRNode objects to
     * report.
     */
    public IRNode[] rGetRNodes()
    {
        List rNodes = new ArrayList();
        return (IRNode[]) rNodes.toArray( new IRNode[rNodes.size()] );
    }
    
    
    /**
     * Matches only when the namespace and local name fit and the stack built from the element
     * reports isEmptyElement; otherwise it returns false.
     */
    public static boolean isMatch( Element element )
    {
        if ( !URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "option") ) {
            return false;
        }
        RStack stack = new RStack( element );
        
        int i = 0;
        
        // content
        if ( !stack.isEmptyElement() ) {
            return false;
        }
        
        
        return true;
    }
    
    
    public static boolean isMatch( RStack stack )
    {
        // peekElement leaves the stack unchanged; a null top element means nothing to match.
        Element element = stack.peekElement();
        if ( element == null ) {
            return false;
        }
        
        return isMatch( element );
    }
    
    /**
     * Pops only on a match, so true means the element was consumed and false leaves the stack as
     * it was.
     */
    public static boolean isMatchHungry( RStack stack )
    {
        Element element = stack.peekElement();
        if ( element == null ) {
            return false;
        }
        if ( isMatch( element ) ) {
            stack.popElement();
            return true;
        }
        
        return false;
    }

}
