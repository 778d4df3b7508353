package com.norvivex.xs.page.main.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of the main screen. MainActivity loads it once when first shown, passes on the
 * activity's resume and pause while it shows, and hides it when another tab takes its place.
 */
public abstract class ContentView extends FrameLayout {

    public ContentView(Context context) {
        super(context);
    }

    public abstract String getViewName();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onHide();

    public abstract void setStatusBar();

    public abstract void loadData();
}
