/*
 * Ad categories, each pairing a numeric adType code with a display name.
 */
package com.lanrotro.advertisement.ecpm_event

/**
 * description：广告类型
 */
enum class AdTypeEnum(val adType: Int, val adName: String) {
    REWARD_AD(1, "激励视频"),
    SPLASH_AD(2, "开屏"),
    INTERSTITIAL_FULL_AD(3, "插全屏"),
    INFO_AD(4, "信息流"),
    BANNER_AD(5, "轮播图")
}
