/*
 * Output item sent to the LOG device, which is marked instant. doOutput first settles the message
 * text, either by evaluating it as a script, optionally inside a with block, or by taking it
 * literally, stores that text in arg_ and then hands the item to the device. toString writes the
 * item back as a log element.
 */
package outitem;

import main.Debug;
import main.OutputDevices;

import scripting.ECMAScript;

import util.Util;

/**
 * ログ出力に関するサービスです．
 * 
 * @see OutItem
 */
public class LogOutItem extends OutItem {

	private Debug dbg = new Debug(1);

	private String msg_;
	/**
	 * When true the message is a script to evaluate; when false it is literal text.
	 */
	private boolean eval_ = true;
	private String arg_ = "";  //実行時に確定する引数
	private String with_ = ""; //元になるオブジェクト 

	/**
	 * @param eval
	 *            設定する eval_。
	 */
	public void setEval(boolean eval) {
		eval_ = eval;
	}

	/**
	 * @return eval_ を戻します。
	 */
	public boolean getEval() {
		return eval_;
	}

	
	public String getArg(){
		return arg_;
	}
	/**
	 * @param with
	 *            設定する with_。
	 */
	public void setWith(String with) {
		with_ = with;
	}

	/**
	 * @return with_ を戻します。
	 */
	public String getWith() {
		return with_;
	}

	/**
	 * コンストラクタです．
	 * 
	 * @param msg
	 *            ログ出力する内容を指定します．
	 */
	public LogOutItem(String msg) {
		this(msg,"");
	}
	public LogOutItem(String msg,String with) {
		myDevice_=OutputDevices.Type.LOG;
		isInstant_=true;
		msg_=msg;
		gs_=null;
		with_ = with;
	}

	public void doOutput(OutputDevices outputDevices) {
		String script = null;
		String arg;
		if (eval_) {
			// A non-empty with_ wraps the message, e.g. with "user" and message "name" the script
			// becomes with(user){name}.
			if (with_.length() > 0) {
				/* 評価すべきwithが存在する場合 */
				script = "with(" + with_ + "){" + msg_ + "}";
			} else {
				script = msg_;
			}
			arg = ECMAScript.doEvaluate(script);
		} else {
			arg = msg_;
		}
		// Set before the device is started, so getArg already returns this run's text when the
		// device receives the item.
		arg_ = arg;
		outputDevices.getDevice(myDevice_).outputDeviceStart(this);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		String target = null;
		sb.append("<log");
		if (eval_) {
			if (with_.length() > 0)
				sb.append(" with=\"" + Util.encodeXmlChars(with_) + "\"");
		}
		sb.append(">");
		// Literal text is written in single quotes so that reading it back as a script gives the
		// same string; the with attribute is written only in eval mode.
		if (eval_) {
			target = msg_;
		} else {
			target = "'" + msg_ + "'";
		}
		sb.append(Util.encodeXmlChars(target));
		sb.append("</log>");
		return sb.toString();
	}
}
