/*
 * Click handler that opens AddShopActivity from the activity currently holding the given
 * VerifyCenterFragment.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.activity.AddShopActivity;

final class AddShopClickListener implements View.OnClickListener {
	final VerifyCenterFragment fragment;

	@Override
	public final void onClick(View view) {
		AddShopActivity.start2(fragment.getActivity());
	}

	AddShopClickListener(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}
}
