/*
 * Single-column list adapter built on SectionAdapter's typed mItemData, using only its comment
 * section. Page 1 results go through replaceComments and later pages through appendComments, each
 * followed by a full redraw. View types map to a comment title holder, a comment holder and, for
 * any other type, a divider holder, and the footer is turned off.
 */
package com.norvivex.xs.page.comment.moreComment

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.qw.xs.R
import com.norvivex.xs.bean.Comment
import com.norvivex.xs.common.adapter.SectionAdapter

class MoreCommentAdapter(context: Context, bookId: Int, recyclerView: RecyclerView) : SectionAdapter(context, bookId, recyclerView) {

    init {
        // Puts the comment section with a null list before any page arrives.
        mItemData.putList(TYPE_COMMENT, null)
        // A grid with one span lays rows out as a plain vertical list.
        recyclerView.layoutManager = GridLayoutManager(context, 1)
    }

    fun replaceComments(list: List<Comment>?) {
        // Page 1 results replace the comments; later pages are added in appendComments.
        mItemData.putList(TYPE_COMMENT, list)
        notifyDataSetChanged()
    }

    fun appendComments(list: List<Comment>?) {
        // Adds to the comment section instead of replacing it, so earlier pages stay in place.
        mItemData.addList(TYPE_COMMENT, list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SectionAdapter.BaseHolder, position: Int) {
        // Each holder binds whatever item mItemData holds at that flat position.
        holder.bind(mItemData.get(position))
    }

    override fun getItemCount(): Int {
        return mItemData.size()
    }

    override fun getItemViewType(position: Int): Int {
        return mItemData.getType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionAdapter.BaseHolder {
        if (viewType == TYPE_COMMENT_TITLE) {
            return SectionAdapter.CommentTitleHolder(mLayoutInflater.inflate(R.layout.view_comment_title, parent, false))
        } else if (viewType == TYPE_COMMENT) {
            return SectionAdapter.CommentHolder(mLayoutInflater.inflate(R.layout.item_comment, parent, false))
        } else {
            return SectionAdapter.DividerHolder(mLayoutInflater.inflate(R.layout.view_detail_footer, parent, false))
        }
    }

    override fun isShowFooter(): Boolean {
        // Turns off the footer row of the base adapter for this list.
        return false
    }
}
