/*
 * Tests the rule classes against sample/rule.xml. Every source overload must give the same text,
 * and the rule must round-trip through text, clone, Writer, PrintWriter, a DOM tree and a
 * serialized DOM without change. Further tests build a rule in code and check that attribute
 * values are escaped and read back. Others check that isMatch rejects bad structure, that broken
 * XML throws, and that RangeComparator sorts ranges.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

class RuleTest {

	/**
	 * The path is relative to the working directory, so the tests must run from the module folder.
	 */
	static final File SAMPLE = new File("sample/rule.xml");

	static boolean matches(String xml) throws Exception {
		return Rule.isMatch(UJAXP.getDocument(new StringReader(xml), 0).getDocumentElement());
	}

	@Test
	void readsFromEverySource() throws Exception {
		String xml = Files.readString(SAMPLE.toPath());
		Rule fromFile = new Rule(SAMPLE);
		assertEquals("greeting", fromFile.getId());
		assertEquals("S", fromFile.getLhs().getW2().getPos());
		IRhsChoice[] rhs = fromFile.getRhs().getContent();
		// The sample's rhs must hold four items in this order: an optional, a W1 with pos noun, a
		// zeroOrMore holding a W1, and a choice whose second W1 has pos adjective.
		assertEquals(4, rhs.length);
		assertTrue(rhs[0] instanceof Optional);
		assertEquals("noun", ((W1)rhs[1]).getPos());
		assertTrue(((ZeroOrMore)rhs[2]).getContent() instanceof W1);
		assertEquals("adjective", ((Choice)rhs[3]).getW1(1).getPos());
		String text = fromFile.toString();
		assertEquals(text, new Rule(SAMPLE.toURI().toString()).toString());
		assertEquals(text, new Rule(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).toString());
		assertEquals(text, new Rule(new StringReader(xml)).toString());
		// the DTD that a DOCTYPE names is not fetched
		assertEquals(text, new Rule(new StringReader(xml.replace("?>", "?><!DOCTYPE rule SYSTEM 'rule.dtd'>"))).toString());
		assertTrue(matches(xml));
	}

	@Test
	void writesTextAndDomThatReadBackTheSame() throws Exception {
		Rule rule = new Rule(SAMPLE);
		String text = rule.makeTextDocument();
		// Writing the rule, reading the text back and writing it again must give identical text.
		assertEquals(text, new Rule(new StringReader(text)).makeTextDocument());
		assertEquals(text, rule.clone().toString());
		StringWriter writer = new StringWriter();
		rule.makeTextElement(writer);
		assertEquals(text, writer.toString());
		StringWriter printed = new StringWriter();
		PrintWriter out = new PrintWriter(printed);
		rule.makeTextElement(out);
		out.flush();
		assertEquals(text, printed.toString());
		Document document = rule.makeDocument();
		assertEquals(text, new Rule(document).makeTextDocument());
		StringWriter serialized = new StringWriter();
		// The Transformer adds an XML declaration, and reading that output back must still give
		// the same text.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(serialized));
		assertEquals(text, new Rule(new StringReader(serialized.toString())).makeTextDocument());
	}

	@Test
	void buildsInCodeAndEscapesAttributes() throws Exception {
		Choice choice = new Choice();
		W1 word = new W1();
		word.setPos("a\"<&>b");
		choice.addW1(word);
		Rhs rhs = new Rhs();
		rhs.addContent(choice);
		Lhs lhs = new Lhs();
		lhs.setW2(new W2());
		Rule rule = new Rule();
		rule.setLhs(lhs);
		rule.setRhs(rhs);
		String text = rule.makeTextDocument();
		// The expected text shows that the quote, less-than, ampersand and greater-than in pos are
		// escaped, and that the unset id and pos are written as empty values.
		assertEquals("<rule id=\"\"><lhs><W2 pos=\"\"></W2></lhs><rhs><choice><W1 pos=\"a&quot;&lt;&amp;&gt;b\"></W1></choice></rhs></rule>", text);
		Rule back = new Rule(new StringReader(text));
		// Parsing turns the entities back into the original characters.
		assertEquals("a\"<&>b", ((Choice)back.getRhs().getContent(0)).getW1(0).getPos());
	}

	@Test
	void isMatchRejectsWhatBreaksTheSchema() throws Exception {
		String lhs = "<lhs><W2 pos='S'/></lhs>";
		// An empty rhs is accepted. Each case below breaks one rule: rhs missing, lhs and rhs
		// swapped, unknown child, empty choice, extra W2 in a choice, two items in an optional, a
		// W1 with children, lhs without W2, and two rhs.
		assertTrue(matches("<rule id='r'>" + lhs + "<rhs/></rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "</rule>"));
		assertFalse(matches("<rule id='r'><rhs/>" + lhs + "</rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "<rhs><unknown/></rhs></rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "<rhs><choice/></rhs></rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "<rhs><choice><W1/><W2/></choice></rhs></rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "<rhs><optional><W1/><W1/></optional></rhs></rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "<rhs><W1><W1/></W1></rhs></rule>"));
		assertFalse(matches("<rule id='r'><lhs/><rhs/></rule>"));
		assertFalse(matches("<rule id='r'>" + lhs + "<rhs/><rhs/></rule>"));
	}

	@Test
	void readingBrokenXmlFails() {
		// The unclosed lhs makes the parser throw SAXException, so no partly filled rule is
		// returned.
		assertThrows(SAXException.class, () -> new Rule(new StringReader("<rule id='r'><lhs></rule>")));
	}

	@Test
	void rangesSortWidestFirst() {
		// The widths are 3, 7, 0 and 3. Widest first puts (3,10) at index 0 and (0,0) last, and
		// leaves the two width-3 ranges at 1 and 2, which compare as equal.
		Range[] ranges = { new Range(5, 8), new Range(3, 10), new Range(0, 0), new Range(1, 4) };
		Arrays.sort(ranges, new RangeComparator());
		assertEquals(10, ranges[0].getTo());
		assertEquals(0, new RangeComparator().compare(ranges[1], ranges[2]));
		assertEquals(0, ranges[3].getTo());
	}
}
