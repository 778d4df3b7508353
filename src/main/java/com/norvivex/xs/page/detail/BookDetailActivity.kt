/*
 * Shows one book's detail screen for the book id passed by start. loadData sends four independent
 * requests: the detail fills a header view inflated in initViews and hands it to the adapter,
 * while hot books, similar books and comments go to the adapter as they arrive. A
 * RefreshCommentEvent for the same id reloads comments; the activity stays registered on EventBus
 * from initViews until onDestroy.
 */
package com.norvivex.xs.page.detail

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.ShelfStore
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.support.RefreshCommentEvent
import com.norvivex.xs.commonViews.TitleView
import com.norvivex.xs.page.read.ReadActivity
import com.norvivex.xs.page.search.SearchActivity
import com.norvivex.xs.utils.image.BitmapLoader
import com.qw.xs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookDetailActivity : BaseActivity() {
    private var bookId = 0
    private var adapter: DetailAdapter? = null
    private var headerView: View? = null

    override fun getLayoutId(): Int {
        // A missing extra gives book id 0, which is then sent with every request.
        bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0)
        return R.layout.activity_book_detail
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        val titleView = findViewById<TitleView>(R.id.mDetailTitleView)
        titleView.setTitle("书籍详情")
        titleView.setOnClickLeftListener { finish() }
        titleView.setOnClickRightListener { SearchActivity.start(this) }
        val rv = findViewById<RecyclerView>(R.id.mDetailRv)
        adapter = DetailAdapter(this, bookId, rv)
        rv.adapter = adapter
        // Inflated against the list for its layout params but not attached; it reaches the adapter
        // only in showBook.
        headerView = layoutInflater.inflate(R.layout.view_detail_header, rv, false)
    }

    override fun loadData() {
        val api = ApiClient.getInstance()
        api.getBookDetail(bookId).subscribe { showBook(it) }
        // Mutable copies, since 换一换 rotates them in place.
        api.getHotBooks(bookId).subscribe { adapter?.setBookList(ArrayList(it.rows)) }
        api.getSimilarBooks(bookId).subscribe { adapter?.setShortBooks(ArrayList(it.rows)) }
        loadComments()
    }

    private fun loadComments() {
        // Always asks for page 1 of the comments.
        ApiClient.getInstance().getComments(bookId, 1).subscribe { adapter?.setComments(it) }
    }

    private fun showBook(book: Books.Book) {
        // Relies on initViews having inflated the header; otherwise this throws.
        val header = headerView!!
        BitmapLoader.ImageLoader.loadImage(header.findViewById<SimpleDraweeView>(R.id.mDetailCoverIv), book.cover)
        header.findViewById<TextView>(R.id.mDetailNameTv).text = book.book_name
        header.findViewById<TextView>(R.id.mDetailAuthorTv).text = book.author
        // Status 0 shows 连载; every other value shows 完结.
        header.findViewById<TextView>(R.id.mDetailStateTv).text = if (book.status == 0) "连载" else "完结"
        header.findViewById<TextView>(R.id.mDetailCateTv).text = book.cate_name
        header.findViewById<TextView>(R.id.mDetailIntroTv).text = book.intro
        val shelfBtn = header.findViewById<TextView>(R.id.mAddShelfBtn)
        shelfBtn.setOnClickListener {
            ShelfStore.addBook(book)
            showOnShelf(shelfBtn)
        }
        // Checked after the listener is set, so a book already on the shelf opens with the button
        // disabled.
        if (ShelfStore.contains(book.book_id)) showOnShelf(shelfBtn)
        header.findViewById<View>(R.id.mStartReadBtn).setOnClickListener { ReadActivity.start(this, book) }
        // The header is handed over only once its fields and buttons are filled.
        adapter?.setHeaderView(header)
    }

    // A book already on the shelf cannot be added twice.
    private fun showOnShelf(shelfBtn: TextView) {
        shelfBtn.text = "已在书架"
        shelfBtn.isEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: RefreshCommentEvent) {
        // Events for other books are ignored.
        if (event.bookId == bookId) loadComments()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_BOOK_ID = "BOOK_ID"

        @JvmStatic
        fun start(activity: Activity, bookId: Int) {
            // The id travels as an int extra read back in getLayoutId.
            activity.startActivity(Intent(activity, BookDetailActivity::class.java).putExtra(EXTRA_BOOK_ID, bookId))
        }
    }
}
