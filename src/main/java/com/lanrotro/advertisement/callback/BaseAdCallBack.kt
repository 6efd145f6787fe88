package com.lanrotro.advertisement.callback

/**
 * Tells the caller that its ad was shown and that it closed.
 */
interface BaseAdCallBack {
    fun onAdShow() {}

    fun onAdClose() {}
}
