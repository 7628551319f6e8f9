/*
 * Lets the user pick a group from a server-side, searchable list and confirm the change. initViews
 * reads the access token from preferences and the owner and member ids from the intent, then loads
 * the unfiltered list. Typing stores the trimmed keyword and posts a RefreshGroupRunnable 500 ms
 * later. List replies reach onGroupListLoaded, which replaces groups and rebuilds selectedFlags to
 * match it index for index. A row tap marks one flag and records groupId and the group's name, and
 * save opens a ConfirmDialog. changeGroupInfo and modifyUser post the chosen groupId.
 * onGroupInfoChanged and onUserModified treat code 100 as success, refreshing listeners, showing a
 * toast and closing the screen.
 */
package com.lorleza.wifiguard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.GroupNameAdapter;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdChangeGroupInfo;
import com.lorleza.wifiguard.cmdws.CmdGroupList;
import com.lorleza.wifiguard.cmdws.CmdUserModify;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属グループ選択画面。
 */
public class SelectBelongGroupActivity extends BaseActivity implements TextWatcher,
        AdapterView.OnItemClickListener {
    private EditText searchEdit;

    private TextView saveText;
    List<CmdGroupList.GroupName> groups;
    GroupNameAdapter groupAdapter;
    ListView groupList;
    View footerView;
    /**
     * ownerId and memberId come from the intent and default to 0; groupId stays 0 until
     * onItemClick records a tapped row.
     */
    int ownerId, memberId, groupId;
    /**
     * One flag per entry in groups, at the same index; the same list object is passed to
     * GroupNameAdapter, which reads it to draw the selection.
     */
    List<Boolean> selectedFlags;
    String searchKeyword, accessToken;
    private String selectedGroupName;

    /**
     * 選択したグループでグループ情報を変更する。
     * @param activity 対象画面。
     */
    static void changeGroupInfo(SelectBelongGroupActivity activity) {
        // Only the token, ownerId and groupId come from this screen; the other arguments are fixed
        // empty strings and zeros.
        String json = JsonParser.toJson(CmdChangeGroupInfo.createParams(activity.accessToken, activity.ownerId, "",
                0, "", 0, activity.groupId));
        // The request is asynchronous; GroupLeaveCallback receives the reply.
        JsonParser.post(ApiUrls.CHANGE_GROUP_INFO, json, new GroupLeaveCallback(activity));
    }

    /**
     * 選択したグループでユーザー情報を変更する。
     * @param activity 対象画面。
     */
    static void modifyUser(SelectBelongGroupActivity activity) {
        // groupId is the only value taken from the selection; the 0 is a fixed argument.
        String json = JsonParser.toJson(CmdUserModify.createParams(activity.accessToken, 0, activity.groupId));
        JsonParser.post(ApiUrls.USER_MODIFY, json, new GroupJoinCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        searchEdit = (EditText) findViewById(R.id.editEnterSSID);
        groupList = (ListView) findViewById(R.id.listGroupName);
        saveText = (TextView) findViewById(R.id.textSave);
        footerView = View.inflate(AppContext.getInstance(), R.layout.footer, null);
        // Falls back to an empty token when none is stored.
        accessToken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
        selectedFlags = new ArrayList<>();

        // get owner information
        Intent intent = getIntent();
        ownerId = intent.getIntExtra("ownerId", 0);
        memberId = intent.getIntExtra("mid", 0);

        // An empty keyword asks for the unfiltered list, and onGroupListLoaded adds the footer in
        // that case.
        loadGroups("");

        searchEdit.addTextChangedListener(this);
        groupList.setOnItemClickListener(this);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; only textSave is handled below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.textSave:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setCancelable(false);
                confirmDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                // show runs before the view lookups, since a dialog that sets its content in
                // onCreate has its views only after the first show.
                confirmDialog.show();
                TextView title = (TextView) confirmDialog.findViewById(R.id.tv_dialog_title);
                TextView message = (TextView) confirmDialog.findViewById(R.id.tv_ssid);
                title.setText(AppContext.getInstance().getResources().getString(R.string.belong_group_modify));
                // selectedGroupName is filled in by onItemClick and fills the placeholder in
                // belong_group_msg.
                message.setText(AppContext.getInstance().getResources().getString(R.string.belong_group_msg,
                    selectedGroupName));
                Button okButton = (Button) confirmDialog.findViewById(R.id.btn_ok);
                Button cancelButton = (Button) confirmDialog.findViewById(R.id.btn_cancel);
                // Both listeners receive the dialog so they can act on it when pressed.
                okButton.setOnClickListener(new GroupOkClickListener(this, confirmDialog));
                cancelButton.setOnClickListener(new GroupCancelClickListener(this, confirmDialog));
                break;
            default:
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_belong_group;
    }

    @Override
    public final String getTitleText() {
        return getResources().getString(R.string.select_belong_group);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText directly and trims it, so leading and trailing spaces never reach the
        // search.
        searchKeyword = searchEdit.getText().toString().trim();
        // Every keystroke posts another runnable and none are removed; typing "ab" quickly queues
        // two refreshes 500 ms after each key.
        searchEdit.postDelayed(new RefreshGroupRunnable(this), 500);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The keyword becomes the name filter; it is also handed to the callback so the reply knows
     * whether to show the footer.
     */
    void loadGroups(String keyword) {
        String token = accessToken;
        CmdGroupList.Params params = new CmdGroupList.Params();
        params.accessToken = token;
        params.name = keyword;
        String json = JsonParser.toJson(params);
        JsonParser.post(ApiUrls.GROUP_LIST, json, new GroupNameCallback(this, keyword));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer sits just past the last group, so its position equals groups.size(); e.g.
        // with 3 groups a footer tap at position 3 returns here.
        if (position >= groups.size()) {
            return;
        }
        saveText.setEnabled(true);
        if (selectedFlags != null) {
            selectedFlags.clear();
        }

        // Rebuilding the flags as all false and then setting the tapped one keeps a single
        // selection; with 4 groups, tapping position 2 gives false, false, true, false.
        for (int i = 0; i < groups.size(); i++) {
            selectedFlags.add(false);
        }

        selectedFlags.set(position, true);
        // Tells the adapter to redraw so the new selection state shows.
        groupAdapter.notifyDataSetChanged();
        CmdGroupList.GroupName group = groups.get(position);
        selectedGroupName = group.name;
        groupId = group.id;
    }

    /**
     * グループ一覧の応答を画面に反映する。
     * @param activity 対象画面。
     * @param json 応答JSON。
     * @param keyword 検索キーワード。
     */
    static void onGroupListLoaded(SelectBelongGroupActivity activity, String json, String keyword) {
        // Only a parsed reply with code 100 changes the list; a null parse or any other code
        // leaves the screen unchanged.
        CmdGroupList.Results results = JsonParser.fromJson(json, CmdGroupList.Results.class);
        if (results != null && results.code == 100) {
            // The footer is shown only for an empty keyword; removing it before adding keeps a
            // second reply from adding it twice.
            if (keyword.trim().length() == 0) {
                activity.groupList.removeFooterView(activity.footerView);
                activity.groupList.addFooterView(activity.footerView);
            } else {
                activity.groupList.removeFooterView(activity.footerView);
            }
            // Replaced by the server list as is, which may be null or empty; the branches below
            // handle both.
            activity.groups = results.data;
            if (activity.groups != null && activity.groups.size() != 0) {
                int size = activity.groups.size();
                // The flags are reset to all false, so any earlier highlight is cleared when a new
                // list arrives.
                activity.selectedFlags.clear();
                for (int i = 0; i < size; i++) {
                    activity.selectedFlags.add(false);
                }
                // The adapter is created on the first reply and reused afterwards through setData.
                if (activity.groupAdapter == null) {
                    activity.groupAdapter = new GroupNameAdapter(activity.groups, activity.selectedFlags);
                    activity.groupList.setAdapter(activity.groupAdapter);
                } else {
                    activity.groupAdapter.setData(activity.groups, activity.selectedFlags);
                    activity.groupAdapter.notifyDataSetChanged();
                }
            } else {
                // A null list becomes an empty one so later groups.size() calls in onItemClick do
                // not throw.
                if (activity.groups == null) {
                    activity.groups = new ArrayList<>();
                }
                activity.groups.clear();
                activity.selectedFlags.clear();
                if (activity.groupAdapter == null) {
                    activity.groupAdapter = new GroupNameAdapter(activity.groups, activity.selectedFlags);
                    activity.groupList.setAdapter(activity.groupAdapter);
                } else {
                    activity.groupAdapter.setData(activity.groups, activity.selectedFlags);
                    activity.groupAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * ユーザー情報変更の応答を処理する。
     * @param activity 対象画面。
     * @param json 応答JSON。
     */
    static void onUserModified(SelectBelongGroupActivity activity, String json) {
        // A null parse shows nothing and keeps the screen open.
        CmdUserModify.Results results = JsonParser.fromJson(json, CmdUserModify.Results.class);
        if (results != null) {
            // On code 100 listeners are told to refresh, a success toast is shown and the screen
            // closes; any other code shows the server's msg and stays open.
            if (results.code == 100) {
                RefreshDispatcher.getInstance().notifyRefresh();
                ToastUtil.showToast(activity.getResources().getString(R.string.modify_success), activity);
                activity.finish();
            } else {
                ToastUtil.showToast(results.msg, activity);
            }
        }
    }

    /**
     * グループ情報変更の応答を処理する。
     * @param activity 対象画面。
     * @param json 応答JSON。
     */
    static void onGroupInfoChanged(SelectBelongGroupActivity activity, String json) {
        // Same handling as onUserModified: a null parse is ignored, code 100 refreshes, shows a
        // toast and finishes, other codes show the server msg.
        CmdChangeGroupInfo.Results results = JsonParser.fromJson(json, CmdChangeGroupInfo.Results.class);
        if (results != null) {
            if (results.code == 100) {
                RefreshDispatcher.getInstance().notifyRefresh();
                ToastUtil.showToast(activity.getResources().getString(R.string.modify_success), activity);
                activity.finish();
            } else {
                ToastUtil.showToast(results.msg, activity);
            }
        }
    }
}
