/*
 * Builds the login request JSON from the phone number, password and device identifiers, and parses
 * the reply into a LoginResponse whose LoginUser data may be absent.
 */
package com.lorleza.wifiguard.api;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录API
 */
public final class LoginApi {

    /**
     * 构建登录请求参数
     * @param phone 手机号码
     * @param passwd 密码
     */
    public static String buildLoginRequest(final String phone, final String passwd) {
        final String imei = ToastUtil.getImei(AppContext.getInstance());
        final String mac = ToastUtil.getMacAddress(AppContext.getInstance());
        // All three identifiers are fetched before the object is built; org.json drops a key whose
        // value is null instead of writing null.
        final String ip = ToastUtil.getIpAddress(AppContext.getInstance());
        final JSONObject obj = new JSONObject();
        try {
            obj.put("phone", phone);
            obj.put("passwd", passwd);
            obj.put("ip", ip);
            obj.put("imei", imei);
            obj.put("mac", mac);
            // refer is the same literal on every login request.
            obj.put("refer", "ws_android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static LoginResponse parseLoginResponse(final String response) {
        final LoginResponse res = new LoginResponse();
        try {
            // Malformed JSON leaves code 0 and msg and data null; in a valid reply, missing fields
            // read as 0 or as empty strings.
            final JSONObject obj = new JSONObject(response);
            res.code = obj.optInt("code");
            res.msg = obj.optString("msg");
            final JSONObject dataObj = obj.optJSONObject("data");
            // data stays null when "data" is absent or is not a JSON object, so callers must check
            // it before reading uid or accessToken.
            if (null != dataObj) {
                final LoginUser data = new LoginUser();
                data.uid = dataObj.optString("uid");
                data.phone = dataObj.optString("phone");
                data.accessToken = dataObj.optString("accessToken");
                res.data = data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
