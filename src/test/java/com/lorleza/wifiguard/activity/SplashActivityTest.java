/*
 * Launches SplashActivity from the package's launcher intent and checks what it leaves in
 * preferences once it moves on to MainActivity. Each test starts from TestSupport.freshServer. It
 * then seeds an account on the StubServer and a stored user through DataAccess.insertUser, so the
 * start-up login can succeed or fail. The "mylogin", "accessToken" and "mid" preferences, plus a
 * toast on failure, are the visible outcome.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.Users;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Kept so a test can add server accounts and later compare the access token the server gave
     * out.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    private SplashActivity launch() {
        // The launcher intent gives the splash the same intent it gets from the home screen, not a
        // bare one.
        Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        // setup() runs create, start and resume, so the splash work is already under way when the
        // test follows it.
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void withNoStoredUserTheMainScreenOpensLoggedOut() {
        SplashActivity splash = launch();
        TestSupport.follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
    }

    @Test
    public void storedPhoneUserIsLoggedInAtStart() {
        Users.User user = server.users.add("13800138000", "secret1");
        // Setting mid on the server record lets the test check that the value 2 is copied into the
        // "mid" preference.
        user.mid = 2;
        // The stored phone and password match the server account, so the start-up login should
        // succeed; 19 is the third stored field.
        DataAccess.insertUser("13800138000", "secret1", 19);
        TestSupport.follow(launch(), MainActivity.class);
        assertTrue(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
        assertEquals(user.accessToken, PrefsUtils.getString(TestSupport.app(), "accessToken", null));
        assertEquals(2, PrefsUtils.getInt(TestSupport.app(), "mid"));
    }

    @Test
    public void wrongStoredPasswordStaysLoggedOut() {
        server.users.add("13800138000", "secret1");
        // The stored password "changed" differs from the server's "secret1", so the login must
        // fail.
        DataAccess.insertUser("13800138000", "changed", 19);
        SplashActivity splash = launch();
        TestSupport.follow(splash, MainActivity.class);
        assertFalse(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));
        assertEquals(null, PrefsUtils.getString(TestSupport.app(), "accessToken", null));
        // The toast can appear after MainActivity has started, so the test polls for it instead of
        // reading it at once.
        TestSupport.waitFor("the not-logged-in toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(splash.getString(R.string.splash_not_login), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
