/*
 * Wraps the Retrofit-built XsApi so callers receive Observables on the Android main thread.
 * getInstance keeps one client and builds a new one whenever xs.server no longer matches the
 * address the current client was built for, so a changed property takes effect on the next
 * getInstance call. Each public method passes its arguments unchanged to the XsApi call of the
 * same name and adds onMain. Requests are cold: nothing is sent until the returned Observable is
 * subscribed.
 */
package com.norvivex.xs.api;

import com.google.gson.JsonObject;
import com.norvivex.xs.bean.Bangdans;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.Chapter;
import com.norvivex.xs.bean.Comment;
import com.norvivex.xs.bean.DrAdBean;
import com.norvivex.xs.bean.GetChannelsResp;
import com.norvivex.xs.bean.HotSearchs;
import com.norvivex.xs.bean.MoreBookListResp;
import com.norvivex.xs.bean.NovelCategorys;
import com.norvivex.xs.bean.Recommends;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The book and ad server. Every call runs on the io scheduler and answers on the main thread. The
 * server's address is the setting xs.server (a JVM system property), this machine by default.
 */
public class ApiClient {

    private static ApiClient instance;

    private final XsApi api;

    /**
     * The property is read fresh on every call. A base URL with a path must end in '/', or
     * Retrofit.Builder throws IllegalArgumentException when the client is built.
     */
    public static String baseUrl() {
        return System.getProperty("xs.server", "http://localhost:8080/");
    }

    private ApiClient() {
        // Gson turns response bodies into the bean types. The call adapter subscribes each request
        // on the io scheduler.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(XsApi.class);
    }

    /**
     * synchronized keeps two threads from each building and storing a client at the same moment.
     */
    public static synchronized ApiClient getInstance() {
        // A rebuild happens on the first call and after any change of the property; otherwise the
        // same client is returned.
        if (instance == null || !instance.baseUrl.equals(baseUrl())) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Java runs field initializers before the constructor body, so this holds the address read
     * when the client was built, for getInstance to compare.
     */
    private final String baseUrl = baseUrl();

    /**
     * observeOn changes only where results and errors are delivered; the request itself still runs
     * on io.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * url may be absolute or relative; a relative one is resolved against the base URL.
     */
    public Observable<DrAdBean> getDianruiAd(String url) {
        return onMain(api.getDianruiAd(url));
    }

    public Observable<MoreBookListResp> getMoreBookList(int channelId, int modelId, int page) {
        return onMain(api.getMoreBookList(channelId, modelId, page));
    }

    public Observable<List<Comment>> getComments(int bookId, int page) {
        return onMain(api.getComments(bookId, page));
    }

    public Observable<Comment> postComment(int bookId, String content) {
        return onMain(api.postComment(bookId, content));
    }

    public Observable<NovelCategorys> getNovelCategories() {
        return onMain(api.getNovelCategories());
    }

    public Observable<Books> getCategoryBooks(int cateId, int state, int page) {
        return onMain(api.getCategoryBooks(cateId, state, page));
    }

    public Observable<Recommends> getRecommend(int channelId) {
        return onMain(api.getRecommend(channelId));
    }

    public Observable<GetChannelsResp> getChannels() {
        return onMain(api.getChannels());
    }

    public Observable<MoreBookListResp> refreshBookList(int channelId, int size) {
        return onMain(api.refreshBookList(channelId, size));
    }

    public Observable<Books> getGuessYouLikes(int page, int size) {
        return onMain(api.getGuessYouLikes(page, size));
    }

    public Observable<Books.Book> getBookDetail(int bookId) {
        return onMain(api.getBookDetail(bookId));
    }

    public Observable<Books> getHotBooks(int bookId) {
        return onMain(api.getHotBooks(bookId));
    }

    public Observable<Books> getSimilarBooks(int bookId) {
        return onMain(api.getSimilarBooks(bookId));
    }

    public Observable<List<Chapter>> getChapters(int bookId) {
        return onMain(api.getChapters(bookId));
    }

    public Observable<HotSearchs> getHotSearch() {
        return onMain(api.getHotSearch());
    }

    public Observable<Books> search(String keyword, int page) {
        return onMain(api.search(keyword, page));
    }

    public Observable<Bangdans> getBangdans() {
        return onMain(api.getBangdans());
    }

    public Observable<JsonObject> findBook(String name) {
        return onMain(api.findBook(name));
    }

    /**
     * The reply is handed back as a raw JsonObject, without mapping it to a bean.
     */
    public Observable<JsonObject> report(int bookId, String label, String action) {
        return onMain(api.report(bookId, label, action));
    }
}
