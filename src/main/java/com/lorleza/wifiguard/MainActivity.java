/*
 * Hosts three fragments in a ViewPager above a RadioGroup tab bar and keeps the two in step by
 * position. A swipe checks the matching tab, and a checked tab shows the matching page. onCreate
 * builds the pages, wires both listeners and starts the Wi-Fi SDK with the value of
 * ToastUtil.getImei. A login that returns RESULT_OK for request 91 makes every refresh listener
 * reload.
 */
package com.lorleza.wifiguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lorleza.wifiguard.fragment.OptimizeFragment;
import com.lorleza.wifiguard.fragment.ToolFragment;
import com.lorleza.wifiguard.fragment.VerifyCenterFragment;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifi.sdk.LorleZaWifiSdk;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tabs' fragments in a pager, switched by the tab bar at the bottom.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Filled in onCreate, before the adapter is created, in the order optimize, verify center,
	 * tools.
	 */
	final List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Package-private so the page and tab listeners can reach pager and tabBar through the
	 * activity.
	 */
	ViewPager pager;
	RadioGroup tabBar;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MainActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The listeners map page i to the tab bar's child i, so this order has to follow the order
		// of the buttons in activity_main.
		fragments.add(new OptimizeFragment());
		fragments.add(new VerifyCenterFragment());
		fragments.add(new ToolFragment());
		pager = (ViewPager) findViewById(R.id.vp_home);
		tabBar = (RadioGroup) findViewById(R.id.rg_navigation);
		// The views must be found before this point, since both listeners read pager and tabBar
		// from the activity.
		pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(new MainPageChangeListener(this));
		tabBar.setOnCheckedChangeListener(new MainTabChangeListener(this));
		// The Wi-Fi SDK knows the device as its user and reports its start-up to MainInitListener.
		LorleZaWifiSdk.init(this, ToastUtil.getImei(this), new MainInitListener(this));
	}

	/** Back from the login that the merchant tab started (91): the tabs reload. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled login, leaves the tabs as they are.
		if (requestCode == 91 && resultCode == RESULT_OK) {
			RefreshDispatcher.getInstance().notifyRefresh();
		}
	}
}
