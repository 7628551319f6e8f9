/*
 * Filters BindApActivity's list by the typed name: after each edit, the trimmed text becomes
 * searchKeyword and the list is redrawn.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BindApNameTextWatcher implements TextWatcher {

	final BindApActivity activity;

	BindApNameTextWatcher(BindApActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Because of the trim, leading and trailing spaces never affect the filter.
		activity.searchKeyword = s.toString().trim();
		activity.refreshList();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
