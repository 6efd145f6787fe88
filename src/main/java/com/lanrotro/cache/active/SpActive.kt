/*
 * Reads the stored activity value from SPUtils, 0 until something writes it.
 */
package com.lanrotro.cache.active

import com.lanrotro.utils.SPUtils

object SpActive {
    /**
     * 活跃值，Int
     */
    private const val ACTIVE = "ACTIVE"

    @JvmStatic
    fun getActive(): Int {
        return SPUtils.get(ACTIVE, 0) as Int
    }
}
