/*
 * Persists a list of WaterfallFlowGroupBean as one JSON string, so each save replaces the whole
 * list. Reading uses a TypeToken so Gson restores the element type. When nothing is stored, it
 * returns a new empty ArrayList.
 */
package com.lanrotro.advertisement.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrotro.advertisement.utils.waterfall_flow_group.WaterfallFlowGroupBean
import com.lanrotro.utils.SPUtils

object SpWaterfallFlowGroup {
    /**
     * 保存广告id分组
     */
    private const val WATERFALL_FLOW_GROUP = "WATERFALL_FLOW_GROUP"

    private val mGson = Gson()

    fun saveWaterfallFlowGroup(list: List<WaterfallFlowGroupBean>) {
        SPUtils.put(WATERFALL_FLOW_GROUP, mGson.toJson(list))
    }

    fun getWaterfallFlowGroup(): MutableList<WaterfallFlowGroupBean> {
        val json = SPUtils.get(WATERFALL_FLOW_GROUP, "") as String
        if (!TextUtils.isEmpty(json)) {
            val listType = object : TypeToken<List<WaterfallFlowGroupBean>>() {}.type
            return mGson.fromJson(json, listType)
        }
        return ArrayList()
    }
}
