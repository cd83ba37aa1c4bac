/*
 * Maps a <goto> XML element to an object with text content and an optional cond attribute, and
 * writes it back as DOM nodes or as text. It implements both IPdocCmdContentsChoice and
 * IPdocCatchChoice, so it can stand wherever either of those choices is expected. Each parsing
 * input becomes a Document through UJAXP.getDocument. Its root element goes to init, the single
 * place where fields are read from XML. The static isMatch checks let a caller test an RStack
 * before the RStack constructor pops an element.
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
*  A Class for &lt;goto&gt;.<br>
*
*/

public class PdocGoto implements Serializable,Cloneable
    ,IPdocCmdContentsChoice,IPdocCatchChoice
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
     * Leaves content and cond null until they are set.
     */
    public PdocGoto()
    {
    
    }

    
    /**
     * Copies both fields; clone delegates here.
     */
    public PdocGoto(PdocGoto pdocGoto)
    {
    
        setup(pdocGoto);
    
    }

    
    /**
     * Pops and reads the top stacked element with no name check, so callers test isMatch(rstack)
     * first.
     */
    public PdocGoto(RStack rstack)
    {
    
        setup(rstack);
    
    }

    
    /**
     * Reads only the document's root element.
     */
    public PdocGoto(Document document)
    {
    
        setup(document.getDocumentElement());
    
    }

    
    public PdocGoto(Element element)
    {
    
        setup(element);
    
    }

    
    /**
     * Parses immediately, so parse and I/O failures surface as the declared exceptions.
     */
    public PdocGoto(File file) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(file);
    
    }

    
    public PdocGoto(String uri) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(uri);
    
    }

    
    public PdocGoto(URL url) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(url);
    
    }

    
    public PdocGoto(InputStream inputStream) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(inputStream);
    
    }

    
    public PdocGoto(InputSource inputSource) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(inputSource);
    
    }

    
    public PdocGoto(Reader reader) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(reader);
    
    }

    /**
     * Copies both String references, and later setter calls on either object leave the other
     * unchanged.
     */
    public void setup(PdocGoto pdocGoto)
    {
    
        setContent(pdocGoto.getContent());
        setCond(pdocGoto.getCond());
    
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
     * The element is removed from the caller's stack whether or not it is a <goto>.
     */
    public void setup(RStack rstack)
    {
    
        init(rstack.popElement());
    
    }

    /**
     * Replaces both fields from element, discarding values from any earlier setup.
     */
    private void init(Element element)
    {
    
        RStack rstack=new RStack(element);
        
        
        do
        {
        
            
            // The do/while(false) body with break runs once.
            content_=URelaxer.getElementPropertyAsString(element);break;
        
        } while (false);


        cond_=URelaxer.getAttributePropertyAsString(element,"cond");

    
    }

    /**
     * Copies through the copy constructor rather than Object.clone.
     */
    public Object clone()
    {
    
        return new PdocGoto(this);
    
    }

    /**
     * Builds a <goto> element in node's document and appends it to node.
     */
    public void makeElement(Node node)
    {
    
        Document document;
    
        // A Document has no owner document, so it serves as its own factory.
        if (node instanceof Document)
        {
        
            document=(Document)node;
        
        }
        else
        {
        
            document=node.getOwnerDocument();
        
        }

        Element element=document.createElement("goto");
      
        
        URelaxer.setElementPropertyByString(element,content_);

        // A null cond produces an element without a cond attribute instead of an empty one.
        if (cond_!=null)
        {
        
            URelaxer.setAttributePropertyByString(element,"cond",cond_);
        
        }

      
        // Appending comes last, once content and attributes are set.
        node.appendChild(element);
    
    }

    
    /**
     * Reuses the URL path after turning the file into a URL.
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
     * Makes a fresh document whose root element becomes this <goto>.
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

    
    /**
     * Produces the element markup alone, without an XML declaration.
     */
    public String makeTextDocument()
    {
    
        StringBuffer stringBuffer=new StringBuffer();
        
        makeTextElement(stringBuffer);
        
        return new String(stringBuffer);
      
    
    }

    
    /**
     * Writes <goto, then cond if set, then the escaped content and </goto>. With cond null and
     * content "x", the output is <goto> followed by the escaped form of "x" and </goto>.
     */
    public void makeTextElement(StringBuffer stringBuffer) 
    {
    
        stringBuffer.append("<");
        
        stringBuffer.append("goto");

        
        
        if(cond_!=null)
        {
        
            
            stringBuffer.append(" ");
            
            stringBuffer.append("cond");
            
            stringBuffer.append("=");
            
            stringBuffer.append("\"");
            
            // The cond value is escaped for placement inside double quotes.
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            
            stringBuffer.append("\"");
          
        }

    stringBuffer.append(">");
    
    // Content goes through escapeCharData since it is character data between the tags.
    stringBuffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    stringBuffer.append("</");
    
    stringBuffer.append("goto");
    
    stringBuffer.append(">");
    
    }

    /**
     * Writes the same text to writer; if writer throws partway, the element already written is
     * incomplete.
     */
    public void makeTextElement(Writer writer)  throws IOException
    {
    
        writer.write("<");
        
        writer.write("goto");

        
        
        if(cond_!=null)
        {
        
            
            writer.write(" ");
            
            writer.write("cond");
            
            writer.write("=");
            
            writer.write("\"");
            
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            
            writer.write("\"");
          
        }

    writer.write(">");
    
    writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    writer.write("</");
    
    writer.write("goto");
    
    writer.write(">");
    
    }

    /**
     * Prints the same text to a PrintWriter, whose failures show up through checkError, not as
     * exceptions.
     */
    public void makeTextElement(PrintWriter printWriter) 
    {
    
        printWriter.print("<");
        
        printWriter.print("goto");

        
        
        if(cond_!=null)
        {
        
            
            printWriter.print(" ");
            
            printWriter.print("cond");
            
            printWriter.print("=");
            
            printWriter.print("\"");
            
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
            
            printWriter.print("\"");
          
        }

    printWriter.print(">");
    
    printWriter.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    printWriter.print("</");
    
    printWriter.print("goto");
    
    printWriter.print(">");
    
    }

     
    /**
     * Leaves the buffer unchanged; the cond attribute is written only by makeTextElement.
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
     * Converts content with URelaxer.getString, as the text writers do.
     */
    public String getContentAsString()

    {
    
        return URelaxer.getString(getContent());
    
    }

    
    public String getCondAsString()

    {
    
        return URelaxer.getString(getCond());
    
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
     * Gives the XML text, or Object.toString if building it throws.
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
     * Checks the name goto and then that a local stack built from the element reports
     * isEmptyElement. Unlike the now check on <end>, no attribute is required here.
     */
    public static boolean isMatch(Element element) 
    {
    
        
        if (URelaxer.isTargetElement(element,"goto")==false)
        {
        
            return false;
        
        }

        RStack rstack=new RStack(element);
        

        if(!(rstack.isEmptyElement()))
        {
        
            return false;
        
        }

        return true;
    
    }

     
    /**
     * Looks at the top element without popping it; null from peekElement means false.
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
      * Consumes the top element only on a match; on false the stack is left untouched.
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
