/*
 * Base for the SDK's titled screens: subclasses supply the title text and the layout, and onCreate
 * builds the window around them. onCreate keeps a fixed order. It stores the application context
 * with WifiSdk, collects the lifecycle observers and calls onBeforeSetContent. It then inflates
 * the layout, wires the title bar and calls onTitleBarReady, and finally applies ThemeConfig
 * colors and icons on top. Tapping the back icon or the title, or pressing Back, finishes the
 * activity.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.presenter.ViewAttachable;
import com.lorleza.wifi.sdk.connect.FontManager;
import com.lorleza.wifi.sdk.connect.ThemeConfig;
import com.lorleza.wifi.sdk.connect.WifiSdk;
import com.lorleza.wifi.sdk.util.AppUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected TextView titleView;
	protected ImageView backButton;

	protected abstract String getTitleText();

	protected abstract int getLayoutResId();

	/**
	 * The default null leaves the observer set empty. The returned array is read once, in
	 * onCreate.
	 */
	public ViewAttachable[] getLifecycleObservers() {
		return null; // subclass to override.
	}

	/**
	 * Runs before setContentView, so no views from the layout exist yet.
	 */
	public void onBeforeSetContent() {

	}

	/**
	 * Runs after the title view and back button are found and their click handlers set, but before
	 * the ThemeConfig overrides below. Those overrides can replace anything set here on these
	 * views.
	 */
	protected void onTitleBarReady() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if ((R.id.iv_title_bar_icon_back == id) || (R.id.tv_title_bar_title == id)) {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		// The application context, not the activity, is stored, and it is stored before any
		// subclass hook runs.
		WifiSdk.setContext(getApplicationContext());

		ViewAttachable[] viewAttachables = getLifecycleObservers();
		if (viewAttachables != null) {
			for (int i = 0; i < viewAttachables.length; i++) {
				// Observers go into a HashSet, so an observer repeated in the array is kept once.
				listeners.add(viewAttachables[i]);
			}
		}

		onBeforeSetContent();
		setContentView(getLayoutResId());

		// Every layout returned by getLayoutResId must contain these title-bar views; the calls
		// below dereference the title view and back button directly.
		titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		backButton = (ImageView) findViewById(R.id.iv_title_bar_icon_back);
		bottomLine = findViewById(R.id.view_title_bar_bottom_line);

		titleView.setText(getTitleText());
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);

		if (AppUtils.isNotEmpty("")) {
			Typeface typeface = FontManager.getInstance().getTypeface("");
			if (typeface != null) {
				titleView.setTypeface(typeface);
			}
		}

		onTitleBarReady();

		// resourceIdB takes priority over resourceIdA for the title bar background. Zero means
		// unset, so when both are zero the layout's own color stays.
		if (ThemeConfig.getInstance().resourceIdB != 0) {
			this.findViewById(R.id.layout_title_bar).setBackgroundColor(
					ThemeConfig.getInstance().resourceIdB);
		} else if (ThemeConfig.getInstance().resourceIdA != 0) {
			this.findViewById(R.id.layout_title_bar).setBackgroundColor(
					ThemeConfig.getInstance().resourceIdA);
		}

		if (ThemeConfig.getInstance().resourceIdC != 0) {
			titleView.setTextColor(ThemeConfig.getInstance().resourceIdC);
		}

		if (ThemeConfig.getInstance().resourceIdF != 0) {
			// The size is applied in raw pixels, not scaled units.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.getInstance().resourceIdF);
		}

		if (ThemeConfig.getInstance().resourceIdG != 0) {
			// Unlike the color fields above, this value is a drawable resource id given to
			// setImageResource.
			backButton.setImageResource(ThemeConfig.getInstance().resourceIdG);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (ViewAttachable viewAttachable : listeners) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (ViewAttachable viewAttachable : listeners) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (ViewAttachable viewAttachable : listeners) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ViewAttachable viewAttachable : listeners) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (ViewAttachable viewAttachable : listeners) {
		}
	}

	/**
	 * Filled once in onCreate from getLifecycleObservers; the initial capacity is 1.
	 */
	private Set<ViewAttachable> listeners = new HashSet<ViewAttachable>(1);
	protected View bottomLine;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			int action = event.getAction();
			// Only the first down event of a press finishes the screen; repeats from holding the
			// key go to the default dispatch. A subclass that needs Back for anything else must
			// intercept it before calling this, as AdActivity does.
			if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				finish();
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
