/*
 * Tells the session's list view that a portal login is required. It does this only when the flag
 * it was given is true and the session is still enabled and bound to the current account.
 */
package com.lorleza.wifi.sdk.connect;

final class ConnectedStateTask implements Runnable{
	final ConnectCheckTask parentTask;
	final boolean connected;
		
	ConnectedStateTask(ConnectCheckTask parentTask, boolean connected) {
			this.parentTask = parentTask;
			this.connected = connected;
	}
		

	@Override
	public final void run() {
		// The session is checked again because this task runs after being posted, so its state may
		// have changed since ConnectCheckTask looked.
		if ((this.parentTask.session.enabled) && (this.parentTask.session.connectedVo != null) && (this.parentTask.session.connectedVo.accountId != null)
					&& (this.parentTask.session.connectedVo.accountId.equals(AccountManager.getInstance().getAccountId()))&& (connected)) {
				this.parentTask.session.listView.onPortalRequired();
		}
			
	}

}
