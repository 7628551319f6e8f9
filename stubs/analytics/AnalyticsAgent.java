package analytics;

import android.content.Context;

/**
 * Stand-in for the analytics agent that BaseActivity tells of each screen: onResume when it
 * shows, onPause when it leaves. Nothing is recorded or sent, and nothing shows.
 */
public final class AnalyticsAgent {
	private AnalyticsAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
