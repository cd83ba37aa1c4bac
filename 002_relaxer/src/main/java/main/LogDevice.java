package main;

import java.io.PrintStream;

import outitem.LogOutItem;
import outitem.OutItem;

/**
 * Writes the evaluated message of each log item as a line.
 */
public class LogDevice implements OutputDevice {
	private PrintStream out_;

	public LogDevice(PrintStream out) {
		out_ = out;
	}

	public void outputDeviceStart(OutItem item) {
		// The arg is already the evaluated message. An item of another type throws
		// ClassCastException.
		out_.println(((LogOutItem) item).getArg());
	}

	/**
	 * Each line is written at once, so there is nothing to stop.
	 */
	public void outputDeviceStop() {
	}
}
