package com.norvivex.xs.utils;

import android.util.DisplayMetrics;

import com.norvivex.xs.XsApp;

public class ScreenUtils {
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static float dpToPx(int dp) {
        return dp * metrics().density;
    }

    public static int dpToPxInt(int dp) {
        return Math.round(dpToPx(dp));
    }

    private static DisplayMetrics metrics() {
        return XsApp.getAppContext().getResources().getDisplayMetrics();
    }
}
