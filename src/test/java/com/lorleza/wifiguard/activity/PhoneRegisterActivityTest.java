/*
 * Covers signing up by phone with an SMS code and signing in through Weibo or WeChat, then what
 * each path stores. The register screen is reached from the login screen's link with the phone
 * already typed. SMSSDK.codeFor supplies the code that was "sent", so tests can type the right one
 * or a wrong one. Weibo and WeChat paths are followed screen by screen with TestSupport.follow;
 * the account they create is found on the server through the saved access token, and is changed
 * there between sign-ins.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import server.StubServer;
import server.Users;

@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterActivityTest {
    private static final String PHONE = "13912345678";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Screens of earlier tests are never destroyed, so their SMS handlers would still listen.
        SMSSDK.unregisterAllEventHandler();
    }

    private static void type(PhoneRegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** From the login screen's register link to a code sent to the phone. */
    private static PhoneRegisterActivity registerScreenWithCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        login.findViewById(R.id.ll_go_to_register).performClick();
        PhoneRegisterActivity register = TestSupport.follow(login, PhoneRegisterActivity.class);
        register.findViewById(R.id.verify_get_code_btn).performClick();
        TestSupport.waitFor("the SMS", () -> SMSSDK.codeFor(PHONE) != null);
        // The get-code button stays disabled while waiting after a code is sent.
        assertFalse(register.findViewById(R.id.verify_get_code_btn).isEnabled());
        return register;
    }

    @Test
    public void newUserRegistersWithTheSmsCodeThenLogsIn() {
        PhoneRegisterActivity register = registerScreenWithCode();
        // The code is read from SMSSDK, so it always matches the one sent.
        type(register, R.id.verify_code_et, SMSSDK.codeFor(PHONE));
        type(register, R.id.verify_password_et, "secret1");
        register.findViewById(R.id.verify_commit_btn).performClick();
        // A successful registration returns to the login screen, which the test reuses below.
        LoginActivity login = TestSupport.follow(register, LoginActivity.class);
        assertEquals("secret1", server.users.byPhone(PHONE).password);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        HostEntry stored = DataAccess.queryUser();
        // Phone, password and 19 are expected in host, name and port.
        assertEquals(PHONE + "/secret1/19", stored.host + "/" + stored.name + "/" + stored.port);

        // Giving the account level 2 on the server lets the login finish without the merchant
        // dialog.
        server.users.byPhone(PHONE).mid = 2;
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor("the login", login::isFinishing);
        assertTrue(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
    }

    @Test
    public void aPhoneAlreadyRegisteredEndsTheWaitWithTheServersMessage() {
        // The phone already has an account; the server refuses the registration and keeps the old
        // password.
        server.users.add(PHONE, "old-pass");
        PhoneRegisterActivity register = registerScreenWithCode();
        type(register, R.id.verify_code_et, SMSSDK.codeFor(PHONE));
        type(register, R.id.verify_password_et, "secret1");
        register.findViewById(R.id.verify_commit_btn).performClick();
        TestSupport.waitFor("the refusal", () -> !register.progressDialog.isShowing());
        assertEquals("this phone number is already registered", ShadowToast.getTextOfLatestToast());
        assertEquals("old-pass", server.users.byPhone(PHONE).password);
    }

    @Test
    public void wrongCodeIsRefusedAndShortPasswordCannotBeSent() {
        PhoneRegisterActivity register = registerScreenWithCode();
        // Picks a code that is certain to differ from the one sent.
        type(register, R.id.verify_code_et, SMSSDK.codeFor(PHONE).equals("1234") ? "4321" : "1234");
        // "secret" has six characters and enables the commit button; "short" below has five and
        // disables it.
        type(register, R.id.verify_password_et, "secret");
        assertTrue(register.findViewById(R.id.verify_commit_btn).isEnabled());
        register.findViewById(R.id.verify_commit_btn).performClick();
        TestSupport.waitFor("the refusal", () -> register.getString(R.string.toast_error_get_code).equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not create an account.
        assertNull(server.users.byPhone(PHONE));

        type(register, R.id.verify_password_et, "short");
        assertFalse(register.findViewById(R.id.verify_commit_btn).isEnabled());
    }

    @Test
    public void weiboSignInOfANewAccountGoesOnToBindAPhone() {
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        register.findViewById(R.id.rb_login_weibo).performClick();
        TestSupport.follow(register, BindingPhoneActivity.class);
        // A new Weibo account leads to binding a phone; the bind screen's static fields must hold
        // 17 and the Weibo id of the account whose token was saved.
        assertEquals(17, BindingPhoneActivity.accountType);
        assertEquals(server.users.byToken(PrefsUtils.getString(TestSupport.app(), "accessToken", null)).wbId,
                BindingPhoneActivity.accountName);
    }

    @Test
    public void weiboAccountFromTheRegisterScreenBindsAPhoneThatHasAnAccount() {
        // The phone already has its own account; binding must attach the Weibo id to that account.
        Users.User phoneAccount = server.users.add(PHONE, "secret1");
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        register.findViewById(R.id.rb_login_weibo).performClick();
        BindingPhoneActivity bind = TestSupport.follow(register, BindingPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.binding_phone_input)).setText(PHONE);
        bind.findViewById(R.id.binding_phone_get_code).performClick();
        TestSupport.waitFor("the SMS", () -> SMSSDK.codeFor(PHONE) != null);
        ((EditText) bind.findViewById(R.id.binding_phone_code_input)).setText(SMSSDK.codeFor(PHONE));
        ((EditText) bind.findViewById(R.id.binding_phone_password_input)).setText("secret1");
        bind.findViewById(R.id.binding_phone_submit).performClick();
        // That account has no level set, so binding ends in the merchant ConfirmDialog while the
        // register screen stays open.
        TestSupport.waitFor("the merchant question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(BindingPhoneActivity.accountName, phoneAccount.wbId);
        assertFalse(register.isFinishing());
    }

    @Test
    public void weChatSignInOfAnAccountWithAPhoneEndsLoggedIn() {
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        register.findViewById(R.id.rb_login_weixin).performClick();
        // The first WeChat sign-in creates an account without a phone and so goes on to binding a
        // phone.
        TestSupport.follow(TestSupport.follow(register, WXEntryActivity.class), BindingPhoneActivity.class);
        Users.User account = server.users.byToken(PrefsUtils.getString(TestSupport.app(), "accessToken", null));
        // Giving that account a phone and level 2 on the server makes the second sign-in go
        // straight to MainActivity.
        account.phone = PHONE;
        account.mid = 2;

        register.findViewById(R.id.rb_login_weixin).performClick();
        TestSupport.follow(TestSupport.follow(register, WXEntryActivity.class), MainActivity.class);
        HostEntry stored = DataAccess.queryUser();
        // The WeChat id is stored in host with 16 as port.
        assertEquals(account.wxId + "/16", stored.host + "/" + stored.port);
        assertTrue(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
        assertEquals(2, PrefsUtils.getInt(TestSupport.app(), "mid"));
    }
}
