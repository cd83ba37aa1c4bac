/*
 * Tests the VoiceXML 2.0 tree classes, whose grammar elements belong to a separate SRGS namespace
 * and map to Gram classes. It reads the sample from every source, with the namespace either as the
 * default or under the prefix v. It writes the tree back, builds a tree in code, walks one with a
 * visitor, and checks mixed content. Every read path must give the same text, and the prefixed
 * form may differ only by its prefix, so namespace handling must not change the tree. The isMatch
 * cases check namespace, element name and allowed content.
 */
package relaxer.vxml20;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class VxmlTest {
	static final File SAMPLE = new File("sample/dialogue.vxml");
	/**
	 * These are the namespace names the Vxml and Gram elements must carry; grammar elements use
	 * the second one.
	 */
	static final String VXML = "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML";
	static final String SRGS = "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS";

	static String sample() throws Exception {
		return Files.readString(SAMPLE.toPath());
	}

	/** The sample with the VoiceXML namespace under the prefix v. */
	static String prefixed() throws Exception {
		// Moves the default namespace declaration to the prefix v. It then adds v: to every start
		// and end tag except the SRGS grammar elements and the XML declaration, which the
		// lookahead skips. For example, </form> becomes </v:form> while <rule stays as is.
		return sample().replace("xmlns=\"" + VXML + "\"", "xmlns:v=\"" + VXML + "\"")
			.replaceAll("<(/?)(?!grammar|rule|one-of|item|token|tag|ruleref|\\?)([a-zA-Z])", "<$1v:$2");
	}

	static boolean matches(String xml) throws Exception {
		// The parse uses option 2, not the 0 that the pdoc tests use.
		return VxmlVxml.isMatch(UJAXP.getDocument(new StringReader(xml), 2).getDocumentElement());
	}

	static String vxml(String content) {
		return "<vxml xmlns='" + VXML + "' version='2.0'>" + content + "</vxml>";
	}

	@Test
	void readsFromEverySourceWithDefaultOrPrefixedNamespace() throws Exception {
		VxmlVxml vxml = new VxmlVxml(SAMPLE);
		// xml:lang is read as a Locale. The grammar below carries its own en-US.
		assertEquals(Locale.forLanguageTag("ja-JP"), vxml.getLang());
		VxmlForm form = (VxmlForm)vxml.getContent(2);
		VxmlField field = (VxmlField)form.getContent(1);
		assertEquals("drink", field.getName());
		VxmlPrompt prompt = (VxmlPrompt)field.getContent(0);
		// Unlike pdoc's boolean, bargein is kept here as the string "false".
		assertEquals("false", prompt.getBargein());
		assertTrue(prompt.getContent(0) instanceof VxmlProsody);
		assertTrue(prompt.getContent(2) instanceof VxmlVoice);
		assertTrue(prompt.getContent(3) instanceof VxmlSPEECH);
		GramGrammar grammar = (GramGrammar)field.getContent(1);
		assertEquals("drink", grammar.getRoot());
		assertEquals(Locale.forLanguageTag("en-US"), grammar.getLang());
		VxmlFilled filled = (VxmlFilled)field.getContent(3);
		assertTrue(filled.getContent(0) instanceof VxmlAssign);
		VxmlIf choice = (VxmlIf)filled.getContent(1);
		assertTrue(choice.getContent(1) instanceof VxmlElseif);
		assertTrue(choice.getContent(4) instanceof VxmlGoto);
		VxmlMenu menu = (VxmlMenu)vxml.getContent(3);
		assertEquals("#bye", ((VxmlChoice)menu.getContent(2)).getNext());
		assertTrue(((VxmlChoice)menu.getContent(2)).getContent(0) instanceof VxmlEmotion);

		String text = vxml.toString();
		String xml = sample();
		assertEquals(text, new VxmlVxml(SAMPLE.toURI().toString()).toString());
		assertEquals(text, new VxmlVxml(new ByteArrayInputStream(xml.getBytes("UTF-8"))).toString());
		assertEquals(text, new VxmlVxml(new StringReader(xml)).toString());
		// the DTD that a DOCTYPE names is not fetched
		assertEquals(text, new VxmlVxml(new StringReader(xml.replace("?>", "?><!DOCTYPE vxml SYSTEM 'vxml.dtd'>"))).toString());
		assertTrue(matches(xml));

		// Text written from the prefixed input keeps the v prefix. Removing the prefix must
		// recover exactly the default-namespace text.
		String prefixedText = new VxmlVxml(new StringReader(prefixed())).toString();
		assertTrue(matches(prefixed()));
		assertTrue(prefixedText.startsWith("<v:vxml xmlns:v=\"" + VXML + "\""));
		assertEquals(text, prefixedText.replace("xmlns:v=", "xmlns=").replace("v:", ""));
	}

	@Test
	void writesTextAndDomThatReadBackTheSame() throws Exception {
		for (String xml : new String[] { sample(), prefixed() }) {
			VxmlVxml vxml = new VxmlVxml(new StringReader(xml));
			String text = vxml.makeTextDocument();
			// The text must be a fixed point, and a tree rebuilt from makeDocument's DOM must
			// write the same text.
			assertEquals(text, new VxmlVxml(new StringReader(text)).makeTextDocument());
			assertEquals(text, new VxmlVxml(vxml.makeDocument()).makeTextDocument());
			StringWriter writer = new StringWriter();
			vxml.makeTextElement(writer);
			assertEquals(text, writer.toString());
			StringWriter printed = new StringWriter();
			PrintWriter out = new PrintWriter(printed);
			vxml.makeTextElement(out);
			out.flush();
			assertEquals(text, printed.toString());
		}
		VxmlVxml vxml = new VxmlVxml(SAMPLE);
		// Cloning is checked once, outside the loop.
		assertEquals(vxml.toString(), vxml.clone().toString());
	}

	@Test
	void treeBuiltInCodeDeclaresItsNamespaces() throws Exception {
		// The tree is built without parsing. Written out, the root still declares the VoiceXML
		// namespace, and the grammar declares SRGS because its namespace differs from its
		// parent's.
		VxmlPrompt prompt = new VxmlPrompt();
		prompt.addContent(new RString("a < b & \"c\""));
		VxmlBlock block = new VxmlBlock();
		block.addContent(prompt);
		GramRuleref ruleref = new GramRuleref();
		ruleref.setUri("#r");
		GramRule rule = new GramRule();
		rule.setId("r");
		rule.addContent(ruleref);
		GramGrammar grammar = new GramGrammar();
		grammar.addContent(rule);
		VxmlForm form = new VxmlForm();
		form.addContent(block);
		form.addContent(grammar);
		VxmlVxml vxml = new VxmlVxml();
		vxml.addContent(form);
		String text = vxml.toString();
		// An unset version is written as an empty attribute. Text escapes < and & but not quotes.
		assertEquals("<vxml xmlns=\"" + VXML + "\" version=\"\"><form><block><prompt>a &lt; b &amp; \"c\"</prompt></block>"
			+ "<grammar xmlns=\"" + SRGS + "\"><rule id=\"r\"><ruleref uri=\"#r\"></ruleref></rule></grammar></form></vxml>", text);
		assertTrue(matches(text));
		assertEquals(text, new VxmlVxml(new StringReader(text)).toString());
		assertEquals(text, new VxmlVxml(vxml.makeDocument()).toString());
	}

	@Test
	void walksTheTree() throws Exception {
		List<String> calls = new ArrayList<String>();
		// The proxy records each visitor call with the node's class name. It answers true to every
		// boolean method, so each enter allows descent, and null to the rest.
		IRVisitor visitor = (IRVisitor)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IRVisitor.class },
			(proxy, method, args) -> {
				calls.add(method.getName() + " " + args[0].getClass().getSimpleName());
				return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
			});
		walk(new VxmlVxml(SAMPLE), null, visitor);
		// The first eleven calls show depth-first order: a node is entered, its children are
		// walked, and then it is left.
		assertEquals(List.of("enter VxmlVxml", "enter VxmlVar", "leave VxmlVar", "enter VxmlLink", "enter GramGrammar",
			"enter GramRule", "enter GramToken", "leave GramToken", "leave GramRule", "leave GramGrammar", "leave VxmlLink"),
			calls.subList(0, 11));
		assertTrue(calls.contains("enter GramRuleref"));
		assertTrue(calls.contains("enter VxmlEmotion"));
		assertTrue(calls.contains("enter RString"));
		assertEquals("leave VxmlVxml", calls.get(calls.size() - 1));
	}

	/**
	 * Checks that each node's parent is the node it was reached from, with null for the root.
	 * Children are walked only when enter returns true, but leave is called in both cases.
	 */
	static void walk(IRNode node, IRNode parent, IRVisitor visitor) {
		assertSame(parent, node.rGetParentRNode());
		if (((IRVisitable)node).enter(visitor)) {
			for (IRNode child : node.rGetRNodes()) {
				walk(child, node, visitor);
			}
		}
		((IRVisitable)node).leave(visitor);
	}

	@Test
	void mixedContentKeepsTextAndElementsInOrder() throws Exception {
		// The whitespace-only text before the first break and the whitespace after the last break
		// are not kept. The CDATA text joins the surrounding text and the comment drops out, so
		// three items remain.
		VxmlPrompt prompt = new VxmlPrompt(new StringReader("<prompt xmlns='" + VXML + "'>\n  <break/>\n  one <![CDATA[& two]]><!-- c --> three <break/>\n</prompt>"));
		assertEquals(3, prompt.sizeContent());
		assertTrue(prompt.getContent(0) instanceof VxmlBreak);
		assertEquals("\n  one & two three ", prompt.getContent(1).toString());
		assertTrue(prompt.getContent(2) instanceof VxmlBreak);
	}

	@Test
	void isMatchChecksNamespaceNameAndContent() throws Exception {
		// Text mixed with value and if/else is allowed in a block, and an SRGS grammar is allowed
		// inside a field.
		assertTrue(matches(vxml("<form><block>Hello <value expr='a'/> there <if cond='a'><else/></if></block></form>")));
		assertTrue(matches(vxml("<form><field><grammar xmlns='" + SRGS + "'><rule id='r'><item><ruleref uri='#x'/></item></rule></grammar></field></form>")));
		// Rejected cases: an unknown element, filled inside menu, a VoiceXML form inside a
		// grammar, and if under another namespace name.
		assertFalse(matches(vxml("<form><block><unknown/></block></form>")));
		assertFalse(matches(vxml("<menu><filled/></menu>")));
		assertFalse(matches(vxml("<form><field><grammar xmlns='" + SRGS + "'><form/></grammar></field></form>")));
		assertFalse(matches(vxml("<form><block><if xmlns='http://vxml.example/XML/2002/VXML'/></block></form>")));
		// A vxml with no namespace is rejected. So is a grammar without its SRGS declaration,
		// which inherits the VoiceXML namespace.
		assertFalse(matches("<vxml version='2.0'/>"));
		assertFalse(matches(vxml("<form><field><grammar><rule id='r'/></grammar></field></form>")));
	}
}
