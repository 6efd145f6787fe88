package com.pritania.util;

import android.os.SystemClock;
import android.util.SparseLongArray;

public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final SparseLongArray lastClickTimes = new SparseLongArray();

    /**
     * True when the same view id was clicked less than 500 ms ago; the first click of an id is
     * never fast.
     */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        int index = lastClickTimes.indexOfKey(viewId);
        boolean fast = index >= 0 && now - lastClickTimes.valueAt(index) < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTimes.put(viewId, now);
        }
        return fast;
    }
}
