/*
 * Shows scanned junk as a three-level expandable list of headers (FirstGarbageInfo), groups
 * (SecondGarbageInfo) and entries (ThirdGarbageInfo), each bound by convert by view type. Checkbox
 * taps on the top two levels push the new state down, add or subtract the affected sizes on the
 * shared GarbageCleanActivity.garbageSize and on header selectSize, rebind the whole list and pass
 * the total to the SizeChangedListener. Row taps expand or collapse groups through the base
 * adapter, and header taps are ignored while GarbageCleanActivity.isCleaning is set.
 */
package com.vallaria.mhdd.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.youxi.zwql.R
import com.vallaria.mhdd.bean.FirstGarbageInfo
import com.vallaria.mhdd.bean.GarbageType
import com.vallaria.mhdd.bean.SecondGarbageInfo
import com.vallaria.mhdd.bean.ThirdGarbageInfo
import com.vallaria.mhdd.ui.activity.GarbageCleanActivity
import com.vallaria.mhdd.util.FileSizeUtils
import com.vallaria.mhdd.util.FileUtils
import com.vallaria.mhdd.util.PackageIconUtils

class GarbageCleanAdapter(context: Context, data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * View type values, matched against viewHolder.itemViewType in convert and tied to layouts in
     * init; convert binds nothing for any other value.
     */
    private val itemTypeHeader = 0
    private val itemTypeApp = 1
    private val itemTypeChild = 2
    /**
     * Stays null until setSizeChangedListener is called; until then toggles still change the sizes
     * but report them to no one.
     */
    private var sizeListener: SizeChangedListener? = null

    private var lastClickedPosition: Int = 0

    /**
     * Same list handed to the base adapter, kept to fetch a group's header at the index
     * getParentPosition returns.
     */
    private val entries: List<MultiItemEntity>? = data
    /**
     * Runs on every bind, so each click listener is set again and always captures the entity this
     * holder currently shows.
     */
    override fun convert(viewHolder: BaseViewHolder, multiItemEntity: MultiItemEntity) {
        when (viewHolder.itemViewType) {
            itemTypeHeader -> {
                val info: FirstGarbageInfo = multiItemEntity as FirstGarbageInfo
                info.title?.length
                viewHolder
                    .setText(R.id.tv_garbage_name, info.title)
                    .setVisible(
                        R.id.img_garbage_scan_loading, info.isLoading
                    ).setChecked(R.id.cb_app_header_check, info.isChecked)
                    .setImageResource(
                        R.id.img_expand,
                        if (info.isExpanded) R.drawable.img_arrow_up_black else R.drawable.img_arrow_down_black
                    )
                    .setBackgroundRes(
                        R.id.cb_app_header_check, R.drawable.garbage_clean_checkbox
                    )
                // Header icon follows the exact title text; a title matching none of these cases
                // leaves the icon the view already holds.
                when (info.title) {
                    "卸载残留" -> {
                        viewHolder.setImageResource(R.id.img_garbage_detail_item_left_icon,R.drawable.img_garbage_clear_item_uninstall)
                    }
                    "缓存垃圾" -> {
                        viewHolder.setImageResource(R.id.img_garbage_detail_item_left_icon,R.drawable.img_garbage_clear_item_cache)
                    }
                    "其他垃圾" -> {
                        viewHolder.setImageResource(R.id.img_garbage_detail_item_left_icon,R.drawable.img_garbage_clear_item_other)
                    }
                    "安装包" -> {
                        viewHolder.setImageResource(R.id.img_garbage_detail_item_left_icon,R.drawable.img_garbage_clear_item_apk)
                    }
                    "广告垃圾" -> {
                        viewHolder.setImageResource(R.id.img_garbage_detail_item_left_icon,R.drawable.img_garbage_clear_item_ad)
                    }
                }
                // An empty category hides the checkbox area (INVISIBLE keeps its space) and shows
                // the not-found text once loading ends.
                if (info.size <= 0) {
                    viewHolder.getView<LinearLayout>(R.id.llt_checkbox_view).visibility = View.INVISIBLE
                    viewHolder
                        .setVisible(R.id.tv_garbage_size, !info.isLoading)
                        .setText(R.id.tv_garbage_size, "未发现")
                } else {
                    viewHolder
                        .setVisible(R.id.tv_garbage_size, !info.isLoading)
                        .setVisible(R.id.llt_checkbox_view, !info.isLoading)
                    // A checked header shows its selected size when it has one, else its full
                    // size: size 100 with selectSize 40 shows 40, with selectSize 0 shows 100; an
                    // unchecked header always shows the full size.
                    if (info.isChecked) {
                        viewHolder
                            .setText(
                                R.id.tv_garbage_size, FileSizeUtils.getDisplaySize(
                                    if (info.selectSize > 0) info.selectSize else info.size
                                )
                            )
                            .setChecked(R.id.cb_app_header_check, true)
                    } else {
                        viewHolder
                            .setText(R.id.tv_garbage_size, FileSizeUtils.getDisplaySize(info.size))
                            .setChecked(R.id.cb_app_header_check, false)
                    }
                }
                // The spinner keeps its one animator in its tag, so a rebind of a visible spinner
                // leaves the running rotation alone and a rebind of a hidden one ends it.
                try {
                    val imgLoading =
                        viewHolder.getView<ImageView>(R.id.img_garbage_scan_loading)
                    val animator = imgLoading.tag as? ObjectAnimator
                        ?: ObjectAnimator.ofFloat(imgLoading, View.ROTATION, 0f, 360f).also { imgLoading.tag = it }
                    if (imgLoading.visibility == View.VISIBLE) {
                        // One full turn every 400 ms with linear timing, repeated until a later
                        // bind finds the spinner hidden.
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.duration = 400
                        animator.interpolator = LinearInterpolator()
                        // The listener list is null only before the first addListener, so the
                        // animator gets at most one HideOnEndListener.
                        if (animator.listeners == null) animator.addListener(HideOnEndListener(imgLoading))
                        if (!animator.isRunning) {
                            animator.start()
                        }
                    } else {
                        // end() jumps the rotation to its last value and fires onAnimationEnd, so
                        // a spinner that has run is also hidden by its HideOnEndListener.
                        animator.end()
                    }
                } catch (e: Throwable) {
                    // ignored, this is not fatal
                }

                //第一层点击事件
                viewHolder.itemView.setOnClickListener { view: View? ->
                    if (GarbageCleanActivity.isCleaning) {
                        return@setOnClickListener
                    }
                    if (FileUtils.isDoubleClick()) {
                        return@setOnClickListener
                    }
                    // A tap while the row's adapter position is unknown is ignored, so the expand
                    // or collapse never lands on another row.
                    var pos = viewHolder.adapterPosition
                    if (pos < 0) {
                        return@setOnClickListener
                    }
                    // The position passed is the adapter position and false is the base adapter's
                    // animate flag; a failure is printed and the tap still reaches
                    // refreshFirstInfo.
                    try {
                        if (info.isExpanded) {
                            collapse(pos, false)
                        } else {
                            expand(pos, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    refreshFirstInfo(info)
                }

                //点击checkBox左边区域
                viewHolder.getView<LinearLayout>(R.id.llt_checkbox_view)
                    .setOnClickListener { view: View? ->
                        if (GarbageCleanActivity.isCleaning) {
                            return@setOnClickListener
                        }
                        // The wider area beside the checkbox forwards to the checkbox's own click,
                        // so both share the toggle logic below, cleaning check included.
                        viewHolder.getView<CheckBox>(R.id.cb_app_header_check).performClick()
                    }
                //点击checkBox
                viewHolder.getView<CheckBox>(R.id.cb_app_header_check)
                    .setOnClickListener { view: View? ->
                        if (GarbageCleanActivity.isCleaning) {
                            return@setOnClickListener
                        }


                        info.isChecked = !info.isChecked

                        // With groups under the header, the new state goes to each group and to
                        // every entry inside it.
                        if (info.subItems.isNotEmpty()) { //既包含层级1，又包含层级2
                            for (childInfo: SecondGarbageInfo in info.subItems) {
                                // Children already in the target state are skipped, so garbageSize
                                // and selectSize change only by the totals of children whose state
                                // really changes.
                                if (childInfo.isAllChecked != info.isChecked) {
                                    childInfo.isAllChecked = info.isChecked
                                    // A header with groups of 30 (unchecked) and 20 (checked,
                                    // selectSize 20) ends with selectSize 50, and the shared total
                                    // rises by 30.
                                    if (info.isChecked) {//选中
                                        GarbageCleanActivity.garbageSize += childInfo.totalSize
                                        info.selectSize += childInfo.totalSize
                                        childInfo.selectSize = childInfo.totalSize

                                        if (childInfo.subGarbages.isNotEmpty()) {//既包含层级2，又包含层级3
                                            for (thirdGarbageInfo: ThirdGarbageInfo in childInfo.subGarbages) {
                                                thirdGarbageInfo.isChecked = true
                                            }
                                        }
                                    } else {//未选中
                                        // Each group that was checked is taken off the shared
                                        // total, and the header's selectSize becomes 0 because no
                                        // group under it stays selected.
                                        GarbageCleanActivity.garbageSize -= childInfo.totalSize
                                        info.selectSize = 0
                                        childInfo.selectSize = 0

                                        if (childInfo.subGarbages.isNotEmpty()) {//既包含层级2，又包含层级3
                                            for (thirdGarbageInfo: ThirdGarbageInfo in childInfo.subGarbages) {
                                                thirdGarbageInfo.isChecked = false
                                            }
                                        }
                                    }
                                }
                            }

                        } else { //只包含层级1
                            // Without groups, only the header with this exact title moves its own
                            // size in and out of selectSize and the shared total; other childless
                            // headers just flip isChecked.
                            if ("其他垃圾" == info.title) {
                                //点击的是层级1 的 其他垃圾
                                if (info.isChecked) {
                                    info.selectSize = info.size
                                    GarbageCleanActivity.garbageSize += info.size
                                } else {
                                    info.selectSize = 0
                                    GarbageCleanActivity.garbageSize -= info.size
                                }
                            }
                        }
                        // Rebinding every row lets group checkboxes and the header size text show
                        // the new state; an exception here is swallowed so the size report still
                        // runs.
                        try {
                            notifyDataSetChanged()
                        } catch (t: Throwable) {
                            // ignored
                        }

                        //更新已选择垃圾大小
                        if (sizeListener != null) {
                            // Passes the shared total built by every toggle in the list, not just
                            // this header's selection.
                            sizeListener!!.onSizeChanged(GarbageCleanActivity.garbageSize)
                        }
                    }
            }
            itemTypeApp -> {
                val info: SecondGarbageInfo =
                    multiItemEntity as SecondGarbageInfo


                // Recomputed from sizes on every bind, so a group counts as checked only when its
                // whole totalSize is selected: 50 of 50 binds checked, 20 of 50 unchecked.
                info.isAllChecked = info.selectSize == info.totalSize

                viewHolder
                    .setText(R.id.tv_app_name, info.appGarbageName)
                    .setText(R.id.tv_app_cache_size, FileSizeUtils.getDisplaySize(info.totalSize))
                    .setChecked(R.id.cb_app_check, info.isAllChecked)
                // Install-package groups try the APK icon found from fileCatDir, ad groups use a
                // fixed image and all other types try the icon of appPackageName; each lookup
                // falls back to a bundled drawable on null.
                when (info.garbageType) {
                    GarbageType.TYPE_APK -> {
                        val drawable =
                            PackageIconUtils.getApkIcon(info.fileCatDir)
                        if (drawable != null) {
                            viewHolder.setImageDrawable(R.id.img_app_icon, drawable)
                        } else {
                            viewHolder.setImageResource(R.id.img_app_icon,R.drawable.img_garbage_clear_second_apk)
                        }
                    }
                    GarbageType.TYPE_AD -> {
                        viewHolder.setImageResource(R.id.img_app_icon,R.drawable.img_garbage_clear_second_ad)
                    }
                    else -> {
                        val drawable =
                            PackageIconUtils.getAppIcon(info.appPackageName)
                        if (drawable != null) {
                            viewHolder.setImageDrawable(R.id.img_app_icon, drawable)
                        } else {
                            viewHolder.setImageResource(R.id.img_app_icon,R.drawable.img_garbage_clear_second_other)
                        }
                    }
                }
                viewHolder.setBackgroundRes(
                    R.id.cb_app_check, R.drawable.garbage_clean_checkbox
                )



                // Unlike the header, this tap is not blocked while cleaning, and an unknown
                // position is rejected before the double-click filter.
                viewHolder.itemView.setOnClickListener { view: View? ->
                    val pos = viewHolder.adapterPosition
                    if (pos == -1) {
                        return@setOnClickListener
                    }
                    if (FileUtils.isDoubleClick()) {
                        return@setOnClickListener
                    }
                    // Only groups with entries expand or collapse; a tap on any other group just
                    // records its position in lastClickedPosition.
                    if (info.subGarbages.isNotEmpty()) {
                        if (info.isExpanded) {
                            collapse(pos, false)
                        } else {
                            expand(pos, false)
                        }
                    } else {
                        lastClickedPosition = pos
                    }
                }

                viewHolder.getView<LinearLayout>(R.id.llt_checkbox_area)
                    .setOnClickListener { view: View? ->
                        viewHolder.getView<View>(R.id.cb_app_check).performClick()
                    }
                // Group toggles are not blocked by the cleaning flag; the flag flips first and
                // every update below follows it.
                viewHolder.getView<View>(R.id.cb_app_check).setOnClickListener { view: View? ->
                    info.isAllChecked = !info.isAllChecked

                    //刷新parent状态
                    try {
                        // If the parent lookup or the cast throws, the catch skips the remaining
                        // updates, but the rebind and size report below still run.
                        val firstGarbageInfo =
                            entries?.get(getParentPosition(multiItemEntity)) as FirstGarbageInfo
                        // Checking adds the whole totalSize to the shared total and the header's
                        // selectSize; unchecking subtracts it from both and zeroes the group's
                        // selectSize.
                        if (info.isAllChecked) {
                            GarbageCleanActivity.garbageSize += info.totalSize
                            firstGarbageInfo.selectSize = firstGarbageInfo.selectSize + info.totalSize
                            info.selectSize = info.totalSize
                        } else {
                            info.selectSize = 0
                            firstGarbageInfo.selectSize = firstGarbageInfo.selectSize - info.totalSize
                            GarbageCleanActivity.garbageSize -= info.totalSize
                        }
                        // Entries follow the group, then the header counts as checked only when
                        // selectSize equals size: a header of 80 with groups of 50 and 30 turns
                        // checked once both are selected.
                        if(info.subGarbages.isNotEmpty()){//层级3
                            for (thirdGarbageInfo: ThirdGarbageInfo in info.subGarbages) {
                                thirdGarbageInfo.isChecked = info.isAllChecked
                            }
                        }
                        //更新parent选中状态
                        firstGarbageInfo.isChecked = firstGarbageInfo.size == firstGarbageInfo.selectSize
                    } catch (e: Exception) {
                        // ignored
                    }
                    notifyDataSetChanged()
                    if (sizeListener != null) {
                        sizeListener!!.onSizeChanged(GarbageCleanActivity.garbageSize)
                    }
                }
            }
            // Leaf entries show name and size only and have no click handling, so their state
            // changes only through their group or header.
            itemTypeChild -> {
                val info: ThirdGarbageInfo =
                    multiItemEntity as ThirdGarbageInfo
                viewHolder
                    .setText(R.id.tv_garbage_name, info.garbageName)
                    .setText(
                        R.id.tv_garbage_size,
                        FileSizeUtils.getDisplaySize(info.garbageSize)
                    )
            }
        }
    }

    private fun refreshFirstInfo(info: FirstGarbageInfo){
    }



    /**
     * 已选区域大小发生变化
     */
    interface SizeChangedListener {
        /**
         * Receives GarbageCleanActivity.garbageSize after each header or group checkbox toggle.
         */
        fun onSizeChanged(size: Long)
    }

    fun setSizeChangedListener(sizeChangedListener: SizeChangedListener) {
        sizeListener = sizeChangedListener
    }

    /**
     * Sits after the type fields because Kotlin runs property initializers and init blocks in
     * declaration order; the base adapter inflates each view type's layout from these pairs.
     */
    init {
        addItemType(itemTypeHeader, R.layout.item_garbage_clean_type_large_view) //第一层
        addItemType(itemTypeApp, R.layout.item_garbage_clean_type_middle_view) //第二层
        addItemType(itemTypeChild, R.layout.item_garbage_clean_type_small_view)//第三层
    }
}
