/*
 * Names the criteria that can trigger activation: CPM, LTV alone, or LTV or ad-view count.
 */
package com.lanrotro.advertisement.base

enum class TfActiveType {
    /**
     * 根据cpm激活
     */
    CPM,

    /**
     * 根据ltv或者看广告数激活
     */
    LTV_AND_COUNT,

    /**
     * 根据ltv激活
     */
    LTV,
}
