/*
 * Shows group names, each with a logo and a check icon, taking names and logo URLs from one list
 * and check flags from a parallel list at the same index. A logo with a valid URL is loaded
 * through ImageLoader; any other row gets the default logo drawable.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdGroupList.GroupName;
import com.lorleza.wifiguard.wifi.ImageLoader;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.List;

public final class GroupNameAdapter extends BaseAdapter {
    private List<Boolean> checkedStates;
    private List<GroupName> groupNames;

    public GroupNameAdapter(List<GroupName> groupNames, List<Boolean> checkedStates) {
        this.groupNames = groupNames;
        this.checkedStates = checkedStates;
    }

    /**
     * Replaces both lists without notifying observers, so the rows change only after
     * notifyDataSetChanged is called.
     */
    public final void setData(List<GroupName> groupNames, List<Boolean> checkedStates) {
        this.groupNames = groupNames;
        this.checkedStates = checkedStates;
    }

    @Override
    public final int getCount() {
        return this.groupNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.groupNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupNameViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupNameViewHolder();
            convertView = View.inflate(AppContext.getInstance(), R.layout.group_name_gv_item, null);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.logo_icon);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.group_check_icon);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupNameViewHolder) convertView.getTag();
        }
        GroupName groupName = this.groupNames.get(position);
        String name = groupName.name;
        String logoUrl = groupName.logoUrl;
        // A cached local path is used when there is one; otherwise ImageLoader builds the path
        // from the URL, and the image is drawn at logo_picture_size for both width and height.
        if (ToastUtil.isValidUrl(logoUrl)) {
            int size = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.logo_picture_size);
            String path = ImageCacheUtil.getCachedPath(logoUrl);
            if (path == null) {
                ImageLoader.getInstance();
                path = ImageLoader.getImageUrl(logoUrl);
            }
            ImageLoader.getInstance().display(path, viewHolder.logoView, size, size);
        } else {
            // Setting the default explicitly keeps a recycled row from showing the logo of the
            // group it held before.
            viewHolder.logoView.setImageResource(R.drawable.group_default_logo);
        }
        viewHolder.nameText.setText(name);
        // checkedStates needs an entry for every position; a null entry fails on unboxing.
        if (this.checkedStates.get(position).booleanValue()) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
