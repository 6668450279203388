package com.vallaria.mhdd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an in-app page link (clearmaster://__PKG_NAME__/page?pageName=...) through the app's deep-link router. */
public class PageJumpUtils {

    public static void openPage(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(url.replace("__PKG_NAME__", context.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
