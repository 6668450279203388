/*
 * Hosts a cleaning animation whose kind is chosen by an integer clean type in the launching
 * intent. The static start helpers fill the intent with the type, optional file names, an
 * auto-start flag and an open-main flag, the extra bean and `FLAG_ACTIVITY_NEW_TASK`.
 * `initFromIntent` reads those extras, inflates the layout, fills the title and subtitle for the
 * type, shows `QuickAnimFragment` for the listed types, and installs a back-press guard that
 * blocks leaving while a scan runs. `initListeners` must follow it because it attaches clicks to
 * views found there; `onNewIntent` repeats both steps for a fresh intent.
 */
package com.vallaria.mhdd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.youxi.zwql.R;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.ui.fragment.QuickAnimFragment;
import com.vallaria.mhdd.util.Analytics;
import com.vallaria.mhdd.util.LaunchHelper;
import com.vallaria.mhdd.util.PageJumpUtils;
import com.vallaria.mhdd.util.SystemBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickCleanActivity extends CleanBaseActivity {

    private static final String TAG = QuickCleanActivity.class.getSimpleName();
    ImageView closeButton; // 右上角叉号
    LinearLayout deepCleanLayout;
    /**
     * Read from `CLEAN_TYPE_KEY` with default -1; -1 is not in `showFragment`'s list, so no
     * fragment is shown for it.
     */
    private int cleanType;
    /**
     * Defaults to true when the extra is absent and is passed on to the fragment.
     */
    private boolean autoStart;
    private boolean showResult;
    private String mindClearFrom = "";
    /**
     * Read from `SCAN_SIZE_KEY` with default -1 and passed to the fragment.
     */
    private int fromType = -1;
    private Context appContext;
    private Map<Integer, List<Integer>> mSelectedIndexes = new HashMap<Integer, List<Integer>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initFromIntent` must run before `initListeners`, because the buttons it binds are
        // looked up there.
        appContext = getApplicationContext();
        initFromIntent(getIntent());
        initListeners();
    }

    private void initListeners() {
        bindBackButtons();
        bindDeepCleanButton();
    }

    /**
     * Same steps as the back arrow, using preparation code 1, whereas the hardware back key in
     * `onKeyDown` uses 2.
     */
    private void onCloseClicked(View v) { // 关闭
        onPrepare(1);
        onBackPressed();
        onInit();
    }

    private void onBackClicked(View v) { // 返回
        onPrepare(1);
        onBackPressed();
        onInit();
    }

    private void onDeepCleanClicked(View v) {
        // Opens the page addressed by the `LaunchHelper` prefix plus the rubbish_clean path with
        // need_unlock=true.
        PageJumpUtils.openPage(this, LaunchHelper.pageUrlPrefix + "rubbish_clean&need_unlock=true");
    }

    /**
     * The file name array is null when the starter passed none, and it is forwarded unchanged.
     */
    private void loadFragmentFromIntent(Intent intent) {
        if (intent != null) {
            String[] filenames = intent.getStringArrayExtra(Constants.CLEAN_EXTRA_DATA_KEY);
            showFragment(cleanType, filenames);
        }
    }

    /**
     * Returning true consumes the back press and shows a "scanning, please wait" toast while
     * `canGoBack` is false; returning false lets the press go ahead.
     */
    private boolean onScanGuard(int code) {
        LogUtils.i("Pengphy", "class = QuickCleanActivity ,method = setOnBackPressedListener ");
        // check if can finish
        if (!canGoBack()) {
            ToastUtils.showShort("正在扫描，请等待...");
            return true;
        }
        return false;
    }

    private void initFromIntent(Intent intent) {

        // With no intent the activity finishes and returns before any view lookup.
        if (intent == null) {
            finish();
            LogUtils.e(TAG, "onIntent intent is null");
            return;
        }

        mindClearFrom = intent.getStringExtra("mind_clear_from_key");
        intent.getStringExtra("refer");
        fromType = intent.getIntExtra(Constants.SCAN_SIZE_KEY, -1);
        autoStart = intent.getBooleanExtra(Constants.CLEAN_IS_DIRECT_IN_KEY, true);
        showResult = intent.getBooleanExtra(Constants.CLEAN_IS_OPEN_MAIN_KEY, true);
        SystemBarUtils.setStatusBarColor(this, android.R.color.transparent);
        SystemBarUtils.setLightStatusBar(this, false);
        // The layout is inflated here rather than in `onCreate`, so every `findViewById` below and
        // the later listener binding depend on this step; `onNewIntent` inflates it again.
        setContentView(R.layout.activity_common);
        closeButton = findViewById(R.id.iv_close);
        backButton = findViewById(R.id.iv_back);
        deepCleanLayout = findViewById(R.id.ll_deep_clean);
        titleView = findViewById(R.id.tv_title);
        safeTipButton = findViewById(R.id.iv_safe_tip);
        subTitleView = findViewById(R.id.tv_safe_tip);
        // This one value drives the title, the subtitle, the current step and the choice of
        // fragment.
        cleanType = intent.getIntExtra(Constants.CLEAN_TYPE_KEY, -1);
        onTitleChanged(Analytics.getTitle(cleanType));
        setSubTitle(Analytics.getSubTitle(cleanType));
        setCurrentStep(cleanType);
        loadFragmentFromIntent(intent);
        setBackPressInterceptor(code -> onScanGuard(code));
        safeTipButton.setOnClickListener((View v) -> onSafeTipClicked(v));
    }

    private void onSafeTipClicked(View v) {
        toggleSubTitle();
    }

    /**
     * Types not in the list return without adding a fragment; for example 7 shows
     * `QuickAnimFragment`, 6 shows nothing. `commitAllowingStateLoss` lets the replace happen even
     * after state has been saved, at the cost of that transaction not being restored.
     */
    private void showFragment(int cleanType, String[] filenames) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // only these clean types show the animation fragment
        switch (cleanType) {
            case 5:
            case 7:
            case 9:
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 71:
            case 73:
            case 74:
            case 75:
            case 76:
            case 10001:
                break;
            default:
                return;
        }
        Fragment fragment = QuickAnimFragment.newInstance(cleanType, filenames, autoStart, fromType, extraBean);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Equivalent to `startWithFiles` with auto-start on and no files; the open-main flag is set
     * true.
     */
    public static void start(Context context, int cleanType, CleanExtraBean extra) {
        startWithFiles(context, cleanType, true, null, extra);
    }

    public static void startWithFiles(Context context, int cleanType, boolean autoStart, String[] filenames
            , CleanExtraBean extraBean) {
        startInternal(context, cleanType, autoStart, filenames, true, extraBean);
    }

    /**
     * The file names extra is written only when non-null, so readers get null otherwise.
     * `FLAG_ACTIVITY_NEW_TASK` lets a non-activity context start it, and any exception is printed
     * and not passed to the caller.
     */
    public static void startInternal(Context context, int cleanType, boolean autoStart, String[] filenames, boolean needOpenMain,
                                     CleanExtraBean extraBean) {

        try {
            Intent intent = new Intent(context, QuickCleanActivity.class);
            intent.putExtra(Constants.CLEAN_TYPE_KEY, cleanType);
            if (null != filenames) {
                intent.putExtra(Constants.CLEAN_EXTRA_DATA_KEY, filenames);
            }
            intent.putExtra(Constants.CLEAN_IS_DIRECT_IN_KEY, autoStart);
            intent.putExtra(Constants.CLEAN_IS_OPEN_MAIN_KEY, needOpenMain);
            intent.putExtra("extra_data", extraBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against the nulls that `onDestroy` leaves behind.
     */
    @Override
    public void setTitleBarColor(int color) {
        if (titleView != null)
            titleView.setTextColor(color);
        if (backButton != null)
            backButton.setColorFilter(color);
    }

    public void onCleanDone() {
    }

    @Override
    public void onTitleChanged(String title) {
        titleView.setText(title);
    }

    public void closeActivity2() {
        closeActivity();
    }

    /**
     * Routes every finish request through `closeActivity` instead of calling `super.finish` here.
     */
    @Override
    public void finish() {
        closeActivity2();
    }

    /**
     * Drops view references and empties the selection map after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != deepCleanLayout) {
            deepCleanLayout.removeAllViews();
            deepCleanLayout = null;
        }
        backButton = null;
        closeButton = null;
        titleView = null;
        extraBean = null;
        if (null != mSelectedIndexes) {
            mSelectedIndexes.clear();
            mSelectedIndexes = null;
        }
    }

    /**
     * Runs preparation code 2 and `onInit` before the default key handling, which still receives
     * the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.i("Pengphy", "class = QuickCleanActivity ,method = onKeyDown ");
            onPrepare(2);
            onInit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Repeats the whole setup for the new intent: the layout is inflated again, the views are
     * looked up again and the fragment is replaced.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        initFromIntent(newIntent);
        initListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requires the views found in `initFromIntent`; called earlier, the buttons would still be
     * null.
     */
    void bindBackButtons() {
        closeButton.setOnClickListener((View v) -> onCloseClicked(v));
        backButton.setOnClickListener((View v) -> onBackClicked(v));
    }

    void bindDeepCleanButton() {
        deepCleanLayout.setOnClickListener((View v) -> onDeepCleanClicked(v));
    }
}
