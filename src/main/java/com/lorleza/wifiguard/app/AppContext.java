package com.lorleza.wifiguard.app;

import android.app.Activity;
import android.app.Application;

import cn.smssdk.SMSSDK;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.lorleza.wifiguard.wifi.ActivityHelper;
import com.lorleza.wifiguard.wifi.WifiMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application subclass that holds the process-wide singleton and starts location updates as soon
 * as the process starts.
 */
public class AppContext extends Application {
	private List<Activity> activities; 
	private static AppContext instance;
	/**
	 * Returns null until onCreate has run.
	 */
	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that callbacks started below, such as LocationReceiver, can reach the
		// instance through getInstance().
		instance = this;
		activities = new ArrayList<Activity>();
		registerActivityLifecycleCallbacks(ActivityHelper.getInstance());
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		SDKInitializer.initialize(this);
		LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationReceiver(this));
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Battery_Saving);
		option.setCoorType("bd09ll");
		option.setOpenGps(false);
		// 60 * 1000 ms means one location fix about every minute.
		option.setScanSpan(60 * 1000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
		WifiMonitor.getInstance().start();
		
	}
	
	/**
	 * Null activities are ignored, so the list never holds null entries.
	 */
	public final void addActivity(Activity activity) {
		if(activity != null) {
			activities.add(activity);
		}
	}

	/**
	 * Called as an activity is destroyed, so the list keeps no closed screen (an activity added
	 * more than once leaves with every entry).
	 */
	public final void removeActivity(Activity activity) {
		activities.removeAll(Collections.singleton(activity));
	}
	
}
