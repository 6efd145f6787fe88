package com.lanrotro.toast;

import android.app.Application;

import com.lanrotro.toast.style.BlackToastStyle;

/**
 * Holds the application and the style that toasts are shown with.
 */
public class ToastUtil {

    private static Application application;
    private static BlackToastStyle style;

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(BlackToastStyle toastStyle) {
        style = toastStyle;
    }
}
