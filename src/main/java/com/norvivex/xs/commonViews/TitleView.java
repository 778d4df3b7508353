/*
 * Builds a horizontal title bar entirely in code, with no layout file: a text button at each end
 * and a title between them that takes the leftover width. Callers set only the title text and the
 * two click listeners.
 */
package com.norvivex.xs.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title row: 返回 on the left, the title in the middle, 搜索 on the right.
 */
public class TitleView extends LinearLayout {

    private final TextView leftView;

    private final TextView titleView;

    private final TextView rightView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = addText("返回", 0);
        titleView = addText("", 1);
        titleView.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so the title is 18 sp.
        titleView.setTextSize(18);
        rightView = addText("搜索", 0);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(30, 30, 30, 30);
        // Weight 0 gives a wrapping width; any other weight gives width 0, so the row shares the
        // remaining space out by weight.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnClickLeftListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnClickRightListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
