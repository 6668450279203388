/*
 * Base activity for the cleaning screens, providing shared state and lifecycle handling. onCreate
 * records the creation time and reads the CleanExtraBean from "extra_data". onResume and onPause
 * keep the resumed flag that finishOrReload and onRefresh test. onDestroy disposes the shared
 * CompositeDisposable. closeActivity finishes the task and runs the onFinishCleanup and onFinished
 * hooks, while back presses go through an optional interceptor. Static helpers keep one last-clear
 * timestamp per type in the "clear_list" preferences. Most hook methods are empty for subclasses
 * to fill.
 */
package com.vallaria.mhdd.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.util.StatusBarUtils;

import java.util.HashMap;

public abstract class CleanBaseActivity extends AppCompatActivity {

    public static final String CLASS_TAG = CleanBaseActivity.class.getSimpleName();
    private boolean canGoBack = true;
    protected long createTime;
    protected CleanExtraBean extraBean;
    protected ImageView backButton;
    protected TextView titleView;
    /**
     * Private and read only by showBackButton, which shows the back button only when this is true.
     */
    private boolean backKeyHidden;
    protected ImageView safeTipButton;
    private boolean keyDownEnabled = true;
    protected TextView subTitleView;
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    protected int currentStep;
    protected boolean resumed;
    /**
     * When set and returning true from intercept, it swallows the back press in handleBackPress.
     */
    private BackPressInterceptor backPressInterceptor;
    protected boolean dataLoaded;
    protected boolean pendingFinish;

    /**
     * True when the type's stored clear time is within 2 hours (7,200,000 ms) of now in either
     * direction. A type never cleared reads 0, so the difference is huge and the result is false.
     */
    public static boolean isClearedRecently(int type) {
        return Math.abs(System.currentTimeMillis() - getLastClearTime(type)) < 2 * 60 * 60 * 1000;
    }

    public static void saveClearTime(final int type) {
        SPUtils.getInstance("clear_list").put("last_clear_time_" + type, System.currentTimeMillis());
    }

    /**
     * A null intent leaves extraBean null. An intent without the extra gets an empty
     * CleanExtraBean, so later readers see a non-null bean.
     */
    private void readExtraBean(Intent intent) {
        if (intent != null) {
            extraBean = intent.getParcelableExtra("extra_data");
            if (extraBean == null) {
                extraBean = new CleanExtraBean();
            }
        }
    }

    public static long getLastClearTime(int type) {
        return SPUtils.getInstance("clear_list").getLong("last_clear_time_" + type, 0L);
    }

    /**
     * Copies only the non-empty dialog action and notice type. A null bean gives an empty map.
     */
    public static HashMap<String, String> buildExtraMap(CleanExtraBean bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getDialogAction())) {
                map.put("dialogAction", bean.getDialogAction());
            }
            if (!TextUtils.isEmpty(bean.getNoticeType())) {
                map.put("noticeType", bean.getNoticeType());
            }
        }
        return map;
    }

    /**
     * Subclasses can override isLoadingBlocked to force finishOrReload down the close path.
     */
    private boolean isActive() {
        return resumed && !isFinishing() && !isLoadingBlocked();
    }

    protected boolean isLoadingBlocked() {
        return false;
    }

    protected void onDataReady() {

    }

    /**
     * Runs onDataReady only while resumed and active. Otherwise it closes the page.
     */
    public void finishOrReload() {
        if (isActive()) {
            onDataReady();
        } else {
            closeActivity();
        }
    }

    public void setTitleBarColor(int color) {

    }

    protected void onPrepare(int type) {

    }

    public void onSuccess(int type) {

    }

    public void onFailure(int type) {

    }

    protected void onLoadStart() {

    }

    protected void onSwitched() {

    }

    /**
     * Marks data loaded even when the page is paused or finishing. onLoadStart only runs while
     * resumed.
     */
    public void onRefresh() {
        setDataLoaded(true);
        if (!isFinishing() && this.resumed) {
            onLoadStart();
        }
    }

    public void onFinishCleanup() {

    }

    public void setDataLoaded(boolean loaded) {
        this.dataLoaded = loaded;
    }

    public void setCanGoBack(final boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void setKeyDownEnabled(boolean enabled) {
        this.keyDownEnabled = enabled;
    }

    public void setCurrentStep(int step) {
        this.currentStep = step;
    }

    public void setBackPressInterceptor(BackPressInterceptor interceptor) {
        this.backPressInterceptor = interceptor;
    }

    public void setSubTitle(String text) {
        if (subTitleView != null) {
            subTitleView.setText(text);
        }
    }

    protected void exitWithCode(int code) {
        closeActivity();
    }

    protected void onErrorWithCode(int code, int value) {
        handleResult(code, value, 0);
    }

    /**
     * Closes the page before reporting. Result 1 calls onSuccess and any other value calls
     * onFailure. onErrorWithCode passes 0, so it always reports failure.
     */
    protected void handleResult(int code, int value, int result) {
        exitWithCode(value);
        if (result == 1) {
            onSuccess(code);
        } else {
            onFailure(code);
        }
    }

    public void toggleSubTitle() {
        if (subTitleView != null) {
            int visible = subTitleView.getVisibility();
            subTitleView.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Acts only when backKeyHidden is true. It then shows the back button and clears the title's
     * padding. Otherwise it only logs a warning.
     */
    public void showBackButton() {
        if (!backKeyHidden) {
            LogUtils.w(CLASS_TAG, "isHideGuideBackKey = false");
        } else {
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setPadding(0, 0, 0, 0);
            }
        }
    }

    public void setStepAndRefresh(int step) {
        setCurrentStep(step);
        onSwitched();
    }

    public void onTitleChanged(String title) {

    }

    public void setStatusBarLight(boolean needLight) {
        StatusBarUtils.setStatusBarStyle(this, needLight, true);
    }

    public void onStatusChanged(int status) {

    }

    /**
     * From Lollipop onward, the whole task is removed as well as the activity. The two cleanup
     * hooks run after the finish call in both branches.
     */
    protected void closeActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
        onFinishCleanup();
        onFinished();
    }

    @Override
    public void onBackPressed() {
        LogUtils.i("Tracer", "class = CleanBaseActivity ,method = onBackPressed ");
        handleBackPress(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
        readExtraBean(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions added by subclasses so none outlive the activity.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * While key-down handling is disabled, the back key is consumed. Other keys still reach the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isKeyDownEnabled()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before onResumeRefresh runs, so the hook sees the page as resumed.
        this.resumed = true;
        onResumeRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * With no interceptor, or one returning false, the default back handling runs, followed by
     * onFinishCleanup.
     */
    public void handleBackPress(int code) {
        LogUtils.i("Tracer", "class = CleanBaseActivity ,method = backPressed ");
        if (backPressInterceptor == null || !backPressInterceptor.intercept(code)) {
            super.onBackPressed();
            onFinishCleanup();
        }
    }

    public boolean canGoBack() {
        return canGoBack;
    }

    protected void onInit() {
    }

    protected void onFinished() {
    }

    public void onResumeRefresh() {
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean isKeyDownEnabled() {
        return keyDownEnabled;
    }

    public interface BackPressInterceptor {
        boolean intercept(int code);
    }
}
