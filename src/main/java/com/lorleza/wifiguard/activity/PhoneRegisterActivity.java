/*
 * Phone-number registration screen that verifies an SMS code through SMSSDK and also offers Weibo
 * and WeChat sign-in. Three RegisterTextWatchers keep the trimmed field lengths current and gate
 * the submit button. onFocusChange and the watchers decide which clear icon shows. The send-code
 * button validates the phone, starts the countdown and requests a code. The submit button
 * validates everything, shows a progress dialog and submits the code, and handleRegisterResponse
 * later closes that dialog and acts on the server's code. The static helpers receive the activity
 * explicitly, so callback objects can drive it.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.LoginApi;
import com.lorleza.wifiguard.api.RegisterApi;
import com.lorleza.wifiguard.api.RegisterResponse;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdUserLogin;
import com.lorleza.wifiguard.cmdws.LoginResult;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.ActivityHelper;

import com.sina.weibo.sdk.auth.WeiboSignIn;

import java.util.regex.Pattern;

import wechat.WeChatApp;

/**
 * Registration screen collecting phone, SMS code and password. The static helpers take the
 * activity as a parameter so that callback objects holding it can reach its fields.
 */
public class PhoneRegisterActivity extends BaseActivity implements
        View.OnFocusChangeListener {
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    TextView countdownText;
    Button sendCodeButton;
    Button submitButton;
    ImageView clearCodeIcon;
    ImageView clearPasswordIcon;
    ImageView clearPhoneIcon;
    private ImageView togglePasswordIcon;

    /**
     * Created in initViews and started each time a code is requested.
     */
    VerifyCountdownTimer countdownTimer;
    /**
     * Stays null until the first submit that passes checkVerify. handleRegisterResponse uses that
     * null as its signal to do nothing.
     */
    ProgressDialog progressDialog;
    /**
     * phone starts as the launch extra and is overwritten with the trimmed input by both the
     * send-code and submit buttons. password is set only on submit.
     */
    String phone, password;
    /**
     * Set on submit and passed to SMSSDK with the phone.
     */
    private String code;
    /**
     * Built when the activity is constructed. register passes it to SendCodeCallback along with
     * the activity.
     */
    PhoneRegisterHandler eventHandler = new PhoneRegisterHandler(this, this);

    /**
     * Starts false to match the masked field, and flips on each tap of the eye icon.
     */
    private boolean passwordVisible = false;

    /**
     * updateSubmitButton and onFocusChange read these lengths to decide the submit state and which
     * clear icon is visible.
     */
    int phoneLength = 0, passwordLength = 0, codeLength = 0;

    /**
     * Dismisses the dialog created on the commit path of onClick. On result code 100 it replaces
     * the stored account with the phone and password from the last submit, opens login, and
     * returns RESULT_OK to the caller of launch; any other code shows the server's message. A
     * reply before the commit button was ever used (a code checked on another screen) changes
     * nothing.
     */
    static void handleRegisterResponse(PhoneRegisterActivity activity, String response) {
        if (activity.progressDialog == null) return;
        RegisterResponse result = RegisterApi.parseRegisterResponse(response);
        // Dismissed before the branch, so the spinner closes on both success and failure.
        activity.progressDialog.dismiss();
        if (result.code == 100) {
            DataAccess.deleteUser();
            // Uses the phone and password fields captured on the last submit, not the current text
            // of the inputs.
            DataAccess.insertUser(activity.phone, activity.password, 19);
            ToastUtil.show(activity.getResources().getString(R.string.register_success),
                    AppContext.getInstance());
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // The result is set before finish, because Android delivers it to the caller only when
            // the activity finishes.
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            // Any code other than 100 shows the server's own message unchanged.
            ToastUtil.show(result.msg, activity);
        }
    }

    static void register(PhoneRegisterActivity activity, String phone, String password) {
        // The reply is handled by a SendCodeCallback that holds this activity.
        String request = LoginApi.buildLoginRequest(phone, password);
        ApiClient.request(ApiUrls.registerUrl, request, new SendCodeCallback(activity.eventHandler, activity, phone, password));
    }

    // Enables the submit button only when code, phone and password have valid lengths.
    static void updateSubmitButton(PhoneRegisterActivity activity) {
        // For example, an 11-character phone, a 6-character code and an 8-character password
        // enable the button. A 17-character password or a 3-character code disables it.
        if (activity.codeLength >= 4 && activity.codeLength <= 8
                && activity.phoneLength == 11
                && activity.passwordLength >= 6 && activity.passwordLength <= 16) {
            // The lengths are trimmed counts kept by RegisterTextWatcher, so a phone padded with
            // spaces still counts as 11.
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    /**
     * Any activity can open this screen with the phone prefilled. A null phone leaves the field
     * empty.
     */
    public static void launch(Activity activity, String phone) {
        Intent intent = new Intent(activity, PhoneRegisterActivity.class);
        intent.putExtra("phone", phone);
        // Request code 1. RESULT_OK is set only in handleRegisterResponse.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so the colored status bar is only set up
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // The flag is passed as both value and mask, so only that bit changes and the other
            // window flags are kept.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            statusBarManager = new ActivityHelper(this);
            statusBarManager.enable();
            statusBarManager.setStatusBarColor(R.color.verify_statusbar_color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every SMSSDK handler, including the SmsEventForwarder added in initViews, so SMS
        // events stop reaching this activity.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);

        phoneInput = (EditText) findViewById(R.id.verify_phone_et);
        codeInput = (EditText) findViewById(R.id.verify_code_et);
        passwordInput = (EditText) findViewById(R.id.verify_password_et);
        countdownText = (TextView) findViewById(R.id.verify_hint_tv);
        sendCodeButton = (Button) findViewById(R.id.verify_get_code_btn);
        submitButton = (Button) findViewById(R.id.verify_commit_btn);
        clearCodeIcon = (ImageView) findViewById(R.id.register_clear_code_ico);
        clearPhoneIcon = (ImageView) findViewById(R.id.verify_clear_phone_ico);
        clearPasswordIcon = (ImageView) findViewById(R.id.verify_clear_password_ico);
        togglePasswordIcon = (ImageView) findViewById(R.id.verify_password_ico);

        // Each watcher recounts all three inputs, so every input must be found before any watcher
        // can fire.
        codeInput.addTextChangedListener(new RegisterTextWatcher(this, clearCodeIcon));
        phoneInput.addTextChangedListener(new RegisterTextWatcher(this, clearPhoneIcon));
        passwordInput.addTextChangedListener(new RegisterTextWatcher(this, clearPasswordIcon));

        // Paired with the unregister call in onDestroy.
        SMSSDK.registerEventHandler(new SmsEventForwarder(this));

        // Created before the click listeners are attached, because the send-code case starts it.
        countdownTimer = new VerifyCountdownTimer(this);

        // The extra may be absent. The caret is placed at the end of whatever text was filled in.
        phone = getIntent().getStringExtra("phone");
        // The watchers are already attached, so this setText updates phoneLength, the phone clear
        // icon and the submit state.
        phoneInput.setText(phone);
        phoneInput.setSelection(phoneInput.getText().toString().length());

        // Every button routes to onClick, which switches on the view id.
        togglePasswordIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.rb_login_weibo).setOnClickListener(this);
        findViewById(R.id.rb_login_weixin).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearCodeIcon.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);

        // All three inputs share onFocusChange, which shows one clear icon at a time.
        phoneInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        codeInput.setOnFocusChangeListener(this);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: empty phone, phone
     * pattern, empty code, password shorter than 6. Code length and the 16-character password
     * limit are not checked here; updateSubmitButton gates those.
     */
    private static boolean checkVerify(Context context, String phone, String code,
            String password) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(AppContext.getInstance().getResources()
                    .getString(R.string.phone_empty), context);
            return false;
        }
        // Whole-string match: a 1, then a digit from 3 to 9, then exactly nine digits. For
        // example, 13812345678 matches as 1, 3, 812345678.
        if (!Pattern.compile("^1[3-9]\\d{9}").matcher(phone).matches()) {
            ToastUtil.show(AppContext.getInstance().getResources()
                    .getString(R.string.phone_error), context);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(AppContext.getInstance().getResources()
                    .getString(R.string.register_code_empty), context);
            return false;
        }
        // The trimmed password is checked, so "12345" fails and "123456" passes.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.show(context.getResources().getString(R.string.register_password_too_short), context);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.verify_get_code_btn:
                // Kept in the field so later steps use the same trimmed number.
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(AppContext.getInstance().getResources()
                            .getString(R.string.phone_empty), this);
                    return;
                }

                // The class here lacks 4, so 14712345678 passes checkVerify but not this check.
                boolean isValidCellPhoneNumber = Pattern.compile(
                        "^1[3-9]\\d{9}").matcher(phone).matches();
                // The pattern is the same one checkVerify applies. A number accepted here also
                // passes that check on submit.
                if (!isValidCellPhoneNumber) {
                    ToastUtil.show(AppContext.getInstance().getResources()
                            .getString(R.string.phone_error), this);
                    return;
                }

                // The countdown starts before the request is sent, regardless of how the request
                // ends.
                countdownTimer.start();
                // The same country code is used when the code is submitted.
                SMSSDK.getVerificationCode("86", phone);

                break;
            case R.id.verify_commit_btn:
                // Saved to fields before validation; handleRegisterResponse later stores phone and
                // password from them.
                phone = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                code = codeInput.getText().toString().trim();

                // checkVerify shows its own toast on failure, so nothing more is done when it
                // returns false.
                boolean valid = checkVerify(this, phone, code, password);

                if (valid) {
                    // The dialog is created only on this path, and handleRegisterResponse
                    // dismisses it.
                    progressDialog = new ProgressDialog(this,
                            ProgressDialog.THEME_HOLO_LIGHT);
                    progressDialog
                            .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Outside taps don't close it. The back key still can, since cancelable keeps
                    // its default.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage(AppContext.getInstance()
                            .getResources().getString(R.string.verifying));
                    progressDialog.show();

                    // The outcome arrives through the SMSSDK event handler registered in
                    // initViews, not as a return value.
                    SMSSDK.submitVerificationCode("86", phone, code);
                }
                break;
            case R.id.rb_login_weibo:
                // A sign-in replaces the stored account.
                DataAccess.deleteUser();
                // The Weibo listener receives the authorization result. handleWeiboLogin takes the
                // uid it yields.
                WeiboSignIn.authorize(this, new WeiboLoginListener(this));
                break;
            case R.id.rb_login_weixin:
                WeChatApp.signIn(this);
                break;
            case R.id.verify_clear_phone_ico:
                // Clearing fires the field's watcher, which hides this icon and disables submit.
                phoneInput.setText("");
                break;
            case R.id.verify_clear_password_ico:
                passwordInput.setText("");
                break;
            case R.id.register_clear_code_ico:
                codeInput.setText("");
                break;
            case R.id.verify_password_ico:
                EditText passwordTv = passwordInput;
                ImageView ivPassword = togglePasswordIcon;

                // HideReturnsTransformationMethod shows the password as plain text, so the first
                // tap reveals it and the next masks it again.
                if (!passwordVisible) {
                    passwordTv
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    ivPassword.setImageResource(R.drawable.pwd_sl);
                    passwordVisible = true;
                } else {
                    passwordTv
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    ivPassword.setImageResource(R.drawable.pwd_sh);
                    passwordVisible = false;
                }

                // Puts the caret back at the end after switching the transformation. It uses the
                // trimmed length, so trailing spaces stay after the caret.
                int position = passwordInput.getText().toString().trim()
                        .length();
                // For example, with "abc  " the caret lands at 3, between the c and the spaces.
                passwordTv.setSelection(position);
                break;
            default:
                break;
        }
    }

    /** Logs the Weibo account in (type 17); the server makes the account at its first login. */
    static void handleWeiboLogin(PhoneRegisterActivity activity, String uid) {
        // Only the uid is filled, as the fourth argument, and the other four are empty strings.
        // The request goes to the login URL, and its reply is handled by
        // RegisterWeiboLoginCallback.
        ApiClient.request(ApiUrls.loginUrl, RegisterApi.buildRegisterRequest("", "", "", uid, ""),
                new RegisterWeiboLoginCallback(activity));
    }

    /**
     * The Weibo login's reply: code 100 keeps the token, then an account with no phone yet goes
     * on to bind one, another logs in as BindingPhoneActivity does after binding.
     */
    static void handleRegisterResult(PhoneRegisterActivity activity, String response) {
        LoginResult result = CmdUserLogin.parse(response);
        // A null parse, a code other than 100, or missing data all stop here. A parsed reply with
        // code 100 but no data still shows its msg.
        if (result == null || result.code != 100 || result.data == null) {
            ToastUtil.show(result == null ? activity.getString(R.string.accountLoginFailure) : result.msg, activity);
            return;
        }
        // The token is stored before branching, so both the binding screen and the login path can
        // use it.
        PrefsUtils.putString(AppContext.getInstance(), "accessToken", result.data.accessToken);
        // A null or empty phone counts as having no phone.
        if (TextUtils.isEmpty(result.data.phone)) {
            activity.startActivity(new Intent(activity, BindingPhoneActivity.class));
        } else {
            // The raw response string is passed on, not the parsed result.
            BindingPhoneActivity.handleLoginResult(response, activity);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.registor);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not read, so the same branch also runs when the field loses focus. A branch
        // only ever shows its own icon; the watcher hides it when the field empties.
        switch (v.getId()) {
            case R.id.verify_phone_et:
                if (phoneLength > 0) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
                clearPasswordIcon.setVisibility(View.GONE);
                clearCodeIcon.setVisibility(View.GONE);
                break;
            case R.id.verify_password_et:
                if (passwordLength > 0) {
                    clearPasswordIcon.setVisibility(View.VISIBLE);
                }
                clearPhoneIcon.setVisibility(View.GONE);
                clearCodeIcon.setVisibility(View.GONE);
                break;
            case R.id.verify_code_et:
                if (codeLength > 0) {
                    clearCodeIcon.setVisibility(View.VISIBLE);
                }
                clearPasswordIcon.setVisibility(View.GONE);
                clearPhoneIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
