/*
 * Shows the Wi-Fi connection setting check screen with a radar animation. initViews binds the
 * radar, eight circle views and thirteen dot views, then shows a wait dialog and starts a
 * ScanWaitRunnable thread with it. startAnimations drives the radar, schedules the circles and
 * gives every dot a randomly chosen fade animation with a staggered start. When a request-1 result
 * comes back OK, onActivityResult resets the percent text and startScan launches the progress and
 * Wi-Fi scan threads. The static scanCount and scanResults outlive any one instance, and
 * removeEmptySsid filters unnamed networks out of a result list. mIsChangeWifi stops onStart from
 * animating before the first onResume.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * 「Wi-Fi接続設定チェック」画面。
 */
public class ScanWifiActivity extends BaseActivity {
    WifiManager mWifiManager;
    TextView mTxtType, mTxtResultDetail;
    private ImageView mImageScan;
    ImageView mImageScanL1, mImageScanL2, mImageScanL3, mImageScanL4, mImageScanL5, mImageScanL6, mImageScanL7, mImageScanL8;
    TextView mTxtPercent;

    /**
     * Static, so the count carries across activity instances until resetScanCount sets it back to
     * 0.
     */
    static int scanCount;

    private ImageView mImageScanDot1, mImageScanDot2, mImageScanDot3, mImageScanDot4, mImageScanDot5, mImageScanDot6,
            mImageScanDot7,
            mImageScanDot8, mImageScanDot9, mImageScanDot10, mImageScanDot11, mImageScanDot12, mImageScanDot13;

    SpannableString percentSpan;
    ScanWifiHandler scanHandler = new ScanWifiHandler(this);
    /**
     * Set true in onDestroy and never reset for this instance.
     */
    boolean mIsDestroy = false;

    /**
     * randomAnimationId reads indexes 0 to 4, so this array must keep at least five entries.
     */
    public static final int[] mAnimations = { R.anim.scan_loop_alpha, R.anim.scan_loop_alpha2,
            R.anim.scan_loop_alpha3, R.anim.scan_loop_alpha4, R.anim.scan_loop_alpha5 };
    /**
     * setRandomIcon picks index 0 or 1 with equal chance.
     */
    public static final int[] mIconIds = { R.drawable.wifi_b, R.drawable.wifi_y };

    /**
     * Replaced on each startScan; the reference to a previously started runnable is dropped, not
     * stopped.
     */
    private ScanProgressRunnable mProgressRunnable;
    // 初回のonResume前かどうかを保持する。
    private boolean mIsChangeWifi = true;

    /**
     * Static and shared by every instance, so its contents survive the activity being destroyed.
     */
    static ArrayList<ScanResult> scanResults = new ArrayList<>();

    /**
     * SSIDが空のスキャン結果をリストから取り除く。
     * @param list スキャン結果リスト。
     */
    static void removeEmptySsid(ArrayList<ScanResult> list) {
        // A null list is left alone instead of throwing.
        if (list != null) {
            Iterator<ScanResult> iterator = list.iterator();
            while (iterator.hasNext()) {
                ScanResult result = iterator.next();
                // Keeps a result only if its SSID has a non-whitespace character; e.g. SSIDs
                // "Home", "" and "  " reduce the list to just "Home", and a null SSID is removed
                // too.
                if (result.SSID != null && result.SSID.trim().length() != 0) {
                    continue;
                }
                // Removing through the iterator avoids the ConcurrentModificationException a
                // direct list.remove during iteration would cause.
                iterator.remove();
            }
        }
    }

    /**
     * スキャン回数を0に戻す。
     * @return 0。
     */
    static int resetScanCount() {
        // Returns the constant 0 so a caller can reset the counter and use the value in one
        // expression.
        scanCount = 0;
        return 0;
    }

    /**
     * 「Wi-Fi接続設定チェック」画面に遷移する。
     * @param fromActivity 起動元Activity。
     */
    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, ScanWifiActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        mWifiManager = (WifiManager) ScanWifiActivity.this.getSystemService(WIFI_SERVICE);
        mImageScan = (ImageView) findViewById(R.id.icon_radar);
        mImageScanL1 = (ImageView) findViewById(R.id.circle1);
        mImageScanL2 = (ImageView) findViewById(R.id.circle2);
        mImageScanL3 = (ImageView) findViewById(R.id.circle3);
        mImageScanL4 = (ImageView) findViewById(R.id.circle4);
        mImageScanL5 = (ImageView) findViewById(R.id.circle5);
        mImageScanL6 = (ImageView) findViewById(R.id.circle6);
        mImageScanL7 = (ImageView) findViewById(R.id.circle7);
        mImageScanL8 = (ImageView) findViewById(R.id.circle8);

