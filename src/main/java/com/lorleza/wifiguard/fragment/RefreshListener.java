package com.lorleza.wifiguard.fragment;

import android.support.v4.widget.bs;

final class RefreshListener implements bs {
	final VerifyCenterFragment fragment;

	@Override
	public final void a() {
		if (fragment.adapter != null) {
			VerifyCenterFragment.resetAdapter(fragment);
		}
		fragment.loadGroupInfo();
		fragment.loadShopList();
	}

	RefreshListener(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}
}
