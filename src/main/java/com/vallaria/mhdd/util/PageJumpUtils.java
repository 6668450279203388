package com.vallaria.mhdd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallaria.mhdd.ui.activity.WebActivity;

/**
 * Opens in-app links: "clearmaster://__PKG_NAME__/page?pageName=..." gets the real package name in
 * place of __PKG_NAME__ and goes through LaunchHelper; http links open in WebActivity.
 */
public class PageJumpUtils {

    public static void openPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        LaunchHelper.launchFromUri(context, Uri.parse(url.replace("__PKG_NAME__", context.getPackageName())));
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // NEW_TASK lets a non-activity context, such as the application, start the page.
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
