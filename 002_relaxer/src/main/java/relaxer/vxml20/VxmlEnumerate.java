/*
 * Represents an "enumerate" element of the VXML namespace as an object that holds an ordered list
 * of mixed child content, which can be built from XML and written back out. Every input path ends
 * in init, which walks the element's children through an RStack and, for each child, builds the
 * first alternative whose isMatch accepts it. makeElement turns the object back into DOM, and the
 * makeTextElement overloads write it as markup. Both use the same content_ list and the namespace
 * context that init filled. The static isMatch methods check whether an element fits before
 * anything is built, and the hungry variant also takes the element off the stack.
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

public class VxmlEnumerate implements Serializable, Cloneable, IRNSContainer, IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, IRVisitable, IRNode, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlRATEMixed, IVxmlRATEMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlSMixed, IVxmlSMixedChoice, IVxmlPMixed, IVxmlPMixedChoice, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlSentenceMixed, IVxmlSentenceMixedChoice, IVxmlParagraphMixed, IVxmlParagraphMixedChoice, IVxmlLANGMixed, IVxmlLANGMixedChoice, IVxmlEmphasisMixed, IVxmlEmphasisMixedChoice, IVxmlPITCHMixed, IVxmlPITCHMixedChoice, IVxmlJVOICEMixed, IVxmlJVOICEMixedChoice, IVxmlCONTEXTMixed, IVxmlCONTEXTMixedChoice, IVxmlEmotionMixed, IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice, IVxmlIfMixed, IVxmlIfMixedChoice, IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlNoinputMixed, IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice, IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlMenuMixed, IVxmlMenuMixedChoice, IVxmlFilledMixed, IVxmlFilledMixedChoice, IVxmlObjectMixed, IVxmlObjectMixedChoice, IVxmlSubdialogMixed, IVxmlSubdialogMixedChoice, IVxmlRecordMixed, IVxmlRecordMixedChoice, IVxmlTransferMixed, IVxmlTransferMixedChoice, IVxmlFieldMixed, IVxmlFieldMixedChoice, IVxmlInitialMixed, IVxmlInitialMixedChoice, IVxmlBlockMixed, IVxmlBlockMixedChoice
{

  public VxmlEnumerate()
  {
  }



  public VxmlEnumerate(VxmlEnumerate vxmlEnumerate)
  {
    // Delegates to setup, so a copy made here and a copy made through clone are built the same
    // way.
    setup(vxmlEnumerate);
  }

  public void setup(VxmlEnumerate vxmlEnumerate)
  {
    // Clearing first makes setup replace the content rather than append to it. Each child is
    // cloned, so the copy shares no child object with the source, and addContent points each
    // clone's parent at this copy. The namespace context is not copied; the copy keeps the fresh
    // one from its field initializer.
    content_.clear();
    int i = vxmlEnumerate.content_.size();
    for (int j = 0; j < i; j++) {
      // A null entry in the source's list throws NullPointerException on the clone call, leaving
      // this object partly filled.
      addContent((IVxmlEnumerateMixed)vxmlEnumerate.getContent(j).clone());
    }
  }



  public VxmlEnumerate(RStack rstack)
  {
    setup(rstack);
  }

  public void setup(RStack rstack)
  {
    // popElement removes the element from the caller's stack, so the caller's parse moves past it;
    // init then reads its children from a separate stack.
    init(rstack.popElement());
  }

  private void init(Element element)
  {
    // A separate stack built from this element keeps the consumption of children here apart from
    // whatever stack the caller holds.
    RStack rstack = new RStack(element);
    // Records the element's namespace declarations, which setupNamespace and makeNSMappings replay
    // when the object is written out.
    rNSContext_.declareNamespace(element);
    content_.clear();
    // consume child content in order until no alternative matches
    while (true) {
      // The first alternative that matches wins, so the order of these tests decides how a child
      // is classified, and text is tried before any element. The loop only moves forward if each
      // constructor takes its node off the stack; otherwise the same test would match again. For
      // example, children text, <break/>, <foo/> give RString, then VxmlBreak, and then the final
      // else ends the loop.
      if (RString.isMatch(rstack)) {
        addContent(new RString(rstack));
      } else if (VxmlAudio.isMatch(rstack)) {
        addContent(new VxmlAudio(rstack));
      } else if (VxmlProsody.isMatch(rstack)) {
        addContent(new VxmlProsody(rstack));
      } else if (VxmlVoice.isMatch(rstack)) {
        addContent(new VxmlVoice(rstack));
      } else if (VxmlEmotion.isMatch(rstack)) {
        addContent(new VxmlEmotion(rstack));
      } else if (VxmlCONTEXT.isMatch(rstack)) {
        addContent(new VxmlCONTEXT(rstack));
      } else if (VxmlREGWORD.isMatch(rstack)) {
        addContent(new VxmlREGWORD(rstack));
      } else if (VxmlJVOICE.isMatch(rstack)) {
        addContent(new VxmlJVOICE(rstack));
      } else if (VxmlPITCH.isMatch(rstack)) {
        addContent(new VxmlPITCH(rstack));
      } else if (VxmlBreak.isMatch(rstack)) {
        addContent(new VxmlBreak(rstack));
      } else if (VxmlEmphasis.isMatch(rstack)) {
        addContent(new VxmlEmphasis(rstack));
      } else if (VxmlPhoneme.isMatch(rstack)) {
        addContent(new VxmlPhoneme(rstack));
      } else if (VxmlSayAs.isMatch(rstack)) {
        addContent(new VxmlSayAs(rstack));
      } else if (VxmlParagraph.isMatch(rstack)) {
        addContent(new VxmlParagraph(rstack));
      } else if (VxmlP.isMatch(rstack)) {
        addContent(new VxmlP(rstack));
      } else if (VxmlSentence.isMatch(rstack)) {
        addContent(new VxmlSentence(rstack));
      } else if (VxmlS.isMatch(rstack)) {
        addContent(new VxmlS(rstack));
      } else if (VxmlLANG.isMatch(rstack)) {
        addContent(new VxmlLANG(rstack));
      } else if (VxmlPARTOFSP.isMatch(rstack)) {
        addContent(new VxmlPARTOFSP(rstack));
      } else if (VxmlPRON.isMatch(rstack)) {
        addContent(new VxmlPRON(rstack));
      } else if (VxmlRATE.isMatch(rstack)) {
        addContent(new VxmlRATE(rstack));
      } else if (VxmlVOLUME.isMatch(rstack)) {
        addContent(new VxmlVOLUME(rstack));
      } else if (VxmlValue.isMatch(rstack)) {
        addContent(new VxmlValue(rstack));
      } else if (VxmlMark.isMatch(rstack)) {
        addContent(new VxmlMark(rstack));
      } else if (VxmlBOOKMARK.isMatch(rstack)) {
        addContent(new VxmlBOOKMARK(rstack));
      } else if (VxmlEMPH.isMatch(rstack)) {
        addContent(new VxmlEMPH(rstack));
      } else if (VxmlSPELL.isMatch(rstack)) {
        addContent(new VxmlSPELL(rstack));
      } else if (VxmlSILENCE.isMatch(rstack)) {
        addContent(new VxmlSILENCE(rstack));
      } else if (VxmlSPEECH.isMatch(rstack)) {
        addContent(new VxmlSPEECH(rstack));
      } else if (isMatch(rstack)) {
        addContent(new VxmlEnumerate(rstack));
      } else if (VxmlRESET.isMatch(rstack)) {
        addContent(new VxmlRESET(rstack));
      } else {
        // Leaving here raises nothing, so any remaining child that no alternative accepts is
        // silently left unread.
        break;
      }
    }
  }


public Object clone()
{
  // Builds a deep copy through the copy constructor instead of calling Object.clone.
  return new VxmlEnumerate(this);
}


  public void makeElement(Node node)
  {
    Document document;

    // Accepts either a Document or any node inside one, because new elements must be created by
    // the document that will own them.
    if (node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }

    Element _element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "enumerate");

    // Namespace declarations are applied before the children are added, so they sit on this
    // element for the whole subtree.
    rNSContext_.setupNamespace(_element);
    int _k = content_.size();
    for (int _z = 0; _z < _k; _z++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_z);
      // Each child appends itself under _element, keeping the order of content_.
      _object.makeElement(_element);
    }

    // The finished subtree is attached last, only after all its children are in place.
    node.appendChild(_element);
  }



  public void setup(File file) throws IOException, SAXException, ParserConfigurationException
{
  // Turns the file into a URL and then follows the same route as setup(URL).
  setup(file.toURL());
}


  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
{
  // Each of these source overloads parses the input into a DOM Document through UJAXP and then
  // reads that document's root element.
  setup(UJAXP.getDocument(uri, 2));
}


  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(url, 2));
}


  public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(in, 2));
}


  public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(is, 2));
}


  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(reader, 2));
}


  public Document makeDocument() throws ParserConfigurationException
{
  // Because the target is a Document, makeElement appends this object as its root element.
  Document document = UJAXP.makeDocument();
  makeElement(document);
  return document;
}


  public void setup(org.w3c.dom.Document document)
{
  // No name check is made on this route: init reads the children of whatever root element it is
  // given.
  setup(document.getDocumentElement());
}


  public void setup(Element element)
{
  init(element);
}


  // These constructors mirror the setup overloads one for one, so parsing behaves the same whether
  // it starts from a constructor or from setup.
  public VxmlEnumerate(Document document)
{
  setup(document.getDocumentElement());
}


  public VxmlEnumerate(Element element)
{
  setup(element);
}


  public VxmlEnumerate(File file) throws IOException, SAXException, ParserConfigurationException
{
  setup(file.toURL());
}


  public VxmlEnumerate(String uri) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(uri, 2));
}


  public VxmlEnumerate(URL url) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(url, 2));
}


  public VxmlEnumerate(InputStream in) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(in, 2));
}


  public VxmlEnumerate(InputSource is) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(is, 2));
}


  public VxmlEnumerate(Reader reader) throws IOException, SAXException, ParserConfigurationException
{
  setup(UJAXP.getDocument(reader, 2));
}


  public void setContent(String content)
{
  // Replaces all existing content with a single text child; for example, setContent("abc") leaves
  // content_ holding just RString("abc").
  this.setContent(new RString(content));
}

  public void setContentByString(String content)
{
  this.setContent(new RString(content));
}

// Owned by this node and bound to the VXML namespace URI; the text writers ask it for the prefix
// and the mappings to print.
private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");

public final RNSContext rGetRNSContext()
{
  return rNSContext_;
}

public final void rSetRNSContext(RNSContext rNSContext)
{
  // Swapping the context changes the prefix and mappings used by any later makeElement or
  // makeTextElement call.
  rNSContext_ = rNSContext;
}


// Holds children in document order as IVxmlEnumerateMixed. The add and set methods accept null, so
// entries can be null.
private List content_ = new ArrayList();

public final IVxmlEnumerateMixed[] getContent()
{
  // The array is freshly allocated, so reordering it leaves the list unchanged, although the child
  // objects themselves are shared.
  IVxmlEnumerateMixed[] result = new IVxmlEnumerateMixed[content_.size()];
  return (IVxmlEnumerateMixed[])content_.toArray(result);
}

public final void setContent(IVxmlEnumerateMixed[] content)
{
  // addContent already stores each entry and sets its parent. A null entry is stored there but
  // then throws NullPointerException in the second loop, after content_ has already been replaced.
  content_.clear();
  for (int i = 0; i < content.length; i++) {
    addContent(content[i]);
  }
  for (int i = 0; i < content.length; i++) {
    content[i].rSetParentRNode(this);
  }
}

public final void setContent(IVxmlEnumerateMixed content)
{
  content_.clear();
 // A null argument leaves the list holding a single null entry rather than leaving it empty.
 addContent(content);
  if (content != null)
  {
    content.rSetParentRNode(this);
  }
}

public final void addContent(IVxmlEnumerateMixed content)
{
  // A null child is stored as is; only non-null children get their parent set.
  content_.add(content);
  if (content != null)
  {
    content.rSetParentRNode(this);
  }
}

public final void addContent(IVxmlEnumerateMixed[] content)
{
  // Same as the array setter, except that the new children are appended after the existing ones.
  for (int i = 0; i < content.length; i++) {
    addContent(content[i]);
  }
  for (int i = 0; i < content.length; i++) {
    content[i].rSetParentRNode(this);
  }
}

public final int sizeContent()
{
  return content_.size();
}

public final IVxmlEnumerateMixed getContent(int index)
{
  // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
  return (IVxmlEnumerateMixed)content_.get(index);
}

public final void setContent(int index, IVxmlEnumerateMixed content)
{
  // The child being replaced keeps its old parent reference.
  content_.set(index, content);
  if (content != null)
  {
    content.rSetParentRNode(this);
  }
}

public final void addContent(int index, IVxmlEnumerateMixed content)
{
  content_.add(index, content);
  if (content != null)
  {
    content.rSetParentRNode(this);
  }
}

public final void removeContent(int index)
{
  // The removed child keeps its parent reference.
  content_.remove(index);
}

public final void removeContent(IVxmlEnumerateMixed content)
{
  // Removes only the first entry equal to the argument, compared with equals; nothing happens if
  // there is none.
  content_.remove(content);
}

public final void clearContent()
{
  content_.clear();
}

  public String makeTextDocument()
{
  // Gathers the whole element as markup text in memory.
  StringBuffer buffer = new StringBuffer();
  makeTextElement(buffer);
  return new String(buffer);
}

  public void makeTextElement(StringBuffer buffer)
{
  // The prefix is looked up on every call, so it follows the current namespace context; makeQName
  // joins it with the local name.
  String _qName = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
  buffer.append("<");
  URelaxer.makeQName(_qName, "enumerate", buffer);
  rNSContext_.makeNSMappings(buffer);

    // Children are asked for attributes before ">" so they can add to this start tag. With no
    // children the start tag is followed straight by the end tag.
    int _k = content_.size();
    for (int _z = 0; _z < _k; _z++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_z);
      _object.makeTextAttribute(buffer);
    }

  buffer.append(">");


    int _length = content_.size();
    for (int _i = 0; _i < _length; _i++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_i);
      _object.makeTextElement(buffer);
    }

  buffer.append("</");
  URelaxer.makeQName(_qName, "enumerate", buffer);
  buffer.append(">");
}

  public void makeTextElement(Writer out) throws IOException
{
  // Same sequence as the StringBuffer version; IOException from the writer propagates and can
  // leave partial output behind.
  String _qName = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
  out.write("<");
  URelaxer.makeQName(_qName, "enumerate", out);
  rNSContext_.makeNSMappings(out);

    int _k = content_.size();
    for (int _z = 0; _z < _k; _z++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_z);
      _object.makeTextAttribute(out);
    }

  out.write(">");


    int _length = content_.size();
    for (int _i = 0; _i < _length; _i++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_i);
      _object.makeTextElement(out);
    }

  out.write("</");
  URelaxer.makeQName(_qName, "enumerate", out);
  out.write(">");
}

  public void makeTextElement(PrintWriter out)
{
  // Same sequence again; PrintWriter reports errors through its own state instead of throwing.
  String _qName = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
  out.print("<");
  URelaxer.makeQName(_qName, "enumerate", out);
  rNSContext_.makeNSMappings(out);

    int _k = content_.size();
    for (int _z = 0; _z < _k; _z++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_z);
      _object.makeTextAttribute(out);
    }

  out.print(">");


    int _length = content_.size();
    for (int _i = 0; _i < _length; _i++) {
      IVxmlEnumerateMixed _object = (IVxmlEnumerateMixed)content_.get(_i);
      _object.makeTextElement(out);
    }

  out.print("</");
  URelaxer.makeQName(_qName, "enumerate", out);
  out.print(">");
}

  // Writes nothing, so a nested enumerate adds no attributes to the parent's start tag during the
  // attribute pass.
  public void makeTextAttribute(StringBuffer buffer)
{
}

  public void makeTextAttribute(Writer out) throws IOException
{
}

  public void makeTextAttribute(PrintWriter out)
{
}

  public String toString()
{
  // Any exception raised while building the text falls back to Object's default string.
  try {
    return makeTextDocument();
  } catch (Exception e) {
  return super.toString();
  }
}

public boolean enter(IRVisitor visitor)
{

      {
           // The visitor's return value is passed back unchanged.
           return visitor.enter(this);
      }
}

public void leave(IRVisitor visitor)
{

      visitor.leave(this);
}

// Set by the container's add and set methods; it stays null for an object that was never added to
// one.
private IRNode parentRNode_;

public final IRNode rGetParentRNode()
{
  return parentRNode_;
}

public final void rSetParentRNode(IRNode parent)
{
  parentRNode_ = parent;
}

public IRNode[] rGetRNodes()
{
  // Copies content_, null entries included, into a new array, so callers can walk the children
  // without touching the list.
  java.util.List list = new java.util.ArrayList();

  list.addAll(content_);

  return (IRNode[])list.toArray(new IRNode[list.size()]);
}


  public static boolean isMatch(Element element) {
    // Wrong namespace or local name fails at once, before any children are examined.
    if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "enumerate")) {
      return false;
    }
    RStack rstack = new RStack(element);
    boolean b = false;
    // Consumes any number of matching child elements, zero included, trying the same alternatives
    // in the same order as init, minus the text test.
    do {
      if (VxmlAudio.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlProsody.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlVoice.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlEmotion.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlCONTEXT.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlREGWORD.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlJVOICE.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlPITCH.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlBreak.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlEmphasis.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlPhoneme.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlSayAs.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlParagraph.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlP.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlSentence.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlS.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlLANG.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlPARTOFSP.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlPRON.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlRATE.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlVOLUME.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlValue.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlMark.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlBOOKMARK.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlEMPH.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlSPELL.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlSILENCE.isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlSPEECH.isMatchHungry(rstack)) {
        b = true;
      } else if (isMatchHungry(rstack)) {
        b = true;
      } else if (VxmlRESET.isMatchHungry(rstack)) {
        b = true;
      } else {
        break;
      }
    } while (true);
    // The result depends on whether the stack reports itself empty after the loop. For example,
    // with <break/><foo/> the break is consumed, foo stops the loop, and the match fails.
    if (!rstack.isEmptyElement()) {
      return false;
    }
    return true;
  }


  public static boolean isMatch(RStack rstack) {
    // Peeks without removing, so this check leaves the stack as it was; a null peek means nothing
    // is left to match.
    Element element = rstack.peekElement();
    if (element == null) {
      return false;
    } else {
      return isMatch(element);
    }
  }


  public static boolean isMatchHungry(RStack rstack) {
    // The element is popped only when it matches, so a failed attempt leaves the stack ready for
    // the next alternative.
    Element element = rstack.peekElement();
    if (element == null) {
      return false;
    } else if (isMatch(element)) {
      rstack.popElement();
      return true;
    } else {
      return false;
    }
  }

}
