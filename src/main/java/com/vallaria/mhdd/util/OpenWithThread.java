/*
 * Holds the context, intent and path for the open-with dialog; run builds and shows an AlertDialog
 * listing R.array.open_with_items, whose clicks go to OpenWithClickListener. FileUtils posts it
 * with runOnUiThread, so it runs on the UI thread.
 */
package com.vallaria.mhdd.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.youxi.zwql.R;

class OpenWithThread extends Thread{
    final Context context;
    final Intent intent;
    final String path;

    OpenWithThread(Context context, Intent intent, String path) {
        this.context = context;
        this.intent = intent;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.open_with);
        builder.setItems(R.array.open_with_items, new OpenWithClickListener(this));
        builder.show();
    }
}
