import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The child elements of one node, in document order, for the readers to take one by one.
 */
public final class RStack {
	
	private List elements_ = new ArrayList();
	/**
	 * Position of the next element to give. It only moves forward, so a popped element is never
	 * given again.
	 */
	private int index_ = 0;
	
	/**
	 * Only element children are kept, so text, comments and whitespace between elements never
	 * reach a reader.
	 */
	public RStack(Node node) {
		NodeList children = node.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			if(children.item(i) instanceof Element) {
				elements_.add(children.item(i));
			}
		}
	}
	
	/**
	 * The next element, or null when none is left; the stack is unchanged.
	 */
	public Element peekElement() {
		if(isEmptyElement()) return(null);
		return((Element)elements_.get(index_));
	}
	
	/**
	 * Takes the next element off the stack, or gives null when none is left.
	 */
	public Element popElement() {
		Element element = peekElement();
		if(element != null) index_++;
		return(element);
	}
	
	public boolean isEmptyElement() {
		return(index_ >= elements_.size());
	}
	
}
