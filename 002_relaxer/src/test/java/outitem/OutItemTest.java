/*
 * Tests the output items. Each item holds a script expression that ECMAScript evaluates only when
 * doOutput passes the item to the device registered for its type in an OutputDevices table. The
 * same table is used to stop it. Recording devices add "TYPE value" on start and "TYPE stop" on
 * stop to one shared list, so the assertions check both order and evaluated values. Other tests
 * check that toString writes pdoc markup that PdocAdd reads back, that a break length in
 * milliseconds is reported in seconds, and how LogDevice and BreakDevice behave.
 */
package outitem;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import main.BreakDevice;
import main.LogDevice;
import main.OutputDevice;
import main.OutputDevices;

import org.junit.jupiter.api.Test;

import relaxer.pdoc.IPdocAddChoice;
import relaxer.pdoc.PdocAdd;
import relaxer.pdoc.PdocBreak;

import scripting.ECMAScript;

class OutItemTest {
	/** What each device received: its type and the item's evaluated value, or "stop". */
	final List<String> received = new ArrayList<String>();

	/**
	 * Registers a recording device for every OutputDevices.Type, so an item of any kind finds a
	 * device. Each anonymous device captures the loop's type to label what it records.
	 */
	OutputDevices devices() {
		OutputDevices devices = new OutputDevices();
		for (OutputDevices.Type type : OutputDevices.Type.values()) {
			devices.setDevice(type, new OutputDevice() {
				public void outputDeviceStart(OutItem item) {
					received.add(type + " " + value(item));
				}

				public void outputDeviceStop() {
					received.add(type + " stop");
				}
			});
		}
		return devices;
	}

	/**
	 * Any item that is not one of the four string-valued kinds is cast to BreakOutItem, and its
	 * length is printed as a double. For example, a 250 ms break gives "0.25".
	 */
	static String value(OutItem item) {
		if (item instanceof VoiceOutItem) return ((VoiceOutItem)item).getArg();
		if (item instanceof AudioOutItem) return ((AudioOutItem)item).getArg();
		if (item instanceof LogOutItem) return ((LogOutItem)item).getArg();
		if (item instanceof NativeOutItem) return ((NativeOutItem)item).getArg();
		return Double.toString(((BreakOutItem)item).getArgAsDouble());
	}

	/**
	 * Wraps the item's markup in an add element and parses it, so a test can compare the parsed
	 * fields with what the item was built from.
	 */
	static IPdocAddChoice readBack(OutItem item) throws Exception {
		return new PdocAdd(new StringReader("<add>" + item + "</add>")).getContent();
	}

	@Test
	void itemsEvaluateAtOutputTimeAndDriveTheirDevices() throws Exception {
		OutputDevices devices = devices();
		// The items are built before any script variable exists, and the expected values still
		// appear, so evaluation happens at output time. The second argument, as with "guest", is
		// the object the expression is evaluated with, so name resolves to guest.name, which is
		// Ann.
		OutItem[] items = {
			new VoiceOutItem("'Hi ' + name", "guest"),
			new AudioOutItem("file"),
			new BreakOutItem("wait", true),
			new LogOutItem("'n=' + n"),
			new NativeOutItem("face + '!'", "guest")
		};
		ECMAScript.doEvaluate("var guest = { name: 'Ann', face: 'smile' }; var file = 'a.wav'; var wait = 250; var n = 1;");
		// n changes after the items were built, so "LOG n=2" shows the log item reads n when it is
		// output.
		ECMAScript.doEvaluate("n = n + 1;");
		// Each item is started and then stopped before the next, so the record alternates start
		// and stop for each type.
		for (OutItem item : items) {
			item.doOutput(devices);
			item.stop(devices);
		}
		assertEquals(List.of("VOICE Hi Ann", "VOICE stop", "AUDIO a.wav", "AUDIO stop", "BREAK 0.25", "BREAK stop",
			"LOG n=2", "LOG stop", "NATIVE smile!", "NATIVE stop"), received);
	}

