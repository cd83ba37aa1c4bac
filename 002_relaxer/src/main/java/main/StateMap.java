/*
 * Keeps a named collection of ContentState objects and serializes them as a pdoc XML document.
 * Each state lives in hashMap_ under its name, and states_ records the order of every put call,
 * which fixes the order of the body in toString. Callers create states with newState, put or add,
 * then attach commands, script commands, transitions and set-next commands to them by name.
 * addTrans, addCommandOnTop and the Vector overload of addCommand expect the source state to exist
 * already, while the single-command addCommand creates a missing state first.
 */
package main;

import command.Command;
import command.CompositeCommand;
import command.EvaluateCommand;
import command.SetNextCommand;

import java.util.HashMap;
import java.util.Vector;

/**
 * 状態のコレクションです．{@link ContentState} をつなぎ合わせるために用いられます．
 * 全ての {@link ContentState} クラスのカプセル化・状態操作を委譲されています．
 * 
 */
public class StateMap {
	/**
	 * Written into the XML declaration at the top of toString's output.
	 */
	public static final String PDOC_ENCODING="euc-jp";
	/**
	 * Default version copied into pdocVersion_ by the constructor; toString prints it through
	 * float concatenation, so 0.60f appears as version="0.6".
	 */
	private static float PDOC_VERSION = 0.60f;

	private Debug dbg = new Debug("StateMap");
	private float pdocVersion_=0.00f;

	/**
	 * Name-to-ContentState lookup; put is the only method that writes to it, and it also appends
	 * to states_, so the two stay in step.
	 */
	private HashMap hashMap_ = null;
	private String firstStateName_ = null;
	/**
	 * Holds state names in insertion order so toString emits states in the order they were created
	 * rather than in hash order.
	 */
	private java.util.Vector states_ = null;
	private GrammarSet grammarSet_ = null;

	/**
	 * @param pdocVersion
	 *            設定する pdocVersion_。
	 */
	public void setPdocVersion(float pdocVersion) {
		pdocVersion_ = pdocVersion;
	}

	public StateMap() {
		hashMap_ = new HashMap();
		states_ = new java.util.Vector();
		setPdocVersion(PDOC_VERSION);
	}

	/**
	 * 状態を保存します．
	 * 
	 * @param name
	 *            状態の名前を指定します．
	 * @param contentState
	 *            保存する内容を指定します．
	 */
	public ContentState put(String name, ContentState contentState) {
		ContentState oldContentState = null;

		// The name is appended even when it is already present, so putting one name twice lists it
		// twice in states_ and toString prints the replacing state twice; the assertion reports
		// such an override through Debug.
		states_.add(name);
		oldContentState = (ContentState) hashMap_.put(name, contentState);
		dbg.ASSERT(oldContentState == null, "put with no override");
		return oldContentState;
	}

	/**
	 * 指定した名前の状態を返します．
	 * 
	 * @param name
	 *            状態の名前を指定します．
	 * @return {@link ContentState} を返します．
	 */
	public ContentState get(String name) {
		dbg.print("using StateMap.get(" + name + ")");
		return (ContentState) hashMap_.get(name);
	}

	public boolean has(String name) {
		// A name that is absent and a name mapped to null both report false.
		ContentState contentState = (ContentState) hashMap_.get(name);
		if (contentState == null)
			return false;
		else
			return true;
	}

	public String newState(String stateName) {

		ContentState newContentState = null;
		ContentState oldContentState = (ContentState) hashMap_.get(stateName);
		// An existing state is left untouched and its name returned, so calling newState twice
		// with one name creates only one state.
		if (oldContentState != null) {
			/* すでに同名の状態があるとき */
			return stateName;
		}
		dbg.ASSERT(oldContentState == null, "newState()");
		newContentState = new ContentState();
		newContentState.setName(stateName);
		// A state created here is never exec-only; setExecOnly(false) is set explicitly.
		newContentState.setExecOnly(false);
		dbg.print("newState:" + stateName);
		put(stateName, newContentState);
		return stateName;
	}

	/**
	 * 指定した状態にコマンドを追加します．
	 * 
	 * @param stateId
	 *            状態の名前を指定します．
	 * @param command
	 *            コマンドを指定します｡
	 */
	public void addCommand(String stateId, Command command) {

		ContentState contentState = get(stateId);

		// A missing state is created on demand, so commands may be added before the state is
		// declared.
		if (contentState == null) {
			/* TODO: もう少し理知的に */
			String s = newState(stateId);
			contentState = get(s);
			dbg.ASSERT(stateId.equals(s), "addCommand()");
		}

		dbg.ASSERT(contentState != null, "addCommand()");
		// A null command adds nothing, but the state has already been created above.
		if (command != null) {
			if (command instanceof CompositeCommand) {
				/* condition無しのCompositeCommandは展開して追加し，condition付きはそのまま追加する */
				if (!command.hasCondition()) {
					Vector commands = ((CompositeCommand) command).getCommands();
					for (int i = 0; i < commands.size(); i++) {
						contentState.addCommand((Command) commands.get(i));
					}
				} else {
					contentState.addCommand(command);
				}
			} else {
				contentState.addCommand(command);
			}
		}
	}

	/**
	 * 指定した状態にコマンドを追加します．
	 * 
	 * @param stateId
	 *            状態の名前を指定します．
	 * @param commands
	 *            コマンドを指定します｡
	 */

