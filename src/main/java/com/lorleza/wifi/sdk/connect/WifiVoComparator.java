/*
 * Sorts WifiVo entries by level, highest first: compare(the -80 entry, the -45 entry) gives -45 -
 * (-80) = 35, which puts the -45 entry first.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.model.vo.WifiVo;

import java.util.Comparator;

/** Within a group, the strongest signal first. */
final class WifiVoComparator implements Comparator<WifiVo> {

    final WifiConnectManager manager;

    WifiVoComparator(WifiConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(WifiVo a, WifiVo b) {
        return b.level - a.level;
    }
}
