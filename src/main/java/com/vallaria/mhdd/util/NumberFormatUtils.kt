/*
 * Formats a double with at most two decimals, cutting off extra digits toward negative infinity
 * and dropping trailing zeros, e.g. 3.456 gives "3.45", 2.0 gives "2" and -1.231 gives "-1.24".
 */
package com.vallaria.mhdd.util

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormatUtils {
    fun formatNumber(number: Double): String {
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(number)
    }
}
