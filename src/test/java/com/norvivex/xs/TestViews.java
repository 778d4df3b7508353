package com.norvivex.xs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Reads a view tree after a layout pass on a 1080x5000 screen. */
public class TestViews {
    private static void all(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    /** The tree's views with this id (any id when 0), in tree order. */
    public static Stream<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        all(ViewKit.lay(root, 5000), out);
        return out.stream().filter(v -> id == 0 || v.getId() == id);
    }

    public static List<String> texts(View root, int id) {
        return views(root, id).filter(v -> v instanceof TextView).map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }
}
