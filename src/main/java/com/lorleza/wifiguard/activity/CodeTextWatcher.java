/*
 * Tracks the verification-code field. On every change it records the trimmed length on the
 * activity, shows the clear button only when that length is above 0, and has the activity
 * recompute the submit button.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CodeTextWatcher implements TextWatcher {

    final BindingPhoneActivity activity;

    CodeTextWatcher(BindingPhoneActivity activity) {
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
        // Reads the field rather than s and trims it, so a code made only of spaces counts as
        // length 0.
        this.activity.codeLength = this.activity.codeInput.getText().toString().trim().length();
        if (this.activity.codeLength > 0) {
            this.activity.clearCodeButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearCodeButton.setVisibility(View.GONE);
        }

        BindingPhoneActivity.updateSubmitState(this.activity);
    }

}
