/*
 * Output item that plays an audio source on the AUDIO device. The source is stored as a script
 * that getArg evaluates anew on each call, and toString writes it back as an audio element.
 */
package outitem;

import main.OutputDevices;

import scripting.ECMAScript;

import util.Util;

/**
 * 音声ファイルを再生する発話メッセージです．
 * 
 * @see OutItem
 */
public class AudioOutItem extends OutItem {

	private String src_;

	public String getArg() {
		// Not cached: every call runs the evaluation again, unlike the voice and log items, which
		// store their result in arg_.
		return ECMAScript.doEvaluate(src_);
	}

	public AudioOutItem(String src, boolean flag) {
		myDevice_ = OutputDevices.Type.AUDIO;
		isInstant_ = false;
		src_ = src;
		bargein_ = flag;
	}

	/**
	 * Leaves bargein_ at the OutItem default of true.
	 */
	public AudioOutItem(String src) {
		myDevice_ = OutputDevices.Type.AUDIO;
		isInstant_ = false;
		src_ = src;
		gs_ = null;

	}

	public void doOutput(OutputDevices outputDevices) {
		outputDevices.getDevice(myDevice_).outputDeviceStart(this);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<audio");
		if (bargein_ != true) {
			sb.append(" bargein=\"false\"");
		}
		sb.append(">");
		sb.append(Util.encodeXmlChars(src_));
		sb.append("</audio>");
		return sb.toString();
	}

}
