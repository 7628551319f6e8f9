/*
 * Runs a WiFi optimize screen. It first waits for a network behind a spinner, then lets taps on
 * the speed button or on either layout start or stop a rotating icon together with a 0 to 100
 * score animation. The spinner is handed to NetworkPollRunnable on a separate thread. The scanning
 * flag and scoreAnimator record whether an animation is running, so the next tap stops it.
 */
package com.lorleza.wifiguard.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

public class OptimizeWifiActivity extends BaseActivity {

	RelativeLayout wifiStatusLayout;
	RelativeLayout speedLayout;
	ImageView optimizeButton;
	ImageView speedButton;
	TextView statusText;
	TextView resultText;
	private ImageView statusIcon;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, OptimizeWifiActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Chooses between start and stop in toggleAnimation, and is set together with scoreAnimator.
	 */
	private boolean scanning = false;
	private ValueAnimator scoreAnimator;
	
	@Override
	protected final void initViews() {
		setRightButtonVisible(false);
		
		optimizeButton = (ImageView) findViewById(R.id.btn_optimize_wifi);
		speedButton = (ImageView) findViewById(R.id.btn_network_speed);
		statusText = (TextView) findViewById(R.id.text_wifi_network_status);
		wifiStatusLayout = (RelativeLayout) findViewById(R.id.wifi_status_layout);
		speedLayout = (RelativeLayout) findViewById(R.id.speed_layout);
		statusIcon = (ImageView) findViewById(R.id.btn_wifi_network_status);
		resultText = (TextView) findViewById(R.id.tv_result);
		
		// Puts the views in their idle state: both buttons off, the status layout shown, and the
		// speed layout and status icon hidden.
		optimizeButton.setImageResource(R.drawable.btn_optimize_wifi_off);
		speedButton.setImageResource(R.drawable.btn_network_speed_off);
		wifiStatusLayout.setVisibility(View.VISIBLE);
		speedLayout.setVisibility(View.INVISIBLE);
		statusIcon.setVisibility(View.INVISIBLE);
		
		statusText.setText(AppContext.getInstance().getResources().getString(R.string.text_wifi_evaluate_speed));

		ProgressDialog ld = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		ld.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		ld.setCanceledOnTouchOutside(false);
		ld.setMessage(AppContext.getInstance().getResources().getString(R.string.text_waiting_for_network));
		ld.show();
		// The poll runs on its own thread, so the UI thread stays free, and it receives the
		// dialog.
		Thread networkPollThread = new Thread(new NetworkPollRunnable(this, ld));
		networkPollThread.start();

		// optimizeButton gets no listener. Only these three views reach onClick, and all three
		// toggle the same animation.
		speedButton.setOnClickListener(this);
		wifiStatusLayout.setOnClickListener(this);
		speedLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_network_speed:
			toggleAnimation();
			break;
		case R.id.wifi_status_layout:
			toggleAnimation();
			break;
		case R.id.speed_layout:
			toggleAnimation();
			break;
		default:
			break;
		}
	}
	
	private void toggleAnimation() {
		// Without a network, a toast is shown and the scanning state is left unchanged.
		if(!ToastUtil.isNetworkAvailable(AppContext.getInstance()))
		{
			ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.tv_error), this);
			return;
		}
		if (!scanning) {
			Animation rotateAnim = AnimationUtils.loadAnimation(AppContext.getInstance(), R.anim.rotation_anim);
			rotateAnim.setInterpolator(new LinearInterpolator());
			optimizeButton.startAnimation(rotateAnim);
			
			// Counts linearly from 0 to 100 over 8 seconds, about 12.5 per second, and
			// ScoreAnimatorListener receives each value.
			ValueAnimator animator = ValueAnimator.ofInt(0, 100);
	        animator.setInterpolator(new LinearInterpolator());
	        animator.addUpdateListener(new ScoreAnimatorListener(this));
	        animator.setDuration(8 * 1000);
	        animator.start();
	        // Kept for the stop branch, which cancels this animator once scanning is true.
	        scoreAnimator = animator;
	        scanning = true;
		} else {
			// Stopping clears the rotation and ends the score animator.
			optimizeButton.clearAnimation();
			scoreAnimator.cancel();
	        scanning = false;
		}
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_optimize_wifi;
	}

	@Override
	public final String getTitleText() {
		return AppContext.getInstance().getResources().getString(R.string.text_optimize_wifi);
	}

}
