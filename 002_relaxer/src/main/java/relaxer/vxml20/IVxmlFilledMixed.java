/*
 * Declares the mixed-content item contract: setup from an RStack, insertion under a DOM parent
 * Node, cloning, and element or attribute text output to a StringBuffer, Writer or PrintWriter.
 */
package relaxer.vxml20;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import org.w3c.dom.Node;

public interface IVxmlFilledMixed extends IRVisitable, IRNode {

  public void setup(RStack buffer);

  public void makeElement(Node parent);

  public String toString();

  public Object clone();

  public void makeTextElement(StringBuffer r);

  public void makeTextElement(Writer out) throws IOException;

  public void makeTextElement(PrintWriter out);

  public void makeTextAttribute(StringBuffer buffer);

  public void makeTextAttribute(Writer out) throws IOException;

  public void makeTextAttribute(PrintWriter out);

}
