/*
 * Speech output item for the VOICE device, not instant, with bargein set per item. doOutput
 * settles the text to speak, evaluating tts_ as a script (inside a with block when with_ is
 * non-empty) or taking it literally, stores the result in arg_ and then starts the device with the
 * item. toString writes it back as a voice element.
 */
package outitem;

import main.Debug;
import main.OutputDevices;

import scripting.ECMAScript;

import util.Util;

/**
 * 発話メッセージに関するサービスです．
 * 
 * @see OutItem
 */
public class VoiceOutItem extends OutItem {

	private Debug dbg = new Debug(1);

	private String arg_ = "";  //実行時に確定する引数
	private String with_ = ""; //元となるオブジェクト 
	private boolean gender_ = true; //male等の性別
	private String tts_;

	/**
	 * True means tts_ is a script to evaluate; false means literal text.
	 */
	private boolean eval_ = true;

	public String getArg(){
		return arg_;
	}
	public void setWith(String with) {
		with_ = with;
	}

	public String getWith() {
		return with_;
	}

	public VoiceOutItem(String tts,String with) {
		this(tts,with,true);
	}
	/**
	 * コンストラクタです．
	 * 
	 * @param tts
	 *            発話する内容を指定します．
	 * @param with
	 *            評価の元となるオブジェクトを指定します．
	 * @param flag
	 *            バージインの可否を指定します．
	 */
	public VoiceOutItem(String tts, String with, boolean flag) {
		myDevice_ = OutputDevices.Type.VOICE;
		isInstant_ = false;
		tts_ = tts;
		bargein_ = flag;
		gender_ = true;
		with_ = with;
	}
	public void doOutput(OutputDevices outputDevices) {
		String script = null;
		String arg;
		if (eval_) {
			// For example, with "msg" and tts "greeting" the evaluated script is
			// with(msg){greeting}.
			if (with_.length() > 0) {
				/* 評価すべきwithが存在する場合 */
				script = "with(" + with_ + "){" + tts_ + "}";
			} else {
				script = tts_;
			}
			arg = ECMAScript.doEvaluate(script);
		} else {
			arg = tts_;
		}
		// Assigned before the device is started, so the device reads this run's text through
		// getArg.
		arg_ = arg;
		outputDevices.getDevice(myDevice_).outputDeviceStart(this);
	}
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Both parts are XML-escaped since they are written inside markup.
		String encoded_with = Util.encodeXmlChars(with_);
		String encoded_tts = Util.encodeXmlChars(tts_);
		sb.append("<voice");
		// The bargein attribute is written only when bargein is disabled, because true is the
		// default.
		if (bargein_ != true) {
			sb.append(" bargein=\"false\"");
		}
		if (eval_) {
			if (encoded_with.length() > 0)
				sb.append(" with=\"" + encoded_with + "\"");
		}

		sb.append(">");
		// In literal mode the text is quoted so it reads as a string literal, and the with
		// attribute is dropped.
		if (eval_)
			sb.append(encoded_tts);
		else
			sb.append("'" + encoded_tts + "'");
		sb.append("</voice>");
		return sb.toString();

	}
	public void setEval(boolean eval) {
		eval_ = eval;
	}

	public boolean getEval() {
		return eval_;

	}

}