	@Test
	void itemsWriteThePdocElementsThatAddReads() throws Exception {
		// The text and the with value hold <, & and quotes, which the markup must escape. The
		// third argument false is written as bargein="false".
		VoiceOutItem voice = new VoiceOutItem("a < b && \"c\"", "o[\"k\"]", false);
		assertEquals("<voice bargein=\"false\" with=\"o[&quot;k&quot;]\">a &lt; b &amp;&amp; &quot;c&quot;</voice>", voice.toString());
		relaxer.pdoc.PdocVoice readVoice = (relaxer.pdoc.PdocVoice)readBack(voice);
		assertEquals("a < b && \"c\"", readVoice.getContent());
		assertEquals("o[\"k\"]", readVoice.getWith());
		assertFalse(readVoice.getBargein());
		LogOutItem log = new LogOutItem("x < 1", "o[\"k\"]");
		assertEquals("x < 1", ((relaxer.pdoc.PdocLog)readBack(log)).getContent());
		assertEquals("o[\"k\"]", ((relaxer.pdoc.PdocLog)readBack(log)).getWith());
		LogOutItem quoted = new LogOutItem("a&b");
		// With evaluation off, toString wraps the text in single quotes, making it a script string
		// literal. The read-back content is therefore 'a&b' rather than a&b.
		quoted.setEval(false);
		assertEquals("<log>'a&amp;b'</log>", quoted.toString());
		assertEquals("'a&b'", ((relaxer.pdoc.PdocLog)readBack(quoted)).getContent());
		assertEquals("x > 1", ((relaxer.pdoc.PdocNative)readBack(new NativeOutItem("x > 1", "o"))).getContent());
		assertEquals("<audio bargein=\"false\">'a&lt;b.wav'</audio>", new AudioOutItem("'a<b.wav'", false).toString());
		assertTrue(readBack(new AudioOutItem("'a<b.wav'", false)) instanceof relaxer.pdoc.PdocAudio);
		// A 1500 break is read back as a PdocBreak. An item built from that gives 1.5 seconds, and
		// its markup carries the length as the quoted script '1500.0'.
		PdocBreak pause = (PdocBreak)readBack(new BreakOutItem(1500));
		assertEquals(1.5, new BreakOutItem(pause).getArgAsDouble());
		assertEquals("<break>'1500.0'</break>", new BreakOutItem(pause).toString());
	}

	@Test
	void breakLengthComesFromItsAttributeOrScript() throws Exception {
		// With no content, the length attribute sets the break: 500 gives 0.5.
		assertEquals(0.5, new BreakOutItem(new PdocBreak(new StringReader("<break length='500'/>"))).getArgAsDouble());
		// When the element has content, the script 1000 * 2 is used instead of length 9, giving
		// 2.0.
		assertEquals(2.0, new BreakOutItem(new PdocBreak(new StringReader("<break length='9'>1000 * 2</break>"))).getArgAsDouble());
		// A script that evaluates to undefined gives 5.0 seconds.
		assertEquals(5.0, new BreakOutItem("undefined", true).getArgAsDouble());
		assertFalse(new BreakOutItem(new PdocBreak(new StringReader("<break bargein='false'>1</break>"))).getBargein());
	}

	@Test
	void unevaluatedItemsPassTheirTextAsItIs() {
		OutputDevices devices = devices();
		// The item is built with evaluation on and switched off before doOutput, so the device
		// gets the raw text.
		VoiceOutItem voice = new VoiceOutItem("no script here", "");
		voice.setEval(false);
		voice.doOutput(devices);
		// Evaluated, this would be a name with no value. Unevaluated, it reaches the device
		// unchanged.
		LogOutItem log = new LogOutItem("undefinedVariable");
		log.setEval(false);
		log.doOutput(devices);
		assertEquals(List.of("VOICE no script here", "LOG undefinedVariable"), received);
		// A statement with no value evaluates to the string "undefined".
		assertEquals("undefined", ECMAScript.doEvaluate("var unset;"));
	}

	@Test
	void logDeviceWritesTheMessageAndBreakDeviceWaitsUntilStopped() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		OutputDevices devices = new OutputDevices();
		// The PrintStream flushes automatically, so the bytes already hold the line when doOutput
		// returns.
		devices.setDevice(OutputDevices.Type.LOG, new LogDevice(new PrintStream(bytes, true)));
		BreakDevice breakDevice = new BreakDevice();
		devices.setDevice(OutputDevices.Type.BREAK, breakDevice);
		new LogOutItem("'logged ' + (1 + 1)").doOutput(devices);
		assertEquals("logged 2" + System.lineSeparator(), bytes.toString());

		long start = System.currentTimeMillis();
		// BreakDevice makes doOutput block for the break length, here 200 ms.
		new BreakOutItem(200).doOutput(devices);
		assertTrue(System.currentTimeMillis() - start >= 200);

		BreakOutItem longBreak = new BreakOutItem(10000);
		// A 10 second break runs on its own thread so the test thread can stop it.
		Thread waiting = new Thread(() -> longBreak.doOutput(devices));
		start = System.currentTimeMillis();
		waiting.start();
		// The pause lets the other thread enter doOutput before stop is called.
		Thread.sleep(100);
		longBreak.stop(devices);
		waiting.join(5000);
		// Stopping the break must release doOutput long before its 10 seconds end, so the thread
		// finishes within the 5 second join.
		assertFalse(waiting.isAlive());
		assertTrue(System.currentTimeMillis() - start < 5000);
	}
}
