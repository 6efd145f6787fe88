/*
 * Persists, under one SPUtils key, whether the kuaishou account bind succeeded; BindKsInfoHelper
 * reads it through isReport (false by default) and sets it through saveReport.
 */
package com.lanrotro.advertisement.utils.analysis.self;

import com.lanrotro.utils.SPUtils;

/**
 * 快手是否上报过
 */
public class SpBindKsInfoAd {

    private final static String BIND_KS_INFO = "BIND_KS_INFO";

    /**
     * 是上报过快手
     */
    public static void saveReport(boolean b) {
        SPUtils.put(BIND_KS_INFO, b);
    }

    /**
     * 是否上报过快手
     *
     * @return true 上报过，false 未上报
     */
    public static boolean isReport() {
        return (boolean) SPUtils.get(BIND_KS_INFO, false);
    }
}
