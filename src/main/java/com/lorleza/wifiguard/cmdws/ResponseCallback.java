/*
 * The two outcomes a CompressedRequestSender reports for each request.
 */
package com.lorleza.wifiguard.cmdws;

public interface ResponseCallback {
	
	void onFailure(Throwable throwable);

	void onSuccess(String response);

}
