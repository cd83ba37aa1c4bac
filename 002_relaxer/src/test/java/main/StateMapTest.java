/*
 * Checks that a StateMap writes itself as a pdoc document that PdocPdoc accepts and reads back.
 * The tests cover grammar output, command nesting and escaping, handler order, creation of states
 * on demand, and which grammar rules are kept.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import command.CompositeCommand;
import command.EvaluateCommand;
import command.SetNextCommand;

import java.io.File;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

import relaxer.pdoc.PdocBody;
import relaxer.pdoc.PdocGrammar;
import relaxer.pdoc.PdocPdoc;
import relaxer.pdoc.PdocState;
import relaxer.pdoc.UJAXP;
import relaxer.vxml20.GramGrammar;

class StateMapTest {

	/**
	 * Loads sample/yesno.grxml by a path relative to the working directory, so the tests depend on
	 * where they are run from.
	 */
	static StateMap newMap() throws Exception {
		GrammarSet grammarSet = new GrammarSet();
		grammarSet.addGrammar(new GramGrammar(new File("sample/yesno.grxml")));
		StateMap map = new StateMap();
		map.setGrammarSet(grammarSet);
		return map;
	}

	static PdocPdoc read(StateMap map) throws Exception {
		// Round-trips the map through its text form, so each test checks what a reader of the
		// output sees.
		return new PdocPdoc(new StringReader(map.toString()));
	}

	@Test
	void writesAStateMapAsAPdocDocument() throws Exception {
		StateMap map = newMap();
		map.setFirstStateName(map.newState("ask"));
		map.newState("yes");
		map.addScriptCommand("ask", "count = count + 1;");
		map.addScriptCommand("ask", "name = 'x';", "user");
		CompositeCommand plain = new CompositeCommand();
		plain.addCommand(new EvaluateCommand("a = 1;"));
		plain.addCommand(new SetNextCommand("'yes'"));
		map.addCommand("ask", plain);
		CompositeCommand guarded = new CompositeCommand("count > 3 && a < 2");
		guarded.addCommand(new EvaluateCommand("b = \"<&>\";"));
		map.addCommand("ask", guarded);
		map.addTrans("ask", "yes", "yes");
		map.addNomatch("ask", "ask");
		map.setNext("yes", "ask");
		map.addCommandOnTop("yes", new EvaluateCommand("first();"));

		String text = map.toString();
		// The text must parse and match the pdoc root pattern; the text itself is the failure
		// message.
		assertTrue(PdocPdoc.isMatch(UJAXP.getDocument(new StringReader(text), 0).getDocumentElement()), text);
		// The grammar set's SRM form is embedded as an XML comment on lines of its own.
		assertTrue(text.contains("<!--\n" + map.getGrammarSet().getSRMGramStr() + "\n-->"));
		PdocPdoc pdoc = read(map);
		PdocGrammar grammar = (PdocGrammar)pdoc.getHead().getContent();
		assertEquals("<grammar version=\"1.0\"><rule id=\"yes\"><token phoneme=\"h a i\" sym=\"YES\">hai</token></rule>"
			+ "<rule id=\"no\"><token phoneme=\"i i e\" sym=\"NO\">iie</token></rule></grammar>", grammar.toString());
		PdocBody body = pdoc.getBody();
		assertEquals("ask", body.getStart());
		// All commands of a state share one outer cmd element. The guarded composite nests as its
		// own cmd with its condition escaped, and the script text inside it is escaped too.
		assertEquals("<state id=\"ask\"><cmd><script>count = count + 1;</script><script with=\"user\">name = 'x';</script>"
			+ "<script>a = 1;</script><next>'yes'</next>"
			+ "<cmd cond=\"count &gt; 3 &amp;&amp; a &lt; 2\"><script>b = \"&lt;&amp;&gt;\";</script></cmd></cmd>"
			+ "<nomatch><goto>'ask'</goto></nomatch><catch text=\"yes\"><goto>'yes'</goto></catch></state>",
			body.getState(0).toString());
		// A command added on top comes before the next element from setNext, and the next target
		// is quoted.
		assertEquals("<state id=\"yes\"><cmd><script>first();</script><next>'ask'</next></cmd></state>", body.getState(1).toString());
	}

	@Test
	void handlersKeepTheirOrderWithNomatchFirst() throws Exception {
		StateMap map = newMap();
		map.setFirstStateName(map.newState("s"));
		map.addTrans("s", "a", "one");
		map.addNomatch("s", "n");
		map.addTrans("s", "b", "two");
		map.addTrans("s", "c", "one");
		PdocState state = read(map).getBody().getState(0);
		// The single nomatch handler carries its target as a quoted string.
		assertEquals("'n'", state.getNomatch().getGoto().getContent());
		// Two catches, not three: the second transition on one reuses the first handler's slot.
		assertEquals(2, state.getCatch().length);
		assertEquals("one", state.getCatch(0).getText());
		// The reused slot now goes to the later target, c, while keeping its first position.
		assertEquals("<catch text=\"one\"><goto>'c'</goto></catch>", state.getCatch(0).toString());
		assertEquals("two", state.getCatch(1).getText());
	}

	@Test
	void addCommandMakesAMissingStateAndNewStateKeepsAnExistingOne() throws Exception {
		StateMap map = newMap();
		map.setFirstStateName("s");
		map.addScriptCommand("s", "x();");
		// newState returns the existing name and adds no second state.
		assertEquals("s", map.newState("s"));
		assertEquals(1, read(map).getBody().sizeState());
		assertTrue(map.toString().contains("<script>x();</script>"));
	}

	@Test
	void grammarRulesWithoutATokenAreLeftOut() throws Exception {
		GrammarSet grammarSet = new GrammarSet();
		grammarSet.addGrammar(new GramGrammar(new StringReader("<grammar xmlns='http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS'>"
			+ "<rule id='empty'><ruleref uri='#x'/></rule>"
			+ "<rule id='deep'><one-of><item><token phoneme='a'>first</token></item><item><token phoneme='b'>second</token></item></one-of></rule>"
			+ "</grammar>")));
		// The rule with no token is dropped, and the one-of rule keeps only its first token.
		assertEquals("<grammar version=\"1.0\"><rule id=\"deep\"><token phoneme=\"a\">first</token></rule></grammar>",
			grammarSet.getRulesAsString());
	}
}
