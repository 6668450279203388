/*
 * Shows the result screen for a finished task inside a coordinator layout. newInstance and
 * newInstanceFull copy the result parameters into fields, onCreate caches the host activity, and
 * the first onCreateView inflates the root and runs bindViews and then initData. bindViews looks
 * up the views, inflates a per-type result layout into resultContentContainer, enables going back
 * on a CleanBaseActivity host, and drives showResult. showResult fills the title and hint, picks
 * colors and backgrounds by type and bumps a stored show counter. initData attaches an offset
 * listener that limits how far the app bar may collapse, and onDestroy drops most cached view and
 * bean references.
 */
package com.vallaria.mhdd.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.youxi.zwql.R;
import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.ui.activity.CleanBaseActivity;
import com.vallaria.mhdd.ui.activity.QuickCleanActivity;
import com.vallaria.mhdd.util.LocalSettings;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.PackageIconUtils;
import com.vallaria.mhdd.util.StatusBarUtils;
import com.vallaria.mhdd.widget.FixAppBarLayoutBehavior;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class QuickResultFragment extends CleanBaseFragment implements CleanBaseActivity.BackPressInterceptor, View.OnClickListener {

	private static final String TAG = QuickResultFragment.class.getName() ;
	/**
	 * Static, so every instance shares it; the offset listener compares each new offset against it
	 * to tell an upward push (new offset below it) from a start at rest at zero.
	 */
	public static int lastOffset = 0;
	ConstraintLayout resultContainer;
	CoordinatorLayout coordinatorLayout;
	LinearLayout adContainer;
	LinearLayout adContainer2;
	ViewPager contentPager;
	TextView titleView;
	TextView hintView;
	FrameLayout adviceLayout;
	MagicIndicator tabIndicator;
	AppBarLayout appBar;
	FrameLayout resultContentContainer;
	View dividerLine;
	private int resultType;
	/**
	 * Defaults to -1 when not supplied; newInstanceFull hands this value, not resultType, to
	 * setType.
	 */
	private int subResultType = -1;
	private String[] titles;
	private View rootView;
	private Activity activity;
	private boolean isCollapsible;
	private boolean extraFlag;
	private int resultCode;
	private List<Fragment> fragments = new ArrayList<>();
	private boolean flagP = false;
	private boolean pageResumed = false;
	private final boolean flagT = false;
	private int randomStyle;
	private int extraType;
	private CommonNavigator navigator;
	private boolean adShown;
	private long adShownTime;
	private FixAppBarLayoutBehavior appBarBehavior;
	private ImageView topImage;
	/**
	 * Stays "unknown" unless the extra bean supplies a non-null notice type.
	 */
	private String noticeType = "unknown";
	private ImageView likeImage;
	private boolean simpleMode;
	private PAGView pagView;

	public QuickResultFragment() {
	}

	private void applyHeaderStyle(int type) {
	}

	/**
	 * The type argument is not read; the window background is always set to white.
	 */
	private void setStatusBarWhite(int type) {
		setWindowBackground(R.color.white);
	}

	private void chooseRandomStyle() {

		chooseRandomStyleValue();
	}

	/**
	 * Prefers the extra bean's spans only when both the title and hint spans are non-null;
	 * otherwise titles[0] becomes the title and titles[1] the hint, so titles needs at least two
	 * entries. Colors and status bar styling are applied only when one of those two sources was
	 * present.
	 */
	private void updateResultView() {
		if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
			Logger.log(TAG, "initNormalResultView activity is finishing");
			return;
		}
		setStatusBarColor(activity,0);
		Logger.log(TAG, "mResultType = " + resultType + ", mSubResultType = " + subResultType);
		SpannableStringBuilder titleSpan = null;
		CharSequence hintSpan = null;
		if (extraBean != null) {
			titleSpan = extraBean.getTitleSpan();
			hintSpan = extraBean.getHintSpan();
		}

		boolean spanResult = titleSpan != null && hintSpan != null;
		if (spanResult) {
			titleView.setText(titleSpan);
			hintView.setText(hintSpan);
		} else {
			if (titles != null) {
				String title = titles[0];
				// hintSpan is reused to carry the title string into the next block, where it is
				// written to titleView.
				hintSpan = title;
				Logger.i("ResultTrace","class = com.vallaria.mhdd.ui.fragment.QuickResultFragment ," +
						"method = updateResult " +
						"title = " + title);
			}
			if (titles != null) {
				String hint = titles[1];
				hintView.setText(hint);
				titleView.setText(hintSpan);
			}
		}
		if (spanResult || titles != null) {
			applyResultBackground(type);
			setStatusBarWhite(type);
			applyHeaderStyle(type);
			// The title bar color comes from getResultColor, which is white for the listed types
			// and secondColorBlack for all others.
			if (activity != null && activity instanceof CleanBaseActivity) {
				((CleanBaseActivity) activity).setTitleBarColor(getResources().getColor(QuickResultFragment.getResultColor(type)));
			}
			StatusBarUtils.setStatusBarStyle(getActivity(), true, true);

		}

		// Types 69 and 71 get their own header image in topImage.
		if ((type == 69 || type == 71)) {
			if (topImage != null) {
				int resId = (type == 69) ? R.drawable.ic_flow_compress_result_top : R.drawable.ic_wifi_racking_result_top;
				topImage.setImageResource(resId);
			}
		}
	}

	private void updateActivityState(int pageFromInt) {
		if (activity instanceof CleanBaseActivity) {
			// Result type 7 only changes the status bar style and ignores the page index; every
			// other type forwards the index to onStatusChanged.
			if (resultType == 7) {
				((CleanBaseActivity) activity).setStatusBarLight(false);
			} else {
				((CleanBaseActivity) activity).onStatusChanged(pageFromInt);
			}

		}
	}

	private void initData() {
		Logger.i("ResultTrace","class = com.vallaria.mhdd.ui.fragment.QuickResultFragment ," +
				"method = initData ");
		// The cast expects the app bar's layout behavior to be a FixAppBarLayoutBehavior; if the
		// params are not coordinator params, appBarBehavior stays null and the clamp below is
		// skipped.
		ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
		if (layoutParams instanceof  CoordinatorLayout.LayoutParams) {
			CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
			appBarBehavior = (FixAppBarLayoutBehavior) behavior;
		}
		// Keeps the app bar from collapsing past half of its scroll range
		appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
			Logger.i("ResultTrace","class = com.vallaria.mhdd.ui.fragment.QuickResultFragment ," +
					"method = verticalOffset =  " + verticalOffset);
			// Acts only when the bar is at rest at zero with a zero offset, or when the new offset
			// is below lastOffset, meaning the bar is being pushed further up.
			if ((lastOffset == 0 && verticalOffset == 0) || (lastOffset - verticalOffset > 0)) {
				if (appBarLayout == null) {
					return;
				}
				int totalScrollRange = appBarLayout.getTotalScrollRange();
				int screenHeight = ScreenUtils.getAppScreenHeight();
				// When the scroll range reaches the screen height and the bar is still within the
				// first half of that range, nothing is enforced.
				if (screenHeight <= totalScrollRange && Math.abs(verticalOffset) <= totalScrollRange * 0.5) {
					return;
				}
				if (appBarBehavior != null) {
					// Example: a total scroll range of 600 gives bounds of -300 to 0; an offset of
					// -450 is reset to -300, while -200 is left as it is.
					int offset = MathUtils.clamp(verticalOffset, (int) (-appBar.getTotalScrollRange() * 0.5), 0);
					if (verticalOffset != offset) {
						appBarBehavior.setTopAndBottomOffset(offset);
					}
				}
			}
		});
	}

	private void inflateResultLayout(int type) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot is true, so the per-type layout becomes a child of resultContentContainer;
		// the lookups below search only inside it, and any view absent from that layout comes back
		// null.
		inflater.inflate(getResultLayout(type), resultContentContainer, true);
		titleView = resultContentContainer.findViewById(R.id.result_title);
		hintView = resultContentContainer.findViewById(R.id.result_hint);
		resultContainer = resultContentContainer.findViewById(R.id.result_info_container);
		likeImage = resultContentContainer.findViewById(R.id.img_like);
		pagView = resultContentContainer.findViewById(R.id.pag_view);
		topImage = resultContentContainer.findViewById(R.id.iv_top_image);
	}

	/**
	 * Shorthand that turns simple mode on and leaves the collapsible and extra flags off.
	 */
	public static QuickResultFragment newInstance(int resultType, int subResultType, int resultCode, String[] titles, int extraType, CleanExtraBean extraBean) {
		return newInstanceFull(resultType, subResultType, resultCode, titles, extraType, true, false, false, extraBean);
	}

	public static QuickResultFragment newInstanceFull(int resultType, int subResultType, int resultCode, String[] titles, int extraType, boolean simple, boolean collapsible, boolean flag, CleanExtraBean extraBean) {
		// Arguments are written straight into fields, not into fragment arguments.
		QuickResultFragment fragment = new QuickResultFragment();

		fragment.resultType = resultType;
		fragment.subResultType = subResultType;

		fragment.resultCode = resultCode;
		fragment.titles = titles;
		fragment.extraType = extraType;
		fragment.simpleMode = simple;
		fragment.isCollapsible = collapsible;
		fragment.extraFlag = flag;
		fragment.extraBean = extraBean;
		if (extraBean != null && extraBean.getNoticeType() != null) {
			fragment.noticeType = extraBean.getNoticeType();

		}
		fragment.setType(subResultType);

		return fragment;
	}

	private int getResultLayout(int type) {
		// Types 66 to 68 get the style 4 layout, which applyResultBackground expects to provide
		// likeImage; every other type uses style 1.
		switch (type) {
			case 66:
			case 67:
			case 68:
				return R.layout.layout_result_style_4;
			default:
				return R.layout.layout_result_style_1;
		}
	}

	/**
	 * Static, and it returns a color resource id rather than a color value; callers resolve it
	 * through getResources().
	 */
	private static int getResultColor(int type) {
		switch (type) {
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 51:
			case 55:
			case 56:
			case 57:
			case 58:
			case 61:
			case 62:
			case 69:
			case 71:
			case 73:
			case 74:
			case 75:
			case 76:
			case 10001:
				return R.color.white;
			default:
				return R.color.secondColorBlack;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here, before onCreateView, so that bindViews and showResult can branch on the
		// type of the host.
		activity = getActivity();
		if (activity instanceof CleanBaseActivity) {
			((CleanBaseActivity) activity).showBackButton();
			initNavigation();
		}
		if (activity instanceof QuickCleanActivity) {
			((QuickCleanActivity) activity).onCleanDone();
		}
	}

	@Override
	@Nullable
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Only the open transition is customized: the entering fragment slides up from the bottom
		// in simple mode and in from the right otherwise, while the fragment being covered plays
		// the holding animation.
		if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
			Context context = getContext();
			if (enter) {
				int anim;
				if (simpleMode) {
					anim = R.anim.slide_bottom_in;
				} else {
					anim = R.anim.translate_right_in;
				}
				return AnimationUtils.loadAnimation(context, anim);
			} else {
				return AnimationUtils.loadAnimation(context, R.anim.holding);
			}
		} else {
			return super.onCreateAnimation(transit, enter, nextAnim);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The root is built once per instance, and later view creation returns the same views, so
		// bindViews and initData run only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_quick_result, container, false);
			bindViews();
			initData();

		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		activity = null;
		appBar = null;
		navigator = null;
		hintView = null;
		titleView = null;
		contentPager = null;
		// Containers are emptied before their references are dropped.
		if (resultContainer != null) {
			resultContainer.removeAllViews();
			resultContainer = null;
		}
		if (coordinatorLayout != null) {
			coordinatorLayout.removeAllViews();
			coordinatorLayout = null;
		}
		rootView = null;
		tabIndicator = null;
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}

		if (adContainer2 != null) {
			adContainer2.removeAllViews();
			adContainer2 = null;
		}

		adviceLayout = null;
		dividerLine = null;
		fragments = null;
		extraBean = null;
		disposables = null;
		pagView = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// pageResumed is true only between onResume and onPause.
		pageResumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResultShown is also called once from bindViews, so on first display it runs twice.
		onResultShown();
		pageResumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean intercept(int requestCode) {
		// Returns true for every request code.
		return true;
	}

	@Override
	public void onClick(View v) {

	}

	private void prepareAdViews() {

	}

	private void prepareTabs() {

	}

	private void showResult() {
		// The host's state is updated before the views are filled.
		updateActivityState(0);
		updateResultView();
		// If the extra bean reports an ad shown before this page, only the shown flag and time are
		// recorded; otherwise the log line is written and loadAd runs.
		if (extraBean != null && extraBean.isPreShowedAd()) {
			adShown = true;
			adShownTime = System.currentTimeMillis();
		} else {
			Logger.log(TAG, "当前没有提前展示过插屏");
			loadAd();
		}
		chooseRandomStyle();
		// Outside simple mode the result card is hidden and the host gets a fixed title; in simple
		// mode the host title is cleared.
		if (!simpleMode) {
			resultContainer.setVisibility(View.GONE);
			if (activity instanceof CleanBaseActivity) {
				((CleanBaseActivity) activity).onTitleChanged("更多优化");
			}
		} else {
			if (activity instanceof CleanBaseActivity) {
				((CleanBaseActivity) activity).onTitleChanged("");
			}
		}
		// Increments the persisted count of result pages shown by one.
		int pageShowCount = LocalSettings.getInstance(activity).getResultPageShowCount();
		LocalSettings.getInstance(activity).setResultPageShowCount(pageShowCount + 1);
	}

	private void prepareViewPager() {

	}

	private void bindViews() {
		// Order matters: views are bound and the result layout is inflated before showResult,
		// which writes titleView, hintView and resultContainer.
		coordinatorLayout = rootView.findViewById(R.id.coordinator);
		adContainer = rootView.findViewById(R.id.ad_container);
		adContainer2 = rootView.findViewById(R.id.ad_container2);
		contentPager = rootView.findViewById(R.id.vp_content);
		adviceLayout = rootView.findViewById(R.id.btn_advice_layout);
		tabIndicator = rootView.findViewById(R.id.mi_main_tab);
		appBar = rootView.findViewById(R.id.app_bar);
		resultContentContainer = rootView.findViewById(R.id.result_content_container);
		dividerLine = rootView.findViewById(R.id.line);
		// Uses the inherited type to choose the layout, the same value that drives colors and
		// header images.
		inflateResultLayout(type);
		if (activity instanceof CleanBaseActivity) {
			((CleanBaseActivity) activity).setKeyDownEnabled(true);
			((CleanBaseActivity) activity).setCanGoBack(true);
			((CleanBaseActivity) activity).setDataLoaded(true);
			View toolbarLayout = activity.findViewById(R.id.toolbar_layout);
			if (toolbarLayout != null) {
				toolbarLayout.setOnClickListener(this);
			}
		}
		prepareViewPager();
		prepareTabs();
		prepareAdViews();
		updateActivityState(0);
		showResult();
		CleanBaseActivity.buildExtraMap(extraBean);
		onResultShown();
		playTopAnimation();
	}

	private void chooseRandomStyleValue() {
		// currentTimeMillis is non-negative, so this yields 0 to 3. Example: a time ending in 4567
		// gives 3; if resultType is 3, the style becomes (3+1)%4 = 0. A single step always lands
		// on a different value, so for resultType 0 to 3 the style never equals it.
		int newStyle = (int) ((System.currentTimeMillis() % 10000) % 4);
		// Avoid picking the same value as the result type
		if (newStyle == resultType) {
			newStyle++;
			newStyle = newStyle % 4;
		}
		randomStyle = newStyle;
	}

	private void onResultShown() {

	}

	/**
	 * Types 66 to 68 paint both the card and the coordinator with the same drawable and put a
	 * type-specific image on likeImage; any other type only gets a white card.
	 */
	private void applyResultBackground(int type) {
		switch (type) {
			case 66:
				resultContainer.setBackground(getResources().getDrawable(R.drawable.bg_dcffea_dcffea));
				coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.bg_dcffea_dcffea));
				likeImage.setBackground(getResources().getDrawable(R.drawable.dehumidification_like));
				break;
			case 67:
				resultContainer.setBackground(getResources().getDrawable(R.drawable.bg_dcffea_dcffea));
				coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.bg_dcffea_dcffea));
				likeImage.setBackground(getResources().getDrawable(R.drawable.earpiece_dustiong_result));
				break;
			case 68:
				resultContainer.setBackground(getResources().getDrawable(R.drawable.bg_dcffea_dcffea));
				coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.bg_dcffea_dcffea));
				likeImage.setBackground(getResources().getDrawable(R.drawable.micro_phone_dust_remove_relust));
				break;
			default:
				resultContainer.setBackgroundColor(getResources().getColor(R.color.white));
				break;
		}
	}

	private void loadAd() {

	}

	private void initNavigation() {
	}

	private void playTopAnimation() {
		// Only for types 63 to 65; extraBean must be non-null for the app icon.
		if (type == 63 || type == 64 || type == 65) {
			// The file is loaded from the application's assets on each call and played in pagView
			// with a repeat count of -1, and topImage then shows the icon of the package named by
			// the extra bean.
			PAGFile pagFile = PAGFile.Load(YoYoApplication.appContext.getAssets(), "top_clean_result.pag");
			pagView.setVisibility(View.VISIBLE);
			pagView.setComposition(pagFile);
			pagView.setRepeatCount(-1);
			pagView.play();
			topImage.setImageDrawable(PackageIconUtils.INSTANCE.getAppIcon(extraBean.getPackageName()));
		}
	}
}
