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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The book server's calls, as Retrofit builds them.
 */
interface XsApi {
    @GET
    Observable<DrAdBean> getDianruiAd(@Url String url);

    @GET("booklist/more")
    Observable<MoreBookListResp> getMoreBookList(@Query("channel_id") int channelId, @Query("model_id") int modelId, @Query("page") int page);

    /**
     * This expects a bare JSON array, unlike Books, which wraps its list in code and rows.
     */
    @GET("comments")
    Observable<List<Comment>> getComments(@Query("book_id") int bookId, @Query("page") int page);

    @FormUrlEncoded
    @POST("comments")
    Observable<Comment> postComment(@Field("book_id") int bookId, @Field("content") String content);

    @GET("categories")
    Observable<NovelCategorys> getNovelCategories();

    @GET("category/books")
    Observable<Books> getCategoryBooks(@Query("cate_id") int cateId, @Query("state") int state, @Query("page") int page);

    @GET("recommend")
    Observable<Recommends> getRecommend(@Query("channel_id") int channelId);

    @GET("channels")
    Observable<GetChannelsResp> getChannels();

    @GET("booklist/refresh")
    Observable<MoreBookListResp> refreshBookList(@Query("channel_id") int channelId, @Query("size") int size);

    @GET("guess")
    Observable<Books> getGuessYouLikes(@Query("page") int page, @Query("size") int size);

    /**
     * This expects one book object, not the code and rows wrapper.
     */
    @GET("book")
    Observable<Books.Book> getBookDetail(@Query("book_id") int bookId);

    @GET("book/together")
    Observable<Books> getHotBooks(@Query("book_id") int bookId);

    @GET("book/similar")
    Observable<Books> getSimilarBooks(@Query("book_id") int bookId);

    /**
     * Like comments, this is parsed as a bare JSON array.
     */
    @GET("book/chapters")
    Observable<List<Chapter>> getChapters(@Query("book_id") int bookId);

    @GET("search/hot")
    Observable<HotSearchs> getHotSearch();

    /**
     * Retrofit URL-encodes the keyword, so spaces and non-ASCII text are safe to pass.
     */
    @GET("search")
    Observable<Books> search(@Query("keyword") String keyword, @Query("page") int page);

    @GET("ranks")
    Observable<Bangdans> getBangdans();

    @FormUrlEncoded
    @POST("findbook")
    Observable<JsonObject> findBook(@Field("name") String name);

    /**
     * label and action are sent as given; StatsReporter uses "show" or "click".
     */
    @FormUrlEncoded
    @POST("stats")
    Observable<JsonObject> report(@Field("book_id") int bookId, @Field("label") String label, @Field("action") String action);
}
