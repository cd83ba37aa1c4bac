/*
 * Binds an XML element named nomatch, which holds a single required goto child kept as a PdocGoto,
 * and writes it back out as XML. Reading from files, URLs, streams, readers or system ids goes
 * through UJAXP to the root element of a Document and then into init. init builds an RStack over
 * that element and lets PdocGoto read from it. Writing hands the inner markup to goto_, either
 * into a DOM node through makeElement or as text through the makeTextElement overloads. The static
 * isMatch methods check the structure without building an object, and isMatchHungry also pops a
 * matching element from the caller's stack.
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

/**
 * goto_ is null after the no-argument constructor until setGoto is called. makeElement, each
 * makeTextElement overload and setup(PdocNomatch) all dereference it.
 */
public class PdocNomatch implements java.io.Serializable, Cloneable
{
  // instance variabales
  private PdocGoto goto_;

  // constructors
  public PdocNomatch()
  {
  }

  public PdocNomatch(PdocNomatch pdocNomatch)
  {
    // clone uses this constructor, so the source must have a non-null goto.
    setup(pdocNomatch);
  }

  public PdocNomatch(RStack rStack)
  {
    setup(rStack);
  }

  public PdocNomatch(Document document)
  {
    setup(document.getDocumentElement());
  }

  public PdocNomatch(Element element)
  {
    setup(element);
  }

  public PdocNomatch(File file)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(file);
  }

  public PdocNomatch(String systemId)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(systemId);
  }

  public PdocNomatch(URL url)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(url);
  }

  public PdocNomatch(InputStream inputStream)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(inputStream);
  }

  public PdocNomatch(InputSource inputSource)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(inputSource);
  }

  public PdocNomatch(Reader reader)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    setup(reader);
  }

  // setup
  public void setup(PdocNomatch pdocNomatch)
  {
    // The copy gets a clone of the source's PdocGoto rather than the same object. A source whose
    // goto is null makes this throw NullPointerException.
    setGoto((PdocGoto)pdocNomatch.getGoto().clone());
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
    // The new stack is built from this element, so PdocGoto reads from inside nomatch and not from
    // the caller's stack. Any earlier goto is replaced.
    RStack rStack = new RStack(element);

    // step 1 ELEMENT
    setGoto(new PdocGoto(rStack));
  }

  // clone
  public Object clone()
  {
    // Copies through the copy constructor, so the clone also holds a cloned goto.
    PdocNomatch pdocNomatch = new PdocNomatch(this);
    return pdocNomatch;
  }

  // makeElement
  public void makeElement(Node node)
  {
    Document document;
    try
    {
      // A Document parent is used directly, which makes nomatch the root element in makeDocument.
      // Any other node falls back to its owner document.
      document = (Document)node;
    }
    catch(ClassCastException ex)
    {
      document = node.getOwnerDocument();
    }

    Element element = document.createElement("nomatch");

    // step 1 ELEMENT
    goto_.makeElement(element);

    // The goto child is added to the new element before the element is attached to node, so node
    // receives a finished subtree.
    node.appendChild(element);
  }

  // setup
  public void setup(File file)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    // The file is converted to a URL and read the same way as setup(URL).
    setup(file.toURL());
  }

  public void setup(String systemId)
    throws
      java.io.IOException,
      org.xml.sax.SAXException,
      javax.xml.parsers.ParserConfigurationException
  {
    // The root element of the parsed document is read whatever its name. Use isMatch to check that
    // it is nomatch.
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
    // Passing the new empty Document makes nomatch its document element.
    makeElement(ret);
    return ret;
  }

  // getter and setter
  public final PdocGoto getGoto()
  {
    return goto_;
  }

  public final void setGoto(PdocGoto pdocGoto)
  {
    goto_ = pdocGoto;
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
    buffer.append("<nomatch");
    // nomatch has no attributes, so the open tag is closed at once. The output is <nomatch>, then
    // whatever goto_ writes, then </nomatch>.
    buffer.append(">");
    // step 1 ELEMENT
    goto_.makeTextElement(buffer);
    buffer.append("</nomatch>");
  }

  public void makeTextElement(Writer writer)
    throws java.io.IOException
  {
    writer.write("<nomatch");
    // Any IOException from the writer, including one raised while the goto is written, is passed
    // on to the caller.
    writer.write(">");
    // step 1 ELEMENT
    goto_.makeTextElement(writer);
    writer.write("</nomatch>");
  }

  public void makeTextElement(PrintWriter printWriter)
  {
    printWriter.print("<nomatch");
    // PrintWriter reports write failures through its error flag, so no exception is declared.
    printWriter.print(">");
    // step 1 ELEMENT
    goto_.makeTextElement(printWriter);
    printWriter.print("</nomatch>");
  }

  // makeTextAttribute
  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  /**
   * nomatch has no attributes, so the makeTextAttribute overloads write nothing.
   */
  public void makeTextAttribute(Writer writer)
    throws java.io.IOException
  {
  }

  public void makeTextAttribute(PrintWriter printWriter)
  {
  }

  // toString
  public String toString()
  {
    try
    {
      // When goto_ is null, makeTextElement throws NullPointerException. It is caught here and
      // Object's default string is returned.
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
    if(!URelaxer.isTargetElement(element, "nomatch")) return false;

    // A goto must match first and is popped by isMatchHungry, and the stack must then report
    // empty. A nomatch with nothing inside fails at the goto check.
    RStack rStack = new RStack(element);

    // step 1 ELEMENT
    int numElement = 0;
    // - goto (required)
    if(!PdocGoto.isMatchHungry(rStack)) return false;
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
