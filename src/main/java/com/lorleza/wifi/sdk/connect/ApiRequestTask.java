/*
 * Performs the online check for a ConnectCheckTask. It builds a Volley string request to the
 * decoded request URL and wraps both the success and error outcomes in Boolean listeners that feed
 * one ApiResponseHandler. It then adds the request to the shared queue and returns.
 */
package com.lorleza.wifi.sdk.connect;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.network.BooleanErrorListener;
import com.lorleza.wifi.sdk.network.BooleanSuccessListener;
import com.lorleza.wifi.sdk.network.Holder;
import com.lorleza.wifi.sdk.util.ByteArrayUtil;
import com.lorleza.wifi.sdk.util.HttpHelper;

final class ApiRequestTask implements Runnable {

	/**
	 * Kept so that ApiResponseHandler can reach the session through this task and then through its
	 * parent.
	 */
	final ConnectCheckTask parentTask;
		
	ApiRequestTask(ConnectCheckTask parentTask){
			this.parentTask = parentTask;
	}
		

	@Override
	public final void run() {
		// The same Holder instance is given to both the success listener and the error listener.
		Holder holder = new Holder();
		ApiResponseHandler handler = new ApiResponseHandler(this);
		StringRequest request = new StringRequest(
					ByteArrayUtil.decode(ApiUrls.encodedRequestUrl),
					new BooleanSuccessListener(holder, handler),
					new BooleanErrorListener(holder, handler));
			// The timeout is 3000 ms with one retry. Volley adds timeout times multiplier on each
			// retry, so with 1.0 the retry waits 3000 + 3000 = 6000 ms.
			request.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
		// Adding to the queue is asynchronous, so run returns before any response arrives.
		HttpHelper.getRequestQueue().add(request);
	}	

}
