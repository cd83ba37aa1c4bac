/*
 * Minimal contract for mixed rule content: set up from an RStack, clone, and write DOM or text
 * output. GramTag and GramToken implement it.
 */
package relaxer.vxml20;

public interface IGramRuleMixed extends IRVisitable, IRNode {
	public void setup(RStack rstack);
	public java.lang.String toString();
	public java.lang.Object clone();
	public void makeElement(org.w3c.dom.Node parent);
	public void makeTextElement(java.lang.StringBuffer sbuf);
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
	public void makeTextElement(java.io.PrintWriter writer);
	public void makeTextAttribute(java.lang.StringBuffer sbuf);
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
	public void makeTextAttribute(java.io.PrintWriter writer);
}
