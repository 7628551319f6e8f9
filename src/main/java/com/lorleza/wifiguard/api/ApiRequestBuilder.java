/*
 * Builds the bind-phone body by parsing the register body from RegisterApi and adding accessToken
 * to it.
 */
package com.lorleza.wifiguard.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies of the user server that carry the access token of the logged-in account.
 */
public final class ApiRequestBuilder {

    /** user/bind: the register fields (phone, passwd, qqId, wbId, wxId, ip, imei, mac) and the token. */
    public static String buildBindPhoneParams(final String accessToken, final String phone, final String passwd,
                                              final String qqId, final String wbId, final String wxId) {
        try {
            final JSONObject obj = new JSONObject(RegisterApi.buildRegisterRequest(phone, passwd, qqId, wbId, wxId));
            // Added after parsing, so any accessToken key already in the register body is
            // replaced.
            obj.put("accessToken", accessToken);
            return obj.toString();
        } catch (JSONException e) {
            // A JSONException here means the register body was not a JSON object; it is rethrown
            // unchecked instead of returning a partial body.
            throw new IllegalStateException(e);
        }
    }
}
