/*
 * Persists, through SPUtils, whether the one-time activation draw has run and what it decided;
 * both flags read false until saved, so a fresh install counts as not drawn and not reporting.
 */
package com.lanrotro.advertisement.cache

import com.lanrotro.utils.SPUtils

object SpBuy {
    /**
     * 是否已做过激活随机抽取，Boolean
     */
    private const val BUY_REQUEST = "BUY_REQUEST"

    /**
     * 随机抽取结果：是否上报激活，Boolean
     */
    private const val REPORT_ACTIVATION = "REPORT_ACTIVATION"

    @JvmStatic
    fun saveBuyRequest() {
        // Writes only true; no method here clears the flag again.
        SPUtils.put(BUY_REQUEST, true)
    }

    @JvmStatic
    fun isBuyRequest(): Boolean {
        return SPUtils.get(BUY_REQUEST, false) as Boolean
    }

    @JvmStatic
    fun saveReportActivation(report: Boolean) {
        SPUtils.put(REPORT_ACTIVATION, report)
    }

    @JvmStatic
    fun isReportActivation(): Boolean {
        return SPUtils.get(REPORT_ACTIVATION, false) as Boolean
    }
}
