/*
 * Picks a waterfall flow group label by comparing an eCPM with each group's lower bound. It stores
 * the label as the user value and passes it, together with the app channel, to the mediation SDK
 * as segment info. checkWaterfallFlowGroup uses the given pre-eCPM. checkNextWaterfallFlowGroup
 * uses the last stored reward CPM and skips the label already stored. Both apply their result
 * through updateCustomInfo.
 */
package com.lanrotro.advertisement.utils.waterfall_flow_group

import android.content.Context
import android.text.TextUtils
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.cache.SpUserValue
import com.lanrotro.advertisement.cache.SpWaterfallFlowGroup
import com.lanrotro.advertisement.utils.ChannelHelper
import com.lanrotro.log.KLog
import java.math.BigDecimal
import java.util.HashMap

/**
 * 用户变量构建
 */
object WaterfallFlowGroupHelper {
    /**
     * 配置自定义渠道
     */
    fun checkWaterfallFlowGroup(context: Context, preEcpm: Float) {
        // The first group in stored order whose bound is met wins, so list order decides the
        // label. Bounds are scaled by 100, so lowerBound 2.5 needs a preEcpm of at least 250. If
        // nothing matches, the stored user value stays as it is.
        if (!SpWaterfallFlowGroup.getWaterfallFlowGroup().isEmpty()) {
            for (flowGroupBean in SpWaterfallFlowGroup.getWaterfallFlowGroup()) {
                val compareTo = BigDecimal(preEcpm.toString())
                    .compareTo(BigDecimal(flowGroupBean.lowerBound * 100))
                if (compareTo >= 0) {
                    updateCustomInfo(context, flowGroupBean.labelName)
                    break
                }
            }
        }
    }

    /**
     * 配置自定义渠道
     *
     * @return true 需要立刻加载
     */
    fun checkNextWaterfallFlowGroup(context: Context): Boolean {
        if (!SpWaterfallFlowGroup.getWaterfallFlowGroup().isEmpty()) {
            KLog.e("fuck==checkNextWaterfallFlowGroup==true")
            for (flowGroupBean in SpWaterfallFlowGroup.getWaterfallFlowGroup()) {
                // Skipping the current label means true is returned only when the label switches
                // to a different group.
                if (TextUtils.equals(
                        flowGroupBean.labelName, SpUserValue.getUserValue()
                    )
                ) {
                    continue
                }
                val compareTo = BigDecimal(SpAdShowTimes.getLastRewardCpm().toString())
                    .compareTo(BigDecimal(flowGroupBean.lowerBound * 100))
                if (compareTo >= 0) {
                    updateCustomInfo(context, flowGroupBean.labelName)
                    return true
                }
            }
        }
        // Returns false when no groups exist, or when no group other than the current label has
        // its bound met.
        return false
    }

    /**
     * 更新
     */
    private fun updateCustomInfo(context: Context, userValue: String) {
        // The label is saved first, so SpUserValue holds the value that
        // checkNextWaterfallFlowGroup later compares against.
        SpUserValue.setUserValue(userValue)
        val segment = GMConfigUserInfoForSegment()
        var channel = ChannelHelper.getChannel(context)
        // With channel a and sub-channel b, the segment channel becomes a_b; an empty sub-channel
        // leaves the channel unchanged.
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
            channel = channel + "_" + ChannelHelper.getSubChannel(context)
        }
        segment.channel = channel
        val hashMap = HashMap<String, String>()
        hashMap["Channel"] = channel
        hashMap["UserValue"] = userValue
        segment.customInfos = hashMap
        GMMediationAdSdk.setUserInfoForSegment(segment)
    }

}
