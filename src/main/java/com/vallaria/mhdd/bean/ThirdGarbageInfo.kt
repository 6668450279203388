/*
 * Models one leaf junk entry with size, file count and check state; item type 2 separates its rows
 * from SecondGarbageInfo's type 1.
 */
package com.vallaria.mhdd.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ThirdGarbageInfo(
    var garbageName: String,
    var garbageSize: Long,
    var garbageIcon: String,
    var fileCatDir: String,
    var appGarbageName: String,
    var filesCount: Int,
    var isChecked: Boolean,
    var packageName: String,
    var garbageType: GarbageType
) : MultiItemEntity ,Serializable{

    override fun getItemType(): Int {
        return 2
    }
}
