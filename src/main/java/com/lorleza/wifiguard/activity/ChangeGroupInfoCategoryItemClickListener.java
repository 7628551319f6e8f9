/*
 * Applies a tap in the subcategory list. The chosen GroupChild's name fills the type view, and its
 * id becomes the activity's new category id and is also saved under "smallCategoryId" in
 * preferences. The picker dialog then closes.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.util.PrefsUtils;

final class ChangeGroupInfoCategoryItemClickListener implements OnItemClickListener {

	final PromptDialog dialog;
	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoCategoryItemClickListener(
			ChangeGroupInfoActivity changeGroupInfoActivity,
			PromptDialog promptDialog) {
		activity=changeGroupInfoActivity;
		dialog=promptDialog;
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.categoryList, so the dialog must show that same list in
		// the same order.
		GroupChild c = activity.categoryList.get(position);
		String subName = c.name;

		activity.groupTypeView.setText(subName);
		activity.newCategoryId = c.id;

		PrefsUtils.putInt(AppContext.getInstance(),"smallCategoryId",c.id);
		dialog.dismiss();
	}
}
