package com.vallaria.mhdd.constant;

/**
 * Deep-link query names and intent keys of the clean pages, and how their result is shown
 * (CleanExtraBean.showWay).
 */
public final class ShowWay {
    /**
     * These strings are matched by name on both sides. Renaming one breaks links and intents built
     * with the old name.
     */
    public static final String KEY_PAGE_ID = "page_id";
    public static final String KEY_PAGE_TYPE = "page_type";
    public static final String EXTRA_VALUE_LIST = "extra_value_list";
    public static final String EXTRA_VALUE_SERIALIZABLE = "extra_value_serializable";
    /** The page finishes while its result is pending. */
    public static final int ON_PENDING_FINISH = 1;
    /** The result is shown after the clean. */
    public static final int AFTER_CLEAN = 2;

    private ShowWay() {
    }
}
