/*
 * Handles a tap in the category picker of the new-group form: the tapped category's id becomes the
 * form's choice, its name is shown, and the dialog closes.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.dialog.PromptDialog;

/**
 * New group: picking its category.
 */
final class AddGroupCategoryClickListener implements AdapterView.OnItemClickListener {
	final AddGroupInfoActivity activity;
	final PromptDialog dialog;

	AddGroupCategoryClickListener(AddGroupInfoActivity activity, PromptDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.categories, which the big-scene picker fills, so that list
		// must be the one this dialog shows.
		GroupChild category = activity.categories.get(position);
		activity.category = category.id;
		activity.categoryTextView.setText(category.name);
		dialog.dismiss();
	}
}
