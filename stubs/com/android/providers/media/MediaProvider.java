// Stand-in for the device's media store (MediaStore / com.android.providers.media.MediaProvider), which is part of the
// host and which Robolectric lacks. Indexes every file and folder under Environment.getExternalStorageDirectory()
// into an in-memory SQLite table with the MediaStore.Files columns the app reads (_id, _data, _size, parent,
// mime_type from the extension, media_type, title, _display_name, bucket_id, bucket_display_name, date_added,
// date_modified), anew on each query so files made meanwhile are seen. Answers queries on the volume's file, images,
// video and audio URIs (and their /<id> items) with projection, selection and arguments, sort order (a "limit n" in it
// works) and the LIMIT query arguments; delete removes the matching rows and their files, as the device's does.
// Usage (tests and the Start command; the manifest does not declare it):
//     Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;
    private long pass;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _size INTEGER,"
                + " parent INTEGER, mime_type TEXT, media_type INTEGER, title TEXT, _display_name TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, index_pass INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        args = args != null ? args : Bundle.EMPTY;
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        return query(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, (String) null);
    }

    private synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                      String sortOrder, String limit) {
        index(true);
        String[] where = where(uri, selection, selectionArgs);
        Cursor cursor = db.query("files", projection, where[0], tail(where), null, null, sortOrder, limit);
        cursor.getCount(); // reads the rows now, before another index pass can change them
        return cursor;
    }

    /** Removes the matching rows and deletes their files (and folders left empty). */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        index(false); // rows of files deleted before this call stay, as on a device that indexed them
        String[] where = where(uri, selection, selectionArgs);
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = db.query("files", new String[]{"_data"}, where[0], tail(where), null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        int count = 0;
        for (String path : paths) {
            new File(path).delete();
            count += db.delete("files", "_data=?", new String[]{path});
        }
        return count;
    }

    /** the row's MIME type for an item URI, else null */
    @Override
    public synchronized String getType(Uri uri) {
        String id = uri.getLastPathSegment();
        if (id == null || !TextUtils.isDigitsOnly(id)) {
            return null;
        }
        index(true);
        try (Cursor cursor = db.query("files", new String[]{"mime_type"}, "_id=?", new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media store stand-in indexes the files itself: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in indexes the files itself: " + uri);
    }

    /** [selection, args...] for content://media/<volume>/(file|images/media|video/media|audio/media)[/<id>] */
    private static String[] where(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        List<String> result = new ArrayList<>();
        String kind = segments.size() > 1 ? segments.get(1) : "";
        String mediaType = kind.equals("images") ? "1" : kind.equals("audio") ? "2" : kind.equals("video") ? "3" : null;
        if (mediaType == null && !kind.equals("file")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String own = mediaType == null ? null : "media_type=?";
        if (mediaType != null) {
            result.add(mediaType);
        }
        String last = segments.get(segments.size() - 1);
        if (segments.size() > (mediaType == null ? 2 : 3) && TextUtils.isDigitsOnly(last)) {
            own = DatabaseUtils.concatenateWhere(own, "_id=?");
            result.add(last);
        }
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                result.add(arg);
            }
        }
        result.add(0, DatabaseUtils.concatenateWhere(own, selection));
        return result.toArray(new String[0]);
    }

    private static String[] tail(String[] where) {
        String[] args = new String[where.length - 1];
        System.arraycopy(where, 1, args, 0, args.length);
        return args;
    }

    /** Brings the table in line with the files on external storage; prune drops rows whose files are gone. */
    private void index(boolean prune) {
        pass++;
        db.beginTransaction();
        try {
            walk(Environment.getExternalStorageDirectory(), 0);
            if (prune) {
                db.delete("files", "index_pass<>?", new String[]{String.valueOf(pass)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void walk(File dir, long parentId) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            long id = put(file, parentId);
            if (file.isDirectory()) {
                walk(file, id);
            }
        }
    }

    private long put(File file, long parentId) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = file.isDirectory() || dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        String folder = file.getParent();
        ContentValues values = new ContentValues();
        values.put("_size", file.isDirectory() ? 0 : file.length());
        values.put("parent", parentId);
        values.put("mime_type", mime);
        values.put("media_type", mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2
                : mime.startsWith("video/") ? 3 : 0);
        values.put("title", dot > 0 ? name.substring(0, dot) : name);
        values.put("_display_name", name);
        values.put("bucket_id", folder.toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", new File(folder).getName());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("index_pass", pass);
        if (db.update("files", values, "_data=?", new String[]{path}) == 0) {
            values.put("_data", path);
            values.put("date_added", System.currentTimeMillis() / 1000);
            return db.insert("files", null, values);
        }
        return DatabaseUtils.longForQuery(db, "SELECT _id FROM files WHERE _data=?", new String[]{path});
    }
}
