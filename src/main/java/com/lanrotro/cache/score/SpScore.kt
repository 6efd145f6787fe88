/*
 * Reads the stored score as a Float, 0 when unset.
 */
package com.lanrotro.cache.score

import com.lanrotro.utils.SPUtils
import java.math.BigDecimal

object SpScore {
    /**
     * 积分，Float
     */
    private const val SCORE = "SCORE"

    @JvmStatic
    fun getScore(): Float {
        return SPUtils.get(SCORE, 0f) as Float
    }

    /**
     * 积分去掉末尾的0，例如 12.50 显示为 12.5
     */
    @JvmStatic
    fun getNoZeroScoreStr(): String {
        // toString gives the float's short decimal form, so 12.0f becomes "12.0", which
        // stripTrailingZeros and toPlainString turn into "12" without scientific notation.
        return BigDecimal(getScore().toString()).stripTrailingZeros().toPlainString()
    }
}
