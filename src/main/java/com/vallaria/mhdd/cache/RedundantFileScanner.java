/*
 * Walks a directory tree in parallel on a shared ForkJoinPool and sorts what it finds into four
 * path lists: .tmp files, .log files, zero-byte files and empty folders. Tasks add through
 * synchronized wrappers of the four ArrayLists, while the getters return the backing lists
 * themselves; scan blocks until every task ends, so reading after it returns sees complete lists.
 * The lists are never cleared, so a second scan on the same instance appends to the first results.
 */
package com.vallaria.mhdd.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveTask;

public class RedundantFileScanner {
    String path = "";
    ArrayList<String> tmpFiles = new ArrayList<>();//*.tmp.

    List<String> tmpFileList = Collections.synchronizedList(tmpFiles);
    ArrayList<String> emptyDirs = new ArrayList<>();//空文件夹

    ArrayList<String> logFiles = new ArrayList<>();//*.log.
    List<String> logFileList = Collections.synchronizedList(logFiles);
    List<String> emptyDirList = Collections.synchronizedList(emptyDirs);
    ArrayList<String> zeroSizeFiles = new ArrayList<>();//零字节文件


    List<String> zeroSizeFileList = Collections.synchronizedList(zeroSizeFiles);
    /**
     * Static, so every scanner shares one pool; the no-argument ForkJoinPool uses a parallelism
     * equal to the available processors.
     */
    private static final ForkJoinPool POOL = new ForkJoinPool();

    /**
     * 扫描cache文件夹
     */
    public ArrayList<String> scan(String cachePath) {
        File rootFile = new File(cachePath);
        // 启动父任务
        POOL.invoke(new ClassifyTask(rootFile));
        return null;
    }

    public ArrayList<String> getZeroSizeFiles() {
        return zeroSizeFiles;
    }

    public ArrayList<String> getEmptyDirs() {
        return emptyDirs;
    }

    public ArrayList<String> getLogFiles() {
        return logFiles;
    }

    public ArrayList<String> getTmpFiles() {
        return tmpFiles;
    }

    private class ClassifyTask extends RecursiveTask<ArrayList<String>> {
        final File file;

        // 通过构造器把文件传递进去
        public ClassifyTask(File file) {
            this.file = file;
        }

        private void classifyFile(File file) {
            if (".nomedia".equalsIgnoreCase(file.getName())) {
                return;
            }

            List<String> fileList = null;
            // The checks run in order, so a zero-byte name.tmp lands only in the tmp list; the
            // extension tests are case-sensitive while the .nomedia test is not.
            if (file.getName().endsWith(".tmp")) {
                fileList = tmpFileList;
            } else if (file.getName().endsWith(".log")) {
                fileList = logFileList;
            } else if (file.length() == 0) {//此文件大小为0
                fileList = zeroSizeFileList;
            }
            if (fileList != null) {
                fileList.add(file.getAbsolutePath());
            }
        }

        // 重写RecursiveTask中的compute()方法
        @Override
        public ArrayList<String> compute() {
            if (file.isFile()) {// 如果当前是文件，直接分类
                classifyFile(file);
            } else {// 任务文件夹
                File[] children = file.listFiles();
                // listFiles gives null when the path is not a directory or cannot be read, and
                // then nothing is recorded for it.
                if (children == null) {
                    return null;
                } else {

                    if (children.length == 0) {// 空文件夹
                        if (!".nomedia".equalsIgnoreCase(file.getName())) {
                            emptyDirList.add(file.getAbsolutePath());
                        }
                        return null;
                    }
                    List<ClassifyTask> tasks = new ArrayList<>();
                    // Files are classified on this thread; only subdirectories become subtasks,
                    // and invokeAll forks them and waits for all of them.
                    for (File child : children) {
                        if (child.isFile()) {
                            classifyFile(child);
                        } else {
                            // 遇到文件夹，加入子任务
                            tasks.add(new ClassifyTask(child));
                        }
                    }
                    invokeAll(tasks);
                }
            }
            return null;
        }
    }
}
