/*
 * Lists the audio files in the external media store as FileInfo entries through MediaQuery,
 * reading each row's path, size and modification time.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;

public class MusicListLoader extends MediaQuery {
    private static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    private static final String[] PROJECTION = new String[]{
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
    };

    public MusicListLoader() {
        super(AUDIO_URI, PROJECTION);
    }

    /**
     * Every external audio row; when diffSort is false the provider's default order applies.
     */
    public ArrayList<FileInfo> loadFiles(Context context, boolean diffSort) {
        // DESC on the modification time puts the most recently changed files first.
        String sortOrder = diffSort ? MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC" : null;
        // Null selection and arguments mean the rows are not filtered.
        return super.queryFiles(context, null, null, sortOrder);
    }
}
