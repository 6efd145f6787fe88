package com.pritania.config;

import com.lanrotro.advertisement.config.APP;

/**
 * The app's own config per app, chosen by app like AdConfigManager.
 */
public class ConfigManager {

    public static APP app = APP.FanFanStarClub;

    private final String PLATFORM_ID;

    private ConfigManager(String platformId) {
        PLATFORM_ID = platformId;
    }

    public static ConfigManager getInstance() {
        return new ConfigManager(app == APP.DailyDismantleExpress ? "149" : "124");
    }

    public String getPLATFORM_ID() {
        return PLATFORM_ID;
    }
}
