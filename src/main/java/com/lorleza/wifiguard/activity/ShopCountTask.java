/*
 * Counts how many distinct ssid values appear in a list of BoundAp entries and reports that count,
 * with the list size, to an ObjectEventListener. doInBackground keeps a list of the ssids seen so
 * far, and onPostExecute calls onEvent(distinct, total). For example, ssids A, A and B give
 * onEvent(2, 3), and an empty list gives onEvent(0, 0).
 */
package com.lorleza.wifiguard.activity;

import android.os.AsyncTask;

import com.lorleza.wifiguard.cmdws.BoundAp;
import com.lorleza.wifiguard.listener.ObjectEventListener;

import java.util.ArrayList;
import java.util.List;

final class ShopCountTask extends AsyncTask {
    private ArrayList<BoundAp> shops;
    private ObjectEventListener callback;
    final ShopManagerActivity activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        int count = 0;
        List<String> groups = new ArrayList<String>();
        for (BoundAp shop : shops) {
            // List.contains compares with equals, so the match is case-sensitive, and each check
            // scans every ssid collected so far.
            if (!groups.contains(shop.ssid)) {
                groups.add(shop.ssid);
            }
        }
        count = groups.size();
        return Integer.valueOf(count);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        int count = ((Integer) result).intValue();
        this.callback.onEvent(Integer.valueOf(count), Integer.valueOf(this.shops.size()));
        cancel(true);
    }

    public ShopCountTask(ShopManagerActivity activity, ArrayList<BoundAp> shops, ObjectEventListener callback) {
        super();
        this.activity = activity;
        this.shops = shops;
        this.callback = callback;
    }
}
