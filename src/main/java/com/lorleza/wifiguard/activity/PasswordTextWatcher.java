/*
 * Tracks the password field. When its trimmed length changes, it stores the new length, shows the
 * clear button only for a length above 0, and has the activity recompute the submit button.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher {

    final BindingPhoneActivity activity;

    PasswordTextWatcher(BindingPhoneActivity activity) {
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
        int temp = this.activity.passwordInput.getText().toString().trim().length();
        // Unlike the phone and code watchers, this one does nothing when the trimmed length is
        // unchanged. For example, adding a trailing space to 6 characters keeps the length at 6.
        if (temp != this.activity.passwordLength) {
            this.activity.passwordLength = temp;
            if (this.activity.passwordLength > 0) {
                this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.clearPasswordButton.setVisibility(View.GONE);
            }

            BindingPhoneActivity.updateSubmitState(this.activity);
        }
    }
}
