/*
 * Maps a <grammar> XML element to an object holding a float version attribute and an ordered list
 * of PdocRule children, and writes it back as DOM nodes or as text. Parsing inputs are turned into
 * a Document by UJAXP.getDocument, and the root element reaches init. init reads version and then
 * builds one PdocRule for each matching element taken off an RStack, stopping at the first one
 * that does not match. Every output method keeps the rules in list order, and each rule renders
 * itself inside the grammar element. The static isMatch methods require the version attribute and
 * at least one rule.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
*
*  A Class for &lt;grammar&gt;.<br>
*
*/

public class PdocGrammar implements Serializable,Cloneable
    ,IPdocHeadChoice
{
    /**
    *
    * An Accessor for version.<br>
    *
    */

    private float version_;

     /**
    *
    * An Accessor for rule.<br>
    *
    */

    private List rule_=new ArrayList();

    
    /**
     * version starts at 0.0 and the rule list starts empty.
     */
    public PdocGrammar()
    {
    
    }

    
    /**
     * Deep-copies another grammar; clone delegates here.
     */
    public PdocGrammar(PdocGrammar pdocGrammar)
    {
    
        setup(pdocGrammar);
    
    }

    
    /**
     * Pops the top stacked element and reads it unchecked, so callers should test isMatch(rstack)
     * first.
     */
    public PdocGrammar(RStack rstack)
    {
    
        setup(rstack);
    
    }

    
    public PdocGrammar(Document document)
    {
    
        setup(document.getDocumentElement());
    
    }

    
    public PdocGrammar(Element element)
    {
    
        setup(element);
    
    }

    
    public PdocGrammar(File file) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(file);
    
    }

    
    public PdocGrammar(String uri) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(uri);
    
    }

    
    public PdocGrammar(URL url) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(url);
    
    }

    
    public PdocGrammar(InputStream inputStream) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(inputStream);
    
    }

    
    public PdocGrammar(InputSource inputSource) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(inputSource);
    
    }

    
    public PdocGrammar(Reader reader) throws IOException ,SAXException ,ParserConfigurationException
    {
    
        setup(reader);
    
    }

    /**
     * Each rule is cloned and cast back to PdocRule, so editing a rule in the copy leaves the
     * source's rule untouched. The list is cleared first, so the copied rules replace rather than
     * extend any this object held.
     */
    public void setup(PdocGrammar pdocGrammar)
    {
    
        setVersion(pdocGrammar.getVersion());
        rule_.clear();
        for(int index=0, len=pdocGrammar.rule_.size(); index<len; index+=1)
        {
        
            addRule((PdocRule)pdocGrammar.getRule(index).clone());
        
        }

    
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
     * Removes the grammar element from the caller's stack before reading it.
     */
    public void setup(RStack rstack)
    {
    
        init(rstack.popElement());
    
    }

    private void init(Element element)
    {
    
        RStack rstack=new RStack(element);
        
        
        do
        {
        
            
            // The do/while(false) runs the version read once.
            version_=URelaxer.getAttributePropertyAsFloat(element,"version");break;
        
        } while (false);


        // Clearing first makes setup on an existing object replace its rules instead of appending
        // to them.
        rule_.clear();
        // The loop ends at the first stacked element PdocRule.isMatch rejects, and each
        // PdocRule(rstack) must take its element off the stack, or the same element would match
        // again. If no element matches, the list stays empty; init does not demand a rule,
        // although isMatch does.
        while(PdocRule.isMatch(rstack))
        {
        
            
            addRule(new PdocRule(rstack));
        
        }

    
    }

    public Object clone()
    {
    
        return new PdocGrammar(this);
    
    }

    /**
     * Builds a <grammar> element in node's document, fills it, and appends it to node.
     */
    public void makeElement(Node node)
    {
    
        Document document;
    
        // A Document has no owner document, so it is used directly to create elements.
        if (node instanceof Document)
        {
        
            document=(Document)node;
        
        }
        else
        {
        
            document=node.getOwnerDocument();
        
        }

        Element element=document.createElement("grammar");
      
        
        do
        {
        
            // version is always written, including the 0.0 default of a grammar built with no
            // arguments.
            URelaxer.setAttributePropertyByFloat(element,"version",version_);break;
        
        } while (false);


        // Each rule appends itself to the new grammar element, not to node, in list order.
        for(int index=0, len=rule_.size(); index<len; index+=1)
        {
        
            ((PdocRule)rule_.get(index)).makeElement(element);
        
        }

      
        // Attached last, after all child rules are inside it.
        node.appendChild(element);
    
    }

    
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
     * Creates an empty document whose root becomes this grammar, with its rules as children.
     */
    public Document makeDocument() throws ParserConfigurationException
    {
    
        Document document=UJAXP.makeDocument();
        makeElement(document);
        return document;
      
    
    }

    
    public final float getVersion()
    {
    
        return version_;
    
    }

     
    public final void setVersion(float version)
    {
    
        version_=version;
    
    }

    
    /**
     * Returns a new array sized to the list, so changing the array does not change the grammar.
     * The PdocRule objects in it are the same ones the grammar holds.
     */
    public final PdocRule[] getRule()
    {
    
        PdocRule[] data=new PdocRule[rule_.size()];
        return (PdocRule[]) rule_.toArray(data);
    
    }

     
    /**
     * The list is cleared before data.length is read, so a null array throws NullPointerException
     * after the old rules are already gone. The given rules are stored by reference.
     */
    public final void setRule(PdocRule[] data)
    {
    
        rule_.clear();
        for(int i=0; i<data.length; i+=1)
        {
        
            addRule(data[i]);
        
        }

    
    }

     
    /**
     * Replaces all rules with the single one given; a null argument is stored as a null entry.
     */
    public final void setRule(PdocRule str)
    {
    
        rule_.clear();
        
        addRule(str);
    
    }

     
     /**
      * Stores the reference as is, so later changes to that rule show through the grammar.
      */
     public final void addRule(PdocRule str)
   {
   
        rule_.add(str);
   
   }

     
     public final void addRule(PdocRule[] data)
   {
   
       for(int i=0; i<data.length; i+=1)
       {
       
           addRule(data[i]);
       
       }

   
   }

     
    public final int sizeRule()
    {
    
        return rule_.size();
    
    }

    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to sizeRule()-1.
     */
    public final PdocRule getRule(int index)
    {
    
        return(PdocRule)rule_.get(index);
    
    }

     
    public final void setRule(int index, PdocRule str)
    {
    
        rule_.set(index,str);
    
   }

     
     /**
      * Inserts before index and shifts later rules up; index equal to sizeRule() appends.
      */
     public final void addRule(int index, PdocRule str)
    {
    
        rule_.add(index,str);
    
    }

     
     public final void removeRule(int index)
    {
    
        rule_.remove(index);
    
    }

     
     /**
      * Removes the first rule for which List.remove finds equality; if none matches, nothing
      * changes.
      */
     public final void removeRule(PdocRule str)
    {
    
        rule_.remove(str);
     
    }

     
     public final void clearRule()
   {
   
        rule_.clear();
   
   }

     
    public String makeTextDocument()
    {
    
        StringBuffer stringBuffer=new StringBuffer();
        
        makeTextElement(stringBuffer);
        
        return new String(stringBuffer);
      
    
    }

    
    /**
     * Writes the start tag with version, each rule's own text in list order, then </grammar>. A
     * grammar with no rules still gets separate start and end tags rather than a self-closed tag.
     */
    public void makeTextElement(StringBuffer stringBuffer) 
    {
    
        stringBuffer.append("<");
        
        stringBuffer.append("grammar");

        
        
        
        stringBuffer.append(" ");
        
        stringBuffer.append("version");
        
        stringBuffer.append("=");
        
        stringBuffer.append("\"");
        
        stringBuffer.append(URelaxer.getString(getVersion()));
        
        stringBuffer.append("\"");
         
      
    stringBuffer.append(">");
    
    for(int index=0, len=rule_.size(); index<len; index+=1)
    {
    
        ((PdocRule)rule_.get(index)).makeTextElement(stringBuffer);
    
    }

    stringBuffer.append("</");
    
    stringBuffer.append("grammar");
    
    stringBuffer.append(">");
    
    }

    /**
     * Same output written to writer; an IOException stops it partway, including from inside a
     * rule.
     */
    public void makeTextElement(Writer writer)  throws IOException
    {
    
        writer.write("<");
        
        writer.write("grammar");

        
        
        
        writer.write(" ");
        
        writer.write("version");
        
        writer.write("=");
        
        writer.write("\"");
        
        writer.write(URelaxer.getString(getVersion()));
        
        writer.write("\"");
         
      
    writer.write(">");
    
    for(int index=0, len=rule_.size(); index<len; index+=1)
    {
    
        ((PdocRule)rule_.get(index)).makeTextElement(writer);
    
    }

    writer.write("</");
    
    writer.write("grammar");
    
    writer.write(">");
    
    }

    /**
     * Same output printed to a PrintWriter, whose errors must be read with checkError.
     */
    public void makeTextElement(PrintWriter printWriter) 
    {
    
        printWriter.print("<");
        
        printWriter.print("grammar");

        
        
        
        printWriter.print(" ");
        
        printWriter.print("version");
        
        printWriter.print("=");
        
        printWriter.print("\"");
        
        printWriter.print(URelaxer.getString(getVersion()));
        
        printWriter.print("\"");
         
      
    printWriter.print(">");
    
    for(int index=0, len=rule_.size(); index<len; index+=1)
    {
    
        ((PdocRule)rule_.get(index)).makeTextElement(printWriter);
    
    }

    printWriter.print("</");
    
    printWriter.print("grammar");
    
    printWriter.print(">");
    
    }

     
    /**
     * Leaves the buffer unchanged; version is written only by makeTextElement.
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

    
    public String getVersionAsString()

    {
    
        return URelaxer.getString(getVersion());
    
    }

     
    /**
     * Float.parseFloat turns "1.5" into 1.5f, and throws NumberFormatException on non-numeric text
     * or NullPointerException on null, which leaves version unchanged.
     */
    public void setVersionByString(String str)

    {
    
        setVersion(Float.parseFloat(str));
    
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
     * Requires the name grammar, a version attribute and at least one rule. The first
     * isMatchHungry call rejects a grammar with none, and the empty while loop then takes further
     * rules until one fails, after which isEmptyElement must hold. For example, a grammar with
     * version and three rules passes, while one with version and no rules fails.
     */
    public static boolean isMatch(Element element) 
    {
    
        
        if (URelaxer.isTargetElement(element,"grammar")==false)
        {
        
            return false;
        
        }

        RStack rstack=new RStack(element);
        
        
        if(!(URelaxer.hasAttributeHungry(rstack,"version")))
        {
        
            return false;
        
        }

        if(!(PdocRule.isMatchHungry(rstack)))
        {
        
            return false;
        
        }

        while(PdocRule.isMatchHungry(rstack));

        if(!(rstack.isEmptyElement()))
        {
        
            return false;
        
        }

        return true;
    
    }

     
    /**
     * Peeks without popping; a null top element means no match.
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
      * Pops the grammar element only when it matches, so a failed test leaves the caller's stack
      * unchanged.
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
