/*
 * RecyclerView adapter for a mixed list of NovelCate and NovelState entries, both drawn with the
 * same item layout. setItems replaces the list and the selected entry, then redraws every row.
 * Each holder highlights its row with the primary color and a visible selected icon when it
 * matches the selection, comparing cate_id for categories and value for states. Clicks are
 * forwarded to cateListener or stateListener. The adapter never changes the selection itself, so a
 * caller must call setItems again to move the highlight.
 */
package com.norvivex.xs.page.tag

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.qw.xs.R
import com.norvivex.xs.bean.NovelCate
import com.norvivex.xs.bean.support.NovelState

class CateAdapter(val context: Context) : RecyclerView.Adapter<CateAdapter.BaseViewHolder>() {
  private val viewTypeCate = 1
  private val viewTypeState = 2

  var stateListener: ((NovelState?) -> Unit)? = null
  var cateListener: ((NovelCate?) -> Unit)? = null

  /**
   * Matched by id fields rather than identity, so a new object with the same cate_id or value
   * still shows as selected.
   */
  private var selectedItem: Any? = null
  private val inflater = LayoutInflater.from(context)
  private val items = mutableListOf<Any>()

  /**
   * A null list empties the adapter; the selection is still stored.
   */
  fun setItems(items: List<Any>?, selectedItem: Any?) {
    this.items.clear()
    if (items != null) {
      this.items.addAll(items)
    }
    this.selectedItem = selectedItem
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    // Every entry that is not a NovelCate, NovelState or otherwise, gets the state view type.
    return if (items[position] is NovelCate) viewTypeCate else viewTypeState
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      // Both types inflate the same layout; they differ only in how the row is bound and which
      // listener receives its clicks.
      viewTypeCate -> CateViewHolder(inflater.inflate(R.layout.item_cate_spinner, parent, false))
      else -> StateViewHolder(inflater.inflate(R.layout.item_cate_spinner, parent, false))
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * The view is passed on with !!, so a null view throws here.
   */
  abstract class BaseViewHolder(view: View?) : RecyclerView.ViewHolder(view!!),
    View.OnClickListener {
    abstract fun bind(item: Any?)

    init {
      // The holder is its own click listener; each subclass decides which callback gets the bound
      // item.
      view?.setOnClickListener(this)
    }
  }

  inner class StateViewHolder(view: View?) : BaseViewHolder(view) {
    /**
     * Kept from the last bind so onClick reports the row's current item; it stays null until the
     * first bind.
     */
    private var state: NovelState? = null
    private var nameText: TextView? = null
    private var selectedIcon: ImageView? = null

    init {
      nameText = view?.findViewById(R.id.mCateTv)
      selectedIcon = view?.findViewById(R.id.mCateSelectedView)
    }

    override fun bind(item: Any?) {
      // A non-matching item returns early and leaves the previous item and styling in place.
      if (item !is NovelState) {
        return
      }
      state = item
      nameText?.text = item.name
      // While a NovelCate is selected, no state row is highlighted, and the reverse holds in
      // CateViewHolder.
      if (selectedItem is NovelState && item.value == (selectedItem as NovelState).value) {
        selectedIcon?.visibility = View.VISIBLE
        nameText?.setTextColor(
          ResourcesCompat.getColor(
            context.resources,
            R.color.colorPrimary,
            context.theme
          )
        )
      } else {
        selectedIcon?.visibility = View.GONE
        nameText?.setTextColor(
          ResourcesCompat.getColor(
            context.resources,
            R.color.common_h2,
            context.theme
          )
        )
      }
    }

    override fun onClick(v: View?) {
      stateListener?.invoke(state)
    }
  }

  inner class CateViewHolder(view: View?) : BaseViewHolder(view) {
    private var cate: NovelCate? = null
    private var nameText: TextView? = null
    private var selectedIcon: ImageView? = null

    init {
      nameText = view?.findViewById(R.id.mCateTv)
      selectedIcon = view?.findViewById(R.id.mCateSelectedView)
    }

    override fun bind(item: Any?) {
      if (item !is NovelCate) {
        return
      }
      cate = item
      nameText?.text = item.cate_name
      // For example, with selectedItem cate_id 5, only the row whose cate_id is 5 gets the primary
      // color and icon; every other row is reset to common_h2 and hidden.
      if (selectedItem is NovelCate && item.cate_id == (selectedItem as NovelCate).cate_id) {
        nameText?.setTextColor(
          ResourcesCompat.getColor(
            context.resources,
            R.color.colorPrimary,
            context.theme
          )
        )
        selectedIcon?.visibility = View.VISIBLE
      } else {
        nameText?.setTextColor(
          ResourcesCompat.getColor(
            context.resources,
            R.color.common_h2,
            context.theme
          )
        )
        selectedIcon?.visibility = View.GONE
      }
    }

    override fun onClick(v: View?) {
      cateListener?.invoke(cate)
    }
  }
}
