/*
 * Loads the files of one type from a CacheService and passes them to the LoadCallback. As in the
 * large-file presenter, start reports onComplete through the base class and then opens a one-task
 * round; the type is fixed at construction, so each instance loads a single category.
 */
package com.vallaria.mhdd.presenter;

import android.annotation.SuppressLint;

import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.filedata.CacheService;

import java.util.List;

import io.reactivex.functions.Consumer;

public class CategoryFilePresenter  extends BasePresenter {
    private final int type;
    private final CacheService source;

    public CategoryFilePresenter(CacheService source, int type) {
        this.source = source;
        this.type = type;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
                source.loadFilesByType(type).subscribe(new Consumer<List<FileInfo>>() {
                    @Override
                    public void accept(List<FileInfo> fileInfos) throws Exception {
                        finishTask();
                        // The callback is checked for null, so when none is set the result is
                        // dropped after the round closes.
                        if(callback != null) callback.onSuccess(fileInfos);
                    }
                }, new Consumer<Throwable>() {
                    // An error also finishes the round, so a later start loads again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishTask();
                        if(callback != null) callback.onError(throwable);
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void start() {
        super.start();
        startTasks(1);
    }
}
