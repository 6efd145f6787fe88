/*
 * Enumerates the three channels an app install can be attributed to.
 */
package com.lanrotro.advertisement.base

/**
 * 投放渠道
 */
enum class AppChannel {
    KS,
    BYTEDANCE,
    APP_STORE
}
