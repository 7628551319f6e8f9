/*
 * Applies a chosen top-level category in AddShopActivity's dialog and closes the dialog. It loads
 * that category's subcategories, shows the category, and selects the first subcategory by default.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.util.PrefsUtils;

final class LargeCategoryClickListener implements AdapterView.OnItemClickListener {
	final AddShopActivity activity;
	final PromptDialog dialog;

	LargeCategoryClickListener(AddShopActivity activity, PromptDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupNode categorie = activity.categories.get(position);
		// When categories is non-null, the subcategories come from the local database keyed by the
		// category id; otherwise they come from the node's own children.
		if (activity.categories != null) {
			activity.subCategories = DataAccess.querySmallScenes(categorie.id);
		} else {
			activity.subCategories = categorie.children;
		}
		activity.categoryName = categorie.name;
		activity.categoryView.setText(activity.categoryName);
		// Selects the first subcategory and saves its id under "smallCategoryId", so the
		// subcategory list must not be empty.
		activity.subCategoryName = activity.subCategories.get(0).name;
		activity.subCategoryView.setText(activity.subCategoryName);
		PrefsUtils.putValue(AppContext.getInstance(), "smallCategoryId",
				activity.subCategories.get(0).id);
		dialog.dismiss();
	}
}
