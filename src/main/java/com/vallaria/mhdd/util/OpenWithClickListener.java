/*
 * Handles a choice in the open-with dialog: it maps the picked row to a MIME type, points the
 * owner's intent at the owner's file path and starts it through the owner's context.
 */
package com.vallaria.mhdd.util;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

class OpenWithClickListener implements DialogInterface.OnClickListener {
    final OpenWithThread owner;

    OpenWithClickListener(OpenWithThread thread) {
        this.owner = thread;
    }

    /**
     * The clicked position maps to the order of R.array.open_with_items, so the cases must change
     * together with that array. Any other position leaves the type null.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String mimeType = null;

        switch (which) {
            case 0 : mimeType = "text/*" ;
                break;

            case 1 : mimeType = "audio/*" ;
                break;

            case 2 : mimeType = "video/*" ;
                break;

            case 3 : mimeType = "image/*" ;
                break;

            case 4 : mimeType = "application/vnd.android.package-archive" ;
                break;

            case 5 : mimeType = "application/*" ;
                break;
        }

        // Builds the Uri the same way as FileUtils.openFile, so above API 23 a MediaStore or
        // FileProvider content Uri is sent with read permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            owner.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri itemContentUri = FileUtils.getItemContentUri(owner.context, owner.path);
            owner.intent.setDataAndType(itemContentUri, mimeType);
        }else {
            Uri fileUri = Uri.fromFile(new File(owner.path));
            owner.intent.setDataAndType(fileUri, mimeType);
        }
        // The owner's intent object is changed in place, so each click overwrites the data and
        // type set by the previous one; only a missing target activity is caught here.
        try {
            owner.context.startActivity(owner.intent);
        } catch (ActivityNotFoundException e) {
            Logger.w("showMenuListDialog", "no activity to respond this intent") ;
        }
    }
}
