package cn.smssdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Mob SMSSDK (SMS verification codes), which has no package in a public registry
 * (README.md). getVerificationCode issues a random code for the phone and keeps it where the SMS
 * would land (codeFor reads it); submitVerificationCode checks it. Each outcome reaches the
 * registered EventHandlers on a background thread, as the SDK reports them: event 2 (code sent)
 * or 3 (code checked), result -1 (done, with the phone in a map on event 3) or 0 (a Throwable
 * whose message is JSON with status and detail).
 */
public final class SMSSDK {
	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	private SMSSDK() {
	}

	/** The app's keys are placeholders; nothing is checked. */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		handlers.clear();
	}

	public static void getVerificationCode(String country, String phone) {
		if (phone == null || !phone.matches("\\d{11}")) {
			report(2, 0, error(603, "Invalid phone number"));
			return;
		}
		codes.put(country + phone, String.format("%04d", random.nextInt(10000)));
		report(2, -1, Boolean.FALSE);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		if (code == null || !code.equals(codes.get(country + phone))) {
			report(3, 0, error(468, "Wrong verification code"));
			return;
		}
		codes.remove(country + phone);
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("country", country);
		data.put("phone", phone);
		report(3, -1, data);
	}

	/** The code last sent to this phone (country 86), as its owner reads it off the SMS; null if none. */
	public static String codeFor(String phone) {
		return codes.get("86" + phone);
	}

	private static Throwable error(int status, String detail) {
		return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
	}

	private static void report(final int event, final int result, final Object data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : handlers) {
					handler.afterEvent(event, result, data);
				}
			}
		}).start();
	}
}