        mImageScanDot1 = (ImageView) findViewById(R.id.dotreverse1);
        mImageScanDot2 = (ImageView) findViewById(R.id.dotreverse2);
        mImageScanDot3 = (ImageView) findViewById(R.id.dotreverse3);
        mImageScanDot4 = (ImageView) findViewById(R.id.dotreverse4);
        mImageScanDot5 = (ImageView) findViewById(R.id.dotreverse5);
        mImageScanDot6 = (ImageView) findViewById(R.id.dotreverse6);
        mImageScanDot7 = (ImageView) findViewById(R.id.dotreverse7);
        mImageScanDot8 = (ImageView) findViewById(R.id.dotreverse8);
        mImageScanDot9 = (ImageView) findViewById(R.id.dotreverse9);
        mImageScanDot10 = (ImageView) findViewById(R.id.dotreverse10);
        mImageScanDot11 = (ImageView) findViewById(R.id.dotreverse11);
        mImageScanDot12 = (ImageView) findViewById(R.id.dotreverse12);
        mImageScanDot13 = (ImageView) findViewById(R.id.dotreverse13);
        // The percent text is bound to R.id.textResult and the type text to R.id.textNum; keep
        // these ids matched to the layout when editing.
        mTxtPercent = (TextView) findViewById(R.id.textResult);
        mTxtType = (TextView) findViewById(R.id.textNum);
        mTxtResultDetail = (TextView) findViewById(R.id.textDetails);

