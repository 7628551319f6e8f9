/*
 * Bridges SMS SDK callbacks to the activity's Handler. Each event is packed into a Message with
 * the event in arg1, the result in arg2 and the data in obj.
 */
package com.lorleza.wifiguard.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

final class SmsEventHandler extends EventHandler {

    final BindingPhoneActivity activity;

    SmsEventHandler(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterEvent(int event, int result, Object data) {
        Message msg = Message.obtain();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        this.activity.eventHandler.sendMessage(msg);
    }
}
