package command;

/**
 * A command that a state runs; toString writes it as the pdoc element that stands for it.
 */
public abstract class Command {

	/**
	 * @return true when the command runs only under a condition.
	 */
	public boolean hasCondition() {
		// Commands run unconditionally unless a subclass overrides this.
		return false;
	}
}
