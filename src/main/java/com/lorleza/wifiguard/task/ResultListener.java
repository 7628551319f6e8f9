/*
 * Receives a single success or failure outcome, as sent by the NetworkCheckTaskWithLogin
 * callbacks.
 */
package com.lorleza.wifiguard.task;

public interface ResultListener {
	public void onResult(boolean success);
}
