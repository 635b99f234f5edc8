/*
 * Lazily created singleton that builds image paths for the pay screens and keeps a purchase count
 * for each gift payId. getPriceById looks the name up in PayPriceList and prefixes "images/". The
 * two text-image getters switch to the bd_ file when GameValue.mSensitiveInfoVer is 2.
 */
package com.Velnenor.phonegame.UI.wndUI.pay;

import com.Velnenor.phonegame.GameValue;

import java.util.ArrayList;

public class PayInfoMgr {
	private static PayInfoMgr _mInstance;
	private ArrayList<Integer> _mGiftBuyTimes;
	public static boolean mIshowMoreBtn = false;

	public static PayInfoMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayInfoMgr();
		}
		return _mInstance;
	}

	private PayInfoMgr() {
		_mGiftBuyTimes = new ArrayList<Integer>();
		// There are twenty slots, for payIds 0 to 19, and each starts at 9999. get and set outside
		// that range throw IndexOutOfBoundsException.
		for (int i = 0; i < 20; i++) {
			_mGiftBuyTimes.add(i, 9999);
		}
	}

	public String getPriceById(final int payId) {
		// If the version is neither 1 nor 2, the price list is empty and get throws for any payId.
		// An empty entry returns an empty path, not "images/".
		String parth = PayPriceList.getInstance().getPriceList().get(payId);
		return parth.equals("") ? "" : "images/" + parth;
	}

	public String getExitTxtDsc() {
		String parth = "tuichumiaoshu.png";
		if (GameValue.mSensitiveInfoVer == 2)
			parth = "bd_tuichumiaoshu.png";
		return "images/" + parth;
	}

	public String getTiliTxtDsc() {
		String parth = "tiligoumai.png";
		if (GameValue.mSensitiveInfoVer == 2)
			parth = "bd_tiligoumai.png";
		return "images/" + parth;
	}

	public int getGiftBuyTimes(final int payId) {
		return _mGiftBuyTimes.get(payId);
	}

	public void setGiftBuyTimes(final int payId, final int times) {
		_mGiftBuyTimes.set(payId, times);
	}
}
