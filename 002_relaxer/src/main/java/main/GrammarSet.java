package main;

import java.util.Vector;

import relaxer.pdoc.PdocGrammar;
import relaxer.pdoc.PdocRule;
import relaxer.pdoc.PdocToken;
import relaxer.vxml20.GramGrammar;
import relaxer.vxml20.GramRule;
import relaxer.vxml20.GramToken;
import relaxer.vxml20.IRNode;

/**
 * The recognition grammars of a dialogue, held as SRGS grammars.
 */
public class GrammarSet {
	/**
	 * The version written on the pdoc grammar element.
	 */
	private static final float GRAMMAR_VERSION = 1.0f;

	private Vector grammars_ = new Vector();

	public void addGrammar(GramGrammar grammar) {
		grammars_.add(grammar);
	}

	/**
	 * @return the grammars as SRGS XML text, the form the speech recogniser takes.
	 */
	public String getSRMGramStr() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < grammars_.size(); i++) {
			// Each grammar's text is appended in the order added, with no separator.
			sb.append(((GramGrammar) grammars_.get(i)).makeTextDocument());
		}
		return sb.toString();
	}

	/**
	 * @return the grammars as one pdoc grammar element, with a rule for each SRGS rule that
	 *         holds a token: the same id, and the rule's first token with its text, phoneme and
	 *         sym.
	 */
	public String getRulesAsString() {
		PdocGrammar pdocGrammar = new PdocGrammar();
		pdocGrammar.setVersion(GRAMMAR_VERSION);
		for (int i = 0; i < grammars_.size(); i++) {
			GramGrammar grammar = (GramGrammar) grammars_.get(i);
			for (int j = 0; j < grammar.sizeContent(); j++) {
				// Only rule children of a grammar are taken; other content is skipped.
				if (grammar.getContent(j) instanceof GramRule) {
					GramRule rule = (GramRule) grammar.getContent(j);
					GramToken token = findToken(rule);
					// A rule with no token anywhere under it yields no pdoc rule.
					if (token != null) {
						pdocGrammar.addRule(makeRule(rule.getId(), token));
					}
				}
			}
		}
		return pdocGrammar.makeTextDocument();
	}

	private PdocRule makeRule(String id, GramToken token) {
		PdocToken pdocToken = new PdocToken();
		pdocToken.setContent(token.getContent());
		// setPhoneme is never called with null; a token without a phoneme leaves it unset.
		if (token.getPhoneme() != null) {
			pdocToken.setPhoneme(token.getPhoneme());
		}
		pdocToken.setSym(token.getSym());
		PdocRule pdocRule = new PdocRule();
		pdocRule.setId(id);
		pdocRule.setToken(pdocToken);
		return pdocRule;
	}

	/**
	 * The first token under the node, in document order, or null.
	 */
	private GramToken findToken(IRNode node) {
		// Depth first in document order: a token under an earlier child wins over any under later
		// children.
		if (node instanceof GramToken) {
			return (GramToken) node;
		}
		IRNode[] children = node.rGetRNodes();
		for (int i = 0; i < children.length; i++) {
			GramToken token = findToken(children[i]);
			if (token != null) {
				return token;
			}
		}
		return null;
	}
}
