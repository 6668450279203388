package com.vallaria.mhdd.bean

/** One tab of tab_local_config.json: tabType 1 home, 2 rank, 3 mine, 4 velocity, 5 tools. */
class TabConfigBean(val tabName: String, val tabType: Int, val tabIndex: Int)
