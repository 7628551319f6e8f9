/*
 * A BaseTask whose execute step asks ApManagerActivity to reload its access point list.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.base.BaseTask;

final class ApRefreshTask extends BaseTask {

	final ApManagerActivity activity;

	ApRefreshTask(ApManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void execute() {
		activity.refreshApList();
	}
}
