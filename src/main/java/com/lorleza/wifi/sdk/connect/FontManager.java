/*
 * Lazily built singleton cache: each asset font is loaded once through Typeface.createFromAsset,
 * and the same Typeface is handed back on later calls.
 */
package com.lorleza.wifi.sdk.connect;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the host's assets by file name, loaded once; an empty name means the system
 * font (null).
 */
public class FontManager {

    private static FontManager instance;

    private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * synchronized, so two threads asking for a new name load it only once.
     */
    public final synchronized Typeface getTypeface(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (!typefaces.containsKey(name)) {
            // Loaded from the SDK context's assets, so the font file must be among the host app's
            // assets.
            typefaces.put(name, Typeface.createFromAsset(WifiSdk.getContext().getAssets(), name));
        }
        return typefaces.get(name);
    }
}
