/*
 * Base screen that sets up a shared header with a title, back button and settings button, and
 * fixes the order in which subclasses initialise. onCreate calls initData, inflates getLayoutId,
 * sets the title from getTitleText, wires the header and calls initViews last. Header clicks reach
 * onClick, and resume and pause are reported to AnalyticsAgent.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.wifi.ActivityHelper;

import analytics.AnalyticsAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private ImageView backButton;
	private ImageView settingsButton;
	public ActivityHelper statusBarManager;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From API 19 the status bar is made translucent and tinted; statusBarManager stays null
		// on older versions.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			statusBarManager = new ActivityHelper(this);
			statusBarManager.enable();
			statusBarManager.setStatusBarColor(R.color.black_alpha_0_5);

		}
		// Runs before setContentView and getTitleText, so anything the title needs must be set
		// here.
		initData();
		setContentView(getLayoutId());
		
		// The layout must contain these three header ids, or findViewById returns null and the
		// calls below throw.
		backButton = (ImageView) findViewById(R.id.yDefaultHeader_back);
		titleView = (TextView) findViewById(R.id.yDefaultHeader_title_normal);
		settingsButton = (ImageView) findViewById(R.id.yDefaultHeader_settings);
		titleView.setText(getTitleText());
		
		backButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		
		backButton.setVisibility(View.VISIBLE);
		// initViews runs after this, so a subclass can still hide the settings button.
		setRightButtonVisible(true);
		
		initViews();
	}

	public abstract String getTitleText();
	
	public abstract int getLayoutId();

	
	protected void initData() {
	}

	
	protected void initViews() {
	}

	protected final void setRightButtonVisible(boolean visibility) {
		if (visibility) {
			settingsButton.setVisibility(View.VISIBLE);
		} else {
			settingsButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.yDefaultHeader_back:
				super.finish();
				break;
			default:
				break;
		}
	}
	
    @Override
    protected void onResume() {
            super.onResume();
            AnalyticsAgent.onResume(this);
    }
    @Override
    protected void onPause() {
            super.onPause();
            AnalyticsAgent.onPause(this);
    }
}
