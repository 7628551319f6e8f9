/*
 * Template for Handler work: run is final, so subclasses put their work in execute.
 */
package com.lorleza.wifiguard.base;

/**
 * A piece of work posted to a Handler: run() calls execute().
 */
public abstract class BaseTask implements Runnable {

	@Override
	public final void run() {
		execute();
	}

	protected abstract void execute();
}
