/*
 * Shows a fixed list of six phone-parameter sections through a PhoneParametersAdapter and keeps
 * its battery data current. initContent builds the list, attaches the adapter to the RecyclerView,
 * and only then registers a receiver for battery-changed broadcasts, so the first battery reading
 * can reach an adapter that already exists. Later broadcasts reach the same adapter through
 * getAdapter. The receiver is unregistered in onDestroyView, and each onResume sets the status bar
 * to a fixed dark color.
 */
package com.vallaria.mhdd.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.adapter.PhoneParametersAdapter
import com.vallaria.mhdd.base.BaseLayoutFragment
import com.vallaria.mhdd.bean.PhoneParametersBean

class XsllbPhoneParametersFragment : BaseLayoutFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_xsllb_phone_parameters
    }
    /**
     * Filled in initContent; the order of the adds is the order handed to the adapter.
     */
    private var phoneParameters: ArrayList<PhoneParametersBean>?= null
    private var adapter: PhoneParametersAdapter?= null
    /**
     * The adapter is looked up when each broadcast arrives, and any exception from the update is
     * printed rather than passed on.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.action
                if (Intent.ACTION_BATTERY_CHANGED == action) {
                    getAdapter()?.updateBatteryInfo(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initContent(view: View?) {
        phoneParameters = ArrayList()
        phoneParameters?.add(PhoneParametersBean(1,"手机空间",1))
        phoneParameters?.add(PhoneParametersBean(2,"关于屏幕",2))
        phoneParameters?.add(PhoneParametersBean(3,"基础信息",3))
        phoneParameters?.add(PhoneParametersBean(4,"关于网络",4))
        phoneParameters?.add(PhoneParametersBean(5,"硬件信息",5))
        phoneParameters?.add(PhoneParametersBean(6,"电池信息",6))

        // Built before registerBatteryReceiver runs, so the immediate battery reading in that
        // method has an adapter to go to.
        adapter = PhoneParametersAdapter(mContext)
        // Found through getView(); if the view is null here, the adapter still gets its data but
        // is not attached to any list.
        getView()?.findViewById<RecyclerView>(com.vallaria.mhdd.R.id.rv)?.adapter = adapter
        adapter?.setData(phoneParameters)
        registerBatteryReceiver()
        initViews()
        initData()
    }
    private fun initViews() {}

    private fun initData() {}

    fun getAdapter(): PhoneParametersAdapter? {
        return adapter
    }


    private fun registerBatteryReceiver() {
        // 注册电池广播接收器来获取电池信息
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        try{
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns its latest
            // intent right away. Passing that intent on fills in battery info before the next
            // broadcast. If context is null, the adapter is given null.
            val batteryIntent = context?.registerReceiver(batteryReceiver, intentFilter)
            adapter?.updateBatteryInfo(batteryIntent)
        }catch (e : Exception){
            LogUtils.e(TAG, "registerReceiver Exception: $e")
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onResume() {
        super.onResume()
        setStatusBarColor(0)
    }

    fun setStatusBarColor(statusBarColor: Int) {
        BarUtils.setStatusBarColor(requireActivity(), Color.parseColor("#34363B"))

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration made in initContent for this view.
        context?.unregisterReceiver(batteryReceiver)
    }

}
