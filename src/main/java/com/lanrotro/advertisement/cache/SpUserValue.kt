/*
 * Stores a user-value string that reads as "TX" until set, plus a one-way boolean flag, both
 * through SPUtils.
 */
package com.lanrotro.advertisement.cache

import com.lanrotro.utils.SPUtils

object SpUserValue {
    /**
     * 用户价值，String
     */
    private var USER_VALUE = "USER_VALUE"
    private var USER_VALUE_TX_2 = "USER_VALUE_TX_2"

    /**
     * 提现金额
     */
    @JvmStatic
    fun setUserValue(value: String) {
        SPUtils.put(USER_VALUE, value)
    }


    @JvmStatic
    fun getUserValue(): String {
        return SPUtils.get(USER_VALUE, "TX") as String
    }

    /**
     * 是否是提现2次专用
     */
    @JvmStatic
    fun setTx2() {
        // Only ever sets the flag to true; nothing here resets it.
        SPUtils.put(USER_VALUE_TX_2, true)
    }


    @JvmStatic
    fun useTx2(): Boolean {
        return SPUtils.get(USER_VALUE_TX_2, false) as Boolean
    }
}
