/*
 * Backs the bookshelf RecyclerView with one list of items: the user's books, a trailing add tile,
 * and two kinds of ad item slotted near the front. Each row is drawn by a grid or list holder,
 * chosen from the stored shelf mode when the holder is created. Both holders read the adapter's
 * shared selectionMode flag and selectedBooks list when binding, and change them on taps and long
 * presses. Callers fill the list through setBooks, which drops any selection and re-inserts the
 * remembered ads, while the ad loaders call setFeedAd and setAdResponse as ads arrive. Selection
 * changes are reported through SelectionListener.
 */
package com.norvivex.xs.page.main.shujia;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chouyu.ad.model.GetAdResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.xs.R;
import com.norvivex.xs.ad.EventBusPoster;
import com.norvivex.xs.ad.ReadProgressStore;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.ad.ShelfStore;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.support.ChangeTabEvent;
import com.norvivex.xs.page.read.ReadActivity;
import com.norvivex.xs.utils.ScreenUtils;
import com.norvivex.xs.utils.image.BitmapLoader.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends RecyclerView.Adapter<ShelfAdapter.BookViewHolder> {

    private Context context;
    private final int VIEW_TYPE_BOOK = 2;
    private final int VIEW_TYPE_AD = 4;

    public ShelfAdapter(Context context) {
        this.context = context;
        // Starts with just the add tile, so an empty shelf still shows it and getLastIndex points
        // at it before any books load.
        books.add(new AddBookItem());
    }


    /**
     * Removes each selected item from the visible list, then hands the selection to ShelfStore for
     * deletion. Neither the selection nor the views are refreshed here; a later exitSelectionMode
     * or setBooks clears selectedBooks and redraws.
     */
    public void deleteSelected() {
        Log.e("spptag", "books" + books);
        for (Books.Book book : selectedBooks) {
            books.remove(book);
        }

        // The copy means later changes to selectedBooks do not alter the list passed in.
        ShelfStore.Companion.deleteBooks(new ArrayList<>(selectedBooks));
    }

    /**
     * Clears the selection, leaves selection mode and redraws every row, so the icons disappear
     * and the card elevation returns.
     */
    public void exitSelectionMode() {
        resetSelectionMode();
        notifyDataSetChanged();
    }

    /**
     * Index of the trailing add tile, or -1 if the list is empty.
     */
    public int getLastIndex() {
        return books.size() - 1;
    }

    /**
     * Checks every position except the last, which is the add tile, and the ads. A shelf holding
     * only the placeholder counts as all selected.
     */
    public boolean isAllSelected() {
        int size = books.size();
        // Example: [feed ad, A, B, add] with A and B selected gives size 4, so i runs 0 to 2; the
        // ad at 0 is skipped, A and B are found, and the result is true.
        for (int i = 0; i <= size - 2; i++) {
            if (!selectedBooks.contains(books.get(i)) && !(books.get(i) instanceof FeedAdItem || books.get(i) instanceof ChouyuAdItem)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Copies every item, then drops the last one, which is the add tile, and the ads.
     */
    public void selectAll() {

        selectedBooks.clear();
        selectedBooks.addAll(books);
        // 去掉末尾的添加书籍项
        selectedBooks.remove(selectedBooks.size() - 1);
        // Ads sit near the front rather than at the end, so they are removed by type after the
        // copy rather than by position.
        for (Books.Book book : books) {
            if (book instanceof FeedAdItem || book instanceof ChouyuAdItem) selectedBooks.remove(book);
        }
        notifyDataSetChanged();
    }


    /**
     * Marker subclasses whose type, checked with instanceof, tells the holders what to draw;
     * AddBookItem carries no data, while the two ad items each wrap the ad object from their SDK.
     */
    class AddBookItem extends Books.Book {
    }

    class FeedAdItem extends Books.Book {
        private TTFeedAd feedAd;
    }

    class ChouyuAdItem extends Books.Book {
        private GetAdResponse response;
    }

    /**
     * Rows in display order: books from setBooks, ad items inserted near the front, and the add
     * tile last.
     */
    private final List<Books.Book> books = new ArrayList<>();

    /**
     * Called by the holders: onSelectionStarted when a long press opens selection mode, and
     * onSelectionChanged with the new count after each change.
     */
    public interface SelectionListener {
        void onSelectionChanged(int selectedCount);

        void onSelectionStarted();
    }

    private SelectionListener selectionListener;

    /**
     * Shared by every holder; binding reads it to choose the icon and elevation, and clicks read
     * it to choose between toggling a book and opening the reader.
     */
    private boolean selectionMode = false;
    /**
     * Books picked in selection mode. Membership is tested with List.contains, so it follows
     * Books.Book's equals. Ads and the add tile are kept out by onLongClick, selectAll and the
     * holders' click branches.
     */
    private final List<Books.Book> selectedBooks = new ArrayList<>();

    /**
     * Turns selection mode on and redraws so every book shows a selection icon; unlike a long
     * press, it does not call the listener.
     */
    public void enterSelectionMode() {
        selectionMode = true;
        notifyDataSetChanged();
    }

    /**
     * Unselects everything but stays in selection mode.
     */
    public void clearSelection() {

        selectedBooks.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets the state without notifying, for callers such as setBooks that redraw afterwards.
     */
    protected void resetSelectionMode() {

        selectedBooks.clear();
        selectionMode = false;

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // GridLayoutManager extends LinearLayoutManager, so the cast accepts both shelf modes;
        // only the grid gets a ShelfSpanSizeLookup built with this adapter.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new ShelfSpanSizeLookup(this));
        }
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode is read each time a holder is created, not stored, so a mode switch only shows
        // once RecyclerView discards its old holders. Any value other than "grid" gives the list
        // layout.
        String viewMode = SettingsStore.getShelfMode();
        if (viewType == VIEW_TYPE_AD) {
            return new BannerAdHolder(LayoutInflater.from(context).inflate(
                    R.layout.shelf_banner_ad, parent, false));
        } else if (!viewMode.equals("grid")) {
            return new ListBookHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_shujia_list, parent, false));
        } else {
            return new GridBookHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_shujia, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Holders draw from the item itself plus the adapter's selection fields, so a change to
        // the selection needs a notify call before it shows.
        holder.bind(books.get(position));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public void setBooks(List<Books.Book> books){
        resetSelectionMode();
        this.books.clear();
        // A null list leaves just [add]; the response ad then is not inserted, since the size is
        // 1, but a remembered feed ad still goes in front.
        if (books!=null){
            this.books.addAll(books);
        }
        this.books.add(new AddBookItem());

        // 保持广告Item在书架上显示
        if (adResponseItem != null) {
            // The response ad goes in before the feed ad because its index is counted without the
            // feed ad: [A, B, add] becomes [A, B, ad, add], then setFeedAd makes it [feed, A, B,
            // ad, add].
            setAdResponse(adResponseItem.response);
        }
        if (feedAdItem != null) {
            setFeedAd(feedAdItem.feedAd);
        }

        notifyDataSetChanged();
    }

    /**
     * The latest ad of each kind, kept so that setBooks can put it back after rebuilding the list.
     */
    private FeedAdItem feedAdItem;
    private ChouyuAdItem adResponseItem;

    /**
     * Wraps the ad and inserts it at index 0 unless index 0 already holds a feed ad. In that case
     * it returns without inserting or redrawing, and only the stored feedAdItem, which setBooks
     * uses next time, changes.
     */
    public void setFeedAd(TTFeedAd feedAd) {
        feedAdItem = new FeedAdItem();
        feedAdItem.feedAd = feedAd;
        if (books.size() > 0) {
            if (!(books.get(0) instanceof FeedAdItem)) {
                books.add(0, feedAdItem);
            } else {
                return;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 2 when there are at least three rows, or at index 1 when there are two;
     * with one row the ad is only remembered. An ad already at index 1 or 2 stops the insert, with
     * no redraw. Example: [feed, A, B, add] holds books at 1 and 2, so the ad goes to 2, giving
     * [feed, A, ad, B, add].
     */
    public void setAdResponse(GetAdResponse response) {
        adResponseItem = new ChouyuAdItem();
        adResponseItem.response = response;
        // 避免重复添加广告
        if (books.size() > 2) {
            if (!(books.get(1) instanceof ChouyuAdItem || books.get(2) instanceof ChouyuAdItem)) {
                books.add(2, adResponseItem);
            } else {
                return;
            }
        } else if (books.size() > 1) {
            if (!(books.get(1) instanceof ChouyuAdItem)) {
                books.add(1, adResponseItem);
            } else {
                return;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_TYPE_BOOK, so ads and the add tile are drawn by the grid or
        // list holder, which tells them apart by item type.
        return VIEW_TYPE_BOOK;
    }

    /**
     * Each holder handles its own row's taps and long presses, using the item kept from its last
     * bind.
     */
    abstract class BookViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener,View.OnLongClickListener {

        public BookViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Books.Book book);
    }

    /**
     * Holder for the banner ad layout; its bind and handlers do nothing.
     */
    class BannerAdHolder extends BookViewHolder {
        public BannerAdHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(Books.Book book) {

        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Grid cell: cover, title, update badge, ad tag and selection icon inside a CardView.
     */
    class GridBookHolder extends BookViewHolder {
        private SimpleDraweeView cover;
        private ImageView selectedIcon;
        private TextView titleView;
        private Books.Book book;
        private TextView hasUpView;
        private CardView cardView;
        private TextView adTipView;

        public GridBookHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_icon);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            titleView = itemView.findViewById(R.id.tv_book_title);
            cardView = itemView.findViewById(R.id.mCardContainer);
            hasUpView = itemView.findViewById(R.id.tv_hasup);
            adTipView = itemView.findViewById(R.id.adtip);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void showSelectedIcon() {
            selectedIcon.setImageResource(R.drawable.sj_selected);
        }

        void showUnselectedIcon() {
            selectedIcon.setImageResource(R.drawable.sj_unselected);
        }

        @Override
        void bind(Books.Book book) {

            if (book == null) {
                return;
            }
            this.book = book;
            // A card that a feed ad registered gives its taps back to the row; the ad's branch
            // registers it again.
            cardView.setOnClickListener(null);
            cardView.setClickable(false);

            // Every branch sets the badge, the ad tag and the selection icon, because a recycled
            // holder keeps whatever its previous item showed.
            if (this.book instanceof AddBookItem) {

                cover.setImageResource(R.drawable.add_book_flag);
                titleView.setText("");
                hasUpView.setVisibility(View.GONE);
                adTipView.setVisibility(View.GONE);

                clearIcon();

            } else if (this.book instanceof FeedAdItem) {

                if (book == null) {
                    return;
                }
                // Uses the ad's first image, so the SDK must supply at least one.
                ImageLoader.INSTANCE.loadImage(cover, ((FeedAdItem) this.book).feedAd.getImageList().get(0).getImageUrl());
                titleView.setText(((FeedAdItem) this.book).feedAd.getTitle());

                hasUpView.setVisibility(View.GONE);
                adTipView.setVisibility(View.VISIBLE);
                clearIcon();
                // Registering the card with the SDK lets the SDK handle taps on it; onClick
                // forwards row taps to that card.
                bindAdInteraction(cardView, ((FeedAdItem) this.book).feedAd);
            } else if (this.book instanceof ChouyuAdItem) {

                // A show event is uploaded on every bind, so a row redrawn by a notify call or
                // scrolled back into view reports again.
                ImageLoader.INSTANCE.loadImage(cover, ((ChouyuAdItem) this.book).response.getRows().getImgUrl());
                titleView.setText(((ChouyuAdItem) this.book).response.getRows().getTitle());
                hasUpView.setVisibility(View.GONE);
                adTipView.setVisibility(View.GONE);
                clearIcon();
                ((ChouyuAdItem) this.book).response.getRows().uploadShowEvent(context);

            } else {

                ImageLoader.INSTANCE.loadImage(cover, this.book.cover);
                titleView.setText(this.book.book_name);

                adTipView.setVisibility(View.GONE);
                // Example: has_new 1 with status 0 shows the badge; has_new 0, or status 1
                // whatever has_new is, hides it.
                if (this.book.has_new ==0||this.book.status == 1){
                    hasUpView.setVisibility(View.GONE);
                }else {
                    hasUpView.setVisibility(View.VISIBLE);
                }
                // Outside selection mode the card gets 1 dp of elevation and no icon; inside it,
                // the card lies flat and shows the selected or unselected icon according to
                // selectedBooks.
                if (!selectionMode){
                    cardView.setCardElevation(ScreenUtils.dpToPx(1));
                    clearIcon();
                }else {
                    cardView.setCardElevation(0);
                    if (selectedBooks.contains(this.book)) {
                        showSelectedIcon();
                    } else {
                        showUnselectedIcon();
                    }
                }

            }
        }

        /**
         * Dispatches by item type. The add tile goes to another tab, a response ad reports a click
         * and then opens its landing page, and a feed ad's tap goes to its registered card. A book
         * either toggles its selection or opens in the reader.
         */
        @Override
        public void onClick(View v) {

            if (book == null) {
                return;
            }

            // In selection mode the add tile does nothing; otherwise it logs an event and posts
            // ChangeTabEvent(2) on the default EventBus.
            if (book instanceof AddBookItem) {
                if (!selectionMode) {


                    MobclickAgent.onEvent(context, "shelf_view_click", "书架加号");
                    EventBus.getDefault().post(new ChangeTabEvent(2));
                }
            } else if (this.book instanceof ChouyuAdItem) {
                ((ChouyuAdItem)this.book).response.getRows().uploadClickEvent();
                ((ChouyuAdItem)this.book).response.getRows().openLandingPage(context);
            } else if (this.book instanceof FeedAdItem) {
                // 转交给已注册到TT SDK的卡片处理点击
                cardView.performClick();
            } else {

                // In selection mode a tap toggles the book, reports the new count and rebinds only
                // this row.
                if (selectionMode) {
                    if (selectedBooks.contains(book)) {
                        selectedBooks.remove(book);
                    } else {
                        selectedBooks.add(book);
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(selectedBooks.size());
                    }

                    notifyItemChanged(getAdapterPosition());
                } else {

                    // Outside selection mode the book opens in the reader, the read is recorded by
                    // book_id, and a refresh of the collection list is posted.
                    ReadActivity.start(context, book);


                    MobclickAgent.onEvent(context, "shelf_view_click", "书架阅读");

                    ShelfStore.Companion.recordRead(book.book_id);

                    EventBusPoster.postRefreshCollectionList();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {

            // Only real books can start selection; for ads and the add tile the long press returns
            // false.
            if (book!=null&&!(book instanceof AddBookItem)&&!(book instanceof ChouyuAdItem)&&!(book instanceof FeedAdItem)){
                // Once selection mode is on, a long press returns false, so the framework treats
                // the release as an ordinary tap, which toggles the book.
                if (!selectionMode){
                    selectionMode = true;
                    selectedBooks.add(book);
                    // Redraws every row, not just this one, because every book now needs a
                    // selection icon and a flat card.
                    notifyDataSetChanged();

                    if (selectionListener!=null){
                        selectionListener.onSelectionStarted();
                        selectionListener.onSelectionChanged(selectedBooks.size());
                    }
                    // Returning true consumes the press so no tap follows, which would otherwise
                    // toggle the book straight back out.
                    return true;
                }
            }
            return false;
        }

        void clearIcon() {

            selectedIcon.setImageBitmap(null);
        }
    }

    /**
     * List row: the same dispatch as GridBookHolder, plus the author, the reading progress and a
     * recommend tag.
     */
    class ListBookHolder extends BookViewHolder {
        private SimpleDraweeView cover;
        private ImageView selectedIcon;
        private TextView titleView;
        private TextView scheduleView;
        private TextView authorView;
        private Books.Book book;
        private TextView hasUpView;
        private TextView adTipView;
        private CardView cardView;
        private TextView recommendView;

        public ListBookHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_icon);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            titleView = itemView.findViewById(R.id.tv_book_title);
            scheduleView = itemView.findViewById(R.id.tv_book_schedule);
            hasUpView = itemView.findViewById(R.id.tv_hasup);
            cardView = itemView.findViewById(R.id.mCardContainer);
            authorView = itemView.findViewById(R.id.tv_book_author);
            adTipView = itemView.findViewById(R.id.adtip);
            recommendView = itemView.findViewById(R.id.tv_recmonend);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void showSelectedIcon() {
            selectedIcon.setImageResource(R.drawable.sj_selected);
        }

        void showUnselectedIcon() {
            selectedIcon.setImageResource(R.drawable.sj_unselected);
        }

        @Override
        void bind(Books.Book book) {

            if (book == null) {
                return;
            }
            this.book = book;
            // A card that a feed ad registered gives its taps back to the row; the ad's branch
            // registers it again.
            cardView.setOnClickListener(null);
            cardView.setClickable(false);

            if (this.book instanceof AddBookItem) {

                cover.setImageResource(R.drawable.add_book_flag);
                titleView.setText("");
                scheduleView.setText("");
                hasUpView.setVisibility(View.GONE);
                authorView.setText("");
                adTipView.setVisibility(View.GONE);
                recommendView.setVisibility(View.GONE);

                clearIcon();

            } else if (this.book instanceof FeedAdItem) {

                // Needs at least one image from the SDK; the ad's description fills the progress
                // line.
                ImageLoader.INSTANCE.loadImage(cover, ((FeedAdItem) this.book).feedAd.getImageList().get(0).getImageUrl());
                titleView.setText(((FeedAdItem) this.book).feedAd.getTitle());
                scheduleView.setText(((FeedAdItem) this.book).feedAd.getDescription());
                hasUpView.setVisibility(View.GONE);
                authorView.setText("");
                adTipView.setVisibility(View.VISIBLE);
                recommendView.setVisibility(View.GONE);
                clearIcon();
                bindAdInteraction(cardView, ((FeedAdItem) this.book).feedAd);
            } else if (this.book instanceof ChouyuAdItem) {

                // The ad's intro fills the progress line; as in the grid, a show event is uploaded
                // on each bind.
                ImageLoader.INSTANCE.loadImage(cover, ((ChouyuAdItem) this.book).response.getRows().getImgUrl());
                titleView.setText(((ChouyuAdItem) this.book).response.getRows().getTitle());
                scheduleView.setText(((ChouyuAdItem) this.book).response.getRows().getIntro());
                hasUpView.setVisibility(View.GONE);
                authorView.setText("");
                adTipView.setVisibility(View.GONE);
                recommendView.setVisibility(View.GONE);
                clearIcon();
                ((ChouyuAdItem) this.book).response.getRows().uploadShowEvent(context);

            } else {
                ImageLoader.INSTANCE.loadImage(cover, this.book.cover);
                titleView.setText(this.book.book_name);
                authorView.setText(this.book.author);
                // The progress text comes from ReadProgressStore by book_id rather than from the
                // item.
                scheduleView.setText(ReadProgressStore.getInstance().getSchedule(this.book.book_id));
                adTipView.setVisibility(View.GONE);
                // Only isrecommend 1 shows the recommend tag.
                if (book.isrecommend==1){
                    recommendView.setVisibility(View.VISIBLE);
                }else {
                    recommendView.setVisibility(View.GONE);
                }

                if (this.book.has_new ==0||this.book.status == 1){
                    hasUpView.setVisibility(View.GONE);
                }else {
                    hasUpView.setVisibility(View.VISIBLE);
                }

                if (!selectionMode){
                    cardView.setCardElevation(ScreenUtils.dpToPx(1));
                    clearIcon();
                }else {
                    cardView.setCardElevation(0);
                    if (selectedBooks.contains(this.book)){
                        showSelectedIcon();
                    }else {
                        showUnselectedIcon();
                    }
                }

            }
        }

        @Override
        public void onClick(View v) {


            if (book == null) {
                return;
            }

            if (book instanceof AddBookItem) {

                if (!selectionMode) {
                    MobclickAgent.onEvent(context, "shelf_view_click", "书架加号");
                    EventBus.getDefault().post(new ChangeTabEvent(2));
                }
            } else if (book instanceof FeedAdItem) {
                // 转交给已注册到TT SDK的卡片处理点击
                cardView.performClick();
            } else if (book instanceof ChouyuAdItem) {
                ((ChouyuAdItem)book).response.getRows().uploadClickEvent();
                ((ChouyuAdItem)this.book).response.getRows().openLandingPage(context);
            } else if (book instanceof FeedAdItem) {
                Log.e("spptag", "TTAdData onclick");
            } else {

                if (selectionMode) {

                    if (selectedBooks.contains(book)) {
                        selectedBooks.remove(book);
                    } else {
                        selectedBooks.add(book);
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(selectedBooks.size());
                    }

                    notifyItemChanged(getAdapterPosition());

                } else {

                    ReadActivity.start(context, book);

                    MobclickAgent.onEvent(context, "shelf_view_click", "书架阅读");

                    ShelfStore.Companion.recordRead(book.book_id);

                    EventBusPoster.postRefreshCollectionList();
                }

            }
        }

        @Override
        public boolean onLongClick(View v) {

            // Same gate as the grid: only books start selection, and only while the mode is off.
            if (book != null && !(book instanceof AddBookItem) && !(book instanceof ChouyuAdItem) && !(book instanceof FeedAdItem)) {
                if (!selectionMode) {
                    //进入多选模式
                    selectionMode = true;
                    selectedBooks.add(book);
                    notifyDataSetChanged();

                    if (selectionListener != null) {
                        selectionListener.onSelectionStarted();
                        selectionListener.onSelectionChanged(selectedBooks.size());
                    }
                    return true;
                }
            }
            return false;
        }

        void clearIcon() {
            selectedIcon.setImageBitmap(null);
        }
    }

    /**
     * Registers one view as both the click view and the creative view of the feed ad. The view
     * must be a ViewGroup for the cast, which the holders' CardView is. A new
     * ShelfAdInteractionListener is created on every call.
     */
    public void bindAdInteraction(View view, TTFeedAd feedAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(view);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(view);
        feedAd.registerViewForInteraction((ViewGroup) view, clickViewList, creativeViewList, new ShelfAdInteractionListener(this));
    }


}
