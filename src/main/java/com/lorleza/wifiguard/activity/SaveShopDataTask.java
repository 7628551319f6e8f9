package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.PrefsUtils;

final class SaveShopDataTask implements Runnable {

	final AddShopActivity activity;

	SaveShopDataTask(AddShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Waits 100 ms before saving; the saveToSQLite flag is set only after saveCategories
		// returns.
		SystemClock.sleep(100);
		AddShopActivity.saveCategories(this.activity);
		PrefsUtils.putBoolean(AppContext.getInstance(), "saveToSQLite", true);
	}

}
