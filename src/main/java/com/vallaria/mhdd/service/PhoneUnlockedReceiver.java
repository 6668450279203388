package com.vallaria.mhdd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Unlock receiver registered by MindCleanService: each ACTION_USER_PRESENT sends one message to the
 * service's CleanHandler, which runs onUnlocked().
 */
public class PhoneUnlockedReceiver extends BroadcastReceiver {
    private final Handler handler;

    public PhoneUnlockedReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // The work runs on the handler's thread, not inside onReceive; what=0 is the only
            // message sent.
            handler.sendEmptyMessage(0);
        }
    }
}
