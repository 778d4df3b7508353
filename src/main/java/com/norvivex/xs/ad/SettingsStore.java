/*
 * Static settings facade over the three preference stores imported from Prefs (config, data and
 * user), each value kept under a fixed string key and read back with a default. Flags and numbers
 * are read and written directly. Objects such as the current book, rankings, a recommendation,
 * categories, channel lists, hot searches and search history are turned into JSON with Gson and
 * parsed back on read; an empty stored string means "absent" and yields null, an empty list or a
 * built-in default. Nothing is cached, so each getter sees the latest setter's write. isAdShown
 * combines a timed no-ad window, an old-user flag and a global switch, while chooseSplashMerchant
 * rotates splash ad providers using per-provider counters kept in config.
 */
package com.norvivex.xs.ad;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.norvivex.xs.AdMerchant;
import com.norvivex.xs.bean.Bangdans;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.Channel;
import com.norvivex.xs.bean.HotSearchs;
import com.norvivex.xs.bean.NovelCategorys;
import com.norvivex.xs.bean.Recommends;
import com.norvivex.xs.page.main.store.MainPrefKeys;
import com.norvivex.xs.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import static com.norvivex.xs.utils.Prefs.config;
import static com.norvivex.xs.utils.Prefs.data;
import static com.norvivex.xs.utils.Prefs.user;

/**
 * Every member is static and stateless apart from the preference stores, so callers never create
 * an instance and all parts of the app share the same values.
 */
public class SettingsStore {

    /**
     * Ad and feature switches here default to true, so a fresh install shows the item until
     * something explicitly stores false.
     */
    public static boolean isShowBookshelfAd() {
        return config.getBoolean("SHOW_BOOKSHELF_AD", true);
    }

    public static void setShowBookshelfAd(boolean value) {
        config.putBoolean("SHOW_BOOKSHELF_AD", value);
    }

    public static boolean isShowBookshelfIcon() {
        return config.getBoolean("SHOW_BOOKSHELF_ICON", true);
    }

    public static void setShowBookshelfIcon(boolean value) {
        config.putBoolean("SHOW_BOOKSHELF_ICON", value);
    }

    public static void setShowBookCityAd(boolean value) {
        config.putBoolean("SHOW_BOOKCITY_AD", value);
    }

    public static void setShowBookDetailAd(boolean value) {
        config.putBoolean("SHOW_BOOKDETAIL_AD", value);
    }

    /**
     * Three gates checked in order, and the first that fails returns false. The first is a
     * 30-minute window (30 * 60 * 1000 = 1,800,000 ms) after the time stored by setNoAdTime:
     * stamped at T, a call at T + 1,000,000 ms returns false, while one at T + 1,900,000 ms moves
     * on to the next check.
     */
    public static boolean isAdShown() {
        if (System.currentTimeMillis() - getNoAdTime() < 30 * 60 * 1000) {
            return false;
        }

        // IS_OLDER_USER defaults to true, so only an explicit setOlderUser(false) makes this gate
        // suppress ads.
        if (!config.getBoolean("IS_OLDER_USER", true)) {
            LogUtil.log("=========>>>> isAdShown = false");
            return false;
        }

        LogUtil.log("=========>>>> isAdShown = true");

        // Final gate is the global SHOW_AD switch, true when nothing has been stored.
        return config.getBoolean("SHOW_AD", true);
    }

    public static void setShowAd(boolean value) {
        config.putBoolean("SHOW_AD", value);
    }

    public static boolean isFullScreen() {
        return config.getBoolean("FULL_SCREEN", false);
    }

    public static final boolean isScreenRotation() {
        return config.getBoolean("SCREEN_ROTATION", true);
    }

    public static final void setScreenRotation(boolean value) {
        config.putBoolean("SCREEN_ROTATION", value);
    }

    public static void setFullScreen(boolean value) {
        config.putBoolean("FULL_SCREEN", value);
    }

    public static boolean isKeepScreenOn() {
        return config.getBoolean("KEEP_SCREEN_ON", false);
    }

    public static void setKeepScreenOn(boolean value) {
        config.putBoolean("KEEP_SCREEN_ON", value);
    }

    /**
     * Defaults to 5 when nothing is stored; the value is saved and returned exactly as given.
     */
    public static final int getScreenOffTime() {
        return config.getInt("SCREENOFFTIME", 5);
    }

    public static final void setScreenOffTime(int value) {
        config.putInt("SCREENOFFTIME", value);
    }

