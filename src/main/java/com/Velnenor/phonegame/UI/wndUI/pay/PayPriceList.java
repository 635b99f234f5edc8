package com.Velnenor.phonegame.UI.wndUI.pay;

import com.Velnenor.phonegame.GameValue;

import java.util.ArrayList;

/**
 * Price image names per payId, chosen by GameValue.mSensitiveInfoVer.
 */
public class PayPriceList {
	private static PayPriceList _mInstance;
	private ArrayList<String> _mPriceList;
	public static PayPriceList getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayPriceList();
		}
		return _mInstance;
	}
	
	private PayPriceList() {
		_mPriceList = new ArrayList<String>();
	}
	
	/**
	 * The list is refilled on each call. Only versions 1 and 2 insert entries at indices 0 to 11;
	 * any other version returns it empty. An empty string means no price image for that payId.
	 * Callers get the shared list itself.
	 */
	public ArrayList<String> getPriceList() {
		_mPriceList.clear();
		if (GameValue.mSensitiveInfoVer == 1) {
			_mPriceList.add(0, "price099.png");_mPriceList.add(1, "price099.png");
			_mPriceList.add(2, "price099.png");_mPriceList.add(3, "price099.png");
			_mPriceList.add(4, "price199.png");_mPriceList.add(5, "");
			_mPriceList.add(6, "price099.png");_mPriceList.add(7, "price099.png");
			_mPriceList.add(8, "");_mPriceList.add(9, "price299.png");
			_mPriceList.add(10, "");_mPriceList.add(11, "price199.png");
		}else if (GameValue.mSensitiveInfoVer == 2) {
			_mPriceList.add(0, "bd_029.png");_mPriceList.add(1, "bd_069.png");
			_mPriceList.add(2, "bd_069.png");_mPriceList.add(3, "bd_069.png");
			_mPriceList.add(4, "bd_159.png");_mPriceList.add(5, "bd_099.png");
			_mPriceList.add(6, "bd_029.png");_mPriceList.add(7, "bd_099.png");
			_mPriceList.add(8, "bd_099.png");_mPriceList.add(9, "bd_259.png");
			_mPriceList.add(10, "bd_099.png");_mPriceList.add(11, "bd_159.png");
		}
		return _mPriceList;
	}
}
