/*
 * Builds the password reset request JSON from the phone number, password and device identifiers,
 * and parses the reply into a PasswordResetResponse that carries the new password.
 */
package com.lorleza.wifiguard.api;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码API
 */
public final class PasswordResetApi {
    /**
     * Sends no ip field, only imei and mac; any identifier that is null is dropped from the object
     * by org.json's put.
     */
    public static String buildPasswordResetRequest(final String phone, final String passwd) {
        final String imei = ToastUtil.getImei(AppContext.getInstance());
        final String mac = ToastUtil.getMacAddress(AppContext.getInstance());
        final JSONObject obj = new JSONObject();
        try {
            obj.put("phone", phone);
            obj.put("passwd", passwd);
            obj.put("imei", imei);
            obj.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static PasswordResetResponse parsePasswordResetResponse(final String response) {
        final PasswordResetResponse res = new PasswordResetResponse();
        try {
            // Invalid JSON leaves code 0 and msg and data null; the JSONException is printed and
            // the partly filled result is returned.
            final JSONObject obj = new JSONObject(response);
            res.code = obj.optInt("code");
            res.msg = obj.optString("msg");
            final JSONObject dataObj = obj.optJSONObject("data");
            // PasswordResetData is created only when "data" is a JSON object; newPasswd is empty
            // when that key is missing.
            if (null != dataObj) {
                final PasswordResetData data = new PasswordResetData();
                data.newPasswd = dataObj.optString("newPasswd");
                res.data = data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
