/*
 * The send button posts the trimmed text with uid and the device parameters, and FeedbackCallback
 * reports back through onSent. The button is disabled while the request is in flight, so repeat
 * taps cannot send twice, and onSent re-enables it whatever the outcome. A toast tells the user
 * the result. Only on success is RESULT_OK set and the screen finished, so a caller of launch sees
 * that result with its request code.
 */
package com.lorleza.wifi.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.activity.BaseActivity;
import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.connect.WifiSdk;
import com.lorleza.wifi.sdk.util.AppUtils;
import com.lorleza.wifi.sdk.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's feedback on the Wi-Fi SDK, sent to the server (user/feedback). Once the server took
 * it, the screen closes with RESULT_OK.
 */
public class FeedbackActivity extends BaseActivity {

    EditText contentInput;

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FeedbackActivity.class), requestCode);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.lorleza_sdk_label_feedback);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.lorleza_sdk_activity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentInput = (EditText) findViewById(R.id.et_feedback_content);
        findViewById(R.id.btn_feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The super call runs first for every click, before the send button is singled out.
        super.onClick(v);
        String content = contentInput.getText().toString().trim();
        // Empty or whitespace-only input is ignored without a toast.
        if (v.getId() != R.id.btn_feedback_send || content.isEmpty()) {
            return;
        }
        JSONObject params = HttpHelper.buildDeviceParams();
        try {
            params.put("uid", WifiSdk.uid);
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v.setEnabled(false);
        HttpHelper.send(ApiUrls.feedbackUrl, params.toString(), new FeedbackCallback(this));
    }

    /**
     * FeedbackCallback calls this with sent true only for code 100.
     */
    static void onSent(FeedbackActivity activity, boolean sent) {
        activity.findViewById(R.id.btn_feedback_send).setEnabled(true);
        AppUtils.showToast(activity.getString(sent ? R.string.lorleza_sdk_toast_feedback_sent
                : R.string.lorleza_sdk_toast_feedback_failed), Toast.LENGTH_LONG);
        if (sent) {
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }
}
