/*
 * Gathers the app's shared string keys, integer codes, page URIs and a package whitelist as static
 * fields, and adds one instance method that reads the user-agreement flag from MmkvStore. Static
 * fields initialize in the order they are written, so the URIs and the DIALOG_ and EXTRA_ aliases
 * built from earlier fields take those fields' values at class load. No field except INSTANCE is
 * final, so a later assignment changes only the field assigned.
 */
package com.vallaria.mhdd.constant;

import com.vallaria.mhdd.util.MmkvStore;

import java.util.ArrayList;

public final class Constants {

    /**
     * Declared first, so it is constructed before any field below is assigned; the empty
     * constructor reads none of them, but a constructor that did would see null and zero.
     */
    public static final Constants INSTANCE = new Constants();

    /**
     * Private, so INSTANCE stays the only object; that object is needed only to call the instance
     * method isUserAgreed.
     */
    private Constants() {
    }

    /*
    * 常量
    * */
    public static String MEMORY_CLEAN_ACTION = "memory.clean";
    private static String CLEANER_EVENT_TYPE = "vnd.android.cursor.item/com.union.clearmaster.cleaner.event";
    private static String INTENT_TYPE_KEY = "intent_type";
    private static String INTENT_TITLE_KEY = "intent_title";
    private static String CACHE_SIZE_KEY = "cachesize";
    private static String FILE_SIZE_KEY = "filesize";
    private static String BUSINESS_ID_KEY = "businessId";
    private static String STORAGE_DATA_KEY = "storageData";
    private static String IS_STORAGE_KEY = "isStorage";
    private static String FINISH_TYPE_KEY = "finish_type";
    private static String TITLE_KEY = "title";
    private static String FINISH_APP_PKG_KEY = "finish_app_pkg";
    private static String FINISH_CONTENT_TEXT_KEY = "finish_content_text";
    private static String FINISH_CONTENT_SIZE_KEY = "finish_content_size";
    private static String FINISH_CONTENT_UNIT_KEY = "finish_content_unit";
    private static String FINISH_CONTENT_TOP_KEY = "finish_content_top";
    private static String FINISH_CONTENT_BOTTOM_KEY = "finish_content_bottom";
    private static String ICON_KEY = "icon";
    private static String OTHER_SOURCE = "other";
    private static String HOME_PAGE_TO_CLEAN = "home_page_to_clean";
    private static String SHORTCUT_SOURCE = "shortcut";
    private static String LONG_PRESS_LAUNCHER_SOURCE = "long_press_on_launcher";
    private static String TOOL_PUSH_SOURCE = "tool_push";
    private static String HOMEPAGE_POPUP_SOURCE = "homepage_popup";
    private static String CALCULATOR_PACKAGE = "com.android.calculator2";
    private static String NOTIFY_STATE_KEY = "notify_state_key";
    private static String GARBAGE_SIZE_UPDATE_ACTION = "garbage_size_update_broadcast";
    /**
     * Notification type codes equal their suffix, 1 to 13, and overlap the BADGE_TYPE_, CATEGORY_
     * and CLEAN_SOURCE_ values, so a bare int does not say which set it belongs to.
     */
    private static int NOTIFY_TYPE_1 = 1;
    private static int NOTIFY_TYPE_2 = 2;
    private static int NOTIFY_TYPE_3 = 3;
    private static int NOTIFY_TYPE_4 = 4;
    private static int NOTIFY_TYPE_5 = 5;
    private static int NOTIFY_TYPE_6 = 6;
    private static int NOTIFY_TYPE_7 = 7;
    private static int NOTIFY_TYPE_8 = 8;
    private static int NOTIFY_TYPE_9 = 9;
    private static int NOTIFY_TYPE_10 = 10;
    private static int NOTIFY_TYPE_11 = 11;
    private static int NOTIFY_TYPE_12 = 12;
    private static int NOTIFY_TYPE_13 = 13;
    private static String NOTIFY_ID_KEY = "notify_id_key";
    private static int BADGE_TYPE_1 = 1;
    private static int BADGE_TYPE_2 = 2;
    private static int BADGE_TYPE_3 = 3;
    private static int BADGE_TYPE_4 = 4;
    private static int BADGE_TYPE_5 = 5;
    private static String NOTIFY_BADGE_KEY = "notify_badge_key";
    /**
     * Base of every page URI below and of EVENTS_CONTENT_URI; because it is not final, reassigning
     * it later leaves those already-built strings unchanged.
     */
    public static String PACKAGE_NAME = "com.union.clearmaster.cleaner";
    private static String HOST_HOME = "home";
    private static String PATH_STORAGE = "/storage";
    /**
     * Each page URI is scheme PACKAGE_NAME, then "://", host HOST_HOME, and PATH_STORAGE plus a
     * page suffix, so SETTING_PAGE_URI ends in "home/storage/setting". These fields must stay
     * below the three parts, because reading a static field by simple name before its declaration
     * is an illegal forward reference.
     */
    private static String MAIN_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/main";
    public static String SETTING_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/setting";
    public static String QUICK_CLEAN_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/quickclean";
    public static String FILE_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/file";
    public static String MEMORY_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/memory";
    public static String SECURITY_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/security";
    public static String ACCELERATE_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/accelerate";
    private static String CLEAN_START_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/cleanstart";
    public static String COOLDOWN_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/cooldown";
    public static String REDUNDANCY_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/redundancy";
    public static String PHOTO_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/photo";
    public static String APK_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/apk";
    public static String SHORT_VIDEO_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/shortvideo";
    public static String APP_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/app";
    public static String WECHAT_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/wechat";
    public static String VIRUS_UPDATE_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/virusupdate";
    public static String POWER_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/power";
    public static String SAFE_SCAN_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/safescan";
    public static String VIRUS_DETECTION_PAGE_URI = PACKAGE_NAME + "://" + HOST_HOME + PATH_STORAGE + "/virusdetection";
    /**
     * Content-provider style URI whose authority is PACKAGE_NAME and whose path is "/events".
     */
    private static String EVENTS_CONTENT_URI = "content://" + PACKAGE_NAME + "/events";
    private static String SIZE_KEY = "size";
    /** Paths of the unlock clean prompt: the page uri it opens, also the key of its last-shown time. */
    public static String DIALOG_QUICK_CLEAN = QUICK_CLEAN_PAGE_URI;
    /**
     * Copied from the page URIs during class initialization, so each DIALOG_ value equals its page
     * URI string, and reassigning a page URI later does not update the copy.
     */
    public static String DIALOG_MEMORY = ACCELERATE_PAGE_URI;
    public static String DIALOG_WECHAT = WECHAT_PAGE_URI;
    public static String DIALOG_SHORT_VIDEO = SHORT_VIDEO_PAGE_URI;
    public static String DIALOG_PHOTO = PHOTO_PAGE_URI;
    public static String DIALOG_APK = APK_PAGE_URI;
    public static String DIALOG_LARGE_FILE = FILE_PAGE_URI;
    /** Extra keys of the clean service's intents and broadcasts. */
    public static String EXTRA_SIZE = SIZE_KEY;
    private static String TITLE_TEXT_KEY = "tittle";
    public static String CLEAR_MASTER_TAG = "clear_master";
    public static String SCAN_SIZE_KEY = "scan_size";
    /**
     * INITIAL_STATE, DEFAULT_LEVEL and DEFAULT_COUNT all hold 1.
     */
    public static int INITIAL_STATE = 1;
    private static int DEFAULT_LEVEL = 1;
    private static int DEFAULT_COUNT = 1;
    private static int DELAY_MILLIS = 1500;
    public static String CLEAN_SIZE_KEY = "clean_size";
    public static String CLEAN_TYPE_KEY = "clean_type";
    /**
     * Alias holding the same "clean_type" string as CLEAN_TYPE_KEY, so an extra written under
     * either name is read under the other; EXTRA_SIZE and SIZE_KEY pair the same way with "size".
     */
    public static String EXTRA_CLEAN_TYPE = CLEAN_TYPE_KEY;
    public static String PAGE_NAME_KEY = "pageName";
    public static String CLEAN_PKG_KEY = "clean_pkg";
    public static String CLEAN_FROM_DETAIL_KEY = "clean_from_detail";
    public static String CLEAN_EXTRA_DATA_KEY = "clean_extra_data";
    public static String CLEAN_IS_DIRECT_IN_KEY = "clean_is_direct_in";
    public static String CLEAN_IS_OPEN_MAIN_KEY = "clean_is_open_main";
    private static String DOING_STATE = "doing";
    public static String INTENT_EXTRA_KEY = "intent_extra";
    private static int CLEAN_SOURCE_1 = 1;
    private static int CLEAN_SOURCE_2 = 2;
    private static int CLEAN_SOURCE_3 = 3;
    /**
     * An anonymous ArrayList subclass whose instance initializer adds six package names at class
     * load. The list is public, mutable and non-final, so any code can add to it, remove from it
     * or replace it, and contains() checks are exact, case-sensitive string matches.
     */
    public static ArrayList<String> WHITE_LIST_PACKAGES = new ArrayList<String>() {
        {
            // 微信 ,qq, line ,twitter ,whatapp ,新浪微博
            add("com.tencent.mm");
            add("com.tencent.mobileqq");
            add("jp.naver.line.android");
            add("com.twitter.android");
            add("com.whatsapp");
            add("com.sina.weibo");
        }
    };
    /**
     * Category codes equal their suffix, 1 to 15; CATEGORY_5 is declared out of order but still
     * holds 5.
     */
    private static int CATEGORY_1 = 1;
    private static int CATEGORY_2 = 2;
    private static int CATEGORY_3 = 3;
    private static int CATEGORY_4 = 4;
    private static int CATEGORY_6 = 6;
    private static int CATEGORY_7 = 7;
    private static int CATEGORY_8 = 8;
    private static int CATEGORY_9 = 9;
    private static int CATEGORY_10 = 10;
    private static int CATEGORY_11 = 11;
    private static int CATEGORY_12 = 12;
    private static int CATEGORY_5 = 5;
    private static int CATEGORY_13 = 13;
    private static int CATEGORY_14 = 14;
    private static int CATEGORY_15 = 15;
    private static String VIRUS_TAG = "Virus";
    private static String BOOSTER_TAG = "Booster";
    private static String CLEANER_TAG = "Cleaner";
    private static String CPU_COOLER_TAG = "CpuCooler";
    private static String OUTPUT_SIDE_TAG = "OutputSide";
    private static String ADS_RESULT_PAGE_ID = "ads_Resultpage";
    private static String ADS_INTERSTITIAL_ID = "ads_Interstitial";


    /**
     * Reads the boolean under "is_user_agree" from MmkvStore on every call with no caching, so a
     * value written there shows on the next call; for a key never written, the result is whatever
     * MmkvStore.getBoolean returns.
     */
    public final boolean isUserAgreed() {
        return MmkvStore.INSTANCE.getBoolean("is_user_agree");
    }

}
