package relaxer.vxml20;

/**
 * Implementing IVxmlJVOICEMixed lets a VOICE object sit in another VOICE's content list, as init
 * does when it meets a nested VOICE element.
 */
public class VxmlJVOICE implements java.io.Serializable, Cloneable, IRNSContainer, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IRVisitable, IRNode, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice {
	/**
	 * Holds the namespace declarations read in init; makeElement and makeTextElement use it to
	 * declare namespaces and to find the prefix written before VOICE.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * The three attribute fields hold raw strings; null means the attribute is left out when
	 * writing.
	 */
	private String OPTIONAL_;
	private String REQUIRED_;
	private String ALPHA_;
	/**
	 * Children in document order, each an IVxmlJVOICEMixed (text wrapped in RString, as
	 * setContent(String) shows, or an element object); every writer emits them in this order.
	 */
	private java.util.List content_ = new java.util.ArrayList();
	/**
	 * Set by the container's addContent or setContent when this object is placed in its content;
	 * stays null for a root or a fresh clone.
	 */
	private IRNode parentRNode_;
	public VxmlJVOICE() {
  }
	/**
	 * Deep copy: the children are cloned rather than shared; see setup(VxmlJVOICE).
	 */
	public VxmlJVOICE(VxmlJVOICE instance) {
    setup(instance);
  }
	/**
	 * Consumes the top element of the caller's stack; the caller should first check it with
	 * isMatch(RStack).
	 */
	public VxmlJVOICE(RStack stack) {
		setup(stack);
	}
	public VxmlJVOICE(org.w3c.dom.Document instance) {
    setup(instance.getDocumentElement());
	}
	public VxmlJVOICE(org.w3c.dom.Element instance) {
		setup(instance);
	}
	/**
	 * The File, String, URL, stream, InputSource and Reader constructors all parse into a Document
	 * first and pass on any I/O, SAX or parser-configuration exception.
	 */
	public VxmlJVOICE(java.io.File instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public VxmlJVOICE(String instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public VxmlJVOICE(java.net.URL instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public VxmlJVOICE(java.io.InputStream instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public VxmlJVOICE(org.xml.sax.InputSource instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public VxmlJVOICE(java.io.Reader instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	/**
	 * Attribute strings are copied by reference, and each child is cloned and cast back to
	 * IVxmlJVOICEMixed; the namespace context and parent of the source are not copied.
	 */
	public void setup(VxmlJVOICE instance) {
    setOPTIONAL(instance.getOPTIONAL());
    setREQUIRED(instance.getREQUIRED());
    setALPHA(instance.getALPHA());
    // Clearing first makes setup replace the content of an object that is reused instead of
    // appending to it.
    content_.clear();
    for (int i_ = 0, max_ = instance.content_.size(); i_ < max_; i_++) {
      addContent((IVxmlJVOICEMixed) (instance.getContent(i_)).clone());
    }
	}
  public void setup(org.w3c.dom.Document instance) {
    setup(instance.getDocumentElement());
  }
  public void setup(org.w3c.dom.Element element) {
    init(element);
  }
  /**
   * Popping the element moves the caller's walk past it, so the caller's next match test sees the
   * following sibling.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }
  /**
   * Shared by every setup path; it resets the attributes and content, so calling it on a filled
   * object replaces the old state.
   */
  private void init(org.w3c.dom.Element element) {
    // A new stack over this element's children, separate from any stack the caller holds.
    RStack stack = new RStack(element);
    rNSContext_.declareNamespace(element);
    OPTIONAL_ = URelaxer.getAttributePropertyAsString(element, "OPTIONAL");
    REQUIRED_ = URelaxer.getAttributePropertyAsString(element, "REQUIRED");
    ALPHA_ = URelaxer.getAttributePropertyAsString(element, "ALPHA");
    // Clear before the walk so that re-parsing does not keep earlier children.
    content_.clear();

// Each pass tries the candidate types in this fixed order and builds the first one whose isMatch
// accepts the top of the stack; building consumes that item, and control restarts at the top of
// the list. RString is tried first, so a text item is taken as text before any element test.
// Example: children text, VOICE, text give RString, VxmlJVOICE, RString, so content_ has size 3.
MAIN_LOOP:
  while (true) {
    if (RString.isMatch(stack)) {
      addContent(new RString(stack));
      continue MAIN_LOOP;
    }
    if (VxmlAudio.isMatch(stack)) {
      addContent(new VxmlAudio(stack));
      continue MAIN_LOOP;
    }
    if (VxmlProsody.isMatch(stack)) {
      addContent(new VxmlProsody(stack));
      continue MAIN_LOOP;
    }
    if (VxmlVoice.isMatch(stack)) {
      addContent(new VxmlVoice(stack));
      continue MAIN_LOOP;
    }
    if (VxmlEmotion.isMatch(stack)) {
      addContent(new VxmlEmotion(stack));
      continue MAIN_LOOP;
    }
    if (VxmlCONTEXT.isMatch(stack)) {
      addContent(new VxmlCONTEXT(stack));
      continue MAIN_LOOP;
    }
    if (VxmlREGWORD.isMatch(stack)) {
      addContent(new VxmlREGWORD(stack));
      continue MAIN_LOOP;
    }
    if (VxmlPITCH.isMatch(stack)) {
      addContent(new VxmlPITCH(stack));
      continue MAIN_LOOP;
    }
    // This is the class's own static isMatch, so a nested VOICE element recurses into a new
    // VxmlJVOICE built from the same stack.
    if (isMatch(stack)) {
      addContent(new VxmlJVOICE(stack));
      continue MAIN_LOOP;
    }
    if (VxmlBreak.isMatch(stack)) {
      addContent(new VxmlBreak(stack));
      continue MAIN_LOOP;
    }
    if (VxmlEmphasis.isMatch(stack)) {
      addContent(new VxmlEmphasis(stack));
      continue MAIN_LOOP;
    }
    if (VxmlPhoneme.isMatch(stack)) {
      addContent(new VxmlPhoneme(stack));
      continue MAIN_LOOP;
    }
    if (VxmlSayAs.isMatch(stack)) {
      addContent(new VxmlSayAs(stack));
      continue MAIN_LOOP;
    }
    if (VxmlParagraph.isMatch(stack)) {
      addContent(new VxmlParagraph(stack));
      continue MAIN_LOOP;
    }
    if (VxmlP.isMatch(stack)) {
      addContent(new VxmlP(stack));
      continue MAIN_LOOP;
    }
    if (VxmlSentence.isMatch(stack)) {
      addContent(new VxmlSentence(stack));
      continue MAIN_LOOP;
    }
    if (VxmlS.isMatch(stack)) {
      addContent(new VxmlS(stack));
      continue MAIN_LOOP;
    }
    if (VxmlLANG.isMatch(stack)) {
      addContent(new VxmlLANG(stack));
      continue MAIN_LOOP;
    }
    if (VxmlPARTOFSP.isMatch(stack)) {
      addContent(new VxmlPARTOFSP(stack));
      continue MAIN_LOOP;
    }
    if (VxmlPRON.isMatch(stack)) {
      addContent(new VxmlPRON(stack));
      continue MAIN_LOOP;
    }
    if (VxmlRATE.isMatch(stack)) {
      addContent(new VxmlRATE(stack));
      continue MAIN_LOOP;
    }
    if (VxmlVOLUME.isMatch(stack)) {
      addContent(new VxmlVOLUME(stack));
      continue MAIN_LOOP;
    }
    if (VxmlEnumerate.isMatch(stack)) {
      addContent(new VxmlEnumerate(stack));
      continue MAIN_LOOP;
    }
    if (VxmlValue.isMatch(stack)) {
      addContent(new VxmlValue(stack));
      continue MAIN_LOOP;
    }
    if (VxmlMark.isMatch(stack)) {
      addContent(new VxmlMark(stack));
      continue MAIN_LOOP;
    }
    if (VxmlBOOKMARK.isMatch(stack)) {
      addContent(new VxmlBOOKMARK(stack));
      continue MAIN_LOOP;
    }
    if (VxmlEMPH.isMatch(stack)) {
      addContent(new VxmlEMPH(stack));
      continue MAIN_LOOP;
    }
    if (VxmlSPELL.isMatch(stack)) {
      addContent(new VxmlSPELL(stack));
      continue MAIN_LOOP;
    }
    if (VxmlSILENCE.isMatch(stack)) {
      addContent(new VxmlSILENCE(stack));
      continue MAIN_LOOP;
    }
    if (VxmlSPEECH.isMatch(stack)) {
      addContent(new VxmlSPEECH(stack));
      continue MAIN_LOOP;
    }
    if (VxmlRESET.isMatch(stack)) {
      addContent(new VxmlRESET(stack));
      continue MAIN_LOOP;
    }
    // Reached when no candidate accepts the top item; anything left on the stack is ignored here,
    // unlike in isMatch(Element), which then rejects the element.
    break;
  }
	}

  /**
   * Returns an independent deep copy built by the copy constructor; its parentRNode_ is null until
   * it is added to some container.
   */
  public Object clone() {
      return new VxmlJVOICE(this);
  }
	/**
	 * arg1 may be a Document or any node inside one; on a Document the new VOICE becomes its
	 * child, which is how makeDocument gets its root element.
	 */
	public void makeElement(org.w3c.dom.Node arg1) {
		org.w3c.dom.Document doc;
		if (arg1 instanceof org.w3c.dom.Document) {
			doc = (org.w3c.dom.Document) arg1;
		} else {
			doc = arg1.getOwnerDocument();
		}

		// The element is created through the owner document so that it can later be appended under
		// arg1.
		org.w3c.dom.Element e = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "VOICE");
		// Writes the namespace declarations held in rNSContext_ onto the new element before the
		// attributes and children are added.
		rNSContext_.setupNamespace(e);
    if (OPTIONAL_ != null) {
      URelaxer.setAttributePropertyByString(e, "OPTIONAL", OPTIONAL_);
		}
    if (REQUIRED_ != null) {
      URelaxer.setAttributePropertyByString(e, "REQUIRED", REQUIRED_);
		}
    if (ALPHA_ != null) {
      URelaxer.setAttributePropertyByString(e, "ALPHA", ALPHA_);
		}
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeElement(e);
    }}
		// Appended only after the attributes and all children are filled in, so arg1 receives a
		// complete subtree.
		arg1.appendChild(e);
	}
	/**
	 * A File goes through its URL, so it takes the same parsing path as setup(URL).
	 */
	public void setup(java.io.File instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(instance.toURL());
	}
	public void setup(String instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 2));
	}
	public void setup(java.net.URL instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 2));
	}
	public void setup(java.io.InputStream instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 2));
	}
	public void setup(org.xml.sax.InputSource instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 2));
	}
	public void setup(java.io.Reader instance) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 2));
	}
	/**
	 * Builds a fresh Document whose root element is this VOICE together with its whole subtree.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 * Replaces all content with one text child; setContentByString does the same.
	 */
	public void setContent(String instance) {
		setContent(new RString(instance));
	}
	public void setContentByString(String instance) {
		setContent(new RString(instance));
	}
  /**
   * The context can be swapped out, and the writers use whatever context is set at the time they
   * run.
   */
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }
  public final void rSetRNSContext(RNSContext rNSContext) {
    rNSContext_ = rNSContext;
  }
  public final String getOPTIONAL() {
    return OPTIONAL_;
  }
  public final void setOPTIONAL(String arg) {
    OPTIONAL_ = arg;
  }
  public final String getREQUIRED() {
    return REQUIRED_;
  }
  public final void setREQUIRED(String arg) {
    REQUIRED_ = arg;
  }
  public final String getALPHA() {
    return ALPHA_;
  }
  public final void setALPHA(String arg) {
    ALPHA_ = arg;
  }
  /**
   * Returns a new array, so changing the array leaves content_ alone, but the child objects in it
   * are shared, not copied.
   */
  public final IVxmlJVOICEMixed[] getContent() {
    IVxmlJVOICEMixed[] arg = new IVxmlJVOICEMixed[content_.size()];
    return (IVxmlJVOICEMixed[]) content_.toArray(arg);
  }
  /**
   * Replaces all children; addContent already sets each child's parent, and the second loop sets
   * it once more.
   */
  public final void setContent(IVxmlJVOICEMixed[] arg) {
    content_.clear();
    for (int i_ = 0; i_ < arg.length; i_++) {
      addContent(arg[i_]);
    }
    for (int i_ = 0; i_ < arg.length; i_++) {
      (arg[i_]).rSetParentRNode(this);
    }
  }
  /**
   * A null argument leaves content_ holding a single null entry and sets no parent.
   */
  public final void setContent(IVxmlJVOICEMixed arg) {
    content_.clear();
    addContent(arg);
    if (arg != null) arg.rSetParentRNode(this);
  }
  /**
   * Appends after the existing children and makes this object the child's parent; a null argument
   * is still added to the list.
   */
  public final void addContent(IVxmlJVOICEMixed arg) {
    content_.add(arg);
    if (arg != null) arg.rSetParentRNode(this);
  }
  /**
   * Appends the whole array after the existing children, keeping the array's order.
   */
  public final void addContent(IVxmlJVOICEMixed[] arg) {
    for (int i_ = 0; i_ < arg.length; i_++) {
      addContent(arg[i_]);
    }
    for (int i_ = 0; i_ < arg.length; i_++) {
      (arg[i_]).rSetParentRNode(this);
    }
  }
  public final int sizeContent() {
    return content_.size();
  }
  /**
   * The index must lie within 0 to sizeContent()-1, or the List throws IndexOutOfBoundsException.
   */
  public final IVxmlJVOICEMixed getContent(int index_) {
    return (IVxmlJVOICEMixed) content_.get(index_);
  }
  /**
   * Replaces the child at that index; the parent of the child it replaces is left unchanged.
   */
  public final void setContent(int index_, IVxmlJVOICEMixed arg) {
    content_.set(index_, arg);
    if (arg != null) arg.rSetParentRNode(this);
  }
  /**
   * Inserts at the index and shifts later children up by one; an index equal to sizeContent()
   * appends.
   */
  public final void addContent(int index_, IVxmlJVOICEMixed arg) {
    content_.add(index_, arg);
    if (arg != null) arg.rSetParentRNode(this);
  }
  /**
   * Removing a child does not clear that child's parent reference.
   */
  public final void removeContent(int index_) {
    content_.remove(index_);
  }
  /**
   * Removes only the first entry equal to arg under equals; nothing happens if there is none.
   */
  public final void removeContent(IVxmlJVOICEMixed arg) {
    content_.remove(arg);
  }
  public final void clearContent() {
    content_.clear();
  }
	/**
	 * The same text that makeTextElement(StringBuffer) writes, returned as a String.
	 */
	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	/**
	 * Writes the start tag with its prefix, namespace mappings and quote-escaped attributes. Each
	 * child's makeTextAttribute is then called before the closing bracket, so child objects can
	 * add attributes to this tag. A second pass writes the children's markup, and the end tag
	 * reuses the same prefix.
	 */
	public void makeTextElement(StringBuffer buffer) {
    String prefix_ = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    buffer.append("<");
    URelaxer.makeQName(prefix_, "VOICE", buffer);
		rNSContext_.makeNSMappings(buffer);
    if (OPTIONAL_ != null) {
      buffer.append(" ");
      buffer.append("OPTIONAL");
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOPTIONAL())));
      buffer.append("\"");
		}
    if (REQUIRED_ != null) {
      buffer.append(" ");
      buffer.append("REQUIRED");
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getREQUIRED())));
      buffer.append("\"");
		}
    if (ALPHA_ != null) {
      buffer.append(" ");
      buffer.append("ALPHA");
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getALPHA())));
      buffer.append("\"");
		}
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeTextAttribute(buffer);
    }}
    // Ends the start tag only after every child has had its chance to add attributes to it.
    buffer.append(">");
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeTextElement(buffer);
    }}
    buffer.append("</");
    URelaxer.makeQName(prefix_, "VOICE", buffer);
    buffer.append(">");
	}
	/**
	 * Same output order as the StringBuffer version; any IOException from the writer stops it part
	 * way through.
	 */
	public void makeTextElement(java.io.Writer writer_) throws java.io.IOException {
    String prefix_ = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer_.write("<");
    URelaxer.makeQName(prefix_, "VOICE", writer_);
		rNSContext_.makeNSMappings(writer_);
    if (OPTIONAL_ != null) {
      writer_.write(" ");
      writer_.write("OPTIONAL");
      writer_.write("=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOPTIONAL())));
      writer_.write("\"");
		}
    if (REQUIRED_ != null) {
      writer_.write(" ");
      writer_.write("REQUIRED");
      writer_.write("=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getREQUIRED())));
      writer_.write("\"");
		}
    if (ALPHA_ != null) {
      writer_.write(" ");
      writer_.write("ALPHA");
      writer_.write("=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getALPHA())));
      writer_.write("\"");
		}
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeTextAttribute(writer_);
    }}
    writer_.write(">");
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeTextElement(writer_);
    }}
    writer_.write("</");
    URelaxer.makeQName(prefix_, "VOICE", writer_);
    writer_.write(">");
	}
	/**
	 * Same output as the other overloads; a PrintWriter does not throw, so failures are not
	 * reported here.
	 */
	public void makeTextElement(java.io.PrintWriter writer_) {
    String prefix_ = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
    writer_.print("<");
    URelaxer.makeQName(prefix_, "VOICE", writer_);
		rNSContext_.makeNSMappings(writer_);
    if (OPTIONAL_ != null) {
      writer_.print(" ");
      writer_.print("OPTIONAL");
      writer_.print("=\"");
      writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOPTIONAL())));
      writer_.print("\"");
		}
    if (REQUIRED_ != null) {
      writer_.print(" ");
      writer_.print("REQUIRED");
      writer_.print("=\"");
      writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getREQUIRED())));
      writer_.print("\"");
		}
    if (ALPHA_ != null) {
      writer_.print(" ");
      writer_.print("ALPHA");
      writer_.print("=\"");
      writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getALPHA())));
      writer_.print("\"");
		}
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeTextAttribute(writer_);
    }}
    writer_.print(">");
    {for (int i = 0; i < content_.size(); i++) {
      (((IVxmlJVOICEMixed) content_.get(i))).makeTextElement(writer_);
    }}
    writer_.print("</");
    URelaxer.makeQName(prefix_, "VOICE", writer_);
    writer_.print(">");
	}
	/**
	 * Empty because an element child adds nothing to its parent's start tag; the three overloads
	 * match the writer kinds the parent may pass.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}
	public void makeTextAttribute(java.io.Writer writer_) throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter writer_) {
	}
  /**
   * The AsString getters pass the raw field through URelaxer.getString, the same conversion the
   * text writers use.
   */
  public String getOPTIONALAsString() {
    return URelaxer.getString(getOPTIONAL());
  }
  public String getREQUIREDAsString() {
    return URelaxer.getString(getREQUIRED());
  }
  public String getALPHAAsString() {
    return URelaxer.getString(getALPHA());
  }
	/**
	 * The ByString setters store the string as given, with no parsing or checking.
	 */
	public void setOPTIONALByString(String arg) {
		setOPTIONAL(arg);
	}
	public void setREQUIREDByString(String arg) {
		setREQUIRED(arg);
	}
	public void setALPHAByString(String arg) {
		setALPHA(arg);
	}
	/**
	 * Returns the markup text, or Object's default string if writing it throws for any reason.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
  /**
   * Passes the visitor's result back unchanged; what that result controls is up to the visitor.
   */
  public boolean enter(IRVisitor visitor_) {
    return visitor_.enter(this);
  }
  public void leave(IRVisitor visitor_) {
    visitor_.leave(this);
  }
  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }
  public final void rSetParentRNode(IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }
  /**
   * Builds a new list, so the array returned is a snapshot that callers cannot use to change
   * content_.
   */
  public IRNode[] rGetRNodes() {
    java.util.List list_ = new java.util.ArrayList();
    list_.addAll(content_);
    return (IRNode[]) list_.toArray(new IRNode[list_.size()]);
  }
  /**
   * A pure check that builds no objects: the element must be VOICE in the fixed namespace, and
   * then every child must be consumed by some type's isMatchHungry.
   */
  public static boolean isMatch(org.w3c.dom.Element parent) {
		if (!URelaxer2.isTargetElement(parent, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "VOICE")) {
			return false;
		}
		// A local stack over the element's children, so the check leaves the caller's stack
		// untouched.
		RStack stack = new RStack(parent);
    boolean matched_ = false;

// Same candidate order as in init except RString; each hungry test pops what it accepts, and the
// loop restarts at the first candidate until none accepts.
MAIN_LOOP:
  while (true) {
    if (VxmlAudio.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlProsody.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlVoice.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlEmotion.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlCONTEXT.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlREGWORD.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlPITCH.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    // Recurses into this class for nested VOICE children.
    if (isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlBreak.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlEmphasis.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlPhoneme.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlSayAs.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlParagraph.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlP.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlSentence.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlS.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlLANG.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlPARTOFSP.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlPRON.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlRATE.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlVOLUME.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlEnumerate.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlValue.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlMark.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlBOOKMARK.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlEMPH.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlSPELL.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlSILENCE.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlSPEECH.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    if (VxmlRESET.isMatchHungry(stack)) {
      matched_ = true;
      continue MAIN_LOOP;
    }
    break;
  }
    // The element matches only if the walk consumed everything on the stack; any child that no
    // candidate accepts makes it fail.
    if (!stack.isEmptyElement()) return false;
		return true;
	}
  /**
   * Peeks without consuming; with no element on top it returns false.
   */
  public static boolean isMatch(RStack stack) {
    org.w3c.dom.Element elem = stack.peekElement();
    if (elem == null) return false;
    return isMatch(elem);
	}
  /**
   * Like isMatch(RStack), but on a match it also pops the element, moving the caller's stack
   * forward.
   */
  public static boolean isMatchHungry(RStack stack) {
    org.w3c.dom.Element elem = stack.peekElement();
    if (elem == null) return false;
    if (isMatch(elem)) {
      stack.popElement();
      return true;
    }
    return false;
  }
}
