/*
 * Builds the rank tab from two recycler pages made by RankPagerAdapter, each with its own
 * MoreBookListAdapter and a tappable title. loadData shows whatever SettingsStore holds and then
 * asks the server. BangdanCallback stops both refresh indicators and, on code 200, stores and
 * shows the new lists. A title tap moves the pager, and the pager's page change reaches
 * RankPageChangeListener, so selectTitle keeps the highlight in step whichever way the page
 * changed.
 */
package com.norvivex.xs.page.main.paihang;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.qw.xs.R;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.api.ApiClient;
import com.norvivex.xs.bean.Bangdans;
import com.norvivex.xs.bean.MoreBookList;
import com.norvivex.xs.page.booklist.MoreBookListAdapter;
import com.norvivex.xs.page.main.view.ContentView;

/**
 * Rank tab of the main screen: two pages, one rank list each, shown from the cache and then from
 * the server.
 */
public class PaihangView extends ContentView {

    ViewPager viewPager;

    RankPagerAdapter pagerAdapter;

    /**
     * Titles of pages 0 and 1, indexed like adapters and the pager's pages.
     */
    private TextView[] titles;

    /**
     * One adapter per page; its length caps how many rank lists showBangdans uses.
     */
    private MoreBookListAdapter[] adapters;

    public PaihangView(Context context) {
        super(context);

        initView(context);
    }

    @Override
    public String getViewName() {
        return "排行";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void setStatusBar() {
        // The reset clears bar settings left by another tab before this tab sets a white,
        // non-full-screen bar with dark icons.
        ImmersionBar bar = ImmersionBar.with((Activity) getContext());
        bar.reset();
        bar.fullScreen(false);
        bar.statusBarColor(R.color.white);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.init();
    }

    @Override
    public void loadData() {
        // The cached lists show at once, and null (nothing stored yet) is ignored by showBangdans;
        // the request that follows replaces them.
        showBangdans(SettingsStore.getBangdan());
        getBangdans();
    }

    void getBangdans() {
        ApiClient.getInstance().getBangdans().subscribe(new BangdanCallback(this));
    }

    // Rank list i goes to page i; its title names the page.
    void showBangdans(Bangdans bangdans) {
        // A missing answer or missing rows leaves both pages as they are.
        if (bangdans == null || bangdans.rows == null) {
            return;
        }
        // Stops at whichever runs out first. Three rows fill both pages and the third is dropped;
        // one row fills only page 0.
        for (int i = 0; i < adapters.length && i < bangdans.rows.size(); i++) {
            Bangdans.Bangdan bangdan = bangdans.rows.get(i);
            titles[i].setText(bangdan.title);
            // Each rank is wrapped as a MoreBookList, the type the shared book-list adapter takes.
            MoreBookList list = new MoreBookList();
            list.title = bangdan.title;
            list.module = bangdan.books;
            adapters[i].setData(list);
        }
    }

    void stopRefresh() {
        // Both stop because one pull reloads both pages' lists.
        pagerAdapter.firstRefreshLayout.stopRefresh();
        pagerAdapter.secondRefreshLayout.stopRefresh();
    }

    // The chosen page's title takes the primary colour.
    void selectTitle(int position) {
        for (int i = 0; i < titles.length; i++) {
            int color = i == position ? R.color.colorPrimary : R.color.common_h2;
            titles[i].setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_paihang, this, true);
        viewPager = findViewById(R.id.vp_paihang);
        titles = new TextView[]{findViewById(R.id.tv_rank_first), findViewById(R.id.tv_rank_second)};

        // The pager adapter creates the recyclers and refresh layouts, so it must exist before the
        // adapters and listeners are bound to them.
        pagerAdapter = new RankPagerAdapter((Activity) context);
        // List type 5 shows the top-three badges.
        adapters = new MoreBookListAdapter[]{
            new MoreBookListAdapter(context, pagerAdapter.firstRecycler, 5),
            new MoreBookListAdapter(context, pagerAdapter.secondRecycler, 5)};
        pagerAdapter.firstRecycler.setAdapter(adapters[0]);
        pagerAdapter.secondRecycler.setAdapter(adapters[1]);
        // One listener serves both pages.
        RankRefreshListener refreshListener = new RankRefreshListener(this);
        pagerAdapter.firstRefreshLayout.setRefreshLoadListener(refreshListener);
        pagerAdapter.secondRefreshLayout.setRefreshLoadListener(refreshListener);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new RankPageChangeListener(this));
        for (int i = 0; i < titles.length; i++) {
            titles[i].setOnClickListener(new RankTitleClickListener(this, i));
        }
        // Page 0 is highlighted here for the first show; later changes arrive through
        // RankPageChangeListener.
        selectTitle(0);
    }
}
