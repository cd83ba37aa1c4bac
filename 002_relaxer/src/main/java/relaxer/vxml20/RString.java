package relaxer.vxml20;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Plain character content that can stand in any of these mixed content models; it holds one string
 * and has no child nodes.
 */
public class RString implements Serializable, Cloneable, IGramRuleMixed, IGramItemMixed, IVxmlMenuMixed,
		IVxmlChoiceMixed, IVxmlAudioMixed, IVxmlProsodyMixed, IVxmlVoiceMixed, IVxmlEmotionMixed, IVxmlCONTEXTMixed,
		IVxmlJVOICEMixed, IVxmlPITCHMixed, IVxmlEmphasisMixed, IVxmlLANGMixed, IVxmlParagraphMixed, IVxmlSentenceMixed,
		IVxmlPARTOFSPMixed, IVxmlPMixed, IVxmlSMixed, IVxmlPRONMixed, IVxmlRATEMixed, IVxmlVOLUMEMixed,
		IVxmlEnumerateMixed, IVxmlEMPHMixed, IVxmlSPELLMixed, IVxmlSPEECHMixed, IVxmlPromptMixed, IVxmlCatchMixed,
		IVxmlLogMixed, IVxmlNativeMixed, IVxmlIfMixed, IVxmlHelpMixed, IVxmlNoinputMixed, IVxmlNomatchMixed,
		IVxmlErrorMixed, IVxmlObjectMixed, IVxmlFilledMixed, IVxmlSubdialogMixed, IVxmlRecordMixed, IVxmlTransferMixed,
		IVxmlFieldMixed, IVxmlInitialMixed, IVxmlBlockMixed, IRVisitable, IRNode
{
	private String text;
	
	public RString()
	{
	}

	public RString(String text)
	{
		this.text = text;
	}

	public RString(RString that)
	{
		// Takes the other node's string itself, so the copy shares the immutable String and none
		// of its parent link.
		this(that.getContent() );
	}

	public RString(RStack rStack)
	{
		setup(rStack);
	}

	public void setup(RStack rStack)
	{
		// Consumes the top stack entry; callers should check isMatch first, since a non-String
		// entry would still be turned into text through toString.
		text = rStack.pop().toString();
	}

	// IRNode interface
	public IRNode[] rGetRNodes()
	{
		// A text leaf has no children, so visitors walk nothing further below it.
		return new IRNode[0];
	}

	// IRVisitable interface
	public boolean enter(IRVisitor visitor)
	{
		return visitor.enter(this);
	}

	public void leave(IRVisitor visitor)
	{
		visitor.leave(this);
	}

	public void makeElement(Node node)
	{
		Document doc = node.getOwnerDocument();
		// The text node must come from the target's owner document, or appendChild would reject it
		// as coming from another document.
		Node text = doc.createTextNode(this.text);
		node.appendChild(text);
	}

	public String getText()
	{
		return this.text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getContent()
	{
		return this.text;
	}

	public void setContent(String text)
	{
		this.text = text;
	}

	public String getContentAsString()
	{
		return this.text;
	}
	public String toString()
	{
		return this.text;
	}

	public Object clone()
	{
		// A clone does not keep the parent node; the new owner must set it again.
		return new RString(this);
	}
	/**
	 * Writes the text data of this node, escaped as character data,
	 * for internal use only.
	 */
	public void makeTextElement(StringBuffer output)
	{
		output.append(URelaxer.escapeCharData(this.text));
	}
	/**
	 * Writes the text data of this node, escaped as character data,
	 * for internal use only.
	 */
	public void makeTextElement(Writer writer)
	throws IOException
	{
		writer.write(URelaxer.escapeCharData(this.text));
	}
	/**
	 * Writes the text data of this node, escaped as character data,
	 * for internal use only.
	 */
	public void makeTextElement(PrintWriter printWriter)
	{
		printWriter.print(URelaxer.escapeCharData(this.text));
	}

	/**
	 * Text has no attributes, so nothing is written.
	 */
	public void makeTextAttribute(StringBuffer output)
	{
	}

	public void makeTextAttribute(Writer writer)
	throws IOException
	{
	}

	/**
	 * A text node has no attributes, so nothing is written.
	 * @param printWriter The PrintWriter object to which attribute text would be written
	 */
	public void makeTextAttribute(PrintWriter printWriter)
	{
	}

	public static boolean isMatch(RStack rStack)
	{
		final Object obj = rStack.peek();
		// Only raw String entries on the stack count as text; parsed element objects do not match.
		return (obj instanceof String);
	}

	// *** Definitions of IRNode Interface Methods ***

	private IRNode parentRNode_;

	/**
	 * Gets the IRNode object which is the parent of this, for relaxer internal use only.
	 *
	 */
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	/**
	 * Sets the IRNode object which is the parent of this, for relaxer internal use only.
	 *
	 */
	public final void rSetParentRNode(IRNode parentRNode)
	{
		// Stores only the reference; the parent is not updated to list this node.
		parentRNode_ = parentRNode;
	}
}
