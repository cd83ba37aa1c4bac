package relaxer.vxml20;

import java.io.Serializable;

/**
 * A node that IRVisitor can visit under the name alias; no element is read into one, so it has
 * only what a visited node needs, as RString has.
 */
public class GramAlias implements Serializable, IRVisitable, IRNode
{
	/**
	 * Null until rSetParentRNode is called.
	 */
	private IRNode parentRNode_;
	
	// IRVisitable
	public boolean enter(IRVisitor visitor)
	{
		return visitor.enter(this);
	}
	
	public void leave(IRVisitor visitor)
	{
		visitor.leave(this);
	}
	
	// IRNode
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	
	public final void rSetParentRNode(IRNode parent)
	{
		parentRNode_ = parent;
	}
	
	public IRNode[] rGetRNodes()
	{
		// An alias has no children, so visitors find nothing below it.
		return new IRNode[0];
	}
}
