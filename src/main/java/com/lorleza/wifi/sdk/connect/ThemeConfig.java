/*
 * Reads the SDK's look-and-feel settings once, when the singleton is first built. Nineteen
 * resource ids and two colour-state lists come from PreferenceStore under fixed keys; the other
 * public fields are not set here. The ids are stored as read, with no fallback, while the two
 * colour lists are resolved through the context's Resources only when their stored id is non-zero
 * and otherwise stay null. Like StringConfig, it reads WifiSdk's static context.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.lorleza.wifi.sdk.util.PreferenceStore;

public class ThemeConfig {

    private static ThemeConfig instance;

    // Cached objects
    private Context context;
    /**
     * Null when the context is null, in which case both colour lists stay null.
     */
    private Resources resources;

    /**
     * Each holds the int stored under its own key; the constructor does not check that it names a
     * real resource.
     */
    public int resourceIdA;
    public int resourceIdB;
    public int resourceIdC;
    public int resourceIdD;
    public int resourceIdE;
    public int resourceIdF;
    public int resourceIdG;
    public int resourceIdH;
    public int resourceIdI;
    public int resourceIdJ;
    public int resourceIdK;
    public int resourceIdL;
    public int resourceIdM;
    public int resourceIdN;
    public int resourceIdO;
    public int resourceIdP;
    public int resourceIdQ;
    public int resourceIdR;
    public int resourceIdS;

    /**
     * Built from stored ids through Resources.getColorStateList; null when the stored id is 0 or
     * there is no context.
     */
    public ColorStateList textColorStates;
    public ColorStateList hintColorStates;
    /*
     * The looks below have no preference of their own: 0 (null for the colour list) keeps the
     * SDK's own resources; -1 hides the safe icon and the dialog title's icon.
     */
    public int signalIconArray;
    public int freeSignalIconArray;
    public int passwordSignalIconArray;
    public int disconnectBackground;
    public int switchOnIcon;
    public int switchOffIcon;
    public int moreIcon;
    public int safeIconResId;
    public int titleBackgroundColor;
    public int titleTextColor;
    public int titleIconResId;
    public int textColor;
    public ColorStateList buttonTextColor;

    /**
     * Each field depends only on its own key, so the order of the reads does not matter.
     */
    private ThemeConfig() {
        super();

        context = WifiSdk.getInstance().getContext();
        if (context != null) {
            resources = context.getResources();
        }

        resourceIdA = PreferenceStore.getInt(context, "sd505156433612324045");
        resourceIdB = PreferenceStore.getInt(context, "sd5051564336194051433613249138");
        resourceIdE = PreferenceStore.getInt(context, "sd50515643361146323540453821403654");

        resourceIdC = PreferenceStore.getInt(context, "sd505156433619405143361324919365551");
        resourceIdD = PreferenceStore.getInt(context, "sd505156433634032434638194051433619365551");

        resourceIdF = PreferenceStore.getInt(context, "sd3746455119405143361324919365551");

        // From here on the context is fetched again through WifiSdk; getContext is static and
        // returns the same object as the cached field.
        resourceIdG = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd354932543233433613234428344645");

        resourceIdH = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd5046434035152515146451381836433634514649");

        resourceIdI = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd3549325432334336239363442146558344645");

        resourceIdJ = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd3549325432334336456361346494432438344645");

        resourceIdK = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd35493254323343364563618364336345136358344645");

        resourceIdL = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd37493636224037401840384532438344645");

        resourceIdM = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd4732505054464935224037401840384532438344645");

        resourceIdN = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd4651393649224037401840384532438344645");

        resourceIdO = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd35493254323343362240374014458344645");

        resourceIdP = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd3549325432334336224037401437378344645");

        resourceIdQ = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd3549325432334336124649368344645");

        resourceIdR = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd35493254323343363403243463819405143368344645");

        resourceIdS = PreferenceStore.getInt(WifiSdk.getInstance().getContext(),
                "sd35493254323343365493636224037406494652478344645");

        ColorStateList textColorStates = null;
        if (resources != null) {
            int textColorID = PreferenceStore.getInt(context, "sd33525151464519365551");
            // An id of 0 counts as unset and is skipped, since 0 is never a valid Android resource
            // id; a non-zero id that is not a colour resource makes getColorStateList throw
            // Resources.NotFoundException.
            if (textColorID != 0) {
                textColorStates = resources.getColorStateList(textColorID);
            }
        }
        this.textColorStates = textColorStates;

        ColorStateList hintColorStates = null;
        if (resources != null) {
            int hintColorID = PreferenceStore.getInt(context, "sd50464340351525151464519365551");
            if (hintColorID != 0) {
                hintColorStates = resources.getColorStateList(hintColorID);
            }
        }
        this.hintColorStates = hintColorStates;

    }

    /**
     * Builds the theme on first use and returns that same object afterwards, so later preference
     * changes are not seen.
     */
    public synchronized static ThemeConfig getInstance() {
        if (instance == null) {
            synchronized (ThemeConfig.class) {
                if (instance == null) {
                    instance = new ThemeConfig();
                }
            }
        }
        return instance;
    }
}
