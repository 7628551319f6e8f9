/*
 * Drives the phone-binding and password-change screens under Robolectric against a stub server,
 * checking both the server's user records and what the app keeps in prefs and in its local user
 * row. setUp takes a fresh server and clears SMSSDK handlers. loggedIn must run before an activity
 * is built, since it seeds the token and the row the screen reads. Steps that depend on replies
 * poll with TestSupport.waitFor, and TestSupport.follow moves on to the next screen.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.util.PrefsUtils;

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

/** Binding a WeChat account to a phone's account, and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static final String PHONE = "13812345678";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Handlers left by an earlier test's screen are dropped, so only this test's screen reacts
        // to SMS events.
        SMSSDK.unregisterAllEventHandler();
    }

    /** The account the app is logged in with: its token in the prefs, its row stored. */
    private Users.User loggedIn(Users.User user, String host, String name, int type) {
        // The token is built from the uid, so uid 5 gives token-5. The same string goes to the
        // server user and to the prefs, so both sides hold the same value.
        user.accessToken = "token-" + user.uid;
        PrefsUtils.putString(TestSupport.app(), "accessToken", user.accessToken);
        // The row keeps host, name and type. For a phone login the password sits in name, and the
        // password test reads it back from there.
        DataAccess.insertUser(host, name, type);
        return user;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void weChatAccountBindsAPhoneThenBecomesMerchant() {
        Users.User phoneAccount = server.users.add(PHONE, "secret1");
        Users.User weChat = loggedIn(server.users.add("", ""), "wx-42", "", 16);
        weChat.wxId = "wx-42";
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        type(bind, R.id.binding_phone_input, PHONE);
        bind.findViewById(R.id.binding_phone_get_code).performClick();
        TestSupport.waitFor("the SMS", () -> SMSSDK.codeFor(PHONE) != null);
        type(bind, R.id.binding_phone_code_input, SMSSDK.codeFor(PHONE));
        type(bind, R.id.binding_phone_password_input, "secret1");
        assertTrue(bind.findViewById(R.id.binding_phone_submit).isEnabled());
        bind.findViewById(R.id.binding_phone_submit).performClick();

        // The test relies on the bind being complete once the ConfirmDialog shows: the phone
        // account then holds wx-42, the row keeps host wx-42 with type 16 in its port field, and
        // mylogin is true.
        TestSupport.waitFor("the merchant question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("wx-42", phoneAccount.wxId);
        HostEntry stored = DataAccess.queryUser();
        assertEquals("wx-42/16", stored.host + "/" + stored.port);
        assertTrue(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing OK on the question must turn the account into a merchant: by the time
        // MainActivity opens, both the server user's mid and the mid pref are 2.
        dialog.findViewById(R.id.btn_ok).performClick();
        TestSupport.follow(bind, MainActivity.class);
        assertEquals(2, phoneAccount.mid);
        assertEquals(2, PrefsUtils.getInt(TestSupport.app(), "mid"));
    }

    @Test
    public void aNumberStartingWith17GetsItsCode() {
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        // A number starting with 17 must pass the screen's phone check and get a code, just as the
        // 138 number in the first test does.
        type(bind, R.id.binding_phone_input, "17712345678");
        bind.findViewById(R.id.binding_phone_get_code).performClick();
        TestSupport.waitFor("the SMS", () -> SMSSDK.codeFor("17712345678") != null);
    }

    @Test
    public void newPasswordWorksAtTheNextLoginAndTheOldOneFails() {
        Users.User user = loggedIn(server.users.add(PHONE, "secret1"), PHONE, "secret1", 19);
        user.mid = 2;
        ChangePasswdActivity change = Robolectric.buildActivity(ChangePasswdActivity.class).setup().get();
        type(change, R.id.old_passwd_edit, "wrong12");
        type(change, R.id.new_passwd_edit, "secret2");
        change.findViewById(R.id.btn_change_pwd_submit).performClick();
        assertEquals(change.getString(R.string.old_password_incorrect), ShadowToast.getTextOfLatestToast());
        // The five-character new password disables submit, while the seven-character ones above
        // left it clickable.
        type(change, R.id.new_passwd_edit, "short");
        assertFalse(change.findViewById(R.id.btn_change_pwd_submit).isEnabled());

        type(change, R.id.old_passwd_edit, "secret1");
        type(change, R.id.new_passwd_edit, "secret2");
        change.findViewById(R.id.btn_change_pwd_submit).performClick();
        // A successful change opens LoginActivity. By then the server user and the local row's
        // name both hold secret2.
        TestSupport.follow(change, LoginActivity.class);
        assertEquals("secret2", user.password);
        assertEquals("secret2", DataAccess.queryUser().name);

        LoginActivity old = LoginActivityTest.logIn(PHONE, "secret1");
        // A refused login never finishes, so this wait ends when the progress dialog closes, and
        // the screen must still be open.
        TestSupport.waitFor("the refusal", () -> !old.progressDialog.isShowing());
        assertFalse(old.isFinishing());
        LoginActivity login = LoginActivityTest.logIn(PHONE, "secret2");
        TestSupport.waitFor("the login", login::isFinishing);
    }

    @Test
    public void eachPasswordToggleShowsItsFieldAtTheFirstTap() {
        ChangePasswdActivity change = Robolectric.buildActivity(ChangePasswdActivity.class).setup().get();
        // One tap per toggle must reveal its own field, so neither EditText may keep a
        // PasswordTransformationMethod afterwards.
        change.findViewById(R.id.old_passwd_toggle).performClick();
        change.findViewById(R.id.new_passwd_toggle).performClick();
        assertFalse(((EditText) change.findViewById(R.id.old_passwd_edit)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(((EditText) change.findViewById(R.id.new_passwd_edit)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
