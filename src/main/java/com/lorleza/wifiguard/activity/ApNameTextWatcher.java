/*
 * Keeps the activity's submit button enabled only while the access point name field holds some
 * text other than whitespace.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ApNameTextWatcher implements TextWatcher {

    final ApManagerActivity activity;

    ApNameTextWatcher(ApManagerActivity apManagerActivity) {
        activity = apManagerActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Because of the trim, a name of only spaces counts as empty. For example, "  " disables
        // the button and " a" enables it. The check runs on every keystroke, so the other two
        // callbacks stay empty.
        if ("".equals(s.toString().trim())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }
}
