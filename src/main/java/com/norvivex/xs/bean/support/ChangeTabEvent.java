package com.norvivex.xs.bean.support;

/**
 * Asks the main screen to show tab number tab.
 */
public class ChangeTabEvent {
    public final int tab;

    public ChangeTabEvent(int tab) {
        this.tab = tab;
    }
}
