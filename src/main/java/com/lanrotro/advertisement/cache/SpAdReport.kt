/*
 * Persists a one-way report flag through SPUtils. Once saveReport runs, isReport returns true, and
 * nothing here clears it.
 */
package com.lanrotro.advertisement.cache

import com.lanrotro.utils.SPUtils

object SpAdReport {
    /**
     * 快手的激活上报，Boolean
     */
    private const val KUAI_SHOU_REPORT = "AD_REPORT_NEW"

    @JvmStatic
    fun saveReport() {
        SPUtils.put(KUAI_SHOU_REPORT, true)
    }

    @JvmStatic
    fun isReport(): Boolean {
        return SPUtils.get(KUAI_SHOU_REPORT, false) as Boolean
    }

}
