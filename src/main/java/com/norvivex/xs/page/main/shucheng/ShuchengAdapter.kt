/*
 * Builds a scrolling grid of book sections for a RecyclerView: a banner header, a recommendation
 * block, titled book sections separated by spacer rows, and a list of suggested books at the end
 * that can grow. Every row lives in a GroupedItemList under a group key made of a section base
 * plus a view type. The constructor registers all groups once, and the public bind, update, set
 * and append methods only replace or extend the book groups before calling notifyDataSetChanged.
 * getItemViewType strips the base from a row's key to pick a layout, onCreateViewHolder maps that
 * type to one of the inner holders, and each holder's bind casts the raw item it is given. Holders
 * report impressions and clicks through StatsReporter, open BookDetailActivity for a tapped book,
 * and pass section taps and refresh requests to an optional ActionListener.
 */
package com.norvivex.xs.page.main.shucheng

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chouyu.ad.model.GetAdResponse
import com.facebook.drawee.view.SimpleDraweeView
import com.qw.xs.R
import com.norvivex.xs.ad.StatsReporter
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.Recommends
import com.norvivex.xs.bean.SlideInfo
import com.norvivex.xs.commonViews.BannerView
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.utils.GroupedItemList
import com.norvivex.xs.utils.NumberFormatter
import com.norvivex.xs.utils.image.BitmapLoader
import kotlinx.android.extensions.LayoutContainer

/**
 * Both constructor arguments carry preconditions: recyclerView must be non-null or the constructor
 * throws, and every book click casts mContext to Activity, so the context passed in must be an
 * Activity for those clicks to work.
 */
