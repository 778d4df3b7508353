package com.norvivex.xs.bean.support;

/**
 * A book-state filter: 全部 -1, 连载 0, 完结 1.
 */
public class NovelState {
    public final String name;
    public final int value;

    public NovelState(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
