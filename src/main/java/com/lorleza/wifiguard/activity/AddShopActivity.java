/*
 * Collects a new shop's name, address, phone, description, category and optional photo, checks
 * them, and posts them to the shop-add endpoint. initViews fills the address from location values
 * stored in preferences. It loads categories from the local database, or fetches them from the
 * server when none are cached. Picking a photo runs a gallery pick and then a square crop through
 * onActivityResult, which records the cropped file in localImagePath. On submit, a shop without a
 * photo is posted at once, while one with a photo first requests an upload token. The static
 * helpers take the activity as an argument and update its fields directly, so they can be called
 * from outside an instance method.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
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

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.NameListAdapter;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.AddShopResult;
import com.lorleza.wifiguard.cmdws.CmdAddShop;
import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.cmdws.GroupTreeJson;
import com.lorleza.wifiguard.cmdws.GroupTree;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.PromptDialog;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifiguard.util.FileUtils;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.WifiMonitor;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class AddShopActivity extends BaseActivity {

	private EditText shopNameEdit;
	private EditText addressEdit;
	private TextView locationView;
	private EditText phoneEdit;
	private EditText descriptionEdit;
	TextView categoryView;
	TextView subCategoryView;

	private ImageView photoView;

	private String shopName;
	private String address;
	private String phone;
	private String description;
	
	String photoKey;
	
	private String cityId;
	/**
	 * Coordinates start from stored preference values and are replaced by the lat and lng extras
	 * of a request-code 100 result.
	 */
	private double longitude;
	private double latitude;

	/**
	 * Read back from the "smallCategoryId" preference at submit time rather than taken from the
	 * views.
	 */
	private int smallCategoryId;

	private Resources resources;

	private Button submitButton;

	List<GroupNode> categories;
	List<GroupChild> subCategories;
	NameListAdapter subCategoryAdapter;
	/**
	 * Target file of the crop step; localImagePath takes this value only after a successful crop.
	 */
	private String photoPath;
	ProgressDialog loadingDialog;
	ProgressDialog uploadDialog;
	
	/**
	 * Created up front; uploadPhoto makes a new one if this has been set to null.
	 */
	UploadManager uploader = new UploadManager();
	String localImagePath;
	private String accessToken;

	/**
	 * Registers the calling activity, not the new screen, with AppContext after starting it.
	 */
	public static void start2(Activity activity) {
		Intent intent = new Intent(activity, AddShopActivity.class);
		activity.startActivity(intent);
		AppContext.getInstance().addActivity(activity);
	}

	@Override
	protected final void initData() {
		super.initData();
		resources = AppContext.getInstance().getResources();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.add_shop;
	}

	@Override
	public final String getTitleText() {
		// Relies on resources from initData; calling this before initData would throw on null.
		return resources.getString(R.string.shop_manage_add);
	}

	@Override
	protected final void initViews() {
		// BaseActivity shows the settings button just before calling initViews, so hiding it here
		// is the last word.
		super.setRightButtonVisible(false);

		locationView = (TextView) findViewById(R.id.shopManage_location);
		submitButton = (Button) findViewById(R.id.shopManage_submit);
		shopNameEdit = (EditText) findViewById(R.id.shopManage_name);
		phoneEdit = (EditText) findViewById(R.id.shopManage_phone);
		descriptionEdit = (EditText) findViewById(R.id.shopManage_description);
		addressEdit = (EditText) findViewById(R.id.shopManage_address);
		categoryView = (TextView) findViewById(R.id.shopManage_add_category);
		subCategoryView = (TextView) findViewById(R.id.shopManage_add_subCategory);
		photoView = (ImageView) findViewById(R.id.shopManage_photo);

		submitButton.setText(R.string.shop_manage_page_submit);

		loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		loadingDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.tdialog_load));
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);

		accessToken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
		longitude = PrefsUtils.getDouble(AppContext.getInstance(), "bdlongitude");
		latitude = PrefsUtils.getDouble(AppContext.getInstance(), "bdlatitude");
		
		String bdprovince = PrefsUtils.getString(AppContext.getInstance(), "bdprovince", null);
		String bdcity = PrefsUtils.getString(AppContext.getInstance(), "bdcity",null);
		String district = PrefsUtils.getString(AppContext.getInstance(), "bddistrict", null);
		String street = PrefsUtils.getString(AppContext.getInstance(), "bdstreet", null);
		String streetNumber = PrefsUtils.getString(AppContext.getInstance(), "bdstreetnumber", null);
		// Concatenating a null String yields the text "null", so if any of the five stored parts
		// is missing the combined text contains it and the address is left blank with a toast
		// instead.
		bdprovince = bdprovince + bdcity + district + street + streetNumber;
		if (bdprovince.contains("null")){
			ToastUtil.show(getString(R.string.shopAdd_location_error), this);
		}else{
			addressEdit.setText(bdprovince);
		}

		// A null result means nothing is cached: show the blocking loading dialog and fetch the
		// category tree from the server; otherwise use the sub categories of the first cached
		// category.
		categories = DataAccess.queryBigScenes();
		if (categories == null){
			loadingDialog.show();
			String params = GroupTreeJson.buildAccessTokenRequest(accessToken);
			JsonParser.post(ApiUrls.shopCategoryUrl, params, new CmdCategoryCallback(this));
		} else {
			categories = DataAccess.queryBigScenes();
			if (categories != null) {
				subCategories = DataAccess.querySmallScenes(categories.get(0).id);
				if (subCategories != null) {
					subCategoryAdapter = new NameListAdapter(null, subCategories);
					GroupChild firstSubCategory = subCategories.get(0);
					// The first sub category becomes the default smallCategoryId, which submit
					// reads back from preferences.
					PrefsUtils.put(AppContext.getInstance(), "smallCategoryId", firstSubCategory.id);
				}				
			}
		}

		// All five views send their clicks to onClick below.
		locationView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		subCategoryView.setOnClickListener(this);
		photoView.setOnClickListener(this);
	}

	/**
	 * Names of the chosen category and sub category; submit needs both non-empty and the sub
	 * category picker needs categoryName.
	 */
	String categoryName;
	String subCategoryName;
	
	@Override
	public void onClick(View view) {
		// The base handler closes the screen when the header back button is tapped.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.shopManage_photo:
			
				Intent intentFromGallery = new Intent();
				intentFromGallery.setType("image/*"); // 设置文件类型
				intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 99 routes the picked image to the crop step in onActivityResult.
				startActivityForResult(intentFromGallery, 99);

			break;
		case R.id.shopManage_location:
			// A result with request code 100 in onActivityResult supplies the new address and
			// coordinates.
			LocationActivity.start(this);
			break;
		case R.id.shopManage_add_category://选大类
			final PromptDialog bigCategoryDialog = new PromptDialog(this);
			bigCategoryDialog.show();
			bigCategoryDialog.getWindow().setWindowAnimations(R.style.mystyle);
			ListView bigCategoryList = (ListView) bigCategoryDialog.findViewById(R.id.dialog_list);
			bigCategoryList.setAdapter(new NameListAdapter(categories, null));
			bigCategoryList.setOnItemClickListener(new LargeCategoryClickListener(this, bigCategoryDialog));
			break;
		case R.id.shopManage_add_subCategory://选小类
			// Sub categories can be picked only once categoryName is set.
			if (categoryName == null) {
				ToastUtil.show(getString(R.string.shop_manage_page_no_subcategory), this);
			} else {
				final PromptDialog smallCategoryDialog = new PromptDialog(this);
				smallCategoryDialog.show();
				smallCategoryDialog.getWindow().setWindowAnimations(R.style.mystyle);
				ListView subCategoryList = (ListView) smallCategoryDialog.findViewById(R.id.dialog_list);
				// The adapter is rebuilt each time so the dialog lists whatever subCategories
				// holds now.
				subCategoryAdapter = new NameListAdapter(null, subCategories);
				subCategoryList.setAdapter(subCategoryAdapter);
				subCategoryList.setOnItemClickListener(new SmallCategoryClickListener(this, smallCategoryDialog));
			}
			break;
		case R.id.shopManage_submit:
			shopName = shopNameEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString().trim();
			description = descriptionEdit.getText().toString().trim();
			address = addressEdit.getText().toString().trim();
			// Category and city come from preferences; cityId falls back to "0" when none is
			// stored.
			smallCategoryId = PrefsUtils.getInt(AppContext.getInstance(), "smallCategoryId");
			cityId = PrefsUtils.getString(AppContext.getInstance(), "bdcityid", "0");
			// shopPlace is written before the checks run, so it is stored even when submission is
			// refused.
			PrefsUtils.put(AppContext.getInstance(), "shopPlace", address);
			boolean isValid;
			// Checks run in this order: name present, name free of the listed symbols and spaces,
			// address present, then categoryName and subCategoryName both set.
			if (TextUtils.isEmpty(shopName)) {
				ToastUtil.show(getString(R.string.shop_name_empty), this);
				isValid = false;
			} else if (!Pattern.compile("!|\uff01|\\?|\uff1f|@|\u25ce|#|\uff03|\uffe5|%|\uff05|\u2026\u2026|\u203b|\u00d7|_|\u2014\u2014|\uff0b|\u00a7",
					Pattern.CASE_INSENSITIVE).matcher(shopName).find() && !shopName.contains(" ")) {
				// the shop name holds no special characters or spaces
				if (TextUtils.isEmpty(address)) {
					ToastUtil.show(getString(R.string.shop_address_empty), this);
					isValid = false;
				} else if (!TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(subCategoryName)) {
					isValid = true;
				} else {
					ToastUtil.show(getString(R.string.shop_manage_page_no_subcategory), this);
					isValid = false;
				}
			} else {
				ToastUtil.show(getString(R.string.shop_name_has_symbols), this);
				isValid = false;
			}
			// Without a cropped photo the shop is posted at once; with one, an upload token is
			// requested from shopCreateTokenUrl first.
			if (isValid) {
				if (localImagePath == null){
					submitShop();
				}else{
					String cmdString = JsonParser.toJson(CmdCreateToken.createParams(accessToken, 3, 0, 0));
					JsonParser.post(ApiUrls.shopCreateTokenUrl, cmdString, new CreateShopCallback(this));
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Posts the fields captured at submit; Integer.parseInt throws NumberFormatException unless
	 * cityId is a decimal integer, and the default "0" gives 0. The two "" arguments go out as
	 * empty strings.
	 */
	final void submitShop() {
		String cmdString = CmdAddShop.createParams(accessToken, shopName, address, longitude, latitude, phone,
				"", smallCategoryId, Integer.parseInt(cityId), description, "",
				photoKey);
		JsonParser.post(ApiUrls.shopAddUrl, cmdString, new ShopNameCallback(this));
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataBd) {
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Bundle bundle = dataBd.getExtras();
			String province = bundle.getString("province");
			String city = bundle.getString("city");
			String district = bundle.getString("district");
			String street = bundle.getString("street");
			String streetNumber = bundle.getString("streetNumber");
			longitude = bundle.getDouble("lng");
			latitude = bundle.getDouble("lat");
			String bdaddress = province + city + district + street + streetNumber;
			if (bdaddress.contains("null")){
				ToastUtil.show(getString(R.string.shopAdd_location_error), this);
			}else{
				addressEdit.setText(bdaddress);
				addressEdit.setSelection(addressEdit.getText().toString().trim().length());
			}
		} else if(requestCode == 99 && resultCode == RESULT_OK){
			 Uri localUri = dataBd.getData();
             if (localUri != null) {
            	 String imagePath = getImagePath(localUri);
            	 StringBuilder builder = new StringBuilder();
            	 builder.append("file://").append(imagePath);
            	 Uri uri = imagePath != null ? Uri.parse(builder.toString()) : localUri;
            	 
            	 // Asks the system crop action for a 1:1 crop scaled to 128 by 128, written to
            	 // photoPath instead of being returned in the intent.
            	 Intent cropIntent = new Intent("com.android.camera.action.CROP");
            	 cropIntent.setDataAndType(uri, "image/*");
            	 cropIntent.putExtra("crop", "true");
            	 //x:y=1:1
            	 cropIntent.putExtra("aspectX", 1);  
            	 cropIntent.putExtra("aspectY", 1);
            	 cropIntent.putExtra("scale", true);
            	 cropIntent.putExtra("outputX", 128);
            	 cropIntent.putExtra("outputY", 128);
            	 cropIntent.putExtra("return-data", false);
            	 // nextInt(1000) gives 0 to 999, so the file is, for example, test42.jpg at the
            	 // root of external storage; a repeated number reuses that name.
            	 photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test" + new Random().nextInt(1000) + ".jpg";
            	 cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));// 传递一个uri  
            	cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                cropIntent.putExtra("noFaceDetection", false);
            	 // 启动裁剪程序  
            	 startActivityForResult(cropIntent, 94);
             } else {
            	 ToastUtil.show(AppContext.getInstance().getString(R.string.add_photo_tip), this.getApplicationContext());
             }
		} else if (requestCode == 97 && resultCode == RESULT_OK) {
			// A successful result for code 97 closes this screen.
			finish();
		} else if (requestCode == 94 && resultCode == RESULT_OK) {
            // The crop counts if an intent came back or the output file exists; the intent's data
            // URI is shown when present, otherwise the file at photoPath.
            if (dataBd != null || (photoPath != null && new File(photoPath).exists())) {
            	Uri localUri = dataBd != null ? dataBd.getData() : null;
            	// One pixel size is used for both width and height with centerCrop, so the preview
            	// is square.
            	int sixtyFour = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.shopAdd_photo);
            	if(localUri != null){
            		com.squareup.picasso.Picasso.with(AppContext.getInstance()).load(localUri).resize(sixtyFour, sixtyFour).centerCrop().into(photoView,null);
            	}else {
            		Uri imageUri = Uri.parse("file://"+photoPath);
	            	com.squareup.picasso.Picasso.with(AppContext.getInstance()).load(imageUri).resize(sixtyFour, sixtyFour).centerCrop().into(photoView,null);
				}
            	// Set in both branches; a non-null localImagePath is what sends submit down the
            	// token-and-upload route.
            	localImagePath = photoPath;
            } else {
            	ToastUtil.show(AppContext.getInstance().getString(R.string.add_photo_tip), this.getApplicationContext());
            }
		}
	}
	
    /**
     * Below API 11 only the MediaStore lookup is used; for API 11 to 22 the document lookup runs
     * if MediaStore gives null; from API 23 the document lookup comes first and MediaStore is used
     * only if it throws. The result may still be null.
     */
    private String getImagePath(Uri localUri) {
    	String filePath = null;
    	if(Build.VERSION.SDK_INT < 11){// SDK < Api11
    		filePath = FileUtils.getPathFromMediaStore(this, localUri);
    	} else if(Build.VERSION.SDK_INT <= 22){// SDK >= Api11 && SDK <= Api22
    		filePath = FileUtils.getPathFromMediaStore(this, localUri);
    		if(filePath == null){
    			filePath = FileUtils.getPathFromDocument(this, localUri);
    		}
    	} else {
    		try {
    			filePath = FileUtils.getPathFromDocument(this, localUri);
			} catch (Exception e) {
				filePath = FileUtils.getPathFromMediaStore(this, localUri);
			}
		}
    	return filePath;
    }

	// stores the downloaded categories and their sub categories locally
	static void saveCategories(AddShopActivity activity) {
		if (activity.categories != null) {
			for (int index = 0; index < activity.categories.size(); index++) {
				GroupNode category = activity.categories.get(index);
				DataAccess.insertBigScene(category.id, category.name);
				List<GroupChild> children = category.children;
				for (int childIndex = 0; childIndex < children.size(); childIndex++) {
					GroupChild child = children.get(childIndex);
					DataAccess.insertSmallScene(child.id, child.name, category.id);
				}
			}
		}
	}

	static void parseCategories(AddShopActivity activity, String response) {
		GroupTree result = GroupTreeJson.parseGroupTree(response);
		// Only code 100 is handled. The loading dialog is dismissed whatever the reply holds.
		activity.loadingDialog.dismiss();
		if (result.code == 100) {
			// Server groups replace the category list, the first group's children become the sub
			// category list, and the first child's id is stored as the default smallCategoryId.
			activity.categories = result.groups;
			if (activity.categories != null) {
				activity.subCategories = activity.categories.get(0).children;
				if (activity.subCategories != null) {
					activity.subCategoryAdapter = new NameListAdapter(null, activity.subCategories);
					GroupChild firstSubCategory = activity.subCategories.get(0);
					PrefsUtils.put(AppContext.getInstance(), "smallCategoryId", firstSubCategory.id);
				}
			}
			// SaveShopDataTask runs on a new thread rather than the caller's thread, and only
			// after a code-100 reply.
			new Thread(new SaveShopDataTask(activity)).start();
		}
	}

	/**
	 * A null reply shows a token failure toast, code 100 starts the upload, and any other code
	 * shows the server's message; with no localImagePath a code-100 reply does nothing.
	 */
	static void uploadPhoto(AddShopActivity activity, CmdCreateToken.Results results) {
		if (results == null) {
			ToastUtil.show(activity.getString(R.string.token_request_failed), activity.getApplicationContext());
		} else if (results.code == 100) {
			CmdCreateToken.Data data = results.data;
			String uptoken = data.uptoken;
			String domain = data.domain;
			String name = data.name;
			if (activity.localImagePath != null) {
				try {
					if (activity.uploader == null) {
						activity.uploader = new UploadManager();
					}
					// The horizontal progress dialog cannot be dismissed by the user and is shown
					// before the upload starts.
					activity.uploadDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
					activity.uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					activity.uploadDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.uploading));
					activity.uploadDialog.setCancelable(false);
					activity.uploadDialog.setCanceledOnTouchOutside(false);
					activity.uploadDialog.show();
					File file = new File(activity.localImagePath);
					// Only the progress listener is supplied; the other upload options are null or
					// false.
					UploadOptions options = new UploadOptions(null, null, false, new AddShopUploadProgressListener(activity), null);
					// Uploads the file under the key given by name with the token; the completion
					// listener also receives the domain.
					activity.uploader.put(file, name, uptoken, new UploadCompleteListener(activity, domain), options);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			ToastUtil.show(results.msg, activity.getApplicationContext());
		}
	}

	/**
	 * Code 100 means the shop was created; any other code just shows the server's message and
	 * keeps the form open.
	 */
	static void onShopAdded(AddShopActivity activity, String response) {
		AddShopResult result = CmdAddShop.parseResults(response);
		if (result.code == 100) {
			RefreshDispatcher.getInstance().notifyRefresh();
			ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.shop_added), activity);
			// The monitor is started only if it is not already running.
			if (!WifiMonitor.getInstance().isStarted()) {
				WifiMonitor.getInstance().start();
			}
			// The new shop id is stored, its management screen is opened, and this screen is
			// closed.
			PrefsUtils.put(AppContext.getInstance(), "shopId", result.data.shopId);
			ShopManagerActivity.start(activity, result.data.shopId);
			activity.finish();
		} else {
			ToastUtil.show(result.msg, activity);
		}
	}
}
