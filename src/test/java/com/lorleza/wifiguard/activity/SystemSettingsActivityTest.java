/*
 * Drives SystemSettingsActivity from a plain parent activity through one logged-in and one
 * logged-out visit. With a stored user and "mylogin" set, it shows the account and version and
 * opens the change-password screen. Logging out through the confirm dialog clears the stored user
 * and the flag and returns to MainActivity. Reopening then shows the login label, which leads to
 * LoginActivity.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /**
     * Goes through the activity's own start helper so the intent is built as real callers build
     * it, then hands back what TestSupport.follow returns.
     */
    private static SystemSettingsActivity open(Activity parent) {
        SystemSettingsActivity.start(parent);
        return TestSupport.follow(parent, SystemSettingsActivity.class);
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView; any other view type makes the cast throw.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void accountIsShownAndLogoutReturnsToTheMainScreenLoggedOut() {
        DataAccess.insertUser("13800138000", "secret1", 19);
        PrefsUtils.putBoolean(TestSupport.app(), "mylogin", true);
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        SystemSettingsActivity settings = open(parent);
        assertEquals("Account: 13800138000", text(settings, R.id.my_account));
        // "1.0_release" is the format argument filled into the version_name string.
        assertEquals(settings.getString(R.string.version_name, "1.0_release"), text(settings, R.id.version_name));

        settings.findViewById(R.id.change_password_layout).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswdActivity.class.getName(), change.getComponent().getClassName());

        settings.findViewById(R.id.login_text).performClick();
        // btn_ok on the latest dialog confirms the logout; without it nothing below would change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.follow(settings, MainActivity.class);
        // Logout also finishes the parent, not only the settings screen.
        assertTrue(parent.isFinishing());
        assertNull(DataAccess.queryUser());
        assertFalse(PrefsUtils.getBoolean(TestSupport.app(), "mylogin"));

        // Reopened from the same parent, the screen should now show the login label instead of the
        // account line.
        SystemSettingsActivity loggedOut = open(parent);
        assertEquals(loggedOut.getString(R.string.login_text), text(loggedOut, R.id.login_text));
        loggedOut.findViewById(R.id.login_text).performClick();
        TestSupport.follow(loggedOut, LoginActivity.class);
    }
}