    /**
     * Defaults to 90 when nothing is stored; no range is enforced on read or write.
     */
    public static final int getRestRemindTime() {
        return config.getInt("RESTREMINDTIME", 90);
    }

    public static final void setRestRemindTime(int value) {
        config.putInt("RESTREMINDTIME", value);
    }

    public static final boolean isScreenRotationLock() {
        return config.getBoolean("SCREEN_ROTATION_LOCK", true);
    }

    public static final void setScreenRotationLock(boolean value) {
        config.putBoolean("SCREEN_ROTATION_LOCK", value);
    }

    /**
     * Defaults to 1; any int passed to setFlipStyle is stored without checking.
     */
    public static final int getFlipStyle() {
        return config.getInt("FLIP_STYLE", 1);
    }

    public static final void setFlipStyle(int value) {
        config.putInt("FLIP_STYLE", value);
    }

    public static boolean isNightModel() {
        return config.getBoolean("NIGHT_MODEL", false);
    }

    public static void setNightModel(boolean value) {
        config.putBoolean("NIGHT_MODEL", value);
    }

    public static boolean isEyeShield() {
        return config.getBoolean("EYE_SHIELD", false);
    }

    public static void setEyeShield(boolean value) {
        config.putBoolean("EYE_SHIELD", value);
    }

    public static boolean isDownloadEnabled() {
        return config.getBoolean("DOWNLOAD_ENABLE", true);
    }

    public static void setDownloadEnabled(boolean value) {
        config.putBoolean("DOWNLOAD_ENABLE", value);
    }

    public static boolean isDownloadVideoEnabled() {
        return config.getBoolean("DOWNLOAD_VIDEO_ENABLE", true);
    }

    public static void setDownloadVideoEnabled(boolean value) {
        config.putBoolean("DOWNLOAD_VIDEO_ENABLE", value);
    }

    public static int getBookSortType() {
        return config.getInt("BOOK_SORT_TYPE", 1);
    }

    public static void setBookSortType(int type) {
        config.putInt("BOOK_SORT_TYPE", type);
    }

    public static void setShowReadCenterAd(boolean value) {
        config.putBoolean("SHOW_READCENTER_AD", value);
    }

    public static boolean isShowReadFullScreenAd() {
        return config.getBoolean("SHOW_READFULLSCREEN_AD", true);
    }

    public static void setShowReadFullScreenAd(boolean value) {
        config.putBoolean("SHOW_READFULLSCREEN_AD", value);
    }

    public static void setShowReadMenuAd(boolean value) {
        config.putBoolean("SHOW_READMENU_AD", value);
    }

    public static boolean isShowReadEndAd() {
        return config.getBoolean("SHOW_READEND_AD", true);
    }

    public static void setShowReadEndAd(boolean value) {
        config.putBoolean("SHOW_READEND_AD", value);
    }

    public static boolean isAdReadEndVideo() {
        return config.getBoolean("ADREAD_ENDVIDEO", true);
    }

    public static void setAdReadEndVideo(boolean value) {
        config.putBoolean("ADREAD_ENDVIDEO", value);
    }

    public static boolean isAdReaderAvoidVideo() {
        return config.getBoolean("ADREADER_AVOIDVIDEO", true);
    }


    public static void setShowOpenScreenAd(boolean value) {
        config.putBoolean("SHOW_OPENSCREEN_AD", value);
    }

    public static boolean isAdSpeakerVideo() {
        return config.getBoolean("ADSPEAKERVIDEO", true);
    }

    public static final void setAdSpeakerVideo(boolean value) {
        config.putBoolean("ADSPEAKERVIDEO", value);
    }

    public static final void setAdBookStoreInfoStream(boolean value) {
        config.putBoolean("ADBOOKSTOREINFOSTREAM", value);
    }


    public static boolean isShowOpenScreenAdCsj() {
        return config.getBoolean("SHOW_OPENSCREEN_AD_CSJ", true);
    }

    public static void setShowOpenScreenAdCsj(boolean value) {
        config.putBoolean("SHOW_OPENSCREEN_AD_CSJ", value);
    }

    public static boolean isShowOpenScreenAdJl() {
        return config.getBoolean("SHOW_OPENSCREEN_AD_JL", true);
    }

    public static void setShowOpenScreenAdJl(boolean value) {
        config.putBoolean("SHOW_OPENSCREEN_AD_JL", value);
    }

    public static boolean isShowOpenScreenAdLm() {
        return config.getBoolean("SHOW_OPENSCREEN_AD_LM", true);
    }

