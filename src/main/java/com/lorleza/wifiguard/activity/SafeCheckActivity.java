/*
 * Runs the Wi-Fi security check screen and shows its result. initViews binds the views, registers
 * the activity with EventBus, shows a wait dialog and hands it to a NetworkWaitRunnable thread.
 * startCheck then starts frame animations on the five signal icons and a rotation on the scan
 * image. It also posts a percent runnable and starts four worker threads that share this
 * activity's fields. showResult reads how many icons are in threatIcons and sets the texts, result
 * image and background and status-bar colours from that count. mNetworkAvailable is written by the
 * ConnectionListener callbacks and by bus event 2.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.listener.ConnectionListener;
import com.lorleza.wifiguard.listener.EventBus;
import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.wifi.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 「Wi-Fiセキュリティ安全チェック」画面。
 */
public class SafeCheckActivity extends BaseActivity implements
        ObjectEventListener, ConnectionListener {
    SafeCheckHandler stateReceiver = new SafeCheckHandler(this, this);
    /**
     * Starts false; onConnected, onDisconnected and onEvent(2) all overwrite it, so whichever
     * reports last decides its value.
     */
    boolean mNetworkAvailable = false;
    ImageView signalIconB;
    ImageView mImageScan, mImageResult;

    RelativeLayout mMainLayout;
    RelativeLayout mBottomLayout;
    TextView mTextResult, mTextResultDetail;
    SpannableString detailSpan;
    /**
     * Holds every icon that SafeCheckHandler sets red; showResult picks its text and colours from the size of
     * this list.
     */
    List<ImageView> threatIcons;
    ImageView signalIconA, signalIconC, signalIconD, signalIconE;
    boolean animating;
    boolean finished;
    /**
     * Replaced by a new helper on every setStatusBarTint call on KitKat and later; stays null on
     * older versions.
     */
    ActivityHelper mStatusBarHelper;

    /**
     * 各アイコンのアニメーションとチェック処理を開始する。
     * @param activity 対象画面。
     */
    static void startCheck(SafeCheckActivity activity) {
        // All five icons get a fresh animation-list background and start animating together.
        startIconAnimation(activity.signalIconA);
        startIconAnimation(activity.signalIconB);
        startIconAnimation(activity.signalIconC);
        startIconAnimation(activity.signalIconD);
        startIconAnimation(activity.signalIconE);
        // The rotation is loaded through the application context; the linear interpolator set next
        // keeps the spin at constant speed instead of easing in and out.
        Animation animation = AnimationUtils.loadAnimation(AppContext.getInstance(), R.anim.safe_check_rotate);
        animation.setInterpolator(new LinearInterpolator());
        activity.mImageScan.startAnimation(animation);
        // Posted to the scan view's queue, so StartPercentRunnable runs on the UI thread about 500
        // ms after the animations start.
        activity.mImageScan.postDelayed(new StartPercentRunnable(activity), 500L);
        // The four runnables start on separate threads at the same moment with no ordering between
        // them; each holds a reference to the activity.
        new Thread(new CheckResultRunnable(activity)).start();
        new Thread(new ScanTaskRunnable(activity)).start();
        new Thread(new LoadScanRunnable(activity)).start();
        new Thread(new TimeoutMessageRunnable(activity)).start();
    }

    /**
     * アイコンにアニメーション背景を設定し、その実行状態を返す。
     * @param view アイコン。
     * @return アニメーションが実行中の場合true。
     */
    static boolean applyIconAnimation(View view) {
        // Unlike startIconAnimation this never calls start(), so it only reports whether the newly
        // created drawable is already running.
        view.setBackgroundResource(R.drawable.wifi_animation);
        return ((AnimationDrawable) view.getBackground()).isRunning();
    }

    /**
     * True while the icon's check animation runs.
     */
    static boolean isIconAnimating(View view) {
        // The instanceof test guards the cast: a null background, as left by stopIconAnimation, or
        // a plain drawable yields false instead of throwing.
        return view.getBackground() instanceof AnimationDrawable && ((AnimationDrawable) view.getBackground()).isRunning();
    }

    /**
     * UIスレッドで結果反映処理を実行する。
     * @param activity 対象画面。
     */
    static void runResultOnUiThread(SafeCheckActivity activity) {
        // Worker threads call this so the result views are only touched on the UI thread.
        activity.runOnUiThread(new ResetImageRunnable(activity));
    }

    /**
     * 検出件数に応じてチェック結果を表示する。
     * @param activity 対象画面。
     */
    static void showResult(SafeCheckActivity activity) {
        // Branch by count: 0 gives the safe colours and result_good image; 1 to 5 pick the
        // matching result and detail strings with the danger colours; a count above 5 still gets
        // the danger colours but no text is set.
        int size = activity.threatIcons.size();
        activity.mImageResult.setVisibility(View.VISIBLE);
        if (size == 0) {
            String result = getStringRes(R.string.safe_check_result_0);
            activity.mImageResult.setImageResource(R.drawable.result_good);
            activity.mMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.result_safe));
            activity.setStatusBarTint(R.color.result_safe);
            // Only the first character of the detail text is styled here, while counts 1 to 4
            // style two characters and 5 styles three; e.g. size 5 gives safe_check_detail_5 with
            // characters 0 to 2 in MedSpan.
            SpannableString detail = activity.highlightText(activity.getString(R.string.safe_check_detail_0), 1);
            activity.mTextResultDetail.setText(detail);
            activity.mTextResult.setText(result);
            activity.mBottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.result_safe));
        } else {
            if (size == 1) {
                String result = getStringRes(R.string.safe_check_result_1);
                SpannableString detail = activity.highlightText(activity.getString(R.string.safe_check_detail_1), 2);
                activity.mTextResultDetail.setText(detail);
                activity.mTextResult.setText(result);
            } else if (size == 2) {
                String result = getStringRes(R.string.safe_check_result_2);
                SpannableString detail = activity.highlightText(activity.getString(R.string.safe_check_detail_2), 2);
                activity.mTextResultDetail.setText(detail);
                activity.mTextResult.setText(result);
            } else if (size == 3) {
                String result = getStringRes(R.string.safe_check_result_3);
                SpannableString detail = activity.highlightText(activity.getString(R.string.safe_check_detail_3), 2);
                activity.mTextResultDetail.setText(detail);
                activity.mTextResult.setText(result);
            } else if (size == 4) {
                String result = getStringRes(R.string.safe_check_result_4);
                SpannableString detail = activity.highlightText(activity.getString(R.string.safe_check_detail_4), 2);
                activity.mTextResultDetail.setText(detail);
                activity.mTextResult.setText(result);
            } else if (size == 5) {
                String result = getStringRes(R.string.safe_check_result_5);
                SpannableString detail = activity.highlightText(activity.getString(R.string.safe_check_detail_5), 3);
                activity.mTextResultDetail.setText(detail);
                activity.mTextResult.setText(result);
            }
            // Applied for every non-zero count, so the colours do not depend on which string
            // branch ran.
            activity.setStatusBarTint(R.color.result_danger);
            activity.mBottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.result_danger));
            activity.mMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.result_danger));
        }
    }

    /**
     * バックグラウンドでチェック処理を開始する。
     * @param activity 対象画面。
     */
    static void startBackgroundCheck(SafeCheckActivity activity) {
        // The check runs on a new thread so the caller, typically the UI thread, is not blocked.
        new Thread(new CheckStatusRunnable(activity)).start();
    }

    /**
     * 「Wi-Fiセキュリティ安全チェック」画面に遷移する。
     * @param fromActivity 起動元Activity。
     */
    public static void start(Activity fromActivity) {
        // No extras are added; the screen needs nothing from its caller.
        Intent intent = new Intent(fromActivity, SafeCheckActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UnRegister event bus.
        EventBus eventBus = EventBus.getInstance();
        // Undoes the add in initViews so the bus stops delivering onEvent to a destroyed activity.
        eventBus.unregister(this);
    }

    @Override
    protected final void initViews() {
        // 右ボタンを非表示にする。
        super.setRightButtonVisible(false);
        // 下部背景
        mBottomLayout = (RelativeLayout) findViewById(R.id.background_bottom);
        // 通信チェック状態表示アイコン
        mImageScan = (ImageView) findViewById(R.id.icon_scan);
        // 通信チェック結果表示アイコン
        mImageResult = (ImageView) findViewById(R.id.icon_result);

        // These five icons must be bound before startCheck runs, since it animates each one
        // without null checks.
        signalIconA = (ImageView) findViewById(R.id.icon_signalA);
        signalIconB = (ImageView) findViewById(R.id.icon_signalB);
        signalIconC = (ImageView) findViewById(R.id.icon_signalC);
        signalIconD = (ImageView) findViewById(R.id.icon_signalD);
        signalIconE = (ImageView) findViewById(R.id.icon_signalE);
        // 結果テキスト
        mTextResult = (TextView) findViewById(R.id.textNum);
        // 結果詳細テキスト
        mTextResultDetail = (TextView) findViewById(R.id.textResult);
        // 背景
        mMainLayout = (RelativeLayout) findViewById(R.id.background_head);
        // 検出結果アイコンリスト
        threatIcons = new ArrayList<ImageView>();

        // Register event bus.
        EventBus eventBus = EventBus.getInstance();
        // Unregistering before adding to the listener list keeps the activity from being listed
        // twice if initViews runs again; onDestroy removes it.
        eventBus.unregister(this);
        eventBus.listeners.add(this);

        // check if network is ready
        AppContext context = AppContext.getInstance();
        ProgressDialog dialog = new ProgressDialog(this,
                ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside the dialog do not dismiss it, so the user cannot skip the network wait
        // that way.
        dialog.setCanceledOnTouchOutside(false);
        String msg = context.getResources().getString(
                R.string.wifi_status_wait_network);
        dialog.setMessage(msg);
        // The dialog is handed to the NetworkWaitRunnable started next; nothing in this class
        // dismisses it.
        dialog.show();
        // ネットワーク待ちスレッドを開始する。
        new Thread(new NetworkWaitRunnable(this,dialog)).start();
    }

    /**
     * 上部アイコンアニメーションを表示する。
     * @param view アイコン。
     */
    static void startIconAnimation(View view) {
        // The cast relies on wifi_animation being an animation-list; setBackgroundResource creates
        // a new drawable on each call, so restarting replaces the previous one.
        view.setBackgroundResource(R.drawable.wifi_animation);
        AnimationDrawable mFrameAnim = (AnimationDrawable) view.getBackground();
        mFrameAnim.start();
    }

    /**
     * 上部アイコンアニメーションを非表示にする。
     * @param view アイコン。
     */
    static void stopIconAnimation(View view) {
        // Precondition: the background must be an AnimationDrawable, as set by startIconAnimation;
        // a second call on the same view finds a null background and throws.
        AnimationDrawable frameAnimation = (AnimationDrawable) view
                .getBackground();
        frameAnimation.stop();
        // Resource 0 removes the background, which makes isIconAnimating return false afterwards.
        view.setBackgroundResource(0);
    }

    /**
     * Both ConnectionListener callbacks write the same flag as onEvent(2), so the latest caller
     * wins.
     */
    @Override
    public final void onConnected() {
        // 接続
        mNetworkAvailable = true;
    }

    @Override
    public final void onDisconnected() {
        // 切断
        mNetworkAvailable = false;
    }

    /**
     * 画面の上端のバーの色を変更する。
     *
     * @param level 色リソースのID
     */
    private void setStatusBarTint(int level) {
        // Below KitKat the method does nothing, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent-status flag is set before the helper is created and coloured.
            getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // タイトルバーの透過率を設定する。
            mStatusBarHelper = new ActivityHelper(this);
            // enable runs before the colour is applied; level is a colour resource id such as
            // R.color.result_safe.
            mStatusBarHelper.enable();
            mStatusBarHelper.setStatusBarColor(level);
        }
    }

	/**
	 * 文字列リソースを取得する。
	 * @param resId 文字列リソースのID。
	 * @return 文字列リソース。
	 */
    static String getStringRes(int resId){
        // Resolves through the application context, so the static helpers can use it without an
        // activity instance.
        return AppContext.getInstance().getResources().
                getString(resId);
    }

    /**
     * 渡された文字列の先頭部分にMedSpanのスタイルを適用する。
     * @param fullText スタイルを適用する文字列。
     * @param num スタイルを適用する文字数。
     * @return スタイルを適用した文字列。
     */
    private SpannableString highlightText(String fullText, int num){
        SpannableString spannable = new SpannableString(fullText);
        // The span covers characters 0 to num-1, so num must not exceed the text length or setSpan
        // throws; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge unstyled.
        spannable.setSpan(
                new TextAppearanceSpan(
                        getApplicationContext(),
                        R.style.MedSpan),
                0, num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_result_wait;
    }

    @Override
    public final String getTitleText() {
        return getStringRes(R.string.scan_title);
    }

    @Override
    public final void onEvent(int eventId, Object data) {
        // Only event id 2 is handled; every other id is ignored.
        switch (eventId) {
            case 2:
                String networkResult = (String) data;
                // data is cast to String, so any other type throws; null or a string without
                // "NETWORK_AVAILABLE" sets the flag to false, while e.g. "NETWORK_AVAILABLE" sets
                // it true.
                if (null != networkResult
                        && networkResult.contains("NETWORK_AVAILABLE")) {
                    mNetworkAvailable = true;
                } else {
                    // ネットワーク利用不可の場合
                    mNetworkAvailable = false;
                }
                break;
            default:
                break;
        }
    }

}
