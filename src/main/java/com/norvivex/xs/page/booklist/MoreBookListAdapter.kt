/*
 * Feeds the activity's RecyclerView from a GroupedItemList that holds an optional header group
 * followed by a group of books. Positions resolve to a view type and a data object through
 * sectionData, and onCreateViewHolder and onBindViewHolder use these to pick and fill holders.
 * setupGridLayout installs a three-column grid whose span lookup is told which positions are
 * headers. setData replaces all content, while setModuleData appends a further page to the book
 * group. Each holder binds its own row: book cards show cover, text, status and, for list type 5,
 * rank badges; the header shows the list title.
 */
package com.norvivex.xs.page.booklist

import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qw.xs.R
import com.norvivex.xs.bean.Books.Book
import com.norvivex.xs.bean.MoreBookList
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.utils.GroupedItemList
import com.norvivex.xs.utils.image.BitmapLoader
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_book_detail_new.*
import kotlinx.android.synthetic.main.item_header.*

class MoreBookListAdapter(val context: Context, private val recyclerView: RecyclerView, val listType: Int) : RecyclerView.Adapter<MoreBookListAdapter.BaseHolder>() {
    private val HEADER_TYPE = 1
    private val ITEM_TYPE = 2
    private val sectionData = GroupedItemList()

    init {
        // List types 1 and 3 get a placeholder header before any data arrives. The book group
        // starts out with null items.
        if (listType == 1 || listType == 3) {
            sectionData.addItem<Any>(HEADER_TYPE, Any())
        }
        sectionData.setItems(ITEM_TYPE, null)

        setupGridLayout()
    }

    private fun setupGridLayout() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        // The lambda marks positions whose type is the header, using the same lookup as
        // getItemViewType.
        val spanSizeLookup = BookListSpanSizeLookup { getItemViewType(it) == HEADER_TYPE }
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        recyclerView.layoutManager = gridLayoutManager
    }

    // Appends the books of a further page
    fun setModuleData(data: MoreBookList?) {
        // Null data appends nothing, but the list is still redrawn.
        if (data != null) {
            sectionData.addItems(ITEM_TYPE, data.module)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sectionData.getTotalCount()
    }

    fun setData(data: MoreBookList?) {
        // Everything is cleared first, so null data leaves an empty list with no header, even for
        // types 1 and 3. For type 3 with 12 books, the header sits at position 0 and the books at
        // 1 to 12, for a count of 13.
        sectionData.clear()
        if (data != null) {
            if (listType == 1 || listType == 3) {
                sectionData.setItem<String>(HEADER_TYPE, data.title)
            }
            sectionData.setItems(ITEM_TYPE, data.module)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The item is the header's String (or the placeholder) or a Book; each holder checks the
        // type itself.
        holder.bind(sectionData.getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return sectionData.getItemType(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        if (viewType == HEADER_TYPE) {
            val headerView = LayoutInflater.from(context).inflate(R.layout.item_header, parent, false)
            return HeaderHolder(headerView)
        } else if (viewType == ITEM_TYPE) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_book_detail_new, parent, false)
            return BookHolder(itemView)
        } else {
            // Any view type other than header or item falls back to the footer layout.
            val footView = LayoutInflater.from(context).inflate(R.layout.view_sc_footer, parent, false)
            return FooterHolder(footView)
        }
    }


    // The !! throws on a null view. Holders made in onCreateViewHolder always get an inflated one.
    abstract class BaseHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer, View.OnClickListener {
        abstract fun bind(data: Any?)
    }

    inner class BookHolder(containerView: View?) : BaseHolder(containerView) {
        private var book: Book? = null

        init {
            containerView?.setOnClickListener(this)
        }

        override fun bind(data: Any?) {
            // Null data returns at once, leaving the holder's views as they were.
            when (data) {
                null -> {
                    return
                }
                else -> book = data as Book
            }
            BitmapLoader.ImageLoader.loadImage(iv_book_cover_d, book?.cover)
            tv_book_name_d?.text = book?.book_name
            tv_book_detail_d?.text = book?.intro
            tv_book_author_d?.text = book?.author
            tv_book_cate_d?.text = book?.cate_name
            // Status 0 gets one label; any other value, null included, gets the other.
            when (book?.status) {
                0 -> tv_book_status_d?.text = "连载"
                else -> tv_book_status_d?.text = "完结"
            }
            // Rank badges for the first three entries of the weekly hot list
            if (listType == 5) {
                // adapterPosition counts header rows too. Type 5 never adds a header, so positions
                // 0 to 2 are the first three books. For other list types, the badge keeps whatever
                // visibility the layout gives it.
                when (adapterPosition) {
                    0 -> {
                        iv_hot_rank.visibility = View.VISIBLE
                        iv_hot_rank.setImageResource(R.drawable.top1)
                    }
                    1 -> {
                        iv_hot_rank.visibility = View.VISIBLE
                        iv_hot_rank.setImageResource(R.drawable.top2)
                    }
                    2 -> {
                        iv_hot_rank.visibility = View.VISIBLE
                        iv_hot_rank.setImageResource(R.drawable.top3)
                    }
                    else -> iv_hot_rank.visibility = View.GONE
                }
            }

        }

        override fun onClick(v: View) {
            if (book == null) return
            // A missing book_id falls back to 1. The cast requires the adapter's context to be an
            // Activity.
            BookDetailActivity.start(context as Activity, book?.book_id ?: 1)
        }
    }

    inner class HeaderHolder(containerView: View?) : BaseHolder(containerView) {
        override fun bind(data: Any?) {
            when (data) {
                is String -> tv_header_info.text = data
            }
        }

        override fun onClick(v: View?) {
        }

    }

    inner class FooterHolder(containerView: View?) : BaseHolder(containerView) {
        private var footerContainer: View? = null

        init {
            footerContainer = containerView?.findViewById(R.id.mFootTopContainer)
            containerView?.setOnClickListener(this)
        }

        override fun bind(data: Any?) {
            // The footer container is hidden on every bind, whatever the data.
            footerContainer?.visibility = View.GONE
        }

        override fun onClick(v: View?) {

        }
    }
}
