/*
 * Runs the screen that binds a phone number to the account: the user requests an SMS code for a
 * validated mainland-format number, then submits phone, password and code, and the code check goes
 * through SMSSDK. Static helpers take the activity as a parameter and handle the server replies.
 * processBindResponse reacts to the bind result and posts a login, handleLoginResult reacts to
 * that login, and submitBind with handleRecordState drives the account-modify request behind the
 * confirm dialog. The static accountName and accountType are filled in initViews from the locally
 * saved user, which is then deleted, and processBindResponse writes them back only on success.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdUserLogin;
import com.lorleza.wifiguard.cmdws.CmdUserModify;
import com.lorleza.wifiguard.cmdws.LoginData;
import com.lorleza.wifiguard.cmdws.LoginResult;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.parser.BindResult;
import com.lorleza.wifiguard.parser.BindResultParser;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.ActivityHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingPhoneActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * False while the password is masked; only the toggle branch of onClick flips it.
     */
    private boolean passwordVisible = false;

    EditText phoneInput;

    EditText passwordInput;

    EditText codeInput;

    ImageView clearPhoneButton;

    ImageView clearPasswordButton;

    ImageView clearCodeButton;

    private ImageView passwordToggleButton;

    TextView countdownText;

    Button getCodeButton;

    /**
     * Created in initViews and started only when a get-code request passes the phone format check.
     */
    BindingPhoneCountdownTimer countDownTimer;

    Button submitButton;

    /**
     * Static, so the values outlive this activity instance; initViews copies them from the saved
     * user and processBindResponse reinserts them.
     */
    static String accountName;

    static int accountType;

    /**
     * These three lengths are read by updateSubmitState and onFocusChange. Starting at 0 keeps
     * submit disabled and the clear buttons hidden.
     */
    int phoneLength = 0;

    int passwordLength = 0;

    int codeLength = 0;

    BindingPhoneHandler eventHandler = new BindingPhoneHandler(this, this);

    // Switches the account mode on the server after the user confirms the dialog
    static void submitBind(ConfirmDialog dialog, Activity activity) {
        // The access token defaults to "" when none is stored; it and the fixed arguments 2 and 0
        // form the modify request, whose callback carries both the activity and the dialog.
        String request = JsonParser.toJson(CmdUserModify.createParams(PrefsUtils.getString(AppContext.getInstance(),
                "accessToken", ""), 2, 0));
        JsonParser.post(ApiUrls.userModifyUrl, request, new LoginStateCallback(activity, dialog));
    }

    /**
     * Parses a login reply and, when the code is 100, marks the user logged in before branching on
     * the returned mid.
     */
    public static void handleLoginResult(String response, Activity activity) {
        LoginResult result = CmdUserLogin.parse(response);
        if (result.code == 100) {
            PrefsUtils.putBoolean(AppContext.getInstance(), "mylogin", true);
            LoginData data = result.data;
            // With a null data block only the mylogin flag is written; no dialog opens and no
            // navigation happens.
            if (data != null) {
                int mid = data.mid;
                PrefsUtils.putInt(AppContext.getInstance(), "mid", mid);
                // A mid of 0 opens the confirm dialog; any other mid clears the activity stack and
                // opens MainActivity.
                if (mid == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    // Not cancelable, so the back key cannot dismiss it and the user must press
                    // one of the two buttons wired below.
                    dialog.setCancelable(false);
                    dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    dialog.show();
                    TextView titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
                    TextView messageView = (TextView) dialog.findViewById(R.id.tv_ssid);
                    titleView.setText(AppContext.getInstance().getResources().getString(R.string.become_merchant_title));
                    messageView.setText(AppContext.getInstance().getResources().getString(R.string.become_merchant_message));
                    Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
                    Button confirmButton = (Button) dialog.findViewById(R.id.btn_ok);
                    cancelButton.setOnClickListener(new DismissFinishClickListener(dialog, activity));
                    confirmButton.setOnClickListener(new BindPhoneClickListener(dialog, activity));
                } else {
                    ActivityHelper.getInstance().finishAll();
                    MainActivity.start(activity);
                }
            }
        } else {
            // A login code other than 100 only shows the server's message; nothing is stored.
            ToastUtil.show(result.msg, activity);
        }
    }

    /**
     * Handles the account-modify reply: an unparseable reply just closes the dialog, without a
     * toast.
     */
    static void handleRecordState(String response, Activity activity, ConfirmDialog dialog) {
        CmdUserModify.Results results = JsonParser.fromJson(response, CmdUserModify.Results.class);
        if (results == null) {
            dialog.dismiss();
        } else if (results.code == 100) {
            // Stores mid as 2, the same value submitBind sent in the request, before leaving for
            // MainActivity.
            PrefsUtils.putInt(AppContext.getInstance(), "mid", 2);
            ActivityHelper.getInstance().finishAll();
            dialog.dismiss();
            MainActivity.start(activity);
        } else {
            // On any other code the toast uses the application context and the dialog stays
            // showing.
            ToastUtil.show(results.msg, AppContext.getInstance());
        }
    }

    /**
     * Reacts to the bind reply by its code: 100, -2, -3 and -4 each have a branch, and any other
     * code matches none, so it shows no toast and leaves stored data unchanged.
     */
    static void processBindResponse(String response, Activity activity) {
        BindResult result = BindResultParser.parse(response);
        if (result.code == 100) {
            // Writes back the user that initViews deleted, using the static fields and an empty
            // second field, before the login request is posted with the account and password the
            // server returned.
            DataAccess.insertUser(BindingPhoneActivity.accountName, "", accountType);
            String request = CmdUserLogin.createRequest(result.data.account, result.data.password);
            JsonParser.post(ApiUrls.loginUrl, request, new PhoneCheckCallback(activity));
            ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.bind_success), activity);
        } else if (result.code == -2) {
            // Each failure branch deletes the stored user again before showing its message.
            DataAccess.deleteUser();
            ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.bind_phone_taken), activity);
        } else if (result.code == -3) {
            DataAccess.deleteUser();
            ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.bind_account_bound), activity);
        } else if (result.code == -4) {
            DataAccess.deleteUser();
            ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.bind_wrong_password), activity);
        }
    }

    // Submit is only enabled for a 4-8 digit code, an 11 digit phone and a 6-16 character password
    static void updateSubmitState(BindingPhoneActivity activity) {
        // Example: code "1234" (4), an 11-digit phone and a 5-character password fail the password
        // check, so the button stays disabled until a sixth character is typed.
        if (activity.codeLength >= 4 && activity.codeLength <= 8 && activity.phoneLength == 11 && activity.passwordLength >= 6 && activity.passwordLength <= 16) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    protected final void initViews() {
        setRightButtonVisible(false);

        this.phoneInput = ((EditText)this.findViewById(R.id.binding_phone_input));
        this.passwordInput = ((EditText)this.findViewById(R.id.binding_phone_password_input));
        this.clearPasswordButton = ((ImageView)this.findViewById(R.id.binding_phone_clear_password));
        this.clearPhoneButton = ((ImageView)this.findViewById(R.id.binding_phone_clear));
        this.clearCodeButton = ((ImageView)this.findViewById(R.id.binding_phone_clear_code));
        this.passwordToggleButton = ((ImageView)this.findViewById(R.id.binding_phone_password_toggle));
        this.codeInput = ((EditText)this.findViewById(R.id.binding_phone_code_input));
        this.countdownText = ((TextView)this.findViewById(R.id.binding_phone_countdown));
        this.getCodeButton = ((Button)this.findViewById(R.id.binding_phone_get_code));
        this.submitButton = ((Button)this.findViewById(R.id.binding_phone_submit));

        // Initial state: the password is masked with the matching icon, the countdown is hidden
        // and the get-code button is shown.
        clearPasswordButton.setVisibility(View.INVISIBLE);
        passwordToggleButton.setImageResource(R.drawable.password_hidden);
        countdownText.setVisibility(View.INVISIBLE);
        getCodeButton.setVisibility(View.VISIBLE);
        // This registration is undone by unregisterAllEventHandler in onDestroy.
        SMSSDK.registerEventHandler(new SmsEventHandler(this));
        countDownTimer = new BindingPhoneCountdownTimer(this);

        // The saved user is copied into the static fields and then deleted whether or not one
        // existed. If none exists, the static fields keep whatever an earlier instance set.
        HostEntry savedUser = DataAccess.queryUser();
        if (savedUser != null) {
            accountName = savedUser.host;
            accountType = savedUser.port;
        }
        DataAccess.deleteUser();

        // All six clickable views share this activity's onClick, which dispatches on the view id.
        this.clearPasswordButton.setOnClickListener(this);
        this.clearPhoneButton.setOnClickListener(this);
        this.clearCodeButton.setOnClickListener(this);
        this.passwordToggleButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        this.codeInput.addTextChangedListener(new CodeTextWatcher(this));

        this.phoneInput.setOnFocusChangeListener(this);
        this.passwordInput.setOnFocusChangeListener(this);
        this.codeInput.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; ids not matched below fall through the switch
        // unchanged.
        super.onClick(v);
        final String phone;
        final String code;
        final String password;
        switch (v.getId()) {
            case R.id.binding_phone_clear_password: {
                // clear password
                passwordInput.setText("");
                break;
            }
            case R.id.binding_phone_password_toggle: {
                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it; the icon and flag are switched together
                // with it.
                if (!passwordVisible) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                        clearPasswordButton.setVisibility(View.INVISIBLE);
                    }
                    passwordToggleButton.setImageResource(R.drawable.password_visible);
                    passwordVisible = true;
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                        clearPasswordButton.setVisibility(View.INVISIBLE);
                    }
                    passwordToggleButton.setImageResource(R.drawable.password_hidden);
                    passwordVisible = false;
                }
                // Re-applying a transformation can move the cursor, so it is put back at the end
                // of the trimmed text.
                passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                break;
            }
            case R.id.binding_phone_clear_code: {
                // clear code
                codeInput.setText("");
                break;
            }
            case R.id.binding_phone_clear: {
                // clear phone
                phoneInput.setText("");
                break;
            }
            case R.id.binding_phone_get_code: {
                // get code
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.please_input_phone), this);
                } else {
                    // Needs 11 digits: a 1, then 3-9, then nine more. "13812345678" matches, while
                    // "12345678901" fails on its second digit and only shows the illegal-phone
                    // toast.
                    Pattern pattern = Pattern.compile("^1[3-9]\\d{9}");
                    Matcher matcher = pattern.matcher(phone);
                    if (matcher.matches()) {
                        // The countdown starts before the code request is sent; a rejected number
                        // starts neither.
                        countDownTimer.start();
                        SMSSDK.getVerificationCode("86", phone);
                    } else {
                        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.illegal_phone), this);
                    }
                }
                break;
            }
            case R.id.binding_phone_submit: {
                // submit

                boolean canSubmit = false;

                // Checks run in order and stop at the first failure: empty phone, empty password,
                // password shorter than 6, empty code. For example, a valid phone with password
                // "abc" shows the length tip and the code is never checked. The phone format and
                // the password upper bound are not checked here.
                phone = phoneInput.getText().toString().trim();
                code = codeInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.please_input_phone), this);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.please_input_new_password), this);
                } else if (password.length() < 6) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.password_length_tip), this);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.please_input_code), this);
                } else {
                    canSubmit = true;
                }

                if (canSubmit) {
                    // Only the SMS code check is sent from here; no bind request is built in this
                    // method.
                    SMSSDK.submitVerificationCode("86", phone, code);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent and tinted through the helper; on
        // older versions the window keeps its default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarManager = new ActivityHelper(this);
            statusBarManager.enable();
            statusBarManager.setStatusBarColor(R.color.ori);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.phone_binding_activity;
    }

    @Override
    public final String getTitleText() {
        return AppContext.getInstance().getResources().getString(R.string.phone_binding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every SMSSDK event handler, including the one registered in initViews, so no SMS
        // events reach this destroyed activity.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // hasFocus is not read, so a field losing focus gets the same visibility change as one
        // gaining it.
        int id = v.getId();
        switch (id) {
            case R.id.binding_phone_input:
                if (phoneLength > 0) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                }
                clearCodeButton.setVisibility(View.GONE);
                clearPasswordButton.setVisibility(View.GONE);
                break;
            case R.id.binding_phone_password_input:
                if (passwordLength > 0) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                }
                clearPhoneButton.setVisibility(View.GONE);
                clearCodeButton.setVisibility(View.GONE);

                break;
            case R.id.binding_phone_code_input:
                if (codeLength > 0) {
                    clearCodeButton.setVisibility(View.VISIBLE);
                }
                clearPhoneButton.setVisibility(View.GONE);
                clearPasswordButton.setVisibility(View.GONE);
                break;
        }
    }
}
