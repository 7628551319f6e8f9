package com.lorleza.wifiguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleza.wifiguard.R;

/**
 * Password entry dialog. It shows verification status in place and reports user actions through
 * callback.
 */
public final class PasswordDialog extends Dialog {
	private CheckBox showPasswordCheck;
	EditText passwordInput;

	public Button actionButton;

	//Result panel
	public TextView statusText;
	/**
	 * The view fields stay null until onCreate runs on the first show.
	 */
	public View resultPanel;

	public TextView messageView;
	public View resultHintPanel;

	/**
	 * When this is null, the submit and retry buttons do nothing.
	 */
	public PasswordCallback callback;

	public PasswordDialog(Context context) {
		super(context, R.style.TransparentDialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.dialog_password, null);
		setContentView(view);
		messageView = (TextView) view.findViewById(R.id.message_view);
		passwordInput = (EditText) view.findViewById(R.id.password_input);
		showPasswordCheck = (CheckBox) view.findViewById(R.id.show_password_checkbox);
		resultPanel = view.findViewById(R.id.check_result_status_panel);
		resultHintPanel = view.findViewById(R.id.check_result_hint_panel);
		statusText = (TextView) view.findViewById(R.id.status_text);
		actionButton = (Button) view.findViewById(R.id.action_button);

		showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		actionButton.setOnClickListener(new PasswordConfirmListener(this));
		// The colours are resolved here, so they are 0 until the dialog has been created.
		normalColor = getContext().getResources().getColor(R.color.tr_plain_black);
		errorColor = getContext().getResources().getColor(R.color.tr_error_red);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		// Back dismisses the dialog on key down. Other keys go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dismiss();
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}
		return isKeyDown;
	}

	public final void showError() {
		// A null statusText means the dialog has not been created yet, and the call does nothing.
		if(statusText != null) {
			statusText.setTextColor(errorColor);
			statusText.setText(R.string.password_verify_fail);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.retry);
			// Replaces the submit listener, so from now on the button triggers onAction instead of
			// onSubmit.
			actionButton.setOnClickListener(new ActionClickListener(this));
		}
	}

	public final void showResult() {
		if(statusText != null) {
			resultPanel.setVisibility(View.VISIBLE);
			resultHintPanel.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			statusText.setTextColor(normalColor);
			statusText.setText(R.string.password_verify_succ);
			// This is the only place that sets the flag. Nothing shown here clears it.
			resultShown = true;
		}
	}

	/** The AP was not found in the scan. */
	public final void showApNotFound() {
		if(statusText != null) {
			statusText.setTextColor(errorColor);
			statusText.setText(R.string.ap_not_found);
		}
	}

	/** The password is on its way to the server. */
	public final void showSubmitting() {
		if(statusText != null) {
			statusText.setTextColor(normalColor);
			statusText.setText(R.string.ap_submitting);
			actionButton.setVisibility(View.GONE);
		}
	}

	public boolean resultShown = false;
	public int errorColor;
	public int normalColor;
}
