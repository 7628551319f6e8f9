/*
 * Builds the JSON body for a password change request and reads the server's JSON reply into a
 * BaseResponse. The device's imei and mac are looked up through ToastUtil with the application
 * context.
 */
package com.lorleza.wifiguard.api;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码API
 */
public final class ChangePasswordApi {

    /**
     * Returns the token, both passwords, imei and mac as one JSON string; org.json's put removes a
     * key when it is given a null value, so a null identifier is left out.
     */
    public static String buildChangePasswordRequest(final String accessToken, final String oldPasswd, final String newPasswd) {
        final JSONObject obj = new JSONObject();
        final String imei = ToastUtil.getImei(AppContext.getInstance());
        final String mac = ToastUtil.getMacAddress(AppContext.getInstance());
        try {
            obj.put("accessToken", accessToken);
            obj.put("oldPasswd", oldPasswd);
            obj.put("newPasswd", newPasswd);
            obj.put("imei", imei);
            obj.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static BaseResponse parseChangePasswordResponse(final String response) {
        final BaseResponse res = new BaseResponse();
        try {
            // If the reply is not valid JSON, the result keeps code 0 and msg null; a valid reply
            // without "msg" gives an empty string.
            final JSONObject obj = new JSONObject(response);
            res.code = obj.optInt("code");
            res.msg = obj.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
