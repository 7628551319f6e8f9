package com.qiniu.android.c;

/** Stand-in for the Qiniu upload SDK's progress handler (scrambled name): a fraction 0..1. See README.md. */
public interface q {
	void a(double percent);
}
