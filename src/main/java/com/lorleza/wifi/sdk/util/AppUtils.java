/*
 * Static helpers for the SDK's UI and network layers: screen width, copying objects through Java
 * serialization, a localized label, JSON bodies for reports and online requests, throttled toasts,
 * string checks and image URLs. Several methods read the shared SDK singleton for its context and
 * fields, so they return null or skip work when no context is held yet. Toasts share a per-message
 * timestamp map with the throttle singleton. Cached values fall through from the state cache's map
 * to a second lookup.
 */
package com.lorleza.wifi.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.connect.AccountManager;
import com.lorleza.wifi.sdk.connect.AppStateCache;
import com.lorleza.wifi.sdk.connect.BitmapLruCache;
import com.lorleza.wifi.sdk.connect.FontManager;
import com.lorleza.wifi.sdk.connect.StringConfig;
import com.lorleza.wifi.sdk.connect.ToastThrottle;
import com.lorleza.wifi.sdk.connect.WifiSdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Width in pixels of the display these resources describe; a null Resources gives 0 rather
     * than throwing.
     */
    public static int getScreenWidth(Resources res) {
        return res == null ? 0 : res.getDisplayMetrics().widthPixels;
    }

    /**
     * 通过序列化再反序列化复制对象.
     */
    public static Serializable deepCopy(Serializable src) {
        // dest stays null when writing or reading fails, so callers get null both for null input
        // and for any failure, such as an object graph holding a field that is not serializable.
        Serializable dest = null;
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        ObjectOutputStream out = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream in = null;

        try {
            // The whole object graph is written to memory and read back, so the returned object
            // shares no references with src; every class reached from src must implement
            // Serializable.
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(src);
            bis = new ByteArrayInputStream(bos.toByteArray());
            in = new ObjectInputStream(bis);

            dest = (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so one failing close does not stop the others
            // from being closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dest;
    }

    /**
     * Formats the label with the configured app name as its argument; returns null while the SDK
     * holds no context.
     */
    public static String getNoFreeWifiLabel() {
        Context ctx = WifiSdk.getInstance().getContext();
        return ctx == null ? null : ctx.getString(R.string.lorleza_sdk_label_no_free_wifi_at_free_group,
                StringConfig.getInstance().appName);
    }
    
    /**
     * 构建上报参数对象
     */
    public static JSONObject buildReportParams(boolean appForeground, String tipsContent, String tipsAction,
            int failedReason, int ativateButtonStatus) {
        
        
        // Each JSON key is produced by ByteArrayUtil.bytesToString from a byte array rather than
        // written as a literal.
        String keyProtocolVersionName = ByteArrayUtil.bytesToString(new byte[] {});
        String keyAppInfo = ByteArrayUtil.bytesToString(new byte[] {});
        String keyUserId = ByteArrayUtil.bytesToString(new byte[] {});
        String keyAppForeground = ByteArrayUtil.bytesToString(new byte[] {});
        String keyFailedReason = ByteArrayUtil.bytesToString(new byte[] {});
        
        // The version, app info, user id, foreground flag and failure reason are put on every
        // call; the three entries below are added only when given.
        JSONObject params = new JSONObject();
        try {
            params.put(keyProtocolVersionName, "2.0.4");
            params.put(keyAppInfo, WifiSdk.info);
            params.put(keyUserId, WifiSdk.uid);
            params.put(keyAppForeground, appForeground);
            params.put(keyFailedReason, failedReason);
            
            // A null tipsContent or tipsAction leaves its key out entirely rather than sending an
            // empty value.
            if (tipsContent != null) {
                String key = ByteArrayUtil.bytesToString(new byte[] {});
                params.put(key, tipsContent);
            }

            if (tipsAction != null) {
                String key = ByteArrayUtil.bytesToString(new byte[] {});
                params.put(key, tipsAction);
            }

            // The button status is sent only when positive; 0 or a negative status leaves the key
            // out.
            if (ativateButtonStatus > 0) {
                String key = ByteArrayUtil.bytesToString(new byte[] {});
                params.put(key, ativateButtonStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
    

    /**
     * 显示Toast.
     * @param msg 字符串
     * @param duration Toast.LENGTH_LONG或Toast.LENGTH_SHORT
     */
    public static void showToast(String msg, int duration) {
        ToastThrottle throttle = ToastThrottle.getInstance();

        // Throttles per message text: the same msg is shown at most once per 5000 ms, e.g. shown
        // at t=0, a repeat at t=3000 is dropped and one at t=5000 is shown; different messages do
        // not block each other.
        Long lastTime = throttle.lastShownTimes.get(msg);
        if (null == lastTime || (System.currentTimeMillis() - lastTime >= 5000)) {
            // Without an SDK context nothing is shown and no time is recorded, so a later call can
            // still show the message.
            Context ctx = WifiSdk.getInstance().getContext();
            if (ctx != null) {
                Toast toast = Toast.makeText(ctx, msg, duration);

                Typeface typeface = FontManager.getInstance().getTypeface("");
                // Text toasts have no view from API 30 on; they keep the system font.
                if (typeface != null && toast.getView() != null) {
                    // The toast's view is cast to ViewGroup, and only a TextView as its first
                    // child gets the typeface; any other first child keeps the default font.
                    ViewGroup first = (ViewGroup) toast.getView();
                    View content = first.getChildAt(0);
                    if (content instanceof TextView) {
                        TextView tv = (TextView) content;
                        tv.setTypeface(typeface);
                    }
                }
                toast.show();
                // The time is recorded only for messages actually shown, after show().
                throttle.lastShownTimes.put(msg, System.currentTimeMillis());
            }
        }
    }

    /**
     * 检查字符串是否合法. 
     */
    public static boolean isValidString(String str) {
        // Rejects null, blank text and the word "null" in any case, e.g. "Null" fails, while "
        // null " passes because the comparison is made on the untrimmed string.
        return str != null && str.trim().length() > 0 && !str.equalsIgnoreCase("null");
    }
    
    /**
     * 先从缓存表中取值, 取不到时再查询备用来源.
     */
    public static String resolveCachedValue(String key) {
        // The state cache map wins; the second source is asked only when the map is absent, lacks
        // the key or maps it to null.
        String value = null;
        AppStateCache cache = AppStateCache.getInstance();
        Map<String,String> entries = cache.entries;
        if (entries != null) {
            value = entries.get(key);
        }
        if (value == null) {
            value = BitmapLruCache.getInstance().withCacheKeySalt(key);
        }
        return value;
    }

    /**
     * Unlike isValidString, whitespace-only text and the word "null" count as non-empty here.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /** The SSID of the network the device is on, or null. */
    public static String getCurrentSsid() {
        return AccountManager.getInstance().getCurrentSsid();
    }

    /** A store icon's file name as a URL on the server. */
    public static String toIconUrl(String iconName) {
        // The base URL is decoded on every call and the name appended as is, with no separator
        // added.
        return ByteArrayUtil.decode(ApiUrls.encodedBaseUrl) + iconName;
    }

    /** A store image given as a full URL or as a path on the server. */
    public static String buildImageUrl(String url) {
        // Any value starting with "http", "https" included, is returned unchanged; everything else
        // goes through toIconUrl. A null url throws NullPointerException.
        return url.startsWith("http") ? url : toIconUrl(url);
    }

    /** The connect module's request to go online on a free (shared false) or shared network. */
    public static JSONObject buildOnlineRequest(boolean shared, String ssid, String bssid, int securityType,
            int duration) {
        // Field names are fixed literals and values go in unchanged; a JSONException leaves
        // whatever was put so far.
        JSONObject request = new JSONObject();
        try {
            request.put("shared", shared);
            request.put("ssid", ssid);
            request.put("bssid", bssid);
            request.put("securityType", securityType);
            request.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * A store counts as having info under the same rule as isValidString, so "null" or blank codes
     * mean none.
     */
    public static boolean hasStoreInfo(String storeCode) {
        return isValidString(storeCode);
    }
}
