package com.norvivex.xs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvivex.xs.XsApp;

/**
 * The app's three SharedPreferences files. Each call looks the file up through the current
 * application.
 */
public class Prefs {
    public static final Store config = new Store("config");
    public static final Store user = new Store("user");
    public static final Store data = new Store("data");

    public static class Store {
        private final String name;

        Store(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            return XsApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public boolean getBoolean(String key, boolean def) {
            return prefs().getBoolean(key, def);
        }

        public boolean readBoolean(String key) {
            return getBoolean(key, false);
        }

        public void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        public int getInt(String key, int def) {
            return prefs().getInt(key, def);
        }

        public int readInt(String key) {
            return getInt(key, 0);
        }

        public void putInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        public long getLong(String key, long def) {
            return prefs().getLong(key, def);
        }

        public long readLong(String key) {
            return getLong(key, 0L);
        }

        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }

        public float getFloat(String key, float def) {
            return prefs().getFloat(key, def);
        }

        public void putFloat(String key, float value) {
            prefs().edit().putFloat(key, value).apply();
        }

        public String getString(String key, String def) {
            return prefs().getString(key, def);
        }

        // "" when unset
        public String readString(String key) {
            return getString(key, "");
        }

        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }
    }
}
