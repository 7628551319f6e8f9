/*
 * A per-activity instance needs enable before setStatusBarColor, which otherwise does nothing.
 * enable creates the tint view once and afterwards only makes it visible. The shared instance
 * keeps a list of activities: onActivityCreated feeds it, onActivityDestroyed trims it, and
 * finishAll works from it. The other lifecycle callbacks are left empty.
 */
package com.lorleza.wifiguard.wifi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Two jobs under one name. An instance made for an activity tints the translucent status bar: a
 * coloured view of the status bar's height laid over the top of the window. The shared instance
 * (getInstance) follows the app's activities, registered with the Application, so finishAll can
 * close every open screen; a destroyed one also leaves AppContext's list.
 */
public final class ActivityHelper implements Application.ActivityLifecycleCallbacks {

	private static ActivityHelper instance;

	/**
	 * Only filled on an instance that receives the lifecycle callbacks; a per-activity instance
	 * keeps it empty.
	 */
	private final List<Activity> openActivities = new ArrayList<Activity>();
	private Activity activity;
	private View tintView;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	private ActivityHelper() {
	}

	/**
	 * Synchronized so two threads asking at once still get the one shared instance.
	 */
	public static synchronized ActivityHelper getInstance() {
		if (instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	}

	/**
	 * Lays the tint view over the status bar of this helper's activity, and keeps the content
	 * below it (the translucent status bar would otherwise cover the content's top).
	 */
	public void enable() {
		// The guard makes repeated enable calls reuse the one tint view instead of stacking new
		// ones on the window.
		if (tintView == null) {
			ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
			int height = ToastUtil.getStatusBarHeight(activity);
			// Pushes the content down by exactly the bar's height, e.g. 24 px, so the tint view of
			// the same height fills the gap above it.
			decor.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
			tintView = new View(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			// The decor view is a frame, so TOP gravity pins the tint view to the window's top
			// edge.
			params.gravity = Gravity.TOP;
			decor.addView(tintView, params);
		}
		tintView.setVisibility(View.VISIBLE);
	}

	/** Colours the tint view with a colour resource. */
	public void setStatusBarColor(int colorResId) {
		if (tintView != null) {
			tintView.setBackgroundColor(activity.getResources().getColor(colorResId));
		}
	}

	/** Finishes every activity of the app that is still open. */
	public void finishAll() {
		// Walks a copy so the list may change while activities finish.
		for (Activity open : new ArrayList<Activity>(openActivities)) {
			if (!open.isFinishing()) {
				open.finish();
			}
		}
		// Cleared at once rather than waiting for each onActivityDestroyed.
		openActivities.clear();
	}

	@Override
	public void onActivityCreated(Activity created, Bundle savedInstanceState) {
		openActivities.add(created);
	}

	@Override
	public void onActivityDestroyed(Activity destroyed) {
		openActivities.remove(destroyed);
		AppContext.getInstance().removeActivity(destroyed);
	}

	@Override
	public void onActivityStarted(Activity started) {
	}

	@Override
	public void onActivityResumed(Activity resumed) {
	}

	@Override
	public void onActivityPaused(Activity paused) {
	}

	@Override
	public void onActivityStopped(Activity stopped) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
	}
}
