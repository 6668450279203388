package com.vallaria.mhdd.config;

import com.vallaria.mhdd.cache2.CleanSelection;

import java.util.List;

/**
 * The paths the clean service's clean actions take, handed over from the clean run's selection
 * (CleanSelection): cached paths for the quick clean, the empty directories for a typed clean and
 * the residue for the default clean.
 */
public class CleanPaths {
    /**
     * Created eagerly, one per class loader.
     */
    private static final CleanPaths INSTANCE = new CleanPaths();

    public static CleanPaths getInstance() {
        return INSTANCE;
    }

    public List<String> getQuickCleanPaths() {
        // Each getter goes to the shared CleanSelection at call time, and nothing is held here.
        return CleanSelection.getInstance().takeCachedPaths();
    }

    public List<String> getTypedCleanPaths() {
        return CleanSelection.getInstance().takeEmptyDirPaths();
    }

    public List<String> getDefaultCleanPaths() {
        return CleanSelection.getInstance().takeResiduePaths();
    }
}
