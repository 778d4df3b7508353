/*
 * Extension properties that give any LayoutContainer the views of the book detail row: the cover
 * image, the name, detail, author, category and status texts, and the hot-rank image.
 */
package kotlinx.android.synthetic.main.item_book_detail_new

import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.qw.xs.R
import kotlinx.android.extensions.LayoutContainer

/**
 * Every read runs a fresh findViewById on the container, so nothing is cached; the !! throws a
 * NullPointerException when containerView is null.
 */
val LayoutContainer.iv_book_cover_d: SimpleDraweeView
    get() = containerView!!.findViewById(R.id.iv_book_cover_d)

val LayoutContainer.tv_book_name_d: TextView
    get() = containerView!!.findViewById(R.id.tv_book_name_d)

val LayoutContainer.tv_book_detail_d: TextView
    get() = containerView!!.findViewById(R.id.tv_book_detail_d)

val LayoutContainer.tv_book_author_d: TextView
    get() = containerView!!.findViewById(R.id.tv_book_author_d)

val LayoutContainer.tv_book_cate_d: TextView
    get() = containerView!!.findViewById(R.id.tv_book_cate_d)

val LayoutContainer.tv_book_status_d: TextView
    get() = containerView!!.findViewById(R.id.tv_book_status_d)

val LayoutContainer.iv_hot_rank: ImageView
    get() = containerView!!.findViewById(R.id.iv_hot_rank)
