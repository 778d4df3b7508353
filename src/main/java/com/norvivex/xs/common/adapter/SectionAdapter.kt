package com.norvivex.xs.common.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.Comment
import com.norvivex.xs.common.adapter.dialog.CommentPostDialog
import com.norvivex.xs.page.comment.moreComment.MoreCommentActivity
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.utils.image.BitmapLoader
import com.qw.xs.R
import kotlinx.android.extensions.LayoutContainer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// A list made of keyed sections, shown in the order they were first registered.
abstract class SectionAdapter(context: Context, protected val bookId: Int, recyclerView: RecyclerView) : RecyclerView.Adapter<SectionAdapter.BaseHolder>() {
    protected val mItemData = ItemData()
    protected val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    // Subclasses without a footer row answer false.
    open fun isShowFooter(): Boolean = true

    class ItemData {
        private val sections = LinkedHashMap<Int, MutableList<Any?>>()

        // The section holds this one item.
        fun put(key: Int, item: Any?) {
            sections[key] = mutableListOf(item)
        }

        // Replaces the section's items with a copy of list; null leaves the section empty.
        fun putList(key: Int, list: List<*>?) {
            sections[key] = list.orEmpty().toMutableList()
        }

        // Adds list after the section's items.
        fun addList(key: Int, list: List<*>?) {
            sections.getOrPut(key) { mutableListOf() }.addAll(list.orEmpty())
        }

        // Empties the section but keeps its place, so a later put lands there again.
        fun remove(key: Int) = putList(key, null)

        fun size(): Int = sections.values.sumOf { it.size }

        fun get(position: Int): Any? {
            var pos = position
            for (items in sections.values) {
                if (pos < items.size) return items[pos]
                pos -= items.size
            }
            return null
        }

        // The key of the section that holds position, or -1 past the end.
        fun getType(position: Int): Int {
            var pos = position
            for ((key, items) in sections) {
                if (pos < items.size) return key
                pos -= items.size
            }
            return -1
        }
    }

    // The header view is set before its row exists, so it is never null here.
    abstract class BaseHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        abstract fun bind(data: Any?)
    }

    class TitleItem(val title: String)

    class HeaderItem

    // The owner fills the header view itself.
    class HeaderHolder(view: View?) : BaseHolder(view) {
        override fun bind(data: Any?) {}
    }

    class DividerHolder(view: View) : BaseHolder(view) {
        override fun bind(data: Any?) {}
    }

    class BookHolder(view: View) : BaseHolder(view) {
        private var book: Books.Book? = null

        init {
            view.setOnClickListener { book?.let { BookDetailActivity.start(view.context as Activity, it.book_id) } }
        }

        override fun bind(data: Any?) {
            book = data as Books.Book
            BitmapLoader.ImageLoader.loadImage(itemView.findViewById<SimpleDraweeView>(R.id.mShortCoverIv), book?.cover)
            itemView.findViewById<TextView>(R.id.mShortNameTv).text = book?.book_name
        }
    }

    // Bound with the book id the write button posts for.
    class CommentTitleHolder(view: View) : BaseHolder(view) {
        private var bookId = 0

        init {
            view.findViewById<View>(R.id.mWriteCommentBtn).setOnClickListener { CommentPostDialog(bookId, view.context as Activity).show() }
        }

        override fun bind(data: Any?) {
            bookId = data as Int
        }
    }

    class CommentHolder(view: View) : BaseHolder(view) {
        override fun bind(data: Any?) {
            val comment = data as Comment
            itemView.findViewById<TextView>(R.id.mCommentNicknameTv).text = comment.nickname
            itemView.findViewById<TextView>(R.id.mCommentContentTv).text = comment.content
            itemView.findViewById<TextView>(R.id.mCommentTimeTv).text =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(comment.time))
        }
    }

    class NoCommentHolder(view: View) : BaseHolder(view) {
        override fun bind(data: Any?) {}
    }

    // Bound with the book id whose comments it opens.
    class MoreCommentHolder(view: View) : BaseHolder(view) {
        private var bookId = 0

        init {
            view.setOnClickListener { MoreCommentActivity.start(view.context, bookId) }
        }

        override fun bind(data: Any?) {
            bookId = data as Int
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_HOT_DIVIDER = 1
        const val TYPE_HOT_TITLE = 2
        const val TYPE_HOT_BOOK = 3
        const val TYPE_SIMILAR_DIVIDER = 4
        const val TYPE_SIMILAR_TITLE = 5
        const val TYPE_SIMILAR_BOOK = 6
        const val TYPE_COMMENT_TITLE = 7
        const val TYPE_COMMENT = 8
        const val TYPE_NO_COMMENT = 9
        const val TYPE_MORE_COMMENT = 10
        const val SPAN_COUNT = 3
    }
}
