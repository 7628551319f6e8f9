/*
 * Opens the bind screen for the activity's shop. For each entry of apMap, it passes the entry's
 * title mapped to the size of its ports list.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.model.ProbeSettings;

import java.util.HashMap;

/**
 * Opens the bind screen for this shop, with the number of APs bound under each SSID.
 */
final class BindApClickListener implements View.OnClickListener {
    final ManageBoundApActivity activity;

    BindApClickListener(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Integer> counts = new HashMap<String, Integer>();
        for (ProbeSettings settings : activity.apMap.values()) {
            // The map is keyed by title, so two settings with the same title leave only the count
            // of the one seen last.
            counts.put(settings.title, settings.ports.size());
        }
        BindApActivity.launch(activity, activity.shop, counts);
    }
}
