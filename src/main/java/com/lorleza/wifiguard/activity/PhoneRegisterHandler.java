/*
 * Handles SMS SDK results that arrive as messages, with the event in arg1, the result in arg2 and
 * the payload in obj. For result -1 and event 3, it sends the phone from the payload and the code
 * from passwordInput to registerUrl. For other results it shows error toasts; for event 2 it
 * parses a JSON error from the Throwable's message and resets the send-code button when no usable
 * detail comes out.
 */
package com.lorleza.wifiguard.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.LoginApi;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handler that processes SMS verification events forwarded from the SDK.
 * The activity is additionally held through a WeakReference.
 */
final class PhoneRegisterHandler extends Handler {

    /**
     * Strong reference taken from the constructor's first argument; it is used only for
     * runOnUiThread, while handleMessage reads fields through activityRef.
     */
    final PhoneRegisterActivity activity;
    private final WeakReference<PhoneRegisterActivity> activityRef;

    public PhoneRegisterHandler(PhoneRegisterActivity outer, PhoneRegisterActivity activity) {
        this.activity = outer;
        this.activityRef = new WeakReference<PhoneRegisterActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        PhoneRegisterActivity activity = activityRef.get();
        // Once the activity has been collected, the message is dropped.
        if (activity == null) return;

        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;

        if (result == -1) {
            if (event == 3) {
                // Send the phone number and the entered password to the server
                String phone = (String) ((HashMap<String, Object>) data).get("phone");
                // The password is read from passwordInput when the message is handled, not from the SDK
                // payload.
                String verifyCode = activity.passwordInput.getText().toString().trim();
                // Above, an event 3 payload that is not a HashMap throws ClassCastException, and a
                // missing "phone" key passes null into the request builder.
                String requestBody = LoginApi.buildLoginRequest(phone, verifyCode);
                // The server reply arrives in SendCodeCallback, which receives this handler, the
                // activity, the phone and the code.
                ApiClient.request(ApiUrls.registerUrl, requestBody,
                        new SendCodeCallback(this, activity, phone, verifyCode));
            } else if (event == 2) {
                // With result -1, event 2 only shows a toast; events other than 2 and 3 are
                // ignored in both branches.
                ToastUtil.showToast(AppContext.getInstance().getResources()
                        .getString(R.string.toast_error_code), AppContext.getInstance());
            }
        } else {
            // Error response
            if (event == 3) {
                ToastUtil.showToast(AppContext.getInstance().getResources()
                        .getString(R.string.toast_error_get_code), activity);
            } else if (event == 2) {
                int status = 0;
                try {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    // Any failure here goes to the catch, which resets the button and shows a
                    // generic toast. This includes a payload that is not a Throwable, a null
                    // message, or text that is not JSON.
                    JSONObject errorJson = new JSONObject(throwable.getMessage());
                    String description = errorJson.optString("detail");
                    status = errorJson.optInt("status");
                    // Example: {"status":5,"detail":"bad code"} shows "bad code" and leaves the
                    // countdown running. {"status":0}, or an empty detail, resets the button and
                    // shows the error text with the status appended, here 0.
                    if (status > 0 && !TextUtils.isEmpty(description)) {
                        ToastUtil.showToast(description, AppContext.getInstance());
                    } else {
                        this.activity.runOnUiThread(new ResetVerifyButtonRunnable(this));
                        ToastUtil.showToast(AppContext.getInstance().getResources()
                                .getString(R.string.toast_error_verify_code) + status,
                                AppContext.getInstance());
                    }
                } catch (Exception e) {
                    this.activity.runOnUiThread(new ResetVerifyButtonOnErrorRunnable(this));
                    ToastUtil.showToast(AppContext.getInstance().getResources()
                            .getString(R.string.toast_error_ios_verify_code),
                            AppContext.getInstance());
                }
            }
        }
    }
}