    public static void setShowOpenScreenAdLm(boolean value) {
        config.putBoolean("SHOW_OPENSCREEN_AD_LM", value);
    }

    public static final void setAdClassifyInfoStream(boolean value) {
        config.putBoolean("ADCLASSIFYINFOSTREAM", value);
    }

    public static final void setAdBookRankingsInfoStream(boolean value) {
        config.putBoolean("ADBOOKRANKINGSINFOSTREAM", value);
    }

    public static final void setAdSpeakerBanner(boolean value) {
        config.putBoolean("ADSPEAKERBANNER", value);
    }

    public static final void setAdBookShelfBanner(boolean value) {
        config.putBoolean("ADBOOKSHELFBANNER", value);
    }

    public static final boolean isAdBookShelfRecommend() {
        return config.getBoolean("ADBOOKSHELFRECOMMEND", true);
    }

    public static final void setAdBookShelfRecommend(boolean value) {
        config.putBoolean("ADBOOKSHELFRECOMMEND", value);
    }

    public static final boolean isAdBookReadChapterEnd() {
        return config.getBoolean("ADBOOKREADCHAPTEREND", true);
    }

    public static final void setAdBookReadChapterEnd(boolean value) {
        config.putBoolean("ADBOOKREADCHAPTEREND", value);
    }

    public static final long getAppStartTime() {
        return config.getLong("APPSTARTTIME", 0L);
    }

    public static final void setAppStartTime(long value) {
        config.putLong("APPSTARTTIME", value);
    }

    public static void setOlderUser(boolean isOlder) {
        config.putBoolean("IS_OLDER_USER", isOlder);
    }

    public static boolean isPushMessage() {
        return config.getBoolean("PUSH_MESSAGE", true);
    }

    public static void setPushMessage(boolean push) {
        config.putBoolean("PUSH_MESSAGE", push);
    }

    /**
     * A null book is stored as an empty string, which getDuringReadBook treats as absent, so
     * passing null clears the current book.
     */
    public static void setDuringReadBook(Books.Book book) {
        String duringReadBook;
        if (book != null) {
            duringReadBook = new Gson().toJson(book);
        } else {
            duringReadBook = "";
        }
        user.putString("DURING_READ_BOOK", duringReadBook);
    }

    /**
     * Each call decodes a new Book from the stored JSON. Malformed stored text is not caught here,
     * so Gson's parse exception reaches the caller.
     */
    public static Books.Book getDuringReadBook() {
        String duringReadBook = user.getString("DURING_READ_BOOK", "");
        if (!TextUtils.isEmpty(duringReadBook)) {
            return new Gson().fromJson(duringReadBook, Books.Book.class);
        }
        return null;
    }

    public static void setBangdan(Bangdans bangdans) {
        String json = new Gson().toJson(bangdans);
        data.putString("BANG_DAN", json);
    }

