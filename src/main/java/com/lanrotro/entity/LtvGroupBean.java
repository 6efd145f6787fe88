/*
 * Holds one integer band, given by an upper and a lower bound, with a float estimated ltv for that
 * band; nothing here sets the values.
 */
package com.lanrotro.entity;

/**
 * 广告平台自定义规则实体
 */
public class LtvGroupBean {

    private int upperBound,    //当前分组上限值
            lowerBound;    //当前分组下限值
    private float ltv;         //当前分组的预估新增广告ltv

    public float getLtv() {
        return ltv;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public int getLowerBound() {
        return lowerBound;
    }
}
