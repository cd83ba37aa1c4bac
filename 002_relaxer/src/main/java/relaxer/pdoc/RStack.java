package relaxer.pdoc;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The child elements of one element, in document order, for the readers to take one by one; it
 * also keeps the element itself, whose attributes URelaxer.hasAttributeHungry looks at.
 */
public final class RStack {
  /**
   * The element passed in. getContextElement hands it to URelaxer.hasAttributeHungry, so its own
   * attributes stay readable after its children are taken.
   */
  private Element element_;
  private List elements_ = new ArrayList();
  /**
   * Index of the next element. It only moves forward, so a popped element cannot be put back.
   */
  private int index_ = 0;

  public RStack(
    Element element
  ) {
    element_ = element;
    NodeList children = element.getChildNodes();
    // Only element children are kept; text, comments and processing instructions are skipped. The
    // list is a snapshot, so later changes to the DOM are not seen.
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        elements_.add(children.item(i));
      }
    }
  }

  public Element getContextElement() {
    return element_;
  }

  /**
   * The next element, or null when none is left; the stack is unchanged.
   */
  public Element peekElement() {
    if (isEmptyElement()) return null;
    return (Element)elements_.get(index_);
  }

  /**
   * Takes the next element off the stack, or gives null when none is left.
   */
  public Element popElement() {
    Element element = peekElement();
    if (element != null) index_++;
    return element;
  }

  public boolean isEmptyElement() {
    return index_ >= elements_.size();
  }
}
