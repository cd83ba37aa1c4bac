package host;

import java.io.PrintStream;

import main.OutputDevice;

import outitem.AudioOutItem;
import outitem.OutItem;

/**
 * Stand-in for the sound output that plays audio items: a host outside this library. It writes
 * what it received, the item's evaluated value, as a line.
 */
public class SoundOutput implements OutputDevice {
	private PrintStream out_;

	public SoundOutput(PrintStream out) {
		out_ = out;
	}

	public void outputDeviceStart(OutItem item) {
		out_.println("plays: " + ((AudioOutItem) item).getArg());
	}

	public void outputDeviceStop() {
		out_.println("stopped");
	}
}
