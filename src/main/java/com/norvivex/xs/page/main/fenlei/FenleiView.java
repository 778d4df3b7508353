/*
 * Category tab of the main screen: it inflates a layout holding one RecyclerView bound to a
 * CategoryAdapter and sets a white status bar with dark icons. On loadData it first shows the
 * cached categories, read through CategoryLoader on the io scheduler and delivered to
 * CategoryCacheSubscriber on the main thread, and then, only when a network is available, requests
 * fresh categories through ApiClient into CategorySubscriber. Resume, pause and hide need no work
 * here.
 */
package com.norvivex.xs.page.main.fenlei;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.gyf.barlibrary.ImmersionBar;
import com.qw.xs.R;
import com.norvivex.xs.api.ApiClient;
import com.norvivex.xs.page.main.view.ContentView;
import com.norvivex.xs.utils.NetworkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FenleiView extends ContentView {

    private RecyclerView recyclerView;

    CategoryAdapter adapter;

    @Override
    public String getViewName() {
        return "分类";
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

    public FenleiView(Context context) {
        super(context);

        // Building the views in the constructor makes sure the adapter exists before loadData or
        // any subscriber touches it.
        initView(context);

    }

    @Override
    public void setStatusBar() {
        // getContext() must be an Activity, or this cast throws ClassCastException.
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
        // The cache is read even when offline, so the tab still shows the last saved categories.
        loadCategories();

        if (NetworkUtils.isNetworkAvailable(getContext())){
            getCategory();
        }
    }

    private void getCategory() {

        ApiClient.getInstance().getNovelCategories().subscribe(new CategorySubscriber(this));
    }

    // Shows the cached categories first, read off the main thread.
    private void loadCategories() {

        // Observable.just(null) emits one item, which runs the loader exactly once per loadData
        // call.
        Observable.just(null).observeOn(Schedulers.io()).map(new CategoryLoader(this))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryCacheSubscriber(this));
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the layout's children become children of this view, so
        // findViewById on this view finds rv_fenlei.
        LayoutInflater.from(context).inflate(R.layout.view_fenlei, this, true);
        recyclerView = findViewById(R.id.rv_fenlei);

        adapter = new CategoryAdapter(context, recyclerView);
        recyclerView.setAdapter(adapter);
    }

}
