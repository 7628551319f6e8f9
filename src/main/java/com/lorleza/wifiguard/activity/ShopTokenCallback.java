/*
 * Completes the token request made by ShopDetailActivity. A request failure shows msg_request_fail
 * and never reaches onTokenCreated.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Parses the token reply and passes the result to onTokenCreated.
 */
final class ShopTokenCallback implements ResponseCallback {
    final ShopDetailActivity activity;

    ShopTokenCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        // Unlike the sibling callbacks there is no empty check here. Any reply, including an empty
        // one, goes to JsonParser.fromJson, and its return value goes straight to onTokenCreated.
        CmdCreateToken.Results results = JsonParser.fromJson(result, CmdCreateToken.Results.class);
        this.activity.onTokenCreated(results);
    }

    @Override
    public final void onFailure(Throwable exception) {
        ToastUtil.show(this.activity.getString(R.string.msg_request_fail), AppContext.getInstance());
    }
}
