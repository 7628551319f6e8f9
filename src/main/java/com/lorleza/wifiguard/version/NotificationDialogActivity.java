/*
 * Dialog-style activity with two buttons. The downloadnow button stops FileDownloadService and
 * closes the activity, and notnow only closes it. A touch that reaches the activity outside the
 * buttons also closes it.
 */
package com.lorleza.wifiguard.version;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.lorleza.wifiguard.R;

public class NotificationDialogActivity extends Activity implements
		View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.downloadnow:
			Intent intentFileDownloadService = new Intent(this,
					FileDownloadService.class);
			// Stopping the service runs its onDestroy, which cancels its current download task.
			stopService(intentFileDownloadService);
			finish();
			break;
		case R.id.notnow:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notification_dialog);

		((Button) findViewById(R.id.downloadnow)).setOnClickListener(this);
		((Button) findViewById(R.id.notnow)).setOnClickListener(this);
	}

	/**
	 * Touches the buttons do not consume arrive here, so tapping anywhere else dismisses the
	 * dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
