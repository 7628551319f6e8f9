/*
 * Mutable result filled by JsonParser; the stores list is final and created empty, so it is never
 * null.
 */
package com.lorleza.wifi.sdk.protocol;

import com.lorleza.wifi.sdk.model.vo.WifiVo;

import java.util.ArrayList;
import java.util.List;

/** The server's store data for access points: code 100 and one entry per AP that has a store. */
public final class WifiResponse {

    public int code;
    public final List<WifiVo> stores = new ArrayList<WifiVo>();
}
