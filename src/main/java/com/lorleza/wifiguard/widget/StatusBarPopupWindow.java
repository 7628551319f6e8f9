/*
 * A full-width popup that tints the status bar while it shows. On KitKat and later, the
 * constructor makes the activity's status bar translucent and enables an ActivityHelper. Showing
 * the popup sets the half_transparent color, and dismissing it restores title_bg_press.
 */
package com.lorleza.wifiguard.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.wifi.ActivityHelper;

public final class StatusBarPopupWindow extends PopupWindow {

	private ActivityHelper statusBarHelper;

	public StatusBarPopupWindow(Activity activity, View view) {
		// The last argument makes the popup focusable, and its height wraps the content.
		super(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			statusBarHelper = new ActivityHelper(activity);
			statusBarHelper.enable();
		}
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// statusBarHelper exists only on KitKat and later, so the same version check guards every
		// use of it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarHelper.setStatusBarColor(R.color.title_bg_press);
		}
	}

	@Override
	public final void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarHelper.setStatusBarColor(R.color.half_transparent);
		}
	}
}
