/*
 * Keeps ad counters and totals in SPUtils storage: reward-video show counts, a CPM-strategy count,
 * accumulated LTV, the last reward CPM, and a JSON list of reward records. Each add method reads
 * the current value through its getter and writes back the updated value. A value that has never
 * been stored starts from 0, 0f or an empty list.
 */
package com.lanrotro.advertisement.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.base.LoginPlatform
import com.lanrotro.cache.user.SpUser
import com.lanrotro.entity.RewardInfoBean
import com.lanrotro.log.KLog
import com.lanrotro.utils.SPUtils

/**
 *广告显示次数
 */
object SpAdShowTimes {
    /**
     * 激励视频广告显示次数，Int
     */
    private var AD_REWARD_VIDEO_SHOW_TIMES = "AD_SHOW_TIMES"

    /**
     * cpm激励视频广告显示次数，Int
     */
    private var AD_REWARD_VIDEO_CPM_SHOW_TIMES = "AD_CPM_SHOW_TIMES"

    /**
     * 生命周期价值，Float
     */
    private var AD_LTV = "AD_LTV"

    /**
     * 最近一次激励视频的cpm  float
     */
    private var LAST_REWARD_CPM = "LAST_REWARD_CPM"

    /**
     * 激励视频的提现及金额list
     */
    private var AD_REWARD_INFO_LIST = "AD_REWARD_INFO_LIST"
    private var gson = Gson()

    /**
     * 激励视频次数
     */
    @JvmStatic
    fun addRewardVideoShowTime() {
        SPUtils.put(AD_REWARD_VIDEO_SHOW_TIMES, getRewardVideoShowTime() + 1)
    }

    @JvmStatic
    fun getRewardVideoShowTime(): Int {
        return SPUtils.get(AD_REWARD_VIDEO_SHOW_TIMES, 0) as Int
    }


    /**
     * 先前策略中cpm的激励视频次数
     */

    @JvmStatic
    fun addRewardVideoCPMShowTime() {
        SPUtils.put(AD_REWARD_VIDEO_CPM_SHOW_TIMES, getRewardVideoCPMShowTime() + 1)
    }

    @JvmStatic
    fun getRewardVideoCPMShowTime(): Int {
        return SPUtils.get(AD_REWARD_VIDEO_CPM_SHOW_TIMES, 0) as Int
    }


    /**
     * 累计ltv
     */

    @JvmStatic
    fun addLtv(ltv: Float) {
        SPUtils.put(AD_LTV, getLtv() + ltv)
    }

    @JvmStatic
    fun getLtv(): Float {
        return SPUtils.get(AD_LTV, 0f) as Float
    }


    /**
     * 保存最近一次cpm
     */

    @JvmStatic
    fun setLastRewardCpm(cpm: Float) {
        SPUtils.put(LAST_REWARD_CPM, cpm)
    }

    @JvmStatic
    fun getLastRewardCpm(): Float {
        return SPUtils.get(LAST_REWARD_CPM, 0f) as Float
    }


    /**
     * 保存激励视频提现记录及金额
     */
    @JvmStatic
    fun addRewardCpm(cpm: Float, adn: String, userValue: String) {
        // The stored list is capped at 100 records, and further calls return without saving. The
        // login label keeps its visitor default unless a logged-in user came through WeChat or QQ.
        val rewardCpmList = getRewardCpmList()
        if (rewardCpmList.size >= 100) return
        var loginWay = "游客"
        if (SpUser.checkLogin()) {
            when (SpUser.getUserInfo().loginPlatform) {
                LoginPlatform.Wechat -> {
                    loginWay = "微信"
                }
                LoginPlatform.QQ -> {
                    loginWay = "QQ"

                }
                else -> {
                }
            }
        }
        // The CPM is divided by 100 and truncated, so 1234.5 becomes 12. The whole list is then
        // written back as one JSON string.
        rewardCpmList.add(
            RewardInfoBean(
                (cpm / 100).toInt(),
                adn,
                userValue,
                AdConfig.FIRST_OPEN_APP.toString(),
                loginWay
            )
        )
        SPUtils.put(AD_REWARD_INFO_LIST, gson.toJson(rewardCpmList))

        KLog.e("fuck==getRewardCpmList==${gson.toJson(getRewardCpmList())}")
    }


    @JvmStatic
    fun getRewardCpmList(): MutableList<RewardInfoBean> {
        val json = SPUtils.get(AD_REWARD_INFO_LIST, "") as String
        // An empty stored string yields a new empty ArrayList. Otherwise Gson rebuilds the list,
        // which callers may change before saving it again.
        if (TextUtils.isEmpty(json)) return ArrayList()
        return gson.fromJson(json, object : TypeToken<List<RewardInfoBean>>() {}.type)
    }
}
