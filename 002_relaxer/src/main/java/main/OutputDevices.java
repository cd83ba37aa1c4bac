package main;

import java.util.HashMap;

/**
 * The output devices, one for each type of output item; a caller sets the devices its hosts
 * provide.
 */
public class OutputDevices {
	public enum Type {
		VOICE, AUDIO, BREAK, LOG, NATIVE
	}

	private HashMap devices_ = new HashMap();

	public void setDevice(Type type, OutputDevice device) {
		// A later device for the same type replaces the earlier one.
		devices_.put(type, device);
	}

	public OutputDevice getDevice(Type type) {
		// null for a type with no device set.
		return (OutputDevice) devices_.get(type);
	}
}
