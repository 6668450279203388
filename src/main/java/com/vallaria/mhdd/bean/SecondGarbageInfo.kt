/*
 * Models one app's or category's junk group for the adapter library's expandable multi-type list,
 * as item type 1 at level 1, holding ThirdGarbageInfo children in subGarbages; Serializable lets
 * the whole tree be passed along.
 */
package com.vallaria.mhdd.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class SecondGarbageInfo(
    var totalSize: Long = 0,
    var isAllChecked: Boolean = false,
    var appPackageName: String = "",
    var appGarbageName: String = "",
    var fileCatDir: String = "",
    var desc: String = "",
    var selectSize: Long = 0,
    var subGarbages: MutableList<ThirdGarbageInfo>,
    var garbageIcon: String,
    var isDeploy: Boolean,
    var garbageType: GarbageType
) : AbstractExpandableItem<ThirdGarbageInfo>(), MultiItemEntity ,Serializable{

    /**
     * Appends only to subGarbages, not through the inherited addSubItem.
     */
    fun addThirdGarbage(garbageInfo: ThirdGarbageInfo) {
        subGarbages.add(garbageInfo)
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return 1
    }

}
