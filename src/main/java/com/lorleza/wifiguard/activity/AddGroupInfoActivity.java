/*
 * Screen for adding a group: the user enters a name, picks a group and a category from dialogs,
 * can pick and crop a square logo, and submits the result to the server. initViews loads the group
 * list from the local database, or asks the server for it and stores the answer through
 * handleGroupTreeResponse. On submit, a logo path first leads to an upload-token request and,
 * through handleCreateTokenResult, to a Qiniu upload. Without a logo, addGroupInfo posts at once,
 * and handleAddGroupResponse closes the screen on success. Instance fields carry state between
 * clicks, activity results and the static handlers.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.NameListAdapter;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdAddGroupInfo;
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
import com.lorleza.wifiguard.util.FileUtils;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddGroupInfoActivity extends BaseActivity {

	/**
	 * Request code for the image picker. It differs from the crop code so onActivityResult can
	 * tell the two stages apart.
	 */
	private static final int REQUEST_CODE_LOGO_IMAGE = 99;

	private static final int REQUEST_CODE_CROP_IMAGE = 94;

	private EditText nameEditText;

	private ImageView logoImageView;

	private CheckBox checkBox;

	private Button submitButton;

	/**
	 * Read from preferences in initViews, defaulting to an empty string, and sent with each server
	 * request made here.
	 */
	private String accessToken;

	/**
	 * Shown in the group dialog. It is replaced by the server's group tree or by the database
	 * query.
	 */
	List<GroupNode> groups;

	/**
	 * The category dialog opens only while this is non-null.
	 */
	List<GroupChild> categories;

	UploadManager uploadManager = new UploadManager();

	public String fileName;
	
	/**
	 * Set only after a crop succeeds. When non-null, submit requests an upload token instead of
	 * adding the group directly.
	 */
	String logoPath;

	private String groupName;

	/**
	 * Zero means no category is chosen, and checkInput rejects it.
	 */
	int category;

	int logoLevel;

	public String uploadToken;

	public String uploadDomain;

	/**
	 * Sent as-is by addGroupInfo, so it stays null when no logo has been uploaded.
	 */
	public String logoUrl;

	ProgressDialog progressDialog;
	
	TextView groupTextView;
	
	TextView categoryTextView;

	// Stores the group tree returned by the server in the local database.
	static void handleGroupTreeResponse(AddGroupInfoActivity activity, String json) {
		GroupTree result = GroupTreeJson.parseGroupTree(json);
		// Only code 100 is handled. Any other code leaves groups and categories unchanged.
		if (result.code == 100) {
			activity.groups = result.groups;
			if (activity.groups != null) {
				// Categories start as the children of the first group in the response.
				activity.categories = activity.groups.get(0).children;
				if (activity.categories != null && activity.groups != null) {
					// Each group is inserted as a big scene, and each of its children as a small
					// scene tagged with the parent group id.
					for (int i = 0; i < activity.groups.size(); i++) {
						GroupNode group = activity.groups.get(i);
						DataAccess.insertBigScene(group.id, group.name);
						List<GroupChild> children = group.children;
						for (int j = 0; j < children.size(); j++) {
							GroupChild child = children.get(j);
							DataAccess.insertSmallScene(child.id, child.name, group.id);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		setRightButtonVisible(false);
		nameEditText = (EditText) findViewById(R.id.promot_name_eitext);
		logoImageView = (ImageView) findViewById(R.id.promot_logo);
		checkBox = (CheckBox) findViewById(R.id.promot_checkbox);
		groupTextView = (TextView) findViewById(R.id.promote_group_name);
		categoryTextView = (TextView) findViewById(R.id.promote_category_name);
		submitButton = (Button) findViewById(R.id.promot_submit);
		accessToken = PrefsUtils.getString(AppContext.getInstance(),
				"accessToken", "");
		groups = new ArrayList<GroupNode>();
		// A null query result triggers a server fetch, whose callback fills the database.
		// Otherwise the stored groups are used directly.
		if (DataAccess.queryBigScenes() == null) {
			String req = GroupTreeJson.buildAccessTokenRequest(accessToken);
			JsonParser.post(ApiUrls.shopCategoryUrl, req,
					new AddGroupInfoCallback(this));
		} else {
			groups = DataAccess.queryBigScenes();
		}
		submitButton.setOnClickListener(this);
		logoImageView.setOnClickListener(this);
		groupTextView.setOnClickListener(this);
		categoryTextView.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new AddGroupCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.promot_submit:
			groupName = nameEditText.getText().toString().trim();
			// Name and category must pass before any network call is made.
			boolean seccess = checkInput(groupName, category);
			if (seccess) {
				// With a logo, a token request with the fixed arguments 3, 0, 0 is posted first.
				// Without one, the group is added straight away.
				if (logoPath != null) {
					String req = JsonParser.toJson(CmdCreateToken.createParams(accessToken, 3, 0, 0));
					JsonParser.post(ApiUrls.shopCreateTokenUrl,
							req, new AddGroupTokenCallback(this));
				} else {
					addGroupInfo();
				}
			}
			break;
		case R.id.promot_logo:
			// The picked image returns to onActivityResult under request code 99.
			Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
			getImage.setType("image/*");
			startActivityForResult(getImage, REQUEST_CODE_LOGO_IMAGE);
			break;
		case R.id.promote_group_name:
			final PromptDialog dialog = new PromptDialog(this);
			dialog.setCancelable(true);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
			dialog.show();
			ListView listView = (ListView) dialog
					.findViewById(R.id.dialog_list);
			// The adapter gets groups in the first slot and null for categories. The category
			// dialog does the reverse.
			NameListAdapter adapter = new NameListAdapter(groups, null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AddGroupGroupClickListener(this, dialog));
			break;
		case R.id.promote_category_name:
			// A null list makes the user see a toast asking them to select a group first.
			if (categories!=null) {
				final PromptDialog promptDialog = new PromptDialog(this);
				promptDialog.setCancelable(true);
				Window promptDialogWindow = promptDialog.getWindow();
				promptDialogWindow.setGravity(Gravity.CENTER_VERTICAL);
				promptDialog.show();
				ListView categoryListView = (ListView) promptDialog
						.findViewById(R.id.dialog_list);
				NameListAdapter categoryAdapter = new NameListAdapter(null,
						categories);
				categoryListView.setAdapter(categoryAdapter);
				categoryListView.setOnItemClickListener(new AddGroupCategoryClickListener(this, promptDialog));
			}else {
				String toast = AppContext.getInstance().getResources().getString(R.string.promot_select_group);
				ToastUtil.show(toast, AppContext.getInstance());
			}
			break;
		default:
			break;
		}
	}

	final void addGroupInfo() {
		CmdAddGroupInfo.Params params = new CmdAddGroupInfo.Params();
		params.accessToken = accessToken;
		params.name = groupName;
		params.category = category;
		params.logoUrl = logoUrl;
		params.logoLevel = logoLevel;
		// pid is always 0 for groups added from this screen.
		params.pid = 0;
		String req = JsonParser.toJson(params);
		JsonParser.post(ApiUrls.groupAddUrl, req, new AddGroupCallback(
				this));
	}

	/**
	 * The name is checked before the category, so only one toast appears. For example, an empty
	 * name with category 0 shows just the name message.
	 */
	private boolean checkInput(String groupName, int category) {
		boolean seccess = true;
		if (TextUtils.isEmpty(groupName)) {
			String toast = AppContext.getInstance().getResources().getString(
					R.string.promot_promot_name);
			ToastUtil.show(toast, AppContext.getInstance());
			seccess = false;
		} else if (category == 0) {
			String toast = AppContext.getInstance().getResources().getString(
					R.string.promot_promot_category);
			ToastUtil.show(toast, AppContext.getInstance());
			seccess = false;
		}
		return seccess;
	}
	
	private String cropPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// First stage: the picked image is handed to a crop activity.
		if (requestCode == REQUEST_CODE_LOGO_IMAGE && resultCode == RESULT_OK) {
			Uri url = data.getData();
			if (url != null) {
	            String pathUri = getFilePathFromUri(url);
	            StringBuilder uristr = new StringBuilder();
	    	    uristr.append("file://").append(pathUri);
	            // If no file path can be resolved, the original content Uri is passed to the crop
	            // intent instead.
	            url = pathUri != null ? Uri.parse(uristr.toString()) : url;
				// The crop is 1:1, scaled to 128 by 128, and written to a file rather than
				// returned as bitmap data.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(url, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				intent.putExtra("outputX", 128);
				intent.putExtra("outputY", 128);
				intent.putExtra("return-data", false);
				// The output file sits in the external storage root with a random number from 0 to
				// 999 in its name, such as test417.jpg.
				cropPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/test"+new Random().nextInt(1000)+".jpg";
	            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
	            intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
	            intent.putExtra("noFaceDetection", false);
				startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
			}else{
				ToastUtil.show(AppContext.getInstance().getString(R.string.common_data_error),
						 getApplicationContext());
			}
		}else if (requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == RESULT_OK) {
			// Second stage: the crop counts as successful if the result carries an intent or the
			// output file exists.
			if (data!=null || (cropPath != null && new File(cropPath).exists())) {
				Uri uri = data != null ? data.getData() : null;
	
				// The logo preview is a square whose side equals the top bar height.
				int aboveHeight = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.top_bar_height);
				if (uri!=null) {
					com.squareup.picasso.Picasso.with(AppContext.getInstance())
						.load(uri)
						.resize(aboveHeight, aboveHeight)
						.centerCrop()
						.into(logoImageView, null);
				}else{
					//get file path
					Uri url = Uri.parse("file://"+cropPath);
					com.squareup.picasso.Picasso.with(AppContext.getInstance())
						.load(url)
						.resize(aboveHeight, aboveHeight)
						.centerCrop()
						.into(logoImageView, null);
				}
				// The upload always uses the crop output file, even when the preview was loaded
				// from the returned Uri.
				logoPath = cropPath;
	
			}else{
				ToastUtil.show(AppContext.getInstance().getString(R.string.common_data_error),
						 getApplicationContext());
			}

		}
	}


	/**
	 * Below SDK 11 only the media store is queried. Up to SDK 22 the media store is tried first
	 * and the document lookup is used if it returns null. From SDK 23 the document lookup is tried
	 * first, falling back to the media store if it throws.
	 */
	private String getFilePathFromUri(Uri url) {
		String path;
		if (android.os.Build.VERSION.SDK_INT<11) {
			path = FileUtils.getPathFromMediaStore(this, url);
		}else if (android.os.Build.VERSION.SDK_INT<=22) {
			path = FileUtils.getPathFromMediaStore(this, url);
			if (path==null) {
				path = FileUtils.getPathFromDocument(this, url);
			}
		}else {
			try {
				path = FileUtils.getPathFromDocument(this, url);
			} catch (Exception e) {
				path = FileUtils.getPathFromMediaStore(this, url);
			}
		}
		return path;
	}

	@Override
	public final String getTitleText() {
		return AppContext.getInstance().getResources().getString(R.string.promot_title);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_promote;
	}

	// Uploads the cropped logo once an upload token has been obtained.
	static void handleCreateTokenResult(AddGroupInfoActivity activity, CmdCreateToken.Results results) {
		// A null result means the token request produced no parsed answer.
		if (results == null) {
			ToastUtil.show(activity.getString(R.string.token_request_failed), activity.getApplicationContext());
		} else if (results.code == 100) {
			CmdCreateToken.Data tokenData = results.data;
			// The token, domain and file name are kept on the activity for the upload and its
			// callback.
			activity.uploadToken = tokenData.uptoken;
			activity.uploadDomain = tokenData.domain;
			activity.fileName = tokenData.name;
			String token = activity.uploadToken;
			String domain = activity.uploadDomain;
			String key = activity.fileName;
			if (activity.uploadManager == null) {
				activity.uploadManager = new UploadManager();
			}
			// The dialog cannot be cancelled by back or by an outside touch, so the user waits
			// while the upload runs.
			activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			activity.progressDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.uploading));
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setCanceledOnTouchOutside(false);
			activity.progressDialog.show();
			// logoPath is non-null here, because onClick only requests a token when a logo path is
			// set.
			File file = new File(activity.logoPath);
			UploadOptions options = new UploadOptions(null, null, false, new LogoUploadProgressHandler(activity), null);
			// The server-supplied file name is the storage key, and the domain goes to the
			// completion callback.
			activity.uploadManager.put(file, key, token, new QiniuUploadCallback(activity, domain), options);
		} else {
			// Any code other than 100 shows the server's message.
			ToastUtil.show(results.msg, activity.getApplicationContext());
		}
	}

	static void handleAddGroupResponse(AddGroupInfoActivity activity, String json) {
		// A null parse result shows nothing and leaves the screen open.
		CmdAddGroupInfo.Results results = JsonParser.fromJson(json, CmdAddGroupInfo.Results.class);
		if (results != null) {
			if (results.code == 100) {
				// On success, listeners are told to refresh before the screen is finished.
				RefreshDispatcher.getInstance().notifyRefresh();
				ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.group_added), activity);
				activity.finish();
			} else {
				ToastUtil.show(results.msg, activity);
			}
		}
	}
}