        // check if network is ready
        AppContext context = AppContext.getInstance();
        ProgressDialog dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        String msg = context.getResources().getString(R.string.wifi_status_wait_network);
        dialog.setMessage(msg);
        // Shown before the wait thread starts; the dialog goes to ScanWaitRunnable, and nothing
        // else in this class dismisses it.
        dialog.show();
        // ネットワーク待ちスレッドを開始する。
        new Thread(new ScanWaitRunnable(this, dialog)).start();
    }

    /**
     * アニメーションを開始する。
     */
    final void startAnimations() {
        // The radar animation starts at once, and the first two circles follow through runnables
        // posted to their views at 700 ms and 1400 ms on the UI thread.
        Animation mAnimationBig = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scan_loop);
        mImageScan.startAnimation(mAnimationBig);
        mImageScanL1.postDelayed(new ShowFirstAnimRunnable(this), 700);
        mImageScanL2.postDelayed(new ShowSecondAnimRunnable(this), 1400);
        // The remaining animation loading runs on a separate thread.
        new Thread(new LoadAnimationsRunnable(this)).start();

        // Each dot needs its own Animation instance because each receives a different start offset
        // below; sharing one would give them all the last offset set.
        Animation mAnimationz1 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz2 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz3 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz4 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz5 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz6 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz7 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz8 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz9 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz10 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz11 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz12 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());
        Animation mAnimationz13 = AnimationUtils.loadAnimation(getApplicationContext(), randomAnimationId());

        // Offsets of 500, 1000 and 1500 ms stagger the dots; e.g. dot 1 waits 1.5 s while dots 2
        // and 4 begin after 0.5 s.
        mAnimationz1.setStartOffset(1500);
        mAnimationz2.setStartOffset(500);
        mAnimationz3.setStartOffset(1000);
        mAnimationz4.setStartOffset(500);
        mAnimationz5.setStartOffset(1000);
        mAnimationz6.setStartOffset(1500);
        mAnimationz7.setStartOffset(1000);
        mAnimationz8.setStartOffset(1500);
        mAnimationz9.setStartOffset(500);
        mAnimationz10.setStartOffset(1000);
        mAnimationz11.setStartOffset(500);
        mAnimationz12.setStartOffset(1000);
        mAnimationz13.setStartOffset(500);

        // The dots are made visible before their animations start so each fades from a visible
        // view.
        mImageScanDot1.setVisibility(View.VISIBLE);
        mImageScanDot2.setVisibility(View.VISIBLE);
        mImageScanDot3.setVisibility(View.VISIBLE);
        mImageScanDot4.setVisibility(View.VISIBLE);
        mImageScanDot5.setVisibility(View.VISIBLE);
        mImageScanDot6.setVisibility(View.VISIBLE);
        mImageScanDot7.setVisibility(View.VISIBLE);
        mImageScanDot8.setVisibility(View.VISIBLE);
        mImageScanDot9.setVisibility(View.VISIBLE);
        mImageScanDot10.setVisibility(View.VISIBLE);
        mImageScanDot11.setVisibility(View.VISIBLE);
        mImageScanDot12.setVisibility(View.VISIBLE);
        mImageScanDot13.setVisibility(View.VISIBLE);

        mImageScanDot1.startAnimation(mAnimationz1);
        mImageScanDot2.startAnimation(mAnimationz2);
        mImageScanDot3.startAnimation(mAnimationz3);
        mImageScanDot4.startAnimation(mAnimationz4);
        mImageScanDot5.startAnimation(mAnimationz5);
        mImageScanDot6.startAnimation(mAnimationz6);
        mImageScanDot7.startAnimation(mAnimationz7);
        mImageScanDot8.startAnimation(mAnimationz8);
        mImageScanDot9.startAnimation(mAnimationz9);
        mImageScanDot10.startAnimation(mAnimationz10);
        mImageScanDot11.startAnimation(mAnimationz11);
        mImageScanDot12.startAnimation(mAnimationz12);
        mImageScanDot13.startAnimation(mAnimationz13);

    }

	/**
	 * ランダムにアニメーションIDを取得する。
	 * @return アニメーションID。
	 */
    private static int randomAnimationId() {
        // A new Random is created on every call.
        Random random = new Random();
        // nextInt(5) yields 0 to 4, and each value maps to the animation at that index.
        int index = random.nextInt(5);
        // Index 0 falls through to the final else, so each of the five ids has a 1 in 5 chance.
        if (index == 1) {
            return mAnimations[1];
        } else if (index == 2) {
            return mAnimations[2];
        } else if (index == 3) {
            return mAnimations[3];
        } else if (index == 4) {
            return mAnimations[4];
        } else {
            return mAnimations[0];
        }
    }

    /**
     * Wi-Fi接続チェックを開始する。
     */
    final void startScan() {
        // The progress and scan runnables run on two threads at once; calling startScan again
        // starts another pair.
        mProgressRunnable = new ScanProgressRunnable(this);
        new Thread(mProgressRunnable).start();

        new Thread(new WifiScanRunnable(this)).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first launch mIsChangeWifi is still true, so nothing starts here; after onResume
        // clears it, a return from the background restarts the animations if the network is
        // available.
        if (ToastUtil.isNetworkAvailable(AppContext.getInstance()) && !mIsChangeWifi) {
            startAnimations();// アニメーション開始
        }
    }

    /**
     * 初回表示済みとして記録する。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // From here on, every onStart counts as a return to the screen rather than the first
        // display.
        mIsChangeWifi = false;
    }

    /**
     * 画面アニメーションをオフにする。
     */
    @Override
    protected void onStop() {
        super.onStop();
        // アニメーション
        mImageScan.clearAnimation();
        mImageScanL1.clearAnimation();
        mImageScanL2.clearAnimation();
        mImageScanL3.clearAnimation();
        mImageScanL4.clearAnimation();
        mImageScanL5.clearAnimation();
        mImageScanL6.clearAnimation();
        mImageScanL7.clearAnimation();
        mImageScanL8.clearAnimation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK starts a scan; every other result is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // テキストは0%から始める。
                percentSpan = new SpannableString("0%");
                // The span covers character 0 only, so the digit of "0%" is styled with MedSpan
                // and the percent sign is not.
                percentSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.MedSpan), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTxtPercent.setText(percentSpan);

                // The scan threads start before the text visibility is switched; both changes
                // happen on the UI thread within this callback.
                startScan();
                mTxtResultDetail.setVisibility(View.INVISIBLE);
                mTxtType.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_scan_wait;
    }

    @Override
    public final String getTitleText() {
        // Read through the application context rather than this activity.
        Resources res = AppContext.getInstance().getResources();
        return res.getString(R.string.scan_wifi_title);
    }

    /**
     * ランダムにWi-Fiアイコンを設定する。
     * @param view アイコン。
     */
    static void setRandomIcon(ImageView view) {
        // nextInt(2) returns 0 or 1, so wifi_b and wifi_y each show about half the time.
        if (new Random().nextInt(2) == 0) {
            view.setImageResource(mIconIds[0]);
        } else {
            view.setImageResource(mIconIds[1]);
        }
    }

}
