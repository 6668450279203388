package com.vallaria.mhdd.bean

/** The steps of a junk-scan page that the skins share. */
interface CSQLGarbageScan {
    /**
     * Only the names of the steps are fixed here. Each page decides when to call them.
     */
    fun csqlInit()
    fun checkIsNeedNotifyRecommendGuide()
    fun checkIsNeedAutoClick()
    fun getBundleParameter()
    fun cancelOrRelease()
    fun goResultPage()
}
