/*
 * Screen for changing the account password: two password fields with show/hide toggles and clear
 * icons, checked locally before a change request is posted. The package-visible counters
 * oldPasswordLength and newPasswordLength drive updateSubmitState and decide which clear icon
 * onFocusChange may show. A valid submit opens a progress dialog and posts through ApiClient. The
 * reply reaches handlePasswdResponse through ChangePasswdCallback, which dismisses that dialog
 * and, on success, updates the stored login and opens LoginActivity.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.ChangePasswordApi;
import com.lorleza.wifiguard.api.BaseResponse;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.ActivityHelper;

import java.util.regex.Pattern;

public class ChangePasswdActivity extends BaseActivity implements View.OnFocusChangeListener{

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    private ImageView oldPasswordToggle;
    private ImageView newPasswordToggle;
    ImageView oldPasswordClear;
    ImageView newPasswordClear;
    Button submitButton;
    ProgressDialog progressDialog;
    String newPassword;
    /**
     * One flag shared by both fields; it records the state of whichever field was toggled last.
     */
    private boolean passwordVisible = false;
    /**
     * Both counts start at 0, so neither clear icon appears on focus until text has been counted.
     */
    int oldPasswordLength = 0;
    int newPasswordLength = 0;

    /**
     * Starts the screen with request code 1. The caller gets RESULT_OK only after a successful
     * change, because handlePasswdResponse sets it before finishing.
     */
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, ChangePasswdActivity.class);
        intent.putExtra("newPhone", phone);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        oldPasswordEdit = (EditText) findViewById(R.id.old_passwd_edit);
        oldPasswordToggle = (ImageView) findViewById(R.id.old_passwd_toggle);
        newPasswordEdit = (EditText) findViewById(R.id.new_passwd_edit);
        newPasswordToggle = (ImageView) findViewById(R.id.new_passwd_toggle);
        oldPasswordClear = (ImageView) findViewById(R.id.old_passwd_clear);
        newPasswordClear = (ImageView) findViewById(R.id.new_passwd_clear);
        submitButton = (Button) findViewById(R.id.btn_change_pwd_submit);

        // Each field has its own watcher, constructed with this activity.
        oldPasswordEdit.addTextChangedListener(new ChangePasswdFirstTextWatcher(this));
        newPasswordEdit.addTextChangedListener(new ChangePasswdSecondTextWatcher(this));

        oldPasswordToggle.setOnClickListener(this);
        newPasswordToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        oldPasswordClear.setOnClickListener(this);
        newPasswordClear.setOnClickListener(this);
        oldPasswordEdit.setOnFocusChangeListener(this);
        newPasswordEdit.setOnFocusChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // statusBarManager is inherited. It is created only from KitKat on, together with the
            // translucent status flag.
            statusBarManager = new ActivityHelper(this);
            statusBarManager.enable();
            statusBarManager.setStatusBarColor(R.color.logobar_origin_color);
        }
    }
    

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_change_pwd_submit:
                boolean valid = true;
                // Both values are trimmed, so " abc123 " is checked as "abc123". Checks run in
                // order and only the first failure is shown: empty, shorter than 6,
                // non-alphanumeric old, non-alphanumeric new, old not matching the stored record,
                // new equal to old.
                String oldPassword = oldPasswordEdit.getText().toString().trim();
                newPassword = newPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.password_empty), ChangePasswdActivity.this);
                    valid = false;
                } else if (oldPassword.length() < 6 || newPassword.length() < 6) {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.password_too_short), ChangePasswdActivity.this);
                    valid = false;
                } else {
                    // Only ASCII letters and digits match; "abc 123" fails because of the inner
                    // space.
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
                    if (!pattern.matcher(oldPassword).matches()) {
                        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.password_illegal), ChangePasswdActivity.this);
                        valid = false;
                    } else if(!pattern.matcher(newPassword).matches()){
                        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.password_illegal), ChangePasswdActivity.this);
                        valid = false;
                    }else if (!DataAccess.queryUser().name.equals(oldPassword)) {
                        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.old_password_incorrect), ChangePasswdActivity.this);
                        valid = false;
                    } else if(oldPassword.equals(newPassword)){
                        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.password_is_same), ChangePasswdActivity.this);
                        valid = false;
                    }
                }
                if (valid) {
                    // The upper limit of 16 is not checked on this path; only updateSubmitState
                    // enforces it. setCanceledOnTouchOutside(false) blocks outside touches only.
                    progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.submitting_changes));
                    progressDialog.show();
                    // The access token comes from preferences, with "" as the default when none is
                    // stored.
                    String json = ChangePasswordApi.buildChangePasswordRequest(PrefsUtils.getString(AppContext.getInstance(), "accessToken", ""), oldPassword, newPassword);
                    ApiClient.request(ApiUrls.verifyPasswdUrl, json, new ChangePasswdCallback(this));
                }
                break;

            case R.id.old_passwd_clear:
            oldPasswordEdit.setText("");
            break;
            
            case R.id.old_passwd_toggle:
                togglePasswordVisibility(oldPasswordEdit, oldPasswordToggle);
                break;
            
            case R.id.new_passwd_clear:
            newPasswordEdit.setText("");
            break;

            case R.id.new_passwd_toggle:
                togglePasswordVisibility(newPasswordEdit, newPasswordToggle);
                break;
            default:
                break;
        }
    }

    private void togglePasswordVisibility(EditText editText, ImageView imageView) {
        // Visibility is read from the field's current transformation method, not from
        // passwordVisible, so each field toggles on its own.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.choose_enable);
            passwordVisible = true;
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.choose_available);
            passwordVisible = false;
        }
        // The cursor goes to the trimmed length. For "abc123  " (8 characters), for example, it
        // lands at 6, before the trailing spaces.
        editText.setSelection(editText.getText().toString().trim().length());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_change_passwd;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.modify_password);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The focus flag is ignored, so losing focus acts the same as gaining it. Each field can
        // show its own clear icon, and always hides the other field's.
        switch (view.getId()) {
            case R.id.old_passwd_edit:
                if (oldPasswordLength > 0) {
                    oldPasswordClear.setVisibility(View.VISIBLE);
                }
                newPasswordClear.setVisibility(View.GONE);
                break;
            case R.id.new_passwd_edit:
                if (newPasswordLength > 0) {
                    newPasswordClear.setVisibility(View.VISIBLE);
                }
                oldPasswordClear.setVisibility(View.GONE);
                break;

        }
    }

    // On success, stores the new password for a saved login of type 19 and returns to the login screen.
    static void handlePasswdResponse(ChangePasswdActivity activity, String json) {
        BaseResponse result = ChangePasswordApi.parseChangePasswordResponse(json);
        // The dialog always exists here, because the request is sent only after it was created and
        // shown.
        activity.progressDialog.dismiss();
        if (result.code == 100) {
            ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.change_password_success), activity);
            HostEntry user = DataAccess.queryUser();
            // The record is replaced by deleting it and inserting it again with the same host and
            // port, plus the new password.
            if (user != null && user.port == 19) {
                DataAccess.deleteUser();
                DataAccess.insertUser(user.host, activity.newPassword, user.port);
            }
            Intent intent = new Intent(AppContext.getInstance(), LoginActivity.class);
            // NO_HISTORY keeps the login screen off the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(intent);
            // The result is set before finish so the activity that called start receives RESULT_OK
            // for request code 1.
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.show(result.msg, activity);
        }
    }

    // Enables the submit button only while both passwords have 6 to 16 characters.
    static void updateSubmitState(ChangePasswdActivity activity) {
        // For example, lengths 5 and 8 disable the button, 6 and 16 enable it, and 17 disables it
        // again.
        if (activity.oldPasswordLength >= 6 && activity.oldPasswordLength <= 16
                && activity.newPasswordLength >= 6 && activity.newPasswordLength <= 16) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
