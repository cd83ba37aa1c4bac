/*
 * Binds one XML element named next. Its text becomes content_ and its optional cond attribute
 * becomes cond_, and the object can write both back out as XML. Input from a file, URL, stream,
 * reader or system id is parsed by UJAXP into a DOM Document, and its root Element is passed to
 * init. A parent object instead passes an RStack, and setup pops the element from it. Output goes
 * into a DOM node through makeElement, or out as text through the makeTextElement overloads, which
 * all write the same markup. The static isMatch methods test an element without building an
 * object, and isMatchHungry also consumes that element from the stack.
 */
package relaxer.pdoc;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class PdocNext implements java.io.Serializable, Cloneable, IPdocCmdContentsChoice
{
  // instance variabales
  private String content_;
  /**
   * cond_ is null when it is not set, and null means the cond attribute is left out of both the
   * DOM output and the text output.
   */
  private String cond_;

  // constructors
  public PdocNext()
  {
  }

  public PdocNext(PdocNext pdocNext)
  {
    // clone uses this constructor, so a copy starts with the same content and cond values as the
    // source.
    setup(pdocNext);
  }

  public PdocNext(RStack rStack)
  {
    // Consumes the top element of the caller's stack, so the caller's next read from that stack
    // sees the following element.
    setup(rStack);
  }

  public PdocNext(Document document)
  {
    setup(document.getDocumentElement());
  }

  public PdocNext(Element element)
  {
    setup(element);
  }

  public PdocNext(File file)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(file);
  }

  public PdocNext(String systemId)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(systemId);
  }

  public PdocNext(URL url)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(url);
  }

  public PdocNext(InputStream inputStream)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(inputStream);
  }

  public PdocNext(InputSource inputSource)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(inputSource);
  }

  public PdocNext(Reader reader)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(reader);
  }

  // setup
  public void setup(PdocNext pdocNext)
  {
    // Both fields are Strings, which are immutable, so copying the references is enough. A null
    // cond in the source stays null here.
    setContent(pdocNext.getContent());
    setCond(pdocNext.getCond());
  }

  public void setup(Document document)
  {
    setup(document.getDocumentElement());
  }

  public void setup(Element element)
  {
    init(element);
  }

  public void setup(RStack rStack)
  {
    // The element is popped, not peeked, so the shared stack moves past this next element before
    // its values are read.
    init(rStack.popElement());
  }

  // init
  private void init(Element element)
  {
    // Reads the element's text into content_ and its cond attribute into cond_ through URelaxer.
    // Both replace any values set earlier.
    RStack rStack = new RStack(element);

    // step 1 ELEMENT
    content_ = URelaxer.getElementPropertyAsString(element);

    // step 3 ATTRIBUTE
    // step 3.1 cond
    cond_ = URelaxer.getAttributePropertyAsString(element, "cond");
  }

  // clone
  public Object clone()
  {
    // Builds the copy through the copy constructor rather than Object.clone, so the copying is
    // done by setup(PdocNext).
    PdocNext pdocNext = new PdocNext(this);
    return pdocNext;
  }

  // makeElement
  public void makeElement(Node node)
  {
    Document document;
    try
    {
      // A Document passed in is used both as the element factory and as the parent, which is how
      // makeDocument gets next as its root element. Any other node throws ClassCastException, and
      // its owner document is used instead.
      document = (Document)node;
    }
    catch(ClassCastException ex)
    {
      document = node.getOwnerDocument();
    }

    Element element = document.createElement("next");

    // step 1 ELEMENT
    URelaxer.setElementPropertyByString(element, content_);

    // step 3 ATTRIBUTE
    if (cond_ != null)
    {
      // The attribute is set only when cond_ is non-null, so an object whose cond_ is null
      // produces a next element with no cond attribute.
      URelaxer.setAttributePropertyByString(element, "cond", cond_);
    }

    // The new element is added after any children that node already has.
    node.appendChild(element);
  }

  // setup
  public void setup(File file)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    // The file is converted to a URL and then read the same way as setup(URL).
    setup(file.toURL());
  }

  public void setup(String systemId)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    // Every parsing setup reads the root element of the parsed Document with no check of its name,
    // so a root with another name is still read as if it were next. Call isMatch first to check
    // the name.
    setup(UJAXP.getDocument(systemId, 0));
  }

  public void setup(URL url)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream inputStream)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(inputStream, 0));
  }

  public void setup(InputSource inputSource)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(inputSource, 0));
  }

  public void setup(Reader reader)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader, 0));
  }

  // makeDocument
  public Document makeDocument()
    throws
      javax.xml.parsers.ParserConfigurationException
  {
    Document ret = UJAXP.makeDocument();
    // Passing the new empty Document makes the next element its document element.
    makeElement(ret);
    return ret;
  }

  // getter and setter
  public final String getContent()
  {
    return content_;
  }

  public final void setContent(String content)
  {
    content_ = content;
  }

  public final String getCond()
  {
    return cond_;
  }

  public final void setCond(String cond)
  {
    cond_ = cond;
  }

  // makeTextDocument
  public String makeTextDocument()
  {
    // The text form holds only the element markup. No XML declaration is added here.
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  // makeTextElement
  public void makeTextElement(StringBuffer buffer)
  {
    buffer.append("<next");
    // step 1 ATTRIBUTE
    if (cond_ != null)
    {
      buffer.append(" cond=\"");
      // The cond value passes through escapeAttrQuot because it sits inside double quotes, while
      // the content passes through escapeCharData. The result has the shape <next
      // cond="...">...</next>.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      buffer.append("\"");
    }
    buffer.append(">");
    // step 2 ELEMENT
    buffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    buffer.append("</next>");
  }

  public void makeTextElement(Writer writer)
    throws java.io.IOException
  {
    // Writes the same sequence as the StringBuffer version. Any IOException from the writer is
    // passed on to the caller.
    writer.write("<next");
    // step 1 ATTRIBUTE
    if (cond_ != null)
    {
      writer.write(" cond=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      writer.write("\"");
    }
    writer.write(">");
    // step 2 ELEMENT
    writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    writer.write("</next>");
  }

  public void makeTextElement(PrintWriter printWriter)
  {
    // PrintWriter reports write failures through its own error flag instead of IOException, so
    // this overload declares no exception.
    printWriter.print("<next");
    // step 1 ATTRIBUTE
    if (cond_ != null)
    {
      printWriter.print(" cond=\"");
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
      printWriter.print("\"");
    }
    printWriter.print(">");
    // step 2 ELEMENT
    printWriter.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
    printWriter.print("</next>");
  }

  // makeTextAttribute
  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  /**
   * The one attribute, cond, is written inside makeTextElement, so the makeTextAttribute overloads
   * write nothing.
   */
  public void makeTextAttribute(Writer writer)
    throws java.io.IOException
  {
  }

  public void makeTextAttribute(PrintWriter printWriter)
  {
  }

  // get (upper case: safe)
  public String getContentAsString()
  {
    // getString gives the same text form of the value that makeTextElement writes out.
    return URelaxer.getString(getContent());
  }

  public String getCondAsString()
  {
    return URelaxer.getString(getCond());
  }

  // set (no-upper case: unsafe)
  public void setContentByString(String content)
  {
    // Stores the string exactly as given, with no conversion, just as setContent does.
    setContent(content);
  }

  public void setCondByString(String cond)
  {
    setCond(cond);
  }

  // toString
  public String toString()
  {
    try
    {
      // If building the text throws any exception, this falls back to Object's class-name-and-hash
      // form, so toString itself does not throw.
      return makeTextDocument();
    }
    catch (Exception ex)
    {
      return super.toString();
    }
  }

  // isMatch
  public static boolean isMatch(Element element)
  {
    // step 0
    if(!URelaxer.isTargetElement(element, "next")) return false;

    // The element must be named next, and the RStack built from it must report empty. The cond
    // attribute is never checked, so it is optional.
    RStack rStack = new RStack(element);

    // step 1 ELEMENT
    // step 3 ATTRIBUTE
    int numAttr = 0;
    // no child elements allowed
    if(!rStack.isEmptyElement()) return false;

    // end
    return true;
  }

  public static boolean isMatch(RStack rStack)
  {
    // peekElement leaves the stack unchanged, so this form only tests. A null element means
    // nothing is left on the stack, and the result is false.
    Element element = rStack.peekElement();
    if(element == null) return false;
    return isMatch(element);
  }

  public static boolean isMatchHungry(RStack rStack)
  {
    Element element = rStack.peekElement();
    if(element == null) return false;
    boolean ret = isMatch(element);
    if(ret)
    {
      // The element is popped only on success. On failure the stack is left as it was, so the
      // caller can test the same element against another type.
      rStack.popElement();
    }
    return ret;
  }
}
