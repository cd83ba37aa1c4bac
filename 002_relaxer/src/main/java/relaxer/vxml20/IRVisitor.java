/*
 * Declares the callbacks a visitor receives for each node type in the relaxer.vxml20 tree. Every
 * type has an enter method that returns a boolean and a leave method that returns nothing. Each
 * type has its own overload, so Java picks the method at compile time from the static type of the
 * argument. Only enter can hand a result back to the code that drives the walk. The interface
 * itself fixes no calling order: the code walking the tree decides when enter and leave run and
 * what the boolean means.
 */
package relaxer.vxml20;

/**
 * Every method here is abstract, so a concrete class implementing IRVisitor must supply both
 * methods for every node type listed. Adding a node type means adding an enter and leave pair here
 * and in every implementer; otherwise those implementers stop compiling.
 */
public interface IRVisitor {
	/**
	 * enter and leave always come as a pair taking the same parameter type. Because enter returns
	 * a boolean and leave is void, any decision the visitor reports back is made when a node is
	 * reached, not when it is finished.
	 */
	public boolean enter(VxmlVxml node);
	public void leave(VxmlVxml node);
	public boolean enter(VxmlLink node);
	public void leave(VxmlLink node);
	/**
	 * The Gram-prefixed node types start here and run through GramLexicon. They are overloads of
	 * the same two names, so a call with a GramRule argument reaches enter(GramRule) and never
	 * enter(VxmlVxml).
	 */
	public boolean enter(GramGrammar node);
	public void leave(GramGrammar node);
	public boolean enter(GramAlias node);
	public void leave(GramAlias node);
	public boolean enter(GramMeta node);
	public void leave(GramMeta node);
	public boolean enter(GramRule node);
	public void leave(GramRule node);
	public boolean enter(GramRuleref node);
	public void leave(GramRuleref node);
	public boolean enter(GramItem node);
	public void leave(GramItem node);
	public boolean enter(GramToken node);
	public void leave(GramToken node);
	public boolean enter(GramOneOf node);
	public void leave(GramOneOf node);
	public boolean enter(GramTag node);
	public void leave(GramTag node);
	public boolean enter(GramExample node);
	public void leave(GramExample node);
	public boolean enter(GramLexicon node);
	public void leave(GramLexicon node);
	/**
	 * From here the list returns to Vxml-prefixed node types up to RString. Overloads are resolved
	 * statically and none takes IRNode, so a node held only through a supertype variable such as
	 * IRNode must be cast to its concrete type before it can be passed to enter or leave.
	 */
	public boolean enter(VxmlScript node);
	public void leave(VxmlScript node);
	public boolean enter(VxmlMenu node);
	public void leave(VxmlMenu node);
	public boolean enter(VxmlChoice node);
	public void leave(VxmlChoice node);
	public boolean enter(VxmlAudio node);
	public void leave(VxmlAudio node);
	public boolean enter(VxmlProsody node);
	public void leave(VxmlProsody node);
	public boolean enter(VxmlVoice node);
	public void leave(VxmlVoice node);
	public boolean enter(VxmlEmotion node);
	public void leave(VxmlEmotion node);
	public boolean enter(VxmlCONTEXT node);
	public void leave(VxmlCONTEXT node);
	public boolean enter(VxmlREGWORD node);
	public void leave(VxmlREGWORD node);
	public boolean enter(VxmlJVOICE node);
	public void leave(VxmlJVOICE node);
	public boolean enter(VxmlPITCH node);
	public void leave(VxmlPITCH node);
	public boolean enter(VxmlBreak node);
	public void leave(VxmlBreak node);
	public boolean enter(VxmlEmphasis node);
	public void leave(VxmlEmphasis node);
	public boolean enter(VxmlPhoneme node);
	public void leave(VxmlPhoneme node);
	public boolean enter(VxmlSayAs node);
	public void leave(VxmlSayAs node);
	public boolean enter(VxmlLANG node);
	public void leave(VxmlLANG node);
	public boolean enter(VxmlParagraph node);
	public void leave(VxmlParagraph node);
	public boolean enter(VxmlSentence node);
	public void leave(VxmlSentence node);
	public boolean enter(VxmlPARTOFSP node);
	public void leave(VxmlPARTOFSP node);
	public boolean enter(VxmlP node);
	public void leave(VxmlP node);
	public boolean enter(VxmlS node);
	public void leave(VxmlS node);
	public boolean enter(VxmlPRON node);
	public void leave(VxmlPRON node);
	public boolean enter(VxmlRATE node);
	public void leave(VxmlRATE node);
	public boolean enter(VxmlVOLUME node);
	public void leave(VxmlVOLUME node);
	public boolean enter(VxmlEnumerate node);
	public void leave(VxmlEnumerate node);
	public boolean enter(VxmlValue node);
	public void leave(VxmlValue node);
	public boolean enter(VxmlMark node);
	public void leave(VxmlMark node);
	public boolean enter(VxmlBOOKMARK node);
	public void leave(VxmlBOOKMARK node);
	public boolean enter(VxmlEMPH node);
	public void leave(VxmlEMPH node);
	public boolean enter(VxmlSPELL node);
	public void leave(VxmlSPELL node);
	public boolean enter(VxmlSILENCE node);
	public void leave(VxmlSILENCE node);
	public boolean enter(VxmlSPEECH node);
	public void leave(VxmlSPEECH node);
	public boolean enter(VxmlRESET node);
	public void leave(VxmlRESET node);
	public boolean enter(VxmlPrompt node);
	public void leave(VxmlPrompt node);
	public boolean enter(VxmlCatch node);
	public void leave(VxmlCatch node);
	public boolean enter(VxmlSubmit node);
	public void leave(VxmlSubmit node);
	public boolean enter(VxmlGoto node);
	public void leave(VxmlGoto node);
	public boolean enter(VxmlThrow node);
	public void leave(VxmlThrow node);
	public boolean enter(VxmlLog node);
	public void leave(VxmlLog node);
	public boolean enter(VxmlNative node);
	public void leave(VxmlNative node);
	public boolean enter(VxmlAssign node);
	public void leave(VxmlAssign node);
	public boolean enter(VxmlExit node);
	public void leave(VxmlExit node);
	public boolean enter(VxmlIf node);
	public void leave(VxmlIf node);
	public boolean enter(VxmlReturn node);
	public void leave(VxmlReturn node);
	public boolean enter(VxmlVar node);
	public void leave(VxmlVar node);
	public boolean enter(VxmlClear node);
	public void leave(VxmlClear node);
	public boolean enter(VxmlElseif node);
	public void leave(VxmlElseif node);
	public boolean enter(VxmlDisconnect node);
	public void leave(VxmlDisconnect node);
	public boolean enter(VxmlReprompt node);
	public void leave(VxmlReprompt node);
	public boolean enter(VxmlElse node);
	public void leave(VxmlElse node);
	public boolean enter(VxmlHelp node);
	public void leave(VxmlHelp node);
	public boolean enter(VxmlNoinput node);
	public void leave(VxmlNoinput node);
	public boolean enter(VxmlNomatch node);
	public void leave(VxmlNomatch node);
	public boolean enter(VxmlError node);
	public void leave(VxmlError node);
	public boolean enter(VxmlProperty node);
	public void leave(VxmlProperty node);
	public boolean enter(VxmlForm node);
	public void leave(VxmlForm node);
	public boolean enter(VxmlObject node);
	public void leave(VxmlObject node);
	public boolean enter(VxmlParam node);
	public void leave(VxmlParam node);
	public boolean enter(VxmlFilled node);
	public void leave(VxmlFilled node);
	public boolean enter(VxmlSubdialog node);
	public void leave(VxmlSubdialog node);
	public boolean enter(VxmlRecord node);
	public void leave(VxmlRecord node);
	public boolean enter(VxmlTransfer node);
	public void leave(VxmlTransfer node);
	public boolean enter(VxmlField node);
	public void leave(VxmlField node);
	public boolean enter(VxmlOption node);
	public void leave(VxmlOption node);
	public boolean enter(VxmlInitial node);
	public void leave(VxmlInitial node);
	public boolean enter(VxmlBlock node);
	public void leave(VxmlBlock node);
	public boolean enter(VxmlMeta node);
	public void leave(VxmlMeta node);
	/**
	 * RString is the only parameter type here without a Vxml or Gram prefix, yet it gets the same
	 * enter and leave pair as the element node types.
	 */
	public boolean enter(RString node);
	public void leave(RString node);
}
