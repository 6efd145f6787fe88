/*
 * Advertising switch and tuning values, exposed only through getters. Defaults: cpm 0, ltv_count
 * 0, ltv and all_ltv 0.0, sync 2, insertion_time 0; booleans start false and the array and list
 * start null.
 */
package com.lanrotro.entity;

import java.util.List;

public class OpenAdBean {

    private boolean open;               //是否开启广告
    private boolean openTopOn;          //是否开启Topon广告
    private int cpm = 0;                //预估的cpm值
    private int ltv_count = 0;          //用户LTV广告
    private double ltv = 0,             //广告预估LTV
            all_ltv = 0;                //预估广告LTV
    private String[] active_type;       //活跃类型
    /**
     * Defaults to 2 rather than 0, so an object whose value is never assigned reports 2 from
     * getSync.
     */
    private int sync = 2;               //开屏或是插屏广告是否同步方式
    private int cpm_count;           //点击满多少次获取不随机cpm值
    private List<LtvGroupBean> ltv_group; //ltv分组
    private int insertion_time = 0;       // Top自渲染模板化插屏间隔时间(单位:秒)
    /**
     * Exposed as getRandomCount, which is not the field's name.
     */
    private double random_new_count;  //新设备随机cpm值控制

    public double getRandomCount() {
        return random_new_count;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isOpenTopOn() {
        return openTopOn;
    }

    public int getCpmCount() {
        return cpm_count;
    }

    public int getCpm() {
        return cpm;
    }

    /**
     * Returns the array itself, so a caller that edits it changes this object's data. It is null
     * if never assigned.
     */
    public String[] getActiveType() {
        return active_type;
    }

    public int getLtv_count() {
        return ltv_count;
    }

    public double getLtv() {
        return ltv;
    }

    public double getAllLtv() {
        return all_ltv;
    }

    public int getSync() {
        return sync;
    }

    public int getInsertionTime() {
        return insertion_time;
    }

    /**
     * Null if never assigned; each LtvGroupBean in it carries its own bounds and ltv.
     */
    public List<LtvGroupBean> getLtvGroup() {
        return ltv_group;
    }
}
