/*
 * Builds the book detail list from typed sections in mItemData: a header, a hot-books divider,
 * title and books, a similar-books divider, title and books, and the comment rows that setComments
 * adds. The setters store their data and redraw the whole list. Each book section shows at most
 * the first three books, and the change control on a title row rotates the stored full list by
 * three so that the next three show. A GridLayoutManager with SPAN_COUNT columns and
 * DetailSpanSizeLookup puts books side by side and stretches every other row across the full
 * width.
 */
package com.norvivex.xs.page.detail

import android.animation.ObjectAnimator
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.qw.xs.R
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.Comment
import com.norvivex.xs.common.adapter.SectionAdapter
import kotlinx.android.synthetic.main.item_sc_title_new.*

class DetailAdapter(context: Context, bookId: Int, recyclerView: RecyclerView) : SectionAdapter(context, bookId, recyclerView) {
    // Holds the full hot list, not just the three shown, so that rotation can cycle through all of
    // it.
    var bookList: List<Books.Book>? = null
        private set
    // The full similar list, kept for the same rotation.
    private var shortBooks: List<Books.Book>? = null
    // Supplied by the caller and used as the view of the header holder.
    private var headerView: View? = null
    override fun getItemViewType(position: Int): Int {
        return mItemData.getType(position)
    }
    init {
        mItemData.putList(TYPE_HEADER, null)//不设置数据也必须设置空值
        mItemData.put(TYPE_HOT_DIVIDER, Any())//不设置数据也必须设置空值
        mItemData.put(TYPE_HOT_TITLE, SectionAdapter.TitleItem("大家都在看"))
        mItemData.putList(TYPE_HOT_BOOK, null)
        mItemData.put(TYPE_SIMILAR_DIVIDER, Any())
        mItemData.put(TYPE_SIMILAR_TITLE, SectionAdapter.TitleItem("相似书籍"))
        mItemData.putList(TYPE_SIMILAR_BOOK, null)
        //创建一个GridLayoutManager
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        // Span sizes depend on view type, so books share a row while other rows fill the width.
        layoutManager.setSpanSizeLookup(DetailSpanSizeLookup(this))
        recyclerView.layoutManager = layoutManager
    }

    fun setHeaderView(view: View?) {
        // A null view keeps the current header.
        if (view == null) return
        headerView = view
        // Removes the empty header placeholder set in init before putting the header item.
        mItemData.remove(TYPE_HEADER)
        if (headerView != null) {
            mItemData.put(TYPE_HEADER, SectionAdapter.HeaderItem())
        }
        notifyDataSetChanged()
    }

    fun setShortBooks(books: List<Books.Book>?) {
        shortBooks = books
        if (books != null) {
            // subList returns a view over the stored list; for example, 5 books give the items at
            // indexes 0 to 2.
            if (books.size>3) {
                mItemData.putList(TYPE_SIMILAR_BOOK, books.subList(0,3))
            }else{
                mItemData.putList(TYPE_SIMILAR_BOOK, books)
            }
        }
        // Redraws even when books is null; the section then keeps its previous items.
        notifyDataSetChanged()
    }

    fun setBookList(books: List<Books.Book>?) {
        bookList = books
        if (books != null) {
            if (books.size>3) {
                mItemData.putList(TYPE_HOT_BOOK, books.subList(0,3))
            }else{
                mItemData.putList(TYPE_HOT_BOOK, books)
            }
        }
        notifyDataSetChanged()
    }

