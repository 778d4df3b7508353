/*
 * Checks the rules SettingsStore applies to stored preferences: the turn order of splash-ad
 * merchants and how disabled ones are skipped, the order of the checks behind isAdShown, the order
 * of search history, the default channel list, and the counter for local book ids. Each test
 * depends on the store starting from its defaults, for example a rotation that begins at CSJ and a
 * first local id of -1.
 */
package com.norvivex.xs.ad;

import static com.norvivex.xs.AdMerchant.CSJ;
import static com.norvivex.xs.AdMerchant.DR;
import static com.norvivex.xs.AdMerchant.LM;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivex.xs.AdMerchant;
import com.norvivex.xs.bean.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void splashRotationTakesThreeEachAndSkipsDisabled() {
        List<AdMerchant> picks = new ArrayList<>();
        // With every merchant enabled, each one gets three picks in turn, and the tenth pick wraps
        // back to CSJ.
        for (int i = 0; i < 10; i++) picks.add(SettingsStore.chooseSplashMerchant());
        assertEquals(asList(CSJ, CSJ, CSJ, DR, DR, DR, LM, LM, LM, CSJ), picks);
        SettingsStore.setShowOpenScreenAdCsj(false);
        // The eleventh pick would be CSJ's second turn, but with CSJ disabled the rotation moves
        // on to DR.
        assertEquals(DR, SettingsStore.chooseSplashMerchant());
        SettingsStore.setShowOpenScreenAdLm(false);
        // With CSJ and LM both off, every pick is DR, including the turns that would have gone to
        // the others.
        for (int i = 0; i < 3; i++) assertEquals(DR, SettingsStore.chooseSplashMerchant());
    }

    @Test
    public void isAdShownChecksNoAdWindowThenOlderUserThenShowAd() {
        assertTrue(SettingsStore.isAdShown());
        // A no-ad time of now blocks ads, and the splash choice then becomes NoAd instead of any
        // merchant.
        SettingsStore.setNoAdTime(System.currentTimeMillis());
        assertFalse(SettingsStore.isAdShown());
        assertEquals(AdMerchant.NoAd, SettingsStore.chooseSplashMerchant());
        // A no-ad time 31 minutes in the past lies outside the window, so ads show again.
        SettingsStore.setNoAdTime(System.currentTimeMillis() - 31 * 60 * 1000);
        assertTrue(SettingsStore.isAdShown());
        // Each later check can deny ads on its own: turning off the older-user flag blocks ads,
        // and so does turning off showAd.
        SettingsStore.setOlderUser(false);
        assertFalse(SettingsStore.isAdShown());
        SettingsStore.setOlderUser(true);
        SettingsStore.setShowAd(false);
        assertFalse(SettingsStore.isAdShown());
    }

    @Test
    public void searchHistoryNewestFirstWithoutDuplicates() {
        // Adding "a" again moves it to the front instead of storing a second copy, so a, b, c, a
        // becomes a, c, b.
        for (String s : asList("a", "b", "c", "a")) SettingsStore.addSearchHistory(s);
        assertEquals(asList("a", "c", "b"), SettingsStore.getSearchHistory());
        SettingsStore.clearSearchHistory();
        assertTrue(SettingsStore.getSearchHistory().isEmpty());
    }

    @Test
    public void myChannelsDefaultToJingxuan() {
        // An empty saved list falls back to a single channel with id 1000.
        SettingsStore.setMyChannels(Collections.emptyList());
        List<Channel> channels = SettingsStore.getMyChannels();
        assertEquals(1, channels.size());
        assertEquals(Integer.valueOf(1000), channels.get(0).getId());
        assertEquals("精选", channels.get(0).getName());
    }

    @Test
    public void localBookIdsCountDown() {
        // Local book ids are negative: they start at -1 and go down by one per call.
        assertEquals(-1, SettingsStore.nextLocalBookId());
        assertEquals(-2, SettingsStore.nextLocalBookId());
    }
}
