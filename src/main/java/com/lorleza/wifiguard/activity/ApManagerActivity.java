/*
 * Screen for one bound access point, opened through start with the AP's server id and current
 * place. Submitting posts the trimmed text of the place field as the new place, and delete posts a
 * one-item id list; both requests carry the stored access token. Replies come back through
 * AddApCallback and DeleteApCallback. Code 100 updates the shown place after a place change and
 * closes the screen after a delete; any other code shows the server's message.
 */
package com.lorleza.wifiguard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ApIdsJson;
import com.lorleza.wifiguard.cmdws.ApIdsResult;
import com.lorleza.wifiguard.cmdws.ApPlaceJson;
import com.lorleza.wifiguard.cmdws.ApPlaceResult;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.Collections;

/**
 * One bound access point: gives it a place (the name shown for it) or deletes it. Started with
 * the AP's server id and its current place.
 */
public class ApManagerActivity extends BaseActivity {

	/**
	 * Starts disabled in initViews, and nothing in this class enables it, so that is left to the
	 * text watcher on placeEdit.
	 */
	Button submitButton;
	private Button deleteButton;
	private EditText placeEdit;
	private TextView placeText;
	/**
	 * Created with the activity on the UI thread, so tasks posted to it run on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * 0 when the extra is missing, and that 0 is then sent to the server as the id.
	 */
	int apId;
	/**
	 * The place last confirmed by the server and shown in placeText; null when the screen is
	 * started without the extra.
	 */
	String place;

	public static void start(Context context, int apId, String place) {
		Intent intent = new Intent(context, ApManagerActivity.class);
		intent.putExtra("apId", apId);
		intent.putExtra("place", place);
		context.startActivity(intent);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_ap_manager;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.ap_manager_title);
	}

	@Override
	protected void initViews() {
		apId = getIntent().getIntExtra("apId", 0);
		place = getIntent().getStringExtra("place");
		placeText = (TextView) findViewById(R.id.ap_place_text);
		placeEdit = (EditText) findViewById(R.id.ap_place_edit);
		submitButton = (Button) findViewById(R.id.ap_place_submit);
		deleteButton = (Button) findViewById(R.id.ap_delete);
		// The submit button stays off until the place text is edited.
		submitButton.setEnabled(false);
		placeEdit.addTextChangedListener(new ApNameTextWatcher(this));
		submitButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// Shows the place passed in; the server is not asked here.
		refreshApList();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read again on every click rather than kept in a field.
		String accessToken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
		if (v == submitButton) {
			// The text is trimmed, so "  Lobby " is sent as "Lobby".
			String json = ApPlaceJson.buildApPlaceRequest(accessToken, apId, placeEdit.getText().toString().trim());
			JsonParser.post(ApiUrls.apModifyApPlaceUrl, json, new AddApCallback(this));
		} else if (v == deleteButton) {
			// The delete request takes a list of ids; here the list holds only this AP's id.
			String json = ApIdsJson.buildApIdsRequest(accessToken, Collections.singletonList(apId));
			JsonParser.post(ApiUrls.apDelUrl, json, new DeleteApCallback(this));
		}
	}

	void handleAddApResult(String response) {
		ApPlaceResult result = ApPlaceJson.parseApPlaceResult(response);
		// Code 100 is success. place is then taken from the field again, trimmed the same way as
		// in the request.
		if (result.code == 100) {
			place = placeEdit.getText().toString().trim();
			ToastUtil.show(getString(R.string.operation_succeeded), this);
			// ApRefreshTask is posted to run later on the handler's thread instead of running
			// inside this reply handler.
			handler.post(new ApRefreshTask(this));
		} else {
			// Any other code shows the server's message, and place and the field keep their
			// values.
			ToastUtil.show(result.msg, this);
		}
	}

	void handleDeleteApResult(String response) {
		ApIdsResult result = ApIdsJson.parseApIdsResult(response);
		if (result.code == 100) {
			ToastUtil.show(getString(R.string.operation_succeeded), this);
			// After a delete the screen closes without setting a result for its caller.
			finish();
		} else {
			ToastUtil.show(result.msg, this);
		}
	}

	void refreshApList() {
		// Only the label is set; the edit field keeps whatever the user typed.
		placeText.setText(place);
	}
}
