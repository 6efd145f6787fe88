/*
 * Persists whether the activation report succeeded, under one SPUtils key: saveReport writes it,
 * isReport reads it with false as the default, and clear removes it so ActivationReportHelper
 * reports again.
 */
package com.lanrotro.advertisement.utils.analysis;

import com.lanrotro.utils.SPUtils;

/**
 * 激活是否上报过
 */
public class SpAnalysisAd {

    private final static String ANALYSIS_AD = "ANALYSIS_AD";

    /**
     * 保存激活上报标记
     */
    public static void saveReport(boolean b) {
        SPUtils.put(ANALYSIS_AD, b);
    }

    /**
     * 是否上报过激活
     *
     * @return true 上报过，false 未上报
     */
    public static boolean isReport() {
        return (boolean) SPUtils.get(ANALYSIS_AD, false);
    }

    /**
     * 清除上报标记
     */
    public static void clear() {
        SPUtils.remove(ANALYSIS_AD);
    }
}
