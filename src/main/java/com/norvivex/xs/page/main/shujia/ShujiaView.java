/*
 * Books come from ShelfStore and go to ShelfAdapter, drawn as a three-column grid or a list
 * depending on the stored shelf mode. While the tab shows it stays registered on EventBus. Each
 * new registration and each RefreshCollectionEvent reloads the books through startRefresh, which
 * also hides the selection bar. The more menu is a PopupWindow whose entries are separate
 * listeners working on this view's fields. ShelfSelectionListener ties the adapter's selection to
 * the bar, and ads, when enabled, are requested in loadData and handed to the adapter by their
 * callbacks.
 */
package com.norvivex.xs.page.main.shujia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.qw.xs.R;
import com.norvivex.xs.ad.ChouyuAdManager;
import com.norvivex.xs.ad.EventBusPoster;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.ad.ShelfStore;
import com.norvivex.xs.ad.ToutiaoAdManager;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.commonViews.RefreshLoadLayout;
import com.norvivex.xs.page.main.view.ContentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Shelf tab of the main screen: the stored books as a grid or a list, a selection bar for
 * deleting, and the more menu.
 */
public class ShujiaView extends ContentView {

    /**
     * Package-visible so the listener classes here can read and change them.
     */
    ShelfAdapter adapter;
    RecyclerView recyclerView;
    RefreshLoadLayout refreshLayout;
    /**
     * Added to the recycler only in grid mode.
     */
    RecyclerView.ItemDecoration itemDecoration;
    PopupWindow popupWindow;
    /**
     * Books in the last reload, the count shown after 全选.
     */
    int bookCount;
    /**
     * Anchor under which the more menu drops down.
     */
    private View moreView;
    private TextView modeView;
    private View selectBar;
    private TextView selectAllView;
    private TextView countView;

    public ShujiaView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_shujia, this, true);
        findViewById(R.id.mShelfSearchTv).setOnClickListener(new ShelfSearchClickListener(this));
        findViewById(R.id.mShelfMineTv).setOnClickListener(new ShelfMineClickListener(this));
        moreView = findViewById(R.id.mShelfMoreTv);
        moreView.setOnClickListener(new ShelfMoreClickListener(this));

        // The same listener handles the bar's buttons and the adapter's selection callbacks.
        ShelfSelectionListener selectionListener = new ShelfSelectionListener(this);
        selectBar = findViewById(R.id.mShelfSelectBar);
        selectAllView = findViewById(R.id.mShelfSelectAllTv);
        selectAllView.setOnClickListener(selectionListener);
        findViewById(R.id.mShelfCancelTv).setOnClickListener(selectionListener);
        findViewById(R.id.mShelfDeleteTv).setOnClickListener(selectionListener);
        countView = findViewById(R.id.mShelfCountTv);

        recyclerView = findViewById(R.id.mShelfRv);
        itemDecoration = new ShelfItemDecoration(this);
        // The mode is read once here. The stored value "grid" gives three columns with the
        // decoration; any other value gives a one-column list.
        if (SettingsStore.getShelfMode().equals("grid")) {
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        adapter = new ShelfAdapter(context);
        adapter.setSelectionListener(selectionListener);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.mShelfRll);
        refreshLayout.setRefreshLoadListener(new ShelfRefreshListener(this));

        // Inflated with no parent, since the popup window holds it.
        View menu = LayoutInflater.from(context).inflate(R.layout.popup_shelf_more, null);
        menu.findViewById(R.id.mMenuManageTv).setOnClickListener(new ShelfManageListener(this));
        modeView = menu.findViewById(R.id.mMenuModeTv);
        modeView.setOnClickListener(new ShelfLayoutToggleListener(this));
        menu.findViewById(R.id.mMenuScanTv).setOnClickListener(new ShelfScanBookListener(this));
        menu.findViewById(R.id.mMenuFindTv).setOnClickListener(new ShelfFindBookListener(this));
        // The last argument makes the popup focusable; with the background set below, back or a
        // tap outside closes it and runs ShelfDismissListener.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new ShelfDismissListener(this));
    }

    @Override
    public String getViewName() {
        return "书架";
    }

    @Override
    public void onResume() {
        // After onHide unregistered, this registers again and reloads the books.
        listen();
        // Rows bind again on return, so progress read meanwhile (ReadProgressStore) shows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHide() {
        // While another tab shows, shelf events are not received; the next listen() makes up for
        // it with a reload.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with((Activity) getContext()).reset().fullScreen(false).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void loadData() {
        listen();
        // Ads are requested only when the setting allows. Each callback adds its ad to the adapter
        // whenever it arrives, possibly after the books already show.
        if (SettingsStore.isShowBookshelfAd()) {
            ToutiaoAdManager.INSTANCE.loadFeedAdWithListener(getContext(), "YOUR_SHELF_FEED_CODE_ID", new ShelfFeedAdListener(this));
            ChouyuAdManager.INSTANCE.loadAd(new ShelfChouyuAdCallback(this));
        }
    }

    // Listens for shelf changes while shown; coming back after onHide reloads what it missed.
    private void listen() {
        // The check skips a second registration, which EventBus would reject, when loadData and
        // onResume both call this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            startRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCollection(EventBusPoster.RefreshCollectionEvent event) {
        startRefresh();
    }

    // setBooks drops the selection, so the selection bar goes too.
    void startRefresh() {
        List<Books.Book> books = ShelfStore.Companion.books();
        // Kept so 全选 can show the count without asking the adapter.
        bookCount = books.size();
        adapter.setBooks(books);
        setSelectedModeVisibility(false);
    }

    // Dims the window while the menu shows; ShelfDismissListener restores it.
    void showMoreMenu() {
        modeView.setText(SettingsStore.getShelfMode().equals("grid") ? "列表模式" : "封面模式");
        // Window alpha 0.6 dims everything behind the menu until it is dismissed.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) getContext()).getWindow().setAttributes(lp);
        popupWindow.showAsDropDown(moreView);
    }

    void setSelectedModeVisibility(boolean visible) {
        selectBar.setVisibility(visible ? VISIBLE : GONE);
        // Both showing and hiding the bar start from a count of 0, matching an empty selection on
        // entry and none on exit.
        showSelectedCount(0);
    }

    void showSelectedCount(int count) {
        countView.setText("已选" + count + "本");
        // The label reads 取消全选 only when something is chosen and everything is selected; with
        // nothing chosen it always offers 全选.
        selectAllView.setText(count > 0 && adapter.isAllSelected() ? "取消全选" : "全选");
    }
}
