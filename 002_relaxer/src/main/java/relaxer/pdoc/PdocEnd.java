/*
 * Maps an <end> XML element to an object holding its text content, an optional cond attribute and
 * a boolean now attribute, and turns it back into XML. Every file, URI, URL, stream, input source
 * or reader is parsed by UJAXP.getDocument into a Document. The root element of that Document then
 * reaches init, the one place where fields are read from XML. Output goes two ways: makeElement
 * and makeDocument build DOM nodes, while the three makeTextElement overloads write the same
 * markup as text. The static isMatch and isMatchHungry checks let a parent test an RStack before
 * calling the RStack constructor, which pops an element without checking it.
 */
package relaxer.pdoc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
*
*  A Class for &lt;end&gt;.<br>
*
*/

public class PdocEnd implements Serializable,Cloneable
    ,IPdocCmdContentsChoice
{
    /**
    *
    * An Accessor for content.<br>
    *
    */

    private String content_;

     /**
    *
    * An Accessor for cond.<br>
    *
    */

    private String cond_;

     /**
    *
    * An Accessor for now.<br>
    *
    */

    private boolean now_;;

    
    /**
     * Leaves content and cond null and now false until setters or a setup call fill them.
     */
    public PdocEnd()
    {
    
    }

    
    /**
     * Copies all three fields from another instance; clone is built on this constructor.
     */
    public PdocEnd(PdocEnd pdocEnd)
    {
    
        setup(pdocEnd);
    
    }

    
    /**
     * Pops the top element of the stack and reads it whether or not it is an <end>, so callers
     * should check isMatch(rstack) first.
     */
    public PdocEnd(RStack rstack)
    {
    
        setup(rstack);
    
    }

    
    /**
     * Only the root element of the document is read.
     */
    public PdocEnd(Document document)
    {
    
        setup(document.getDocumentElement());
    
    }

    
    public PdocEnd(Element element)
    {
    
        setup(element);
    
    }

    
    /**
     * Parsing happens here, so I/O and XML errors reach the caller as the declared exceptions and
     * no object is returned.
     */
    public PdocEnd(File file) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(file);
    
    }

    
    public PdocEnd(String uri) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(uri);
    
    }

    
    public PdocEnd(URL url) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(url);
    
    }

    
    public PdocEnd(InputStream inputStream) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(inputStream);
    
    }

    
    public PdocEnd(InputSource inputSource) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(inputSource);
    
    }

    
    public PdocEnd(Reader reader) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(reader);
    
    }

    /**
     * Overwrites this object's fields with those of pdocEnd. The setters replace references, so a
     * later setter call on either object does not change the other.
     */
    public void setup(PdocEnd pdocEnd)
    {
    
        setContent(pdocEnd.getContent());
        setCond(pdocEnd.getCond());
        setNow(pdocEnd.getNow());
    
    }

    
    public void setup(Document document)
    {
    
        setup(document.getDocumentElement());
    
    }

    
    public void setup(Element element)
    {
    
        init(element);
    
    }

    
    /**
     * Takes the element off the stack unconditionally; after this call the caller's stack no
     * longer holds it.
     */
    public void setup(RStack rstack)
    {
    
        init(rstack.popElement());
    
    }

    /**
     * Replaces every field from element, so calling setup again on an existing object discards the
     * old values.
     */
    private void init(Element element)
    {
    
        RStack rstack=new RStack(element);
        
        
        do
        {
        
            
            // The do/while(false) with break runs its body exactly once.
            content_=URelaxer.getElementPropertyAsString(element);break;
        
        } while (false);


        cond_=URelaxer.getAttributePropertyAsString(element,"cond");

        now_=URelaxer.getAttributePropertyAsBoolean(element,"now");

    
    }

    /**
     * Builds the copy with the copy constructor instead of Object.clone, so the copy gets its own
     * field values.
     */
    public Object clone()
    {
    
        return new PdocEnd(this);
    
    }

    /**
     * Appends a new <end> element to node, which may be a Document or a node that belongs to one.
     */
    public void makeElement(Node node)
    {
    
        Document document;
    
        // DOM returns null from getOwnerDocument on a Document, so a Document must be used
        // directly as the factory.
        if (node instanceof Document)
        {
        
            document=(Document)node;
        
        }
        else
        {
        
            document=node.getOwnerDocument();
        
        }

        Element element=document.createElement("end");
      
        
        URelaxer.setElementPropertyByString(element,content_);

        // cond is set only when non-null, so an object whose cond was never set produces an
        // element without that attribute.
        if (cond_!=null)
        {
        
            URelaxer.setAttributePropertyByString(element,"cond",cond_);
        
        }

       // now is always written, including the default false.
       URelaxer.setAttributePropertyByBoolean(element,"now",now_);
      
        // The element is attached only after its text and attributes are in place.
        node.appendChild(element);
    
    }

    
    /**
     * Turns the file path into a URL and reuses the URL parsing path.
     */
    public void setup(File file) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(file.toURL());
    
    }

    
    public void setup(String uri) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(UJAXP.getDocument(uri,0));
    
    }

    
    public void setup(URL url) throws IOException ,SAXException ,ParserConfigurationException
    {
    
       
        setup(UJAXP.getDocument(url,0));
    
    }

    
    public void setup(InputStream inputStream) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(UJAXP.getDocument(inputStream,0));
    
    }

    
    public void setup(InputSource inputSource) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(UJAXP.getDocument(inputSource,0));
    
    }

    
    public void setup(Reader reader) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(UJAXP.getDocument(reader,0));
    
    }

    
    /**
     * Creates an empty document, and makeElement makes <end> its root element.
     */
    public Document makeDocument() throws ParserConfigurationException
    {
    
        Document document=UJAXP.makeDocument();
        makeElement(document);
        return document;
      
    
    }

    
    public final String getContent()
    {
    
        return content_;
    
    }

     
    public final void setContent(String content)
    {
    
        content_=content;
    
    }

    
    public final String getCond()
    {
    
        return cond_;
    
    }

     
    public final void setCond(String cond)
    {
    
        cond_=cond;
    
    }

    
    public final boolean getNow()
    {
    
        return now_;
    
    }

     
    public final void setNow(boolean now)
    {
    
        now_=now;
    
    }

    
    /**
     * Returns only the element markup, with no XML declaration, collected in a StringBuffer by
     * makeTextElement.
     */
    public String makeTextDocument()
    {
    
        StringBuffer stringBuffer=new StringBuffer();
        
        makeTextElement(stringBuffer);
        
        return new String(stringBuffer);
      
    
    }

    
    /**
     * Appends the start tag, an optional cond, now, the escaped content and the end tag, in that
     * order. For example, with cond null the text begins with <end now=" and contains no cond
     * attribute.
     */
    public void makeTextElement(StringBuffer stringBuffer) 
    {
    
        stringBuffer.append("<");
        
        stringBuffer.append("end");

        
        
        if(cond_!=null)
        {
        
            
            stringBuffer.append(" ");
            
            stringBuffer.append("cond");
            
            stringBuffer.append("=");
            
            stringBuffer.append("\"");
            
            // escapeAttrQuot is applied because the value sits between double quotes.
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            
            stringBuffer.append("\"");
          
        }

        
        
        
        stringBuffer.append(" ");
        
        stringBuffer.append("now");
        
        stringBuffer.append("=");
        
        stringBuffer.append("\"");
        
        // now is written without escaping, since it is only the string form of a boolean.
        stringBuffer.append(URelaxer.getString(getNow()));
        
        stringBuffer.append("\"");
         
      
    stringBuffer.append(">");
    
    // Content is escaped with escapeCharData because it appears as character data between the
    // tags.
    stringBuffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    stringBuffer.append("</");
    
    stringBuffer.append("end");
    
    stringBuffer.append(">");
    
    }

    /**
     * Writes the same text as the StringBuffer form straight to writer. An IOException partway
     * through leaves a partial element already written.
     */
    public void makeTextElement(Writer writer)  throws IOException
    {
    
        writer.write("<");
        
        writer.write("end");

        
        
        if(cond_!=null)
        {
        
            
            writer.write(" ");
            
            writer.write("cond");
            
            writer.write("=");
            
            writer.write("\"");
            
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            
            writer.write("\"");
          
        }

        
        
        
        writer.write(" ");
        
        writer.write("now");
        
        writer.write("=");
        
        writer.write("\"");
        
        writer.write(URelaxer.getString(getNow()));
        
        writer.write("\"");
         
      
    writer.write(">");
    
    writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    writer.write("</");
    
    writer.write("end");
    
    writer.write(">");
    
    }

    /**
     * Writes the same text once more to a PrintWriter, which reports errors through checkError
     * instead of throwing IOException.
     */
    public void makeTextElement(PrintWriter printWriter) 
    {
    
        printWriter.print("<");
        
        printWriter.print("end");

        
        
        if(cond_!=null)
        {
        
            
            printWriter.print(" ");
            
            printWriter.print("cond");
            
            printWriter.print("=");
            
            printWriter.print("\"");
            
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            
            printWriter.print("\"");
          
        }

        
        
        
        printWriter.print(" ");
        
        printWriter.print("now");
        
        printWriter.print("=");
        
        printWriter.print("\"");
        
        printWriter.print(URelaxer.getString(getNow()));
        
        printWriter.print("\"");
         
      
    printWriter.print(">");
    
    printWriter.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    printWriter.print("</");
    
    printWriter.print("end");
    
    printWriter.print(">");
    
    }

     
    /**
     * Leaves the buffer unchanged, because the attributes of this element are written only by
     * makeTextElement.
     */
    public void makeTextAttribute(StringBuffer stringBuffer)
    {
    
    
    }

    public void makeTextAttribute(Writer writer)  throws IOException
    {
    
    
    }

    public void makeTextAttribute(PrintWriter printWriter)
    {
    
    
    }

    
    /**
     * Applies URelaxer.getString, the same conversion the text writers use for content.
     */
    public String getContentAsString()

    {
    
        return URelaxer.getString(getContent());
    
    }

    
    public String getCondAsString()

    {
    
        return URelaxer.getString(getCond());
    
    }

    
    public String getNowAsString()

    {
    
        return URelaxer.getString(getNow());
    
    }

     
    public void setContentByString(String str)

    {
    
        setContent(str);
    
    }

     
    public void setCondByString(String str)

    {
    
        setCond(str);
    
    }

     
    /**
     * new Boolean(str) is true only when str equals "true" in any letter case, so "yes", "1" or
     * null all set now to false.
     */
    public void setNowByString(String str)

    {
    
        setNow(new Boolean(str).booleanValue());
    
    }

     
    /**
     * Returns the XML text, or falls back to Object.toString if building that text throws.
     */
    public String toString()
    {
    
        try
        {
        
            return this.makeTextDocument();
        
        }
        catch (Exception e)
        {
        
            return super.toString();
        
        }
    
    }

     
    /**
     * Tests the element without touching any caller's stack. The element must be named end and
     * carry a now attribute, and the local stack must then report isEmptyElement.
     */
    public static boolean isMatch(Element element) 
    {
    
        
        if (URelaxer.isTargetElement(element,"end")==false)
        {
        
            return false;
        
        }

        // The hungry attribute check below works on this stack, which is local to the method.
        RStack rstack=new RStack(element);
        
        
        if(!(URelaxer.hasAttributeHungry(rstack,"now")))
        {
        
            return false;
        
        }

        if(!(rstack.isEmptyElement()))
        {
        
            return false;
        
        }

        return true;
    
    }

     
    /**
     * Peeks without popping; an empty stack, where peekElement gives null, yields false.
     */
    public static boolean isMatch(RStack rstack) 
    {
    
        Element element=rstack.peekElement();
        if (element==null)
        {
        
            return false;
        
        }

        return isMatch(element);
    
    }

     /**
      * Pops the top element only when it matches, so a false result leaves the stack as it was and
      * a true result means the element has been taken.
      */
     public static boolean isMatchHungry(RStack rstack) 
    {
    
        Element element=rstack.peekElement();
        if (element==null)
        {
        
            return false;
        
        }

        if (isMatch(element))
        {
        
            rstack.popElement();
            return true;
        
        }
        else
        {
        
            return false;
        
        }
    
    }

 }
