/*
 * Deletes a list of file or directory paths on the AsyncTask worker thread through a FileDeleter,
 * then updates the stored cache entry and notifies a TaskListener on the main thread.
 * doInBackground walks the paths in order while the cleanState deleting flag stays set.
 * FileDeleter calls back onFileDeleted for each entry it handles, which becomes publishProgress(1)
 * and reaches the listener as onProgress. onPostExecute loads the matching CleanEvent, subtracts
 * the path count and the bytes FileDeleter freed, saves it back, and only after that save passes
 * the result code to onResult. The task never sets deleting itself, so the flag must already be
 * true when it starts or no path is tried.
 */
package com.vallaria.mhdd.cleanup;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vallaria.mhdd.cache2.CacheConfig;
import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.filedata.CacheRepository;
import com.vallaria.mhdd.scan.CleanEvent;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.Logger;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The String arguments are not read; the Integer result is one of the CacheConfig state codes that
 * onPostExecute later hands to the listener.
 */
public class DeleteFileTask extends AsyncTask<String, Integer, Integer> implements FileDeleter.DeleteCallback {

    private final ContentResolver resolver;
    private final CacheRepository repository;
    private final CleanSelection cleanState;
    private final FileDeleter fileDeleter;
    /**
     * cleanType and userKey are used only in onPostExecute, to pick which cache entry is read and
     * rewritten.
     */
    private final int cleanType;
    private final String userKey;
    public StringBuffer pathBuffer = new StringBuffer();
    private TaskListener listener;
    /**
     * Filled once in the constructor from the caller's list, so later changes to that list do not
     * alter what is deleted or how much is subtracted from the file count.
     */
    private final List<String> filePaths = new ArrayList<>();

    public DeleteFileTask(ContentResolver resolver, CacheRepository repository,
                          CleanSelection cleanState, int cleanType, String userKey, List<String> paths) {
        this.resolver = resolver;
        this.repository = repository;
        this.cleanState = cleanState;
        this.cleanType = cleanType;
        this.userKey = userKey;
        filePaths.clear();
        filePaths.addAll(paths);
        // Passing this as the callback is what routes each FileDeleter step into publishProgress;
        // FileDeleter itself reads the CleanSelection singleton rather than the cleanState given
        // here.
        fileDeleter = new FileDeleter(resolver, this);
    }

