/*
 * Lets a visitor be called when a node is entered and left.
 */
package relaxer.vxml20;

public interface IRVisitable { 
	public boolean enter(IRVisitor visitor);
	public void leave(IRVisitor visitor);
}
