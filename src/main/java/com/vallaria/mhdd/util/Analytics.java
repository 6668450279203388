package com.vallaria.mhdd.util;

import java.util.HashMap;

/**
 * Page texts and result kinds of the clean types, and the page statistics hooks (logged only).
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static String getTitle(int cleanType) {
        // 25 and 26 share one title; any type not listed gets the generic one.
        switch (cleanType) {
            case 5: return "文件清理";
            case 9: return "手机加速";
            case 11: return "微信专清";
            case 15: return "手机清理";
            case 16: return "大文件清理";
            case 25:
            case 26: return "垃圾清理";
            case 27: return "碎片清理";
            case 33: return "图片清理";
            case 66: return "手机除湿";
            case 67: return "听筒除尘";
            case 68: return "麦克风除尘";
            default: return "清理";
        }
    }

    public static String getSubTitle(int cleanType) {
        // The same text for every clean type; cleanType is not read.
        return "只清理无用文件，不影响您的个人数据";
    }

    /** 49 dehumidify, 50 earpiece, 51 microphone, 1 accelerate, 0 any other clean. */
    public static int getResultType(int cleanType) {
        switch (cleanType) {
            case 66: return 49;
            case 67: return 50;
            case 68: return 51;
            case 9: return 1;
            default: return 0;
        }
    }

    /** Page type under which a clean's time is saved: the quick clean's is 113. */
    public static int getClearType(int cleanType) {
        // 25 and 26 both map to 113; any other type maps to itself, so 26 gives 113 and 9 gives 9.
        return cleanType == 25 || cleanType == 26 ? 113 : cleanType;
    }

    public static void reportOpen(int type, HashMap<String, String> extra) {
        // Only logs; nothing is sent anywhere.
        Logger.i(TAG, "open " + type + " " + extra);
    }

    public static void reportClick(int count, HashMap<String, String> extra) {
        Logger.i(TAG, "click " + count + " " + extra);
    }

    public static void reportView(HashMap<String, String> extra) {
        Logger.i(TAG, "view " + extra);
    }
}
