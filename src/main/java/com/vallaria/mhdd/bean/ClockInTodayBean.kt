package com.vallaria.mhdd.bean

/** One entry of today's clock-in list. */
class ClockInTodayBean(val title: String, val imgChecked: Boolean, val showBadge: Boolean)
