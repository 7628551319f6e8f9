/*
 * Fixes the order in which a tab builds itself when the system asks for its view. Subclasses
 * inflate the view and keep it in createView, so initData and setListeners can then find child
 * views in it.
 */
package com.lorleza.wifiguard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template for the main screen's tabs: the view comes from createView, then initData loads and
 * setListeners registers.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createView();
		initData();
		setListeners();
		return view;
	}

	public abstract View createView();

	public abstract void initData();

	public abstract void setListeners();
}
