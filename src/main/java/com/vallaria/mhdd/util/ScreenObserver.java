/*
 * Polls the power manager and passes a synthetic ACTION_SCREEN_ON or ACTION_SCREEN_OFF intent to a
 * receiver whenever the screen state differs from the last one seen. Each run reschedules itself a
 * second later, until stop removes it.
 */
package com.vallaria.mhdd.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

/**
 *  屏幕状态观察者
 */
public class ScreenObserver {

    private Context context;
    private BroadcastReceiver receiver;
    /**
     * Starts false, so the first poll that finds the screen on reports ACTION_SCREEN_ON.
     */
    private boolean screenOn = false;
    public static ScreenObserver instance = new ScreenObserver();
    /**
     * Binds to the looper of the thread that first loads this class, because instance is created
     * during static initialization.
     */
    private final Handler handler = new Handler();
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean screenOn = powerManager.isScreenOn();
            if (ScreenObserver.this.screenOn != screenOn) {
                notifyStateChanged(screenOn);
            }
            scheduleCheck();
        }
    };

    private ScreenObserver() {
    }

    private void scheduleCheck() {
        handler.postDelayed(pollRunnable, 1000);
    }

    public void stop() {
        handler.removeCallbacks(pollRunnable);
    }

    private void notifyStateChanged(boolean screenOn) {
        Logger.i("ScreenObserver","notifyStateChanged: $isScreenOn");
        String action = screenOn ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF;
        receiver.onReceive(context, new Intent(action));
        this.screenOn = screenOn;
    }

}
