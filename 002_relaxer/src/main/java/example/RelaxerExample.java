package example;

import java.io.File;

import relaxer.pdoc.PdocPdoc;
import relaxer.vxml20.VxmlVxml;

/**
 * Example: reads the sample pdoc dialogue document and the sample VoiceXML document, checks each
 * and prints it back.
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
  }
}
