/*
 * Runs a step-by-step wifi diagnosis and shows the results. initViews binds the result rows,
 * registers with the auth and network dispatchers, shows a spinner and starts a ScanRunnable
 * thread. Background tasks report back through onEvent with an integer event code. Most handled
 * codes stop one row's checking animation, write that row's result and start the next check. The
 * static helpers take the activity as an argument, so tasks and runnables can drive the same views
 * and the shared flags networkAvailable, diagnosing and stopRequested. Logging out, or losing or
 * changing the network, closes the screen.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.listener.AuthDispatcher;
import com.lorleza.wifiguard.listener.AuthListener;
import com.lorleza.wifiguard.listener.NetworkDispatcher;
import com.lorleza.wifiguard.listener.NetworkListener;
import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.task.ActionTask;
import com.lorleza.wifiguard.task.LoginCheckTask;
import com.lorleza.wifiguard.task.NetworkAvailabilityTask;
import com.lorleza.wifiguard.task.SpeedTestTask;
import com.lorleza.wifiguard.task.StatusCheckTask;
import com.lorleza.wifiguard.task.NetworkCheckTask;
import com.lorleza.wifiguard.task.NetworkScanTask;

public class WifiReportActivity extends BaseActivity implements
        ObjectEventListener, AuthListener, NetworkListener {
    /**
     * These views are bound in initViews and used without null checks, so no helper or event may
     * run before initViews has finished.
     */
    TextView scanStatus;
    TextView signalText;
    TextView securityText;
    TextView speedText;
    TextView channelText;
    TextView ipText;
    TextView gatewayText;
    TextView dnsText;
    TextView latencyText;
    TextView jitterText;
    TextView lossText;
    TextView bandwidthText;
    ImageView pingIcon;
    ImageView dnsIcon;
    ImageView speedIcon;
    ImageView wifiIcon;
    ImageView securityIcon;
    ImageView latencyIcon;
    ImageView internetIcon;
    Button retryButton;
    ScrollView scrollView;
    RelativeLayout contentLayout;
    
    ProgressDialog progressDialog;
    /**
     * Only startChannelCheck reads this, for its frequency, and nothing in this class assigns it.
     * It must be set before events 2 or 6 reach startChannelCheck, otherwise reading the frequency
     * throws a NullPointerException.
     */
    ScanResult scanResult;
    
    /**
     * networkAvailable is set by event 2, passed to LoginCheckTask in event 1 and cleared by
     * finishDiagnosis. diagnosing turns true after the speed rating in event 7. startDiagnosis
     * resets diagnosing and stopRequested to false.
     */
    boolean networkAvailable = false, diagnosing = false, stopRequested = false;
    
    /**
     * Background threads use this helper and postCheckResult to send results. runOnUiThread runs
     * the runnable at once when already on the UI thread and otherwise posts it there.
     */
    static void postChannelResult(WifiReportActivity activity, int channel) {
        activity.runOnUiThread(new ChannelResultRunnable(activity, channel));
    }
    
    static void postCheckResult(WifiReportActivity activity, boolean result) {
        activity.runOnUiThread(new ReportCheckResultRunnable(activity, result));
    }
    
    /**
     * This uses plain execute, so on API 11 and later StatusCheckTask runs on AsyncTask's serial
     * executor and waits behind any other task queued there.
     */
    static void startWifiCheck(WifiReportActivity activity) {
        startAnimation(activity.wifiIcon, activity.latencyText);
        new StatusCheckTask(activity).execute(new String[0]);
    }
    
    /**
     * The bandwidth check runs on its own thread, outside the AsyncTask executors.
     */
    static void startBandwidthCheck(WifiReportActivity activity) {
        startAnimation(activity.internetIcon, activity.bandwidthText);
        new Thread(new BandwidthRunnable(activity)).start();
    }
    
    // Resets all result rows and starts the diagnosis tasks again.
    static void startDiagnosis(WifiReportActivity activity) {
        activity.diagnosing = false;
        activity.stopRequested = false;
        activity.ipText.setVisibility(View.VISIBLE);
        activity.gatewayText.setVisibility(View.VISIBLE);
        activity.dnsText.setVisibility(View.VISIBLE);
        activity.latencyText.setVisibility(View.VISIBLE);
        activity.jitterText.setVisibility(View.VISIBLE);
        activity.lossText.setVisibility(View.VISIBLE);
        activity.bandwidthText.setVisibility(View.VISIBLE);
        // Hiding every icon first clears any pass, fail or animation state left over from a
        // previous run.
        activity.pingIcon.setVisibility(View.GONE);
        activity.dnsIcon.setVisibility(View.GONE);
        activity.speedIcon.setVisibility(View.GONE);
        activity.wifiIcon.setVisibility(View.GONE);
        activity.securityIcon.setVisibility(View.GONE);
        activity.latencyIcon.setVisibility(View.GONE);
        activity.internetIcon.setVisibility(View.GONE);
        activity.scanStatus.setText(AppContext.getInstance().getResources().getString(R.string.report_running));
        // Each row gets the waiting text. startAnimation right after this hides ipText again so
        // that its checking icon shows in its place.
        String waiting = activity.getString(R.string.report_waiting);
        activity.scanStatus.setText(activity.getString(R.string.report_running));
        activity.ipText.setText(waiting);
        activity.gatewayText.setText(waiting);
        activity.dnsText.setText(waiting);
        activity.latencyText.setText(waiting);
        activity.jitterText.setText(waiting);
        activity.lossText.setText(waiting);
        activity.bandwidthText.setText(waiting);
        startAnimation(activity.pingIcon, activity.ipText);
        NetworkAvailabilityTask networkStatusTask = new NetworkAvailabilityTask(activity);
        // On API 11 and later these three tasks go to THREAD_POOL_EXECUTOR so they run in
        // parallel; plain execute there would run them one after another. Before API 11, execute
        // already used a pool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            networkStatusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            networkStatusTask.execute();
        }
        NetworkScanTask wifiInfoTask = new NetworkScanTask(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wifiInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            wifiInfoTask.execute(new Void[0]);
        }
        NetworkCheckTask statusCheckTask = new NetworkCheckTask(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            statusCheckTask.execute();
        }
    }
    
    /**
     * Clearing networkAvailable means a retry assumes no network until event 2 reports it again.
     * scrollTo moves down by the scroll view's own height, for example 800 pixels for an 800-pixel
     * view, and ScrollView clamps that to its content.
     */
    static void finishDiagnosis(WifiReportActivity activity) {
        activity.networkAvailable = false;
        activity.scanStatus.setText(activity.getString(R.string.report_done));
        activity.retryButton.setEnabled(true);
        activity.scrollView.getHeight();
        activity.scrollView.scrollTo(0, activity.scrollView.getHeight());
    }
    
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiReportActivity.class));
    }
    
    @Override
    protected final void initViews() {
        setRightButtonVisible(false);
        
        scrollView = (ScrollView) findViewById(R.id.lv_wifi_info);
        retryButton = (Button) findViewById(R.id.btn_retry);
        TextView reportText = (TextView) findViewById(R.id.tv_report);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_wifi_info);
        
        scanStatus = (TextView) findViewById(R.id.report_wifi);
        signalText = (TextView) findViewById(R.id.wifi_level);
        securityText = (TextView) findViewById(R.id.wifi_security_content);
        speedText = (TextView) findViewById(R.id.wifi_speed_content);
        channelText = (TextView) findViewById(R.id.wifi_channel_content);
        ipText = (TextView) findViewById(R.id.wifi_ip_content);
        gatewayText = (TextView) findViewById(R.id.wifi_gateway_content);
        dnsText = (TextView) findViewById(R.id.wifi_dns_content);
        latencyText = (TextView) findViewById(R.id.wifi_delay_content);
        jitterText = (TextView) findViewById(R.id.wifi_jitter_content);
        lossText = (TextView) findViewById(R.id.wifi_loss_rate_content);
        bandwidthText = (TextView) findViewById(R.id.wifi_bandwidth_content);
        
        // The icon fields are bound to ids whose names differ from the field names; for example,
        // pingIcon is wifi_speed_ico. Go by the ids when matching a field to a view in the layout.
        pingIcon = (ImageView) findViewById(R.id.wifi_speed_ico);
        dnsIcon = (ImageView) findViewById(R.id.wifi_gateway_ico);
        speedIcon = (ImageView) findViewById(R.id.wifi_ip_ico);
        wifiIcon = (ImageView) findViewById(R.id.wifi_dns_ico);
        securityIcon = (ImageView) findViewById(R.id.wifi_security_ico);
        latencyIcon = (ImageView) findViewById(R.id.wifi_delay_ico);
        internetIcon = (ImageView) findViewById(R.id.wifi_jitter_ico);
        
        reportText.setVisibility(View.GONE);

        retryButton.setOnClickListener(new ReportRetryClickListener(this));
        
        // Registering lets onLogout, onNetworkLost and onNetworkChanged close this screen.
        // onDestroy removes the activity from both dispatchers.
        AuthDispatcher.getInstance().addListener(this);
        NetworkDispatcher.getInstance().addListener(this);
        
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.diagnosis));
        progressDialog
                .show();

        AuthDispatcher.getInstance().addListener(this);

        // The first step starts on a background thread so that initViews returns without waiting
        // for it.
        new Thread(new ScanRunnable(this)).start();
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_wifi_info;
    }
    
    @Override
    public final String getTitleText() {
        return getString(R.string.title_activity_reoport_detail);
    }
    
    @Override
    public final void onEvent(int eventType, Object object) {
        switch (eventType) {
            // An Integer 0 marks the wifi check as passed and any other value as failed. The
            // security check then starts and is given the current networkAvailable flag. The break
            // inside the if keeps the task from being executed a second time.
            case 1: {
                stopAnimation(wifiIcon);
                if (((Integer) object).intValue() == 0) {
                    wifiIcon.setImageResource(R.drawable.report_check_pass);
                } else {
                    wifiIcon.setImageResource(R.drawable.report_check_fail);
                }
                startAnimation(securityIcon, jitterText);
                LoginCheckTask loginCheckTask = new LoginCheckTask(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    loginCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new Boolean[]{networkAvailable});
                    break;
                }
                loginCheckTask.execute(new Boolean[]{Boolean.valueOf(networkAvailable)});
                break;
            }
            case 2: {
                String result = (String) object;
                // A null result, or one without the NETWORK_AVAILABLE marker, counts as no
                // network. In that case the ping row shows the failure text and the channel check
                // starts at once.
                if (result != null && result.contains("NETWORK_AVAILABLE")) {
                    networkAvailable = true;
                    SpeedTestTask speedTestTask = new SpeedTestTask(this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        speedTestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    }
                    speedTestTask.execute();
                    break;
                }
                networkAvailable = false;
                stopAnimation(pingIcon);
                pingIcon.setVisibility(View.GONE);
                ipText.setVisibility(View.VISIBLE);
                ipText.setText(R.string.ping_internet_fail);
                startChannelCheck();
                break;
            }
            case 3: {
                // Unboxing a null object here throws a NullPointerException. The same holds for
                // the casts in cases 4, 6 and 7.
                boolean value = (Boolean) object;
                runOnUiThread(new UiThreadRunnable(this, value));
                break;
            }
            case 4: {
                boolean value = (Boolean) object;
                new Thread(new CheckRunnable(this, value)).start();
                break;
            }
            case 6: {
                stopAnimation(pingIcon);
                pingIcon.setVisibility(View.GONE);
                ipText.setVisibility(View.VISIBLE);
                // A Long such as 35 is passed into report_latency_format, and the channel check
                // follows, as it does on a ping failure.
                long latency = (Long) object;
                ipText.setText(getString(R.string.report_latency_format, Long.valueOf(latency)));
                startChannelCheck();
                break;
            }
            case 7: {
                int speed = (Integer) object;
                stopAnimation(speedIcon);
                speedIcon.setVisibility(View.GONE);
                dnsText.setVisibility(View.VISIBLE);
                
                // A speed of 20 or less is rated poor, 21 to 30 middle, and above 30 excellent;
                // for example, 25 shows middle.
                if (speed <= 20) {
                    dnsText.setText(getString(R.string.poor));
                } else if (speed > 20 && speed <= 30) {
                    dnsText.setText(getString(R.string.middle));
                } else {
                    dnsText.setText(getString(R.string.excellent));
                }

                // After the rating, diagnosing becomes true and the next row's animation starts on
                // dnsIcon in place of gatewayText.
                diagnosing = true;
                startAnimation(dnsIcon, gatewayText);
                break;
            }
            case 8: {
                // The reported value is lowered by one before it goes to ChannelRunnable; for
                // example, 6 becomes 5.
                int newChannel = ((Integer) object).intValue() - 1;
                new Thread(new ChannelRunnable(this, newChannel)).start();
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * The next step is driven by the frequency of scanResult, which must not be null at this
     * point.
     */
    private void startChannelCheck() {
        startAnimation(speedIcon, dnsText);
        ActionTask actionTask = new ActionTask(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            actionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new Integer[]{scanResult.frequency});
        } else {
            actionTask.execute(new Integer[]{Integer.valueOf(scanResult.frequency)});
        }
    }
    
    /**
     * Clearing the foreground image lets the animated background show. The cast needs
     * report_checking_anim to load as an AnimationDrawable; otherwise it throws a
     * ClassCastException.
     */
    static void startAnimation(ImageView icon, TextView textView) {
        textView.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(0);
        icon.setBackgroundResource(R.drawable.report_checking_anim);
        AnimationDrawable anim = (AnimationDrawable) icon.getBackground();
        anim.start();
    }
    
    /**
     * Call this only while the animation background is still set. After setBackgroundResource(0)
     * the background is gone, so a second call on the same icon fails on the null it gets back.
     */
    static void stopAnimation(View icon) {
        AnimationDrawable anim = (AnimationDrawable) icon.getBackground();
        anim.stop();
        icon.setBackgroundResource(0);
    }
    
    /**
     * Of the auth callbacks, only logout acts; the login and register outcomes are ignored here.
     */
    @Override
    public final void onLoginSuccess(final String message) {
    }
    
    @Override
    public final void onLoginFailure(final String message) {
        
    }
    
    @Override
    public final void onRegisterSuccess(final String message) {
    }
    
    @Override
    public final void onRegisterFailure(final String message) {
    }
    
    @Override
    public final void onLogout() {
        finish();
    }
    
    @Override
    public final void onNetworkAvailable() {
    }
    
    /**
     * Losing the network or changing to another one ends the report, because its rows describe the
     * earlier connection.
     */
    @Override
    public final void onNetworkLost() {
        finish();
    }
    
    @Override
    public final void onNetworkChanged() {
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the addListener calls in initViews; without it, the dispatchers would
        // keep calling finish on an activity that is already destroyed.
        AuthDispatcher.getInstance().removeListener(this);
        NetworkDispatcher.getInstance().removeListener(this);
    }
}
