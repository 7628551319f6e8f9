/*
 * Callbacks from the expandable access-point list: the detail link, and confirm or submit with the
 * typed text.
 */
package com.lorleza.wifiguard.adapter;

import com.lorleza.wifiguard.model.ApInfo;

/**
 * 监听检测详情ExpandableListView中的按钮动作
 * 
 */
public interface ApActionListener {

	public abstract void onDetailClick(final ApInfo group);

	public abstract void onConfirm(final ApInfo group, final String input);

	public abstract void onSubmit(final ApInfo group, final String input);

}
