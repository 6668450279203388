// Stand-in for PRDownloader (com.downloader.PRDownloader) with its DownloadRequestBuilder, DownloadRequest, Progress and
// listeners (nested here; one Listener serves start/resume, pause and cancel): not served by any registry. Downloads on
// a background thread over HttpURLConnection and calls the listeners on the main thread, as PRDownloader does. Setting
// -Dprdownloader.host=host:port (tests, the Start command) sends every download to that HTTP server under the same path.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops and removes the partial file. */
    public static void cancel(int downloadId) {
        stop(downloadId, DownloadRequest.CANCELLED);
    }

    /** Stops and keeps the partial file. */
    public static void pause(int downloadId) {
        stop(downloadId, DownloadRequest.PAUSED);
    }

    private static void stop(int downloadId, int state) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) {
            request.state = state;
        }
    }

    public interface Listener {
        void run();
    }

    public interface ProgressListener {
        void onProgress(Progress progress);
    }

    public static final class Progress {
        public final long currentBytes;
        public final long totalBytes;

        Progress(long currentBytes, long totalBytes) {
            this.currentBytes = currentBytes;
            this.totalBytes = totalBytes;
        }
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, new File(dirPath, fileName));
        }
    }

    public static final class DownloadRequest implements Runnable {
        static final int RUNNING_STATE = 0, PAUSED = 1, CANCELLED = 2;
        private final String url;
        private final File file;
        private Listener onStart, onPause, onCancel;
        private ProgressListener onProgress;
        private OnDownloadListener onDownload;
        private int id;
        volatile int state = RUNNING_STATE;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setOnCancelListener(Listener listener) {
            onCancel = listener;
            return this;
        }

        public DownloadRequest setOnPauseListener(Listener listener) {
            onPause = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(ProgressListener listener) {
            onProgress = listener;
            return this;
        }

        public DownloadRequest setOnStartOrResumeListener(Listener listener) {
            onStart = listener;
            return this;
        }

        /** Returns the download id. */
        public int start(OnDownloadListener listener) {
            onDownload = listener;
            // Ids here count up with each start. The library derives the id from url, folder and
            // file name, so a download started again keeps its id.
            id = IDS.incrementAndGet();
            RUNNING.put(id, this);
            Thread thread = new Thread(this, "PRDownloader-" + id);
            thread.setDaemon(true);
            thread.start();
            return id;
        }

        @Override
        public void run() {
            post(onStart);
            HttpURLConnection connection = null;
            try {
                String host = System.getProperty("prdownloader.host");
                URL target = host == null ? new URL(url) : new URL("http://" + host + new URL(url).getFile());
                connection = (HttpURLConnection) target.openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    fail(new Error(true, false, "HTTP " + code));
                    return;
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                file.getParentFile().mkdirs();
                // Always writes the file from byte zero with no Range header, unlike the library,
                // which resumes a paused download from the bytes already saved.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; state == RUNNING_STATE && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (onProgress != null) {
                            MAIN.post(() -> onProgress.onProgress(progress));
                        }
                    }
                }
                RUNNING.remove(id);
                if (state == CANCELLED) {
                    file.delete();
                    post(onCancel);
                } else if (state == PAUSED) {
                    post(onPause);
                } else if (onDownload != null) {
                    MAIN.post(onDownload::onDownloadComplete);
                }
            } catch (IOException e) {
                fail(new Error(false, true, e.toString()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void fail(Error error) {
            RUNNING.remove(id);
            if (onDownload != null) {
                MAIN.post(() -> onDownload.onError(error));
            }
        }

        private void post(Listener listener) {
            if (listener != null) {
                MAIN.post(listener::run);
            }
        }
    }
}
