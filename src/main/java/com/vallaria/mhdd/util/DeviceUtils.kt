/*
 * Reports the device brand and model from Build, and guesses whether a SIM card is present from
 * the telephony SIM state. The SIM check can be forced to true through SystemPropertyHelper.
 */
package com.vallaria.mhdd.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import me.hgj.jetpackmvvm.ext.util.logd

object DeviceUtils {

    fun getBrand(): String{
        return Build.BRAND
    }
    fun getModel(): String{
        return Build.MODEL
    }
    private var cache: String = ""
     fun hasSimCard(context: Context): Boolean {
         // When isAdbIgnored() is true, the SIM state is not read at all and a card is reported as
         // present.
         if (SystemPropertyHelper.isAdbIgnored()) {
             return true
         }
        var result = true
        try {
            val telephony =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telephony.simState
            "hasSimCard simState = $simState".logd("hasSimCard")
            // Only absent or unknown states count as no SIM, so locked or not-ready cards count as
            // present; a failing lookup also leaves result true.
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) result =
                false

        } catch (t: Exception) {
        }
        return result
    }

}
