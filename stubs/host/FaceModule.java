package host;

import java.io.PrintStream;

import main.OutputDevice;

import outitem.NativeOutItem;
import outitem.OutItem;

/**
 * Stand-in for the face and animation module that native commands drive: a host outside this
 * library. It writes what it received, the item's evaluated value, as a line.
 */
public class FaceModule implements OutputDevice {
	private PrintStream out_;

	public FaceModule(PrintStream out) {
		out_ = out;
	}

	public void outputDeviceStart(OutItem item) {
		out_.println("does: " + ((NativeOutItem) item).getArg());
	}

	public void outputDeviceStop() {
		out_.println("stopped");
	}
}
