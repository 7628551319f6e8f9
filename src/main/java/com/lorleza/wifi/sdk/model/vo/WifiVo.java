/*
 * Value object with public fields. Parceling packs all twenty String fields into one string array
 * and all twenty int fields into one int array, and the Parcel constructor unpacks them by index.
 * writeToParcel and that constructor must therefore keep exactly the same field order. setStore
 * copies only the store-related fields from another entry.
 */
package com.lorleza.wifi.sdk.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One network of the Wi-Fi list: what the scan saw, what the connect module knows of it, and its
 * store. Parcelable for the screens' extras, Serializable for the list's deep copies.
 */
public class WifiVo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public String ssid;
    public String bssid;
    /**
     * Included in writeToParcel, so the password travels with the entry in parcels too.
     */
    public String password;
    public String freeInfo;
    public String remark;
    public String tag;
    public String note;
    public String attribute;
    public String extraData;
    /** Signal strength in words (lorleza_sdk_label_wifi_signal). */
    public String signalLabel;
    public String accountId;
    public String portalUrl;
    public String iconName;
    public String storeName;
    public String storeAddress;
    public String storePhone;
    public String storeIconUrl;
    public String storeInfoUrl;
    public String storeCode;
    public String encryption;
    /**
     * Compared with WifiPluginManager's open, WEP and WPA codes when a network is joined or
     * labeled.
     */
    public int securityType;
    public int networkId;
    /** The scan's signal level in dBm. */
    public int level;
    public int frequency;
    /** Drawable of the signal icon, 0 for none. */
    public int signalIcon;
    public int shared;
    public int blocked;
    public int authRequired;
    public int weight;
    public int quota;
    public int category;
    public int promptFlag;
    public int state;
    public int portalFlag;
    public int portalSize;
    public int adSize;
    public int adFlag;
    public int sdWifiFlag;
    public int connectCount;
    public int storeType;

    public WifiVo() {
    }

    /**
     * Reads the string array first and then the int array, the same order writeToParcel writes
     * them.
     */
    protected WifiVo(Parcel in) {
        String[] texts = in.createStringArray();
        int[] numbers = in.createIntArray();
        // Index i here must match position i in writeToParcel's string array, from ssid at 0 to
        // encryption at 19.
        ssid = texts[0];
        bssid = texts[1];
        password = texts[2];
        freeInfo = texts[3];
        remark = texts[4];
        tag = texts[5];
        note = texts[6];
        attribute = texts[7];
        extraData = texts[8];
        signalLabel = texts[9];
        accountId = texts[10];
        portalUrl = texts[11];
        iconName = texts[12];
        storeName = texts[13];
        storeAddress = texts[14];
        storePhone = texts[15];
        storeIconUrl = texts[16];
        storeInfoUrl = texts[17];
        storeCode = texts[18];
        encryption = texts[19];
        // The same rule holds for the numbers, from securityType at 0 to storeType at 19.
        securityType = numbers[0];
        networkId = numbers[1];
        level = numbers[2];
        frequency = numbers[3];
        signalIcon = numbers[4];
        shared = numbers[5];
        blocked = numbers[6];
        authRequired = numbers[7];
        weight = numbers[8];
        quota = numbers[9];
        category = numbers[10];
        promptFlag = numbers[11];
        state = numbers[12];
        portalFlag = numbers[13];
        portalSize = numbers[14];
        adSize = numbers[15];
        adFlag = numbers[16];
        sdWifiFlag = numbers[17];
        connectCount = numbers[18];
        storeType = numbers[19];
    }

    /** Takes the store data of another entry for the same network. */
    public void setStore(WifiVo store) {
        // The ssid, bssid, signal and flag fields are kept; adFlag and portalFlag are not copied,
        // only the ad and portal sizes.
        storeCode = store.storeCode;
        storeName = store.storeName;
        storeAddress = store.storeAddress;
        storePhone = store.storePhone;
        storeIconUrl = store.storeIconUrl;
        iconName = store.iconName;
        storeInfoUrl = store.storeInfoUrl;
        portalUrl = store.portalUrl;
        adSize = store.adSize;
        portalSize = store.portalSize;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A new String field must be appended here and read at the next index in the constructor.
        out.writeStringArray(new String[] {ssid, bssid, password, freeInfo, remark, tag, note, attribute, extraData,
                signalLabel, accountId, portalUrl, iconName, storeName, storeAddress, storePhone, storeIconUrl,
                storeInfoUrl, storeCode, encryption});
        // A new int field follows the same rule: append it here and read it at index 20 in the
        // constructor.
        out.writeIntArray(new int[] {securityType, networkId, level, frequency, signalIcon, shared, blocked,
                authRequired, weight, quota, category, promptFlag, state, portalFlag, portalSize, adSize, adFlag,
                sdWifiFlag, connectCount, storeType});
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Android rebuilds the object from a parcel through this public static field named CREATOR;
     * WifiVoCreator holds the logic.
     */
    public static final Parcelable.Creator<WifiVo> CREATOR = new WifiVoCreator();
}
