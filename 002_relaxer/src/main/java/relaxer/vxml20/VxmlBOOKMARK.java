package relaxer.vxml20;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java class implemented for XML element "BOOKMARK"
 */
public class VxmlBOOKMARK implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode

    , IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed
    , IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice
    , IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlSMixed, IVxmlSMixedChoice
    , IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlSentenceMixed
    , IVxmlSentenceMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice
    , IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed
    , IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice
    , IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed
    , IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice

{
    /**
     * Each instance gets its own namespace context for the VXML namespace. It is consulted for
     * prefixes and declarations when the element is written back out.
     */
    private RNSContext rNSContext_ 
        = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

//--------------------------------
//0 ATTRIBUTE BASIC
//--------------------------------

    private String SYM_;

//--------------------------------
//       Constructor
//--------------------------------

    /** Constructor */
    public VxmlBOOKMARK()
    {
    }

    /** Constructor */
    public VxmlBOOKMARK(final VxmlBOOKMARK contents)
    {
        setup(contents);
    }

    /** Constructor */
    public VxmlBOOKMARK(final RStack stack)
    {
        setup(stack);
    }

    /** Constructor */
    public VxmlBOOKMARK(final org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }

    /** Constructor */
    public VxmlBOOKMARK(final org.w3c.dom.Element element)
    {
        setup(element);
    }

    /** Constructor */
    public VxmlBOOKMARK(final java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }

    /** Constructor */
    public VxmlBOOKMARK(final String uri)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(uri);
    }

    /** Constructor */
    public VxmlBOOKMARK(final java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }

    /** Constructor */
    public VxmlBOOKMARK(final java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(inputStream);
    }

    /** Constructor */
    public VxmlBOOKMARK(final org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(inputSource);
    }

    /** Constructor */
    public VxmlBOOKMARK(final java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }

