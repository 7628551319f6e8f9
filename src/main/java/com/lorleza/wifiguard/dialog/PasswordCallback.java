package com.lorleza.wifiguard.dialog;

public interface PasswordCallback {
	/**
	 * Called with the entered password, which is null when the input field is missing.
	 */
	public void onSubmit(String password);
	public void onRetry();
	/**
	 * Called by the retry button that showError sets up.
	 */
	public void onAction();
}
