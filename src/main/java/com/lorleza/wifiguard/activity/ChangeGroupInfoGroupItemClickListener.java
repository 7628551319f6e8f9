/*
 * Applies a tap in the group list. It loads that group's subcategories from the local database,
 * stores them as the activity's category list and preselects the first one. It then shows the
 * subcategory and group names and closes the dialog.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

final class ChangeGroupInfoGroupItemClickListener implements OnItemClickListener {

	final PromptDialog dialog;
	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoGroupItemClickListener(
			ChangeGroupInfoActivity changeGroupInfoActivity,
			PromptDialog promptDialog) {
		activity=changeGroupInfoActivity;
		dialog=promptDialog;
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupNode node = activity.groupList.get(position);
		int categoryId = node.id;
		// The query is keyed by the tapped group's id; a null result becomes an empty list, so
		// categoryList is never null for the later index lookups.
		List<GroupChild> children = DataAccess.querySmallScenes(categoryId);
		activity.categoryList = children != null ? children : new ArrayList<GroupChild>();
		
		// A group without subcategories preselects none: the type view is cleared and no
		// category id is chosen.
		GroupChild c = activity.categoryList.isEmpty() ? new GroupChild() : activity.categoryList.get(0);
		String subName = c.name;
		// The first child's id becomes the pending category id; for example, children [A id 7, B
		// id 9] select 7.
		activity.newCategoryId = c.id;

		String groupName = node.name;


		activity.groupTypeView.setText(subName);
		// The group name goes into categoryView and the subcategory name into groupTypeView.
		activity.categoryView.setText(groupName);
		dialog.dismiss();
	}
}
