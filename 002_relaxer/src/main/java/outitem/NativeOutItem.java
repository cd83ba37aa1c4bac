/*
 * Output item for the NATIVE device, which is marked instant. doOutput evaluates the text, inside
 * a with block when with_ is non-empty, stores the result in arg_ and then passes the item to the
 * device. toString writes the same text back as a native element.
 */
package outitem;

import main.OutputDevices;

import scripting.ECMAScript;

import util.Util;

/**
 * Javaターゲットのnative宣言の現在の実装です．このときコマンド自体に対する補助の情報(implname等)は保持しません．
 * ISSUE:similar to LogOutItem
 *
 * @see OutItem
 */
public class NativeOutItem extends OutItem {

	private String arg_ = "";  //実行時に確定する引数
	private String text_;
	private String with_ = ""; //元となるオブジェクト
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

	public NativeOutItem(String text) {
		this(text,"");
	}
	public NativeOutItem(String text,String with) {
		myDevice_ = OutputDevices.Type.NATIVE;
		isInstant_ = true;
		text_ = text;
		gs_ = null;
		with_ = with;
	}

	public void doOutput(OutputDevices outputDevices) {
				String script = null;
				String arg;
				if (eval_) {
					// For example, with "obj" and text "f()" the evaluated script is
					// with(obj){f()}.
					if (with_.length() > 0) {
						/* 評価すべきwithが存在する場合 */
						script = "with(" + with_ + "){" + text_ + "}";
					} else {
						script = text_;
					}
					arg = ECMAScript.doEvaluate(script);
				} else {
					arg = text_;
				}
				// Stored before the device starts so getArg returns the evaluated value during
				// output.
				arg_ = arg;
				outputDevices.getDevice(myDevice_).outputDeviceStart(this);

	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		String target = null;
		sb.append("<native");
		if (eval_) {
			if (with_.length() > 0)
				sb.append(" with=\"" + Util.encodeXmlChars(with_) + "\"");
		}
		sb.append(">");
		// Non-evaluated text is quoted so it reads as a string literal; the with attribute appears
		// only in eval mode.
		if (eval_) {
			target = text_;
		} else {
			target = "'" + text_ + "'";
		}
		sb.append(Util.encodeXmlChars(target));
		sb.append("</native>");
		return sb.toString();
	}
}
