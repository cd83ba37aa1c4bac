/*
 * Extends IVxmlIfMixed so an item can be built from a DOM Document or Element, or parsed from a
 * File, URI string, URL, InputStream, InputSource or Reader. It can also be emitted whole, as a
 * Document or as document text, next to the inherited element and attribute writers.
 */
package relaxer.vxml20;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public interface IVxmlIfMixedChoice extends IRVisitable, IRNode, IVxmlIfMixed {

  public void setup(Document doc);

  public void setup(Element element);

  /**
   * The source-based setup overloads from File through Reader declare IOException, SAXException
   * and ParserConfigurationException, so callers must handle read, parse and parser-setup
   * failures.
   */
  public void setup(File f) throws IOException, SAXException,
      javax.xml.parsers.ParserConfigurationException;

  public void setup(String uri) throws IOException, SAXException,
      javax.xml.parsers.ParserConfigurationException;

  public void setup(java.net.URL url) throws IOException, SAXException,
      javax.xml.parsers.ParserConfigurationException;

  public void setup(InputStream i) throws IOException, SAXException,
      javax.xml.parsers.ParserConfigurationException;

  public void setup(InputSource is) throws IOException, SAXException,
      javax.xml.parsers.ParserConfigurationException;

  public void setup(Reader r) throws IOException, SAXException,
      javax.xml.parsers.ParserConfigurationException;

  public Document makeDocument()
      throws javax.xml.parsers.ParserConfigurationException;

  public RNSContext rGetRNSContext();

  /**
   * Setter paired with rGetRNSContext for the item's RNSContext.
   */
  public void rSetRNSContext(RNSContext context);

  public String makeTextDocument();

  public void makeTextElement(StringBuffer r);

  public void makeTextElement(Writer out) throws IOException;

  public void makeTextElement(PrintWriter out);

  public void makeTextAttribute(StringBuffer buffer);

  public void makeTextAttribute(Writer out) throws IOException;

  public void makeTextAttribute(PrintWriter out);

}
