package main;

import outitem.OutItem;

/**
 * A device that outputs items of one type.
 */
public interface OutputDevice {
	/**
	 * Starts the output of the item, whose script has been evaluated.
	 */
	public void outputDeviceStart(OutItem item);

	/**
	 * Stops the output going on.
	 */
	public void outputDeviceStop();
}
