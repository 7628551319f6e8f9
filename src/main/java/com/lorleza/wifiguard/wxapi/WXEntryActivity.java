/*
 * onCreate reads the open id from the intent WeChat delivers, replaces the stored user with it and
 * sends the login request; WxLoginCallback gets the reply with this activity. handleLoginReply and
 * handleLoginStateReply are static and take the activity, so the callbacks can reach it. The
 * second request reuses wxId, which onCreate kept in the field.
 */
package com.lorleza.wifiguard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.activity.BindingPhoneActivity;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.RegisterApi;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdUserLogin;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.LoginResult;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import wechat.WeChatApp;

/**
 * The screen WeChat starts after the user agrees to sign in, with the WeChat account id. It keeps
 * the account (type 16), logs it in (api transport, for the token), then checks the login's
 * merchant state (cmdws).
 */
public class WXEntryActivity extends Activity {
	private String wxId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxId = WeChatApp.openId(getIntent());
		// Without an id there is nothing to sign in, so the screen closes at once.
		if (wxId == null) {
			finish();
			return;
		}
		// Deleting first leaves a single stored user, the WeChat one, with an empty second field.
		DataAccess.deleteUser();
		DataAccess.insertUser(wxId, "", 16);
		ApiClient.request(ApiUrls.loginUrl, RegisterApi.buildRegisterRequest("", "", "", "", wxId), new WxLoginCallback(this));
	}

	/**
	 * The login reply: code 100 keeps the token, then an account with no phone yet goes on to bind
	 * one, another checks its merchant state. Another code ends here with its message.
	 */
	static void handleLoginReply(WXEntryActivity activity, String reply) {
		LoginResult result = CmdUserLogin.parse(reply);
		// A missing data block fails too, even with code 100; an unparsable reply gets the generic
		// failure text, any other reply the server's msg.
		if (result == null || result.code != 100 || result.data == null) {
			ToastUtil.show(result == null ? activity.getString(R.string.accountLoginFailure) : result.msg, activity);
			activity.finish();
			return;
		}
		PrefsUtils.putString(AppContext.getInstance(), "accessToken", result.data.accessToken);
		// isEmpty covers both a null and an empty phone.
		if (TextUtils.isEmpty(result.data.phone)) {
			activity.startActivity(new Intent(activity, BindingPhoneActivity.class));
			activity.finish();
			return;
		}
		JsonParser.post(ApiUrls.loginUrl, RegisterApi.buildRegisterRequest("", "", "", "", activity.wxId), new WxLoginStateCallback(activity));
	}

	/** The merchant state: logs in as BindingPhoneActivity does after binding. */
	static void handleLoginStateReply(WXEntryActivity activity, String reply) {
		BindingPhoneActivity.handleLoginResult(reply, activity);
	}
}
