/*
 * Builds the registration request JSON, which joins the phone number, the password and three
 * optional third-party account ids with the device's ip, imei and mac. It also parses the reply
 * into a RegisterResponse, whose UserInfo holds the new account's uid, phone, email and access
 * token.
 */
package com.lorleza.wifiguard.api;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册api
 */
public final class RegisterApi {

    /**
     * 构建注册请求参数
     * @param phone 用户手机号
     * @param passwd 用户密码
     */
    public static String buildRegisterRequest(final String phone,
                                              final String passwd, final String qqId,
                                              final String wbId, final String wxId) {
        final String imei = ToastUtil.getImei(AppContext.getInstance());
        final String mac = ToastUtil.getMacAddress(AppContext.getInstance());
        // The identifiers are looked up through ToastUtil with the application context before the
        // JSON object is built.
        final String ip = ToastUtil.getIpAddress(AppContext.getInstance());
        final JSONObject obj = new JSONObject();
        try {
            obj.put("phone", phone);     // 手机号码
            obj.put("passwd", passwd);   // 密码
            // Any of the three account ids passed as null is left out, because org.json's put
            // removes a key that is given a null value; for example, all three ids null leaves
            // only phone, passwd and the device keys.
            obj.put("qqId", qqId);       // QQ Id
            obj.put("wbId", wbId);       // 微博 Id
            obj.put("wxId", wxId);       // 微信 Id
            obj.put("ip", ip);           // IP
            obj.put("imei", imei);       // IMEI
            obj.put("mac", mac);         // MAC 地址
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static RegisterResponse parseRegisterResponse(final String response) {
        final RegisterResponse res = new RegisterResponse();
        try {
            // Invalid JSON is caught below, and the response returns with code 0 and with msg and
            // data null.
            final JSONObject obj = new JSONObject(response);
            res.code = obj.optInt("code");
            res.msg = obj.optString("msg");
            final JSONObject dataObj = obj.optJSONObject("data");
            // data stays null unless "data" is a JSON object; inside it, missing fields read as
            // empty strings.
            if (null != dataObj) {
                final UserInfo data = new UserInfo();
                data.uid = dataObj.optString("uid");
                data.phone = dataObj.optString("phone");
                data.email = dataObj.optString("email");
                data.accessToken = dataObj.optString("accessToken");
                res.data = data;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