    /**
     * Returns null when nothing has been stored. Otherwise the whole rankings object is rebuilt
     * from the JSON written by setBangdan.
     */
    public static Bangdans getBangdan() {
        String json = data.readString("BANG_DAN");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, Bangdans.class);
        }
        return null;
    }

    public static void setShelfMode(String mode) {
        user.putString("SHELF_MODE", mode);
    }

    public static String getShelfMode() {
        return user.readString("SHELF_MODE");
    }

    public static void setLastLoginUserName(String userName) {
        user.putString("LAST_LOGIN_USER_NAME", userName);
    }

    public static String getLastLoginUserName() {
        return user.readString("LAST_LOGIN_USER_NAME");
    }

    /**
     * Returns the boxed value from readLong.
     */
    public static Long getUserId() {
        return user.readLong("USER_ID");
    }

    public static void setUserId(Long userId) {
        // Unboxing happens before anything is written, so a null argument throws
        // NullPointerException and leaves the stored id unchanged.
        user.putLong("USER_ID", userId.longValue());
    }

    public static String getUserName() {
        return user.readString("USER_NAME");
    }

    public static void setUserName(String userName) {
        user.putString("USER_NAME", userName);
    }

    public static String getUserAlias() {
        return user.readString("USER_ALIAS");
    }

    public static void setUserAlias(String userAlias) {
        user.putString("USER_ALIAS", userAlias);
    }

    public static String getUserToken() {
        return user.readString("USER_TOKEN");
    }

    public static void setUserToken(String userToken) {
        user.putString("USER_TOKEN", userToken);
    }

    public static void setValidJpushTagAndAlias(boolean value) {
        user.putBoolean("VALID_JPUSH_TAG_AND_ALIAS", value);
    }

    public static boolean isShowReadLeader() {
        return user.getBoolean("SHOW_READ_LEADER", true);
    }

    public static void setShowReadLeader(boolean value) {
        user.putBoolean("SHOW_READ_LEADER", value);
    }

    public static String getGuessData() {
        return config.readString("GUESS_DATA");
    }

    public static void setGuessData(String guess) {
        config.putString("GUESS_DATA", guess);
    }

    public static int getBdSpeakSpeed() {
        // Defaults to 5 and is kept in the user store, alongside the voice name, which defaults to
        // "0".
        return user.getInt("BD_SPEAK_SPEED", 5);
    }

    public static void setBdSpeakSpeed(int speed) {
        user.putInt("BD_SPEAK_SPEED", speed);
    }

    public static String getBdSpeakVoiceName() {
        return user.getString("BD_SPEAK_VOICE_NAME", "0");
    }

    public static void setBdSpeakVoiceName(String name) {
        user.putString("BD_SPEAK_VOICE_NAME", name);
    }

    public static void markShortCutAdded() {
        config.putBoolean("HAS_ADD_SHORT_CUT", true);
    }

    public static void setClientId(String clientId) {
        user.putString("CLIENT_ID", clientId);
    }

    public static String getReadFont() {
        return user.readString("READ_FONT");
    }

    public static void setReadFont(String fontName) {
        user.putString("READ_FONT", fontName);
    }

    public static String getClientId() {
        return user.readString("CLIENT_ID");
    }

    /**
     * Reads LAST_BASIC_LOG_TIME with a default of 0 and boxes it into a Long.
     */
    public static Long getLastBasicLogTime() {
        return config.getLong("LAST_BASIC_LOG_TIME", 0L);
    }

    public static void setLastBasicLogTime(long time) {
        config.putLong("LAST_BASIC_LOG_TIME", time);
    }

    /**
     * True once strictly more than DateUtils.WEEK_IN_MILLIS (604,800,000 ms) has passed since the
     * time under the MainPrefKeys weekly key. Exactly one week after the stamp still returns
     * false.
     */
    public static boolean isWeeklyLogDue() {
        long lastLogTime = data.readLong(MainPrefKeys.weeklyTimeKey());
        return System.currentTimeMillis() - lastLogTime > DateUtils.WEEK_IN_MILLIS;
    }

    public static void updateBasicLogTime() {
        // Writes the MainPrefKeys weekly key read by isWeeklyLogDue, not LAST_BASIC_LOG_TIME, so
        // calling this makes isWeeklyLogDue false for the next week.
        data.putLong(MainPrefKeys.weeklyTimeKey(), System.currentTimeMillis());
    }

    /**
     * Only one recommendation is kept under RECOMMENDS, and each save replaces the previous one.
     */
    public static void saveRecommend(Recommends.Recommend recommend) {
        String json = new Gson().toJson(recommend);
        config.putString("RECOMMENDS", json);
    }

    public static Recommends.Recommend getRecommend() {
        Recommends.Recommend recommend = null;
        String json = config.readString("RECOMMENDS");
        if (!TextUtils.isEmpty(json)) {
            recommend = new Gson().fromJson(json, Recommends.Recommend.class);
        }
        return recommend;
    }

    /**
     * Per-provider reading-screen ad switches, each true until set otherwise.
     */
    public static boolean isReadCsjAdOpen() {
        return config.getBoolean("READ_CSJ_AD_OPEN", true);
    }

    public static void setReadCsjAdOpen(boolean open) {
        config.putBoolean("READ_CSJ_AD_OPEN", open);
    }

    public static boolean isReadJlAdOpen() {
        return config.getBoolean("READ_JL_AD_OPEN", true);
    }

    public static void setReadJlAdOpen(boolean open) {
        config.putBoolean("READ_JL_AD_OPEN", open);
    }

    public static boolean isReadLmAdOpen() {
        return config.getBoolean("READ_LM_AD_OPEN", true);
    }

    public static void setReadLmAdOpen(boolean open) {
        config.putBoolean("READ_LM_AD_OPEN", open);
    }

    // Picks the splash ad merchant in turn, each up to three times; the counters reset once LM
    // reaches two, or, with LM disabled, once CSJ and DR have had their turns.
    public static AdMerchant chooseSplashMerchant() {

        // CSJ is tried first, and each pick adds one to its counter. Starting from zero counters
        // with all three providers enabled, the order is CSJ ×3, DR ×3, LM ×3, then the cycle
        // starts again.
        if (AdConfig.instance.isCsjEnabled() && config.readInt("SPLASH_COUNT_csj") < 3) {
            recordSplashCount(AdMerchant.CSJ);
            return AdMerchant.CSJ;
        }

        // DR gets its turns only after CSJ is disabled or has used up three picks.
        if (AdConfig.instance.isDrEnabled() && config.readInt("SPLASH_COUNT_dr") < 3) {
            recordSplashCount(AdMerchant.DR);
            return AdMerchant.DR;
        }

        if (AdConfig.instance.isLmEnabled()) {
            int count = config.readInt("SPLASH_COUNT_lm");
            if (count < 3) {
                // On LM's third pick (count 2), all three counters are zeroed instead of
                // incremented. The LM counter therefore never reaches 3 through this method, and
                // the next call starts again with CSJ.
                if (count == 2) {
                    config.putInt("SPLASH_COUNT_csj", 0);
                    config.putInt("SPLASH_COUNT_dr", 0);
                    config.putInt("SPLASH_COUNT_lm", 0);
                } else {
                    recordSplashCount(AdMerchant.LM);
                }

                return AdMerchant.LM;
            }
        }

        // With LM disabled the rotation starts again at CSJ once CSJ and DR have had their turns.
        if (AdConfig.instance.isCsjEnabled() || AdConfig.instance.isDrEnabled()) {
            config.putInt("SPLASH_COUNT_csj", 0);
            config.putInt("SPLASH_COUNT_dr", 0);
            return chooseSplashMerchant();
        }

        // Reached only when CSJ and DR are both disabled and LM is either disabled or its counter
        // already stands at three or more.
        return AdMerchant.NoAd;
    }

    /**
     * Read-then-write increment of the chosen provider's counter. Any merchant other than CSJ or
     * DR, NoAd included, bumps the LM counter, although chooseSplashMerchant passes only the three
     * providers.
     */
    private static void recordSplashCount(AdMerchant merchant) {
        if (merchant == AdMerchant.CSJ) {
            config.putInt("SPLASH_COUNT_csj", config.readInt("SPLASH_COUNT_csj") + 1);
        } else if (merchant == AdMerchant.DR) {
            config.putInt("SPLASH_COUNT_dr", config.readInt("SPLASH_COUNT_dr") + 1);
        } else {
            config.putInt("SPLASH_COUNT_lm", config.readInt("SPLASH_COUNT_lm") + 1);
        }
    }

    /**
     * Counts downward from a stored start of 0, so the first call returns -1 and the next -2. The
     * class-level lock keeps concurrent calls in this process from getting the same id.
     */
    public static synchronized int nextLocalBookId() {
        int localBookId = user.getInt("NEXT_LOCAL_BOOK_ID", 0);
        int next = localBookId - 1;
        user.putInt("NEXT_LOCAL_BOOK_ID", next);
        return next;
    }

    public static String getLocationLa() {
        return user.readString("LOCATION_LA");
    }

    public static void setLocationLa(String locationLa) {
        user.putString("LOCATION_LA", locationLa);
    }

    public static String getLocationLo() {
        return user.readString("LOCATION_LO");
    }

    public static void setLocationLo(String locationLo) {
        user.putString("LOCATION_LO", locationLo);
    }

    /**
     * With nothing stored, returns a new one-element list holding channel id 1000 with the fixed
     * name, so this method does not return null on that path.
     */
    public static List<Channel> getMyChannels() {
        String json = data.readString("MY_CHANNELS");
        List<Channel> channels;
        if (TextUtils.isEmpty(json)) {
            channels = new ArrayList<>();
            Channel channel = new Channel();
            channel.setId(1000);
            channel.setName("精选");
            channels.add(channel);
        } else {
            // The token's getType() gives Gson the generic List<Channel> type, which a plain class
            // literal cannot express.
            channels = new Gson().fromJson(json, new ChannelListToken().getType());
        }
        return channels;
    }

    /**
     * A null or empty list is stored as an empty string, so the next getMyChannels returns the
     * one-channel default rather than an empty list.
     */
    public static void setMyChannels(List<Channel> channels) {
        if (channels != null && channels.size() > 0) {
            String json = new Gson().toJson(channels);
            data.putString("MY_CHANNELS", json);
        } else {
            data.putString("MY_CHANNELS", "");
        }
    }

    public static boolean isStoredFlagSet() {
        return data.readBoolean(MainPrefKeys.flagKey());
    }

    public static void setStoredFlag(boolean val) {
        data.putBoolean(MainPrefKeys.flagKey(), val);
    }

    public static NovelCategorys getBookCategory() {
        // The key is spelled "BOOK_CATAGORY". Renaming it would stop reads from finding values
        // written under the existing key.
        String json = data.readString("BOOK_CATAGORY");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, NovelCategorys.class);
        }
        return null;
    }

    public static void setBookCategory(NovelCategorys category) {
        String json = new Gson().toJson(category);
        data.putString("BOOK_CATAGORY", json);
    }

    /**
     * Unlike getMyChannels, an empty stored value yields null here, not a default list.
     */
    public static List<Channel> getAllChannels() {
        String json = data.readString("ALL_CHANNELS");
        List<Channel> channels;
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            channels = new Gson().fromJson(json, new ChannelListToken().getType());
        }
        return channels;
    }

    /**
     * Clearing works the same way as in setMyChannels: null or empty input stores an empty string,
     * and getAllChannels then returns null.
     */
    public static void setAllChannels(List<Channel> channels) {
        if (channels != null && channels.size() > 0) {
            String json = new Gson().toJson(channels);
            data.putString("ALL_CHANNELS", json);
        } else {
            data.putString("ALL_CHANNELS", "");
        }
    }

    public static HotSearchs getSearchHot() {
        String json = config.readString("SEARCH_HOT");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, HotSearchs.class);
        }
        return null;
    }

    public static void setSearchHot(HotSearchs hots) {
        String json = new Gson().toJson(hots);
        config.putString("SEARCH_HOT", json);
    }

    /**
     * Returns a fresh mutable list, either empty or decoded from JSON, which addSearchHistory
     * modifies in place before saving.
     */
    public static List<String> getSearchHistory() {
        String json = config.readString("SEARCH_HISTORY");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new StringListToken().getType());
        }
    }

    /**
     * Moves a repeated term to the front instead of duplicating it. With [a, b, c], adding b
     * removes its first match and gives [b, a, c]. The list has no size limit.
     */
    public static void addSearchHistory(String search) {
        List<String> searchHistory = getSearchHistory();
        searchHistory.remove(search);
        searchHistory.add(0, search);
        String json = new Gson().toJson(searchHistory);
        config.putString("SEARCH_HISTORY", json);
    }

    public static void clearSearchHistory() {
        // An empty string makes the next getSearchHistory return an empty list.
        config.putString("SEARCH_HISTORY", "");
    }

    public static boolean isNewUser() {
        // True until setNewUser(false) is stored.
        return user.getBoolean("NEW_USER", true);
    }

    public static void setNewUser(boolean isNew) {
        user.putBoolean("NEW_USER", isNew);
    }

    /**
     * Stores the start of the 30-minute no-ad window checked first in isAdShown.
     */
    public static void setNoAdTime(long time) {
        user.putLong("NO_AD_TIME", time);
    }

    public static long getNoAdTime() {
        return user.readLong("NO_AD_TIME");
    }

    public static void setJpushMsg(String msg) {
        data.putString("JPUSH_MSG", msg);
    }

    public static String getJpushMsg() {
        return data.readString("JPUSH_MSG");
    }

    public static void setLocalShujiaPushTime(long value) {
        data.putLong("LOCAL_SHUJIA_PUSH_TIME", value);
    }

    public static final Long getLocalShujiaPushTime() {
        // Boxes the stored value; the key is kept in the data store, not the user store.
        return data.readLong("LOCAL_SHUJIA_PUSH_TIME");
    }

    public static int getReadTimeDelta() {
        return data.getInt("READ_TIME_DELTA", 0);
    }

    /**
     * Read-then-write increment starting from the default of 0, so the first call stores 1 and the
     * second stores 2.
     */
    public static void incrementReadTimeDelta() {
        int v = getReadTimeDelta();
        data.putInt("READ_TIME_DELTA", v + 1);
    }

    public static float getLineSpaceRatio() {
        // Defaults to a ratio of 1 and is kept per user, in the same store as the reading font.
        return user.getFloat("LINE_SPACE_RATIO", 1f);
    }

    public static void setLineSpaceRatio(float ratio) {
        user.putFloat("LINE_SPACE_RATIO", ratio);
    }
}
