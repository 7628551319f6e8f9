/*
 * Shows one shop the user owns, chosen by the int "shopId" extra, and lets the user open its
 * details, manage its bound access points, or remove the association. initViews opens a loading
 * dialog, and onResume posts a request for the user's shops each time the screen resumes.
 * handleMyShopsResult picks the entry whose id equals shopId, stores it in shopInfo and subList,
 * fills the name, count and logo, and dismisses the dialog. The remove button opens a confirmation
 * dialog; requestUnbind posts the unbind request, and handleUnbindResult reports the result and
 * closes the screen on success. The clickable flag stops a second tap from opening another
 * confirmation; it is cleared on a tap and set again by resetClickable, by requestUnbind when no
 * shop is loaded, and by handleUnbindResult.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdMyShops;
import com.lorleza.wifiguard.cmdws.CmdUnbindShop;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.MyShopsResult;
import com.lorleza.wifiguard.cmdws.BoundAp;
import com.lorleza.wifiguard.cmdws.ShopInfo;
import com.lorleza.wifiguard.cmdws.SimpleResult;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.wifi.ImageLoader;
import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.listener.IntEventDispatcher;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopManagerActivity extends BaseActivity implements ObjectEventListener {
    TextView shopNameText;
    TextView countText;
    ImageView shopImage;
    private RelativeLayout shopDetailLayout;
    private RelativeLayout manageApLayout;
    private TextView summaryText;
    Button removeButton;
    private ProgressDialog loadingDialog;

    /**
     * Access points of the matched shop, taken from info.aps; null until handleMyShopsResult finds
     * a match, and onEvent checks it before keeping the highlighted summary.
     */
    ArrayList<BoundAp> subList;
    /**
     * Read from the intent in initViews, defaulting to 0 when the extra is absent; both the lookup
     * and the unbind request use it.
     */
    int shopId;
    ShopInfo shopInfo;
    boolean firstLoad = true;
    /**
     * False from a tap on the remove button until one of the reset paths runs, so repeated taps
     * open only one confirmation dialog.
     */
    boolean clickable = true;

    // Sends the request that removes the association with the current shop
    static void requestUnbind(ShopManagerActivity activity) {
        // Without loaded shop data nothing is posted, and clickable is restored here so that the
        // button works again; otherwise the stored access token (empty string if none) and shopId
        // are posted.
        if (activity.shopInfo == null) {
            ToastUtil.showToast("\u5546\u5bb6\u6570\u636e\u4e3a\u7a7a", AppContext.getInstance());
            activity.clickable = true;
        } else {
            String params = CmdUnbindShop.createParams(PrefsUtils.getString(AppContext.getInstance(), "accessToken",
                    ""), activity.shopId);
            JsonParser.post(ApiUrls.unbindShopUrl, params, new UnbindShopCallback(activity));
        }
    }

    /**
     * Restores clickable and always returns true.
     */
    static boolean resetClickable(ShopManagerActivity activity) {
        activity.clickable = true;
        return true;
    }

    /**
     * The only extra is "shopId", which initViews reads with a default of 0.
     */
    public static void start(Activity activity, int shopId) {
        Intent intent = new Intent(activity, ShopManagerActivity.class);
        intent.putExtra("shopId", shopId);
        activity.startActivity(intent);
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        shopNameText = (TextView) this.findViewById(R.id.shopname);
        countText = (TextView) this.findViewById(R.id.countofap);
        summaryText = (TextView) this.findViewById(R.id.summary_text);
        shopDetailLayout = (RelativeLayout) this.findViewById(R.id.shop_detail);
        manageApLayout = (RelativeLayout) this.findViewById(R.id.manage_ap);
        removeButton = (Button) this.findViewById(R.id.remove);
        shopImage = (ImageView) this.findViewById(R.id.image_of_shop);
        // The dialog is shown at once and stays up until dismissLoading runs from
        // handleMyShopsResult; the data request itself is posted later, in onResume.
        loadingDialog = new ProgressDialog(ShopManagerActivity.this,
                AlertDialog.THEME_HOLO_LIGHT);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(AppContext.getInstance().getResources()
                .getString(R.string.dialog_loading));
        if (loadingDialog != null)
            loadingDialog.show();
        shopId = getIntent().getIntExtra("shopId", 0);

        // All three views route their clicks to this activity's onClick.
        shopDetailLayout.setOnClickListener(this);
        manageApLayout.setOnClickListener(this);
        removeButton.setOnClickListener(this);// 取消关联
    }

    /**
     * Guards against a dialog that was never created.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shop_detail:
                // Until handleMyShopsResult has set shopInfo, taps on the detail and manage rows
                // do nothing.
                if (shopInfo != null && shopInfo != null) {
                    ShopDetailActivity.startForShop(ShopManagerActivity.this,
                            shopInfo);
                }
                break;
            case R.id.manage_ap:
                if (shopInfo != null && shopInfo != null) {
                    ManageBoundApActivity
                            .start(ShopManagerActivity.this, shopInfo);
                }
                break;
            case R.id.remove:
                if (clickable) {
                    final ConfirmDialog dialog = new ConfirmDialog(ShopManagerActivity.this);
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    window.setWindowAnimations(R.style.dialogWindowAnim);
                    dialog.show();
                    // The title, message and buttons are looked up on the dialog after it is
                    // shown.
                    TextView title = (TextView) dialog
                            .findViewById(R.id.tv_dialog_title);
                    TextView message = (TextView) dialog
                            .findViewById(R.id.tv_ssid);
                    Button ok = (Button) dialog.findViewById(R.id.btn_ok);
                    Button cancel = (Button) dialog
                            .findViewById(R.id.btn_cancel);
                    title.setText(AppContext.getInstance().getResources()
                            .getString(R.string.shop_association_remove_title));
                    message.setText(AppContext.getInstance().getResources()
                            .getString(R.string.shop_association_remove_message));
                    // Both listeners receive this activity and the dialog.
                    ok.setOnClickListener(new UnbindShopConfirmListener(this,
                            dialog));
                    cancel.setOnClickListener(new UnbindShopCancelListener(
                            this, dialog));

                }
                clickable = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次刷新曾经所属店铺信息
        String accessToken = PrefsUtils.getString(AppContext.getInstance(),
                "accessToken", "");
        String params = CmdMyShops.createParams(accessToken);

        JsonParser.post(ApiUrls.shopOwnershipUrl, params,
                new ShopManagerLoadCallback(ShopManagerActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    public final String getTitleText() {
        return AppContext.getInstance().getResources()
                .getString(R.string.title_activity_shop_manager);
    }

    @Override
    public final void onEvent(int everybody, Object AP) {
        String str = AppContext.getInstance().getResources()
                .getString(R.string.summary_shop_detail_manager_text_extra);
        // AP must be an Integer; any other type makes this cast throw ClassCastException.
        Integer a = (Integer) AP;
        int length1 = ToastUtil.digitCount(everybody);
        int length2 = ToastUtil.digitCount(a);
        SpannableString ssb = new SpannableString(String.format(str, everybody,
                a));
        TextAppearanceSpan highlightSpan1 = new TextAppearanceSpan(
                getApplicationContext(),
                R.style.text_label_extra_appearance_red);
        ssb.setSpan(highlightSpan1, 3, length1 + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan highlightSpan2 = new TextAppearanceSpan(
                getApplicationContext(),
                R.style.text_label_extra_appearance_red);
        ssb.setSpan(highlightSpan2, length1 + 3 + 10, length2 + length1 + 3
                + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        summaryText.setText(ssb);
        // The highlighted text stays only when subList holds at least one entry; a null or empty
        // list replaces it with the plain summary string.
        if (subList != null) {
            if (subList.size() != 0) {
                summaryText.setText(ssb);
            } else {
                summaryText.setText(AppContext.getInstance().getResources()
                        .getString(R.string.summary_shop_detail_manager_text));
            }
        } else {
            summaryText.setText(AppContext.getInstance().getResources()
                    .getString(R.string.summary_shop_detail_manager_text));
        }

    }

    // Handles the server answer to the unbind request
    static void handleUnbindResult(ShopManagerActivity activity, String response) {
        SimpleResult result = CmdUnbindShop.parseResults(response);
        // Every code sets clickable back to true. On success, listeners are notified with this
        // shopId before the screen closes; any other code shows the server's message.
        if (result.code == 100) {
            activity.clickable = true;
            ToastUtil.showToast(AppContext.getInstance().getResources().getString(R.string.shop_unbound), activity);
            // The general refresh is sent before the per-shop listeners are called, and both
            // happen before finish.
            RefreshDispatcher.getInstance().notifyRefresh();
            IntEventDispatcher notifier = IntEventDispatcher.getInstance();
            int shopId = activity.shopId;
            // The size is read once, and the listeners list is walked by index; each listener gets
            // the removed shop's id.
            int size = notifier.listeners.size();
            for (int i = 0; i < size; i++) {
                notifier.listeners.get(i).onEvent(shopId);
            }
            activity.finish();
        } else if (result.code == -1) {
            activity.clickable = true;
            ToastUtil.showToast(result.msg, activity);
        } else {
            activity.clickable = true;
            ToastUtil.showToast(result.msg, activity);
        }
    }

    // Finds the current shop in the list of owned shops and fills the views
    static void handleMyShopsResult(ShopManagerActivity activity, String response) {
        // Only code 100 is handled. The first shop whose id equals shopId is used and the method
        // returns. With no match, neither the views nor shopInfo change, and the loading ends.
        MyShopsResult result = CmdMyShops.parseResults(response);
        if (result.code == 100) {
            // The list is raw, so each element is cast to ShopInfo; the search is linear and stops
            // at the first matching id.
            List shops = result.data.shops;
            for (int i = 0; i < shops.size(); i++) {
                ShopInfo info = (ShopInfo) shops.get(i);
                if (info.id == activity.shopId) {
                    activity.shopInfo = info;
                    activity.subList = info.aps;
                    if (activity.shopInfo != null) {
                        // firstLoad is cleared once a matching shop has been shown.
                        activity.firstLoad = false;
                        String countFormat = AppContext.getInstance().getResources().getString(R.string.shop_ap_count);
                        // ShopCountTask is given the matched shop's access-point list together
                        // with the activity.
                        new ShopCountTask(activity, activity.subList, activity).execute(new Void[0]);
                        String imageUrl = activity.shopInfo.imageUrl;
                        // With an empty or missing image URL, the default logo is used.
                        if (ToastUtil.isNotEmpty(imageUrl)) {
                            int imageSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.width_height_shop_logo);
                            // A cached URL is preferred. Otherwise one is built through
                            // ImageLoader. The image is requested as an imageSize by imageSize
                            // square.
                            String url = ImageCacheUtil.getCachedUrl(imageUrl);
                            if (url == null) {
                                ImageLoader.getInstance();
                                url = ImageLoader.getImageUrl(imageUrl);
                            }
                            ImageLoader.getInstance()
                                    .display(url, activity.shopImage, imageSize, imageSize);
                        } else {
                            activity.shopImage.setImageResource(R.drawable.default_shop_logo);
                        }
                        // The remove button is made visible only once a matching shop is on
                        // screen.
                        activity.removeButton.setVisibility(View.VISIBLE);
                        activity.shopNameText.setText(activity.shopInfo.name);
                        // The count shown is the server's apCount field, formatted with the
                        // shop_ap_count string, not the size of subList.
                        activity.countText.setText(String.format(countFormat, activity.shopInfo.apCount));
                        activity.dismissLoading();
                        // This early return skips the dismissLoading at the end, which has already
                        // run here.
                        return;
                    }
                    activity.removeButton.setVisibility(View.GONE);
                    activity.shopImage.setImageResource(R.drawable.default_shop_logo);
                    activity.dismissLoading();
                    ToastUtil.showToast(activity.getString(R.string.request_failed), AppContext.getInstance());
                    activity.finish();
                    return;
                }
            }
        }
        // Reached when the code is not 100 or no shop matches; only the loading dialog is
        // dismissed, and the views keep their layout defaults.
        activity.dismissLoading();
    }
}
