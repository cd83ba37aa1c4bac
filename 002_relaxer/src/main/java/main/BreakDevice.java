package main;

import outitem.BreakOutItem;
import outitem.OutItem;

/**
 * Keeps silent for the length of each break item; outputDeviceStop ends the wait early.
 */
public class BreakDevice implements OutputDevice {
	private boolean stopped_ = false;

	/**
	 * Waits the break's length, getArgAsDouble() seconds, unless stopped first.
	 */
	public synchronized void outputDeviceStart(OutItem item) {
		// end is fixed before waiting, so each wakeup waits only the rest; for 0.3 seconds, end is
		// 300 ms ahead.
		long end = System.currentTimeMillis() + (long) (((BreakOutItem) item).getArgAsDouble() * 1000);
		// Cleared at each start, so a stop that came before this item does not cut it short.
		stopped_ = false;
		try {
			// Waking early rechecks the time left, and left <= 0 skips waiting, since wait(0)
			// would wait with no limit.
			for (long left = end - System.currentTimeMillis(); !stopped_ && left > 0; left = end - System.currentTimeMillis()) {
				wait(left);
			}
		} catch (InterruptedException e) {
			// The interrupt status is restored for the caller.
			Thread.currentThread().interrupt();
		}
	}

	public synchronized void outputDeviceStop() {
		stopped_ = true;
		// Wakes the waiting start, which sees stopped_ and returns.
		notifyAll();
	}
}
