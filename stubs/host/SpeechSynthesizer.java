package host;

import java.io.PrintStream;

import main.OutputDevice;

import outitem.VoiceOutItem;
import outitem.OutItem;

/**
 * Stand-in for the speech synthesiser that speaks voice items: a host outside this library. It
 * writes what it received, the item's evaluated value, as a line.
 */
public class SpeechSynthesizer implements OutputDevice {
	private PrintStream out_;

	public SpeechSynthesizer(PrintStream out) {
		out_ = out;
	}

	public void outputDeviceStart(OutItem item) {
		out_.println("says: " + ((VoiceOutItem) item).getArg());
	}

	public void outputDeviceStop() {
		out_.println("stopped");
	}
}
