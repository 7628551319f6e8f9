/*
 * Handles a tap in the subcategory list of ShopDetailActivity's popup. It shows the picked
 * subcategory's name and stores its id under smallCategoryId, replacing the default that
 * CategoryItemClickListener chose, then closes the popup. areaText stays unchanged.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.util.PrefsUtils;

final class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ShopDetailActivity activity;
    final PromptDialog popup;

    SubCategoryItemClickListener(ShopDetailActivity activity, PromptDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the subCategories list last loaded by CategoryItemClickListener, so the
        // popup must be showing that same list.
        GroupChild category = this.activity.subCategories.get(position);
        this.activity.categoryText = category.name;
        this.activity.subCategoryView.setText(this.activity.categoryText);
        PrefsUtils.put(AppContext.getInstance(), "smallCategoryId", category.id);
        this.popup.dismiss();
    }
}
