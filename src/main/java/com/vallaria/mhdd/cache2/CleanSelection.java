/*
 * Process-wide holder of clean-state flags and of path lists passed between scanning and cleaning
 * steps. Setters replace a list's contents with the elements given. takeCachedPaths and
 * takeResiduePaths return a copy and clear the stored list, so each batch is handed out once.
 */
package com.vallaria.mhdd.cache2;

import com.vallaria.mhdd.bean.FileBean;
import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class CleanSelection {
    private static CleanSelection instance;
    public boolean deleting = false;
    /**
     * volatile makes each flag write visible across threads, but checks and updates that span
     * several flags are not atomic together.
     */
    public volatile boolean scanning = false;
    public volatile boolean cleaning = false;
    public volatile boolean finished = false;
    public volatile boolean cancelled = false;

    private final List<String> cachedPaths = new ArrayList<>();
    private final List<String> residuePaths = new ArrayList<>();
    private final List<FileInfo> fileInfos = new ArrayList<>();
    private final List<String> selectedPaths = new ArrayList<>();
    private final List<String> emptyDirPaths = new ArrayList<>();

    private final ArrayList<FileBean> fileBeans = new ArrayList<>();

    private CleanSelection() {
    }

    /**
     * The instance is created lazily on the first call.
     */
    public static CleanSelection getInstance() {
        if (instance == null) {
            instance = new CleanSelection();
        }
        return instance;
    }


    /**
     * Returns a copy of emptyDirPaths and clears selectedPaths, so emptyDirPaths itself keeps its
     * contents.
     */
    public List<String> takeEmptyDirPaths() {
        List<String> tmp = new ArrayList<>();
        tmp.addAll(emptyDirPaths);
        selectedPaths.clear();
        return tmp;
    }

    /**
     * Copies and then clears, so a second call with no new paths set returns an empty list.
     */
    public List<String> takeCachedPaths() {
        List<String> tmp = new ArrayList<>();
        tmp.addAll(cachedPaths);
        cachedPaths.clear();
        return tmp;
    }

    public List<String> takeResiduePaths() {
        List<String> tmp = new ArrayList<>();
        tmp.addAll(residuePaths);
        residuePaths.clear();
        return tmp;
    }

    /**
     * Replaces fileBeans with the given elements; passing null makes addAll throw.
     */
    public void setFileBeans(List<FileBean> folderPaths) {
        fileBeans.clear();
        fileBeans.addAll(folderPaths);
    }

    public void setResiduePaths(List<String> residuePaths) {
        this.residuePaths.clear();
        this.residuePaths.addAll(residuePaths);
    }
}
