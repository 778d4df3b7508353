/*
 * Gives any LayoutContainer the header row's info text, looked up by id on every read.
 */
package kotlinx.android.synthetic.main.item_header

import android.widget.TextView
import com.qw.xs.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.tv_header_info: TextView
    get() = containerView!!.findViewById(R.id.tv_header_info)
