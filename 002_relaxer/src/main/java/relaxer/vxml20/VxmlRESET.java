/*
 * Models a reprompt element in a fixed namespace that has no attributes and no content, converting
 * it between DOM, XML text and this object. Each input form (file, file name, URL, stream, input
 * source, reader, Document or Element) is routed through setup into init, which only passes the
 * element to the namespace context. Output goes to DOM through makeElement and makeDocument, or to
 * text through the three makeTextElement overloads, which all take the namespace prefix from the
 * same context. The static isMatch methods test whether an element has this shape, and
 * isMatchHungry also pops a matching element off an RStack.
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
 * Implements each listed ...Mixed and ...MixedChoice interface so an instance can be stored
 * wherever those content types are accepted; the instance itself holds only a namespace context
 * and a parent link.
 */
public
class VxmlRESET
 	 implements	Serializable,
 	 			Cloneable,
				IRNSContainer,
				IRVisitable,
				IRNode,

				IVxmlSPEECHMixed,
				IVxmlSPEECHMixedChoice,
				IVxmlSPELLMixed,
				IVxmlSPELLMixedChoice,
				IVxmlEMPHMixed,
				IVxmlEMPHMixedChoice,
				IVxmlEnumerateMixed,
				IVxmlEnumerateMixedChoice,
				IVxmlVOLUMEMixed,
				IVxmlVOLUMEMixedChoice,
				IVxmlRATEMixed,
				IVxmlRATEMixedChoice,
				IVxmlPRONMixed,
				IVxmlPRONMixedChoice,
				IVxmlSMixed,
				IVxmlSMixedChoice,
				IVxmlPMixed,
				IVxmlPMixedChoice,
				IVxmlPARTOFSPMixed,
				IVxmlPARTOFSPMixedChoice,
				IVxmlSentenceMixed,
				IVxmlSentenceMixedChoice,
				IVxmlParagraphMixed,
				IVxmlParagraphMixedChoice,
				IVxmlLANGMixed,
				IVxmlLANGMixedChoice,
				IVxmlEmphasisMixed,
				IVxmlEmphasisMixedChoice,
				IVxmlPITCHMixed,
				IVxmlPITCHMixedChoice,
				IVxmlJVOICEMixed,
				IVxmlJVOICEMixedChoice,
				IVxmlCONTEXTMixed,
				IVxmlCONTEXTMixedChoice,
				IVxmlEmotionMixed,
				IVxmlEmotionMixedChoice,
				IVxmlVoiceMixed,
				IVxmlVoiceMixedChoice,
				IVxmlProsodyMixed,
				IVxmlProsodyMixedChoice,
				IVxmlAudioMixed,
				IVxmlAudioMixedChoice,
				IVxmlChoiceMixed,
				IVxmlChoiceMixedChoice,
				IVxmlPromptMixed,
				IVxmlPromptMixedChoice
{
	private final static String rNamespaceURI_	= "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
	/**
	 * Each instance gets its own context from this initializer; init feeds it declarations from
	 * parsed input, and every output method asks it for the namespace prefix.
	 */
	private RNSContext rNSContext_				= new RNSContext(this,rNamespaceURI_);

	/**
	 * Only rSetParentRNode assigns this; nothing in the class sets it during parsing.
	 */
	private IRNode		parentRNode_;						

	public VxmlRESET()
	{
	}

	public VxmlRESET(VxmlRESET vxmlRESET)
	{
		setup(vxmlRESET);
	}

	public VxmlRESET(RStack rStack)
	{
		setup(rStack);
	}

	public VxmlRESET(Document document)
	{
		setup(document.getDocumentElement());
	}

	public VxmlRESET(Element element)
	{
		setup(element);
	}
	public VxmlRESET(File file)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(file);
	}
	public VxmlRESET(String fileName)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(fileName);
	}
	public VxmlRESET(URL url)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(url);
	}
	public VxmlRESET(InputStream inputStream)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(inputStream);
	}
	public VxmlRESET(InputSource inputSource)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(inputSource);
	}
	public VxmlRESET(Reader reader)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(reader);
	}

	public void setup(VxmlRESET vxmlRESET)
	{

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
	 * Removes the top element from the stack, unlike isMatch(RStack), which only peeks at it.
	 */
	public void setup(RStack rStack)
	{
		init(rStack.popElement());
	}

	/**
	 * Only the element's namespace declarations are kept; no attributes or child content are read
	 * into fields.
	 */
	private void init(Element element)
	{

		RStack rStack = new RStack(element);

		rNSContext_.declareNamespace(element);
	}

	/**
	 * Goes through the copy constructor rather than Object.clone, so the copy gets a new
	 * RNSContext from the field initializer instead of sharing this one.
	 */
	public Object clone()
	{
		return new VxmlRESET(this);
	}

	public	void makeElement(Node node)
	{
		Document document;

		// A Document has no owner document, so it must act as its own factory; any other node
		// supplies its owner.
		if (node instanceof Document)
			document = (Document)node;
		else
			document = node.getOwnerDocument();

		Element element = document.createElementNS(rNamespaceURI_,"RESET");
		rNSContext_.setupNamespace(element);


		// On a Document this makes the new element the root, so the Document must not already have
		// one; on other nodes it goes after the existing children.
		node.appendChild(element);
	}

	public void setup(File file)
		throws IOException,SAXException,ParserConfigurationException
	{
		// Converts the file to a URL and reuses the URL path, so files and URLs are parsed the
		// same way.
		setup(file.toURL());
	}

	public void setup(String fileName)
		throws IOException,SAXException,ParserConfigurationException
	{
		// The parsed document goes to setup(Document), which takes its root element; parse and I/O
		// failures propagate as the declared exceptions.
		setup(UJAXP.getDocument(fileName,2));
	}

	public void setup(URL url)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(url,2));
	}

	public void setup(InputStream inputStream)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputStream,2));
	}

	public void setup(InputSource inputSource)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputSource,2));
	}

	public void setup(Reader reader)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader,2));
	}

	public Document	makeDocument()
		throws ParserConfigurationException
	{
		// A new empty document is needed so the append in makeElement makes RESET the root.
		Document document = UJAXP.makeDocument();



		makeElement(document);

		return document;
	}

	public final RNSContext	rGetRNSContext()
	{
		return rNSContext_;
	}

	public final void rSetRNSContext(RNSContext rNSContext)
	{
		rNSContext_ = rNSContext;
	}

    public String makeTextDocument()
    {
        StringBuffer stringBuffer = new StringBuffer();

        makeTextElement(stringBuffer);

        return new String(stringBuffer);
    }

	public void makeTextElement(StringBuffer stringBuffer)
    {
	    // Because the prefix comes from the context, replacing the context with rSetRNSContext
	    // changes the name that is written.
	    String prefix = rNSContext_.getPrefixByUri(rNamespaceURI_);
		String localName = "RESET";

		stringBuffer.append("<");

		URelaxer.makeQName(prefix,localName,stringBuffer);
		rNSContext_.makeNSMappings(stringBuffer);

		// The start tag closes and the end tag follows at once with nothing between, since this
		// element never carries content.
		stringBuffer.append(">");

		stringBuffer.append("</");
		URelaxer.makeQName(prefix,localName,stringBuffer);
		stringBuffer.append(">");
    }

	/**
	 * Writes the same sequence as the StringBuffer version directly to the writer; a write failure
	 * propagates as IOException.
	 */
	public void makeTextElement(Writer writer)
		throws IOException
    {
	    String prefix = rNSContext_.getPrefixByUri(rNamespaceURI_);
		String localName = "RESET";

		writer.write("<");

		URelaxer.makeQName(prefix,localName,writer);
		rNSContext_.makeNSMappings(writer);

		writer.write(">");

		writer.write("</");
		URelaxer.makeQName(prefix,localName,writer);
		writer.write(">");
    }

	/**
	 * PrintWriter does not throw on write errors, so failures here show only through its
	 * checkError method.
	 */
	public void makeTextElement(PrintWriter printWriter)
    {
	    String prefix = rNSContext_.getPrefixByUri(rNamespaceURI_);
		String localName = "RESET";

		printWriter.print("<");

		URelaxer.makeQName(prefix,localName,printWriter);
		rNSContext_.makeNSMappings(printWriter);

		printWriter.print(">");

		printWriter.print("</");
		URelaxer.makeQName(prefix,localName,printWriter);
		printWriter.print(">");
    }

	/**
	 * Writes nothing, since this class holds no attribute values.
	 */
	public void makeTextAttribute(StringBuffer stringBuffer)
    {


	}

	public void makeTextAttribute(Writer writer)
		throws IOException
    {


	}

	public void makeTextAttribute(PrintWriter printWriter)
    {


	}

    /**
     * Any exception while building the text falls back to Object's class-and-hash string instead
     * of propagating.
     */
    public String toString()
    {
        try{
            return makeTextDocument();
        }
        catch(Exception exception){
            return super.toString();
        }
    }

	/**
	 * Double dispatch: the visitor's enter overload for this type runs, and its boolean is
	 * returned to the code walking the tree.
	 */
	public boolean enter(IRVisitor rVisitor)
	{
		return rVisitor.enter(this);
	}

	public void leave(IRVisitor rVisitor)
	{
		rVisitor.leave(this);
	}
	public final IRNode	rGetParentRNode()
	{
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parentRNode)
	{
		parentRNode_ = parentRNode;
	}
	/**
	 * Always returns an empty array, because this node keeps no child nodes.
	 */
	public IRNode[] rGetRNodes()
	{
		List arrayList = new ArrayList();

		return (IRNode[])arrayList.toArray(new IRNode[arrayList.size()]);
	}

	public static boolean isMatch(Element element)
	{
		if (!URelaxer2.isTargetElement(element,rNamespaceURI_,"RESET"))
		{
			return	false;
		}

		RStack rStack = new RStack(element);

		int count = 0;			

		
		// Besides the name and namespace, the RStack over the element must report it empty, the
		// same content-free shape that makeTextElement writes.
		if (!rStack.isEmptyElement())
			return false;			


		return	true;
	}

	public static boolean isMatch(RStack rStack)
	{
		// Peeks without removing, so the stack is unchanged whatever the result; a null top
		// element gives false.
		Element element = rStack.peekElement();

		if (element == null)
		{
			return	false;
		}

		return	isMatch(element);
	}

	public static boolean isMatchHungry(RStack rStack)
	{
		Element element = rStack.peekElement();

		if (element == null)
		{
			return	false;
		}

		// The element is popped only on a match, so on failure the stack position is left for
		// another type to test.
		if (isMatch(element))
		{
			rStack.popElement();

			return	true;
		}
		else
		{
			return	false;
		}
	}
}
