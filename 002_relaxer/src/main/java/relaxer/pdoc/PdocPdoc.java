/*
 * Binds the pdoc element, which carries a required float version attribute and holds a head
 * followed by a body, kept as a PdocHead and a PdocBody. It also writes the element back out as
 * XML. Parsing goes from a file, URL, stream, reader or system id through UJAXP to the root
 * element and into init. init reads version, then passes one RStack to the PdocHead constructor
 * and then to the PdocBody constructor, in that order. Output writes version and then hands off to
 * head and body, either into a DOM node through makeElement or as text through makeTextElement.
 * The static isMatch methods check the attribute and the head-then-body order before any object is
 * built.
 */
package relaxer.pdoc;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * head_ and body_ are null after the no-argument constructor, and version_ starts at 0.0.
 * makeElement, each makeTextElement overload and setup(PdocPdoc) all dereference head_ and body_.
 */
public class PdocPdoc implements Serializable, Cloneable
{
  // instance variabales
  private float version_;
  private PdocHead head_;
  private PdocBody body_;

  // constructors
  public PdocPdoc()
  {
  }

  public PdocPdoc(PdocPdoc pdocPdoc)
  {
    // clone uses this constructor, so the source needs a non-null head and body.
    setup(pdocPdoc);
  }

  public PdocPdoc(RStack rStack)
  {
    setup(rStack);
  }

  public PdocPdoc(Document document)
  {
    setup(document.getDocumentElement());
  }

  public PdocPdoc(Element element)
  {
    setup(element);
  }

  public PdocPdoc(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(file);
  }

