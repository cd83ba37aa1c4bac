/*
 * Contract for one item of mixed VOLUME content, such as RString's text, which makeElement appends
 * as a DOM text node and setup takes from the popped stack top.
 */
package relaxer.vxml20;

public interface IVxmlVOLUMEMixed extends IRVisitable,IRNode {
	public abstract void makeElement(org.w3c.dom.Node node);
	public abstract void makeTextElement(StringBuffer stringBuffer);
	public abstract void makeTextElement(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextElement(java.io.PrintWriter printWriter);
	public abstract void makeTextAttribute(StringBuffer stringBuffer);
	public abstract void makeTextAttribute(java.io.Writer writer)
		throws java.io.IOException;
	public abstract void makeTextAttribute(java.io.PrintWriter printWriter);
	public abstract void setup(relaxer.vxml20.RStack stack);
	public abstract String toString();
	/**
	 * Object.clone is protected, so every implementer must declare a public clone to compile.
	 */
	public abstract Object clone();

}
