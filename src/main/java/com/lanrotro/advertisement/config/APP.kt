package com.lanrotro.advertisement.config

/**
 * The apps this library serves; AdConfigManager and ConfigManager pick their config by it.
 */
enum class APP {
    FanFanStarClub,
    DailyDismantleExpress
}
