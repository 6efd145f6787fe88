/*
 * Persists the ECPM event list as one JSON string under a single SPUtils key; each call reads the
 * whole list back or overwrites it in full.
 */
package com.lanrotro.advertisement.ecpm_event

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrotro.utils.SPUtils
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * description：ECPM 存储事件
 */
object SpEcpmEvent {

    private var ECPM_EVENT = "ECPM_EVENT"
    private var gson = Gson()

    @JvmStatic
    fun getEcmpEventList(): MutableList<EcpmEventBean> {
        //获取数据
        val ecpmEvent = SPUtils.get(ECPM_EVENT, "") as String
        // When no value is stored, the result is a new empty list rather than null.
        return if (TextUtils.isEmpty(ecpmEvent)) ArrayList()
        else gson.fromJson(ecpmEvent, object : TypeToken<MutableList<EcpmEventBean>>() {}.type)
    }

    @JvmStatic
    fun saveEcpmEvent(list: MutableList<EcpmEventBean>) {
        SPUtils.put(ECPM_EVENT, gson.toJson(list))
    }

}
