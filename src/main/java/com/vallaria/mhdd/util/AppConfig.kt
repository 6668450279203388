package com.vallaria.mhdd.util

/**
 * App ids of the skins built from this tree. The code compares each with 137 to pick the pages of
 * the app being built: 137 is ZWQL (package com.youxi.zwql).
 */
object AppConfig {
    const val APP_WIFI_SXL = 101
    const val APP_DSWFCS = 102
    const val APP_DSWFZS = 103
    const val APP_YDQL = 104
    const val APP_WPQL = 105
    const val APP_XSLLB = 106
    const val APP_CSQL = 107
    const val APP_SDQLZS = 108
    /**
     * The only id outside the 101 to 109 run.
     */
    const val APP_ZWQL = 137
    const val APP_SDQLDS = 109

    /** Id of the "QQQ clean" skin, whose garbage page runs the csql guide flow. */
    const val IS_QQQ_CLEAN_INDEX = APP_CSQL
}
