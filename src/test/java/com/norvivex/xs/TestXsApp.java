package com.norvivex.xs;

import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stub.server.BookServer;

/**
 * Robolectric's application for the tests: SoLoader in test mode before the app starts, and the
 * book server stand-in on a free port, once per JVM.
 */
public class TestXsApp extends XsApp {
    public static BookServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        if (server == null) {
            server = BookServer.start(0);
            System.setProperty("xs.server", server.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
