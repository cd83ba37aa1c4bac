/*
 * Reads, holds and writes one paragraph element in the VXML namespace URI used throughout the
 * file, keeping its optional lang attribute and an ordered list of mixed child items, both text
 * and many element kinds. Input can arrive as a file, URI, URL, stream, reader, DOM node or a
 * shared RStack; each form is turned into a DOM Element and ends in init, which fills the list.
 * Output goes back out either as DOM nodes through makeElement or as markup text through the
 * makeTextElement family. Items added through the content methods get this object as their parent.
 * The static isMatch methods let an enclosing parser test whether an element fits this shape
 * before building it.
 */
package relaxer.vxml20;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VxmlParagraph
implements java.io.Serializable, Cloneable,
   IRNSContainer, IVxmlPARTOFSPMixed, IVxmlPARTOFSPMixedChoice, IVxmlPRONMixed, IVxmlPRONMixedChoice, IVxmlRATEMixed, 
   IVxmlRATEMixedChoice, IVxmlVOLUMEMixed, IVxmlVOLUMEMixedChoice, IVxmlEnumerateMixed, IVxmlEnumerateMixedChoice, 
   IVxmlEMPHMixed, IVxmlEMPHMixedChoice, IVxmlSPELLMixed, IVxmlSPELLMixedChoice, IVxmlSPEECHMixed, IVxmlSPEECHMixedChoice, IRVisitable
