package example;

import java.io.File;

import relaxer.pdoc.PdocPdoc;

/**
 * Example: reads the sample pdoc dialogue document, checks it and prints it back.
 * Usage: RelaxerExample sampleFolder
 */
public class RelaxerExample {
  public static void main(String[] args) throws Exception {
    File pdocFile = new File(args[0], "dialogue.pdoc");
    PdocPdoc pdoc = new PdocPdoc(pdocFile);
    System.out.println("pdoc matches its schema: "
      + PdocPdoc.isMatch(relaxer.pdoc.UJAXP.getDocument(pdocFile.toURI().toString(), 0).getDocumentElement()));
    System.out.println(pdoc);
  }
}
