/*
 * Launch screen: onCreate shows the splash layout and starts a background login, and
 * handleLoginReply turns the reply into the stored login state before opening the main screen.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdUserLogin;
import com.lorleza.wifiguard.cmdws.LoginResult;
import com.lorleza.wifiguard.util.PrefsUtils;

/**
 * The launcher: shows the splash while SplashLoginRunnable logs the stored user in, then opens
 * the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The login runs off the UI thread; its reply comes back through handleLoginReply.
		new Thread(new SplashLoginRunnable(this)).start();
	}

	/**
	 * The login reply of the stored user. Code 100 stores the token, the login flag and mid; any
	 * other reply leaves the user logged out and SplashFinishRunnable says so. Either way the main
	 * screen opens.
	 */
	static void handleLoginReply(SplashActivity activity, String reply) {
		LoginResult result = CmdUserLogin.parse(reply);
		// A reply that can't be read (null), has another code, or has code 100 without data all
		// take the logged-out branch.
		if (result != null && result.code == 100 && result.data != null) {
			PrefsUtils.putString(AppContext.getInstance(), "accessToken", result.data.accessToken);
			PrefsUtils.putBoolean(AppContext.getInstance(), "mylogin", true);
			PrefsUtils.putInt(AppContext.getInstance(), "mid", result.data.mid);
			MainActivity.start(activity);
			// Success finishes the splash here; the other branch leaves the rest to
			// SplashFinishRunnable on its own thread.
			activity.finish();
		} else {
			PrefsUtils.putBoolean(AppContext.getInstance(), "mylogin", false);
			MainActivity.start(activity);
			new Thread(new SplashFinishRunnable(activity)).start();
		}
	}
}
