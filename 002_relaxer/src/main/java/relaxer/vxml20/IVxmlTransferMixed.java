package relaxer.vxml20;

import org.w3c.dom.Node;

/**
 * Common contract for items allowed in the mixed content of Transfer: DOM building, text output, stack-based
 * setup and cloning.
 */
public interface IVxmlTransferMixed extends IRNode, IRVisitable
{
    /**
     * Implementations append this item's element to parent, which may be a Document or an Element.
     */
    public void makeElement(Node parent);
    /**
     * These write the item as markup; makeTextAttribute writes only what the item adds to its
     * parent's start tag.
     */
    public void makeTextElement(java.lang.StringBuffer buffer);
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException;
    public void makeTextElement(java.io.PrintWriter writer);
    public void makeTextAttribute(java.lang.StringBuffer buffer);
    public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException;
    public void makeTextAttribute(java.io.PrintWriter writer);
    /**
     * Fills this item from an RStack rather than from a DOM tree or a parsed source.
     */
    public void setup(relaxer.vxml20.RStack stack);
    public java.lang.String toString();
    public java.lang.Object clone();
}
