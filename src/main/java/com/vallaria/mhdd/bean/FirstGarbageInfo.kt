/*
 * Top-tier row of the garbage list, holding its SecondGarbageInfo children through the expandable
 * base class along with scan state, a checked flag, and total and selected sizes.
 */
package com.vallaria.mhdd.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 一级-分类  列表Info
 */
data class FirstGarbageInfo(
    var title: String,
    var isLoading: Boolean, //是否正在扫描垃圾
    var subTitle: String = "",
    var isChecked: Boolean = false, // 是否设置选中
    var  size: Long = 0, //垃圾大小
    var  selectSize : Long = 0 //已选择的垃圾大小
) : AbstractExpandableItem<SecondGarbageInfo>(), MultiItemEntity, Serializable {

    /**
     * Level 0 marks this as the top tier.
     */
    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 0

}
