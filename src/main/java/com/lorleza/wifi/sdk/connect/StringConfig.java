/*
 * Loads five display strings and one int once, when the singleton is first built. Each string
 * comes from PreferenceStore under its own key and falls back to the SDK's bundled string resource
 * when the stored value is null. The constructor is the only place here that fills the fields, so
 * later preference changes are not picked up. It reads WifiSdk's static context, so setContext has
 * to come before the first getInstance call.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.Context;
import android.content.res.Resources;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.util.PreferenceStore;

public class StringConfig {

    private static StringConfig instance;

    // Cached objects
    private Context context;
    /**
     * Taken from the context; used only for the fallback strings.
     */
    private Resources resources;

    public String appName;

    public String wifiListFreeLabel;

    public String wifiListOtherLabel;

    // lorleza_sdk_wifi_desc1_when_close
    public String descriptionWhenClose;


    // lorleza_sdk_wifi_desc2_when_close
    public String descriptionWhenCloseAlt;

    /**
     * Read as a raw int with no resource fallback; a missing key yields whatever
     * PreferenceStore.getInt returns.
     */
    public int resourceId;


    private StringConfig() {
        super();

        context = WifiSdk.getInstance().getContext();
        if (context != null) {
            resources = context.getResources();
        }

        String nameValue = PreferenceStore.getString(context, "sd513655511940514336");
        // Only null triggers the default; an empty stored string is kept as is.
        if (nameValue == null) {
            nameValue = resources.getString(R.string.lorleza_sdk_name);// 添加默认值
        }
        appName = nameValue;

        String wifiListFreeLabelValue = PreferenceStore.getString(context, "sd51365551549363622403740649465247");
        if (wifiListFreeLabelValue == null) {
            wifiListFreeLabelValue = resources.getString(R.string.lorleza_sdk_label_wifi_list_free);// 添加默认值
        }
        wifiListFreeLabel = wifiListFreeLabelValue;

        String wifiListOtherLabelValue = PreferenceStore.getString(context, "sd51365551145139364922403740649465247");
        if (wifiListOtherLabelValue == null) {
            wifiListOtherLabelValue = resources.getString(R.string.lorleza_sdk_label_wifi_list_other);// 添加默认值
        }
        wifiListOtherLabel = wifiListOtherLabelValue;

        String descValueWhenClose = PreferenceStore.getString(context, "sd5136555122403740243465036353365034-16");
        if (descValueWhenClose == null) {
            descValueWhenClose = resources.getString(R.string.lorleza_sdk_wifi_desc1_when_close);// 添加默认值
            descriptionWhenClose = descValueWhenClose;
        } else {
            descriptionWhenClose = descValueWhenClose;
        }


        String descValueWhenCloseAlt = PreferenceStore.getString(context, "sd5136555122403740243465036353365034-15");
        if (descValueWhenCloseAlt == null) {
            descValueWhenCloseAlt = resources.getString(R.string
                    .lorleza_sdk_wifi_desc2_when_close);// 添加默认值
            descriptionWhenCloseAlt = descValueWhenCloseAlt;
        } else {
            descriptionWhenCloseAlt = descValueWhenCloseAlt;
        }

        // getContext is static and returns the same context cached above, so both routes read the
        // same preferences.
        resourceId = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd513655512240374011463235404538194047049493256173650835");
    }

    /**
     * Builds the configuration on first use and returns that same object afterwards, so its values
     * are fixed at that moment.
     */
    public synchronized static StringConfig getInstance() {
        if (instance == null) {
            synchronized (StringConfig.class) {
                if (instance == null) {
                    instance = new StringConfig();
                }
            }
        }
        return instance;
    }
}
