/*
 * Publishes app versions on the StubServer and checks VersionChecker in two forms: the silent
 * check the merchant tab runs, and the settings screen's update row. A newer version opens a
 * ConfirmDialog and stores "versionName". Its download is run by building FileDownloadService from
 * the captured intent, which writes "<version>.apk" in the external "apk" folder, and a second
 * click then offers install. The same version opens no dialog. A version published with 1 as its
 * second argument refuses cancel with a toast and finishes settings on confirm.
 */
package com.lorleza.wifiguard.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.activity.SystemSettingsActivity;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.fragment.VerifyCenterFragment;
import com.lorleza.wifiguard.util.PrefsUtils;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {
    private StubServer server;
    private Activity parent;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // versionChecked is static and outlives a test, so it is reset to keep an earlier check
        // from ending silentCheck's wait at once.
        VerifyCenterFragment.versionChecked = false;
        parent = Robolectric.buildActivity(Activity.class).setup().get();
        // Old APKs are removed so the download wait is met only by a freshly written file.
        for (File old : parent.getExternalFilesDir("apk").listFiles()) {
            old.delete();
        }
    }

    /** The silent check the merchant tab runs at start; returns the dialog it opened, if any. */
    private Dialog silentCheck() {
        // getLatestDialog keeps the last dialog ever shown, so comparing against the one from
        // before tells a new dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        new VersionChecker(parent, new ImageView(parent), new TextView(parent), false).check();
        // The wait ends when the checker either sets the flag or shows a new dialog.
        TestSupport.waitFor("the check", () -> VerifyCenterFragment.versionChecked || ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    private SystemSettingsActivity settingsUpdateRow() {
        SystemSettingsActivity.start(parent);
        SystemSettingsActivity settings = TestSupport.follow(parent, SystemSettingsActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.update_layout).performClick();
        TestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != before);
        return settings;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_ssid)).getText().toString();
    }

    @Test
    public void newerVersionIsDownloadedIntoItsFolderThenOfferedForInstall() throws Exception {
        server.apps.publish("1.1", 0, "Wi-Fi guard 1.1");
        // A newer version must show a ConfirmDialog even from the silent check.
        assertTrue(silentCheck() instanceof ConfirmDialog);
        assertEquals("1.1", PrefsUtils.getString(TestSupport.app(), "versionName", null));

        SystemSettingsActivity settings = settingsUpdateRow();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.download_apk_confirm, "1.1"), message(offer));
        offer.findViewById(R.id.btn_ok).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services, so the service is built from the captured
        // intent and given one start command with startId 1.
        Robolectric.buildService(FileDownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(parent.getExternalFilesDir("apk"), "1.1.apk");
        TestSupport.waitFor("the download", apk::exists);
        // Opening the file as a ZipFile throws if it is not a complete archive.
        new ZipFile(apk).close();
        NotificationManager notifications = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The download counts as done only when the first notification's text becomes
        // download_done.
        TestSupport.waitFor("the done notification", () -> settings.getString(R.string.download_done)
                .equals(shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText()));

        settings.findViewById(R.id.update_layout).performClick();
        // With the file present, the second click must open a dialog other than the download
        // offer.
        TestSupport.waitFor("the install offer", () -> ShadowDialog.getLatestDialog() != offer);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must point at the same file the download wrote.
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        server.apps.publish("1.0", 0, "Wi-Fi guard 1.0");
        // An equal version opens no dialog, so silentCheck returns null.
        assertNull(silentCheck());
        SystemSettingsActivity.start(parent);
        SystemSettingsActivity settings = TestSupport.follow(parent, SystemSettingsActivity.class);
        assertEquals(settings.getString(R.string.version_update_text),
                ((TextView) settings.findViewById(R.id.update_status_text)).getText().toString());
    }

    @Test
    public void forcedUpdateCannotBePutOffAndDownloadingClosesTheScreen() throws Exception {
        server.apps.publish("2.0", 1, "Wi-Fi guard 2.0");
        silentCheck();
        // A forced update leaves versionChecked false, unlike a finished check.
        assertFalse(VerifyCenterFragment.versionChecked);
        SystemSettingsActivity settings = settingsUpdateRow();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_cancel).performClick();
        // Cancel shows the update_later toast and leaves the offer open.
        assertEquals(settings.getString(R.string.update_later), ShadowToast.getTextOfLatestToast());
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btn_ok).performClick();
        // Confirming a forced download finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