	public void addCommand(String stateId, Vector commands) {

		ContentState contentState = get(stateId);
		// Unlike the single-command overload, this one asserts that the state already exists; each
		// element is then routed through addCommand(String, Command), so composite elements are
		// flattened the same way.
		dbg.ASSERT(contentState != null, "addCommand()");
		if (commands != null) {
			for (int i = 0; i < commands.size(); i++) {
				addCommand(stateId, (Command) commands.get(i));
			}
		}

	}
/**
	 * 指定した状態の先頭にコマンドを追加します．
	 * 
	 * @param stateId
	 *            状態の名前を指定します．
	 * @param command
	 *            コマンドを指定します｡
	 */
	public void addCommandOnTop(String stateId, Command command) {
		ContentState contentState = get(stateId);
		// The state must already exist: get returns null for an unknown name, and the next line
		// dereferences it.
		dbg.ASSERT(contentState != null, "addCommandOnTop()");
		contentState.addCommandOnTop(command);
	}

	/**
	 * 指定した状態にスクリプトを追加します．
	 * 
	 * @param name
	 *            状態の名前を指定します．
	 * @param script
	 *            スクリプトを指定します。
	 */
	public void addScriptCommand(String name, String script) {
		EvaluateCommand scriptCommand = new EvaluateCommand(script);
		// Going through addCommand means a missing state is created before the script is attached.
		addCommand(name, scriptCommand);

	}

	/**
	 * 指定した状態にスクリプトを追加します．
	 * 
	 * @param name
	 *            状態の名前を指定します．
	 * @param script
	 *            スクリプトを指定します。
	 */
	public void addScriptCommand(String name, String script, String with) {
		EvaluateCommand scriptCommand = new EvaluateCommand(script, with);
		addCommand(name, scriptCommand);
	}

	/**
	 * 指定した状態に，遷移の情報を追加します．
	 * 
	 * @param fromStateName
	 *            遷移の元となる状態の名前を指定します．
	 * @param toStateName
	 *            遷移の先となる状態の名前を指定します．
	 * @param event
	 *            トリガーとなる事象を指定します．
	 */
	public void addTrans(String fromStateName, String toStateName, String event) {
		dbg.print("addTrans: " + fromStateName + ", " + toStateName + ", " + event);
		ContentState contentState = get(fromStateName);
		dbg.ASSERT(contentState != null, "addTrans()");
		// Only the source state must exist; the target name is stored as given and is not checked
		// against the map.
		contentState.putEventHandler(event, toStateName);
	}

	/**
	 * 指定した状態に，遷移の情報を追加します．
	 * 
	 * @param fromStateName
	 *            遷移の元となる状態の名前を指定します．
	 * @param toStateName
	 *            遷移の先となる状態の名前を指定します．
	 */
	public void addNomatch(String fromStateName, String toStateName) {
		// Registers the fallback transition under the fixed event key "<nomatch>".
		addTrans(fromStateName, toStateName, "<nomatch>");
	}

	/**
	 * 指定した状態名をスクリプト実行後に遷移先指定を行う．
	 * 
	 * @param fromStateName
	 *            状態の名前を指定します．
	 * @param toStateName
	 *            状態の名前を指定します。
	 */
	public void setNext(String fromStateName, String toStateName) {
		SetNextCommand setNextCommand;

		// Wraps the name in single quotes so SetNextCommand receives a quoted string literal, e.g.
		// s2 becomes 's2'.
		toStateName = "'" + toStateName + "'";
		setNextCommand = new SetNextCommand(toStateName);
		addCommand(fromStateName, setNextCommand);

	}

	public void setFirstStateName(String firstStateName) {
		firstStateName_ = firstStateName;
	}

	public String getFirstStateName() {
		return firstStateName_;
	}

	public ContentState getFirstState() {
		// Returns null when firstStateName_ is unset or names no stored state.
		return (ContentState) hashMap_.get(firstStateName_);
	}

	public void add(ContentState contentState) {
		// The state is keyed by its own name, so it must have been named before it is added.
		put(contentState.getName(), contentState);
	}

	/**
	 * @return grammarSet_ を戻します。
	 */
	public GrammarSet getGrammarSet() {
		return grammarSet_;
	}

	/**
	 * @param grammarSet_
	 *            設定する grammarSet_。
	 */
	public void setGrammarSet(GrammarSet grammarSet_) {
		this.grammarSet_ = grammarSet_;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("<?xml version=\"1.0\" encoding=\"" + PDOC_ENCODING + "\" ?>\n");
		sb.append("<pdoc version=\"" + pdocVersion_ + "\">\n");
		/* grammarSet_で書き換えること */
		sb.append("<head>\n");
		// Without a grammar set the head element is written empty; otherwise the rules come first
		// and the SRM grammar string follows inside an XML comment.
		if (grammarSet_ != null) {
			sb.append(grammarSet_.getRulesAsString());
			sb.append("\n");
			/* SRM文法情報 */
			sb.append("<!--\n");
			sb.append(grammarSet_.getSRMGramStr());
			sb.append("\n");
			sb.append("-->\n");
		}

		sb.append("</head>\n\n");

		// If no first state was set, the attribute is written as start="null".
		sb.append("<body start=\"" + firstStateName_ + "\">\n");
		for (int i = 0; i < states_.size(); i++) {
			String stateId = (String) states_.get(i);
			// Looking each name up again means a name put twice prints whichever state replaced
			// it, once per entry.
			ContentState contentState = (ContentState) hashMap_.get(stateId);
			sb.append(contentState.toString());
			sb.append("\n");
		}
		sb.append("</body>\n");
		sb.append("</pdoc>\n");
		return sb.toString();
	}

}
