/*
 * Lets the user edit a group's name, category, logo and logo level, starting from values passed in
 * the launching intent. initViews fills the form and gets the category tree from the local
 * database, or downloads it and stores it through handleCategoryResult. Tapping the logo runs a
 * gallery pick (request 99) and then a square 128x128 crop (request 94) saved to external storage.
 * Save either posts the form directly through submitChanges or, when a new logo is pending, first
 * requests an upload token and uploads the file in handleCreateTokenResult. The static handlers
 * take the activity as an argument and read and write its package-visible fields directly.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.NameListAdapter;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdChangeGroupInfo;
import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.cmdws.GroupTreeJson;
import com.lorleza.wifiguard.cmdws.GroupTree;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifiguard.listener.StateDispatcher;
import com.lorleza.wifiguard.util.FileUtils;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeGroupInfoActivity extends BaseActivity {
	/**
	 * Output file of the crop step: set in the request-99 branch, then checked and copied into
	 * localLogoPath in the request-94 branch.
	 */
	private String cameraImagePath;
    /**
     * Top-level categories listed by the category_view dialog; starts empty and is filled from the
     * database or the download.
     */
    List<GroupNode> groupList;
    /**
     * Intent values that the reset button restores.
     */
    private String originalGroupName;
    private String originalLogoUrl;
    /**
     * The group's category from the intent; newCategoryId starts equal to it and reset copies it
     * back.
     */
    private int categoryId;
    List<GroupChild> categoryList = new ArrayList<GroupChild>();
    private Button resetButton;
    private Button saveButton;
    private ImageView logoImage;
    /**
     * Only 0 and 1 select a checkbox, both at start and on reset; any other value leaves both
     * boxes unchecked.
     */
    private int logoLevel;
    CheckBox logoLevelOneBox;
    CheckBox logoLevelZeroBox;
    private EditText groupNameEdit;
    public String newGroupName;
    /**
     * Category sent by submitChanges; reset sets it back to categoryId.
     */
    int newCategoryId;
    TextView categoryView;
    TextView groupTypeView;
    public String groupDesc;
    /**
     * The three upload fields are filled from the token reply in handleCreateTokenResult.
     */
    public String uploadToken;
    public String uploadKey;
    public String uploadDomain;
    ProgressDialog progressDialog;
    /**
     * Created up front; handleCreateTokenResult creates another only if this one is null.
     */
    UploadManager uploadManager = new UploadManager();
    String accessToken;
    int groupId;
    /**
     * A non-null value means a cropped logo is waiting: save then goes through the token request
     * instead of submitChanges. Reset sets it back to null.
     */
    String localLogoPath;
    /**
     * Sent by submitChanges and written to preferences under "logoLevel" when the change succeeds.
     */
    int newLogoLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        groupNameEdit = (EditText) findViewById(R.id.group_name_edit);
        logoImage = (ImageView) findViewById(R.id.logo_image);
        logoLevelOneBox = (CheckBox) findViewById(R.id.logo_level_one_box);
        logoLevelZeroBox = (CheckBox) findViewById(R.id.logo_level_zero_box);
        categoryView = (TextView) findViewById(R.id.category_view);
        groupTypeView = (TextView) findViewById(R.id.group_type_view);
        resetButton = (Button) findViewById(R.id.reset_button);
        saveButton = (Button) findViewById(R.id.save_button);
        Intent intent = getIntent();
        groupList = new ArrayList<GroupNode>();
        accessToken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
        originalGroupName = intent.getStringExtra("groupName");
        // The group id comes from the "ownerId" extra and defaults to 0.
        groupId = intent.getIntExtra("ownerId", 0);
        originalLogoUrl = intent.getStringExtra("logoUrl");
        categoryId = intent.getIntExtra("categoryId", 0);
        newCategoryId = categoryId;
        logoLevel = intent.getIntExtra("logoLevel", 0);
        groupNameEdit.setText(originalGroupName);
        // The cursor goes to the end of the name, so the intent must carry a non-null "groupName"
        // or length() throws.
        groupNameEdit.setSelection(originalGroupName.length());

        // A null list means no cached tree. In that case the labels stay empty here and are filled
        // once the download reaches handleCategoryResult.
        List<GroupNode> lists = DataAccess.queryBigScenes();
        if (lists == null) {
            String json = GroupTreeJson.buildAccessTokenRequest(accessToken);
            JsonParser.post(ApiUrls.shopCategoryUrl, json, new ChangeGroupInfoCallback(this));
        } else {
            groupList = DataAccess.queryBigScenes();
            // Index 1 of the returned path goes to groupTypeView, index 3 to categoryView, and
            // index 2 is parsed as the parent id whose children become categoryList. A non-numeric
            // index 2 makes parseInt throw NumberFormatException.
            String[] temp = DataAccess.queryScenePath(categoryId);
            if(temp != null) {
                categoryList = DataAccess.querySmallScenes(Integer.parseInt(temp[2]));
                String groupType = temp[1];
                String categoryName = temp[3];
                categoryView.setText(categoryName);
                groupTypeView.setText(groupType);
            }
        }
        // A locally cached copy of the logo is preferred. Otherwise the URL from
        // ImageLoader.getImageUrl is loaded, sized square to the unified icon width.
        if (ToastUtil.isNotEmpty(originalLogoUrl)) {
            int logoSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.unified_wifi_icon_width);
            String path = ImageCacheUtil.getCachedPath(originalLogoUrl);
            if (path == null) {
                path = ImageLoader.getImageUrl(originalLogoUrl);
            }
            ImageLoader.getInstance().display(path, logoImage, logoSize, logoSize);
        } else {
            logoImage.setImageResource(R.drawable.default_group_avatar);
        }

        // The listeners are attached before the initial setChecked, so the box matching logoLevel
        // reports its change through them as well.
        logoLevelOneBox.setOnCheckedChangeListener(new ChangeGroupInfoTypeOneCheckListener(this));
        logoLevelZeroBox.setOnCheckedChangeListener(new ChangeGroupInfoTypeZeroCheckListener(this));
        if (logoLevel == 0) {
            logoLevelZeroBox.setChecked(true);
        } else if (logoLevel == 1) {
            logoLevelOneBox.setChecked(true);
        }

        // All five views share this activity's onClick, which tells them apart by view id.
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        groupTypeView.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_change_group_info;
    }

    @Override
    public final String getTitleText() {
        return "修改集团信息";
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.logo_image:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 99 is what onActivityResult checks before starting the crop.
                startActivityForResult(intent, 99);
                break;

            case R.id.reset_button:
                // Clearing this makes the next save skip the logo upload.
                localLogoPath = null;
                newCategoryId = categoryId;
                groupNameEdit.setText(originalGroupName);
                groupNameEdit.setSelection(originalGroupName.length());
                if (ToastUtil.isNotEmpty(originalLogoUrl)) {
                    int logoSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.unified_wifi_icon_width);
                    String path = ImageCacheUtil.getCachedPath(originalLogoUrl);
                    if (path == null) {
                        path = ImageLoader.getImageUrl(originalLogoUrl);
                    }
                    ImageLoader.getInstance().display(path, logoImage, logoSize, logoSize);
                } else {
                    logoImage.setImageResource(R.drawable.default_group_avatar);
                }
                // setChecked(true) does nothing on a box that is already checked, so a box the
                // user ticked since then is only changed through its own listener.
                if (logoLevel == 0) {
                    logoLevelZeroBox.setChecked(true);
                } else if (logoLevel == 1) {
                    logoLevelOneBox.setChecked(true);
                }
                // Only the two labels are restored here; categoryList is not reloaded as it is in
                // initViews.
                String[] temp = DataAccess.queryScenePath(categoryId);
                if(temp != null) {
                    String groupType = temp[1];
                    String categoryName = temp[3];
                    categoryView.setText(categoryName);
                    groupTypeView.setText(groupType);
                }
                break;

            case R.id.save_button:
                boolean valid = true;
                // The name is trimmed first, so a name of only spaces counts as empty and save
                // stops after the toast.
                newGroupName = groupNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newGroupName)) {
                    ToastUtil.show(getResources().getString(R.string.prompt_logo_empty), AppContext.getInstance());
                    valid = false;
                }
                if (!valid) {
                    return;
                }
                if (localLogoPath != null) {
                    // The token request carries the access token and groupId; its reply reaches
                    // handleCreateTokenResult through ChangeGroupInfoTokenCallback.
                    String json = JsonParser.toJson(CmdCreateToken.createParams(accessToken, 2, 0, groupId));
                    JsonParser.post(ApiUrls.shopCreateTokenUrl, json, new ChangeGroupInfoTokenCallback(this));
                } else {
                    submitChanges();
                }
                break;

            case R.id.category_view:
                PromptDialog promptDialog1 = new PromptDialog(this);
                promptDialog1.setCancelable(true);
                promptDialog1.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                promptDialog1.show();
                ListView categoryListView = (ListView) promptDialog1.findViewById(R.id.dialog_list);
                TextView textView = (TextView) promptDialog1.findViewById(R.id.dialog_title);
                textView.setText(getResources().getString(R.string.select_group_type));
                // The category dialog lists groupList through the adapter's first argument. The
                // type dialog below passes categoryList as the second argument instead.
                NameListAdapter GroupTypeAdapter = new NameListAdapter(groupList, null);
                categoryListView.setAdapter(GroupTypeAdapter);
                categoryListView.setOnItemClickListener(new ChangeGroupInfoGroupItemClickListener(this, promptDialog1));
                break;

            case R.id.group_type_view:
                PromptDialog promptDialog2 = new PromptDialog(this);
                promptDialog2.setCancelable(true);
                promptDialog2.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                promptDialog2.show();

                ListView categoryListView2 = (ListView) promptDialog2.findViewById(R.id.dialog_list);
                NameListAdapter categoryAdapter = new NameListAdapter(null, categoryList);
                categoryListView2.setAdapter(categoryAdapter);
                categoryListView2.setOnItemClickListener(new ChangeGroupInfoCategoryItemClickListener(this, promptDialog2));
                break;
        }
    }

    final void submitChanges() {
        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.creating_group_prompt), AppContext.getInstance());
        // The request always carries the current newGroupName, newCategoryId, groupDesc and
        // newLogoLevel, plus a trailing 0. The reply goes to ChangeGroupInfoParseCallback.
        String json = JsonParser.toJson(CmdChangeGroupInfo.createParams(accessToken, groupId, newGroupName, newCategoryId, groupDesc, newLogoLevel, 0));
        JsonParser.post(ApiUrls.groupModifyUrl, json, new ChangeGroupInfoParseCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // With RESULT_OK the code expects a non-null data Intent here and calls getData on it
            // without a check.
            Uri uri = data.getData();
            if (uri != null) {
                String path = getFilePathFromUri(uri);
                StringBuilder builder = new StringBuilder();
                builder.append("file://");
                builder.append(path);
                Uri u = path != null ? Uri.parse(builder.toString()) : uri;

                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(u, "image/*");
                intent.putExtra("crop", "true");
                // aspectX aspectY 是裁剪框宽高的比例
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // outputX outputY 是裁剪后生成图片的宽高
                intent.putExtra("scale", true);
                intent.putExtra("outputX", 128);
                intent.putExtra("outputY", 128);
                // With return-data false the crop writes to EXTRA_OUTPUT rather than returning a
                // bitmap, which is why the 94 branch checks the file on disk.
                intent.putExtra("return-data", false);
                // The name is "test" plus a random number from 0 to 999 on the external storage
                // root. A draw of 42, for example, gives ".../test42.jpg".
                cameraImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + "test" + new Random().nextInt(1000) + ".jpg";
                File imagePath = new File(cameraImagePath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", false);
                startActivityForResult(intent, 94);
            } else {
                // 没有拿到数据
                ToastUtil.show(AppContext.getInstance().getString(R.string.unknow_error), getApplicationContext());
            }
        } else if (requestCode == 94 && resultCode == RESULT_OK) {
            // The result is accepted if the crop returned data or the output file exists. The
            // preview prefers the returned URI, but localLogoPath is always set to the crop's
            // output file.
            if (data != null || (cameraImagePath != null && new File(cameraImagePath).exists())) {
                Uri uri = data != null ? data.getData() : null;
                int logoSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.unified_wifi_icon_width);
                if (uri != null) {
                    Picasso.with(AppContext.getInstance()).load(uri).resize(logoSize, logoSize).centerCrop().into(logoImage, null);
                } else {
                    Uri fileUri = Uri.parse("file://" + cameraImagePath);
                    Picasso.with(AppContext.getInstance()).load(fileUri).resize(logoSize, logoSize).centerCrop().into(logoImage, null);
                }
                localLogoPath = cameraImagePath;
            } else {
                ToastUtil.show(AppContext.getInstance().getString(R.string.unknow_error), getApplicationContext());
            }
        }
    }

    /**
     * Lookup order depends on the API level. Below 11 only the media store is used. From 11 to 22
     * the document lookup runs only when the media store returns null. From 23 the media store
     * runs only when the document lookup throws, not when it returns null.
     */
    private String getFilePathFromUri(Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT < 11) {
            path = FileUtils.getPathFromMediaStore(this, uri);
        } else if (Build.VERSION.SDK_INT <= 22) {
            path = FileUtils.getPathFromMediaStore(this, uri);
            if (path == null) {
                path = FileUtils.getPathFromDocument(this, uri);
            }
        } else {
            try {
                path = FileUtils.getPathFromDocument(this, uri);
            } catch (Exception e) {
                path = FileUtils.getPathFromMediaStore(this, uri);
            }
        }
        return path;
    }

    // Sends the key of the uploaded logo together with the access token.
    static void submitUploadKey(ChangeGroupInfoActivity activity, String key) {
        JSONObject object = new JSONObject();
        try {
            object.put("key", key);
            object.put("accessToken", activity.accessToken);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still posted with whatever fields
            // were set.
            e.printStackTrace();
        }
        String json = object.toString();
        JsonParser.post(ApiUrls.uploadKeyUrl, json, new ChangeGroupInfoFinishCallback(activity));
    }

    // Keeps the downloaded category tree and stores it in the local database.
    static void handleCategoryResult(ChangeGroupInfoActivity activity, String json) {
        GroupTree result = GroupTreeJson.parseGroupTree(json);
        // Any code other than 100 leaves groupList as the empty list made in initViews.
        if (result.code == 100) {
            activity.groupList = result.groups;
            if (activity.groupList != null) {
                // get(0) throws on an empty group list. Only the first group's children are
                // null-checked, so every other group must carry a non-null children list or the
                // inner loop throws.
                activity.categoryList = activity.groupList.get(0).children;
                if (activity.categoryList != null && activity.groupList != null) {
                    for (int i = 0; i < activity.groupList.size(); i++) {
                        GroupNode group = activity.groupList.get(i);
                        // Each top-level group and then its children are written, with each child
                        // linked to its parent's id.
                        DataAccess.insertBigScene(group.id, group.name);
                        List<GroupChild> children = group.children;
                        for (int j = 0; j < children.size(); j++) {
                            GroupChild child = children.get(j);
                            DataAccess.insertSmallScene(child.id, child.name, group.id);
                        }
                    }
                }
                // As on the cached path, the labels and the type list follow the group's own category.
                String[] temp = DataAccess.queryScenePath(activity.categoryId);
                if (temp != null) {
                    activity.categoryList = DataAccess.querySmallScenes(Integer.parseInt(temp[2]));
                    activity.categoryView.setText(temp[3]);
                    activity.groupTypeView.setText(temp[1]);
                }
            }
        }
    }

    // Uploads the cropped logo with the token returned by the server.
    static void handleCreateTokenResult(ChangeGroupInfoActivity activity, CmdCreateToken.Results results) {
        // A null reply means the token request failed and nothing is uploaded.
        if (results == null) {
            ToastUtil.show(activity.getString(R.string.get_upload_token_failed), activity.getApplicationContext());
        } else if (results.code == 100) {
            CmdCreateToken.Data data = results.data;
            activity.uploadToken = data.uptoken;
            activity.uploadDomain = data.domain;
            // The server's "name" field is used as the storage key for the upload.
            activity.uploadKey = data.name;
            String token = activity.uploadToken;
            String domain = activity.uploadDomain;
            String key = activity.uploadKey;
            if (activity.uploadManager == null) {
                activity.uploadManager = new UploadManager();
            }
            // The dialog is horizontal and cannot be cancelled by back or by an outside touch, so
            // it stays up until the upload listeners act on it.
            activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            activity.progressDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.uploading_logo));
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.show();
            // This relies on localLogoPath still being set, which holds as long as save was the
            // path that requested the token.
            File file = new File(activity.localLogoPath);
            // Only the progress listener is set in the options; the completion listener gets the
            // upload domain to build its result.
            UploadOptions options = new UploadOptions(null, null, false, new ChangeGroupInfoUploadProgressListener(activity), null);
            activity.uploadManager.put(file, key, token, new ChangeGroupInfoUploadCompleteListener(activity, domain), options);
        } else {
            ToastUtil.show(results.msg, activity.getApplicationContext());
        }
    }

    /**
     * Parses the group-change reply. A null parse result shows nothing, and a code other than 100
     * shows the server's message.
     */
    static void handleChangeResult(ChangeGroupInfoActivity activity, String json) {
        CmdChangeGroupInfo.Results results = JsonParser.fromJson(json, CmdChangeGroupInfo.Results.class);
        if (results != null) {
            if (results.code == 100) {
                // On success the new level is saved and a state change for groupId is dispatched
                // before the refresh, all before the delayed step.
                PrefsUtils.putInt(AppContext.getInstance(), "logoLevel", activity.newLogoLevel);
                StateDispatcher.getInstance().dispatch(activity.groupId);
                RefreshDispatcher.getInstance().notifyRefresh();
                // The runnable runs two seconds later on groupTypeView's message queue.
                activity.groupTypeView.postDelayed(new ChangeGroupInfoResultRunnable(activity, results), 2000L);
            } else {
                ToastUtil.show(results.msg, activity);
            }
        }
    }
}