//--------------------------------
//       Setup Methods
//--------------------------------

    /** Setup */
    public void setup(final VxmlBOOKMARK contents)
    {
        // Only the SYM attribute is copied. The copy keeps its own fresh namespace context and has
        // no parent node. A null argument throws NullPointerException.
        setSYM(contents.getSYM());
    }


    /**
     * Setup the passed document.
     * @param    document    org.w3c.dom.Document
     */
    public void setup(org.w3c.dom.Document document)
    {
        org.w3c.dom.Element element = document.getDocumentElement();
        setup(element);
    }

    /**
     * Setup the passed element.
     * @param    element    org.w3c.dom.Element
     */
    public void setup(org.w3c.dom.Element element)
    {
        init(element);
    }

    /**
     * Setup the passed stack with starting element.
     * @param    stack    RStack
     */
    public void setup(RStack stack)
    {
        // This pops the element, so the stack moves past it. The isMatch(RStack) method only
        // peeks, and isMatchHungry pops only after a match.
        org.w3c.dom.Element element = stack.popElement();
        init(element);
    }

    private void init(org.w3c.dom.Element element)
    {
        new RStack(element);


        // Namespace declarations on the source element are recorded first, so later output can
        // reuse the same prefixes.
        rNSContext_.declareNamespace(element);

        // SYM is read as a plain string and may stay null when the attribute is absent.
        SYM_ = URelaxer.getAttributePropertyAsString(element, "SYM"); 

    }

    public Object clone()
    {
        // The clone goes through the copy constructor, so it shares only the SYM value and not the
        // namespace context or parent link.
        return new VxmlBOOKMARK(this);
    }

    /**
     * Append the element representing itself into the passed node.
     * @param    node    org.w3c.dom.Node
     */
    public void makeElement(org.w3c.dom.Node node)
    {
        /**
         * Find a document.
         */
        org.w3c.dom.Document document = null;

        // A Document has no owner document, so it must be used directly. Any other node supplies
        // its owner document, which is used to create the new element.
        if (node instanceof org.w3c.dom.Document) document = (org.w3c.dom.Document)node;
        else document = node.getOwnerDocument();

        /**
         * Create a elment for itself.
         */
        org.w3c.dom.Element element = document.createElementNS
        (
            "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "BOOKMARK"
        );
        // The namespace setup is applied before the attribute is added and before the element is
        // attached to the node.
        rNSContext_.setupNamespace(element);

        /**
         * Append contetns.
         */
        if (SYM_ != null) URelaxer.setAttributePropertyByString(element, "SYM", SYM_); 

        /**
         * Append itself into the passed element.
         */
        node.appendChild(element);
    }

    /**
     * Setup the passed document to deserialize itself.
     * @param    file    java.io.File
     */
    public void setup(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // A file is turned into a URL so that it is parsed by the same path as the URL overload.
        java.net.URL url = file.toURL();
        setup(url);
    }

    /**
     * Setup the passed document to deserialize itself.
     * @param    uri
     */
    public void setup(String uri)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.getDocument(uri, 2);
        setup(document);
    }

    /**
     * Setup the passed document to deserialize itself.
     * @param    url    java.net.URL
     */
    public void setup(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    /**
     * Setup by InputStream
     */
    public void setup(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.getDocument(inputStream, 2);
        setup(document);
    }

    /**
     * Setup by SAX InputSource
     */
    public void setup(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.getDocument(inputSource, 2);
        setup(document);
    }

    /**
     * Setup by Reader
     */
    public void setup(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }

    /**
     * Make a document representing itself.
     * @return    org.w3c.dom.Document
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

//--------------------------------
//    IRNSContainer
//--------------------------------

    /**
     * Returns the contents of field 'rNSContext_'.
     */
    public final RNSContext rGetRNSContext()
    {
        // This returns the live context object, not a copy.
        return rNSContext_;
    }
    
    /**
     * Sets the value of field 'rNSContext_'.
     * @param rNSContext The contents of field 'rNSContext_'.
     */
    public final void rSetRNSContext(RNSContext rNSContext)
    {
        // Replacing the context changes which prefixes and namespace mappings the makeText methods
        // emit from now on.
        this.rNSContext_ = rNSContext;
    }

//--------------------------------
//0 ATTRIBUTE BASIC
//--------------------------------

    /**
     * Returns the contents of attribute 'SYM'.
     */
    public final java.lang.String getSYM()
    {
        return SYM_;
    }
    
    /**
     * Sets the value of attribute 'SYM'.
     * @param SYM The contents of attribute 'SYM'.
     */
    public final void setSYM(java.lang.String SYM)
    {
        this.SYM_ = SYM;
    }

//--------------------------------
//       makeTextXXX
//--------------------------------

        /** Make a text as XML format representing itself. */
        public String makeTextDocument()
        {
            java.lang.StringBuffer stringBuffer = new java.lang.StringBuffer();
            makeTextElement(stringBuffer);
            return new String(stringBuffer);
        }

    /** Append a text as XML format representing itself into a StringBuffer. */
    public void makeTextElement(java.lang.StringBuffer stringBuffer)
    {
        // The prefix comes from the current namespace context, so the output depends on what init
        // or rSetRNSContext installed.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        stringBuffer.append("<");
        URelaxer.makeQName(prefix, "BOOKMARK", stringBuffer);

        // Namespace mappings are written inside the start tag before any attribute.
        rNSContext_.makeNSMappings(stringBuffer);



            // A null SYM is left out entirely rather than written as an empty value.
            if (SYM_ != null)
            {
                stringBuffer.append(" ");
                stringBuffer.append("SYM");
                stringBuffer.append("=\""); 
                // The value is escaped for a double-quoted attribute, matching the quote written
                // just before it.
                stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSYM()))); 
                stringBuffer.append("\""); 
            }

        // The element is never self-closed. It always gets an explicit end tag, for example
        // <BOOKMARK SYM="x"></BOOKMARK> when no prefix is used.
        stringBuffer.append(">");


        stringBuffer.append("</");
        URelaxer.makeQName(prefix, "BOOKMARK", stringBuffer);
        stringBuffer.append(">");
    }

    /** Append a text as XML format representing itself into a Writer. */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        // This mirrors the StringBuffer version step for step. The three writers must be kept in
        // sync.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        writer.write("<");
        URelaxer.makeQName(prefix, "BOOKMARK", writer);

        rNSContext_.makeNSMappings(writer);



            if (SYM_ != null)
            {
                writer.write(" ");
                writer.write("SYM");
                writer.write("=\""); 
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSYM()))); 
                writer.write("\""); 
            }

        writer.write(">");


        writer.write("</");
        URelaxer.makeQName(prefix, "BOOKMARK", writer);
        writer.write(">");
    }

    /** Append a text as XML format representing itself into a PrintWriter. */
    public void makeTextElement(java.io.PrintWriter printWriter)
    {
        // This mirrors the StringBuffer version. Unlike the Writer overload, PrintWriter reports
        // no IOException.
        String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

        printWriter.print("<");
        URelaxer.makeQName(prefix, "BOOKMARK", printWriter);

        rNSContext_.makeNSMappings(printWriter);



            if (SYM_ != null)
            {
                printWriter.print(" ");
                printWriter.print("SYM");
                printWriter.print("=\""); 
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSYM()))); 
                printWriter.print("\""); 
            }

        printWriter.print(">");


        printWriter.print("</");
        URelaxer.makeQName(prefix, "BOOKMARK", printWriter);
        printWriter.print(">");
    }

    /** Append a text for attributes into a StringBuffer. */
    public void makeTextAttribute(java.lang.StringBuffer stringBuffer)
    {
    }

    /** Append a text for attributes into a Writer. */
    public void makeTextAttribute(java.io.Writer writer)
        throws java.io.IOException
    {
    }


    /** Append a text for attributes into a PrintWriter. */
    public void makeTextAttribute(java.io.PrintWriter printWriter)
    {
    }




