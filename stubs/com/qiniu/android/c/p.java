package com.qiniu.android.c;

import com.qiniu.android.b.u;

import org.json.JSONObject;

/** Stand-in for the Qiniu upload SDK's completion handler (scrambled name). See README.md. */
public interface p {
	void a(String key, u info, JSONObject response);
}
