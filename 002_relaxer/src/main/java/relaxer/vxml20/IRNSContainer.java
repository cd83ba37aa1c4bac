/*
 * Gives access to an object's namespace context; GramTag returns its own field.
 */
package relaxer.vxml20;

public interface IRNSContainer {
	public relaxer.vxml20.RNSContext rGetRNSContext();
}
