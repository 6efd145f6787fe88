/*
 * Stores the delivery-strategy OpenAdBean as JSON and answers questions about its activeType list.
 * When nothing is stored, getTfInfo returns a default-constructed OpenAdBean.
 */
package com.lanrotro.advertisement.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.lanrotro.entity.OpenAdBean
import com.lanrotro.utils.SPUtils

object SpTouFang {
    /**
     * 投放策略保存配置信息json
     */
    private const val TOU_FANG = "tf_info"

    private val mGson = Gson()

    @JvmStatic
    fun saveTfInfo(openAdBean: OpenAdBean) {
        SPUtils.put(TOU_FANG, mGson.toJson(openAdBean))
    }

    @JvmStatic
    fun getTfInfo(): OpenAdBean {
        val json = SPUtils.get(TOU_FANG, "") as String
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, OpenAdBean::class.java)
        }
        return OpenAdBean()
    }

    @JvmStatic
    fun haveConfig(): Boolean {
        // Reads and parses the stored JSON twice. A null or empty activeType counts as no config.
        return getTfInfo().activeType != null && getTfInfo().activeType.isNotEmpty()
    }

    @JvmStatic
    fun haveCpmCountStrategy(): Boolean {
        if (haveConfig()) {
            val activeType = getTfInfo().activeType
            // Any entry equal to the string "1" counts as the CPM-count strategy. Without a config
            // the result is false.
            for (s in activeType) {
                if (TextUtils.equals(s, "1")) {
                    return true
                }
            }
        }
        return false
    }

}
