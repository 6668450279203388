package com.vallaria.mhdd.bean

/** The main page's tabs, in page order. */
class TabConfig(val tabConfig: List<TabConfigBean>)
