/*
 * Maps one SILENCE element in a fixed namespace, which has no content and one optional string
 * attribute MSEC, to a Java object and back. Input arrives as a DOM element, document or RStack,
 * or as a file, URL, system id, stream, input source or reader that is first parsed into a DOM
 * document; every input path ends in init, which records namespace declarations and reads MSEC.
 * Output goes to DOM through makeElement or makeDocument, or to text through the makeTextElement
 * overloads, which all write the same start and end tag pair. The namespace context, the parent
 * link and MSEC are the only state.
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

public class VxmlSILENCE
	implements
		Serializable,Cloneable,IRNSContainer,IRVisitable,IRNode,IVxmlSPELLMixed,IVxmlSPELLMixedChoice,IVxmlSPEECHMixed,IVxmlSPEECHMixedChoice,IVxmlEMPHMixed,IVxmlEMPHMixedChoice,IVxmlEnumerateMixed,IVxmlEnumerateMixedChoice,IVxmlVOLUMEMixed,IVxmlVOLUMEMixedChoice,
		IVxmlRATEMixed,IVxmlRATEMixedChoice,IVxmlPRONMixed,IVxmlPRONMixedChoice,IVxmlSMixed,IVxmlSMixedChoice,IVxmlPMixed,IVxmlPMixedChoice,IVxmlPARTOFSPMixed,IVxmlPARTOFSPMixedChoice,IVxmlSentenceMixed,IVxmlSentenceMixedChoice,IVxmlParagraphMixed,IVxmlParagraphMixedChoice,
		IVxmlLANGMixed,IVxmlLANGMixedChoice,IVxmlEmphasisMixed,IVxmlEmphasisMixedChoice,IVxmlPITCHMixed,IVxmlPITCHMixedChoice,IVxmlJVOICEMixed,IVxmlJVOICEMixedChoice,IVxmlCONTEXTMixed,IVxmlCONTEXTMixedChoice,IVxmlEmotionMixed,IVxmlEmotionMixedChoice,
		IVxmlVoiceMixed,IVxmlVoiceMixedChoice,IVxmlProsodyMixed,IVxmlProsodyMixedChoice,IVxmlAudioMixed,IVxmlAudioMixedChoice,IVxmlChoiceMixed,IVxmlChoiceMixedChoice,IVxmlPromptMixed,IVxmlPromptMixedChoice
{
	/**
	 * Created with this node as owner; init fills it with declarations and the output methods read
	 * prefixes and mappings from it, so replacing it through rSetRNSContext changes what the
	 * output methods write.
	 */
	private RNSContext rNSContext_=new RNSContext(
		this,
		"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"
	);

	/**
	 * A null value means the attribute is absent, and every output method then omits it.
	 */
	private java.lang.String MSEC_;
	/**
	 * Set only from outside through rSetParentRNode; neither the copy constructor nor clone
	 * carries it over.
	 */
	private IRNode parentRNode_;

	public VxmlSILENCE()
	{
	}

	public VxmlSILENCE(
		VxmlSILENCE o
	)
	{
		setup(o);
	}

	public VxmlSILENCE(
		RStack stack
	)
	{
		// Consumes the top element of the stack, so the caller's stack advances by one element.
		setup(stack);
	}

	public VxmlSILENCE(
		Document document
	)
	{
		setup(document.getDocumentElement());
	}

	public VxmlSILENCE(
		Element element
	)
	{
		setup(element);
	}

	public VxmlSILENCE(
		File file
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup(file);
	}

	public VxmlSILENCE(
		String systemId
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup(systemId);
	}

	public VxmlSILENCE(
		URL url
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup(url);
	}

	public VxmlSILENCE(
		InputStream inputStream
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup(inputStream);
	}

	public VxmlSILENCE(
		InputSource inputSource
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup(inputSource);
	}

	public VxmlSILENCE(
		Reader reader
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup(reader);
	}

	public void setup(
		VxmlSILENCE o
	)
	{

		// Only MSEC is copied: the copy keeps its own fresh namespace context and a null parent.
		setMSEC(
			o.getMSEC()
		);
	}

	public void setup(
		Document document
	)
	{
		setup(
			document.getDocumentElement()
		);
	}

	public void setup(
		Element element
	)
	{
		init(
			element
		);
	}

	public void setup(
		RStack stack
	)
	{
		init(
			stack.popElement()
		);
	}

	private void init(
		Element element
	)
	{
		RStack childStack=new RStack(
			element
		);

		// Stores the element's namespace declarations so that makeNSMappings can write them out
		// again on text output.
		rNSContext_.declareNamespace(
			element
		);

		{
			// The value is kept as text; this class does no numeric check on it.
			MSEC_=URelaxer.getAttributePropertyAsString(
				element,
				"MSEC"
			);
		}
	}

	public Object clone()
	{
		// Goes through the copy constructor, so the clone shares nothing but the MSEC string.
		return new VxmlSILENCE(
			this
		);
	}

	public void makeElement(
		Node parentNode
	)
	{
		Document document=null;

		// createElementNS must be called on the owning document; this branch lets makeDocument
		// pass the bare Document while other callers pass an element inside one.
		if(parentNode instanceof Document){
			document=(Document)parentNode;
		}
		else {
			document=parentNode.getOwnerDocument();
		}

			Element element;

			element=document.createElementNS(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
				"SILENCE"
			);

			rNSContext_.setupNamespace(
				element
			);

			// With MSEC unset the result is a bare element with no attributes.
			if(
				MSEC_!=null
			){
				URelaxer.setAttributePropertyByString(
					element,
					"MSEC"
						,
					MSEC_
				);
			}

			// Under makeDocument the parent is the Document, so the new element becomes its root.
			parentNode.appendChild(
				(Node)element
			);
	}

	public void setup(
		File file
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		// The file is turned into a URL and parsed through the URL overload.
		setup(
			file.toURL()
		);
	}

	public void setup(
		String systemId
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
			// Parses into a DOM document and hands its root to setup(Document); init reads MSEC
			// from that root without checking its name, since matching is left to isMatch.
			setup(
				UJAXP.getDocument(
					systemId,
					2
				)
			);
	}

	public void setup(
		URL url
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
			setup(
				UJAXP.getDocument(
					url,
					2
				)
			);
	}

	public void setup(
		InputStream inputStream
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
			setup(
				UJAXP.getDocument(
					inputStream,
					2
				)
			);
	}

	public void setup(
		InputSource inputSource
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
			setup(
				UJAXP.getDocument(
					inputSource,
					2
				)
			);
	}

	public void setup(
		Reader reader
	)
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
			setup(
				UJAXP.getDocument(
					reader,
					2
				)
			);
	}

	public Document makeDocument()
		throws
			ParserConfigurationException
	{
		Document document;

		// A fresh document is built for each call, so repeated calls never share DOM nodes.
		document=UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}

	public final void rSetRNSContext(
		RNSContext rNSContext
	)
	{
		rNSContext_=rNSContext;
	}

	public final java.lang.String getMSEC()
	{
		return MSEC_;
	}

	public final void setMSEC(
		java.lang.String MSEC
	)
	{
		MSEC_=MSEC;
	}

	public String makeTextDocument()
	{
		StringBuffer stringBuffer;

		stringBuffer=new StringBuffer();
		makeTextElement(stringBuffer);
		// For example, with MSEC set to 500 the text holds the start tag, any namespace mappings,
		// MSEC="500", then ">" followed at once by the closing tag, never a self-closing tag.
		return(new String(stringBuffer));
	}

	public void makeTextElement(
		StringBuffer stringBuffer
	)
	{
			String prefix;

			// The prefix is looked up once and used for both tags, so the start and end names
			// always match.
			prefix=rNSContext_.getPrefixByUri(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"
			);

			stringBuffer.append(
				"<"
			);
			URelaxer.makeQName(
				prefix,
				"SILENCE",
				stringBuffer
			);

			rNSContext_.makeNSMappings(
				stringBuffer
			);
			if(
				MSEC_!=null
			){
				stringBuffer.append(
					" "
				);

				stringBuffer.append(
					"MSEC"
				);

				stringBuffer.append(
					"=\""
				);

				// Escaping is needed because the value sits inside double quotes.
				stringBuffer.append(
					URelaxer.escapeAttrQuot(
						URelaxer.getString(getMSEC())
					)
				);

				stringBuffer.append(
					"\""
				);
			}

			stringBuffer.append(
				">"
			);

			stringBuffer.append(
				"</"
			);
			URelaxer.makeQName(
				prefix,
				"SILENCE",
				stringBuffer
			);
			stringBuffer.append(
				">"
			);
	}

	/**
	 * Same sequence as the StringBuffer version; an IOException from the writer stops output
	 * partway through and propagates.
	 */
	public void makeTextElement(
		Writer writer
	)
		throws
			IOException
	{
			String prefix;

			prefix=rNSContext_.getPrefixByUri(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"
			);

			writer.write(
				"<"
			);
			URelaxer.makeQName(
				prefix,
				"SILENCE",
				writer
			);

			rNSContext_.makeNSMappings(
				writer
			);
			if(
				MSEC_!=null
			){
				writer.write(
					" "
				);

				writer.write(
					"MSEC"
				);

				writer.write(
					"=\""
				);

				writer.write(
					URelaxer.escapeAttrQuot(
						URelaxer.getString(getMSEC())
					)
				);

				writer.write(
					"\""
				);
			}

			writer.write(
				">"
			);

			writer.write(
				"</"
			);
			URelaxer.makeQName(
				prefix,
				"SILENCE",
				writer
			);
			writer.write(
				">"
			);
	}

	/**
	 * PrintWriter.print reports no IOException, so this overload declares none.
	 */
	public void makeTextElement(
		PrintWriter printWriter
	)
	{
			String prefix;

			prefix=rNSContext_.getPrefixByUri(
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML"
			);

			printWriter.print(
				"<"
			);
			URelaxer.makeQName(
				prefix,
				"SILENCE",
				printWriter
			);

			rNSContext_.makeNSMappings(
				printWriter
			);
			if(
				MSEC_!=null
			){
				printWriter.print(
					" "
				);

				printWriter.print(
					"MSEC"
				);

				printWriter.print(
					"=\""
				);

				printWriter.print(
					URelaxer.escapeAttrQuot(
						URelaxer.getString(getMSEC())
					)
				);

				printWriter.print(
					"\""
				);
			}

			printWriter.print(
				">"
			);

			printWriter.print(
				"</"
			);
			URelaxer.makeQName(
				prefix,
				"SILENCE",
				printWriter
			);
			printWriter.print(
				">"
			);
	}

	/**
	 * No-op: this element adds nothing when written in attribute position.
	 */
	public void makeTextAttribute(
		StringBuffer stringBuffer
	)
	{
	}

	public void makeTextAttribute(
		Writer writer
	)
		throws
			IOException
	{
	}

	public void makeTextAttribute(
		PrintWriter printWriter
	)
	{
	}

	public String getMSECAsString()
	{
			// MSEC is already a String, so this only passes it through URelaxer.getString.
			return URelaxer.getString(
				getMSEC()
			);
	}

	public void setMSECByString(
		String string
	)
	{
			setMSEC(
			string
			);
	}
	public String toString()
	{
		String s;

		try {
			// If building the text throws, the identity string from Object.toString is returned
			// instead.
			s=makeTextDocument();
		}
		catch(
			Exception e
		){
			s=super.toString();
		}
		return s;
	}

	public boolean enter(
		IRVisitor visitor
	)
	{
			// Returns whatever the visitor decides; there are no child nodes to walk afterward.
			return visitor.enter(this);
	}


	public void leave(
		IRVisitor visitor
	)
	{
			visitor.leave(this);
	}

	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	public final void rSetParentRNode(
		IRNode node
	)
	{
		parentRNode_=node;
	}

	public IRNode[] rGetRNodes()
	{
		List list;

		list=new ArrayList();
		// The list is never filled, so the result is always an empty array.
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}

	public static boolean isMatch(
		Element element
	)
	{
		 // True only when the namespace and local name both match and the element has no content,
		 // as RStack.isEmptyElement reports it.
		 if(
			!URelaxer2.isTargetElement(
				element,
				"http://hil.t.u-tokyo.ac.jp/XML/2002/VXML",
				"SILENCE"
			)
		){
			return false;
		}

		{
			RStack childStack=new RStack(
				element
			);

			return childStack.isEmptyElement();
		}
	}

	public static boolean isMatch(
		RStack stack
	)
	{
		// A peek leaves the stack unchanged, so this test never consumes anything.
		Element element=stack.peekElement();

		if(element==null){
			return false;
		}

		return isMatch(
			element
		);
	}

	public static boolean isMatchHungry(
		RStack stack
	)
	{
		Element element=stack.peekElement();

		if(element==null){
			return false;
		}

		if(
			isMatch(
				element
			)
		){
			// The hungry variant pops the element on a match, so a true result also advances the
			// caller's stack past it.
			stack.popElement();

			return true;
		}
		else {
			return false;
		}
	}

}
