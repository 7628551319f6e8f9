/*
 * TextWatcher shared by the three register inputs; each instance holds the clear icon of the field
 * it watches.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches one field of the register screen: recounts the three fields (trimmed), shows the
 * field's clear icon while it holds text, and lets updateSubmitButton gate the submit button.
 */
final class RegisterTextWatcher implements TextWatcher {

    final PhoneRegisterActivity activity;
    private final ImageView clearIcon;

    RegisterTextWatcher(PhoneRegisterActivity activity, ImageView clearIcon) {
        this.activity = activity;
        this.clearIcon = clearIcon;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three lengths are recounted whatever field changed, so one class serves every field
        // and the counts never go stale.
        activity.phoneLength = activity.phoneInput.getText().toString().trim().length();
        activity.codeLength = activity.codeInput.getText().toString().trim().length();
        activity.passwordLength = activity.passwordInput.getText().toString().trim().length();
        // s is the watched field's text, so only its own icon changes. A field holding only spaces
        // hides the icon.
        clearIcon.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
        PhoneRegisterActivity.updateSubmitButton(activity);
    }
}
