/*
 * Shows the end-of-clean animation and result text for a clean type, then replaces itself with a
 * QuickResultFragment. onCreateView inflates the view once, and initViews calls startResult, which
 * styles the host, lets initResultView pick the PAG composition, colors and texts from
 * Analytics.getResultType and cleanType, and plays the animation. When the animation's progress
 * reaches the end, resetRunnable is posted after a short delay. reportCleanFinish then calls
 * showResult only while the fragment is resumed, and onResume repeats that check, so a finish
 * reached while paused completes on return. The showingResult and animEnd fields keep the flow
 * from running twice.
 */
package com.vallaria.mhdd.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.youxi.zwql.R;
import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.ui.activity.CleanBaseActivity;
import com.vallaria.mhdd.ui.activity.QuickCleanActivity;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.Analytics;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.RandomUtil;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class QuickAnimFragment extends CleanBaseFragment implements CleanBaseActivity.BackPressInterceptor {
    private static final String TAG = "Pengphy:" + QuickAnimFragment.class.getName();

    private Activity activity;
    private int cleanType;
    /**
     * Clean details from the caller. For types 5, 16 and 33, args[0] fills the title and args[1]
     * is parsed as a byte count; for type 11, an args[0] of "0" picks a different text pair.
     */
    private String[] args;
    private boolean altStyle;
    /**
     * When true, replaceWithResult always passes 0 and cleanType to the result fragment and skips
     * the per-type mapping.
     */
    private boolean quickResult;
    private int extra;
    /**
     * Color resource chosen by initResultView, used for the window background and passed on to the
     * result fragment; it stays 0 for result types that initResultView does not handle.
     */
    private int colorRes;
    private boolean adCalled;
    private boolean adPending;
    /**
     * Set once startResult gets past its guards, so later calls from initViews, the refresh
     * runnable or onResume return early.
     */
    private boolean showingResult;
    /**
     * The spans are built only for result types 49, 50 and 51; showResult copies them into
     * extraBean when they are set.
     */
    private SpannableStringBuilder titleSpan;
    private SpannableStringBuilder hintSpan;
    /**
     * Bound to the main looper, so the posted runnables touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls startResult again in case it returned early, but only while the fragment is resumed.
     */
    private final Runnable refreshRunnable = () -> showIfResumed();
    private final Runnable resetRunnable = () -> resetAnim();
    /**
     * Three states: null before any animation, false while the result animation plays, and true
     * once its end was seen or the reset was posted directly.
     */
    private Boolean animEnd = null;
    private String titleColor = "#333333";
    private String hintColor = "#333333";
    private View rootView;
    /**
     * Replaced by the notice type from extraBean when one is given.
     */
    private String noticeType = "unknown";

    LinearLayout topInfoContainer;
    PAGView resultAnim;
    TextView titleView;
    TextView hintView;
    ConstraintLayout resultInfoContainer;

    /**
     * Same as newInstanceWithExtra with quickResult false.
     */
    public static Fragment newInstance(int type, String[] data, boolean altStyle, int extra, CleanExtraBean cleanExtraBean) {
        return newInstanceWithExtra(type, data, altStyle, extra, false, cleanExtraBean);
    }


    public static Fragment newInstanceWithExtra(int type, String[] data, boolean altStyle, int extra, boolean quickResult, CleanExtraBean cleanExtraBean) {
        QuickAnimFragment fragment = new QuickAnimFragment();
        fragment.cleanType = type;
        fragment.args = data;
        fragment.altStyle = altStyle;
        fragment.extra = extra;
        fragment.quickResult = quickResult;
        fragment.extraBean = cleanExtraBean;// 其他扩展字段存在在extraBean中
        // setType also fills the base type field, which initViews later passes to
        // setResultBackground for types 66 to 68.
        fragment.setType(type);
        if (cleanExtraBean != null && cleanExtraBean.getNoticeType() != null) {
            fragment.noticeType = cleanExtraBean.getNoticeType();
        }
        return fragment;
    }

    public static void saveLastCleanTypeRunTime(int type) {
        // Uses the default preferences file, unlike saveLastClearTime; initResultView calls this
        // with 2 for result type 1, which writes the key "last_clean_type_run_time_2".
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.put("last_clean_type_run_time_" + type, System.currentTimeMillis());
    }

    private void startResult() {
        LogUtils.i(TAG, "bbbbb bbbbb bbb");
        // These guards run before showingResult is set, so an early return here leaves the flow
        // free to start on a later call.
        if (activity == null || activity.isFinishing()) {
            LogUtils.e(TAG, "Activity is destroy");
            return;
        }
        if (!isAdded()) {
            LogUtils.e(TAG, "Fragment not attached");
            return;
        }
        if (showingResult) {
            LogUtils.d(TAG, "initNormalResultView isShowResult = " + showingResult);
            return;
        }
        // The order matters: the flag is set first, then initResultView picks the composition and
        // texts that playResultAnim plays.
        showingResult = true;
        setActivityStyle(0);
        initResultView();
        if (shouldShowResult()) {
            playResultAnim();
        } else if (animEnd == null || !animEnd) {
            // Without the animation, the end is marked and the reset is posted at once, so the
            // finish report still happens.
            animEnd = true;
            handler.post(resetRunnable);
        }
    }

    private void replaceWithResult(int type, String[] strings) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // quickResult forces (0, cleanType). Otherwise 66, 67 and 68 map to the first
            // arguments 49, 50 and 51, and every other type passes 0 with the type; for cleanType
            // 67 this builds newInstance(50, 67, 0, strings, colorRes, extraBean).
            // commitAllowingStateLoss lets the replace go through even after the host's state was
            // saved.
            getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragment_container, quickResult ? QuickResultFragment.newInstance(0, cleanType, 0, strings, colorRes, extraBean) :
                    type == 5 ? QuickResultFragment.newInstance(0, type, 0, strings, colorRes, extraBean) :
                            type == 16 ? QuickResultFragment.newInstance(0, type, 0, strings, colorRes, extraBean) :
                                    type == 66 ? QuickResultFragment.newInstance(49, type, 0, strings, colorRes, extraBean) :
                                            type == 67 ? QuickResultFragment.newInstance(50, type, 0, strings, colorRes, extraBean) :
                                                    type == 68 ? QuickResultFragment.newInstance(51, type, 0, strings, colorRes, extraBean) :
                                                            QuickResultFragment.newInstance(0, cleanType, 0, strings, colorRes, extraBean)).commitAllowingStateLoss();
        } else {
            LogUtils.d(TAG, "activity is null");
        }
    }

    private void playResultAnim() {
        if (resultAnim != null) {
            // The texts and the composition were set by initResultView in startResult just before.
            animEnd = false;
            resultAnim.addListener(new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView pagView) {

                }

                @Override
                public void onAnimationEnd(PAGView pagView) {

                }

                @Override
                public void onAnimationCancel(PAGView pagView) {

                }

                @Override
                public void onAnimationRepeat(PAGView pagView) {

                }

                @Override
                public void onAnimationUpdate(PAGView pagView) {
                    // animEnd makes this fire only once, so later updates at full progress post
                    // nothing more.
                    if ((float) pagView.getProgress() == 1.0f && (animEnd == null || !animEnd)) {
                        animEnd = true;
                        // The alt style for clean types 25, 29 and 31 waits 1000 ms before the
                        // reset; every other case waits 500 ms.
                        boolean waitLonger = altStyle && (cleanType == 31 || 29 == cleanType ||
                                25 == cleanType);
                        handler.postDelayed(resetRunnable, waitLonger ? 1000:500);
                    }
                }
            });
            resultAnim.play();
        }
    }

    /**
     * Runs from resetRunnable: it clears the view's animation, then reportCleanFinish decides
     * whether to move on to the result page.
     */
    private void resetAnim() {
        if (resultAnim != null) {
            resultAnim.clearAnimation();
        }
        reportCleanFinish();
    }

    private void showResult() {

        // The plain texts are read back from the views for the result fragment, while the styled
        // spans travel through extraBean.
        final String[] strings = new String[]{titleView.getText().toString(), hintView.getText().toString()};

        if (extraBean != null) {
            if (titleSpan != null) {
                extraBean.setTitleSpan(titleSpan);
            }
            if (hintSpan != null) {
                extraBean.setHintSpan(hintSpan);
            }
        }
        replaceWithResult(cleanType, strings);
    }

    private void initResultView() {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            LogUtils.d(TAG, "initNormalResultView activity is finishing");
            return;
        }
        String title = null;
        String[] args = this.args;
        if (args != null) {
            if (args.length > 0) {
                String str = args[0];
            }
            if (args.length > 1) {
                String str = args[0];
            }
        }
        setStatusBarColor(activity, 0);
        String hint = null;
        // The result type from Analytics picks the branch. 49, 50 and 51 set spans and return
        // early, 1 is the speed-up result and 0 is the normal clean. Any other value sets no
        // composition, so both texts stay null and the views show empty text below.
        int type = Analytics.getResultType(this.cleanType);
        LogUtils.d(TAG, "mResultType = " + type + ", mType = " + this.cleanType);
        switch (type) {
            case 49:
                SpanUtils hintSpanBuilder;
                // Cases 49, 50 and 51 return before the shared steps at the end, so neither the
                // view visibility nor the window background is set for them here.
                colorRes = R.color.color_4650B6;
                resultAnim.setComposition(PAGFile.Load(getActivity().getAssets(), "quick_clean_result_animation.pag"));
                if (altStyle) {
                    titleSpan = new SpanUtils().append("除湿完毕~").create();
                    hintSpanBuilder = new SpanUtils().append("定期除湿保护手机健康");
                } else {
                    titleSpan = new SpanUtils().append("当前网络状态良好").create();
                    // The non-alt hint highlights a random count from RandomUtil.randomInt(3, 10)
                    // in #FCFF59 at font size 24.
                    hintSpanBuilder = new SpanUtils().append("已通过").append(RandomUtil.randomInt(3, 10) + "项").setFontSize(24, true)
                            .setForegroundColor(Color.parseColor("#FCFF59")).append("安全检测");
                }
                hintSpan = hintSpanBuilder.create();
                hintView.setText(hintSpan);
                titleView.setText(titleSpan);
                return;
            case 50:
                SpanUtils hintSpanBuilder1;
                colorRes = R.color.color_4650B6;
                resultAnim.setComposition(PAGFile.Load(getActivity().getAssets(), "quick_clean_result_animation.pag"));
                if (altStyle) {
                    titleSpan = new SpanUtils().append("除尘完毕~").create();
                    hintSpanBuilder1 = new SpanUtils().append("定期清理，电话语音更清晰");
                } else {
                    titleSpan = new SpanUtils().append("当前网络状态良好").create();
                    hintSpanBuilder1 = new SpanUtils().append("已通过").append(RandomUtil.randomInt(3, 10) + "项").setFontSize(24, true)
                            .setForegroundColor(Color.parseColor("#FCFF59")).append("安全检测");
                }
                hintSpan = hintSpanBuilder1.create();
                hintView.setText(hintSpan);
                titleView.setText(titleSpan);
                return;
            case 51:
                SpanUtils hintSpanBuilder2;
                colorRes = R.color.color_4650B6;
                resultAnim.setComposition(PAGFile.Load(getActivity().getAssets(), "quick_clean_result_animation.pag"));
                if (altStyle) {
                    titleSpan = new SpanUtils().append("除尘完毕~").create();
                    hintSpanBuilder2 = new SpanUtils().append("清理后增强麦克风录取清晰度");
                } else {
                    titleSpan = new SpanUtils().append("当前网络状态良好").create();
                    hintSpanBuilder2 = new SpanUtils().append("已通过").append(RandomUtil.randomInt(3, 10) + "项").setFontSize(24, true)
                            .setForegroundColor(Color.parseColor("#FCFF59")).append("安全检测");
                }
                hintSpan = hintSpanBuilder2.create();
                hintView.setText(hintSpan);
                titleView.setText(titleSpan);
                return;
            case 1:
                // Case 1 records its run time under type 2, halves the animation size and records
                // a clean time of 100 in AppPrefs; the break lets the shared steps at the end show
                // its texts.
                saveLastCleanTypeRunTime(2);
                colorRes = R.color.color_blue;
                scaleResultView(0.5f);
                resultAnim.setComposition(PAGFile.Load(getActivity().getAssets(), "acceleration_result_animation.pag"));
                hint = getString(altStyle ? R.string.app_speed_done2 : R.string.app_speed_done);
                title = altStyle ? getString(R.string.app_speed_title2) : getString(R.string.app_speed_title, String.valueOf(RandomUtil.randomInt(5, 25)));
                AppPrefs.getInstance().recordCleanTime(100);
                break;
        }
        // 普通清理：按类型选择动画，提示文案最终统一为清理完成文案
        if (type == 0) {
            colorRes = R.color.one_key_clean_bg;
            PAGFile resultFile;
            if (cleanType == 15) {
                scaleResultView(0.5f);
                resultFile = PAGFile.Load(getActivity().getAssets(), "clean_result_animation.pag");
                title = activity.getString(R.string.clean_to_fluent);
                hint = getString(R.string.phone_clean_done);
            } else if (cleanType == 16) {
                // This branch needs both the count in args[0] and the size in args[1]; with fewer,
                // the fallback texts and the acceleration animation are used.
                if (args != null && args.length > 1) {
                    scaleResultView(0.5f);
                    resultFile = PAGFile.Load(getActivity().getAssets(), "clean_result_animation.pag");
                    long size = 0L;
                    try {
                        // Integer.parseInt rejects text that is not a number and sizes above
                        // Integer.MAX_VALUE, which leaves size at 0. Example: args {"12", "2048"}
                        // puts "12" in the title and 2048 bytes, as formatted by
                        // formatBytesWithUnit, in the hint.
                        size = Integer.parseInt(this.args[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    hint = getString(R.string.big_file_clean_done, FileSizeUtils.formatBytesWithUnit(size));
                    title = getString(R.string.big_file_clean_title, this.args[0]);
                } else {
                    scaleResultView(0.5f);
                    resultFile = PAGFile.Load(getActivity().getAssets(), "acceleration_result_animation.pag");
                    hint = getString(R.string.big_file_clean_done2);
                    title = getString(R.string.big_file_clean_title2);
                }
            } else if (cleanType == 33) {
                if (args != null && args.length > 1) {
                    scaleResultView(0.5f);
                    resultFile = PAGFile.Load(getActivity().getAssets(), "clean_result_animation.pag");
                    long size = 0L;
                    try {
                        size = Integer.parseInt(this.args[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    hint = getString(R.string.small_image_clean_done, FileSizeUtils.formatBytesWithUnit(size));
                    title = getString(R.string.small_image_clean_title, this.args[0]);
                } else {
                    scaleResultView(0.5f);
                    resultFile = PAGFile.Load(getActivity().getAssets(), "acceleration_result_animation.pag");
                    hint = getString(R.string.small_image_clean_done2);
                    title = getString(R.string.small_image_clean_title2);
                }
            } else if (cleanType == 5) {
                if (args != null && args.length > 1) {
                    scaleResultView(0.5f);
                    resultFile = PAGFile.Load(getActivity().getAssets(), "clean_result_animation.pag");
                    int size;
                    try {
                        // Same pattern as type 16, except that the catch sets size to 0 itself.
                        size = Integer.parseInt(this.args[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        size = 0;
                    }
                    hint = getString(R.string.apk_clean_done, FileSizeUtils.formatBytesWithUnit(size));
                    title = getString(R.string.apk_clean_title, this.args[0]);
                } else {
                    scaleResultView(0.5f);
                    resultFile = PAGFile.Load(getActivity().getAssets(), "acceleration_result_animation.pag");
                    hint = getString(R.string.apk_clean_done2);
                    title = getString(R.string.apk_clean_title2);
                }
            } else if (cleanType == 11) {
                // Type 11 keeps the animation at full size and uses the common transition
                // composition.
                resultFile = PAGFile.Load(getActivity().getAssets(), "clean_common_transition_animation.pag");
                if (altStyle) {
                    hint = getString(R.string.wechat_special_done2);
                    title = getString(R.string.wechat_special_title2);
                } else {
                    if (this.args != null && this.args.length > 0) {
                        // A count of "0" selects the third text pair; any other value is shown in
                        // the title.
                        if (!"0".equals(args[0])) {
                            hint = getString(R.string.wechat_special_done);
                            title = getString(R.string.wechat_special_title, args[0]);
                        } else {
                            hint = getString(R.string.wechat_special_done3);
                            title = getString(R.string.wechat_special_title3);
                        }
                    } else {
                        hint = getString(R.string.wechat_special_done2);
                        title = getString(R.string.wechat_special_title2);
                    }
                }
            } else if (cleanType == 27) {
                scaleResultView(0.5f);
                resultFile = PAGFile.Load(getActivity().getAssets(), "clean_result_animation.pag");
                hint = getString(R.string.fragment_clean_done);
                title = getString(R.string.fragment_clean_title);
            } else {

                // Every type reaching this branch, including 25 and 26, gets the no-need-clean
                // hint; the type checks after it change only their composition.
                saveLastClearTime(Analytics.getClearType(cleanType));
                resultFile = PAGFile.Load(getActivity().getAssets(), "quick_clean_result_animation.pag");
                hint = activity.getString(R.string.no_need_clean_process_hint);
                title = altStyle ? getString(R.string.no_need_clean_process) :
                        getString(R.string.clean_process_done);
            }
            // Runs for every type 0 case; the per-type hint and title chosen above stay.
            saveLastClearTime(Analytics.getClearType(cleanType));
            // Type 26 also records its clean time and clear time under 113, on top of the clear
            // time saved just above.
            if (cleanType == 26) {
                resultFile = PAGFile.Load(getActivity().getAssets(), "quick_clean_result_animation.pag");
                AppPrefs.getInstance().recordCleanTime(113);
                saveLastClearTime(113);
            } else if (cleanType == 25) {
                // Type 25 repeats its transition composition; the repeat count is set before the
                // composition is applied below.
                resultAnim.setRepeatCount(-1);
                resultFile = PAGFile.Load(getActivity().getAssets(), "clean_transition_animation.pag");
            }
            resultAnim.setComposition(resultFile);
        }

        // Reached by result types 0 and 1 and by unhandled types. With no handled branch, colorRes
        // is 0 and setWindowBackground makes no change.
        if (shouldShowResult()) {
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            setWindowBackground(colorRes);
        }
        hintView.setText(hint);
        titleView.setText(title);
    }

    private void initViews() {
        topInfoContainer = rootView.findViewById(R.id.top_info_container);
        resultAnim = rootView.findViewById(R.id.result_anim);
        titleView = rootView.findViewById(R.id.result_title);
        hintView = rootView.findViewById(R.id.result_hint);
        resultInfoContainer = rootView.findViewById(R.id.result_info_container);
        // Back keys stay disabled on the host until intercept enables going back again.
        if (activity instanceof CleanBaseActivity) {
            ((CleanBaseActivity) activity).setKeyDownEnabled(false);
            ((CleanBaseActivity) activity).setCanGoBack(false);
        }
        // startResult runs here, during onCreateView; its guards need the activity cached in
        // onCreate and a fragment that is already added.
        if (shouldShowResult()) {
            startResult();
        }
        // Posted as a second try: if startResult returned early above, showIfResumed runs it again
        // once the fragment is resumed; otherwise showingResult makes it a no-op.
        this.handler.post(refreshRunnable);
        // onCleanTypeSet is empty in the base class, so this call has an effect only when a
        // subclass overrides it.
        if (this.altStyle || this.cleanType == 25 || (cleanType == 11 && this.args == null)) {
            onCleanTypeSet(this.cleanType);
        }
        if (shouldShowResult()) {
            // Uses the base type field set by setType, which equals cleanType for instances built
            // by the factories.
            setResultBackground(this.type);
        }

        LogUtils.i("Pengphy", "class = com.vallaria.mhdd.ui.fragment.QuickAnimFragment ,method = initViews " + activity);
    }

    private void initData() {

    }

    private void showIfResumed() {
        // The base class keeps resumed true between onResume and onPause.
        if (resumed) {
            startResult();
        }
    }

    private void setResultBackground(int type) {
        Window window;
        Resources resources;
        // Only types 66, 67 and 68 get the gradient drawable, and other types return without
        // touching the window. A null activity or a failure reading the window or resources also
        // returns.
        switch (type) {
            case 66:
                try {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    window = activity.getWindow();
                    resources = getResources();
                } catch (Exception e) {
                    return;
                }
                break;
            case 67:
                try {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    window = activity.getWindow();
                    resources = getResources();
                } catch (Exception e) {
                    return;
                }
                break;
            case 68:
                try {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    window = activity.getWindow();
                    resources = getResources();
                } catch (Exception e) {
                    return;
                }
                break;
            default:
                return;
        }

        try {
            window.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_256eff_63ffa1));
        } catch (Exception e) {

        }
    }

    /**
     * On a CleanBaseActivity host this turns off the light status bar and sets a white title bar,
     * with the color read from the application's resources.
     */
    private void setActivityStyle(int type) {
        if (activity instanceof CleanBaseActivity) {

            ((CleanBaseActivity) activity).setStatusBarLight(false);
            ((CleanBaseActivity) activity).setTitleBarColor(YoYoApplication.instance.getResources().getColor(R.color.white));

        }
    }

    @Override
    public boolean intercept(int keyCode) {
        // Returns true for every key code; the only other effect is enabling going back again on a
        // CleanBaseActivity host, which initViews had disabled.
        if (getActivity() != null) {
            try {
                if (getActivity() instanceof CleanBaseActivity) {
                    ((CleanBaseActivity) getActivity()).setCanGoBack(true);
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because startResult, initViews and setActivityStyle read this field rather
        // than calling getActivity.
        activity = getActivity();
        if (activity instanceof CleanBaseActivity) {

        }
        // A QuickCleanActivity host is told the clean is done and gets the color_4650B6 window
        // background before the view is built.
        if (activity instanceof QuickCleanActivity) {
            ((QuickCleanActivity) activity).onCleanDone();
            if (shouldShowResult()) {
                setWindowBackground(R.color.color_4650B6);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once; after onDestroyView the same rootView is
        // returned, so initViews and startResult do not run again from here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_clean_anim_transition, container, false);
            initViews();
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the PAG view when the view is torn down; the view object itself is kept for reuse
        // by onCreateView.
        if (resultAnim != null) {
            if (resultAnim.isPlaying()) {
                resultAnim.stop();
            }
            resultAnim.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        // super.onResume sets resumed first, which both showIfResumed and reportCleanFinish check.
        super.onResume();
        // True when the animation view exists and is not playing.
        boolean needExecuteAnim = ((resultAnim != null) && (!resultAnim.isPlaying()) && shouldShowResult());
        LogUtils.d(TAG, "onResume isAnimEnd = " + animEnd + " ,isCalledAd =" + adCalled + " ,needExecuteAnim = " + needExecuteAnim);
        // Restarts the result flow only when adPending or adCalled is set, and only if animEnd is
        // not true unless adCalled is set. startResult still returns at once when showingResult is
        // already set.
        if ((animEnd == null || !animEnd || (adCalled)) && (adPending || adCalled) && needExecuteAnim) {
            startResult();
        }
        // Before the result starts, the delayed call is posted 200 ms out, with any queued copy
        // removed first. Once the result has started, reportCleanFinish moves on if the animation
        // ended while the fragment was paused.
        if (!showingResult) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 200L);
        } else {
            reportCleanFinish();
        }
    }

    private void scaleResultView(float scale) {
        // Scales the current layout params in place without requesting a new layout, so it relies
        // on a layout pass that follows; 600 by 400 px becomes 300 by 200.
        ViewGroup.LayoutParams layoutParams = this.resultAnim.getLayoutParams();
        layoutParams.width = (int) (layoutParams.width * scale);
        layoutParams.height = (int) (layoutParams.height * scale);
    }

    public boolean shouldShowResult() {
        // Always true here, so the else branch in startResult is not taken and every
        // shouldShowResult check passes; the method is public and not final, so a subclass may
        // return false.
        return true;
    }

    protected void reportCleanFinish() {
        LogUtils.d(TAG, "report_ next isAnimEnd = " + animEnd);
        // Moves on only when the fragment is resumed and the animation's end was seen; otherwise
        // it just logs, and onResume calls this again.
        if (resumed && animEnd != null && animEnd) {

            showResult();
        } else {

            LogUtils.d(TAG, "report_clean_finish_init_ad_transition_layout");
        }
    }
}