    @Override
    public void onFileDeleted() {
        // Fires once per deleteFile call in FileDeleter, which includes directories and paths that
        // no longer exist, so the total can exceed the number of paths in filePaths.
        publishProgress(1);
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // An empty list skips the loop; if deleting is still set, failedFiles is empty and the
        // task reports stateReady after the pause below.
        int totalCount = filePaths.size();
        // 记录失败信息
        List<String> failedFiles = new ArrayList<>();
        int i = 0;
        // Stops early when deleting is cleared elsewhere; files that were never tried are not
        // counted as failures.
        while (i < totalCount && cleanState.deleting) {
            String filePath = filePaths.get(i);
            // Only the last path passes true, which makes FileDeleter send every path recorded
            // during the run to MediaStore in one flush after all deletions.
            boolean lastFile = i == (totalCount - 1);
            if (!fileDeleter.deleteAndFlush(new File(filePath), lastFile)) {
                Logger.i("DeleteFileTask", "Delete file: " + filePath + " failed!!!");
                failedFiles.add(filePath);
            }
            i++;
        }
        // summary task result
        int result;
        // Result codes: stateReady means all deleted, stateIdle means some failed, stateNone means
        // stopped by clearing deleting.
        if (cleanState.deleting) {
            if (failedFiles.isEmpty()) {
                // Runs with zero or one path when all deletions succeeded, so the ready result
                // arrives at least half a second after the start; an interrupt is swallowed and
                // the result stays stateReady.
                if (totalCount <= 1) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                }
                result = CacheConfig.stateReady;
            } else {
                result = CacheConfig.stateIdle;
            }
        } else {
            result = CacheConfig.stateNone;
        }
        return result;
    }

    @Override
    protected void onCancelled(Integer integer) {
        super.onCancelled(integer);
    }


    /**
     * CheckResult is suppressed because the Disposables returned by both subscribe calls are not
     * kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        Logger.i("DeleteFileTask", "cleanType:" + cleanType);
        Logger.log("DeleteTask", "onPostExecute");
        Single<CleanEvent> cleanEventObservable;
        Consumer<CleanEvent> success;
        Consumer<Throwable> failed;


        // A non-empty userKey selects a single entry by path; otherwise the entry for cleanType
        // alone is loaded; both branches then update it the same way.
        if (!TextUtils.isEmpty(userKey)) {
            cleanEventObservable = repository.queryCacheItemByPath(cleanType, userKey);
            success = new Consumer<CleanEvent>() {
                @Override
                public void accept(CleanEvent cleanEvent) throws Exception {
                    if (cleanEvent != null) {
                        Logger.i("DeleteFileTask", "cleanType accept:" + cleanEvent.getAppName() + "," + cleanEvent.getExtra());
                        int count = filePaths.size();
                        // Subtracts the number of paths the task was given, whether or not each
                        // deletion succeeded.
                        cleanEvent.setFileCount(cleanEvent.getFileCount() - count);
                        // Clamped at zero, e.g. a stored total of 5,000,000 bytes with 6,000,000
                        // deleted leaves 0, which is then formatted into the display text.
                        long remaining = cleanEvent.getTotalLength() - fileDeleter.getDeletedBytes();
                        remaining = remaining < 0 ? 0 : remaining;
                        cleanEvent.setTotalLength(remaining);
                        cleanEvent.setData(FileSizeUtils.formatBytesWithUnit(cleanEvent.getTotalLength()));
                        // These shared flags are set only when an entry was found, before the save
                        // completes.
                        CleanSelection.getInstance().cancelled = true;
                        CleanSelection.getInstance().finished = true;

                        // The listener hears the result only if this save succeeds; a save error
                        // is logged and onResult is not called.
                        repository.replaceCacheItem(cleanEvent)
                                .subscribe(integer -> {
                                    // Saved the completion status
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }, throwable ->
                                        Logger.log("DeleteFileTask", "saveAppEvent " + throwable.getMessage()));
                        Logger.log("DeleteTask", "devtest wanle ");
                    } else {
                        Logger.log("DeleteTask", "devtest wanle 222");
                    }

                }
            };


            // When the query itself fails, the listener still gets the result code so the caller
            // is not left waiting.
            failed = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.log("DeleteTask", "devtest throwable.getMessage() = " + throwable.getMessage());
                    Logger.log("DeleteFileTask", "onPostExecute 1 " + throwable.getMessage());
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            };
        } else {
            cleanEventObservable = repository.queryCacheItems(cleanType);

            success = new Consumer<CleanEvent>() {
                @Override
                public void accept(CleanEvent cleanEvent) throws Exception {
                    if (cleanEvent != null) {
                        Logger.i("DeleteFileTask", "cleanType accept:" + cleanEvent.getAppName());
                        int count = filePaths.size();
                        cleanEvent.setFileCount(cleanEvent.getFileCount() - count);
                        long remaining = cleanEvent.getTotalLength() - fileDeleter.getDeletedBytes();
                        remaining = remaining < 0 ? 0 : remaining;
                        cleanEvent.setTotalLength(remaining);
                        cleanEvent.setData(FileSizeUtils.formatBytesWithUnit(cleanEvent.getTotalLength()));

                        CleanSelection.getInstance().cancelled = true;
                        CleanSelection.getInstance().finished = true;

                        repository.replaceCacheItem(cleanEvent)
                                .subscribe(integer -> {
                                    // Saved the completion status
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }, throwable ->
                                        Logger.log("DeleteFileTask", "saveEvent 1 " + throwable.getMessage()));
                    }
                }
            };


            failed = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.log("DeleteFileTask", "onPostExecute 2 " + throwable.getMessage());
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            };
        }

        // Starts the query; nothing reaches the listener from onPostExecute until one of the two
        // consumers runs.
        cleanEventObservable.subscribe(success, failed);


    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // values[0] is always 1 here, since onFileDeleted is the only caller of
            // publishProgress.
            listener.onProgress(values[0]);
        }
    }


    /**
     * Must be set before progress or the result arrive; a null listener simply drops both.
     */
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * onProgress receives one unit per FileDeleter step; onResult receives stateReady, stateIdle
     * or stateNone.
     */
    public interface TaskListener {
        void onProgress(int clean);

        void onResult(int result);
    }

}
