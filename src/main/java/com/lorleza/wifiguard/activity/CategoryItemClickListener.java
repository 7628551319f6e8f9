/*
 * Handles a tap in the top-level category list of ShopDetailActivity's popup. It reloads the
 * activity's subCategories for the picked category and shows that category's name. It then
 * preselects the first subcategory, both on screen and in the shared "smallCategoryId" preference,
 * and closes the popup.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.util.PrefsUtils;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ShopDetailActivity activity;
    final PromptDialog popup;

    CategoryItemClickListener(ShopDetailActivity activity, PromptDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GroupNode category = this.activity.categories.get(position);
        // querySmallScenes must return at least one entry, because the steps below read index 0 of
        // the new list.
        this.activity.subCategories = DataAccess.querySmallScenes(category.id);
        this.activity.areaText = category.name;
        this.activity.categoryView.setText(this.activity.areaText);
        this.activity.categoryText = this.activity.subCategories.get(0).name;
        this.activity.subCategoryView.setText(this.activity.categoryText);
        // SubCategoryItemClickListener overwrites this same preference when the user later picks
        // another subcategory.
        PrefsUtils.put(AppContext.getInstance(), "smallCategoryId", this.activity.subCategories.get(0).id);
        this.popup.dismiss();
    }
}
