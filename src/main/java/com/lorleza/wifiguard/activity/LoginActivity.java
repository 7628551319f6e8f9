/*
 * Phone and password login screen. A login tap opens the progress dialog and sends a GET check
 * request whose listeners carry a LoginResultCallback holding the phone and password. The static
 * steps then run in order: loginWithPhone, then handlePhoneLoginResponse, which stores the access
 * token and the local user before posting the account login, then handleAccountLoginResponse. A
 * failed phone or account step closes the progress dialog and shows a message, leaving the screen
 * open for another try. A plain account can be upgraded through handleRecordClick and
 * handleRecordState, and the screen finishes with RESULT_OK only after a successful login or
 * upgrade.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.LoginApi;
import com.lorleza.wifiguard.api.LoginResponse;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdUserLogin;
import com.lorleza.wifiguard.cmdws.CmdUserModify;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.LoginResult;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.task.NetworkCheckTaskWithLogin;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Login with a phone number and a password, in steps: the network check, the phone login (api
 * transport, which gives the access token), then the account login (cmdws, which gives the
 * merchant level mid). A plain user (mid 0) is asked to become a merchant. It ends with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Opened on a login tap and closed by whichever step ends the attempt; the static handlers
	 * reach it through the activity.
	 */
	ProgressDialog progressDialog;
	EditText phoneInput;
	EditText passwordInput;
	/**
	 * The lengths of the two fields as last set from outside this class; updateLoginButton reads
	 * them to pick the button colour.
	 */
	int phoneLength;
	int passwordLength;
	ImageView clearPhoneButton;
	ImageView clearPasswordButton;
	private Button loginButton;

	/** Request 1, like the other account screens: the caller learns of a login by RESULT_OK. */
	public static void start(Activity activity) {
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);
	}

	@Override
	protected final void initViews() {
		// The right button of the title bar is hidden on this screen.
		setRightButtonVisible(false);
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		passwordInput = (EditText) findViewById(R.id.et_password);
		clearPhoneButton = (ImageView) findViewById(R.id.iv_phone_clear);
		clearPasswordButton = (ImageView) findViewById(R.id.iv_clear);
		loginButton = (Button) findViewById(R.id.btn_login);
		phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
		passwordInput.addTextChangedListener(new LoginClearWatcher(this));
		clearPhoneButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		findViewById(R.id.ll_go_to_register).setOnClickListener(this);
		// Run once so the button starts in the not-ready colour, since both lengths start at 0.
		updateLoginButton(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_phone_clear:
				// Going through setText lets the field's text watcher see the change.
				phoneInput.setText("");
				break;
			case R.id.iv_clear:
				passwordInput.setText("");
				break;
			case R.id.btn_login:
				// The checks run phone first, so with both fields empty only the phone toast
				// shows. Values are trimmed, so a field holding only spaces counts as empty.
				String phone = phoneInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show(getString(R.string.please_input_phone), this);
				} else if (TextUtils.isEmpty(password)) {
					ToastUtil.show(getString(R.string.password_empty), this);
				} else {
					// This form of show makes a dialog the user cannot cancel, so only the login
					// steps close it.
					progressDialog = ProgressDialog.show(this, null, getString(R.string.logging_in));
					// The check page must answer with its token; the setting lorleza.tag points it
					// at this machine.
					NetworkCheckTaskWithLogin check = new NetworkCheckTaskWithLogin();
					// The callback keeps the phone and password so the steps after the check can
					// send them.
					LoginResultCallback callback = new LoginResultCallback(this, phone, password);
					// The check's listeners are inner classes of the task, created through
					// check.new, and both report to the same callback.
					JsonParser.getInstance().addRequest(new StringRequest(Request.Method.GET,
							System.getProperty("lorleza.tag", "http://203.0.113.10/tag"),
							check.new ResponseListener(callback), check.new ResponseErrorListener(callback)));
				}
				break;
			case R.id.ll_go_to_register:
				// The phone typed so far, trimmed, is handed to the register screen.
				PhoneRegisterActivity.launch(this, phoneInput.getText().toString().trim());
				break;
			default:
				break;
		}
	}

	/** A registration opens a fresh login screen, which takes this one's place. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// finish without setResult leaves RESULT_CANCELED for this screen's own caller.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.login_text);
	}

	/** The button stays clickable (an empty field is told by a toast); it looks ready once both hold text. */
	static void updateLoginButton(LoginActivity activity) {
		// Example: a phone of 11 characters with an empty password gives the line_gray colour;
		// both lengths above 0 give white_color.
		boolean ready = activity.phoneLength > 0 && activity.passwordLength > 0;
		activity.loginButton.setTextColor(activity.getResources().getColor(ready ? R.color.white_color : R.color.line_gray));
	}

	/**
	 * LoginPhoneCallback is also given the phone and password, for the step after this one.
	 */
	static void loginWithPhone(LoginActivity activity, String phone, String password) {
		ApiClient.request(ApiUrls.loginUrl, LoginApi.buildLoginRequest(phone, password),
				new LoginPhoneCallback(activity, phone, password));
	}

	/** Code 100 keeps the token and the account (type 19, for the login at start), then logs the account in. */
	static void handlePhoneLoginResponse(LoginActivity activity, String response, String phone, String password) {
		LoginResponse result = LoginApi.parseLoginResponse(response);
		// Both code 100 and a data object are needed, because the token is read from data.
		if (result.code == 100 && result.data != null) {
			PrefsUtils.putString(AppContext.getInstance(), "accessToken", result.data.accessToken);
			DataAccess.deleteUser();
			DataAccess.insertUser(phone, password, 19);
			// The progress dialog stays up across this second request; handleAccountLoginResponse
			// closes it.
			JsonParser.post(ApiUrls.loginUrl, CmdUserLogin.createRequest(phone, password), new LoginAccountCallback(activity));
		} else {
			activity.progressDialog.dismiss();
			ToastUtil.show(result.msg, activity);
		}
	}

	/** Code 100 logs in; mid 0 opens the dialog asking to become a merchant, any other mid finishes. */
	static void handleAccountLoginResponse(LoginActivity activity, String response) {
		// Dismissed first, so every outcome below, success or failure, leaves no progress dialog
		// open.
		activity.progressDialog.dismiss();
		LoginResult result = CmdUserLogin.parse(response);
		if (result == null || result.code != 100 || result.data == null) {
			// A reply that does not parse gets the app's own failure text, since there is no
			// server message to show.
			ToastUtil.show(result == null ? activity.getString(R.string.accountLoginFailure) : result.msg, activity);
			return;
		}
		// Stored before the mid check, so a plain account is already recorded as logged in while
		// the upgrade dialog is up.
		PrefsUtils.putBoolean(AppContext.getInstance(), "mylogin", true);
		PrefsUtils.putInt(AppContext.getInstance(), "mid", result.data.mid);
		if (result.data.mid == 0) {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			// Not cancelable, so the dialog closes only through the listeners on its two buttons.
			dialog.setCancelable(false);
			// The title, the text and the button listeners are set after show, on the views the
			// dialog holds by then.
			dialog.show();
			((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.become_merchant_title);
			((TextView) dialog.findViewById(R.id.tv_ssid)).setText(R.string.become_merchant_message);
			dialog.findViewById(R.id.btn_ok).setOnClickListener(new LoginRecordClickListener(activity, dialog));
			dialog.findViewById(R.id.btn_cancel).setOnClickListener(new LoginDialogDismissListener(activity, dialog));
		} else {
			// Any non-zero mid finishes with RESULT_OK at once, without the upgrade dialog.
			activity.setResult(RESULT_OK);
			activity.finish();
		}
	}

	/** Makes the account a merchant (mid 2). */
	static void handleRecordClick(LoginActivity activity, ConfirmDialog dialog) {
		// Built from the stored access token, the value 2 and 0; the reply goes to
		// handleRecordState with the same dialog.
		String request = JsonParser.toJson(CmdUserModify.createParams(
				PrefsUtils.getString(AppContext.getInstance(), "accessToken", ""), 2, 0));
		JsonParser.post(ApiUrls.userModifyUrl, request, new LoginRecordStateCallback(activity, dialog));
	}

	/** Code 100 keeps mid 2 and finishes; another code keeps the dialog open under its message. */
	static void handleRecordState(LoginActivity activity, String response, ConfirmDialog dialog) {
		CmdUserModify.Results results = JsonParser.fromJson(response, CmdUserModify.Results.class);
		// A reply that does not parse closes the dialog but neither finishes nor sets a result, so
		// the user stays on the login screen.
		if (results == null) {
			dialog.dismiss();
		} else if (results.code == 100) {
			// This code sets the local mid to 2 itself rather than reading it back from the reply.
			PrefsUtils.putInt(AppContext.getInstance(), "mid", 2);
			dialog.dismiss();
			activity.setResult(RESULT_OK);
			activity.finish();
		} else {
			// The dialog stays open, so the user can try the upgrade again or cancel.
			ToastUtil.show(results.msg, activity);
		}
	}
}
