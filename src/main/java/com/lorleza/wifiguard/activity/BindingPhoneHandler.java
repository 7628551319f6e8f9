/*
 * Reacts to phone-binding messages: arg1 picks the event, arg2 the result, and obj carries the
 * payload. With result -1, event 2 shows a success toast, and event 3 sends the bind request built
 * from the payload's phone, the typed password and the stored access token. Any other result is a
 * failure: event 2's payload is a Throwable whose message is read as JSON to pick a toast and
 * maybe reset the get-code button, and event 3 shows a failure toast.
 */
package com.lorleza.wifiguard.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.ApiRequestBuilder;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

final class BindingPhoneHandler extends Handler {
	private final WeakReference<BindingPhoneActivity> activityRef;
	final BindingPhoneActivity activity;
	

	public BindingPhoneHandler(BindingPhoneActivity outer,
			BindingPhoneActivity activity) {
		this.activity=outer;
		activityRef = new WeakReference<BindingPhoneActivity>(activity);
	}


	@Override
	public final void handleMessage(Message msg) {
		BindingPhoneActivity target = this.activityRef.get();
		// A message that arrives after the weakly held activity has been collected is dropped.
		if (target != null) {
			String phoneNumber;
			int event = msg.arg1;
			int result = msg.arg2;
			Object obj = msg.obj;
			switch (result) {
			case -1:
				switch (event) {
				case 2:
					ToastUtil.show(AppContext.getInstance().getResources()
							.getString(R.string.submitSuccess),
							AppContext.getInstance());
					return;
				case 3:
					// For event 3 the payload must be a HashMap that holds the number under
					// "phone".
					phoneNumber = (String) ((HashMap) obj).get("phone");
					String password = target.passwordInput.getText().toString()
							.trim();
					AppContext applicationContext = AppContext.getInstance();
					String token = PrefsUtils.getString(applicationContext,
							"accessToken", "");
					// With no stored token, no request is sent.
					if (!TextUtils.isEmpty(token)) {
						String _bindPhoneQueryRequest = "";
						// The account name goes in the fifth argument for type 17 and in the sixth
						// for type 16; any other type leaves the request string empty.
						if (BindingPhoneActivity.accountType == 17) {
							_bindPhoneQueryRequest = ApiRequestBuilder
									.buildBindPhoneParams(token, phoneNumber,
											password, "", BindingPhoneActivity.accountName, "");
						} else if (BindingPhoneActivity.accountType == 16) {
							_bindPhoneQueryRequest = ApiRequestBuilder
									.buildBindPhoneParams(token, phoneNumber,
											password, "", "", BindingPhoneActivity.accountName);
						}
						ApiClient.request(ApiUrls.bindUrl, _bindPhoneQueryRequest,
								new BindingPhoneCallback(this, target));
						return;
					}
					return;
				}
				return;
			default:
				switch (event) {
				case 2:
					try {
						((Throwable) obj).printStackTrace();
						// The Throwable's message must parse as a JSON object; anything else ends
						// up in the catch below.
						JSONObject jo = new JSONObject(((Throwable) obj)
								.getMessage());
						// Here phoneNumber is reused to hold the "detail" text.
						phoneNumber = jo.optString("detail");
						String _phoneStatus = jo.optInt("status") + "";
						// Example: status 0, or an empty detail, shows the verifyCodeError text
						// followed by the status digits. Status 3 with detail "x" only shows "x"
						// and leaves the countdown running.
						if (jo.optInt("status") <= 0
								|| TextUtils.isEmpty(phoneNumber)) {
							// The reset touches views, so it runs through runOnUiThread.
							activity.runOnUiThread(new BindingPhoneResetButtonRunnable(this));
							ToastUtil
									.show(AppContext
											.getInstance()
											.getResources()
											.getString(R.string.verifyCodeError)
											+ _phoneStatus,
											AppContext.getInstance());
							return;
						}
						ToastUtil.show(phoneNumber, AppContext.getInstance());
						return;
					} catch (Exception e) {
						activity.runOnUiThread(new BindingPhoneErrorResetRunnable(this));
						ToastUtil
								.show(AppContext.getInstance().getResources()
										.getString(R.string.getVirificationCodeExcepiton),
										AppContext.getInstance());
						return;
					}
				case 3:
					ToastUtil.show(AppContext.getInstance().getResources()
							.getString(R.string.submitFailure), target);
					return;
				default:
					return;
				}
			}
		}
	}

}
