/*
 * Tracks the phone-number field. On every text change it saves the trimmed length, shows the clear
 * button only above 0, and asks the activity to update the submit button.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher implements TextWatcher {

    final BindingPhoneActivity activity;

    PhoneTextWatcher(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is recomputed even when unchanged, and it is read from the field rather than
        // s. Spaces are trimmed, so a field of two spaces counts as 0.
        this.activity.phoneLength = this.activity.phoneInput.getText().toString().trim().length();
        if (this.activity.phoneLength > 0) {
            this.activity.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPhoneButton.setVisibility(View.GONE);
        }

        BindingPhoneActivity.updateSubmitState(this.activity);
    }
}
