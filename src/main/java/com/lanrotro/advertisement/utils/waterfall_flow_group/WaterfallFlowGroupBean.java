/*
 * Holds a named group with an integer upper and lower bound; it offers getters only and never sets
 * any of these values itself.
 */
package com.lanrotro.advertisement.utils.waterfall_flow_group;

/**
 * 瀑布流分组实体
 */
public class WaterfallFlowGroupBean {

    private String labelName; //分组名称
    private int upperBound,    //分组上限
            lowerBound;    //分组下限

    public String getLabelName() {
        return labelName;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public int getLowerBound() {
        return lowerBound;
    }
}
