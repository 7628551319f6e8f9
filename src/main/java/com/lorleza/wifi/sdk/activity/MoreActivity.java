/*
 * Settings-style screen whose feedback row opens FeedbackActivity for a result. When that screen
 * reports success, this one closes with RESULT_OK, so the success reaches whoever launched it with
 * launch.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.AppBroadcastManager;
import com.lorleza.wifi.sdk.view.FeedbackActivity;

public class MoreActivity extends BaseActivity {

	public static void launch(Activity context, int requestCode) {
		Intent intent = new Intent(context, MoreActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected final String getTitleText() {
		return this.getString(R.string.lorleza_sdk_wifi_more);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.lorleza_sdk_activity_wifi_more;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 22 is the request code passed in onClick. Any other code, or a result other than OK,
		// leaves this screen open.
		if (requestCode == 22) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity close the screen for back-icon or title taps before the feedback row
		// is checked.
		super.onClick(v);
		int id = v.getId();
		if (R.id.rl_idea_feedback == id) {
			FeedbackActivity.launch(this, 22);
			AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_more_click_debug");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View ideaFeedbackLayout = findViewById(R.id.rl_idea_feedback);
		ideaFeedbackLayout.setOnClickListener(this);
	}

}
