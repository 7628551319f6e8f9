/*
 * Lists subordinate groups with a name and a logo, using the same lookup as GroupNameAdapter: a
 * cached path first, then ImageLoader. The list given to the constructor is kept and grown in
 * place by setGroups and addGroups, so the caller's list changes with it. Neither method notifies
 * observers.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdSubordinateGroup.SubordinateGroupInfo;
import com.lorleza.wifiguard.wifi.ImageLoader;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.List;

public final class SubordinateGroupAdapter extends BaseAdapter {
    /**
     * Grown in place, so it must be a modifiable list; an unmodifiable one throws on add.
     */
    public List<SubordinateGroupInfo> groups;

    public SubordinateGroupAdapter(List<SubordinateGroupInfo> groups) {
        this.groups = groups;
    }

    /** Adds the groups of a page that the list doesn't hold yet, so a page shown twice adds none. */
    public final void setGroups(List<SubordinateGroupInfo> data) {
        for (SubordinateGroupInfo group : data) {
            // contains goes through SubordinateGroupInfo.equals, so that method decides what
            // counts as a duplicate, by identity when it is not overridden; each check scans the
            // whole list.
            if (!this.groups.contains(group)) {
                this.groups.add(group);
            }
        }
    }

    /**
     * Appends every item, duplicates included, unlike setGroups.
     */
    public final void addGroups(List<SubordinateGroupInfo> data) {
        this.groups.addAll(data);
    }

    @Override
    public final int getCount() {
        return this.groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SubordinateViewHolder viewHolder;
        if (convertView == null) {
            SubordinateViewHolder holder = new SubordinateViewHolder();
            convertView = View.inflate(AppContext.getInstance(), R.layout.subordinate_group_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text_view);
            holder.extraText = (TextView) convertView.findViewById(R.id.extra_text_view);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logo_icon);
            convertView.setTag(holder);
            viewHolder = holder;
        } else {
            viewHolder = (SubordinateViewHolder) convertView.getTag();
        }
        SubordinateGroupInfo group = this.groups.get(position);
        String logoUrl = group.logoUrl;
        String name = group.name;
        viewHolder.nameText.setText(name);
        // For a valid logo URL the cached local path is used if there is one, otherwise the path
        // from ImageLoader.getImageUrl, and it is drawn at logo_picture_size for both width and
        // height.
        if (ToastUtil.isValidUrl(logoUrl)) {
            int size = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.logo_picture_size);
            String path = ImageCacheUtil.getCachedPath(logoUrl);
            if (path == null) {
                ImageLoader.getInstance();
                path = ImageLoader.getImageUrl(logoUrl);
            }
            ImageLoader.getInstance().display(path, viewHolder.logoView, size, size);
        } else {
            // Setting the default explicitly keeps a row recycled from a group with a logo from
            // showing that image.
            viewHolder.logoView.setImageResource(R.drawable.group_default_logo);
        }
        return convertView;
    }
}
