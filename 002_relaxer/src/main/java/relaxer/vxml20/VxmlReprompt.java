/*
 * Represents a reprompt element in a fixed namespace, with no attributes and no content, and moves
 * it between parsed input, a DOM tree and XML text. Parsing entry points build a Document where
 * needed and hand its root element to init, whose only effect is recording namespace declarations
 * in rNSContext_. makeElement and makeDocument build the DOM form, while the makeTextElement
 * overloads write an empty start and end tag pair using the prefix the context maps to the
 * namespace. Static isMatch checks and isMatchHungry let an RStack-driven reader decide whether,
 * and then consume, the next element.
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
 * Declared as each listed if, catch, help, noinput, nomatch, error, filled and block content
 * interface so any of those parents can hold it as a child; its own state is just the namespace
 * context and parent link.
 */
public
class VxmlReprompt
 	 implements	Serializable,
 	 			Cloneable,
				IRNSContainer,
				IRVisitable,
				IRNode,

				IVxmlIfMixed,
				IVxmlIfMixedChoice,
				IVxmlCatchMixed,
				IVxmlCatchMixedChoice,
				IVxmlHelpMixed,
				IVxmlHelpMixedChoice,
				IVxmlNoinputMixed,
				IVxmlNoinputMixedChoice,
				IVxmlNomatchMixed,
				IVxmlNomatchMixedChoice,
				IVxmlErrorMixed,
				IVxmlErrorMixedChoice,
				IVxmlFilledMixed,
				IVxmlFilledMixedChoice,
				IVxmlBlockMixed,
				IVxmlBlockMixedChoice
{
	private final static String rNamespaceURI_	= "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
	/**
	 * Built fresh per instance; rSetRNSContext can replace it, and the replacement then decides
	 * the prefix used by all output methods.
	 */
	private RNSContext rNSContext_				= new RNSContext(this,rNamespaceURI_);

	/**
	 * Assigned only through rSetParentRNode; parsing never fills it in.
	 */
	private IRNode		parentRNode_;						

	public VxmlReprompt()
	{
	}

	public VxmlReprompt(VxmlReprompt vxmlReprompt)
	{
		setup(vxmlReprompt);
	}

	public VxmlReprompt(RStack rStack)
	{
		setup(rStack);
	}

	/**
	 * Uses only the document's root element.
	 */
	public VxmlReprompt(Document document)
	{
		setup(document.getDocumentElement());
	}

	public VxmlReprompt(Element element)
	{
		setup(element);
	}
	public VxmlReprompt(File file)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(file);
	}
	public VxmlReprompt(String fileName)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(fileName);
	}
	public VxmlReprompt(URL url)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(url);
	}
	public VxmlReprompt(InputStream inputStream)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(inputStream);
	}
	public VxmlReprompt(InputSource inputSource)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(inputSource);
	}
	public VxmlReprompt(Reader reader)
		throws IOException,SAXException,ParserConfigurationException
	{
		setup(reader);
	}

	public void setup(VxmlReprompt vxmlReprompt)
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
	 * Pops the element it reads, so after this call the stack has advanced past it.
	 */
	public void setup(RStack rStack)
	{
		init(rStack.popElement());
	}

	/**
	 * Nothing of the element besides its namespace declarations is stored.
	 */
	private void init(Element element)
	{

		RStack rStack = new RStack(element);

		rNSContext_.declareNamespace(element);
	}

	public Object clone()
	{
		// A new instance is built through the copy constructor, so the clone has its own
		// RNSContext from the field initializer.
		return new VxmlReprompt(this);
	}

	public	void makeElement(Node node)
	{
		Document document;

		// Document.getOwnerDocument gives null, so a Document node is used directly as the element
		// factory.
		if (node instanceof Document)
			document = (Document)node;
		else
			document = node.getOwnerDocument();

		Element element = document.createElementNS(rNamespaceURI_,"reprompt");
		rNSContext_.setupNamespace(element);


		// Appending to a Document sets the root, which fails if a root is already present.
		node.appendChild(element);
	}

	public void setup(File file)
		throws IOException,SAXException,ParserConfigurationException
	{
		// Delegates to the URL variant after converting the file.
		setup(file.toURL());
	}

	public void setup(String fileName)
		throws IOException,SAXException,ParserConfigurationException
	{
		// All parsing variants end in setup(Document), so they share the root-element handling and
		// let parse errors escape unchanged.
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
		Document document = UJAXP.makeDocument();



		// Appending to the fresh document makes reprompt its root element.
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
	    // The prefix depends on the current context; makeQName combines it with the local name for
	    // both tags.
	    String prefix = rNSContext_.getPrefixByUri(rNamespaceURI_);
		String localName = "reprompt";

		stringBuffer.append("<");

		URelaxer.makeQName(prefix,localName,stringBuffer);
		rNSContext_.makeNSMappings(stringBuffer);

		// No content is written between the tags, keeping the text in line with what isMatch
		// accepts.
		stringBuffer.append(">");

		stringBuffer.append("</");
		URelaxer.makeQName(prefix,localName,stringBuffer);
		stringBuffer.append(">");
    }

	/**
	 * Same tag sequence as the StringBuffer version; writer errors propagate as IOException.
	 */
	public void makeTextElement(Writer writer)
		throws IOException
    {
	    String prefix = rNSContext_.getPrefixByUri(rNamespaceURI_);
		String localName = "reprompt";

		writer.write("<");

		URelaxer.makeQName(prefix,localName,writer);
		rNSContext_.makeNSMappings(writer);

		writer.write(">");

		writer.write("</");
		URelaxer.makeQName(prefix,localName,writer);
		writer.write(">");
    }

	/**
	 * Errors from the PrintWriter are not thrown, only recorded for its checkError method.
	 */
	public void makeTextElement(PrintWriter printWriter)
    {
	    String prefix = rNSContext_.getPrefixByUri(rNamespaceURI_);
		String localName = "reprompt";

		printWriter.print("<");

		URelaxer.makeQName(prefix,localName,printWriter);
		rNSContext_.makeNSMappings(printWriter);

		printWriter.print(">");

		printWriter.print("</");
		URelaxer.makeQName(prefix,localName,printWriter);
		printWriter.print(">");
    }

	/**
	 * Emits nothing, as no attribute values exist on this class.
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
     * Falls back to the default Object string if building the text throws.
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

	public boolean enter(IRVisitor rVisitor)
	{
		return rVisitor.enter(this);
	}

	/**
	 * Lets the visitor finish this node after enter; nothing is returned.
	 */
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
	 * Returns an empty array every time, since reprompt has no children here.
	 */
	public IRNode[] rGetRNodes()
	{
		List arrayList = new ArrayList();

		return (IRNode[])arrayList.toArray(new IRNode[arrayList.size()]);
	}

	public static boolean isMatch(Element element)
	{
		// Fails unless both namespace and the local name reprompt match.
		if (!URelaxer2.isTargetElement(element,rNamespaceURI_,"reprompt"))
		{
			return	false;
		}

		RStack rStack = new RStack(element);

		int count = 0;			

		
		// The element must also be empty according to an RStack built over it.
		if (!rStack.isEmptyElement())
			return false;			


		return	true;
	}

	public static boolean isMatch(RStack rStack)
	{
		Element element = rStack.peekElement();

		if (element == null)
		{
			return	false;
		}

		// The top element is only peeked, so the stack is unchanged here.
		return	isMatch(element);
	}

	public static boolean isMatchHungry(RStack rStack)
	{
		Element element = rStack.peekElement();

		if (element == null)
		{
			return	false;
		}

		// Only a matching element is consumed, leaving the stack untouched on failure.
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