  public PdocPdoc(String systemId)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(systemId);
  }

  public PdocPdoc(URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(url);
  }

  public PdocPdoc(InputStream inputStream)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(inputStream);
  }

  public PdocPdoc(InputSource inputSource)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(inputSource);
  }

  public PdocPdoc(Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(reader);
  }

  // setup
  public void setup(PdocPdoc pdocPdoc)
  {
    setVersion(pdocPdoc.getVersion());
    // Head and body are cloned rather than shared, while version is a primitive copied by value. A
    // null head or body in the source throws NullPointerException here.
    setHead((PdocHead)pdocPdoc.getHead().clone());
    setBody((PdocBody)pdocPdoc.getBody().clone());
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
    // Pops this element off the caller's stack, so the caller's next read sees the following
    // element.
    init(rStack.popElement());
  }

  // init
  private void init(Element element)
  {
    // version is read first. Then head is built from this stack before body, the same order that
    // isMatch expects.
    RStack rStack = new RStack(element);

    // step 3 ATTRIBUTE
    // step 3.1 version
    version_ = URelaxer.getAttributePropertyAsFloat(element, "version");

    // step 1 ELEMENT
    // - head
    setHead(new PdocHead(rStack));

    // - body
    setBody(new PdocBody(rStack));
  }

  // clone
  public Object clone()
  {
    // Copies through the copy constructor, so the clone holds cloned head and body objects.
    PdocPdoc pdocPdoc = new PdocPdoc(this);
    return pdocPdoc;
  }

  // makeElement
  public void makeElement(Node node)
  {
    Document document;
    try
    {
      // A Document parent is used directly, which makes pdoc the root element in makeDocument. Any
      // other node falls back to its owner document.
      document = (Document)node;
    }
    catch(ClassCastException ex)
    {
      document = node.getOwnerDocument();
    }

    // The element is filled in the order attribute, then head, then body, so head comes before
    // body among the children. version is set every time, even when it still holds the default
    // 0.0.
    Element element = document.createElement("pdoc");

    // step 3 ATTRIBUTE
    // step 3.1 version
    URelaxer.setAttributePropertyByFloat(element, "version", version_);

    // step 2 ELEMENT
    // - head
    head_.makeElement(element);

    // - body
    body_.makeElement(element);

    // The subtree is finished, with head and body included, before it is attached to node.
    node.appendChild(element);
  }

  // setup
  public void setup(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    // The file is converted to a URL and read the same way as setup(URL).
    setup(file.toURL());
  }

  public void setup(String systemId)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    // The root element of the parsed document is read whatever its name. Use isMatch to check that
    // it is pdoc.
    setup(UJAXP.getDocument(systemId, 0));
  }

  public void setup(URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream inputStream)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(inputStream, 0));
  }

  public void setup(InputSource inputSource)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(inputSource, 0));
  }

  public void setup(Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader, 0));
  }

  // makeDocument
  public Document makeDocument()
    throws javax.xml.parsers.ParserConfigurationException
  {
    Document ret = UJAXP.makeDocument();
    // Passing the new empty Document makes pdoc its document element.
    makeElement(ret);
    return ret;
  }

  // getter and setter
  public final float getVersion()
  {
    return version_;
  }

  public final void setVersion(float version)
  {
    version_ = version;
  }

  public final PdocHead getHead()
  {
    return head_;
  }

  public final void setHead(PdocHead head)
  {
    head_ = head;
  }

  public final PdocBody getBody()
  {
    return body_;
  }

  public final void setBody(PdocBody body)
  {
    body_ = body;
  }

  // makeTextDocument
  public String makeTextDocument()
  {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  // makeTextElement
  public void makeTextElement(StringBuffer buffer)
  {
    buffer.append("<pdoc");
    // step 1 ATTRIBUTE
    buffer.append(" version=\"");
    // A float has no null case, so unlike an optional attribute version is always written.
    // getString gives its text form, and no quote escaping is applied to it.
    buffer.append(URelaxer.getString(getVersion()));
    buffer.append("\"");
    buffer.append(">");
    // step 2 ELEMENT
    head_.makeTextElement(buffer);
    body_.makeTextElement(buffer);
    buffer.append("</pdoc>");
  }

  /**
   * Writes the same sequence as the StringBuffer version. Any IOException from the writer or from
   * the head and body writers is passed on.
   */
  public void makeTextElement(Writer writer) throws java.io.IOException
  {
    writer.write("<pdoc");
    // step 1 ATTRIBUTE
    writer.write(" version=\"");
    writer.write(URelaxer.getString(getVersion()));
    writer.write("\"");
    writer.write(">");
    // step 2 ELEMENT
    head_.makeTextElement(writer);
    body_.makeTextElement(writer);
    writer.write("</pdoc>");
  }

  /**
   * PrintWriter reports write failures through its error flag, so no exception is declared.
   */
  public void makeTextElement(PrintWriter printWriter)
  {
    printWriter.print("<pdoc");
    // step 1 ATTRIBUTE
    printWriter.print(" version=\"");
    printWriter.print(URelaxer.getString(getVersion()));
    printWriter.print("\"");
    printWriter.print(">");
    // step 2 ELEMENT
    head_.makeTextElement(printWriter);
    body_.makeTextElement(printWriter);
    printWriter.print("</pdoc>");
  }

  // makeTextAttribute
  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  /**
   * version is written by makeTextElement itself, so the makeTextAttribute overloads write
   * nothing.
   */
  public void makeTextAttribute(Writer writer)
    throws java.io.IOException
  {
  }

  public void makeTextAttribute(PrintWriter printWriter)
  {
  }

  // get (upper case: safe)
  public String getVersionAsString()
  {
    // Gives the same text form of version that makeTextElement writes.
    return URelaxer.getString(getVersion());
  }

  // set (no-upper case: unsafe)
  public void setVersionByString(String version)
  {
    // Float.parseFloat throws NumberFormatException for text that is not a number and
    // NullPointerException for null. It ignores leading and trailing whitespace, so " 1.5 " sets
    // version to 1.5.
    setVersion(Float.parseFloat(version));
  }

  // toString
  public String toString()
  {
    try
    {
      // A null head or body makes makeTextDocument throw NullPointerException, and Object's
      // default string is returned instead.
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
    if(!URelaxer.isTargetElement(element, "pdoc")) return false;

    // version must be present and is consumed first by hasAttributeHungry. Then a head and then a
    // body must match in that order, each popped when it matches. Finally the stack must report
    // empty.
    RStack rStack = new RStack(element);

    // step 1 ELEMENT
    int numElement = 0;
    // step 3 ATTRIBUTE
    int numAttr = 0;
    // - version (required)
    if(!URelaxer.hasAttributeHungry(rStack, "version")) return false;
    else numAttr++;
    // end of attribute

    // - head (required)
    if(!PdocHead.isMatchHungry(rStack)) return false;
    else numElement++;
    // - body (required)
    if(!PdocBody.isMatchHungry(rStack)) return false;
    else numElement++;

    // end of element
    if(!rStack.isEmptyElement()) return false;

    // end
    return true;
  }

  public static boolean isMatch(RStack rStack)
  {
    // peekElement does not move the stack, so this form only tests. An empty stack gives false.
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
      // The element is popped only on a match. On failure the stack is left unchanged for the
      // caller's next candidate.
      rStack.popElement();
    }
    return ret;
  }
}
