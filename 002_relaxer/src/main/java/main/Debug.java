package main;

/**
 * Debug output: each line names who wrote it, on the standard error stream.
 */
public class Debug {
	private String name_;

	public Debug(String name) {
		name_ = name;
	}

	/**
	 * @param level
	 *            the debug level, which names the lines written.
	 */
	public Debug(int level) {
		// Lines are then tagged as [level 3] for level 3.
		this("level " + level);
	}

	public void print(String message) {
		System.err.println("[" + name_ + "] " + message);
	}

	/**
	 * Reports a condition that does not hold, and goes on.
	 */
	public void ASSERT(boolean condition, String message) {
		// Only reports; execution goes on, unlike Java's assert.
		if (!condition) {
			print("assertion failed: " + message);
		}
	}
}
