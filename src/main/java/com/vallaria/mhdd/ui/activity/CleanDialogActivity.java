/*
 * Shows a full-screen prompt started through showDialog or showDialogWithContent. Its tip and
 * button text are chosen by matching the "action_uri" extra against the URIs in Constants. A
 * non-empty "content" extra replaces the tip. Both the start and close buttons finish with
 * RESULT_OK and an empty result intent. A missing intent finishes the page at once.
 */
package com.vallaria.mhdd.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youxi.zwql.R;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.SystemBarUtils;

public class CleanDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = CleanDialogActivity.class.getSimpleName();
    private String actionUri;
    private String content;
    @BindView(R.id.message_tip)
    protected TextView message_tip;

    @BindView(R.id.begin_view)
    protected TextView begin_view;
    @BindView(R.id.close_view)
    protected ImageView close_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are set before setContentView. The false argument selects the centred,
        // full-size layout.
        setupWindow(this, false);
        setContentView(R.layout.clean_dialog_new);
        SystemBarUtils.setStatusBarColor(this, R.color.transparent);
        SystemBarUtils.setLightStatusBar(this, false);
        SystemBarUtils.setFullScreen(this);

        Intent intent = getIntent();
        if (intent == null) {
            finishWithOk();
            return;
        }

        // Both extras may be null. updateTexts handles that through the equals checks on constants
        // and TextUtils.isEmpty.
        actionUri = intent.getStringExtra("action_uri");
        content = intent.getStringExtra("content");
        ButterKnife.bind(this);
        begin_view.setOnClickListener(this);
        close_view.setOnClickListener(this);
        updateTexts();
    }


    private void finishWithOk() {
        final Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Starts from the default clean texts with a fixed size, then lets the first matching URI
     * replace them. The power figure is 10 plus the current seconds mod 20, so between 10 and 29.
     * Example: seconds ending in 47 give 47 % 20 = 7, so 17. The quick-clean size is 200 plus
     * seconds mod 100, so between 200 and 299, followed by "MB". A virus-detection URI changes
     * only the button and keeps the default tip.
     */
    private void updateTexts() {
        String begin = getString(R.string.clean_up_immediately);
        String tip = getString(R.string.find_garbage_clean, "210MB");
        if (Constants.POWER_PAGE_URI.equals(actionUri)) {
            begin = getString(R.string.item_battery_btn);
            tip = getString(R.string.find_power_clean, 10 + (int) (System.currentTimeMillis() / 1000 % 20));
        } else if (Constants.COOLDOWN_PAGE_URI.equals(actionUri)) {
            tip = getString(R.string.find_cool_clean);
            begin = getString(R.string.suggestion_cooling_action);
        } else if (Constants.VIRUS_UPDATE_PAGE_URI.equals(actionUri)) {
            tip = getString(R.string.find_virus_clean);
            begin = getString(R.string.update_now);
        } else if (Constants.ACCELERATE_PAGE_URI.equals(actionUri)) {
            begin = getString(R.string.memory_clean_now);
            tip = getString(R.string.find_memory_clean);
        } else if (Constants.SAFE_SCAN_PAGE_URI.equals(actionUri)) {
            begin = getString(R.string.check_now);
            tip = getString(R.string.find_pay_clean);
        } else if (Constants.WECHAT_PAGE_URI.equals(actionUri)) {
            begin = getString(R.string.clean_up_immediately);
            tip = getString(R.string.find_wechat_clean);
        } else if (Constants.QUICK_CLEAN_PAGE_URI.equals(actionUri)) {
            begin = getString(R.string.clean_up_immediately);
            tip = getString(R.string.find_garbage_clean, 200 + (int) (System.currentTimeMillis() / 1000 % 100) + "MB");
        } else if (Constants.VIRUS_DETECTION_PAGE_URI.equals(actionUri)) {
            begin = getString(R.string.scan_now);
        }
        // showDialog passes an empty content string, so the URI-based tip is shown.
        if (!TextUtils.isEmpty(content)) {
            message_tip.setText(content);
        } else {
            message_tip.setText(tip);
        }
        begin_view.setText(begin);
    }

    /**
     * The pixel branch shrinks the window to 1×1 at the top-left as a non-touch-modal system
     * alert. Otherwise the window is centred and fills the screen.
     */
    private void setupWindow(Activity activity, boolean isPixWindow) {
        Window window = activity.getWindow();
        Logger.info(TAG, "setPixWindows:" + isPixWindow);
        WindowManager.LayoutParams params;
        if (isPixWindow) {
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.height = 1;
            params.width = 1;
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            window.setGravity(Gravity.CENTER);
            params = window.getAttributes();
            params.height = WindowManager.LayoutParams.FILL_PARENT;
            params.width = WindowManager.LayoutParams.FILL_PARENT;
        }
        window.setAttributes(params);
    }

    public static void showDialog(final Context context, final String uri) {
        showDialogWithContent(context, "", uri);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an activity context start it. CLEAR_TOP reuses
     * an open instance. A failed start is printed and not rethrown.
     */
    public static void showDialogWithContent(final Context context, final String content, final String uri) {
        Logger.info("showCleanDialog", "uri :" + uri + " / " + content);
        Intent intent = new Intent(context, CleanDialogActivity.class);
        intent.putExtra("action_uri", uri);
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.begin_view:
                onConfirm();
                break;
            case R.id.close_view:
                finishWithOk();
                break;
        }
    }

    /**
     * Confirming does the same as closing: it finishes with RESULT_OK and no extra data.
     */
    private void onConfirm() {
        finishWithOk();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
