/*
 * Book-store home tab. initView wires a sectioned list adapter, a horizontal channel strip seeded
 * from stored channels, and the package's listener classes, which reach back through
 * package-private fields. loadData shows a loading overlay, requests channels, and shows the
 * cached recommendation and cached guess books. Then, only when online, it fetches the selected
 * channel's recommendation and the current guess page, and registers with EventBus; onHide
 * unregisters. The state shared with the listeners is page, the last guess page loaded, and atTop,
 * which drives the up-to-top button.
 */
package com.norvivex.xs.page.main.shucheng;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.qw.xs.R;
import com.norvivex.xs.BaseActivity;
import com.norvivex.xs.ad.DeviceIdentity;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.api.ApiClient;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.support.LoginoutEvent;
import com.norvivex.xs.commonViews.RefreshLoadLayout;
import com.norvivex.xs.page.main.view.ContentView;
import com.norvivex.xs.utils.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShuchengView extends ContentView {

    /**
     * ChannelClickListener and UpToTopClickListener scroll this list directly.
     */
    RecyclerView recyclerView;

    /**
     * Its selected id is read at call time by every recommendation and book-list request.
     */
    ChannelStripAdapter channelAdapter;

    private RecyclerView channelRecycler;

    /**
     * Owns the header banner, the recommendation sections, the quality books and the guess list.
     */
    ShuchengAdapter adapter;

    /**
     * Each request posts a 600 ms task that stops this layout's refresh animation.
     */
    RefreshLoadLayout refreshLayout;

    /**
     * Starts at 1. Load-more asks for page + 1, and BooksCallback writes back the page that
     * loaded, so 1 becomes 2 after a successful load-more.
     */
    int page = 1;

    private ImageView editChannelButton;

    /**
     * Delivered on the main thread only while the view is registered, between loadData and onHide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLoginout(LoginoutEvent event) {
        DeviceIdentity.instance.isLoggedIn();
    }

    @Override
    public String getViewName() {
        return "书城";
    }

    /**
     * Starts true, so the up-to-top button stays hidden until the list scrolls away from the top.
     */
    boolean atTop = true;

    private TextView loginButton;

    private View searchView;

    @Override
    public void setStatusBar() {
        ImmersionBar bar = ImmersionBar.with((Activity) getContext());
        bar.reset();
        bar.fullScreen(false);
        bar.statusBarColor(R.color.white);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.init();
        // The button visibility is reapplied from atTop whenever the tab sets its status bar.
        if (atTop) {
            hideUpToTopButton();
        } else {
            showUpToTopButton();
        }
    }

    @Override
    public void loadData() {
        ((BaseActivity) getContext()).showLoading();

        // The cached data is shown before any network work, so the tab has content while offline.
        loadChannels();
        loadRecommends();

        loadCachedGuessBooks();

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadChannelBooks();

            // On the first call page is 1, so BooksCallback replaces the list and refreshes the
            // cache.
            loadPage(page);
        }

        // Paired with the unregister call in onHide.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // The banner auto-scrolls only while the tab is resumed.
        adapter.getHeaderBanner().startAutoScroll();
    }

    @Override
    public void onPause() {
        adapter.getHeaderBanner().stopAutoScroll();
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    public ShuchengView(Context context) {
        super(context);

        initView(context);
    }

    private void loadCachedGuessBooks() {
        String json = SettingsStore.getGuessData();
        // The value is null until BooksCallback has cached a first page.
        if (json != null) {
            // The token keeps the element type, so Gson builds Books.Book objects instead of
            // generic maps.
            List<Books.Book> books = new Gson().fromJson(json, new BookListTypeToken(this).getType());
            adapter.setGuessBooks(books);
        }
    }

    final void loadChannelBooks() {
        // The selected id is read when this runs, so it follows the current strip selection.
        ApiClient.getInstance().getRecommend(channelAdapter.getSelectedId()).subscribe(new RecommendCallback(this));
    }

    private void loadRecommends() {
        // just(null) emits once, reading the cache on io and binding the result on the main
        // thread.
        Observable.just(null).observeOn(Schedulers.io()).map(new RecommendLoader(this))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new RecommendItemCallback(this));
    }

    private void loadChannels() {
        ApiClient.getInstance().getChannels().subscribe(new ChannelsCallback(this));
    }

    final void refreshQualityBooks() {
        // The result replaces the quality-books section through MoreBookListCallback.
        ApiClient.getInstance().refreshBookList(channelAdapter.getSelectedId(), 7).subscribe(new MoreBookListCallback(this));
    }


    final void loadPage(int pageToBe) {
        // The request uses 10 items per page. BooksCallback receives pageToBe to decide whether to
        // replace or append.
        ApiClient.getInstance().getGuessYouLikes(pageToBe, 10).subscribe(new BooksCallback(this, pageToBe));
        // The refresh animation stops 600 ms later, whether or not the page has arrived.
        refreshLayout.postDelayed(new RefreshStopTask(this), 600);
    }

    final void showUpToTopButton() {
        // upToTopView is assigned in initView, so this must not run before construction finishes.
        upToTopView.setVisibility(VISIBLE);
    }

    private View upToTopView;

    final void hideUpToTopButton() {
        upToTopView.setVisibility(GONE);
    }

    final void onPageChanged(int pageToBe) {
    }

    private void initView(Context context) {
        // Attaching to this view lets the following findViewById calls find the children.
        LayoutInflater.from(context).inflate(R.layout.view_shucheng, this, true);

        recyclerView = findViewById(R.id.rv_sc);
        refreshLayout = findViewById(R.id.rll_sc);

        channelRecycler = findViewById(R.id.mChannelRv);

        adapter = new ShuchengAdapter(getContext(), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new AdapterListener(this));

        channelAdapter = new ChannelStripAdapter(getContext());
        channelRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        channelRecycler.setAdapter(channelAdapter);
        // The strip shows the stored channels until ChannelsCallback replaces them from the
        // server.
        channelAdapter.setChannels(SettingsStore.getMyChannels());

        channelAdapter.setListener(new ChannelClickListener(this));

        searchView = findViewById(R.id.mSearchTop);
        loginButton = findViewById(R.id.mScLoginBtn);

        editChannelButton = findViewById(R.id.iv_edit_channel);
        editChannelButton.setOnClickListener(new ChannelEditClickListener(this));

        upToTopView = findViewById(R.id.mUpToTopView);
        upToTopView.setOnClickListener(new UpToTopClickListener(this));
        searchView.setOnClickListener(new SearchClickListener(this));

        loginButton.setOnClickListener(new EmptyClickListener(this));


        // ScrollListener keeps atTop and the up-to-top button in step with scrolling.
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // Routes pull-to-refresh to the recommendations and load-more to the next guess page.
        refreshLayout.setRefreshLoadListener(new RefreshListener(this));
    }
}
