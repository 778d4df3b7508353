/*
 * Tells the detail grid how many columns each row spans. The header, divider and title rows and
 * every comment row take all SPAN_COUNT columns, while book rows and any other type take one
 * column, so books sit side by side.
 */
package com.norvivex.xs.page.detail

import android.support.v7.widget.GridLayoutManager
import com.norvivex.xs.common.adapter.SectionAdapter

class DetailSpanSizeLookup(private val owner: DetailAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The type comes from the owning adapter, which reads mItemData at this position.
        val viewType = owner.getItemViewType(position)
        if (viewType == SectionAdapter.TYPE_HEADER || viewType == SectionAdapter.TYPE_HOT_DIVIDER || viewType == SectionAdapter.TYPE_HOT_TITLE || viewType == SectionAdapter.TYPE_SIMILAR_DIVIDER || viewType == SectionAdapter.TYPE_SIMILAR_TITLE) {
            return SectionAdapter.SPAN_COUNT
        } else if (viewType == SectionAdapter.TYPE_COMMENT_TITLE || viewType == SectionAdapter.TYPE_COMMENT || viewType == SectionAdapter.TYPE_NO_COMMENT || viewType == SectionAdapter.TYPE_MORE_COMMENT) {
            return SectionAdapter.SPAN_COUNT
        } else if (viewType == SectionAdapter.TYPE_HOT_BOOK || viewType == SectionAdapter.TYPE_SIMILAR_BOOK) {
            return 1
        } else {
            return 1
        }
    }


}
