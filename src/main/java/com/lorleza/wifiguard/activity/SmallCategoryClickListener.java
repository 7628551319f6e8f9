/*
 * Applies a subcategory picked in AddShopActivity's dialog: its id is saved under
 * "smallCategoryId" in preferences, its name is shown, and the dialog closes.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.util.PrefsUtils;

final class SmallCategoryClickListener implements AdapterView.OnItemClickListener {
	final AddShopActivity activity;
	final PromptDialog dialog;

	SmallCategoryClickListener(AddShopActivity activity, PromptDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes subCategories directly, so the dialog's list must be built from that
		// same list in the same order.
		GroupChild subCategory = activity.subCategories.get(position);
		PrefsUtils.putValue(AppContext.getInstance(), "smallCategoryId", subCategory.id);
		activity.subCategoryName = subCategory.name;
		activity.subCategoryView.setText(activity.subCategoryName);
		dialog.dismiss();
	}
}
