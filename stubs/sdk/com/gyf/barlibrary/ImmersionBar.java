// Stand-in for ImmersionBar (com.gyf.barlibrary): the calls its callers make, each doing one plain status-bar thing.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private int spacerId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    // The view sized to the status bar height by init().
    public ImmersionBar statusBarView(int spacerViewId) {
        spacerId = spacerViewId;
        return this;
    }

    // Transparent status bar with the content drawn under it.
    public ImmersionBar transparentStatusBar() {
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return this;
    }

    // Reset: back to the plain window flags.
    public ImmersionBar reset() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        return this;
    }

    // Full screen on or off.
    public ImmersionBar fullScreen(boolean fullScreen) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return this;
    }

    // Status bar colour from a colour resource.
    public ImmersionBar statusBarColor(int colorRes) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
        return this;
    }

    // Dark status bar icons (light status bar) on or off.
    public ImmersionBar statusBarDarkFont(boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    // Content keeps clear of the status bar.
    public ImmersionBar fitsSystemWindows(boolean fits) {
        activity.findViewById(android.R.id.content).setFitsSystemWindows(fits);
        return this;
    }

    // Apply: the spacer view, looked up once the content is set, takes the status bar height.
    public void init() {
        if (spacerId == 0) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            View spacer = activity.findViewById(spacerId);
            ViewGroup.LayoutParams params = spacer.getLayoutParams();
            params.height = statusBarHeight();
            spacer.setLayoutParams(params);
        });
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(id);
    }
}
