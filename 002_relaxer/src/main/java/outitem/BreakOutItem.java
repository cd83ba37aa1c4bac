/*
 * Output item that drives the BREAK device. Its length is kept as script text, either a quoted
 * number built from a double or content taken from a PdocBreak, and getArgAsDouble evaluates it
 * when the device asks for the value.
 */
package outitem;

import main.OutputDevices;

import relaxer.pdoc.PdocBreak;

import scripting.ECMAScript;

import util.Util;

/**
 * 発話までの無音時間を制御します．
 * 
 * @see OutItem
 */
public class BreakOutItem extends OutItem {
	String script_ = "";
	
	public BreakOutItem(double arg){
		this(arg,true);
	}
	/**
	 * Quotes the number so the script is a string literal, e.g. 1500.0 becomes '1500.0'.
	 */
	private String _double2script(double arg){
		return "'" + Double.toString(arg) + "'";
	}
	public BreakOutItem(double arg,boolean flag) {
		myDevice_ = OutputDevices.Type.BREAK;
		isInstant_ = false;
		script_ = _double2script(arg);
		bargein_ = flag;
	}
	public BreakOutItem(PdocBreak pdocBreak){
		myDevice_ = OutputDevices.Type.BREAK;
		isInstant_ = false;
		bargein_ = pdocBreak.getBargein();
		String content = pdocBreak.getContent();
		// A PdocBreak without content falls back to its numeric length; any content replaces the
		// length.
		if(content == null){
			script_ = _double2script(pdocBreak.getLength());
		}else{
			script_ = content;
		}
	}
	public BreakOutItem(String arg,boolean flag) {
		myDevice_ = OutputDevices.Type.BREAK;
		isInstant_ = false;
		bargein_ = flag;
		script_ = arg;
	}
	public double getArgAsDouble(){
		String result = ECMAScript.doEvaluate(script_);
		// An undefined evaluation result yields the fixed value 5.0 without dividing.
		if(result.equals("undefined")) return 5.0;
		
		// Otherwise the result is divided by 1000, e.g. an evaluated "1500.0" gives 1.5; a
		// non-numeric result makes parseDouble throw NumberFormatException.
		return Double.parseDouble(result) / 1000.0;
	}
	public void doOutput(OutputDevices outputDevices) {
		outputDevices.getDevice(myDevice_).outputDeviceStart(this);

	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<break");
		if(bargein_!=true){
			sb.append(" bargein=\"false\"");
		}
		sb.append(">");
		sb.append(Util.encodeXmlChars(script_));
		sb.append("</break>");
		return sb.toString();
	}

}
