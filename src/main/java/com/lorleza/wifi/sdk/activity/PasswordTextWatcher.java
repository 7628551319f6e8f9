/*
 * Enables the password dialog's connect button after each edit only while the trimmed input is 8
 * to 32 characters long.
 */
package com.lorleza.wifi.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
        final WifiInputPasswordDialogActivity activity;

        PasswordTextWatcher(WifiInputPasswordDialogActivity activity1) {
            activity = activity1;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        	// Trimming applies only to this check: " abcdefg " counts as 7 and disables the
        	// button, "abcdefgh" counts as 8 and enables it, and 33 characters disable it again.
        	int length = editable.toString().trim().length();
        	if (length >= 8 && length <= 32) {
        		activity.connectButton.setEnabled(true);
        	} else {
        		activity.connectButton.setEnabled(false);
        	}
        }

        @Override
        public final void beforeTextChanged(CharSequence charsequence, int i,
                int j, int k)
        {
        }

        @Override
        public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }
    }
