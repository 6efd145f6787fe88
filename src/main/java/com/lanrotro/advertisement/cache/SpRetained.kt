/*
 * Records the registration date as a yyyyMMdd string and derives day offsets from it.
 * DateUtil.format writes the string with the same pattern that SimpleDateFormat later parses, so
 * both must keep that pattern.
 */
package com.lanrotro.advertisement.cache

import android.text.TextUtils
import com.lanrotro.advertisement.utils.DateUtil
import com.lanrotro.log.KLog
import com.lanrotro.utils.SPUtils
import java.text.SimpleDateFormat
import java.util.Date

object SpRetained {
    private const val REGISTER_TIME = "REGISTER_TIME"

    private const val format = "yyyyMMdd"

    @JvmStatic
    fun saveRegisterTime() {
        // Each call overwrites any earlier date. Callers can check isSaveRegisterTime first to
        // keep the original date.
        SPUtils.put(REGISTER_TIME, DateUtil.format(format, Date()))
    }

    @JvmStatic
    fun getRegisterTime(): String {
        return SPUtils.get(REGISTER_TIME, "") as String
    }


    @JvmStatic
    fun isSaveRegisterTime(): Boolean {
        return !TextUtils.isEmpty(getRegisterTime())
    }

    /**
     * 判断是否是注册第一天
     */
    @JvmStatic
    fun isRegisterFirstDay(): Boolean {
        // Compares formatted strings, not times, so this is true only while today formats to the
        // stored string.
        return TextUtils.equals(getRegisterTime(), DateUtil.format(format, Date()))
    }

    /**
     * 判断是否是注册第二天
     */
    @JvmStatic
    fun isRegisterSecondDay(): Boolean {
        try {
            val date: Date = SimpleDateFormat(format).parse(getRegisterTime())
            val timeStamp = date.time
            // The parsed date is local midnight, so this counts whole 24-hour periods since then.
            // For example, 30 hours after it gives 1. An empty or unparsable value throws, and the
            // method returns false.
            val day =
                (System.currentTimeMillis() - timeStamp) / 1000 / 60 / 60 / 24
            KLog.e("day==$day")
            if (day == 1L) {
                return true
            }
        } catch (e: Exception) {
            KLog.e("isRegisterSecondDay error==${e.message}")
        }
        return false
    }

    /**
     * 注册天数：注册当天为0，第二天为1；没有保存注册时间时为0
     */
    @JvmStatic
    fun getRegisterDay(): Int {
        try {
            val date: Date = SimpleDateFormat(format).parse(getRegisterTime())
            val timeStamp = date.time
            // Counts days the same way as isRegisterSecondDay. A missing date fails to parse and
            // returns 0, so 0 means either registration day or no date.
            val day = (System.currentTimeMillis() - timeStamp) / 1000 / 60 / 60 / 24
            return day.toInt()
        } catch (e: Exception) {
            KLog.e("getRegisterDay error==${e.message}")
        }
        return 0
    }
}
