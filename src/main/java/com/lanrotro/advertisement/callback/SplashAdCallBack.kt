package com.lanrotro.advertisement.callback

/**
 * onAdDismissed comes once the splash is over: closed, failed, or not shown at all.
 */
interface SplashAdCallBack {
    fun onAdDismissed()
}
