package com.lanrotro.advertisement.callback

/**
 * A full-screen ad: onReward comes when the reward is earned, before onAdClose.
 */
interface RewardVideoAdCallBack : BaseAdCallBack {
    fun onReward() {}
}
