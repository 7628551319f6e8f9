/*
 * Plain holder filled by BaseRequest.parse; its defaults are 0 and null.
 */
package com.lorleza.wifi.sdk.request;

/** The server's answer to a request: 100 is success. */
public final class ResponseResult {

    public int code;
    public String msg;
}
