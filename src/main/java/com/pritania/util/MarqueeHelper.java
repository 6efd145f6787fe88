package com.pritania.util;

public class MarqueeHelper {

    private static final String[] MARQUEE_GOODS = {"蓝牙耳机", "智能手环", "京东卡50元", "保温杯", "充电宝"};

    /**
     * The item names the flash-sale marquee announces.
     */
    public static String[] getMarqueeArray() {
        return MARQUEE_GOODS.clone();
    }
}
