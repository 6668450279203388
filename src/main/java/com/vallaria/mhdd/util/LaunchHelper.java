/*
 * Routes deep-link URIs for the app to screens. launchFromUri accepts only URIs with the app's own
 * scheme whose authority equals the app's package name. A /link path becomes a CardBaseBean handed
 * to handleCardClick. A /page path copies its query parameters into a CleanExtraBean and starts
 * the activity named by pageName. Any other URI is given back to the system as an ACTION_VIEW
 * intent. The quick-clean branch reads and writes per-page clear timestamps kept in the clear_list
 * preferences through SPUtils.
 */
package com.vallaria.mhdd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.youxi.zwql.R;
import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.bean.CardBaseBean;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.bean.OpenParams;
import com.vallaria.mhdd.constant.ShowWay;
import com.vallaria.mhdd.ui.activity.AccelerateActivity;
import com.vallaria.mhdd.ui.activity.BigFileListActivity;
import com.vallaria.mhdd.ui.activity.CleanRubbishInnerActivity;
import com.vallaria.mhdd.ui.activity.EarpieceDustingActivity;
import com.vallaria.mhdd.ui.activity.FileListActivity;
import com.vallaria.mhdd.ui.activity.GarbageCleanActivity;
import com.vallaria.mhdd.ui.activity.MicrophoneDustRemovalActivity;
import com.vallaria.mhdd.ui.activity.PhoneDehumidificationActivity;
import com.vallaria.mhdd.ui.activity.PhotoFolderActivity;

