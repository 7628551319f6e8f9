/*
 * Handles a tap in the big-scene picker of the new-group form. The scene's small scenes, read from
 * the local database, become the category choices, and the scene's name is shown.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.PromptDialog;

/**
 * New group: picking its big scene fills the categories to choose from.
 */
final class AddGroupGroupClickListener implements AdapterView.OnItemClickListener {
	final AddGroupInfoActivity activity;
	final PromptDialog dialog;

	AddGroupGroupClickListener(AddGroupInfoActivity activity, PromptDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupNode group = activity.groups.get(position);
		// The category list is replaced, but the category id chosen earlier and its text are left
		// as they were.
		activity.categories = DataAccess.querySmallScenes(group.id);
		activity.groupTextView.setText(group.name);
		dialog.dismiss();
	}
}