class ShuchengAdapter(private val mContext: Context, private val recyclerView: RecyclerView?) :
    RecyclerView.Adapter<ShuchengAdapter.BaseViewHolder>() {
    /**
     * Holds every row of the list as a pair of group key and item; positions, counts and the group
     * of a position all come from here.
     */
    private val dataStore: GroupedItemList
    /**
     * Inflated once in initHeader and handed to the single header holder, so the header's content
     * is changed through getHeaderBanner rather than through bind.
     */
    private var headerView: View? = null

    /**
     * Optional; every call site checks it for null, so without a listener the recommendation
     * covers and title links do nothing apart from the refresh animation.
     */
    private var listener: ActionListener? = null
    /**
     * Kept from the last bindRecommend call; the lists shown in the recommendation row are read
     * from this object.
     */
    private var recommendData: Recommends.Recommend? = null

    /**
     * View types are small numbers, all below 10000, so adding one to a section base and taking
     * the remainder later gives the type back unchanged.
     */
    companion object {
        private var TYPE_HEADER = 0
        private var TYPE_RECOMMEND = 1
        private var TYPE_TITLE = 2
        private var TYPE_REFRESH_TITLE = 3
        private var TYPE_JUMP_TITLE = 4
        private var TYPE_CENTER_TITLE = 12
        private var TYPE_SHORT_BOOK = 5
        private var TYPE_MID_BOOK = 6
        private var TYPE_LIST_BOOK = 7
        private var TYPE_BOOK_DETAIL = 8
        private var TYPE_SMALL_BOOK = 9
        private var TYPE_FOOTER = 10
        private var TYPE_AD = 11
        private var TYPE_BOOK_DETAIL_ALT = 13

        // item keys are a section base (a multiple of 10000) plus the item's view type
        private var KEY_BASE = 10000
        /**
         * 10000 + 1 = 10001; the recommendation row is the only group of this section apart from
         * its spacer.
         */
        private var KEY_RECOMMEND = KEY_BASE+TYPE_RECOMMEND
        /**
         * Spacer keys all end in TYPE_FOOTER, so every separator between sections is rendered by
         * FooterViewHolder.
         */
        private var KEY_SPACER_A = KEY_BASE+TYPE_FOOTER
        private var KEY_BASE_2 = 20000
        /**
         * 20000 + 4 = 20004; sections A, B and C share TYPE_JUMP_TITLE, so only the full key tells
         * their titles apart.
         */
        private var KEY_SECTION_TITLE_A = KEY_BASE_2+TYPE_JUMP_TITLE
        private var KEY_SECTION_BOOKS_A = KEY_BASE_2+TYPE_SHORT_BOOK
        private var KEY_SPACER_B = KEY_BASE_2+TYPE_FOOTER
        private var KEY_BASE_3 = 30000
        private var KEY_SECTION_TITLE_B = KEY_BASE_3+TYPE_JUMP_TITLE
        private var KEY_SECTION_BOOKS_B = KEY_BASE_3+TYPE_MID_BOOK
        private var KEY_SPACER_C = KEY_BASE_3+TYPE_FOOTER
        private var KEY_BASE_4 = 40000
        private var KEY_SECTION_TITLE_C = KEY_BASE_4+TYPE_JUMP_TITLE
        private var KEY_SECTION_BOOKS_C = KEY_BASE_4+TYPE_LIST_BOOK
        private var KEY_SPACER_D = KEY_BASE_4+TYPE_FOOTER
        private var KEY_BASE_5 = 50000
        private var KEY_SECTION_TITLE_D = KEY_BASE_5+TYPE_REFRESH_TITLE
        /**
         * Section D is split into two groups of the same section: 50008 holds one book shown in
         * the detail layout, 50009 holds the following books shown in the small layout.
         */
        private var KEY_SECTION_BOOKS_D1 = KEY_BASE_5+TYPE_BOOK_DETAIL
        private var KEY_SECTION_BOOKS_D2 = KEY_BASE_5+TYPE_SMALL_BOOK
        private var KEY_SPACER_E = KEY_BASE_5+TYPE_FOOTER
        private var KEY_BASE_6 = 60000
        /**
         * Section E pairs a centered title (60012) with detail-style rows under its own view type
         * 60013, which onCreateViewHolder maps to the same detail layout as section D.
         */
        private var KEY_SECTION_TITLE_E = KEY_BASE_6+TYPE_CENTER_TITLE
        private var KEY_SECTION_BOOKS_E = KEY_BASE_6+TYPE_BOOK_DETAIL_ALT
        private var KEY_FOOTER = KEY_BASE_6+TYPE_AD
        private var KEY_FOOTER_2 = KEY_BASE_6+TYPE_BOOK_DETAIL

        /**
         * Public read-only views of private keys; the holders compare a row's group key against
         * them to choose a stat code or a click action.
         */
        val keySectionDFirst: Int
            get() = KEY_SECTION_BOOKS_D1
        val keySectionTitleA: Int
            get() = KEY_SECTION_TITLE_A
        val keySectionTitleD: Int
            get() = KEY_SECTION_TITLE_D
        val keySectionTitleB: Int
            get() = KEY_SECTION_TITLE_B
        val keySectionTitleC: Int
            get() = KEY_SECTION_TITLE_C

    }

    /**
     * Order matters here: dataStore must exist before the checks, and initHeader must run before
     * the header row is added because onCreateViewHolder later uses headerView for type 0. Title
     * and spacer rows are added once and never replaced; each book group starts as setItems(key,
     * null) and is filled later by the bind methods.
     */
    init {
        dataStore = GroupedItemList()
        if (recyclerView == null) {
            throw RuntimeException("不能为空")
        }
        initLayoutManager()
        initHeader()
        // Key TYPE_HEADER is 0, which getItemViewType turns into view type 0; the Any() item is
        // ignored by EmptyViewHolder.
        dataStore.addItem(TYPE_HEADER, Any())
        //数据容器
        dataStore.setItems(KEY_RECOMMEND, null)
        // Spacer rows carry a plain Any(); FooterViewHolder.bind ignores its item, so any non-null
        // placeholder works.
        dataStore.addItem(KEY_SPACER_A, Any())
        // The title text is itself the row's item; TitleViewHolder casts it to String when
        // binding.
        dataStore.addItem(KEY_SECTION_TITLE_A, "完结热推")
        dataStore.setItems(KEY_SECTION_BOOKS_A, null)
        dataStore.addItem(KEY_SPACER_B, Any())
        dataStore.addItem(KEY_SECTION_TITLE_B, "本周热搜")
        dataStore.setItems(KEY_SECTION_BOOKS_B, null)
        dataStore.addItem(KEY_SPACER_C, Any())
        dataStore.addItem(KEY_SECTION_TITLE_C, "读者推荐")
        dataStore.setItems(KEY_SECTION_BOOKS_C, null)
        dataStore.addItem(KEY_SPACER_D, Any())
        // This is the only title registered with TYPE_REFRESH_TITLE, so it is the only one whose
        // button asks the listener to refresh.
        dataStore.addItem(KEY_SECTION_TITLE_D, "品质好书")
        dataStore.setItems(KEY_SECTION_BOOKS_D1, null)
        dataStore.setItems(KEY_SECTION_BOOKS_D2, null)
        dataStore.addItem(KEY_SPACER_E, Any())
        // Uses TYPE_CENTER_TITLE, so this title gets the centered layout and has no click
        // handling.
        dataStore.addItem(KEY_SECTION_TITLE_E, "猜你喜欢")
        dataStore.setItems(KEY_SECTION_BOOKS_E, null)

    }

    /**
     * Inflates with the RecyclerView as parent but attachToRoot false, so the header gets layout
     * params for the list without being added to it. Banner clicks and banner item views are
     * delegated to BannerClickListener and BannerImageFactory, both given this adapter.
     */
    private fun initHeader() {
        headerView =
            LayoutInflater.from(mContext).inflate(R.layout.view_sc_header, recyclerView, false)
        val bannerView: BannerView<SlideInfo>? =
            headerView?.findViewById<BannerView<SlideInfo>>(R.id.view_banner)
        bannerView?.setItemEventListener(BannerClickListener(this))

        bannerView?.setItemViewCreator(BannerImageFactory(this))
    }

    /**
     * Looks the banner up again in the same header view that initHeader wired, so callers can feed
     * slides to it after construction.
     */
    fun getHeaderBanner(): BannerView<SlideInfo>? {
        return headerView?.findViewById<BannerView<SlideInfo>>(R.id.view_banner)
    }

    /**
     * A 6-column grid; how many columns each row takes is decided by ShuchengSpanSizeLookup, which
     * receives this adapter.
     */
    private fun initLayoutManager() {
        val layoutManager = GridLayoutManager(mContext, 6)
        layoutManager.setSpanSizeLookup(ShuchengSpanSizeLookup(this))
        recyclerView?.setLayoutManager(layoutManager)
    }

    /**
     * Caps section A at three books: a list of 5 stores its first 3, a list of 2 stores both. A
     * null list leaves the previous books in place. subList returns a view backed by the caller's
     * list, not a copy.
     */
    private fun bindTopBooks(books: List<Books.Book>?) {
        if (books != null) {
            if (books.size > 3) {
                dataStore.setItems(KEY_SECTION_BOOKS_A, books.subList(0, 3))
            } else {
                dataStore.setItems(KEY_SECTION_BOOKS_A, books)
            }
        }
    }

    /**
     * Puts the first book in D1 and up to four more in D2: 7 books give D1 = [0] and D2 = [1..4];
     * 3 books give D1 = [0] and D2 = [1, 2]. A null list, or one with 0 or 1 books, changes
     * nothing and the old section D content stays.
     */
    private fun bindSplitBooks(books: List<Books.Book>?) {
        if (books != null) {
            if (books.size > 5) {
                dataStore.setItems(KEY_SECTION_BOOKS_D1, books.subList(0, 1))
                dataStore.setItems(KEY_SECTION_BOOKS_D2, books.subList(1, 5))
            } else if (books.size > 1) {
                dataStore.setItems(KEY_SECTION_BOOKS_D1, books.subList(0, 1))
                dataStore.setItems(KEY_SECTION_BOOKS_D2, books.subList(1, books.size))
            }
        }
    }

    /**
     * Caps section B at four books, which matches the four rank icons MidBookViewHolder picks by
     * index 0 to 3. A null list leaves the previous books in place.
     */
    private fun bindRankBooks(books: List<Books.Book>?) {
        if (books != null) {
            if (books.size > 4) {
                dataStore.setItems(KEY_SECTION_BOOKS_B, books.subList(0, 4))
            } else {
                dataStore.setItems(KEY_SECTION_BOOKS_B, books)
            }
        }
    }

    /**
     * setItem stores the whole list as one item, so section C is a single row whose item is a
     * list; BookListViewHolder shows it in its own horizontal RecyclerView.
     */
    private fun bindDzBooks(books: List<Books.Book>?) {
        if (books != null) {
            dataStore.setItem(KEY_SECTION_BOOKS_C, books)
        }
    }

    /**
     * Fills the recommendation row and sections A to D from one response, then calls
     * notifyDataSetChanged once, after all groups are updated. Section E is not touched here. The
     * let block always runs, because the parameter is non-null.
     */
    fun bindRecommend(recommend: Recommends.Recommend) {
        recommendData = recommend
        recommendData?.let {
            putRecommend(it)
            bindTopBooks(it.wjrt)
            bindRankBooks(it.bzrs)
            bindDzBooks(it.dztj)
            bindSplitBooks(it.pzhs)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces only section D, with the same split rules as bindSplitBooks. A list of 0 or 1 books
     * keeps the old rows, but the list is still redrawn.
     */
    fun updateQualityBooks(books: List<Books.Book>) {
        bindSplitBooks(books)
        notifyDataSetChanged()
    }

    /**
     * A null recommend leaves the recommendation row as it was; setItem keeps one item in the
     * group, so the row count stays one.
     */
    private fun putRecommend(recommend: Recommends.Recommend?) {
        recommend?.let {
            dataStore.setItem(KEY_RECOMMEND, it)
        }
    }

    /**
     * Replaces section E with the given list; with null the old books stay, but
     * notifyDataSetChanged still runs.
     */
    fun setGuessBooks(books: List<Books.Book>?) {
        books?.let {
            dataStore.setItems(KEY_SECTION_BOOKS_E, books)
        }
        notifyDataSetChanged()
    }

    /**
     * An ad object is recognised by its class before the key is looked at, so an ad placed in any
     * group gets TYPE_AD. Otherwise the section base is removed: key 50009 gives 50009 - 5 * 10000
     * = 9, TYPE_SMALL_BOOK; the header key 0 gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val key = dataStore.getItemType(position)

        when (dataStore.getItem(position)) {
            is BookAdData -> return TYPE_AD
        }

        // the view type is the key without its section base
        return key - key / KEY_BASE * KEY_BASE
    }

    /**
     * These getters expose the private type constants to code outside the adapter; each returns a
     * fixed number.
     */
    fun getTypeRefreshTitle(): Int {
        return TYPE_REFRESH_TITLE
    }

    fun getTypeJumpTitle(): Int {
        return TYPE_JUMP_TITLE
    }

    fun getTypeMidBook(): Int {
        return TYPE_MID_BOOK
    }

    fun getTypeTitle(): Int {
        return TYPE_TITLE
    }

    fun getTypeShortBook(): Int {
        return TYPE_SHORT_BOOK
    }

    fun getTypeSmallBook(): Int {
        return TYPE_SMALL_BOOK
    }

    /**
     * Adds the books after the current section E rows. notifyDataSetChanged rebinds every visible
     * row, and the is_show flags cleared on earlier binds keep those books from being reported as
     * shown again.
     */
    fun appendGuessBooks(books: List<Books.Book>) {
        dataStore.addItems(KEY_SECTION_BOOKS_E, books)
        notifyDataSetChanged()
    }

    /**
     * Every row holder gets its item untyped from onBindViewHolder and casts it itself. Through
     * LayoutContainer, containerView is the row's root view, which is where findViewById lookups
     * start.
     */
    abstract class BaseViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        abstract fun bind(item: Any?)
    }

    /**
     * The header returns the same prebuilt headerView every time, so the list can hold only one
     * header row, because a view can have only one parent. TYPE_TITLE, TYPE_REFRESH_TITLE and
     * TYPE_JUMP_TITLE share one layout, as do both detail types. Any unknown type falls back to
     * the spacer layout.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == TYPE_HEADER) {
            return EmptyViewHolder(headerView!!)
        } else if (viewType == TYPE_RECOMMEND) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_sc_recommendview, parent, false)
            return RecommendViewHolder(view)
        } else if (viewType == TYPE_AD) {
            return AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_ad, parent, false))
        } else if (viewType == TYPE_TITLE || viewType == TYPE_REFRESH_TITLE || viewType == TYPE_JUMP_TITLE) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_sc_title_new, parent, false)
            return TitleViewHolder(view)
        } else if (viewType == TYPE_CENTER_TITLE) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_sc_title_center, parent, false)
            return CenterTitleViewHolder(view)
        } else if (viewType == TYPE_SHORT_BOOK) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_short_new, parent, false)
            return ShortBookViewHolder(view)
        } else if (viewType == TYPE_MID_BOOK) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_mid_h, parent, false)
            return MidBookViewHolder(view)
        } else if (viewType == TYPE_LIST_BOOK) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_list_book, parent, false)
            return BookListViewHolder(view)
        } else if (viewType == TYPE_BOOK_DETAIL || viewType == TYPE_BOOK_DETAIL_ALT) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_book_detail_new, parent, false)
            return BookDetailViewHolder(view)
        } else if (viewType == TYPE_SMALL_BOOK) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_book_small, parent, false)
            return SmallBookViewHolder(view)
        } else if (viewType == TYPE_FOOTER) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.view_sc_footer_new, parent, false)
            return FooterViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.view_sc_footer_new, parent, false)
            return FooterViewHolder(view)
        }
    }

    /**
     * The holder was created for the type getItemViewType returned at this same position, so the
     * cast inside bind matches the item stored in that group.
     */
    public override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(dataStore.getItem(position))
    }

    /**
     * The total number of items across all groups, including the header, title and spacer rows.
     */
    public override fun getItemCount(): Int {
        return dataStore.getTotalCount()
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * A book entry that carries an ad response; getItemViewType checks for this class and sends it
     * to AdViewHolder. Being an inner class, it can only be created from an adapter instance.
     */
    inner class BookAdData : Books.Book() {
        var ad: GetAdResponse? = null
    }

    /**
     * Holds the header view; its content comes from the banner, so there is nothing to bind.
     */
    inner class EmptyViewHolder(view: View) : BaseViewHolder(view) {
        public override fun bind(item: Any?) {

        }
    }

    /**
     * Spacer row between sections; its item is ignored.
     */
    inner class FooterViewHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {
        public override fun onClick(v: View) {}

        public override fun bind(item: Any?) {

        }
    }

    /**
     * Shows the recommendation row: three clusters of covers, each filled from one list of the
     * Recommend object, with each cluster sending its own section action when tapped.
     */
    inner class RecommendViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {

        /**
         * Set on each bind and checked in onClick, so taps before the first bind do nothing.
         */
        private var recommend: Recommends.Recommend? = null

        /**
         * Listeners are attached once when the holder is created; onClick compares the clicked
         * view with the same lookups to find its cluster.
         */
        init {
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover).setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_left)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top1)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top2)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top3)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot1)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot2)
                .setOnClickListener(this)
            containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot3)
                .setOnClickListener(this)
        }

        /**
         * jrtj fills the main, left and right covers and the first book's name; jptj fills
         * right_top1 to right_top3; rqzr fills right_bot1 to right_bot3. A list with three or more
         * books fills three covers and reports three shows with code 1, 2 or 3. With 2 books only
         * the first two covers load and nothing is reported; with 1 book only the first cover
         * loads.
         */
        public override fun bind(item: Any?) {
            if (item == null) {
                return
            }
            // Only the KEY_RECOMMEND group holds a Recommends.Recommend, so this cast relies on
            // that holder being used for that row alone.
            recommend = item as Recommends.Recommend

            if (recommend?.jrtj != null) {
                val recommendList: List<Books.Book?>? = recommend?.jrtj
                if (recommendList!!.size > 2) {
                    containerView.findViewById<TextView>(R.id.tv_recommend_bookname)?.let {
                        it.text = recommendList[0]?.book_name
                    }
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover),
                        recommendList[0]?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_left),
                        recommendList[1]?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right),
                        recommendList[2]?.cover
                    )
                    StatsReporter.instance.reportShow(recommendList[0]?.book_id,"1")
                    StatsReporter.instance.reportShow(recommendList[1]?.book_id,"1")
                    StatsReporter.instance.reportShow(recommendList[2]?.book_id,"1")

                } else if (recommendList!!.size > 1) {
                    containerView.findViewById<TextView>(R.id.tv_recommend_bookname)?.let {
                        it.text = recommendList.get(0)?.book_name
                    }
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover),
                        recommendList.get(0)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_left),
                        recommendList.get(1)?.cover
                    )
                } else if (recommendList!!.size > 0) {
                    containerView.findViewById<TextView>(R.id.tv_recommend_bookname)?.let {
                        it.text = recommendList.get(0)?.book_name
                    }
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover),
                        recommendList.get(0)?.cover
                    )
                }
            }

            if (recommend?.jptj != null) {
                val recommendList: List<Books.Book?>? = recommend?.jptj
                if (recommendList!!.size > 2) {
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top1),
                        recommendList.get(0)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top2),
                        recommendList.get(1)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top3),
                        recommendList.get(2)?.cover
                    )
                    StatsReporter.instance.reportShow(recommendList[0]?.book_id,"2")
                    StatsReporter.instance.reportShow(recommendList[1]?.book_id,"2")
                    StatsReporter.instance.reportShow(recommendList[2]?.book_id,"2")

                } else if (recommendList!!.size > 1) {
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top1),
                        recommendList.get(0)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top2),
                        recommendList.get(1)?.cover
                    )
                } else if (recommendList!!.size > 0) {
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top1),
                        recommendList.get(0)?.cover
                    )
                }
            }

            if (recommend?.rqzr != null) {
                val recommendList: List<Books.Book?>? = recommend?.rqzr
                if (recommendList!!.size > 2) {
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot1),
                        recommendList.get(0)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot2),
                        recommendList.get(1)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot3),
                        recommendList.get(2)?.cover
                    )
                    StatsReporter.instance.reportShow(recommendList[0]?.book_id,"3")
                    StatsReporter.instance.reportShow(recommendList[1]?.book_id,"3")
                    StatsReporter.instance.reportShow(recommendList[2]?.book_id,"3")

                } else if (recommendList!!.size > 1) {
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot1),
                        recommendList.get(0)?.cover
                    )
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot2),
                        recommendList.get(1)?.cover
                    )
                } else if (recommendList!!.size > 0) {
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot1),
                        recommendList.get(0)?.cover
                    )
                }
            }

        }

        /**
         * The main, left and right covers send action 1, the top row sends 2 and the bottom row
         * sends 3; any other view sends nothing.
         */
        public override fun onClick(v: View) {
            if (recommend == null) {
                return
            }
            if (v == containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover) || v == containerView.findViewById<SimpleDraweeView>(
                    R.id.iv_book_cover_left
                ) || v == containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right)
            ) {
                if (listener != null) {
                    listener!!.onSectionAction(1)
                }
            } else if (v == containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top1) || v == containerView.findViewById<SimpleDraweeView>(
                    R.id.iv_book_cover_right_top2
                ) || v == containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_top3)
            ) {
                if (listener != null) {
                    listener!!.onSectionAction(2)
                }
            } else if (v == containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot1) || v == containerView.findViewById<SimpleDraweeView>(
                    R.id.iv_book_cover_right_bot2
                ) || v == containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_right_bot3)
            ) {
                if (listener != null) {
                    listener!!.onSectionAction(3)
                }
            }
        }
    }

    /**
     * One holder serves three title types; itemViewType decides the text and icon on the right and
     * whether tapping them leads anywhere.
     */
    inner class TitleViewHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {

        init {
            containerView.findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
            containerView.findViewById<TextView>(R.id.tv_detail).setOnClickListener(this)
        }

        public override fun bind(item: Any?) {
            val title = item as String?
            val nameTextView = containerView.findViewById<TextView>(R.id.tv_title)
            nameTextView.text = title

            if (itemViewType == TYPE_TITLE) {

            } else if (itemViewType == TYPE_REFRESH_TITLE) {
                val moreTextView = containerView.findViewById<TextView>(R.id.tv_detail)
                // The refresh title shows a fixed label and the change icon; a tap on either is
                // handled through the section D key in onClick.
                moreTextView.text = "换一换"
                containerView.findViewById<ImageView>(R.id.iv_right)
                    .setImageResource(R.drawable.sc_change_icon)
            } else if (itemViewType == TYPE_JUMP_TITLE) {
                val moreTextView = containerView.findViewById<TextView>(R.id.tv_detail)

                // This takes the third and fourth characters of the title, so "完结热推" gives "更多热推".
                // Every TYPE_JUMP_TITLE title needs at least four characters, or substring throws.
                moreTextView.text = "更多" + title?.substring(2, 4)
                containerView.findViewById<ImageView>(R.id.iv_right)
                    .setImageResource(R.drawable.sc_jump_icon)
            }
        }

        public override fun onClick(v: View) {
            if (v == containerView.findViewById<ImageView>(R.id.iv_right) || v == containerView.findViewById<TextView>(
                    R.id.tv_detail
                )
            ) {
                // Sections A, B and C all use TYPE_JUMP_TITLE, so the view type cannot tell them
                // apart. The group key picks the action instead: 4, 5 or 6, or a refresh for the
                // section D title.
                val key = dataStore.getItemType(adapterPosition)
                if (key == keySectionTitleA) {
                    if (listener != null) {
                        listener!!.onSectionAction(4)
                    }
                } else if (key == keySectionTitleB) {
                    if (listener != null) {
                        listener!!.onSectionAction(5)
                    }
                } else if (key == keySectionTitleC) {
                    if (listener != null) {
                        listener!!.onSectionAction(6)
                    }
                } else if (key == keySectionTitleD) {
                    if (listener != null) {
                        listener!!.onRefreshRequested()
                    }
                    // The icon turns one full turn (0 to 360 degrees) over 800 ms. This runs after
                    // the listener call and also runs when no listener is set.
                    val animator = ObjectAnimator.ofFloat(
                        containerView.findViewById<ImageView>(R.id.iv_right),
                        "rotation",
                        0f,
                        360f
                    )
                    animator.duration = 800
                    animator.start()
                }
            }
        }
    }

    /**
     * onRefreshRequested comes from the section D title. onSectionAction receives 1 to 3 from the
     * recommendation clusters and 4 to 6 from the titles of sections A, B and C.
     */
    interface ActionListener {
        fun onRefreshRequested()

        fun onSectionAction(modelId: Int)
    }

    /**
     * Centered title used for section E; it only sets the text and has no click handling.
     */
    inner class CenterTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

        public override fun bind(item: Any?) {
            val title = item as String?
            val nameTextView = containerView.findViewById<TextView>(R.id.tv_title_like)
            nameTextView.text = title
        }
    }

    /**
     * Detail-style book row used for the single section D1 book and for every section E book. The
     * group key decides the stat code: 7 for D1, 8 for any other group.
     */
    inner class BookDetailViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {

        private var book: Books.Book? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * A null item returns early and leaves the previous book's texts and cover in the row.
         */
        public override fun bind(item: Any?) {
            if (item == null) {
                return
            }
            book = item as Books.Book?
            BitmapLoader.ImageLoader.loadImage(
                containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_d),
                book?.cover
            )
            containerView.findViewById<TextView>(R.id.tv_book_name_d)?.let {
                it.text = book?.book_name
            }
            containerView.findViewById<TextView>(R.id.tv_book_detail_d)?.let {
                it.text = book?.intro
            }
            containerView.findViewById<TextView>(R.id.tv_book_author_d)?.let {
                it.text = book?.author
            }
            containerView.findViewById<TextView>(R.id.tv_book_cate_d)?.let {
                it.text = book?.cate_name
            }
            // Status 0 gets one label, and every other value, including unknown ones, gets the
            // other.
            if (book?.status == 0) {
                containerView.findViewById<TextView>(R.id.tv_book_status_d)?.let {
                    it.text = "连载"
                }
            } else {
                containerView.findViewById<TextView>(R.id.tv_book_status_d)?.let {
                    it.text = "完结"
                }
            }
            // is_show lives on the Book object, so a book is reported once however often its row
            // is rebound; a new Book object is reported again only if its own is_show is true.
            book?.let {
                if(it.is_show){
                    if(dataStore.getItemType(adapterPosition) == keySectionDFirst){
                        StatsReporter.instance.reportShow(it.book_id,"7")
                    }else{
                        StatsReporter.instance.reportShow(it.book_id,"8")
                    }
                    it.is_show=false
                }
            }
        }

        /**
         * Opens the book's detail page, then reports the click with the same 7 or 8 rule as bind.
         * A null book_id does neither.
         */
        override fun onClick(v: View) {
            if (book == null) {
                return
            }
            book?.book_id?.let {
                BookDetailActivity.start(mContext as Activity, it)
                if (dataStore.getItemType(adapterPosition) == keySectionDFirst) {
                    StatsReporter.instance.reportClick(it,"7")
                } else {
                    StatsReporter.instance.reportClick(it,"8")
                }
            }
        }
    }

    /**
     * Unlike the book holders, this one looks up its three views once at creation and reuses them
     * on each bind.
     */
    inner class AdViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {
        private val coverView: SimpleDraweeView
        private val nameView: TextView
        private val introView: TextView
        private var adData: BookAdData? = null

        init {
            coverView = itemView.findViewById(R.id.iv_cover_ad)
            nameView = itemView.findViewById(R.id.tv_ad_name)
            introView = itemView.findViewById(R.id.tv_ad_detail)
            itemView.setOnClickListener(this)
        }

        /**
         * All shown fields come from ad.rows; a missing ad or rows leaves null text and an
         * unloaded cover. The show event is sent on every bind.
         */
        public override fun bind(item: Any?) {
            if (item == null) {
                return
            }

            adData = item as BookAdData?
            BitmapLoader.ImageLoader.loadImage(coverView, adData?.ad?.rows?.imgUrl)
            nameView.text = adData?.ad?.rows?.title
            introView.text = adData?.ad?.rows?.intro
            adData?.ad?.rows?.uploadShowEvent(mContext)
        }

        /**
         * Sends the click event first, then opens the ad's landing page; both are skipped when
         * there is no ad data yet.
         */
        override fun onClick(v: View) {
            adData?.ad?.rows?.uploadClickEvent()
            adData?.ad?.rows?.openLandingPage(mContext)
        }
    }

    /**
     * Section A book cell; it reports shows and clicks with code 4.
     */
    inner class ShortBookViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {

        private var book: Books.Book? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The reader count appears only when readcount is above zero, and the text comes from
         * NumberFormatter plus a fixed suffix; at zero or below the view is hidden. Visibility is
         * set on both branches, so a reused row does not keep the previous book's state.
         */
        public override fun bind(item: Any?) {
            if (item == null) {
                return
            }
            book = item as Books.Book?

            if(book?.readcount!! >0){
                containerView.findViewById<TextView>(R.id.tvShowNumShort)?.let {
                    it.visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.tvShowNumShort)?.let {
                        it.text = NumberFormatter.format(book?.readcount.toString()) + "人在追"
                    }
                }
            }else{
                containerView.findViewById<TextView>(R.id.tvShowNumShort)?.let {
                    it.visibility = View.GONE
                }
            }
            book?.let {
                if(it.is_show){
                    StatsReporter.instance.reportShow(it.book_id,"4")
                    it.is_show=false
                }
            }
            BitmapLoader.ImageLoader.loadImage(
                containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_short),
                book?.cover
            )
            containerView.findViewById<TextView>(R.id.tv_book_name_short)?.let {
                it.text = book?.book_name
            }
        }

        /**
         * Opens the detail page and reports the click with code 4; a null book or book_id does
         * nothing.
         */
        public override fun onClick(v: View) {
            if (book == null) {
                return
            }
            book?.book_id?.let {
                BookDetailActivity.start(mContext as Activity, it)
                StatsReporter.instance.reportClick(it,"4")
            }

        }
    }

    /**
     * Cell for the D2 books that follow the first section D book; it uses code 7 for shows and
     * clicks, the same code BookDetailViewHolder uses for the D1 book.
     */
    inner class SmallBookViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {

        private var book: Books.Book? = null

        init {
            itemView.setOnClickListener(this)
        }

        public override fun bind(item: Any?) {
            if (item == null) {
                return
            }
            book = item as Books.Book?
            BitmapLoader.ImageLoader.loadImage(
                containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_s),
                book?.cover
            )
            containerView.findViewById<TextView>(R.id.tv_book_name_s)?.let {
                it.text = book?.book_name
            }
            containerView.findViewById<TextView>(R.id.tv_book_author_s)?.let {
                it.text = book?.author
            }
            book?.let {
                if(it.is_show){
                    StatsReporter.instance.reportShow(it.book_id,"7")
                    it.is_show=false
                }
            }
        }

        override fun onClick(v: View) {
            if (book == null) {
                return
            }
            book?.book_id?.let {
                BookDetailActivity.start(mContext as Activity, it)
                StatsReporter.instance.reportClick(it,"7")
            }

        }
    }

    /**
     * Section B row with a rank icon; shows and clicks use code 5.
     */
    inner class MidBookViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {

        private var book: Books.Book? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The rank icon comes from the position inside the group: index 0 gives top1 and index 3
         * gives top4. bindRankBooks caps the group at four books, so only indices 0 to 3 occur.
         */
        public override fun bind(item: Any?) {
            if (item == null) {
                return
            }
            book = item as Books.Book?
            when (dataStore.getIndexInGroup(adapterPosition)) {
                0 -> containerView.findViewById<ImageView>(R.id.hot_rank).setImageResource(R.drawable.top1)
                1 -> containerView.findViewById<ImageView>(R.id.hot_rank).setImageResource(R.drawable.top2)
                2 -> containerView.findViewById<ImageView>(R.id.hot_rank).setImageResource(R.drawable.top3)
                3 -> containerView.findViewById<ImageView>(R.id.hot_rank).setImageResource(R.drawable.top4)
            }

            containerView.findViewById<TextView>(R.id.tv_book_name_h).setText(book?.book_name)
            containerView.findViewById<TextView>(R.id.tv_book_author_h).setText(book?.author)
            book?.let {
                if(it.readcount>0){
                    containerView.findViewById<TextView>(R.id.tvShowNumH)?.let {
                        it.visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.tvShowNumH)?.let {
                            it.text = NumberFormatter.format(book?.readcount.toString()) + "人在追"
                        }
                    }
                }else{
                    containerView.findViewById<TextView>(R.id.tvShowNumH)?.let {
                        it.visibility = View.GONE
                    }
                }
            }
            BitmapLoader.ImageLoader.loadImage(
                containerView.findViewById<SimpleDraweeView>(R.id.iv_book_cover_h),
                book?.cover
            )

            book?.let {
                if(it.is_show){
                    StatsReporter.instance.reportShow(it.book_id,"5")
                    it.is_show=false
                }
            }
        }

        override fun onClick(v: View) {
            if (book == null) {
                return
            }
            book?.book_id?.let {
                BookDetailActivity.start(mContext as Activity, it)
                StatsReporter.instance.reportClick(it,"5")
            }

        }
    }

    /**
     * Section C row: its item is the whole book list, shown in a nested horizontal RecyclerView
     * with its own adapter.
     */
    inner class BookListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private var books: List<Books.Book>? = null
        private val bookAdapter = BookListAdapter()
        private var scrolling: Boolean = false
        private var flinging: Boolean = false
        private var lastScrollTime = 0L
        private val scrollDelay = 1000L

        /**
         * The nested list's layout manager, adapter and scroll listener are set once per holder,
         * so a rebind only swaps the adapter's data.
         */
        init {
            with(containerView.findViewById<RecyclerView>(R.id.mBookListRv)) {
                layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                adapter = bookAdapter
                addOnScrollListener(ShuchengScrollListener(this@BookListViewHolder))
            }
        }

        /**
         * Items that are not lists are ignored, so the row keeps its previous books. The cast to
         * List<Books.Book> is unchecked, and a wrong element type would fail later, inside
         * bindBook.
         */
        override fun bind(item: Any?) {
            if (item !is List<*>) return
            books = item as List<Books.Book>?

            bookAdapter.setBooks(books)
        }

        /**
         * Keeps its own list, so the books shown change only when setBooks is called again.
         */
        inner class BookListAdapter : RecyclerView.Adapter<BookListAdapter.BookItemViewHolder>() {

            private val books = mutableListOf<Books.Book>()

            /**
             * Clears first and then copies the references, so passing null empties the row instead
             * of keeping the old books.
             */
            fun setBooks(books: List<Books.Book>?) {
                this.books.clear()
                books?.let {
                    this.books.addAll(it)
                }
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookItemViewHolder {
                return BookItemViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_sc_book_list_item,
                        parent,
                        false
                    )
                )
            }

            override fun getItemCount() = books.size

            override fun onBindViewHolder(holder: BookItemViewHolder, position: Int) {
                holder.bindBook(books[position])
            }

            inner class BookItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                View.OnClickListener, LayoutContainer {

                private var book: Books.Book? = null

                /**
                 * Points LayoutContainer at the holder's itemView, so the view lookups below start
                 * from the cell root.
                 */
                override val containerView: View
                    get() = itemView

                init {
                    containerView?.setOnClickListener(this)
                }

                /**
                 * Fills one horizontal cell. The heat number depends on the cell's adapter
                 * position, so cells further right show lower numbers.
                 */
                fun bindBook(item: Books.Book?) {
                    book = item
                    BitmapLoader.ImageLoader.loadImage(
                        containerView.findViewById<SimpleDraweeView>(R.id.mListBookCoverIv),
                        book?.cover
                    )
                    containerView.findViewById<TextView>(R.id.mListBookNameTv).setText(book?.book_name)
                    containerView.findViewById<TextView>(R.id.mListBookIntroTv).setText(book?.intro)
                    containerView.findViewById<TextView>(R.id.mListBookAuthorTv).setText(book?.author)

                    // Falls by 4 for each position and then by a random 0 to 3, since 4 *
                    // Math.random() is below 4 before truncation. Example: position 2 gives 90 - 8
                    // - r, which is 79 to 82. The number can change each time the cell is rebound.
                    val heat = 90-adapterPosition*4-(4*Math.random()).toInt()
                    containerView.findViewById<TextView>(R.id.mHotRatioTv).setText("${heat}°")
                    containerView.findViewById<ImageView>(R.id.mRecommendBgIv).setImageResource(R.drawable.recommend_bg)

                    // Code 6 is reported once per Book object, guarded by the same is_show flag as
                    // the other rows.
                    book?.let {
                        if(it.is_show){
                            StatsReporter.instance.reportShow(it.book_id,"6")
                            it.is_show=false
                        }
                    }
                }

                /**
                 * A missing book_id is replaced by 0 both for the detail page and for the click
                 * report.
                 */
                override fun onClick(v: View?) {
                    if (book == null) {
                        return
                    }
                    BookDetailActivity.start(mContext as Activity,
                        book?.book_id ?: 0
                    )
                    StatsReporter.instance.reportClick(book?.book_id ?: 0,"6")
                }
            }
        }
    }
}
