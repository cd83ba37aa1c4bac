/*
 * Base class for output items. Each subclass sets myDevice_ in its constructor, and both doOutput
 * and stop look up the device through that value, so it must be set before either is called.
 * Bargein, instant and loop flags are kept here for the devices to query.
 */
package outitem;

import main.GrammarSet;
import main.OutputDevices;

/**
 * 出力アイテムを表す抽象クラスです．
 * 
 */
public abstract class OutItem {
	
	/**
	 * 出力アイテムに関連づいている文法規則です．
	 */
	protected GrammarSet gs_=null;
	
	/**
	 * どの種類の出力デバイスを用いるかを表します．
	 * 実際の値は，{@link OutputDevices.Type} のいずれかになります．
	 */
	protected OutputDevices.Type myDevice_;
	/**
	 * Defaults: no loop, not instant, and bargein allowed until a subclass or setter changes it.
	 */
	protected boolean isLoop_ = false;
	protected boolean isInstant_ = false;
	protected boolean bargein_ = true;

	/**
	 * 所属するデバイスに対する動作指令を出力します．
	 * 
	 */
	public abstract void doOutput(OutputDevices outputDevices);

	public void setBargein(boolean boo){
		bargein_ = boo;
	}
	public boolean getBargein(){
		return bargein_;
	}

	public GrammarSet getGrammarSet(){
		return gs_;
	}

	/**
	 *
	 * @return 対応する音声入力が行われた場合に強制的に終了するか
	 */
	public final boolean canInput(){
		// Reads the same flag as getBargein.
		return bargein_;
	}
	/**
	 *
	 * @return  ECMAScriptの評価が音声合成の終了/出力のtextを待たずに即座にそのまま返されるか。
	 */

	public final boolean isInstant(){
		return isInstant_;

	}
	/**
	 *
	 * @return audio loopの場合　true，その他false
	 */
	public final boolean isLoop(){
		return isLoop_;
	}

	/**
	 *
	 * @param b audio loopの場合　true，その他false
	 */
	public final void setLoop(boolean b){
		isLoop_=b;
	}
	public void stop(OutputDevices outputDevices) {
		// Stops whichever device myDevice_ selects, not only this item's output on it.
		outputDevices.getDevice(myDevice_).outputDeviceStop();
	}
}