,IRNode,IVxmlLANGMixed,IVxmlLANGMixedChoice,IVxmlPITCHMixed,IVxmlPITCHMixedChoice,IVxmlJVOICEMixed,IVxmlJVOICEMixedChoice,IVxmlCONTEXTMixed,IVxmlCONTEXTMixedChoice,IVxmlEmotionMixed,IVxmlEmotionMixedChoice, IVxmlVoiceMixed, IVxmlVoiceMixedChoice, IVxmlProsodyMixed, IVxmlProsodyMixedChoice, IVxmlAudioMixed, IVxmlAudioMixedChoice, IVxmlChoiceMixed, IVxmlChoiceMixedChoice, IVxmlPromptMixed, IVxmlPromptMixedChoice
{
   /**
    * Namespace prefix mappings for this element. init records the parsed element's declarations
    * here, and makeElement and the text writers read them back. A clone or copy gets a fresh
    * context from this initializer rather than the source's.
    */
   private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
   private String lang_;
   /**
    * Child items in document order, each used as an IVxmlParagraphMixed. The add and set methods
    * accept null and skip the parent link for it.
    */
   private List content_ = new ArrayList();

   /**
    * Set by whichever container adds this paragraph through rSetParentRNode; no method in this
    * class sets it on itself.
    */
   private IRNode parentRNode_;

   public VxmlParagraph()
   {
   }

   public VxmlParagraph(VxmlParagraph arg)
   {
      // Deep copy: the lang string is shared, and each child item is cloned.
      setup(arg);
   }

   public VxmlParagraph(RStack stack)
   {
      // Takes the next element off the caller's stack, so the caller's parse moves past it.
      setup(stack);
   }

   public VxmlParagraph(Document doc)
   {
      setup(doc.getDocumentElement());
   }

   public VxmlParagraph(Element element)
   {
      setup(element);
   }

   public VxmlParagraph(File file) throws IOException, SAXException, ParserConfigurationException
   {
      setup(file);
   }

   public VxmlParagraph(String uri) throws IOException, SAXException, ParserConfigurationException
   {
      setup(uri);
   }

   public VxmlParagraph(URL url) throws IOException, SAXException, ParserConfigurationException
   {
      setup(url);
   }

   public VxmlParagraph(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException
   {
      setup(inputStream);
   }

   public VxmlParagraph(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
   {
      setup(inputSource);
   }

   public VxmlParagraph(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException
   {
      setup(reader);
   }

   /**
    * Replaces this object's state with a copy of arg. The list is cleared first so nothing old
    * remains. Each item is cloned and added in order, so the copies point to this object as their
    * parent, not to arg.
    */
   public void setup(VxmlParagraph arg)
   {
      setLang(arg.getLang());
      content_.clear();
      int size = arg.content_.size();
      for (int i = 0; i < size; ++i)
      {
         addContent((IVxmlParagraphMixed)arg.getContent(i).clone());
      }
   }

   public void setup(Document doc)
   {
      setup(doc.getDocumentElement());
   }

   public void setup(Element element)
   {
      init(element);
   }

   public void setup(RStack stack)
   {
      // popElement, unlike the peekElement used in isMatch, removes the element from the shared
      // stack.
      init(stack.popElement());
   }

   /**
    * Parses one element. It builds a fresh RStack over it, records its namespace declarations and
    * lang, then clears any earlier content, so a second setup replaces the content rather than
    * appending to it.
    */
   private void init(Element element)
   {
      RStack stack = new RStack(element);
      rNSContext_.declareNamespace(element);
      lang_ = URelaxer.getAttributePropertyAsString(element, "lang");
      content_.clear();
      // consume mixed children until none of the known kinds matches
      for ( ; ; ) {
         // Candidates are tried in a fixed order and the first whose isMatch accepts the stack
         // wins, so the order decides which type claims an element that several would accept. The
         // loop advances only because each chosen constructor reads its part from the shared
         // stack. When no candidate matches, the rest is left unread and parsing stops.
         if (RString.isMatch(stack))
         {
            addContent(new RString(stack));
         }
         else
         if (VxmlAudio.isMatch(stack))
         {
            addContent(new VxmlAudio(stack));
         }
         else
         if (VxmlProsody.isMatch(stack))
         {
            addContent(new VxmlProsody(stack));
         }
         else
         if (VxmlVoice.isMatch(stack))
         {
            addContent(new VxmlVoice(stack));
         }
         else
         if (VxmlEmotion.isMatch(stack))
         {
            addContent(new VxmlEmotion(stack));
         }
         else
         if (VxmlCONTEXT.isMatch(stack))
         {
            addContent(new VxmlCONTEXT(stack));
         }
         else
         if (VxmlREGWORD.isMatch(stack))
         {
            addContent(new VxmlREGWORD(stack));
         }
         else
         if (VxmlJVOICE.isMatch(stack))
         {
            addContent(new VxmlJVOICE(stack));
         }
         else
         if (VxmlPITCH.isMatch(stack))
         {
            addContent(new VxmlPITCH(stack));
         }
         else
         if (VxmlBreak.isMatch(stack))
         {
            addContent(new VxmlBreak(stack));
         }
         else
         if (VxmlEmphasis.isMatch(stack))
         {
            addContent(new VxmlEmphasis(stack));
         }
         else
         if (VxmlPhoneme.isMatch(stack))
         {
            addContent(new VxmlPhoneme(stack));
         }
         else
         if (VxmlSayAs.isMatch(stack))
         {
            addContent(new VxmlSayAs(stack));
         }
         else
         if (VxmlSentence.isMatch(stack))
         {
            addContent(new VxmlSentence(stack));
         }
         else
         if (VxmlS.isMatch(stack))
         {
            addContent(new VxmlS(stack));
         }
         else
         if (VxmlLANG.isMatch(stack))
         {
            addContent(new VxmlLANG(stack));
         }
         else
         if (VxmlPARTOFSP.isMatch(stack))
         {
            addContent(new VxmlPARTOFSP(stack));
         }
         else
         if (VxmlPRON.isMatch(stack))
         {
            addContent(new VxmlPRON(stack));
         }
         else
         if (VxmlRATE.isMatch(stack))
         {
            addContent(new VxmlRATE(stack));
         }
         else
         if (VxmlVOLUME.isMatch(stack))
         {
            addContent(new VxmlVOLUME(stack));
         }
         else
         if (VxmlEnumerate.isMatch(stack))
         {
            addContent(new VxmlEnumerate(stack));
         }
         else
         if (VxmlValue.isMatch(stack))
         {
            addContent(new VxmlValue(stack));
         }
         else
         if (VxmlMark.isMatch(stack))
         {
            addContent(new VxmlMark(stack));
         }
         else
         if (VxmlBOOKMARK.isMatch(stack))
         {
            addContent(new VxmlBOOKMARK(stack));
         }
         else
         if (VxmlEMPH.isMatch(stack))
         {
            addContent(new VxmlEMPH(stack));
         }
         else
         if (VxmlSPELL.isMatch(stack))
         {
            addContent(new VxmlSPELL(stack));
         }
         else
         if (VxmlSILENCE.isMatch(stack))
         {
            addContent(new VxmlSILENCE(stack));
         }
         else
         if (VxmlSPEECH.isMatch(stack))
         {
            addContent(new VxmlSPEECH(stack));
         }
         else
         if (VxmlRESET.isMatch(stack))
         {
            addContent(new VxmlRESET(stack));
         }
         else
         {
            break;
         }
      }
   }




   /**
    * Goes through the copy constructor, so the result holds cloned items and its own namespace
    * context.
    */
   public Object clone()
   {
      return new VxmlParagraph(this);
   }

   /**
    * Builds the DOM form and attaches it under node. A Document has no owner document, so it is
    * used directly, while any other node supplies its owner. Children are built into the new
    * element, and lang becomes an attribute only when it is non-null.
    */
   public void makeElement(Node node)
   {
      Document document;
      if (node instanceof Document)
         document = (Document)node;
      else
         document = node.getOwnerDocument();
      Element element = document.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "paragraph");
      rNSContext_.setupNamespace(element);
      if (lang_ != null)
      {
         URelaxer.setAttributePropertyByString(element, "lang", lang_);
      }

      int size = content_.size();
      for (int i = 0; i < size; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeElement(element);
      }
      // Appending last means node receives the finished subtree in one step.
      node.appendChild(element);

   }


   /**
    * Every source form is parsed into a DOM Document and then handled by setup(Document), so all
    * of them end in init.
    */
   public void setup(File f) throws IOException, SAXException, ParserConfigurationException
   {
      setup(f.toURL());
   }

   public void setup(String    uri) throws IOException, SAXException, ParserConfigurationException
   {
      setup(UJAXP.getDocument(uri, 2));
   }

   public void setup(URL       url) throws IOException, SAXException, ParserConfigurationException
   {
      setup(UJAXP.getDocument(url, 2));
   }

   public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException
   {
      setup(UJAXP.getDocument(is, 2));
   }

   public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
   {
      setup(UJAXP.getDocument(is, 2));
   }

   public void setup(java.io.Reader r) throws IOException, SAXException, ParserConfigurationException
   {
      setup(UJAXP.getDocument(r, 2));
   }


   /**
    * Creates an empty document and makes this paragraph its root element through makeElement.
    */
   public Document makeDocument() throws ParserConfigurationException
   {
      Document document = UJAXP.makeDocument();
      makeElement(document);
      return document;
   }

   /**
    * Replaces all content with one text item holding arg.
    */
   public void setContent(String arg)
   {
      setContent(new RString(arg));
   }

   public void setContentByString(String arg)
   {
      setContent(new RString(arg));
   }


   public final RNSContext rGetRNSContext()
   {
      return rNSContext_;
   }

   public final void rSetRNSContext(RNSContext rnsContext)
   {
      this.rNSContext_ = rnsContext;
   }

   public final String getLang()
   {
      return lang_;
   }

   public final void setLang(String arg)
   {
      this.lang_ = arg;
   }

   /**
    * Returns a new array, so changing the array does not change the list. The items themselves are
    * shared, not copied.
    */
   public final IVxmlParagraphMixed[] getContent()
   {
      IVxmlParagraphMixed[] array = new IVxmlParagraphMixed[content_.size()];
      return (IVxmlParagraphMixed[])content_.toArray(array);
   }

   /**
    * Clears the list, then adds arg's items in array order, each linked to this object as its
    * parent.
    */
   public final void setContent(IVxmlParagraphMixed[] arg)
   {
      content_.clear();
      for (int i = 0; i < arg.length; ++i)
      {
         addContent(arg[i]);
      }
      for (int i = 0; i < arg.length; ++i)
      {
         arg[i].rSetParentRNode(this);
      }
   }

   /**
    * Leaves exactly one entry, even when arg is null.
    */
   public final void setContent(IVxmlParagraphMixed arg)
   {
      content_.clear();
      addContent(arg);
      if (arg != null)
         arg.rSetParentRNode(this);
   }

   public final void addContent(IVxmlParagraphMixed arg)
   {
      // A null arg is stored like any other item but gets no parent link.
      content_.add(arg);
      if (arg != null)
         arg.rSetParentRNode(this);
   }

   public final void addContent(IVxmlParagraphMixed[] arg)
   {
      for (int i = 0; i < arg.length; ++i)
      {
         addContent(arg[i]);
      }
      for (int i = 0; i < arg.length; ++i)
      {
         arg[i].rSetParentRNode(this);
      }
   }

   public final int sizeContent()
   {
      return content_.size();
   }

   public final IVxmlParagraphMixed getContent(int index)
   {
      return (IVxmlParagraphMixed)content_.get(index);
   }

   public final void setContent(int index,IVxmlParagraphMixed arg)
   {
      // Replaces the entry at index. The replaced item keeps its parent reference.
      content_.set(index,arg);
      if (arg != null)
         arg.rSetParentRNode(this);
   }

   public final void addContent(int index,IVxmlParagraphMixed arg)
   {
      content_.add(index,arg);
      if (arg != null)
         arg.rSetParentRNode(this);
   }

   /**
    * Only the list changes; the removed item keeps its parent reference.
    */
   public final void removeContent(int index)
   {
      content_.remove(index);
   }

   /**
    * Removes the first entry equal to arg, if there is one.
    */
   public final void removeContent(IVxmlParagraphMixed arg)
   {
      content_.remove(arg);
   }

   public final void clearContent()
   {
      content_.clear();
   }

   public String makeTextDocument()
   {
      StringBuffer result = new StringBuffer();
      makeTextElement(result);
      return new String(result);
   }

   /**
    * Writes the start tag with the prefix mapped to the VXML URI, the namespace mappings and the
    * escaped lang attribute. Each child then adds its attributes before the closing angle bracket,
    * after which every child's markup and the end tag follow. With no lang and two text items, the
    * output is the bare start tag, the two texts, then the end tag.
    */
   public void makeTextElement(StringBuffer result)
   {
      String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
      result.append("<");
      URelaxer.makeQName(prefix, "paragraph", result);
      rNSContext_.makeNSMappings(result);
      if (lang_ != null)
      {
         result.append(" ");
         result.append("lang");
         result.append("=\"");
         result.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
         result.append("\"");
      }

      // Children are asked for attributes while the start tag is still open. This pass must come
      // before the closing bracket, or their attributes would land in the content.
      int size = content_.size();
      for (int i = 0; i < size; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeTextAttribute(result);
      }

      result.append(">");
      int contentSize = content_.size();
      for (int i = 0; i < contentSize; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeTextElement(result);
      }
      // The end tag reuses the prefix looked up at the start, so both tags carry the same
      // qualified name.
      result.append("</");
      URelaxer.makeQName(prefix, "paragraph", result);
      result.append(">");
   }

   /**
    * Same steps as the StringBuffer form, writing to a Writer. The three forms must be changed
    * together to keep their output identical.
    */
   public void makeTextElement(java.io.Writer result) throws java.io.IOException
   {
      String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
      result.write("<");
      URelaxer.makeQName(prefix, "paragraph", result);
      rNSContext_.makeNSMappings(result);
      if (lang_ != null)
      {
         result.write(" ");
         result.write("lang");
         result.write("=\"");
         result.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
         result.write("\"");
      }

      int size = content_.size();
      for (int i = 0; i < size; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeTextAttribute(result);
      }

      result.write(">");
      int contentSize = content_.size();
      for (int i = 0; i < contentSize; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeTextElement(result);
      }
      result.write("</");
      URelaxer.makeQName(prefix, "paragraph", result);
      result.write(">");
   }

   /**
    * PrintWriter form of the same output. PrintWriter methods do not throw IOException, so none is
    * declared here.
    */
   public void makeTextElement(java.io.PrintWriter result)
   {
      String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
      result.print("<");
      URelaxer.makeQName(prefix, "paragraph", result);
      rNSContext_.makeNSMappings(result);
      if (lang_ != null)
      {
         result.print(" ");
         result.print("lang");
         result.print("=\"");
         result.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
         result.print("\"");
      }

      int size = content_.size();
      for (int i = 0; i < size; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeTextAttribute(result);
      }

      result.print(">");
      int contentSize = content_.size();
      for (int i = 0; i < contentSize; ++i)
      {
         ((IVxmlParagraphMixed)content_.get(i)).makeTextElement(result);
      }
      result.print("</");
      URelaxer.makeQName(prefix, "paragraph", result);
      result.print(">");
   }

   /**
    * A paragraph adds no attributes to an enclosing element's start tag.
    */
   public void makeTextAttribute(StringBuffer result)
   {
   }

   public void makeTextAttribute(java.io.Writer result) throws java.io.IOException
   {
   }

   public void makeTextAttribute(java.io.PrintWriter result)
   {
   }
   /**
    * Returns lang after URelaxer.getString, the same conversion the text writers apply before
    * escaping.
    */
   public String getLangAsString()
   {

      return URelaxer.getString(getLang());
   }

   public void setLangByString(String arg)
   {

      setLang(arg);
   }

   /**
    * Any exception while building the markup falls back to Object's default text, so a failure in
    * the writers does not escape from toString.
    */
   public String toString()
   {
      try
      {
         return makeTextDocument();
      }
      catch (java.lang.Exception ex)
      {
         return super.toString();
      }
   }

   public boolean enter(IRVisitor visitor)
   {
      return visitor.enter(this);
   }

   public void leave(IRVisitor visitor)
   {
      visitor.leave(this);
   }
   public final IRNode rGetParentRNode()
   {
      return parentRNode_;
   }

   public final void rSetParentRNode(IRNode arg)
   {
      this.parentRNode_ = arg;
   }

   /**
    * Copies the content list into a new array in order. Null entries are kept.
    */
   public IRNode[] rGetRNodes()
   {
      List result = new ArrayList();
      result.addAll(content_);
      return (IRNode[])result.toArray(new IRNode[result.size()]);
   }

   /**
    * Checks the element's namespace and local name, then walks its children with the hungry tests,
    * each of which consumes a child only when it matches. The element matches only if the stack is
    * empty afterwards, meaning every child was claimed by one of the listed kinds. Nothing is
    * built or changed during the test.
    */
   public static boolean isMatch(Element element)
   {
      if (!URelaxer2.isTargetElement(element, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML","paragraph"))
         return false;
      RStack stack = new RStack(element);
      for ( ; ; )
      {
         if (VxmlAudio.isMatchHungry(stack))
         {
         }
         else
         if (VxmlProsody.isMatchHungry(stack))
         {
         }
         else
         if (VxmlVoice.isMatchHungry(stack))
         {
         }
         else
         if (VxmlEmotion.isMatchHungry(stack))
         {
         }
         else
         if (VxmlCONTEXT.isMatchHungry(stack))
         {
         }
         else
         if (VxmlREGWORD.isMatchHungry(stack))
         {
         }
         else
         if (VxmlJVOICE.isMatchHungry(stack))
         {
         }
         else
         if (VxmlPITCH.isMatchHungry(stack))
         {
         }
         else
         if (VxmlBreak.isMatchHungry(stack))
         {
         }
         else
         if (VxmlEmphasis.isMatchHungry(stack))
         {
         }
         else
         if (VxmlPhoneme.isMatchHungry(stack))
         {
         }
         else
         if (VxmlSayAs.isMatchHungry(stack))
         {
         }
         else
         if (VxmlSentence.isMatchHungry(stack))
         {
         }
         else
         if (VxmlS.isMatchHungry(stack))
         {
         }
         else
         if (VxmlLANG.isMatchHungry(stack))
         {
         }
         else
         if (VxmlPARTOFSP.isMatchHungry(stack))
         {
         }
         else
         if (VxmlPRON.isMatchHungry(stack))
         {
         }
         else
         if (VxmlRATE.isMatchHungry(stack))
         {
         }
         else
         if (VxmlVOLUME.isMatchHungry(stack))
         {
         }
         else
         if (VxmlEnumerate.isMatchHungry(stack))
         {
         }
         else
         if (VxmlValue.isMatchHungry(stack))
         {
         }
         else
         if (VxmlMark.isMatchHungry(stack))
         {
         }
         else
         if (VxmlBOOKMARK.isMatchHungry(stack))
         {
         }
         else
         if (VxmlEMPH.isMatchHungry(stack))
         {
         }
         else
         if (VxmlSPELL.isMatchHungry(stack))
         {
         }
         else
         if (VxmlSILENCE.isMatchHungry(stack))
         {
         }
         else
         if (VxmlSPEECH.isMatchHungry(stack))
         {
         }
         else
         if (VxmlRESET.isMatchHungry(stack))
         {
         }
         else
         {
            break;
         }
      }

      // Anything left on the stack is content that none of the listed kinds accepted.
      if (!stack.isEmptyElement())
         return false;
      return true;
   }

   /**
    * Only peeks, so the stack is unchanged whatever the result.
    */
   public static boolean isMatch(RStack stack)
   {
      Element element = stack.peekElement();
      // An empty stack gives false rather than an error.
      if (element == null)
         return false;
      return isMatch(element);
   }

   /**
    * Consumes the head element only on success. A failed test leaves the stack as it was, so the
    * next candidate can try the same element.
    */
   public static boolean isMatchHungry(RStack stack)
   {
      Element element = stack.peekElement();
      if (element == null)
         return false;
      if (!isMatch(element))
         return false;
      stack.popElement();
      return true;
   }
}
