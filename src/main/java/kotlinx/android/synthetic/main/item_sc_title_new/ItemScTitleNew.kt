/*
 * Extension properties that give any LayoutContainer the title row's title and detail texts and
 * its right-hand image; every read repeats findViewById and throws through !! when containerView
 * is null.
 */
package kotlinx.android.synthetic.main.item_sc_title_new

import android.widget.ImageView
import android.widget.TextView
import com.qw.xs.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.tv_title: TextView get() = containerView!!.findViewById(R.id.tv_title)
val LayoutContainer.tv_detail: TextView get() = containerView!!.findViewById(R.id.tv_detail)
val LayoutContainer.iv_right: ImageView get() = containerView!!.findViewById(R.id.iv_right)
