package com.vallaria.mhdd.util

/** Tabs of the main page, posted as tab switch events. */
enum class Tab {
    /**
     * Renaming a constant changes name() and valueOf(); reordering changes ordinal().
     */
    HOME, RANK, MINE, VELOCITY, PARAM
}
