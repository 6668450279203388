/*
 * Walks external storage under each distinct path named by the rules, depth first. Every regular
 * file found is offered to every rule's matchFile and then emitted downstream. The filter returns
 * false, so listFiles collects nothing here and matching happens only as a side effect. Work runs
 * on the io scheduler and delivery on the main thread. LATEST backpressure keeps only the newest
 * undelivered file when the consumer falls behind.
 */
package com.vallaria.mhdd.filedata;

import android.os.Environment;

import com.vallaria.mhdd.scan.ScanTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RecursiveFileScanner implements FileScanner {

    /**
     * Missing directories and ones whose listFiles returns null are skipped. Each subdirectory
     * adds one level of recursion, and a null filter accepts every file.
     */
    private static void scanDirectory(File directory, Collection<File> result, FileFilter matchFilter) {
        if (!directory.exists()) return;

        File[] list = directory.listFiles();
        if (list == null) return;

        for (File file : list) {
            if (file != null) {
                if (file.isDirectory()) {
                    scanDirectory(file, result, matchFilter);
                } else {
                    if (matchFilter == null || matchFilter.accept(file)) {
                        result.add(file);
                    }
                }
            }
        }
    }

    public static Collection<File> listFiles(File baseDir, FileFilter matchFilter) {
        LinkedList<File> result = new LinkedList<>();
        scanDirectory(baseDir, result, matchFilter);
        return result;
    }

    @Override
    public Flowable<File> scan(final List<ScanTask> rules) {
        return Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(final FlowableEmitter<File> emitter) throws Exception {
                // The set merges only exact duplicate path strings, so two rules that both name
                // the same path walk it once.
                Set<String> toBeScanedParents = new HashSet<>();

                for (ScanTask rule : rules) {
                    // reset is called on every rule before any file is matched.
                    rule.reset();
                    for (int i = 0; i < rule.paths.length; i++) {
                        toBeScanedParents.add(rule.paths[i]);
                    }
                }

                for (String path : toBeScanedParents) {
                    // Rule paths are relative to the external storage root.
                    File baseDir = new File(Environment.getExternalStorageDirectory(), path);

                    // Exceptions and Errors, such as a stack overflow from very deep recursion,
                    // are printed for that path only, and the walk goes on with the next path.
                    try {
                        listFiles(baseDir, new FileFilter() {
                            @Override
                            public boolean accept(File file) {
                                for (ScanTask rule : rules) {
                                    rule.matchFile(file);
                                }

                                // Every file is emitted, whether or not any rule matched it.
                                emitter.onNext(file);

                                // dummy return value
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }

                // Completion fires after all paths, even if some of them failed.
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
