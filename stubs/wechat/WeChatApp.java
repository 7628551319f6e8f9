/*
 * Hands the app's WeChat callback screen an account id directly, whereas real WeChat sign-in hands
 * that screen an authorization code, which a server then exchanges for the openid.
 */
package wechat;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the WeChat app's sign-in (README.md), which can't be had here: no WeChat SDK class
 * is named in the code. The user agrees at once, and the app's WeChat callback screen
 * (wxapi.WXEntryActivity) is started, as WeChat starts it, with this device's WeChat account id
 * (one per process).
 */
public final class WeChatApp {
	private static final String EXTRA_OPEN_ID = "wechat.openId";
	private static final String openId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);

	private WeChatApp() {
	}

	public static void signIn(Activity activity) {
		Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
		activity.startActivity(intent.putExtra(EXTRA_OPEN_ID, openId));
	}

	/** The account id WeChat handed to the callback screen, or null. */
	public static String openId(Intent intent) {
		return intent.getStringExtra(EXTRA_OPEN_ID);
	}
}
