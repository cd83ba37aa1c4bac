/*
 * Links nodes into a tree through a parent pointer and a child array.
 */
package relaxer.vxml20;

public interface IRNode { 
 	public void rSetParentRNode(IRNode rnode);
	public IRNode rGetParentRNode();
	public IRNode[] rGetRNodes();
}