//--------------------------------
//       toXXXAsString
//--------------------------------

    public String getSYMAsString()
    {
        String rc = URelaxer.getString(getSYM()); 
        return rc;
    }


//--------------------------------
//       setXXXByString
//--------------------------------

    public void setSYMByString(String SYMAsString) 
    {
        // The string is stored unchanged, since SYM needs no type conversion.
        String SYM = SYMAsString;
        setSYM(SYM);
    }

//--------------------------------
//       toString
//--------------------------------

    public String toString()
    {
        // Any failure while building the text falls back to Object.toString, so toString itself
        // never throws from this path.
        try
        {
            return makeTextDocument();
        }
        catch (Exception e)
        {
            return super.toString();
        }
    }

    /**
     * Entry method to apply traversal over RNodes.
     * @param    visitor    IRVisitor
     * @return   the visitor's result
     */
    public boolean enter(IRVisitor visitor)
    {
        return visitor.enter(this);
    }

    /**
     * Exit method to apply traversal over RNodes.
     * @param    visitor    IRVisitor
     */
    public void leave(IRVisitor visitor)
    {
        visitor.leave(this);
    }

    /**
     * Parent IRNode.
     */
    private IRNode parentRNode_;

    /**
     * Returns the contents of field 'parentRNode_'.
     */
    public final IRNode rGetParentRNode()
    {
        // The parent is only whatever was last passed to rSetParentRNode. This class never sets it
        // during parsing.
        return parentRNode_;
    }

    /**
     * Sets the value of field 'parentRNode_'.
     * @param parentRNode The contents of field 'parentRNode_'.
     */
    public final void rSetParentRNode(IRNode parentRNode)
    {
        this.parentRNode_ = parentRNode;
    }

    /**
     * Get children RNodes.
     * @return    RNode
     */
    public IRNode[] rGetRNodes()
    {
        // BOOKMARK has no child nodes, so this always returns an empty array.
        List nodeList = new ArrayList();

        return (IRNode[])nodeList.toArray(new IRNode[nodeList.size()]);
    }
//--------------------------------
//    IIDL of RELAXEG
//--------------------------------

    /**
     * Get Contents Model of IDL.
     * @param element    org.w3c.dom.Element
     * @return    boolean
     */
    static public boolean isMatch(org.w3c.dom.Element element)
    {
        // The element must match both the VXML namespace URI and the local name BOOKMARK.
        // Otherwise it is rejected at once.
        if (URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "BOOKMARK"))
        {
            //OK, this is defined at VXML in EMPTY part.
        }
        else return false;

        /**
         * Create a stack based on children nodes.
         */
        RStack localStack = new RStack(element);

        int i = 0;

        /**
         * [000] ([label] (choice(VxmlBOOKMARK0(EMPTY))))
         */
        {
            // The content model is EMPTY, so the element matches only when the stack built from
            // its children reports it as empty.
            if (localStack.isEmptyElement())
            {
                //OK, this is defined at BOOKMARK in EMPTY part.
            }
            else return false;

        }

        return true;

    }

    /**
     * This only peeks, so the stack is left unchanged whether or not the element matches.
     */
    public static boolean isMatch(RStack stack)
    {
        org.w3c.dom.Element element = stack.peekElement();
        // An exhausted stack counts as no match instead of failing.
        if (element == null) return false;
        return VxmlBOOKMARK.isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        org.w3c.dom.Element element = stack.peekElement();
        if (element == null) return false;

        if (VxmlBOOKMARK.isMatch(element))
        {
            // The element is consumed only on a successful match. A failed match leaves the stack
            // untouched for the next alternative.
            stack.popElement();
            return true;
        }
        return false;
    }

}
