package example;

import java.io.File;

import command.CompositeCommand;
import command.EvaluateCommand;

import main.GrammarSet;
import main.StateMap;

import relaxer.pdoc.PdocPdoc;
import relaxer.vxml20.GramGrammar;
import relaxer.vxml20.VxmlVxml;

/**
 * Example: reads the sample pdoc dialogue document and the sample VoiceXML document, checks each
 * and prints it back; builds a small state map with a grammar set and prints it as pdoc.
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
    stateMap.setFirstStateName(stateMap.newState("ask"));
    stateMap.newState("yes");
    stateMap.newState("no");
    stateMap.addScriptCommand("ask", "count = count + 1;");
    CompositeCommand tooMany = new CompositeCommand("count > 3");
    tooMany.addCommand(new EvaluateCommand("name = 'guest';", "user"));
    stateMap.addCommand("ask", tooMany);
    stateMap.addTrans("ask", "yes", "yes");
    stateMap.addTrans("ask", "no", "no");
    stateMap.addNomatch("ask", "ask");
    stateMap.setNext("yes", "ask");
    System.out.println(stateMap);
  }
}
