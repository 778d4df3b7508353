/*
 * Checks that UpgradeService downloads an APK from the test server into XsConfig's data directory
 * and then starts an install activity for it. startDownload only records a service intent, so the
 * test builds the service from that intent, runs create and startCommand by hand, and waits until
 * an activity has been started.
 */
package com.norvivex.xs.service;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.XsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    @Test
    public void downloadLandsInDataDirAndOffersInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(XsConfig.INSTANCE.getDataDir(), "app.apk");
        // Removes a file from an earlier run so the content check reads this download; File.delete
        // just returns false when nothing is there.
        file.delete();
        UpgradeService.startDownload(app, TestXsApp.server.baseUrl() + "download/app.apk");
        Robolectric.buildService(UpgradeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // peek leaves the intent queued so getNextStartedActivity below can take it.
        TestXsApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(file), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The served body is expected to be "APK " plus the base URL, so equal bytes show the file
        // came from this download.
        assertEquals("APK " + TestXsApp.server.baseUrl(), new String(Files.readAllBytes(file.toPath()), UTF_8));
    }
}
