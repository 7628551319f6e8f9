/*
 * Speed-test screen. A start click begins a download, resets the gauge and schedules an
 * RxSamplerTask that turns growth in the received-byte counter into KB/s. Samples reach the UI
 * through SpeedResultHandler messages, code 2 for download and 3 for upload, and rotateNeedle maps
 * a speed onto the dial. Static helpers that take the activity as an argument update its shared
 * counters, angles and flags.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.task.HttpDownloadTask;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSpeedActivity extends BaseActivity {

    /**
     * 速度界面
     **/
    private ImageView speedometerBg;
    TextView speedValue;
    TextView unitText;
    TextView startLabel;
    TextView statusText;
    Button startButton;
    ImageView needle;
    ImageView glowLeft;
    ImageView glowRight;
    LinearLayout resultLayout;
    LinearLayout dataLayout;

    /**
     * 下载速度结果
     **/
    TextView rxCountText;
    TextView maxText;
    /**
     * 上传速度结果
     **/
    TextView txCountText;
    Timer timer;
    /**
     * 自定义handler
     **/
    SpeedResultHandler handler = new SpeedResultHandler(this);
    TimerTask speedTask;
    /**
     * Kilobyte counters and timestamps from the previous sample. Each sample divides the
     * difference from these by the elapsed time, then overwrites them.
     */
    long lastRxKb = 0;
    long lastTxKb = 0;
    /**
     * Most recent KB/s value, written by both sample methods, so it holds whichever direction
     * sampled last.
     */
    long currentSpeed;
    long lastRxTime = 0;
    long lastTxTime = 0;
    long txTotal;
    long rxTotal;
    boolean finished = false;
    /**
     * Download source, which can be overridden with the lorleza.download system property. The
     * built-in default is used when the property is absent.
     */
    private String downloadUrl = System.getProperty("lorleza.download", "http://dldir1.qq.com/qqfile/qq/QQ8.1/17283/QQ8.1.exe");
    boolean paused = false;
    /**
     * Selects the 1-second animation for the first needle move after a start. Later moves take 0.5
     * seconds.
     */
    boolean firstRotation = true;
    /**
     * Angle where the needle rests and where the next animation starts. -120 is the zero-speed
     * position.
     */
    long currentAngle = -120;
    int needleAngle;
    /**
     * Indicator images r1 to r3 and t1 to t3, filled in initViews in that order.
     */
    List<ImageView> rxBars = new ArrayList<ImageView>();
    List<ImageView> txBars = new ArrayList<ImageView>();
    int rxLevel = 0;
    int txLevel = 0;

    /**
     * 计算下载速度并通知界面
     **/
    static void sampleRxSpeed(WifiSpeedActivity activity) {
        long rxKb = activity.getRxKb();
        long now = System.currentTimeMillis();
        // The KB difference times 1000, divided by the elapsed milliseconds, gives KB/s. For
        // example, 600 KB more after 500 ms gives 1200. Long division truncates, so 5 KB over 3000
        // ms gives 1.
        activity.currentSpeed = (rxKb - activity.lastRxKb) * 1000L / (now - activity.lastRxTime);
        activity.lastRxTime = now;
        activity.lastRxKb = rxKb;
        // The message carries no value; the speed itself travels in currentSpeed.
        activity.handler.sendEmptyMessage(2);
    }

    /**
     * 按速度分段计算指针角度并转动指针
     **/
    static void rotateNeedle(WifiSpeedActivity activity, double speed) {
        // 0–200 KB/s maps to 0–120 degrees, 200–1024 to 120–180, and 1024–5120 to 180–240. For
        // example, 612 gives 150. Below 0 the angle stays 0; above 5120 it stays at the top.
        double angle = 0.0;
        if (speed >= 0.0 && speed <= 200.0) {
            angle = speed / 200.0 * 120.0;
        } else if (speed > 200.0 && speed <= 1024.0) {
            angle = (speed - 200.0) / 824.0 * 60.0 + 120.0;
        } else if (speed > 1024.0 && speed <= 5120.0) {
            angle = (speed - 1024.0) / 4096.0 * 60.0 + 180.0;
            // The right glow becomes visible only for speeds above 1024, and this method never
            // hides it.
            activity.glowRight.setVisibility(View.VISIBLE);
        } else if (speed > 5120.0) {
            angle = 240.0;
            activity.glowRight.setVisibility(View.VISIBLE);
        }
        // Shifts the angle to the needle's scale, where -120 means zero speed, so 150 becomes 30.
        // The int cast drops any fraction.
        activity.needleAngle = (int) angle - 120;
        // Both branches animate from currentAngle to needleAngle and then store the target, so the
        // next move starts where this one ended. Only the duration differs.
        if (activity.firstRotation) {
            RotateAnimation animation = new RotateAnimation(activity.currentAngle, activity.needleAngle,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            // setFillAfter holds the needle at the end angle, because a view animation does not
            // move the view itself.
            animation.setFillAfter(true);
            activity.needle.startAnimation(animation);
            activity.currentAngle = activity.needleAngle;
            activity.firstRotation = false;
        } else {
            RotateAnimation animation = new RotateAnimation(activity.currentAngle, activity.needleAngle,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            activity.needle.startAnimation(animation);
            activity.currentAngle = activity.needleAngle;
        }
    }

    static int resetNeedleAngle(WifiSpeedActivity activity) {
        activity.needleAngle = -120;
        return -120;
    }

    static boolean markFinished(WifiSpeedActivity activity) {
        activity.finished = true;
        return true;
    }

    static long resetCurrentAngle(WifiSpeedActivity activity) {
        activity.currentAngle = -120L;
        return -120L;
    }

    /**
     * Runs the upload test on a new thread, so the caller is not blocked.
     */
    static void startUploadTest(WifiSpeedActivity activity) {
        new Thread(new UploadTestRunnable(activity)).start();
    }

    /**
     * 计算上传速度并通知界面
     **/
    static void sampleTxSpeed(WifiSpeedActivity activity) {
        long txKb = activity.getTxKb();
        long now = System.currentTimeMillis();
        // Same formula as the download sample but with its own tx baseline, and message 3 marks an
        // upload sample.
        activity.currentSpeed = (txKb - activity.lastTxKb) * 1000L / (now - activity.lastTxTime);
        activity.lastTxTime = now;
        activity.lastTxKb = txKb;
        activity.handler.sendEmptyMessage(3);
    }

    /**
     * 页面跳转
     **/
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WifiSpeedActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wifi_speed;
    }

    @Override
    public final String getTitleText() {
        return AppContext.getInstance().getResources().getString(R.string.str_wifi_speed);
    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        startButton = (Button) findViewById(R.id.button_start);
        needle = (ImageView) findViewById(R.id.needle);
        speedValue = (TextView) findViewById(R.id.speed_value);
        startLabel = (TextView) findViewById(R.id.label_active);
        statusText = (TextView) findViewById(R.id.txt_status);
        speedometerBg = (ImageView) findViewById(R.id.speedometer_bg);
        glowLeft = (ImageView) findViewById(R.id.glow_left);
        glowRight = (ImageView) findViewById(R.id.glow_right);
        resultLayout = (LinearLayout) findViewById(R.id.results);
        dataLayout = (LinearLayout) findViewById(R.id.s1);
        rxCountText = (TextView) findViewById(R.id.txt_count_rx);
        txCountText = (TextView) findViewById(R.id.txt_count_tx);
        maxText = (TextView) findViewById(R.id.txt_count_max);
        unitText = (TextView) findViewById(R.id.txt_result_unit);
        // Baselines are set here and again on start, so the first sample after a start spans
        // only the time since the start.
        lastRxKb = getRxKb();
        lastTxKb = getTxKb();
        lastRxTime = System.currentTimeMillis();
        lastTxTime = System.currentTimeMillis();
        /** 初始化指针至-120度 **/
        RotateAnimation animation = new RotateAnimation(0, -120, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        // The fill holds the needle at -120, which matches currentAngle's initial value, so the
        // first real move starts from the shown position.
        animation.setFillAfter(true);
        needle.startAnimation(animation);

        rxBars.add((ImageView) findViewById(R.id.r1));
        rxBars.add((ImageView) findViewById(R.id.r2));
        rxBars.add((ImageView) findViewById(R.id.r3));
        txBars.add((ImageView) findViewById(R.id.t1));
        txBars.add((ImageView) findViewById(R.id.t2));
        txBars.add((ImageView) findViewById(R.id.t3));
        {
            // The spinner dialog cannot be closed by touching outside it. It is shown and handed
            // to ApLoadRunnable, which runs on a new thread.
            final ProgressDialog loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.str_need_a_moment));
            loadingDialog.show();
            new Thread(new ApLoadRunnable(this, loadingDialog)).start();
        }
        startButton.setOnClickListener(this);
    }

    /**
     * 获取系统下载量(KB)
     **/
    final long getRxKb() {
        // Only the per-app counter is checked for support. When it is supported, the device-wide
        // total is returned in KB, so other apps' traffic counts too. Without support the method
        // returns 0 and the measured speed stays 0.
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == (TrafficStats.UNSUPPORTED) ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);
    }

    /**
     * 获取系统上传量(KB)
     **/
    final long getTxKb() {
        return TrafficStats.getUidTxBytes(getApplicationInfo().uid) == (TrafficStats.UNSUPPORTED) ? 0
                : (TrafficStats.getTotalTxBytes() / 1024);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_start:
                // Without a network only a toast is shown and no state is reset.
                if (ToastUtil.isNetworkAvailable(AppContext.getInstance())) {
                    // 指针位置归零
                    currentAngle = -120;
                    /* 结果归零 */
                    rxTotal = 0;
                    txTotal = 0;
                    resultLayout.setVisibility(View.VISIBLE);
                    rxCountText.setVisibility(View.INVISIBLE);
                    maxText.setVisibility(View.INVISIBLE);
                    startLabel.setSelected(true);
                    // Disabling the button stops a second click from starting another download and
                    // timer while this test runs.
                    startButton.setEnabled(false);

                    // Clearing finished and setting firstRotation make the first needle move of
                    // this run use the 1-second animation.
                    finished = false;
                    firstRotation = true;

                    // 下载速度
                    new HttpDownloadTask(getApplicationContext(), downloadUrl).execute();

                    lastRxKb = getRxKb();
                    lastTxKb = getTxKb();
                    lastRxTime = System.currentTimeMillis();
                    lastTxTime = System.currentTimeMillis();
                    // A new Timer is created for each run, and any previous sampler task is
                    // cancelled so two samplers do not both write currentSpeed.
                    timer = new Timer();
                    if (speedTask != null)
                        speedTask.cancel();

                    speedTask = new RxSamplerTask(this);

                    // The first sample comes after 500 ms and then one every 1000 ms, so at 0.5 s,
                    // 1.5 s, 2.5 s and so on after the click.
                    timer.schedule(speedTask, 500, 1000);
                    // One fade-in instance drives both glow images, from 10% to full opacity over
                    // 1.5 seconds.
                    Animation animation2 = new AlphaAnimation(0.1f, 1);
                    animation2.setDuration(1500);
                    animation2.setFillAfter(true);
                    glowLeft.startAnimation(animation2);
                    glowRight.startAnimation(animation2);
                    // TimeoutRunnable runs on the UI thread through the button's handler, 8
                    // seconds after the click.
                    startButton.postDelayed(new TimeoutRunnable(this), 8000);
                    new Thread(new DownloadPollingTask(this)).start();
                } else {
                    ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.str_no_net),
                            WifiSpeedActivity.this);
                }
                break;
            default:
                break;
        }
    }
}