    // The latest three comments, or the placeholder row; title and footer rows carry the book id.
    fun setComments(comments: List<Comment>?) {
        // The comment title and more-comment rows take the book id as their bound data.
        mItemData.put(TYPE_COMMENT_TITLE, bookId)
        mItemData.putList(TYPE_COMMENT, comments?.take(3))
        // An empty or null list gives exactly one placeholder row; a non-empty list sets the
        // placeholder section to null.
        mItemData.putList(TYPE_NO_COMMENT, if (comments.isNullOrEmpty()) listOf(Any()) else null)
        mItemData.put(TYPE_MORE_COMMENT, bookId)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionAdapter.BaseHolder {
        val holder: SectionAdapter.BaseHolder
        // Reuses the view passed to setHeaderView and inflates nothing.
        if (viewType == TYPE_HEADER) {
            holder = SectionAdapter.HeaderHolder(headerView)
        } else if (viewType == TYPE_HOT_TITLE || viewType == TYPE_SIMILAR_TITLE) {
            val view = mLayoutInflater.inflate(R.layout.item_sc_title_new, parent, false)
            holder = ChangeTitleHolder(view)
        } else if (viewType == TYPE_HOT_DIVIDER || viewType == TYPE_SIMILAR_DIVIDER) {
            val view = mLayoutInflater.inflate(R.layout.view_detail_footer, parent, false)
            holder = SectionAdapter.DividerHolder(view)
        } else if (viewType == TYPE_HOT_BOOK || viewType == TYPE_SIMILAR_BOOK) {
            val view = mLayoutInflater.inflate(R.layout.item_short, parent, false)
            holder = SectionAdapter.BookHolder(view)
        } else if (viewType == TYPE_COMMENT_TITLE) {
            val view = mLayoutInflater.inflate(R.layout.view_comment_title, parent, false)
            holder = SectionAdapter.CommentTitleHolder(view)
        }else if (viewType == TYPE_COMMENT) {
            val view = mLayoutInflater.inflate(R.layout.item_comment, parent, false)
            holder = SectionAdapter.CommentHolder(view)
        }else if (viewType == TYPE_NO_COMMENT) {
            val view = mLayoutInflater.inflate(R.layout.view_no_comment, parent, false)
            holder = SectionAdapter.NoCommentHolder(view)
        } else if (viewType == TYPE_MORE_COMMENT) {
            val view = mLayoutInflater.inflate(R.layout.item_more_comment_footer, parent, false)
            holder = SectionAdapter.MoreCommentHolder(view)
        } else {
            // Any type not listed above falls back to a book row.
            val view = mLayoutInflater.inflate(R.layout.item_short, parent, false)
            holder = SectionAdapter.BookHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: SectionAdapter.BaseHolder, position: Int) {
        holder.bind(mItemData.get(position))
    }

    override fun getItemCount(): Int {
        return mItemData.size()
    }

    inner class ChangeTitleHolder(itemView: View) : SectionAdapter.BaseHolder(itemView), View.OnClickListener {
        override fun bind(data: Any?) {
            val item = data as SectionAdapter.TitleItem?
            tv_title.text = item?.title
            tv_detail.text = "换一换"
            iv_right.setImageResource(R.drawable.sc_change_icon)
        }

        init {
            iv_right.setOnClickListener(this)
            tv_detail.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            if (view == iv_right || view == tv_detail) {
                // The section is read from the holder's current position at click time, so one
                // holder class serves both titles.
                val viewType = mItemData.getType(adapterPosition)
                if (viewType == TYPE_SIMILAR_TITLE) {
                    // Rotates the full list in place and then slices the first three again. For
                    // example, books 1 to 7 become 4,5,6,7,1,2,3, and 4, 5 and 6 show.
                    rotateBooks(shortBooks as MutableList<Books.Book>?, 3)
                    setShortBooks(shortBooks)
                    notifyDataSetChanged()
                } else if (viewType == TYPE_HOT_TITLE) {
                    rotateBooks(bookList as MutableList<Books.Book>?, 3)
                    setBookList(bookList)
                    notifyDataSetChanged()
                }
                // Every click spins the icon one full turn over 800 ms, whether or not a list was
                // rotated.
                val animator = ObjectAnimator.ofFloat(iv_right, "rotation", 0f, 360f)
                animator.duration = 800
                animator.start()
            }
        }
    }

    // Moves the first count books to the end of the list, in place
    private fun rotateBooks(books: MutableList<Books.Book>?, count: Int) {
        // A null or empty list is left unchanged; with fewer than count items the rotation wraps, e.g.
        // [a,b] rotated 3 times becomes [b,a].
        if (books == null || books.size == 0) return
        // Each pass moves the head of the list to its tail.
        for (index in 0 until count) {
            books.add(books.removeAt(0))
        }
    }


}
