/*
 * Edits an existing shop's details and submits the changes to the server. startForShop passes the
 * ShopInfo in, and initViews fills the form from it and loads categories from the local database
 * or, if none are cached, from the server. The user can pick a location (request 100), pick and
 * crop an image (99, then 94) and choose categories from dialogs. Save validates the form. With a
 * newly cropped image, it first requests an upload token, then uploads the file; otherwise it
 * submits directly. The "smallCategoryId" preference is shared state: category loading writes it
 * and save reads it.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.NameListAdapter;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.cmdws.GroupTreeJson;
import com.lorleza.wifiguard.cmdws.GroupTree;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.ShopCommand;
import com.lorleza.wifiguard.cmdws.ShopInfo;
import com.lorleza.wifiguard.cmdws.SimpleResult;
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
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity {
	private ImageView shopImageView;
	private EditText nameEdit, contactEdit, phoneEdit, addressEdit;
	TextView categoryView,subCategoryView,locationView;
	List<GroupNode> categories;
	List<GroupChild> subCategories;
	int shopId;
	/**
	 * Copied from the "smallCategoryId" preference at save time, not from the dialogs directly.
	 */
	private int smallCategoryId;
	/**
	 * Snapshot of the form taken by the save click and read later by submitShop.
	 */
	private String cityId, addressText, nameText, contactName, contactPhone;
	String areaText, categoryText;
	private Button savaButton, cancelButton;
	String accessToken;
	private double longitude,latitude;
	private ShopInfo shop;
	NameListAdapter categoryAdapter;
	/**
	 * Path of the cropped image waiting to be uploaded; null sends save straight to submitShop.
	 * The crop result sets it and fillShopFields clears it.
	 */
	String localImagePath;

	boolean imageChanged;
	ProgressDialog uploadDialog;
	String imageUrl;
	String uploadToken;
	UploadManager uploadManager = new UploadManager();
	private boolean firstLoad = true;

	/**
	 * File the crop activity is asked to write; kept so the crop result can still be found when
	 * the returned Intent carries no URI.
	 */
	private String cropImagePath;

	/**
	 * Uses request code 1. initViews reads the "myShop" parcelable through getExtras() without a
	 * null check, so every launch needs this extra.
	 */
	public static void startForShop(Activity activity, ShopInfo shop) {
		Intent intent = new Intent(activity, ShopDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("myShop", shop);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}
	
	@Override
	protected final void initViews() {
		setRightButtonVisible(false);
		shopImageView = (ImageView) findViewById(R.id.s_shop_image);
		nameEdit = (EditText) findViewById(R.id.s_shop_name);
		contactEdit = (EditText) findViewById(R.id.contact_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		addressEdit = (EditText) findViewById(R.id.address_edit);
		locationView = (TextView) findViewById(R.id.s_shop_loaction);
		categoryView = (TextView) findViewById(R.id.s_category_big);
		subCategoryView = (TextView) findViewById(R.id.s_category_small);
		savaButton = (Button) findViewById(R.id.saveBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		// Empty string when no token has been stored.
		accessToken = PrefsUtils.getString(AppContext.getInstance(), 
				"accessToken", "");
		shop = (ShopInfo) getIntent().getExtras().getParcelable("myShop");
		fillShopFields();
		//类别
		categories = DataAccess.queryBigScenes();
		// With cached categories, the first big scene's first small scene is preselected, then
		// loadCategoriesFromCache replaces it with the shop's own scene when its path resolves.
		if (categories != null) {
			categories = DataAccess.queryBigScenes();
			if (categories != null) {
				// get(0) assumes the returned lists are non-empty.
				subCategories = DataAccess.querySmallScenes(categories.get(0).id);
				if (subCategories != null) {
					GroupChild subCategory = subCategories.get(0);
					PrefsUtils.putInt(AppContext.getInstance(), 
							"smallCategoryId", subCategory.id);
				}
			}
			loadCategoriesFromCache();
		} else {
			//获取商户类别列表并缓存
			String jsonRequest = GroupTreeJson.buildAccessTokenRequest(accessToken);
			// Without cached categories the list is fetched from the server, and the response goes
			// to ShopDetailNameCallback.
			JsonParser.post(ApiUrls.shopCategoryUrl, jsonRequest, new ShopDetailNameCallback(this));
		}
		
		shopImageView.setOnClickListener(this);
		locationView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		subCategoryView.setOnClickListener(this);
		savaButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Accepts a scene path only with exactly 4 entries. Entry 2 is parsed as the parent scene id,
	 * whose small scenes become the choices; for example, "7" loads the small scenes under 7.
	 * Entry 1 labels the small category and entry 3 the big one. A null path or any other length
	 * leaves the views and the preference unchanged, and a non-numeric entry 2 makes parseInt
	 * throw.
	 */
	final void loadCategoriesFromCache() {
		int sceneId = shop.sceneId;
		String scenePath[] = DataAccess.queryScenePath(sceneId);
		if (scenePath != null && scenePath.length == 4) {
			subCategories = DataAccess.querySmallScenes(Integer.parseInt(scenePath[2]));
		    subCategoryView.setText(scenePath[1]);
			categoryView.setText(scenePath[3]);
			PrefsUtils.putInt(AppContext.getInstance(),
					  "smallCategoryId", sceneId);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.s_shop_loaction:
			LocationActivity.start(this);
			break;
		case R.id.s_category_big:
			final PromptDialog bigCategoryDialog = new PromptDialog(this);
			bigCategoryDialog.show();
			bigCategoryDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
			ListView listView = (ListView) bigCategoryDialog.findViewById(R.id.dialog_list);
			listView.setAdapter(new NameListAdapter(categories, null));
			listView.setOnItemClickListener(new CategoryItemClickListener(this, bigCategoryDialog));
			break;
		case R.id.s_category_small:
			final PromptDialog subCategoryDialog = new PromptDialog(this);
			subCategoryDialog.show();
			subCategoryDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
			ListView categoryListView = (ListView) subCategoryDialog.findViewById(R.id.dialog_list);
			// Rebuilt on every open, so the dialog always lists the current subCategories.
			categoryAdapter = new NameListAdapter(null, subCategories);
			categoryListView.setAdapter(categoryAdapter);
			categoryListView.setOnItemClickListener(new SubCategoryItemClickListener(this, subCategoryDialog));
			break;
		case R.id.s_shop_image:
	        // The picked image comes back as request code 99 in onActivityResult.
	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
	        intent.setType("image/*");  
	        startActivityForResult(intent, 99);  
			break;
		case R.id.cancelBtn:
			// Restores text, coordinates and image from the original shop and categories from the
			// cache; any cropped image is discarded because fillShopFields clears localImagePath.
			fillShopFields();
			loadCategoriesFromCache();
			break;
		case R.id.saveBtn:
			smallCategoryId = PrefsUtils.getInt(AppContext.getInstance(), "smallCategoryId");
			// "bdcityid" defaults to "0", which submitShop can parse as an int.
			cityId = PrefsUtils.getString(AppContext.getInstance(), "bdcityid", "0");
			addressText = addressEdit.getText().toString().trim();
			nameText = nameEdit.getText().toString().trim();
			contactName = contactEdit.getText().toString().trim();
			contactPhone = phoneEdit.getText().toString().trim();
			// areaText holds the big category label and categoryText the small one.
			areaText = categoryView.getText().toString().trim();
			categoryText = subCategoryView.getText().toString().trim();
			boolean ifupdate = false;
			
			// Checks run in order and only the first failure is shown, e.g. an empty name and an
			// empty address give only the name toast.
			if (TextUtils.isEmpty(nameText)) {
				ToastUtil.show(getString(R.string.shop_name_tip), ShopDetailActivity.this);
			} else if (Pattern
					.compile("!|！|\\?|？|@|◎|#|＃|￥|%|％|……|※|×|_|——|＋|§", Pattern.CASE_INSENSITIVE)
					.matcher(nameText).find() || nameText.contains(" ")) {
				ToastUtil.show(getString(R.string.shop_name_has_symbols),ShopDetailActivity.this);
			} else if (TextUtils.isEmpty(addressText)) {
				ToastUtil.show(getString(R.string.shop_address_tip),ShopDetailActivity.this);
			} else if (TextUtils.isEmpty(areaText) || TextUtils.isEmpty(categoryText)) {
				ToastUtil.show(getString(R.string.s_shop_cate_tip), ShopDetailActivity.this);
			} else {
				ifupdate = true;
			}		
			
			//校验通过后提交修改请求
			if (ifupdate) {
				// A newly cropped image needs an upload token first (type 1, modified date 0);
				// otherwise the shop text is submitted with the existing imageUrl.
				if (localImagePath != null && !imageChanged) {
					String token = PrefsUtils.getString(AppContext.getInstance(),
							"accessToken", "");
					int imageModifiedDate = 0;
					String request = JsonParser.toJson(CmdCreateToken.createParams(token,  1,  shopId,  imageModifiedDate));
					JsonParser.post(ApiUrls.shopCreateTokenUrl, request, new ShopTokenCallback(this));
				} else {
					submitShop();
				}
			}
			break;
		default:
			break;
		}
	}

	private void fillShopFields() {
		// Clearing here discards any cropped image not yet uploaded; when shop is null this is the
		// only effect.
		localImagePath = null;
		if (shop != null) {
			longitude = shop.longitude;
			latitude = shop.latitude;
			shopId = shop.id;
			imageUrl = shop.imageUrl;
			nameEdit.setText(shop.name);
			contactEdit.setText(shop.contact);
			addressEdit.setText(shop.address);
			phoneEdit.setText(shop.phone);

			// Puts each cursor at the end of its prefilled text.
			addressEdit.setSelection(addressEdit.getText().length());
			contactEdit.setSelection(contactEdit.getText().length());
			nameEdit.setSelection(nameEdit.getText().length());
			phoneEdit.setSelection(phoneEdit.getText().length());
			// For a valid URL, a locally cached copy is preferred over ImageLoader's URL; anything
			// else shows the placeholder drawable.
			if (ToastUtil.isValidUrl(imageUrl)) {
				int imageSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.s_module_radius);
				String cacheName = ImageCacheUtil.getCachedPath(imageUrl);
				if (cacheName == null) {
					ImageLoader.getInstance();
					cacheName = ImageLoader.getImageUrl(imageUrl);
				}
				ImageLoader.getInstance().display(cacheName, shopImageView, imageSize, imageSize);
			} else {
				shopImageView.setImageResource(R.drawable.alpha_search_my_store);
			}
		}
	}
	
	final void submitShop() {
		// Sends the values captured by the latest save click, so it must run after those
		// assignments. Two fields are sent as empty strings.
		ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.modify_ing), 
				AppContext.getInstance());
		String jsonDataRequest = ShopCommand.buildSaveRequest(
		        accessToken, shopId, nameText, addressText,
                longitude, latitude, contactName, "", smallCategoryId,
                Integer.parseInt(cityId), contactPhone, "", imageUrl);
		JsonParser.post(ApiUrls.shopModifyUrl, jsonDataRequest, new ShopAddressCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// StringBuffer.append writes "null" for a missing part, so province "A" with a null city
		// gives "Anull…" and the shop's old address is restored. Coordinates are overwritten
		// before that check, so they change even when the address is rejected.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			StringBuffer address = new StringBuffer();
			String city = bundle.getString("city");
			String district = bundle.getString("district");
			String province = bundle.getString("province");
			String street = bundle.getString("street");
			String streetNumber = bundle.getString("streetNumber");
			address.append(province).append(city).append(district).append(street).append(streetNumber);

			longitude = bundle.getDouble("lng");
			latitude = bundle.getDouble("lat");
			if (address.toString().contains("null")) {
				ToastUtil.show(getString(R.string.no_valid_address), ShopDetailActivity.this);
				addressEdit.setText(shop.address);
			} else {
				addressEdit.setText(address.toString());
			}
		} else if (requestCode == 99 && resultCode == RESULT_OK) {
			// A fresh pick clears imageChanged, which the save check needs false before it uploads
			// localImagePath.
			imageChanged = false;
			Uri uri = data.getData();
			if (uri != null) {

				String img_path = resolveImagePath(uri);

				String uri2String = "file://" + img_path;
				Uri imageUri = img_path != null ? Uri.parse(uri2String) : uri;//一定要加file://

				// Requests a 1:1 crop scaled to 128×128; with return-data false, the result is
				// written to the EXTRA_OUTPUT file rather than returned as a bitmap.
				Intent intentPhoto = new Intent("com.android.camera.action.CROP");  
				intentPhoto.setDataAndType(imageUri, "image/*");  
				intentPhoto.putExtra("crop", "true");  
				  
				// 裁剪比例 1:1
				intentPhoto.putExtra("aspectX", 1);  
				intentPhoto.putExtra("aspectY", 1);  
				  
				intentPhoto.putExtra("scale", true);  
				intentPhoto.putExtra("outputX", 128);  
				intentPhoto.putExtra("outputY", 128);  
				intentPhoto.putExtra("scale", true);  
				intentPhoto.putExtra("return-data", false);  
				  
				File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());  
				// Names the file test0.jpg to test999.jpg in the external storage root; a repeated
				// number reuses the same file name.
				int rand = new Random().nextInt(1000);  
				File file = new File(appDir, "test"+rand+".jpg");  
				   
				cropImagePath = file.getAbsolutePath();
				  
				intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));  
				intentPhoto.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
				intentPhoto.putExtra("noFaceDetection", false);  
				startActivityForResult(intentPhoto, 94); 
			} else {
				ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.s_get_image_path_failed), getApplicationContext());
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// A successful result for request 1 is passed back to this activity's caller and the
			// screen closes.
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == 94 && resultCode == RESULT_OK) {
			// Accepted when an Intent came back or the crop file exists; the Intent's URI wins,
			// and otherwise the file is loaded.
			if (data != null || (cropImagePath != null && new File(cropImagePath).exists())) {
			    Uri cropUri = data != null ? data.getData() : null;  
			    
			    int imageSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.s_module_radius);
				if (cropUri != null) {
					Picasso.with(AppContext.getInstance()).load(cropUri).resize(imageSize,imageSize).centerCrop().into(shopImageView, null);
				} else {
					Uri uri = Uri.parse("file://" + cropImagePath);
					Picasso.with(AppContext.getInstance()).load(uri).resize(imageSize,imageSize).centerCrop().into(shopImageView, null);
				}
			    
			    // Setting this makes the next save request an upload token and upload the crop.
			    localImagePath = cropImagePath;
			    
			    
			} else {
				ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.s_get_image_path_failed), getApplicationContext());
			}
		}
	}
	
	/**
	 * Resolves the file path of a picked image, depending on the OS version.
	 */
	private String resolveImagePath(Uri uri) {
		String imagePath = null;

		// Below API 11 only MediaStore is asked; through API 22 MediaStore is tried first with a
		// document lookup as fallback; later versions try the document lookup first and fall back
		// to MediaStore on an exception.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			imagePath = FileUtils.getPathFromMediaStore(this, uri);
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {

			imagePath = FileUtils.getPathFromMediaStore(this, uri);
			// null if not loaded from MediaStore ,but from "File Manager"
			// instead
			if (imagePath == null) {
				imagePath = FileUtils.getPathFromDocument(this, uri);
			}

		} else {
			try {
				imagePath = FileUtils.getPathFromDocument(this, uri);
			} catch (Exception e) {
				imagePath = FileUtils.getPathFromMediaStore(this, uri);
			}

		}
		return imagePath;
	}
	
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

	@Override
	public final String getTitleText() {
		return AppContext.getInstance().getResources().getString(R.string.shop_info);
	}

	// 将类别列表写入本地数据库
	final void saveCategories() {
		// Each category's children list must be non-null, since its size is read without a check;
		// small scenes are stored with their parent's id.
		if (categories != null) {
			for (int i = 0; i < categories.size(); i++) {
				GroupNode category = categories.get(i);
				DataAccess.insertBigScene(category.id, category.name);
				List<GroupChild> children = category.children;
				for (int j = 0; j < children.size(); j++) {
					GroupChild child = children.get(j);
					DataAccess.insertSmallScene(child.id, child.name, category.id);
				}
			}
		}
	}

	/**
	 * Acts only on code 100; other codes leave the form unchanged. The first group and its first
	 * child are preselected, so both lists must be non-empty, and ShopSaveRunnable then runs on a
	 * new thread.
	 */
	final void onCategoriesLoaded(String response) {
		GroupTree result = GroupTreeJson.parseGroupTree(response);
		if (result.code == 100) {
			categories = result.groups;
			if (categories != null) {
				GroupNode category = categories.get(0);
				categoryView.setText(category.name);
				subCategories = categories.get(0).children;
				if (subCategories != null) {
					categoryAdapter = new NameListAdapter(null, subCategories);
					GroupChild subCategory = subCategories.get(0);
					subCategoryView.setText(subCategory.name);
					PrefsUtils.putInt(AppContext.getInstance(), "smallCategoryId", subCategory.id);
				}
			}
			new Thread(new ShopSaveRunnable(this)).start();
		}
	}

	final void updateShopImage(String key) {
		// The request body holds just the upload key and the access token.
		JSONObject object = new JSONObject();
		try {
			object.put("key", key);
			object.put("accessToken", accessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String request = object.toString();
		JsonParser.post(ApiUrls.shopImageUrl, request, new ShopRefreshCallback(this));
	}

	final void onShopModified(String response) {
		SimpleResult result = ShopCommand.parseSaveResponse(response);
		// On 100, shopId goes to StateDispatcher, refresh listeners are notified, and
		// ShopCreatedRunnable is posted on locationView to run after 2000 ms. Codes -1 and -2 show
		// the server message; any other code gives no feedback.
		if (result.code == 100) {
			StateDispatcher.getInstance().dispatch(shopId);
			RefreshDispatcher.getInstance().notifyRefresh();
			locationView.postDelayed(new ShopCreatedRunnable(this, result), 2000L);
		} else if (result.code == -2) {
			ToastUtil.show(result.msg, this);
		} else if (result.code == -1) {
			ToastUtil.show(result.msg, this);
		}
	}

	// 取得上传凭证后上传裁剪后的图片
	final void onTokenCreated(CmdCreateToken.Results results) {
		// A null result means the token request failed.
		if (results == null) {
			ToastUtil.show(getString(R.string.token_request_failed), getApplicationContext());
		} else if (results.code == 100) {
			CmdCreateToken.Data tokenData = results.data;
			uploadToken = tokenData.uptoken;
			String domain = tokenData.domain;
			String name = tokenData.name;
			String token = uploadToken;
			// Uploads only while a cropped image is pending. A non-cancelable horizontal progress
			// dialog is shown, and the file is stored under the returned name using the token.
			// Progress goes to ShopUploadProgressListener and completion to ShopUploadCallback
			// along with the domain.
			if (localImagePath != null) {
				try {
					if (uploadManager == null) {
						uploadManager = new UploadManager();
					}
					uploadDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
					uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					uploadDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.shop_image_uploading));
					uploadDialog.setCancelable(false);
					uploadDialog.setCanceledOnTouchOutside(false);
					uploadDialog.show();
					File file = new File(localImagePath);
					UploadOptions options = new UploadOptions(null, null, false, new ShopUploadProgressListener(this), null);
					uploadManager.put(file, name, token, new ShopUploadCallback(this, domain), options);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			ToastUtil.show(results.msg, getApplicationContext());
		}
	}

}
