/*
 * Turns in-app broadcast actions into time records. Each recognized action maps to a fixed event
 * key, and the current time in whole seconds is written through KeyValueDao.insert2. Home enter
 * and exit also write the same time to preferences through PreferenceStore. Actions are tried in
 * order with exact string matches, and an unrecognized action records nothing. To add an event,
 * add a branch here that pairs the action string with its stored key.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorleza.wifi.sdk.database.KeyValueDao;
import com.lorleza.wifi.sdk.util.PreferenceStore;

/**
 * Records a timestamp (in seconds) for each home screen event it receives.
 */
final class HomeEventReceiver extends BroadcastReceiver {
	/**
	 * Manager that owns this receiver. onReceive never reads it.
	 */
	final AppBroadcastManager manager;
	
	HomeEventReceiver(AppBroadcastManager manager){
		this.manager = manager;
	}
	
	@Override
	public final void onReceive(Context context, Intent eventIntent) {
		String eventKey = eventIntent.getAction();
		// Matching is exact and case-sensitive, and only the first matching branch runs.
		if (eventKey.equals("com.lorleza.wifi.sdk.activity.home.enter")) {
			// Integer division drops the milliseconds, so 12345678 ms becomes "12345". The value
			// is computed once so that the preference and the database row hold the same second.
			String currentTime = String.valueOf(System.currentTimeMillis() / 1000L);
			// Preferences keep the enter time under this fixed key, in addition to the database
			// row written next.
			PreferenceStore.putString(WifiSdk.getInstance().getContext(), "sd505132495119404436", currentTime);
			// The database row uses a readable event key that differs from the preference key.
			KeyValueDao.insert2("home_come_home", currentTime);
		} else if (eventKey.equals("com.lorleza.wifi.sdk.activity.home.exit")) {
			String currentTime = String.valueOf(System.currentTimeMillis() / 1000L);
			// Exit mirrors enter, but uses its own preference key and database key.
			PreferenceStore.putString(WifiSdk.getInstance().getContext(), "sd36453519404436", currentTime);
			KeyValueDao.insert2("home_leave_home", currentTime);
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view.click.wifi.switcher")) {
			// From here on, each branch writes only to KeyValueDao and computes the time inline.
			KeyValueDao.insert2("home_click_switch", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_wifi_disconnect")) {
			KeyValueDao.insert2("home_click_off", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_card_off")) {
			KeyValueDao.insert2("home_card_off", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_card")) {
			KeyValueDao.insert2("home_click_card", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_ad")) {
			KeyValueDao.insert2("home_click_ad", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_one_key_connect")) {
			KeyValueDao.insert2("home_click_one", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_input_pwd_link")) {
			KeyValueDao.insert2("home_link_button", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_input_pwd_cancel")) {
			KeyValueDao.insert2("home_cancel_button", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_share_wifi")) {
			KeyValueDao.insert2("home_share_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_more")) {
			KeyValueDao.insert2("home_click_more", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_show_one_key_connect_button")) {
			KeyValueDao.insert2("home_show_button", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_show_ad")) {
			KeyValueDao.insert2("home_show_ad", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_show_card")) {
			KeyValueDao.insert2("home_show_card", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_refresh")) {
			// Database keys do not repeat the action wording. This branch list is the only link
			// between a broadcast and its stored key.
			KeyValueDao.insert2("home_down_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_up_slide")) {
			KeyValueDao.insert2("home_up_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_sd_wifi")) {
			KeyValueDao.insert2("home_mx_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_connected_wifi")) {
			KeyValueDao.insert2("home_free_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_open_wifi")) {
			KeyValueDao.insert2("home_open_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_other_wifi")) {
			KeyValueDao.insert2("home_other_wifi", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_more_button")) {
			KeyValueDao.insert2("home_more_button", String.valueOf(System.currentTimeMillis() / 1000L));
		} else if (eventKey.equals("com.lorleza.wifi.sdk.view_click_more_click_debug")) {
			// This key has no home_ prefix, unlike every other key written here.
			KeyValueDao.insert2("more_click_debug", String.valueOf(System.currentTimeMillis() / 1000L));
		} 

	}

}
