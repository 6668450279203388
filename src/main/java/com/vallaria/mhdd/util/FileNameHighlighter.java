/*
 * Shows a file's display name in a TextView, optionally with the first case-insensitive keyword
 * match wrapped in red font HTML. An APK file with no cached name gets its label looked up on an
 * eight-thread pool through HighlightTask. Any other file is rendered at once on the caller's
 * thread, by running the task's post-execute step directly.
 */
package com.vallaria.mhdd.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.youxi.zwql.R;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileNameHighlighter {

    private static class HighlightTask extends AsyncTask<Object, Object, String> {
        private TextView view;
        private Context context;
        private File file;
        private final String keyword;

        public HighlightTask(Context context, TextView view, File file, String keyword) {
            this.view = view;
            this.context = context;
            // Keeps its own File built from the absolute path, which onPostExecute compares with
            // the view's tag.
            this.file = new File(file.getAbsolutePath());
            this.keyword = keyword;
        }

        /**
         * Called after posting or cancelling, so the task stops holding the context, view and file
         * while onPreExecute's view tag still points at it.
         */
        private void clearReferences() {
            context = null;
            view = null;
            file = null;
        }

        @Override
        protected String doInBackground(Object... params) {
            // Runs on the executor; a null result makes onPostExecute fall back to the file name.
            if (isApkFile(file)) {
                return ApkInfoCache.getInstance(context).getApkLabel(file);
            }
            return null;
        }

        /**
         * Skips onPreExecute and doInBackground, so the file name is shown synchronously and no
         * task tag is stored.
         */
        public void runWithoutBackground() {
            onPostExecute(null);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                result = file.getName();
            }

            // Writes only if the view's plain tag still equals this file's path, so a view rebound
            // to another file keeps its text; that tag must be non-null here.
            if (view.getTag().equals(file.getAbsolutePath())) {
                if(keyword != null && ! "".equals(keyword.trim())){
                    StringBuilder text = new StringBuilder();
                    String lowerResult = result.toLowerCase();
                    String lowerKeyword = this.keyword.toLowerCase();
                    int len = keyword.length();
                    // Only the first match is wrapped: result "MyReport.txt" with keyword "rep"
                    // matches at index 2 and yields "My<font color="red">Rep</font>ort.txt".
                    if(lowerResult.contains(lowerKeyword)){
                        int index = lowerResult.indexOf(lowerKeyword);
                        if(index != 0){
                            text.append(result.subSequence(0, index));
                        }
                        text.append("<font color=\"red\">");
                        text.append(result.subSequence(index, index+len));
                        text.append("</font>");
                        result = result.substring(index+len);
                    }
                    text.append(result);
                    view.setText(Html.fromHtml(text.toString()));
                }else {
                    view.setText(result);
                }
            }

            clearReferences();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            clearReferences();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.setTag(R.string.key_tag_desc, this);
        }
    };

    /**
     * At most eight label lookups run at once; further tasks wait in the pool's queue.
     */
    static Executor executor = Executors.newFixedThreadPool(8);

    public static boolean isApkFile(File file) {
        return file.exists() && file.isFile() && file.getName().toLowerCase().endsWith(".apk");
    }

    public static void setFileName(Context context, TextView view, File file) {
        setFileNameHighlighted(context, view, file, null);
    }

    /**
     * A cached APK name is shown as is, without highlighting; only a cache miss starts background
     * work.
     */
    public static void setFileNameHighlighted(Context context, TextView view, File file, String keyword) {
        if (isApkFile(file)) {
            String name = ApkInfoCache.getInstance(context).getApkName(file);
            if (name != null) {
                view.setText(name);
            } else {
                new HighlightTask(context, view, file, keyword).executeOnExecutor(executor);
            }
        } else {
            new HighlightTask(context, view, file, keyword).runWithoutBackground();
        }
    }
}
