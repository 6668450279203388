/*
 * Runs a junk-file scan screen: once storage and usage permissions are granted, it starts
 * GarbageScanUtil on a new thread and shows each scanned path as it arrives. When the scan
 * finishes, it sorts the results into four top-level categories (cache, ads, uninstall leftovers,
 * install packages) for the list adapter. Work from the scan and the shared pool reaches the views
 * through numbered messages sent to a weakly referenced main-thread Handler, which updates the
 * size text, the result panel and the animations. The selected total in mTotalSize is set by
 * buildGarbageList, grown by onCheckedSizeAdded and recomputed by onSizeChanged, and the clean
 * button acts only when it is non-zero. Cleaning opens the result page, finishes the screen and
 * deletes the checked entries on a pool thread, while onPause and onDestroy reset the shared scan
 * state and drop view references.
 */
package com.vallaria.mhdd.ui.activity

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.permission.PermissionChecker
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.youxi.zwql.R
import com.vallaria.mhdd.YoYoApplication
import com.vallaria.mhdd.adapter.GarbageCleanAdapter
import com.vallaria.mhdd.bean.CSQLGarbageScan
import com.vallaria.mhdd.bean.FirstGarbageInfo
import com.vallaria.mhdd.bean.GarbageType
import com.vallaria.mhdd.bean.SecondGarbageInfo
import com.vallaria.mhdd.bean.ThirdGarbageInfo
import com.vallaria.mhdd.bean.YoYoCompatFile
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.vallaria.mhdd.ui.view.ShimmerLayout
import com.vallaria.mhdd.ui.view.WrapContentLinearLayoutManager
import com.vallaria.mhdd.util.AnimHelper
import com.vallaria.mhdd.util.AppConfig
import com.vallaria.mhdd.util.FileSizeUtils
import com.vallaria.mhdd.util.GarbageScanUtil
import com.vallaria.mhdd.util.LaunchHelper
import com.vallaria.mhdd.util.Logger
import com.vallaria.mhdd.util.PageJumpUtils
import com.vallaria.mhdd.util.permission.PermissionCallbackAdapter
import com.vallaria.mhdd.util.permission.PermissionRequester
import com.vallaria.mhdd.util.ThreadPoolManager
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Serves as the scan listener, the adapter's size listener and the CSQLGarbageScan implementation
 * at once, so the scanner, the list adapter and the launching code all call back into this one
 * instance.
 */
