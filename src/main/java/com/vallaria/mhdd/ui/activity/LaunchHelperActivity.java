/*
 * Invisible hop that passes the launching intent's data URI to LaunchHelper.launchFromUri and then
 * closes itself; exceptions are only logged. It finishes in onResume, on any touch, or after a
 * one-second delay, whichever comes first. A repeat intent that reaches this instance through
 * onNewIntent is forwarded the same way.
 */
package com.vallaria.mhdd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.blankj.utilcode.util.LogUtils;
import com.vallaria.mhdd.util.LaunchHelper;
import com.vallaria.mhdd.util.RxUtils;

public class LaunchHelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openIntentTarget(getIntent());
        RxUtils.delay(1000).subscribe(e -> finishDelayed(e), e -> {
        });
    }

    private void finishDelayed(Long time) throws Exception {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        openIntentTarget(intent);
    }

    private void openIntentTarget(Intent intent) {
        if (intent != null) {
            try {
                LaunchHelper.launchFromUri(getApplicationContext(), intent.getData());

            } catch (Exception e) {
                LogUtils.e("LaunchHelperActivity",
                        "startActivityByIntent Exception = " + e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