public class LaunchHelper {
    /**
     * Computed once at class initialization; if YoYoApplication.instance is still null then, the
     * fixed fallback package is kept for the rest of the process.
     */
    public static final String pageUrlPrefix =
            "clearmaster://" + ((YoYoApplication.instance != null) ? YoYoApplication.instance.getPackageName() : "com.union.masterclear") + "/page?pageName=";
    /**
     * This is the authority incoming URIs must match, and it is fixed by the same
     * class-initialization rule as pageUrlPrefix. If the class loads before the application
     * instance is set, a URI carrying the real package name fails the match and takes the
     * ACTION_VIEW branch, unless the two names are equal.
     */
    private static final String packageName =
            (YoYoApplication.instance != null) ? YoYoApplication.instance.getPackageName() : "com.union.masterclear";
    /**
     * 处理卡片的点击事件
     */
    private static void handleCardClick(Context context, CardBaseBean cardBaseBean) {

        // Type 1 needs a non-empty click URL and opens it through CardOpenHelper, and type 2 opens
        // the URL through PageJumpUtils. Any other type, or an empty URL, does nothing.
        int clickType = cardBaseBean.getClickType();
        // 1: 打开页面
        if (clickType == 1) {
            if (!TextUtils.isEmpty(cardBaseBean.getClickUrl())) {
                CardOpenHelper.open(new OpenParams(context).setCardBean(cardBaseBean));
            }

        // 2: 打开链接
        } else if (clickType == 2) {
            if (!TextUtils.isEmpty(cardBaseBean.getClickUrl())) {
                PageJumpUtils.openUrl(context, cardBaseBean.getClickUrl());
            }
        }
    }
    /**
     * 构造深链解析方法
     */
    public static void launchFromUri(final Context context, Uri data) {
        com.blankj.utilcode.util.LogUtils.d("LaunchHelper", "parseSchemeData data = " + data);
        // A null URI is ignored, and notShowSplash is only logged.
        if (data != null) {
            String notShowSplash = data.getQueryParameter("notShowSplash");
            com.blankj.utilcode.util.LogUtils.i("LaunchHelper", "notShowSplash = " + notShowSplash);

            // Scheme and authority must both match exactly; anything else goes to the ACTION_VIEW
            // branch at the end.
            if (TextUtils.equals("clearmaster", data.getScheme()) && TextUtils.equals(packageName, data.getAuthority())) {
                String path = data.getPath();
                // An empty path, or any path other than /link or /page, ends the call with no
                // action.
                if (!TextUtils.isEmpty(path)) { //schemedata路径不为空

                    if (TextUtils.equals("/link", path)) {
                        String url = data.getQueryParameter("url");
                        String clickTypeStr = data.getQueryParameter("clickType");
                        com.blankj.utilcode.util.LogUtils.i("LaunchHelper", "parseSchemeData url = " + url + ", clickTypeStr = " + clickTypeStr);
                        // Both url and clickType are required. A non-numeric clickType makes
                        // Integer.valueOf throw, which the catch below only logs.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(clickTypeStr)) {
                            try {
                                int clickType = Integer.valueOf(clickTypeStr);
                                // 构造空的CardBean
                                CardBaseBean cardBean = new CardBaseBean();
                                cardBean.setClickType(clickType);
                                cardBean.setClickUrl(url);
                                String finishDeepLink = "";
                                if (!TextUtils.isEmpty(finishDeepLink)) {
                                    cardBean.setFinishDeepLink(finishDeepLink);
                                }

                                // Dispatches with the application instance rather than the passed
                                // context.
                                handleCardClick(YoYoApplication.instance, cardBean);//点击跳转
                            } catch (Exception e) {
                                com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "link Exception : " + e);
                            }
                        }
                    } else if ("/page".equals(path)) {
                        String pageName = data.getQueryParameter("pageName");
                        com.blankj.utilcode.util.LogUtils.i("LaunchHelper", "pageName = " + pageName);
                        String pageId = data.getQueryParameter(ShowWay.KEY_PAGE_ID);
                        String pageType = data.getQueryParameter(ShowWay.KEY_PAGE_TYPE);
                        data.getBooleanQueryParameter("need_unlock", false);
                        boolean isDirect = data.getBooleanQueryParameter("is_direct", false);
                        CleanExtraBean extraData = new CleanExtraBean();
                        String dialogAction = data.getQueryParameter("dialog_action");
                        String noticeType = data.getQueryParameter("notice_type");
                        boolean isPreShowedAd = data.getBooleanQueryParameter("is_pre_showed_ad", false);
                        String idStr = data.getQueryParameter("deep_clean_recommend_id");
                        String noticeIdStr = data.getQueryParameter("notice_id");
                        String guideStep = data.getQueryParameter("guide_step");
                        boolean needAddWidget = data.getBooleanQueryParameter("needAddWidget", false); // 是否跳转到添加widget弹窗页
                        // The full URI string is stored on the extras next to the parsed fields.
                        extraData.setDeepLink(data.toString());
                        // Each numeric parameter below falls back to 0 when it is missing, empty
                        // or not an integer; e.g. notice_id=abc gives 0 and notice_id=12 gives 12.
                        // Negative values pass through unchanged.
                        String returnNoticeTypeStr = data.getQueryParameter("return_notice_plan");
                        int returnNoticeType = 0;
                        if (!TextUtils.isEmpty(returnNoticeTypeStr)) {
                            try {
                                returnNoticeType = Integer.parseInt(returnNoticeTypeStr);
                            } catch (Exception e) {
                                returnNoticeType = 0;
                            }
                        }
                        String returnStyleStr = data.getQueryParameter("return_pop_style");
                        int returnStyle = 0;
                        if (!TextUtils.isEmpty(returnStyleStr)) {
                            try {
                                returnStyle = Integer.parseInt(returnStyleStr);
                            } catch (Exception e) {
                                returnStyle = 0;
                            }
                        }
                        int deepCleanId = 0;
                        if (!TextUtils.isEmpty(idStr)) {
                            try {
                                deepCleanId = Integer.parseInt(idStr);
                            } catch (Exception e) {
                                deepCleanId = 0;
                            }
                        }
                        String frequencyControlBeanIdStr = data.getQueryParameter("frequency_control_bean_id");
                        int frequencyControlBeanId = 0;
                        if (!TextUtils.isEmpty(frequencyControlBeanIdStr)) {
                            try {
                                frequencyControlBeanId = Integer.parseInt(frequencyControlBeanIdStr);
                            } catch (Exception e) {
                                frequencyControlBeanId = 0;
                            }
                        }

                        int noticeId = 0;
                        if (!TextUtils.isEmpty(noticeIdStr)) {
                            try {
                                noticeId = Integer.parseInt(noticeIdStr);
                            } catch (Exception e) {
                                noticeId = 0;
                            }
                        }
                        // guide_step goes through FileSizeUtils.parseIntOrDefault with 0 as its
                        // default, instead of the try blocks used above.
                        int step = FileSizeUtils.parseIntOrDefault(guideStep, 0);
                        extraData.setNeedAddWidget(needAddWidget);
                        extraData.setReturnNoticePlan(returnNoticeType);
                        extraData.setReturnPopStyle(returnStyle);
                        extraData.setDialogAction(dialogAction);
                        extraData.setNoticeType(noticeType);
                        extraData.setFrequencyControlBeanId(frequencyControlBeanId);
                        extraData.setRequestPermissionBefore(0);
                        extraData.setPreShowedAd(isPreShowedAd);
                        extraData.setDeepCleanId(deepCleanId);
                        extraData.setNoticeId(noticeId);
                        extraData.setGuideStep(step);

                        // A missing or empty pageName, or one not listed in the switch, starts
                        // nothing.
                        if (!TextUtils.isEmpty(pageName)) {
                            switch (pageName) {
                                case "microphone_dust_removal":
                                    try {
                                        // Cases differ in the context they pass: some use the
                                        // application instance, others the incoming context.
                                        MicrophoneDustRemovalActivity.Launcher.start(YoYoApplication.instance, extraData);


                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }

                                    break;
                                case "image_list":
                                    try {
                                        PhotoFolderActivity.start(context, "", "", 0);
                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }

                                    break;
                                case "earpiece_dusting":
                                    try {
                                        EarpieceDustingActivity.Companion.start(YoYoApplication.instance, extraData);
                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }

                                    break;
                                case "phone_dehumidification":
                                    // Unlike the other cases, this launch has no try block, so an
                                    // exception from it reaches the caller. page_id and page_type
                                    // are parsed to ints with 0 as the default.
                                    PhoneDehumidificationActivity.Launcher.start(YoYoApplication.instance, extraData, FileSizeUtils.parseIntOrDefault(pageId, 0), FileSizeUtils.parseIntOrDefault(pageType, 0));

                                    break;
                                case "quick_clean":

                                    try {
                                        data.getBooleanQueryParameter("is_detail", false);
                                        boolean isReal = data.getBooleanQueryParameter("is_real", false); // 是否是真实数据
                                        String size = data.getQueryParameter("size");
                                        // The fallback size is RandomUtil.randomInt(200, 500)
                                        // times 1048576 (1024 * 1024); e.g. 300 gives 314572800.
                                        // Even 500 * 1048576 = 524288000 stays inside int range.
                                        String recommendSize = "" + RandomUtil.randomInt(200, 500) * 1048576;
                                        // A missing, empty or non-positive size takes the random
                                        // fallback. A non-numeric size makes Long.parseLong throw,
                                        // and the catch below only logs it, so no screen opens.
                                        if (TextUtils.isEmpty(size) || Long.parseLong(size) <= 0) {
                                            size = recommendSize;
                                        } else {
                                            if (!isReal) {
                                                // When is_real is false the given size is scaled by
                                                // 1024 * 1024, e.g. 50 becomes 52428800; when true
                                                // it is used as given.
                                                size = "" + Long.parseLong(size) * 1024L * 1024L;
                                            }

                                        }
                                        // 2小时内是否已执行过快速清理（113），据此选择结果页类型
                                        boolean isRunQuickClean = isClearedRecently(113);
                                        // Picks 25 after a recent run and 26 otherwise; the value
                                        // only reaches CleanRubbishInnerActivity on the is_real
                                        // path.
                                        int realPageType = isRunQuickClean ? 25 : 26;
                                        data.getBooleanQueryParameter("function_is_cuntiniue", false);
                                        com.blankj.utilcode.util.LogUtils.d("LaunchHelper", "\u5783\u573e\u6e05\u7406 PAGE_QUICK_CLEAN isRunQuickClean\uff1a" + isRunQuickClean + ", context:" + context);


                                        if (isReal) {
                                            // The timestamp is saved before the screen starts, so
                                            // a second real link within two hours gets page type
                                            // 25.
                                            saveLastClearTime(113);
                                            CleanRubbishInnerActivity.start(context, realPageType, size, "", "", extraData);
                                        } else {
                                            // NEW_TASK lets this start from a non-Activity
                                            // context, and the extras travel under the key
                                            // extra_data.
                                            context.startActivity(new Intent(context, GarbageCleanActivity.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    .putExtra("extra_data", extraData));
                                        }
                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }


                                    break;
                                case "big_file_clean":

                                    try {
                                        BigFileListActivity.launch(YoYoApplication.instance, "", "", isDirect, extraData);
                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }

                                    break;
                                case "apk_list":

                                    try {

                                        FileListActivity.startDirect(context, R.string.apk_m, "", "", isDirect, extraData);
                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }
                                    break;

                                case "memory_speed":
                                    try {
                                        // Same start pattern as the non-real quick-clean branch.
                                        context.startActivity(new Intent(context, AccelerateActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                .putExtra("extra_data", extraData));
                                    } catch (Exception e) {
                                        com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                                    }

                                    break;


                            }
                        }


                    }
                }

            } else { //处理secheme URL
                // A URI outside the app's scheme and authority is re-dispatched to the system in a
                // new task. If no activity handles it, the exception is caught and logged.
                Intent target = new Intent(Intent.ACTION_VIEW, data);
                target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(target);
                } catch (Exception e) {
                    com.blankj.utilcode.util.LogUtils.e("LaunchHelper", "startActivity Exception " + e);
                }

            }
        }

    }
    public static long getLastClearTime(int pageType) {
        // Reads "last_clear_time_" plus the page type from the clear_list preferences, e.g. 113
        // gives last_clear_time_113. The value is 0 when nothing was ever saved.
        return com.blankj.utilcode.util.SPUtils.getInstance("clear_list").getLong("last_clear_time_" + pageType, 0L);
    }

    public static void saveLastClearTime(int pageType) {
        // Stores the current wall-clock time in milliseconds under the same key getLastClearTime
        // reads.
        com.blankj.utilcode.util.SPUtils.getInstance("clear_list").put("last_clear_time_" + pageType, System.currentTimeMillis());
    }

    public static boolean isClearedRecently(int pageType) {
        long lastClearTime = LaunchHelper.getLastClearTime(pageType);
        // 7200000 ms is two hours. Because of Math.abs, a stored time up to two hours in the
        // future also counts as recent. A never-saved 0 gives a huge difference and returns false.
        return Math.abs(System.currentTimeMillis() - lastClearTime) < 7200000L;
    }
}
