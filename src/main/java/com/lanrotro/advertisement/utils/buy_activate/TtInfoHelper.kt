/*
 * Decides whether to report an ad-placement activation by checking stored ad-show counts and
 * lifetime value against the placement config. checkTfParams runs each configured active type
 * through legalCheck, which records the first matching type in the shared tfActiveType. A random
 * draw, made while no buy request is stored, then sets the activation flag. The report call
 * carries tfActiveType.
 */
package com.lanrotro.advertisement.utils.buy_activate

import android.content.Context
import android.text.TextUtils
import com.lanrotro.advertisement.base.TfActiveType
import com.lanrotro.advertisement.cache.SpAdReport
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.cache.SpBuy
import com.lanrotro.advertisement.cache.SpTouFang
import java.math.BigDecimal
import java.util.Random

object TtInfoHelper {

    /**
     * Shared between the two methods: checkTfParams resets it to null on each run that gets past
     * the early returns, legalCheck sets it to the first satisfied condition, and it is passed to
     * the report.
     */
    var tfActiveType: TfActiveType? = null

    /**
     * Tests one configured condition and, when it holds, stores the matching type in tfActiveType;
     * unknown ids and unmet conditions return false and leave it untouched.
     */
    private fun legalCheck(context: Context, activeType: String): Boolean {
        if (TextUtils.equals(activeType, "1")) {
            if (SpAdShowTimes.getRewardVideoCPMShowTime() >= SpTouFang.getTfInfo().cpmCount) {
                this.tfActiveType = TfActiveType.CPM
                return true
            }
        } else if (TextUtils.equals(activeType, "2")) {
            if (SpTouFang.getTfInfo().ltvGroup != null && SpTouFang.getTfInfo().ltvGroup.size > 0) {
                for (bean in SpTouFang.getTfInfo().ltvGroup) {
                    // The threshold is the group's ltv times 100000, so ltv 0.5 needs a stored LTV
                    // of at least 50000, and the reward-video count must also fall within the
                    // inclusive bounds; the first group meeting both wins.
                    val compareTo = BigDecimal(SpAdShowTimes.getLtv().toString())
                        .compareTo(BigDecimal((bean.ltv * 100000).toString()))
                    if (SpAdShowTimes.getRewardVideoShowTime() >= bean.lowerBound
                        && SpAdShowTimes.getRewardVideoShowTime() <= bean.upperBound
                        && compareTo >= 0
                    ) {
                        this.tfActiveType = TfActiveType.LTV_AND_COUNT
                        return true
                    }
                }
            }
        } else if (TextUtils.equals(activeType, "3")) {
            // Uses the same 100000 scaling as type 2, but against one overall threshold and with
            // no show-count bounds.
            val compareTo = BigDecimal(SpAdShowTimes.getLtv().toString())
                .compareTo(BigDecimal(SpTouFang.getTfInfo().allLtv * 100000))
            if (compareTo >= 0) {
                this.tfActiveType = TfActiveType.LTV
                return true
            }
        }
        return false
    }

    fun checkTfParams(context: Context, preEcpm: Float) {
        if (SpAdReport.isReport()) return
        if (!SpTouFang.haveConfig()) return
        //重置标记，用于判断符合哪个条件上报
        this.tfActiveType = null
        val activeTypeIds = SpTouFang.getTfInfo().activeType
        // Types are tried in config order and the loop stops at the first match, so earlier ids
        // take precedence when several hold.
        for (activeType in activeTypeIds) {
            if (legalCheck(context, activeType)) {
                break
            }
        }

        // When no condition holds, nothing is drawn, stored or reported.
        if (this.tfActiveType == null) return

        if (!SpBuy.isBuyRequest()) {
            //判断是否需要随机抽取是否激活本次广告
            var randomPercent = SpTouFang.getTfInfo().randomCount
            // The percent is clamped to 1..100, so the threshold it is compared with runs from 100
            // to 10000, against a draw of 1..10000: a draw at or under it activates.
            if (randomPercent > 100.0) {
                randomPercent = 100.0
            }
            if (randomPercent < 1.0) {
                randomPercent = 1.0
            }
            // With randomCount 30 the threshold is 3000: a draw of 2500 gives a negative compareTo
            // and activates, while 3001 does not.
            val target = (Random().nextInt(10000) + 1)
                .compareTo(randomPercent * 100)
            if (target <= 0) {
                SpBuy.saveReportActivation(true)
            }

            //激活标记存储
            SpBuy.saveBuyRequest()
        }

        //上报
        if (SpBuy.isReportActivation()) {
            TouFangApiReport.getInstance().apiReport(context, preEcpm, tfActiveType)
        }
    }
}
