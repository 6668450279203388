/*
 * Loads the list of large files for a LoadCallback, one scan per round. start first reports
 * onComplete through the base class, then opens a one-task round whose loadData subscribes to the
 * large-file scan; either the result or the error closes the round and goes to the callback.
 */
package com.vallaria.mhdd.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.filedata.CacheScanListener;
import com.vallaria.mhdd.filedata.FileDataHelper;
import com.vallaria.mhdd.util.Logger;

import java.util.List;

import io.reactivex.functions.Consumer;

public class BigFilePresenter extends BasePresenter {
    private final Context context;

    public BigFilePresenter(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // The anonymous listener overrides no method.
        CacheScanListener listener = new CacheScanListener() {

        };
        FileDataHelper.create(context).scanLargeFiles(context, listener).subscribe(new Consumer<List<FileInfo>>() {
            @Override
            public void accept(List<FileInfo> fileInfos) throws Exception {
                // The round is closed before the callback runs, so a callback that calls start
                // again finds no open latch and triggers a fresh scan.
                finishTask();
                callback.onSuccess(fileInfos);
            }
        }, new Consumer<Throwable>() {
            // An error also closes the round and reaches the callback, so a later start scans
            // again.
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("BigFileBrowserPresenter","scanLargeFile " + throwable.getMessage());
                finishTask();
                callback.onError(throwable);
            }
        });

    }

    @Override
    public void start() {
        super.start();
        startTasks(1);
    }

}
