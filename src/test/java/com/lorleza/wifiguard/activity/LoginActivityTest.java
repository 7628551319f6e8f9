/*
 * Drives the login screen under Robolectric against a new StubServer and checks what a successful,
 * upgrading or refused login leaves behind. Each test adds an account on the server and fills the
 * two fields through logIn. It then waits for the screen to finish, for a dialog to appear or for
 * the progress dialog to close, because the server's answer arrives later than the click. A
 * success is judged by the activity result, the "mylogin", "accessToken" and "mid" preferences,
 * and the row DataAccess.queryUser returns.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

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

import server.StubServer;
import server.Users;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A new server for each test, so accounts added by one test never reach the next.
        server = TestSupport.freshServer();
    }

    /**
     * Returns right after the click without waiting, so callers must wait for whatever outcome
     * they expect.
     */
    static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void merchantLogsInAndIsRememberedForTheNextStart() {
        Users.User user = server.users.add("13800138000", "secret1");
        // With mid set to 2 before logging in, the screen finishes directly and 2 is copied into
        // the "mid" preference; the next test leaves mid unset and gets the merchant dialog
        // instead.
        user.mid = 2;
        LoginActivity login = logIn("13800138000", "secret1");
        TestSupport.waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
        assertEquals(user.accessToken, PrefsUtils.getString(TestSupport.app(), "accessToken", null));
        assertEquals(2, PrefsUtils.getInt(TestSupport.app(), "mid"));
        HostEntry stored = DataAccess.queryUser();
        // The stored row keeps the phone in host and the password in name.
        assertEquals("13800138000", stored.host);
        assertEquals("secret1", stored.name);
        assertEquals(19, stored.port);
    }

    @Test
    public void plainUserBecomesMerchantFromTheDialog() {
        Users.User user = server.users.add("13800138000", "secret1");
        LoginActivity login = logIn("13800138000", "secret1");
        TestSupport.waitFor("the merchant dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog must raise the account to level 2 on the server and locally, then
        // close both the dialog and the screen.
        dialog.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor("the merchant level", login::isFinishing);
        assertEquals(2, user.mid);
        assertEquals(2, PrefsUtils.getInt(TestSupport.app(), "mid"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongPasswordOrEmptyFieldKeepsTheScreen() {
        server.users.add("13800138000", "secret1");
        LoginActivity login = logIn("13800138000", "");
        // The empty password is refused on the click itself: the toast is asserted without any
        // wait.
        assertEquals(login.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The progress dialog closing marks the end of the request, after which the server's
        // message must be the latest toast.
        TestSupport.waitFor("the server's answer", () -> !login.progressDialog.isShowing());
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
    }
}