class GarbageCleanActivity : AppCompatActivity(), GarbageScanUtil.ScanFileListener,
    GarbageCleanAdapter.SizeChangedListener, CSQLGarbageScan {

    /**
     * This state outlives any one screen instance; releaseOnExit resets isCleaning and garbageSize
     * when the screen finishes, so the next instance starts from zero.
     */
    companion object {
        /**
         * Other classes can read it, but it is set only here; startClean returns early while it is
         * true, and buildGarbageList and releaseOnExit set it back to false.
         */
        var isCleaning = false
            private set
        var garbageSize: Long = 0  //记录垃圾大小
        /**
         * Set from the launching intent by getBundleParameter after csqlInit has forced it to
         * false; here it only decides whether the guide time is recorded.
         */
        private var isAutoGuide = false   // 是否为自动引导类型
    }

    /**
     * Tag passed to the shared thread pool for both the size recount and the clean task, and used
     * in the clean task's error log.
     */
    private val mTag = "GarbageCleanActivity"

    /**
     * Called from onCreate right after setContentView, so findViewById can already reach the badge
     * view; only when the config index equals 137 are the guide flag cleared, the badge hidden and
     * the intent extras read.
     */
    override fun csqlInit() {
        if (137 == AppConfig.IS_QQQ_CLEAN_INDEX) {
            isAutoGuide = false
            findViewById<ImageView>(com.vallaria.mhdd.R.id.img_vip_log)?.visibility = View.GONE
            getBundleParameter()
        }
    }

    override fun checkIsNeedNotifyRecommendGuide() {
        TODO("Not yet implemented")
    }

    override fun checkIsNeedAutoClick() {
        TODO("Not yet implemented")
    }

    /**
     * Set on the main thread once the scan reports finished, so onScanPath stops posting path
     * messages; releaseOnExit sets it back to false.
     */
    private var mScanOver = false  // 是否扫描完成垃圾
    /**
     * Created in initData before the scan thread starts, because the scan and pool callbacks post
     * through it; onDestroy sets it to null, after which later posts are dropped by the ?. calls.
     */
    private var mUIHandler: UIHandler? = null  // UI线程处理
    /**
     * Selected byte count shown in the header and sent as the size parameter of the result page;
     * while it is zero the clean button only shows a toast.
     */
    private var mTotalSize: Long = 0 //所选总的大小
    private var isResultListShown = false //结果列表是否已显示
    private var disposable: Disposable? = null
    /**
     * Guards releaseOnExit so its reset runs at most once per instance, even if onPause is called
     * again while finishing.
     */
    private var destroyed = false

    // UI组件
    private var parentView : ConstraintLayout? = null   // 父布局
    private var mBack: ImageView? = null   // 返回按钮
    private var mAnimView: PAGView? = null  // 扫描动画View
    private var mTvGarbageNumber: TextView? = null  // 可清理垃圾数量 （数字部分）
    private var mTvGarbageUnit: TextView? = null  // 可清理垃圾数量 （单位部分）
    private var mTvGarbagePath: TextView? = null  // 扫描目录
    private var mShapeLinearLayout: ShapeLinearLayout? = null   // 文件列表父布局
    private var mRvGarbage: RecyclerView? = null    // 可清理垃圾 RecyclerView
    private var mHandAnimView: PAGView? = null  // 手部点击动画 View （扫描结束后点击动画）
    private var mShapeTextView: ShapeTextView? = null     // 一键清理 TextView
    private var mShimmerLayout: ShimmerLayout? = null    // 一键清理外层动画

    // 可清理的垃圾Adapter
    private var mGarbageAdapter: GarbageCleanAdapter? = null
    /**
     * Backing list of the adapter, holding the category rows in display order. It is
     * copy-on-write, so a pool thread can iterate it while the main thread removes empty
     * categories, at the cost of a copy on each change.
     */
    private val mAllFirstList = CopyOnWriteArrayList<MultiItemEntity?>()  // 垃圾列表
    /**
     * Categories that ended up with entries after the scan; buildGarbageList refills it and
     * onSizeChanged appends to it.
     */
    private val mFirstItemSelectList = CopyOnWriteArrayList<FirstGarbageInfo?>()       // 需要清理的垃圾列表
    /**
     * Scratch copy of the scanner's cache, ad and leftover results; buildGarbageList empties it
     * once the entries are distributed.
     */
    private val mCacheSubList: MutableList<SecondGarbageInfo> = ArrayList<SecondGarbageInfo>()     // 缓存大类列表
    /**
     * Scratch copy of the scanner's package results, emptied after they are moved into apkGarbage.
     */
    private val mApkSubList: MutableList<SecondGarbageInfo> = ArrayList<SecondGarbageInfo>()       // 安装包大类列表
    /**
     * Snapshot of the root layout cloned at the end of initData; showResult edits the snapshot and
     * applies it, which also sets the other children's constraints back to their state at clone
     * time.
     */
    private var mConstraintSet: ConstraintSet? = null    // 用于显示结果列表布局

    /**
     * Reads the IS_AUTO_GUIDE extra, which defaults to false when absent; when true, it stores the
     * current time in milliseconds under lastRunGuideTime in the default SPUtils store. Any
     * exception is printed and leaves isAutoGuide as it was.
     */
    override fun getBundleParameter() {
        try {
            var bundle : Bundle? = intent?.extras
            if (bundle != null) {
                isAutoGuide = bundle.getBoolean("IS_AUTO_GUIDE")  // 是否为自动引导类型
                if (isAutoGuide) { // 更新上次引导运行时间
                    SPUtils.getInstance().put("lastRunGuideTime", System.currentTimeMillis())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 所选垃圾大致扫描占用大小
     * @param size 垃圾大小
     */
    override fun onSizeAdded(size: Long) {
    }

    // ui线程更新 Handler
    class UIHandler(reference: GarbageCleanActivity) : Handler() {
        /**
         * Held weakly so that messages still queued after the screen is gone do not keep the
         * activity alive; a message is dropped once the referent has been cleared.
         */
        private var mReference: WeakReference<GarbageCleanActivity>? = null
        /**
         * Runs on the Looper of the thread that built the handler, which is the main thread
         * because initData creates it from onCreate.
         */
        override fun handleMessage(msg: Message) {
            if (mReference?.get() == null) return
            val activity = mReference?.get()
            activity?.handleMessage(msg)
        }

        init {
            mReference = WeakReference(reference)
        }
    }

    /**
     * 可清理的垃圾回调
     * @param selectSize 所选垃圾大小
     */
    override fun onCheckedSizeAdded(selectSize: Long) {
        // Adds the delta instead of recomputing; for example, 500 already selected plus 200 gives
        // 700. The header text is then updated on the main thread.
        mTotalSize += selectSize
        mUIHandler?.sendEmptyMessage(MSG_SIZE_UPDATE)
    }

    /**
     * Codes for handleMessage: a path update carries the path string in obj, and the other three
     * carry nothing and read mTotalSize when handled.
     */
    private val MSG_PATH_UPDATE = 1
    private val MSG_SIZE_UPDATE = 2
    private val MSG_LIST_REFRESH = 3
    private val MSG_CLEAN_REFRESH = 4

    /**
     * Dispatches on msg.what on the main thread; codes other than the four below are ignored.
     */
    private fun handleMessage(msg: Message) {
        if (msg.what == MSG_PATH_UPDATE) {
            mTvGarbagePath?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } ?: run {
                mTvGarbagePath?.visibility = View.VISIBLE
            }
            // Shows the path after a fixed prefix; for example, /sdcard/Download becomes
            // 扫描路径:/sdcard/Download.
            mTvGarbagePath?.text = "扫描路径:${msg.obj}"
        } else if (msg.what == MSG_SIZE_UPDATE) {
            // Number and unit are both derived from mTotalSize, so they are formatted from the
            // same byte count when the message is handled.
            mTvGarbageNumber?.text = FileSizeUtils.formatBytesValue(mTotalSize)
            mTvGarbageUnit?.text = FileSizeUtils.getSizeUnit(mTotalSize)     // 可清理垃圾大小
            // The result panel slides in only once, on the first update with a non-zero selected
            // size, because isResultListShown stays set afterwards.
            if (mTotalSize > 0 && !isResultListShown) {
                mShapeLinearLayout?.visible()
                mShapeLinearLayout?.startAnimation(AnimHelper.getRightNavigationAnim())
                isResultListShown = true
            }
        } else if (msg.what == MSG_LIST_REFRESH) {
            mRvGarbage?.let {
                // Refreshes right away, stopping the scroll first, only when the list is not
                // mid-layout and is scrolling; otherwise it posts the refresh so it runs after the
                // current layout pass.
                if (!it.isComputingLayout && it.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        it.stopScroll()
                        mGarbageAdapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                } else {
                    // A new Handler created here also uses the main Looper, so the posted refresh
                    // runs on a later turn of the same thread.
                    Handler().post { // 延迟刷新
                        try {
                            it.stopScroll()
                            mGarbageAdapter?.notifyDataSetChanged()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Empty categories have already been removed, so an empty list means the scan found
            // nothing; the header then shows a text instead of a size, and the unit is hidden.
            if (mAllFirstList.size > 0) {
                setCleanButton()
                mTvGarbageNumber?.text = FileSizeUtils.formatBytesValue(mTotalSize)
                mTvGarbageUnit?.text = FileSizeUtils.getSizeUnit(mTotalSize)
            } else {
                //扫描后没有数据
                mTvGarbageNumber?.text = "非常干净"
                mTvGarbageUnit?.visibleOrGone(false)
            }
            // Whatever the result, the button label is set, the list panel is revealed, the scan
            // animation stops and the hand guide starts.
            mShapeTextView?.text = "立即清理"
            showResult()
            playAnimation(mAnimView, false, true)  // 关闭扫描动画
            showHandGuide()
        } else if (msg.what == MSG_CLEAN_REFRESH) {
            // Sent by onSizeChanged after it recomputes the total on the pool thread; every row is
            // redrawn so that check states and sizes match the new sum.
            mGarbageAdapter?.notifyDataSetChanged()
            mTvGarbageNumber?.text = FileSizeUtils.formatBytesValue(mTotalSize)
            mTvGarbageUnit?.text = FileSizeUtils.getSizeUnit(mTotalSize)     // 可清理垃圾大小
            mShapeTextView?.text = "立即清理"
        }
    }

    /**
     * Starts the shimmer on the bottom button and the looping hand animation; onDestroy stops
     * both.
     */
    private fun showHandGuide() {
        mShimmerLayout?.startShimmer()
        playAnimation(mHandAnimView, true,false)  //启动手部点击动画
    }

    //显示结果列表
    private fun showResult() {
        // Does nothing when the snapshot is null, as it is after onDestroy; otherwise it pins the
        // panel's top to the bottom of the header background and makes the panel visible.
        mConstraintSet?.let {
            it.connect(R.id.shape_llt_rv_parent, ConstraintSet.TOP, R.id.view_head_bg, ConstraintSet.BOTTOM)
            it.setVisibility(R.id.shape_llt_rv_parent, ConstraintSet.VISIBLE)
            it.applyTo(parentView)
        }
    }

    /**
     * 所选垃圾占用大小加起来 (在线程执行)
     */
    override fun onSizeChanged(size: Long) {
        // Runs on the shared pool under mTag, and the result reaches the header only through
        // MSG_CLEAN_REFRESH; nothing happens if the adapter is gone or has no rows.
        ThreadPoolManager.getSharedPool().execute(mTag) {
            mGarbageAdapter?.let {
                if (CollectionUtils.isNotEmpty(it.data)) {
                    // The total is recomputed from every top-level category's selectSize, not
                    // added to. For example, categories selected at 300 and 200 give 500. It is
                    // summed apart and set once, so the UI thread never reads a partial total.
                    var total: Long = 0
                    for (pMultiItemEntity in it.data) {
                        if (pMultiItemEntity is FirstGarbageInfo) {
                            mFirstItemSelectList.add(pMultiItemEntity)
                            total += pMultiItemEntity.selectSize
                        }
                    }
                    mTotalSize = total
                    mUIHandler?.sendEmptyMessage(MSG_CLEAN_REFRESH)
                }
            }
        }
    }

    /**
     * 大类排序（文件大到小排列）
     */
    private fun sortSecondInfo(pSecondList: MutableList<SecondGarbageInfo>) {
        try {
            // Sorts largest first, because the comparator returns 1 when the first size is
            // smaller; sizes 5, 20 and 10 become 20, 10 and 5, and equal sizes keep their order
            // because Collections.sort is stable. Any throwable, such as one from a null element,
            // is swallowed.
            Collections.sort(pSecondList) { i, j ->
                val sizeA = i!!.totalSize
                val sizeB = j!!.totalSize
                if (sizeA < sizeB) {
                    1
                } else if (sizeA == sizeB) {
                    0
                } else {
                    -1
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun onScanPath(pScanPath: String) {
        // Called from the scan side, so it only builds a message; paths that are empty or that
        // arrive after the scan is over are dropped.
        if (this.mScanOver) return
        if (TextUtils.isEmpty(pScanPath)) return
        val message = mUIHandler?.obtainMessage()
        message?.obj = pScanPath
        message?.what = MSG_PATH_UPDATE
        message?.let {
            mUIHandler?.sendMessage(it)
        }
    }

    override fun onScanStep() {
    }

    /**
     * Only logs the count; no progress is shown on screen.
     */
    override fun onTotalCounted(totalCount: Int) {
        Logger.i("Halvard", "class = GarbageCleanActivity,method = totalScanNum = $totalCount")
    }

    override fun onScanFinished() {
        Logger.i("Halvard", "class = GarbageCleanActivity,method = scanOver")
        // The list is built on the main thread, where the adapter reads it; the scan is marked
        // over first so late path callbacks are dropped while the list is being built.
        lifecycleScope.launch {
            mScanOver = true
            buildGarbageList()
        }
    }

    /**
     * Stops both animations and the shimmer, disposes the subscription and drops the view, adapter
     * and handler references. The handler's queue is cleared before it is set to null, so queued
     * path, size or list messages are discarded, and later posts from running threads go nowhere.
     */
    override fun onDestroy() {
        super.onDestroy()
        // cancelOrRelease only calls finish().
        cancelOrRelease()  //先取消
        playAnimation(mAnimView, false, true)  // 关闭扫描动画
        playAnimation(mHandAnimView, false, false)  // 关闭手部动画
        mShimmerLayout?.stopShimmer()
        mShimmerLayout = null
        disposable?.dispose()
        disposable = null
        mBack = null
        mShapeTextView = null
        mRvGarbage?.removeAllViews()
        mRvGarbage = null
        mTvGarbagePath = null
        mTvGarbageNumber = null
        mTvGarbageUnit = null
        mShapeLinearLayout?.removeAllViews()
        mShapeLinearLayout = null
        parentView?.removeAllViews()
        parentView = null
        mAnimView = null
        mHandAnimView = null
        mConstraintSet = null
        mGarbageAdapter = null
        mCacheSubList.clear()
        mUIHandler?.removeCallbacksAndMessages(null)
        mUIHandler = null
        mFirstItemSelectList.clear()
    }

    /**
     * Resets state only when the screen is finishing, not when it is merely covered; this happens
     * before onDestroy runs.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            releaseOnExit()
        }
    }

    /**
     * Clears the scanner's shared results, the static size and cleaning flags, both lists and the
     * category objects, then marks the instance done.
     */
    private fun releaseOnExit() {
        if (destroyed) return
        if (isFinishing) {
            GarbageScanUtil.reset()
            mUIHandler?.removeCallbacksAndMessages(null)
            mTotalSize = 0
            garbageSize = 0
            destroyed = true
            mAllFirstList.clear()
            mFirstItemSelectList.clear()
            // With the categories set to null, the final subItems clears in a pending clean task
            // do nothing.
            adGarbage = null
            apkGarbage = null
            cacheGarbage = null
            remainGarbage = null
            mScanOver = false
            isCleaning = false
        }
    }

    /**
     * The order matters: csqlInit and initView need the inflated layout, and initData needs the
     * views from initView for the adapter, the back button and the constraint snapshot.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 填充布局
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_garbage_clean_layout)
        csqlInit()
        // 初始化样式
        initStatusBar()
        // 初始化布局
        initView()
        // 初始化数据
        initData()
        // 初始化监听
        initListener()
    }

    /**
     * Binds the four category rows to the adapter, starts the scan animation, creates the handler,
     * and starts the scan on a new thread, either at once or after the permission request
     * succeeds.
     */
    private fun initData() {
        mConstraintSet = ConstraintSet()
        mBack?.setOnClickListener {
            cancelOrRelease()
        }
        // All four rows exist before the scan runs; buildGarbageList later removes any that stay
        // empty.
        cacheGarbage = FirstGarbageInfo(
            "缓存垃圾",
            true
        )  //新增缓存垃圾
        adGarbage = FirstGarbageInfo(
            "广告垃圾",
            true
        )    //新增广告垃圾
        remainGarbage = FirstGarbageInfo(
            "卸载残留",
            true
        ) //新增残留垃圾
        apkGarbage = FirstGarbageInfo(
            "安装包",
            true
        ) //新增安装包垃圾
        mAllFirstList.add(cacheGarbage)
        mAllFirstList.add(adGarbage)
        mAllFirstList.add(remainGarbage)
        mAllFirstList.add(apkGarbage)
        // The adapter reads the same copy-on-write list that buildGarbageList later prunes, so
        // removals appear after the next notifyDataSetChanged.
        mGarbageAdapter = GarbageCleanAdapter(this,mAllFirstList as List<MultiItemEntity>)
        mGarbageAdapter?.setSizeChangedListener(this)
        mRvGarbage?.adapter = mGarbageAdapter
        mRvGarbage?.layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mGarbageAdapter?.notifyDataSetChanged()
        // 开启扫描动画
        playAnimation(mAnimView, true,true)
        // Created before either scan start below, because scan callbacks post through it from the
        // first path on.
        mUIHandler = UIHandler(this)
        val requestPermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.PACKAGE_USAGE_STATS
        )
        // With all three granted, the scan starts without a prompt; otherwise the request's
        // onDenied shows a toast and finishes the screen.
        if (PermissionChecker.isGranted(this, requestPermissions)) {
            // 开始扫描垃圾
            thread {
                GarbageScanUtil.startScan(this)
            }
        } else {
            PermissionRequester.requestPermissions(this, requestPermissions, object : PermissionCallbackAdapter() {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    ToastUtils.showShort("请授权存储权限")
                    finish()
                }

                override fun onAllGranted(permissions: List<String>) {
                    thread {
                        GarbageScanUtil.startScan(this@GarbageCleanActivity)
                    }
                }
            })
        }
        // With nothing selected, a tap only shows a toast; otherwise it opens the result page with
        // the current total, which finishes this screen, and then queues the deletion.
        findViewById<ShapeRelativeLayout>(com.vallaria.mhdd.R.id.sp_rl_btn)?.clickNoRepeat {  //一键清理按钮
            if (mTotalSize == 0L) {
                ToastUtils.showShort("请选择需要清理的垃圾")
            } else {
                jumpNextPage()
                startClean()                                                    //开始清理
                Logger.i("Halvard", "class = GarbageCleanActivity,method = initData shape_tv_btn")
            }
        }
        // Taken while the result panel is still in its initial layout; showResult changes only the
        // panel's top constraint and visibility on top of it.
        mConstraintSet?.clone(parentView)
    }

    /**
     * 开始清理
     */
    private fun startClean() {
        if (isCleaning) return
        // The task walks a copy taken now, because finish() pauses the page and releaseOnExit
        // empties mAllFirstList, possibly before the pool thread runs.
        val firstList = ArrayList(mAllFirstList)
        // Runs on the shared pool after jumpNextPage has already finished the screen, and it
        // touches no views.
        ThreadPoolManager.getSharedPool().execute(mTag) {
            try {
                if (firstList.isNotEmpty()) {
                    // The list is locked while it is walked; the loop reads the copy.
                    synchronized(mAllFirstList) {
                        for (pMultiItemEntity in firstList) {
                            if (pMultiItemEntity is FirstGarbageInfo) {
                                if (pMultiItemEntity.subItems.isNotEmpty()) {
                                    for (pSecondGarbageInfo in pMultiItemEntity.subItems) {
                                        when (pSecondGarbageInfo.garbageType) {
                                            // Cache, ad and leftover entries are cleaned one
                                            // checked third-level item at a time, so a partly
                                            // checked entry loses only its checked files.
                                            GarbageType.TYPE_REMAIN_DATA, GarbageType.TYPE_CACHE, GarbageType.TYPE_AD -> {
                                                // 系统内的应用缓存只清理一次
                                                var isSystemCacheCleaned = false
                                                for (i in pSecondGarbageInfo.subGarbages.indices) {
                                                    val pThirdGarbageInfo: ThirdGarbageInfo = pSecondGarbageInfo.subGarbages[i]
                                                    if (pThirdGarbageInfo.isChecked) {
                                                        // Checked items of this type trigger one
                                                        // clearStorage call per second-level entry, however
                                                        // many such items that entry holds, because the flag
                                                        // is reset for each entry.
                                                        if (GarbageType.TYPE_APP_CACHE_IN_SYSTEM == pThirdGarbageInfo.garbageType) {
                                                            Logger.v("Halvard:Class name = GarbageCleanActivity ,methodname = startClean-"
                                                                    + pThirdGarbageInfo.garbageType + "   "
                                                                    + pSecondGarbageInfo.appGarbageName + "   "
                                                                    + pThirdGarbageInfo.garbageName)
                                                            if (!isSystemCacheCleaned) {
                                                                GarbageScanUtil.clearStorage()
                                                                isSystemCacheCleaned = true
                                                            }
                                                        } else {
                                                            // A failure on one directory is logged, and the loop
                                                            // moves on to the next item.
                                                            try {
                                                                val file = YoYoCompatFile(pThirdGarbageInfo.fileCatDir, YoYoApplication.context)
                                                                GarbageScanUtil.deleteDir(file)
                                                            } catch (e: Exception) {
                                                                Logger.v("Halvard:Class name = GarbageCleanActivity ,methodname = startClean-$e")
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Package entries are deleted only when the whole
                                            // entry is checked, using the entry's own path instead
                                            // of its sub-items.
                                            GarbageType.TYPE_APK, GarbageType.TYPE_APK_UNINSTALLED, GarbageType.TYPE_APK_INSTALLED -> {
                                                if (pSecondGarbageInfo.isAllChecked) {
                                                    val file = YoYoCompatFile(pSecondGarbageInfo.fileCatDir, YoYoApplication.context)
                                                    GarbageScanUtil.deleteDir(file)
                                                }
                                            }

                                            else -> {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after the deletions even when nothing was deleted; a throwable anywhere in
                // the task skips these clears and is only logged.
                mAllFirstList.clear()
                mFirstItemSelectList.clear()
                cacheGarbage?.subItems?.clear()
                adGarbage?.subItems?.clear()
                remainGarbage?.subItems?.clear()
                apkGarbage?.subItems?.clear()
            } catch (e: Throwable) {
                Logger.i(mTag, "class = GarbageCleanActivity,method = startClean " + e.message)
            }
        }
    }

    private fun initStatusBar() {
        BarUtils.setStatusBarColor(
            this,
            resources.getColor(R.color.color_343ef5)
        )
        BarUtils.setStatusBarLightMode(this, false)
    }

    /**
     * Called by the back button and from onDestroy; it only finishes the screen.
     */
    override fun cancelOrRelease() {
        finish()
    }

    private fun initListener()
    {

    }

    /**
     * 布局初始化
     */
    private fun initView() {
        // findViewById returns null for an id the layout lacks, and every later use of these
        // fields goes through ?. calls.
        parentView = findViewById(R.id.csl_parent_view)
        mBack = findViewById(R.id.iv_back)
        mAnimView = this.findViewById(R.id.anim_scan_view)
        mTvGarbageNumber = this.findViewById(R.id.tv_garbage_number)
        mTvGarbageUnit = this.findViewById(R.id.tv_garbage_unit)
        mTvGarbagePath = this.findViewById(R.id.tv_garbage_path)
        mShapeLinearLayout = this.findViewById(R.id.shape_llt_rv_parent)  // 控制结果列表展示
        mRvGarbage = this.findViewById(R.id.rv_garbage_clean)
        mShimmerLayout = this.findViewById(R.id.rlt_bottom_btn_parent)  // 底部按钮
        mShapeTextView = this.findViewById(R.id.shape_tv_btn)
        mHandAnimView = this.findViewById(R.id.hand_view_btn)
    }

    /**
     * 跳转下一页
     */
    private fun jumpNextPage() {
        // Both branches open the quick_clean page with the selected total as size and then finish;
        // only the 137 branch, through goResultPage, also appends function_is_cuntiniue=true. A
        // total of 2048 gives
        // quick_clean&size=2048&is_detail=false&notice_type=garbageClean&is_real=true after the
        // prefix.
        Logger.i("Halvard", "class = GarbageCleanActivity,method = jumpNextPage")
        if (137 == AppConfig.IS_QQQ_CLEAN_INDEX) {
            goResultPage()
        } else {
            PageJumpUtils.openPage(
                this,
                (LaunchHelper.pageUrlPrefix + "quick_clean&size=" + mTotalSize + "&is_detail=false&notice_type=garbageClean&is_real=true")
            )
            finish()
        }
    }

    /**
     * Builds the same URL as the other branch of jumpNextPage, adds the extra flag, opens it and
     * finishes the screen.
     */
    override fun goResultPage() {
        val resultUrl = (LaunchHelper.pageUrlPrefix + "quick_clean&size=" + mTotalSize
                + "&is_detail=false&notice_type=garbageClean&is_real=true")
        PageJumpUtils.openPage(this, (resultUrl + "&function_is_cuntiniue=true"))
        finish()
    }

    /**
     * The four category rows, created in initData, filled by buildGarbageList, emptied by
     * startClean and set to null by releaseOnExit.
     */
    private var cacheGarbage : FirstGarbageInfo? = null    //缓存垃圾
    private var adGarbage : FirstGarbageInfo ?= null
    private var remainGarbage : FirstGarbageInfo?  = null
    private var apkGarbage : FirstGarbageInfo?  = null

    // 按类型整理扫描结果并计算垃圾大小
    private fun buildGarbageList() {
        // Called on the main thread from onScanFinished. It distributes the scanner's entries into
        // categories and sets each category's total and selected sizes; ad entries of 100 (fully
        // checked) and 40 (not) give the ad row size 140 and selectSize 100, and add 100 to the
        // page total.
        var cacheTotalSize: Long = 0
        mTotalSize = 0

        // 类型分类
        mFirstItemSelectList.clear()
        // The copy is made only when the scanner returned something; a null or empty result leaves
        // these scratch lists as they were.
        if (!GarbageScanUtil.getResultList().isNullOrEmpty()) {
            mCacheSubList.clear()
            mCacheSubList.addAll(GarbageScanUtil.getResultList()!!)  // (广告垃圾、缓存数据、卸载残留)
        }
        if (!GarbageScanUtil.getApkList().isNullOrEmpty()) {
            mApkSubList.clear()
            mApkSubList.addAll(GarbageScanUtil.getApkList()!!)   // 单一集合 (安装包)
        }
        var secondSize: Long = 0
        try {
            if (CollectionUtils.isNotEmpty(mCacheSubList)) {
                // The sort and the loop run over a synchronized copy instead of mCacheSubList
                // itself.
                val tmpSecondList = Collections.synchronizedList(ArrayList<SecondGarbageInfo>())
                tmpSecondList.addAll(mCacheSubList)
                var adTotalSize: Long = 0
                var remainTotalSize: Long = 0
                var checkedRemainSize: Long = 0
                var checkedAdSize: Long = 0
                var checkedCacheSize: Long = 0
                synchronized(tmpSecondList) {
                    sortSecondInfo(tmpSecondList)
                    for (pSecondGarbageInfo in tmpSecondList) {
                        if (pSecondGarbageInfo == null) continue
                        // Each entry's third-level items are attached to it as sub-items before it
                        // joins a category.
                        if (pSecondGarbageInfo.subGarbages.isNotEmpty()) {
                            for (pThirdGarbageInfo in pSecondGarbageInfo.subGarbages) {
                                pSecondGarbageInfo.addSubItem(pThirdGarbageInfo)
                            }
                        }
                        // Each entry joins the category that matches its type; entries of any
                        // other type are left out of both the list and the totals.
                        when (pSecondGarbageInfo.garbageType) {
                            GarbageType.TYPE_AD -> {  //广告垃圾
                                adGarbage?.addSubItem(pSecondGarbageInfo)
                                adTotalSize += pSecondGarbageInfo.totalSize
                                // Only fully checked entries count toward the selection, and for
                                // them selectSize is set to the full size; partly checked entries
                                // add to the category size only.
                                if (pSecondGarbageInfo.isAllChecked) {
                                    pSecondGarbageInfo.selectSize =
                                        pSecondGarbageInfo.totalSize
                                    secondSize += pSecondGarbageInfo.totalSize
                                    checkedAdSize += pSecondGarbageInfo.totalSize
                                }
                            }

                            GarbageType.TYPE_REMAIN_DATA ->  {  //卸载残留
                                remainGarbage?.addSubItem(pSecondGarbageInfo)
                                remainTotalSize += pSecondGarbageInfo.totalSize
                                if (pSecondGarbageInfo.isAllChecked) {
                                    pSecondGarbageInfo.selectSize =
                                        pSecondGarbageInfo.totalSize
                                    secondSize += pSecondGarbageInfo.totalSize
                                    checkedRemainSize += pSecondGarbageInfo.totalSize
                                }
                            }

                            GarbageType.TYPE_CACHE ->  {  //缓存垃圾
                                cacheGarbage?.addSubItem(pSecondGarbageInfo)
                                cacheTotalSize += pSecondGarbageInfo.totalSize
                                if (pSecondGarbageInfo.isAllChecked) {
                                    pSecondGarbageInfo.selectSize =
                                        pSecondGarbageInfo.totalSize
                                    secondSize += pSecondGarbageInfo.totalSize
                                    checkedCacheSize += pSecondGarbageInfo.totalSize
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
                tmpSecondList.clear()
                mCacheSubList.clear()
                adGarbage?.size = adTotalSize         //广告文件总大小
                remainGarbage?.size = remainTotalSize     //卸载残留总大小
                remainGarbage?.selectSize = checkedRemainSize     //卸载残留选中大小
                adGarbage?.selectSize = checkedAdSize            //广告文件选中大小
                cacheGarbage?.size = cacheTotalSize       //缓存数据总大小
                cacheGarbage?.selectSize = checkedCacheSize       //缓存数据选中大小
                // These three rows are marked checked whatever the states of their entries, unlike
                // the package row below, whose check follows its entries.
                adGarbage?.isChecked = true
                remainGarbage?.isChecked = true
                cacheGarbage?.isChecked = true
                adGarbage?.isLoading = false
                remainGarbage?.isLoading = false
                cacheGarbage?.isLoading = false
            }
        } catch (ignore: Throwable) {}

        // Categories without entries are removed from the adapter list, and the non-empty ones are
        // added to the selection list.
        if (!cacheGarbage?.subItems.isNullOrEmpty()) {
            mFirstItemSelectList.add(cacheGarbage)
        } else {
            //删除类型为数据为空的父布局(缓存垃圾)
            mAllFirstList.remove(cacheGarbage)
        }
        if (!adGarbage?.subItems.isNullOrEmpty()) {
            mFirstItemSelectList.add(adGarbage)
        } else {
            mAllFirstList.remove(adGarbage)   //删除数据为空的父布局(广告垃圾)
        }
        if (!remainGarbage?.subItems.isNullOrEmpty()) {
            mFirstItemSelectList.add(remainGarbage)
        } else {
            mAllFirstList.remove(remainGarbage)  //删除数据为空的父布局(卸载残留)
        }
        // ----- 安装包 -----
        if (CollectionUtils.isNotEmpty(mApkSubList)) {
            sortSecondInfo(mApkSubList)
            var apkTotalSize: Long  = 0 //安装包（父）大小
            var checkedApkSelectSize: Long = 0
            // The package row is checked only if every package entry is fully checked; a single
            // entry that is not clears it.
            var isAllChecked = true
            for (pSecondGarbageInfo in mApkSubList) {
                if (pSecondGarbageInfo == null) continue
                apkGarbage?.addSubItem(pSecondGarbageInfo)
                apkTotalSize += pSecondGarbageInfo.totalSize
                if (pSecondGarbageInfo.isAllChecked) {
                    pSecondGarbageInfo.selectSize = pSecondGarbageInfo.totalSize
                    secondSize += pSecondGarbageInfo.totalSize
                    checkedApkSelectSize += pSecondGarbageInfo.totalSize
                } else {
                    isAllChecked = false
                }
            }
            mApkSubList.clear()
            apkGarbage?.isLoading = false
            apkGarbage?.size = apkTotalSize  //总大小
            apkGarbage?.selectSize = checkedApkSelectSize
            apkGarbage?.isChecked = isAllChecked
            mFirstItemSelectList.add(apkGarbage)
        } else {
            mAllFirstList.remove(apkGarbage)
        }
        // The page total is the checked sum across all categories, replacing whatever
        // onCheckedSizeAdded or onSizeChanged had set before.
        mTotalSize = secondSize
        isCleaning = false
        // The list refresh updates the header, reveals the panel and switches from the scan
        // animation to the hand guide.
        mUIHandler?.sendEmptyMessage(MSG_LIST_REFRESH)
    }

    /**
     * The isScan flag picks the asset: true loads the scan animation, false loads the hand guide.
     */
    private fun playAnimation(animView: PAGView?, play: Boolean, isScan : Boolean) {
        // Each play loads the asset again from the application's assets, sets it on the view and
        // starts it; stopping also hides the view, and a null view turns every step into a no-op.
        if (play) {
            animView?.visibility = View.VISIBLE
            val assetPath = if (isScan) {
                "garbage_clean_scan_animation.pag"
            } else                "tran_guide_clean_hand_animations.pag"
            val pagFile = PAGFile.Load(YoYoApplication.context.getAssets(), assetPath)
            animView?.setComposition(pagFile)
            animView?.setRepeatCount(-1)
            animView?.play()
        } else {
            animView?.stop()
            animView?.visibility = View.GONE
        }
    }

    /**
     * Repaints the clean button's shape background with color_ffac0a; this is called only in the
     * non-empty branch of the list refresh.
     */
    private fun setCleanButton() {
        val pShapeRelativeLayout  = findViewById<ShapeRelativeLayout>(com.vallaria.mhdd.R.id.sp_rl_btn)
        if (pShapeRelativeLayout != null) {
            pShapeRelativeLayout.getShapeDrawableBuilder()?.setSolidColor(
                    resources.getColor(
                            R.color.color_ffac0a
                    ))?.intoBackground()
        }
    }
}
