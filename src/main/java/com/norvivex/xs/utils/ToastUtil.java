package com.norvivex.xs.utils;

import android.widget.Toast;

import com.norvivex.xs.XsApp;

public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(XsApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
