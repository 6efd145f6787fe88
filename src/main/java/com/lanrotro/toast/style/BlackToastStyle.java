package com.lanrotro.toast.style;

import android.graphics.Color;

/**
 * White text on a black background.
 */
public class BlackToastStyle {

    public final int backgroundColor = Color.BLACK;
    public final int textColor = Color.WHITE;
}
