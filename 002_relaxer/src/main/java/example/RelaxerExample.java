/*
 * Runs a demonstration from a folder given as the only argument. It reads dialogue.pdoc and
 * dialogue.vxml, parses each a second time to report whether its root passes isMatch, and prints
 * the object. It then builds a three-state map with a grammar set read from yesno.grxml and prints
 * it. Finally it maps each output type to a device that writes to standard output (or waits, for
 * breaks), defines script variables, and sends one item of each kind to the devices.
 */
package example;

import java.io.File;

import command.CompositeCommand;
import command.EvaluateCommand;

import host.FaceModule;
import host.SoundOutput;
import host.SpeechSynthesizer;

import main.BreakDevice;
import main.GrammarSet;
import main.LogDevice;
import main.OutputDevices;
import main.StateMap;

import outitem.AudioOutItem;
import outitem.BreakOutItem;
import outitem.LogOutItem;
import outitem.NativeOutItem;
import outitem.OutItem;
import outitem.VoiceOutItem;

import relaxer.pdoc.PdocPdoc;
import relaxer.vxml20.GramGrammar;
import relaxer.vxml20.VxmlVxml;

import scripting.ECMAScript;

/**
 * Example: reads the sample pdoc dialogue document and the sample VoiceXML document, checks each
 * and prints it back; builds a small state map with a grammar set and prints it as pdoc; sets a
 * script variable and outputs one item of each kind through the output devices.
 * Usage: RelaxerExample sampleFolder
 */
public class RelaxerExample {
  public static void main(String[] args) throws Exception {
    File pdocFile = new File(args[0], "dialogue.pdoc");
    PdocPdoc pdoc = new PdocPdoc(pdocFile);
    System.out.println("pdoc matches its schema: "
      + PdocPdoc.isMatch(relaxer.pdoc.UJAXP.getDocument(pdocFile.toURI().toString(), 0).getDocumentElement()));
    System.out.println(pdoc);

    File vxmlFile = new File(args[0], "dialogue.vxml");
    VxmlVxml vxml = new VxmlVxml(vxmlFile);
    System.out.println("VoiceXML matches its schema: "
      + VxmlVxml.isMatch(relaxer.vxml20.UJAXP.getDocument(vxmlFile.toURI().toString(), 2).getDocumentElement()));
    System.out.println(vxml);

    GrammarSet grammarSet = new GrammarSet();
    grammarSet.addGrammar(new GramGrammar(new File(args[0], "yesno.grxml")));
    StateMap stateMap = new StateMap();
    stateMap.setGrammarSet(grammarSet);
    // The name that newState returns for ask is used as the first state.
    stateMap.setFirstStateName(stateMap.newState("ask"));
    stateMap.newState("yes");
    stateMap.newState("no");
    stateMap.addScriptCommand("ask", "count = count + 1;");
    // The condition is script text, so the command inside runs only when count > 3. It sets name
    // within the user object.
    CompositeCommand tooMany = new CompositeCommand("count > 3");
    tooMany.addCommand(new EvaluateCommand("name = 'guest';", "user"));
    stateMap.addCommand("ask", tooMany);
    stateMap.addTrans("ask", "yes", "yes");
    stateMap.addTrans("ask", "no", "no");
    // An unmatched input in ask leads back to ask, so the question is asked again.
    stateMap.addNomatch("ask", "ask");
    stateMap.setNext("yes", "ask");
    System.out.println(stateMap);

    OutputDevices devices = new OutputDevices();
    devices.setDevice(OutputDevices.Type.VOICE, new SpeechSynthesizer(System.out));
    devices.setDevice(OutputDevices.Type.AUDIO, new SoundOutput(System.out));
    devices.setDevice(OutputDevices.Type.BREAK, new BreakDevice());
    devices.setDevice(OutputDevices.Type.LOG, new LogDevice(System.out));
    devices.setDevice(OutputDevices.Type.NATIVE, new FaceModule(System.out));
    // The variables must exist before any item is evaluated. With count at 2, the audio item's
    // script 'chime' + count + '.wav' evaluates to chime2.wav, and the log line is "count is 2".
    ECMAScript.doEvaluate("var user = { name: 'Taro' }; var count = 2;");
    OutItem[] items = {
      new VoiceOutItem("'Hello, ' + name + '.'", "user"),
      new BreakOutItem(300),
      new AudioOutItem("'chime' + count + '.wav'"),
      new LogOutItem("'count is ' + count"),
      new NativeOutItem("'smile'")
    };
    // Each item is printed before its output. Every type has a device set above, so each item has
    // a device to go to.
    for (int i = 0; i < items.length; i++) {
      System.out.println(items[i]);
      items[i].doOutput(devices);
    }
  }
}
