/*
 * Turns each SMS SDK callback into a Message for the activity's eventHandler, so the result is
 * handled on that handler's thread rather than inside the callback.
 */
package com.lorleza.wifiguard.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * EventHandler that forwards SMS callbacks to the activity's handler.
 */
final class SmsEventForwarder extends EventHandler {

    final PhoneRegisterActivity activity;

    SmsEventForwarder(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterEvent(int event, int result, Object data) {
        // what stays 0; PhoneRegisterHandler reads the event from arg1, the result from arg2 and
        // the payload from obj.
        Message msg = Message.obtain();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.eventHandler.sendMessage(msg);
    }
}
