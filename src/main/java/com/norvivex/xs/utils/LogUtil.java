package com.norvivex.xs.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("xs", msg);
    }
}
