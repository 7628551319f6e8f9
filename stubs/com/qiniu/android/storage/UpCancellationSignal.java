package com.qiniu.android.storage;

/** Stand-in for the Qiniu upload SDK's cancellation signal: uploads here are never cancelled. See README.md. */
public interface UpCancellationSignal {
}
