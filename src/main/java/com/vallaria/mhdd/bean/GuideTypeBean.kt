package com.vallaria.mhdd.bean

/** The pages of one guide type. */
class GuideTypeBean(val guideItemBean: List<GuideItemBean>)

/** One guide page. */
class GuideItemBean(val title: String, val content: String)
