package com.norvivex.xs.page.main.store;

/**
 * Keys of values SettingsStore keeps in the data preferences.
 */
public class MainPrefKeys {
    public static String weeklyTimeKey() {
        return "WEEKLY_LOG_TIME";
    }

    public static String flagKey() {
        return "STORED_FLAG";
    }
}
