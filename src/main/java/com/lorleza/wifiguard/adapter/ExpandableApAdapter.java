/*
 * Binds a list of ApInfo groups into an expandable list in which each group has exactly one child,
 * an action row. Group rows show the ssid, a lock indicator, a status text and a type label, all
 * chosen from integer codes on ApInfo. The child row shows either a low/high speed radio choice
 * (security 0) or a text input, plus a button that forwards confirm, submit or detail actions to
 * an ApActionListener. onGroupExpanded and onGroupCollapsed maintain expandedName, inputText and
 * the radio flags, and getChildView reads them so typed text and a manual radio choice survive
 * rebinding.
 */
package com.lorleza.wifiguard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.model.ApInfo;

import java.util.List;

/**
 * 检测详情的Adapter
 * 
 */
public final class ExpandableApAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Backing list; null is allowed and reports zero groups. Each group's items array must hold at
	 * least one entry, as binding and the click handlers read items[0].
	 */
	public List<ApInfo> groups;
	/**
	 * Input text shared by all child rows; InputTextWatcher writes it on every edit, and it is
	 * cleared when a different group expands or the expanded one collapses.
	 */
	String inputText;
	/**
	 * Receives detail, confirm and submit actions; while null, those clicks do nothing.
	 */
	public ApActionListener listener;
	/**
	 * True after the radio choice changes in the expanded row, so rebinding that row keeps the
	 * choice instead of reloading it.
	 */
	boolean radioChanged = false;
	/**
	 * Set when the expanded group collapses; the next bind of a security-0 child then restores
	 * savedRadioState and clears this flag.
	 */
	public boolean radioReset = false;
	/**
	 * SSID of the group last expanded. Groups are matched by ssid, so two groups with the same
	 * ssid share this state.
	 */
	private String expandedName;
	/**
	 * Speed stored at the last fresh bind of a security-0 child; 0 and 1 select a radio button,
	 * and any other value, including the initial MIN_VALUE, clears the choice.
	 */
	public int savedRadioState = Integer.MIN_VALUE;
	/**
	 * Kept for the bind screen: false while an update is in flight, whether the shop's own entry
	 * changed or failed to change, and the speed last chosen and applied.
	 */
	public boolean editable = true, updated, modifyFailed;
	public int selectedSpeed = Integer.MIN_VALUE, speed = Integer.MIN_VALUE;

	public ExpandableApAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Never returns null, so callers can call equals on the result; having no expanded group reads
	 * as the empty string.
	 */
	public final String getExpandedName() {
		return (expandedName == null) ? "" : expandedName;
	}

	public final void setExpandedName(String name) {
		expandedName = name;
	}

	@Override
	public final int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	/**
	 * Every group has one child, the action row; getChild returns null because that row is built
	 * from the group itself.
	 */
	@Override
	public final int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups == null ? null : groups.get(groupPosition);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, so they do not stay attached to an entry when the list changes.
	 */
	@Override
	public final boolean hasStableIds() {
		return false;
	}

	/**
	 * Binds a group header, reusing the recycled view and the GroupHolder stored in its tag.
	 */
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupHolder group;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expandable_ap, null);
			group = new GroupHolder();
			group.indicator = convertView
					.findViewById(R.id.scanresult_detail_indicator);
			group.title = (TextView) convertView
					.findViewById(R.id.scanresult_detail_item_title);
			group.statusText = (TextView) convertView
					.findViewById(R.id.scanresult_detail_item_status);
			group.typeText = (TextView) convertView
					.findViewById(R.id.scanresult_detail_item_type);
			group.arrowIcon = (ImageView) convertView
					.findViewById(R.id.scanresult_detail_arrow);
			group.separator = convertView
					.findViewById(R.id.scanresult_detail_item_divider);
			convertView.setTag(group);
		} else {
			group = (GroupHolder) convertView.getTag();
		}

		ApInfo rowData = groups.get(groupPosition);

		// SSID
		group.title.setText(rowData.ssid);

		// 指示器
		switch (rowData.items[0].security) {
		// The indicator shows only for security codes 1 to 3 of the first item.
		case 1:
		case 2:
		case 3:
			group.indicator.setVisibility(View.VISIBLE);
			break;
		default:
			group.indicator.setVisibility(View.INVISIBLE);
			break;
		}

		// 状态信息
		int rssi = rowData.rssi;
		// rssi serves as a status code. 1 shows the success count in green, -1 submitting, 2
		// submitted and MIN_VALUE a dash. For example, rssi 1 with count 3 formats
		// scanresult_count_fmt with 3.
		switch (rssi) {
		case 1:
			String countFormat = context
					.getString(R.string.scanresult_count_fmt);
			int successCount = rowData.count;
			String countText = String.format(countFormat, successCount);
			group.statusText.setTextColor(context.getResources().getColor(
					R.color.green));
			group.statusText.setText(countText);
			break;
		case -1:
			group.statusText.setTextColor(context.getResources().getColor(
					R.color.gray));
			group.statusText.setText(R.string.scanresult_submitting);
			break;
		case 2:
			group.statusText.setTextColor(context.getResources().getColor(
					R.color.gray));
			group.statusText.setText(R.string.scanresult_submit_success);
			break;
		case Integer.MIN_VALUE:
			group.statusText.setTextColor(context.getResources().getColor(
					R.color.gray));
			group.statusText.setText("-");
			break;
		}

		// AP类型
		int type = rowData.type;
		// Types 1 and 2 share the common label and 10 shows a dash; values outside 1 to 10 leave
		// the text as it was.
		switch (type) {
		case 1:
		case 2:
			group.typeText.setText(R.string.scanresult_type_common);
			break;
		case 3:
			group.typeText.setText(R.string.scanresult_type_edu);
			break;
		case 4:
			group.typeText.setText(R.string.scanresult_type_taxi);
			break;
		case 5:
			group.typeText.setText(R.string.scanresult_type_fast_food);
			break;
		case 6:
			group.typeText.setText(R.string.scanresult_type_taobao);
			break;
		case 7:
			group.typeText.setText(R.string.scanresult_type_subway);
			break;
		case 8:
			group.typeText.setText(R.string.scanresult_type_wifiguard);
			break;
		case 9:
			group.typeText.setText(R.string.scanresult_type_bandwith_limited);
			break;
		case 10:
			group.typeText.setText("-");
			break;
		default:
			break;
		}

		// 展开三角形
		if (isExpanded) {
			group.arrowIcon.setImageResource(R.drawable.ic_scanresult_arrow_up);
		} else {
			group.arrowIcon
					.setImageResource(R.drawable.ic_scanresult_arrow_down);
		}

		// 分割线
		if (groupPosition == groups.size() - 1) {
			// The divider shows only under collapsed groups that are not last; the last group and
			// any expanded group hide it.
			group.separator.setVisibility(View.INVISIBLE);
		} else {
			if (isExpanded) {
				group.separator.setVisibility(View.INVISIBLE);
			} else {
				group.separator.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Builds the action row of an expanded group: a speed radio choice or a text input, and a
	 * button whose label and handler depend on the group's rssi status code.
	 */
	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder child;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expandable_ap_child, parent, false);
			child = new ChildHolder();
			child.input = (EditText) convertView
					.findViewById(R.id.scanresult_detail_input);
			child.label = (TextView) convertView
					.findViewById(R.id.scanresult_detail_radio_label);
			child.options = (RadioGroup) convertView
					.findViewById(R.id.scanresult_detail_radio_group);
			child.actionButton = (TextView) convertView
					.findViewById(R.id.scanresult_detail_action_button);
			child.actionDivider = convertView
					.findViewById(R.id.scanresult_detail_action_button_divider);
			// One watcher per input, added once; rebinding the row adds none.
			child.input.addTextChangedListener(new InputTextWatcher());
			convertView.setTag(child);
		} else {
			child = (ChildHolder) convertView.getTag();
		}

		ApInfo group = groups.get(groupPosition);
		// Every child row receives the same shared inputText. setText also fires InputTextWatcher,
		// so a null inputText becomes the empty string here.
		child.input.setText(inputText);
		// Only the row of the expanded ssid takes focus, with the cursor moved to the end of its
		// text.
		if (getExpandedName().equals(group.ssid)) {
			child.input.requestFocus();
			child.input.setSelection(child.input.getText().length());
		}

		// 提示信息
		switch (group.items[0].security) {
		// Security 0 replaces the input with the speed radio choice. One of three cases follows:
		// keep a choice just made in the expanded row, restore savedRadioState after a collapse,
		// or load the item's own speed.
		case 0:
			String ssid = group.ssid;
			int speed = group.items[0].speed;

			child.input.setVisibility(View.GONE);
			child.label.setVisibility(View.VISIBLE);
			child.options.setVisibility(View.VISIBLE);
			if (ssid.equals(getExpandedName()) && radioChanged) {
				// 标记了RadioButton已改变，则不需要刷新它的状态
			} else {
				// 恢复之前保存的状态
				if (radioReset) {
					// check runs before the flags are cleared because a listener still attached to
					// a recycled RadioGroup sets radioChanged during check.
					switch (savedRadioState) {
					case 0:
						child.options
								.check(R.id.scanresult_detail_low_speed_checked);
						break;
					case 1:
						child.options
								.check(R.id.scanresult_detail_high_speed_checked);
						break;
					default:
						child.options.check(-1);
						break;
					}
					radioReset = false;
					radioChanged = false;
				} else {
					// 初始化或者ssid不同则要根据speed为自己赋值
					switch (speed) {
					// Each case clears radioChanged after check for the same reason. For example,
					// speed 1 checks the high-speed button and leaves radioChanged false.
					case 0:
						child.options
								.check(R.id.scanresult_detail_low_speed_checked);
						radioChanged = false;
						break;
					case 1:
						child.options
								.check(R.id.scanresult_detail_high_speed_checked);
						radioChanged = false;
						break;
					default:
						child.options.check(-1);
						radioChanged = false;
						break;
					}
					// 允许手动改动后更新标记和保存状态
					child.options.setOnCheckedChangeListener(new CheckedChangeListener());
					// Stores the item's speed, not the user's choice; this is the value restored
					// after a collapse.
					savedRadioState = speed;
				}
			}
			break;
		// Security 1 to 3 asks for a user name; any other non-zero code asks for a password.
		case 1:
		case 2:
		case 3:
			showInputHint(child, R.string.scanresult_input_hint_username);
			break;
		default:
			showInputHint(child, R.string.scanresult_input_hint_password);
			break;
		}

		// 底部操作按钮
		switch (group.rssi) {
		// Status 1 gets a confirm button, labelled for speed or login by security, and its divider
		// opens the detail callback. -1, 2 and MIN_VALUE get a submit button with the divider
		// hidden.
		case 1:
			if (group.items[0].security == 0) {
				child.actionButton.setText(R.string.scanresult_confirm_speed);
			} else {
				child.actionButton.setText(R.string.scanresult_confirm_login);
			}
			child.actionDivider.setVisibility(View.VISIBLE);
			child.actionButton.setOnClickListener(new ConfirmClickListener(
					child, group));
			child.actionDivider.setOnClickListener(new DetailClickListener(
					group));
			break;
		case -1:
		case 2:
		case Integer.MIN_VALUE:
			child.actionButton.setText(R.string.scanresult_submit);
			child.actionDivider.setVisibility(View.GONE);
			child.actionButton.setOnClickListener(new SubmitClickListener(
					child, group));
			break;
		}

		return convertView;
	}

	/**
	 * Puts a child row in text-entry mode with the given hint, hiding the radio label and group.
	 */
	private static void showInputHint(final ChildHolder child, final int hintResId) {
		child.input.setVisibility(View.VISIBLE);
		child.input.setHint(hintResId);
		child.label.setVisibility(View.GONE);
		child.options.setVisibility(View.GONE);
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Collapsing the expanded group drops its text and marks the radio for restore; collapsing any
	 * other group changes nothing. expandedName becomes null, so getExpandedName then returns the
	 * empty string.
	 */
	@Override
	public final void onGroupCollapsed(final int groupPosition) {
		ApInfo group = groups.get(groupPosition);
		if (getExpandedName().equals(group.ssid)) {
			this.expandedName = null;
			this.inputText = null;
			this.radioChanged = false;
			this.radioReset = true;
		}
	}

	/**
	 * Expanding an ssid other than expandedName clears the text and radio flags; re-expanding the
	 * same ssid keeps them. After a collapse expandedName is null, so expanding any non-empty ssid
	 * clears them and sets radioReset back to false.
	 */
	@Override
	public final void onGroupExpanded(int groupPosition) {
		ApInfo group = groups.get(groupPosition);
		if (!getExpandedName().equals(group.ssid)) {
			this.inputText = null;
			this.radioChanged = false;
			this.radioReset = false;
		}
		this.expandedName = group.ssid;
	}

	private static class GroupHolder {
		public View indicator;
		public TextView title;
		public TextView statusText;
		public TextView typeText;
		public ImageView arrowIcon;
		public View separator;
	}

	private static class ChildHolder {
		public EditText input;
		public TextView label;
		public RadioGroup options;
		public TextView actionButton;
		public View actionDivider;
	}

	/**
	 * The confirm and submit handlers read the same row state. For security 0 they write the
	 * checked radio into group.speed before calling the listener.
	 */
	private class ConfirmClickListener implements OnClickListener {
		private ApInfo group;
		private ChildHolder child;

		public ConfirmClickListener(final ChildHolder child, final ApInfo group) {
			this.child = child;
			this.group = group;
		}

		@Override
		public final void onClick(View v) {
			if (listener != null) {
				String input = child.input.getText().toString();
				if (group.items[0].security == 0) {
					int checkedId = child.options.getCheckedRadioButtonId();
					// High-speed checked gives 1; low-speed or no choice (id -1) gives 0.
					group.speed = checkedId == R.id.scanresult_detail_high_speed_checked ? 1 : 0;
				}
				listener.onConfirm(group, input);
			}
		}
	}

	private class SubmitClickListener implements OnClickListener {

		private ApInfo group;
		private ChildHolder child;

		public SubmitClickListener(final ChildHolder child, final ApInfo group) {
			this.child = child;
			this.group = group;
		}

		@Override
		public final void onClick(View v) {
			if (listener != null) {
				String input = child.input.getText().toString();
				if (group.items[0].security == 0) {
					int checkedId = child.options.getCheckedRadioButtonId();
					group.speed = checkedId == R.id.scanresult_detail_high_speed_checked ? 1 : 0;
				}
				listener.onSubmit(group, input);
			}
		}
	}

	private class DetailClickListener implements OnClickListener {

		private ApInfo group;

		public DetailClickListener(final ApInfo group) {
			this.group = group;
		}

		@Override
		public final void onClick(View v) {
			if (listener != null) {
				listener.onDetailClick(group);
			}
		}
	}

	/**
	 * Fires on taps and on programmatic check calls alike, which is why the bind code clears
	 * radioChanged after each check.
	 */
	private class CheckedChangeListener implements
			OnCheckedChangeListener {

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			radioChanged = true;
		}
	}

	/**
	 * Copies every edit into inputText so rebinding the row restores what was typed.
	 */
	private class InputTextWatcher implements TextWatcher {

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
			inputText = s.toString();
		}
	}

}
