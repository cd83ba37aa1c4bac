/*
 * Tests the pdoc document classes. It parses the sample dialogue from a File, a URI string, an
 * InputStream and a Reader, writes it back as text, as a DOM and to writers, and checks the static
 * isMatch schema test. Every read path must give the same toString, so each parse path has to
 * build the same tree. Helpers build documents from a head fragment and a body fragment, so each
 * isMatch case can break one rule against a valid baseline.
 */
package relaxer.pdoc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PdocTest {
  /**
   * The relative path resolves against the working directory.
   */
  static final File SAMPLE = new File("sample/dialogue.pdoc");
  static final String GRAMMAR = "<grammar version='1'><rule id='r'><token phoneme='a'>a</token></rule></grammar>";
  static final String STATE = "<state id='s'><cmd/></state>";

  /**
   * Checks only the parsed root element through isMatch, without building a PdocPdoc. The parse
   * uses option 0.
   */
  static boolean matches(String xml) throws Exception {
    return PdocPdoc.isMatch(UJAXP.getDocument(new StringReader(xml), 0).getDocumentElement());
  }

  /**
   * Wraps the fragments in a version 1 pdoc whose body starts at state s, which is the id STATE
   * uses.
   */
  static String pdoc(String head, String body) {
    return "<pdoc version='1'><head>" + head + "</head><body start='s'>" + body + "</body></pdoc>";
  }

  @Test
  void readsFromEverySource() throws Exception {
    PdocPdoc pdoc = new PdocPdoc(SAMPLE);
    // The version attribute is read as a float.
    assertEquals(0.6f, pdoc.getVersion());
    PdocGrammar grammar = (PdocGrammar)pdoc.getHead().getContent();
    assertEquals("YES", grammar.getRule(0).getToken().getSym());
    assertEquals("ask", pdoc.getBody().getStart());
    PdocState ask = pdoc.getBody().getState(0);
    assertEquals(3, pdoc.getBody().sizeState());
    PdocCmd cmd = ask.getCmd();
    assertEquals(8, cmd.sizeCmdContents());
    PdocVoice voice = (PdocVoice)((PdocAdd)cmd.getCmdContents(0)).getContent();
    assertEquals("user", voice.getWith());
    PdocBreak pause = (PdocBreak)((PdocAdd)cmd.getCmdContents(1)).getContent();
    // The length attribute is read as the double 500.0.
    assertEquals(500.0, pause.getLength());
    assertFalse(pause.getBargein());
    // Command 6 of the state's cmd is itself a nested cmd carrying a condition.
    assertEquals("count > 3", ((PdocCmd)cmd.getCmdContents(6)).getCond());
    // Goto content is kept as written, quotes included, because it is a script.
    assertEquals("'ask'", ask.getNomatch().getGoto().getContent());
    assertEquals("no", ask.getCatch(1).getText());
    String xml = Files.readString(SAMPLE.toPath());
    String text = pdoc.toString();
    assertEquals(text, new PdocPdoc(SAMPLE.toURI().toString()).toString());
    assertEquals(text, new PdocPdoc(new ByteArrayInputStream(xml.getBytes("UTF-8"))).toString());
    assertEquals(text, new PdocPdoc(new StringReader(xml)).toString());
    // the DTD that a DOCTYPE names is not fetched
    assertEquals(text, new PdocPdoc(new StringReader(xml.replace("?>", "?><!DOCTYPE pdoc SYSTEM 'pdoc.dtd'>"))).toString());
    // The unmodified sample also passes the schema check.
    assertTrue(matches(xml));
  }

  @Test
  void writesTextAndDomThatReadBackTheSame() throws Exception {
    // The second document uses every command kind, a julian head, and escaped entities in both
    // attributes and text.
    for (String xml : new String[] {
      Files.readString(SAMPLE.toPath()),
      "<pdoc version='1.5'><head><julian name='d&amp;x'/></head><body start='s'><state id='s'>"
        + "<cmd cond='a &lt; b'><add><voice>\"q\" &amp; 1</voice></add><add><log with='o'>'l'</log></add>"
        + "<add><native>'n'</native></add><add><break>1000</break></add><add><audio bargein='true'>'x'</audio></add>"
        + "<next cond='c'>'n'</next><goto cond='d'>'g'</goto><end cond='e' now='true'>x</end></cmd>"
        + "<catch text='t' object='o'><goto>'s'</goto></catch></state></body></pdoc>" }) {
      PdocPdoc pdoc = new PdocPdoc(new StringReader(xml));
      String text = pdoc.makeTextDocument();
      // The written text must be a fixed point: parsing it and writing it again gives the same
      // text.
      assertEquals(text, new PdocPdoc(new StringReader(text)).makeTextDocument());
      // A clone writes the same text as the original, and so does a tree rebuilt from
      // makeDocument's DOM.
      assertEquals(text, pdoc.clone().toString());
      assertEquals(text, new PdocPdoc(pdoc.makeDocument()).toString());
      StringWriter writer = new StringWriter();
      // makeTextElement must write the same text to a plain Writer and to a PrintWriter once that
      // writer is flushed.
      pdoc.makeTextElement(writer);
      assertEquals(text, writer.toString());
      StringWriter printed = new StringWriter();
      PrintWriter out = new PrintWriter(printed);
      pdoc.makeTextElement(out);
      out.flush();
      assertEquals(text, printed.toString());
    }
  }

  @Test
  void absentAttributesStayAbsentInCopies() throws Exception {
    // Copies must not invent attributes: the audio element has no bargein, and its clone still has
    // none.
    PdocAdd audio = new PdocAdd(UJAXP.getDocument(new StringReader("<add><audio>'a.wav'</audio></add>"), 0));
    assertEquals("<add><audio>'a.wav'</audio></add>", audio.clone().toString());
    PdocBreak pause = new PdocBreak(UJAXP.getDocument(new StringReader("<break>'500'</break>"), 0));
    assertEquals("<break>'500'</break>", pause.clone().toString());
    // A missing bargein reads as true but is still not written out.
    assertTrue(pause.getBargein());
    // With no length attribute, getLengthAsDouble returns null rather than a default.
    assertNull(pause.getLengthAsDouble());
    PdocBreak empty = new PdocBreak(UJAXP.getDocument(new StringReader("<break length='20'/>"), 0));
    assertNull(empty.getContent());
    // An empty break has null content, yet it is written with an explicit end tag, and its length
    // is written in double form as 20.0.
    assertEquals("<break length=\"20.0\"></break>", empty.toString());
  }

  @Test
  void escapesTextAndAttributes() throws Exception {
    // Content escapes <, & and > but leaves quotes alone. The with attribute escapes quotes as
    // &quot;.
    PdocScript script = new PdocScript();
    script.setContent("a < b && c > \"d\"");
    script.setWith("o[\"k\"]");
    String text = script.toString();
    assertEquals("<script with=\"o[&quot;k&quot;]\">a &lt; b &amp;&amp; c &gt; \"d\"</script>", text);
    PdocScript back = new PdocScript(new StringReader(text));
    assertEquals("a < b && c > \"d\"", back.getContent());
    assertEquals("o[\"k\"]", back.getWith());
  }

  @Test
  void isMatchRejectsWhatBreaksTheSchema() throws Exception {
    // This is the valid baseline. The next case shows a julian head is accepted in place of a
    // grammar.
    assertTrue(matches(pdoc(GRAMMAR, STATE)));
    assertTrue(matches(pdoc("<julian name='j'/>", STATE)));
    // Each rejected case changes one thing. This one is a state with no cmd; the next two are a
    // head with two grammars and an empty body.
    assertFalse(matches(pdoc(GRAMMAR, "<state id='s'/>")));
    assertFalse(matches(pdoc(GRAMMAR + GRAMMAR, STATE)));
    assertFalse(matches(pdoc(GRAMMAR, "")));
    // An empty head, a pdoc with no version, and a body with no start are each rejected.
    assertFalse(matches(pdoc("", STATE)));
    assertFalse(matches("<pdoc><head>" + GRAMMAR + "</head><body start='s'>" + STATE + "</body></pdoc>"));
    assertFalse(matches(pdoc(GRAMMAR, STATE).replace(" start='s'", "")));
    // An empty add, an add holding two outputs, an end with no content, and an empty nomatch are
    // each rejected.
    assertFalse(matches(pdoc(GRAMMAR, "<state id='s'><cmd><add/></cmd></state>")));
    assertFalse(matches(pdoc(GRAMMAR, "<state id='s'><cmd><add><voice/><log/></add></cmd></state>")));
    assertFalse(matches(pdoc(GRAMMAR, "<state id='s'><cmd><end/></cmd></state>")));
    assertFalse(matches(pdoc(GRAMMAR, "<state id='s'><cmd/><nomatch/></state>")));
    // A token without phoneme, and an extra element after the body, are both rejected.
    assertFalse(matches(pdoc(GRAMMAR.replace(" phoneme='a'", ""), STATE)));
    assertFalse(matches(pdoc(GRAMMAR, STATE).replace("</pdoc>", "<x/></pdoc>")));
  }
}
