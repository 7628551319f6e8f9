package cn.smssdk;

import android.content.Context;

/**
 * Stand-in for the Mob SMSSDK (SMS verification codes), which has no package in a public registry.
 * It sends no SMS; see README.md.
 */
public final class SMSSDK {
	private SMSSDK() {
	}

	/** The app's keys are placeholders; nothing is checked. */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}
}
