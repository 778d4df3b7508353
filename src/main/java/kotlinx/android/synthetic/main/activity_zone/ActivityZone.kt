/*
 * Typed views of the zone screen for any Activity, each found by id on every read. The property's
 * type fixes the cast, so a view of another class under that id throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_zone

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.norvivex.xs.commonViews.RefreshLoadLayout
import com.norvivex.xs.commonViews.TitleView
import com.qw.xs.R

val Activity.mTitleView: TitleView
    get() = findViewById(R.id.mTitleView)

val Activity.mZoneRv: RecyclerView
    get() = findViewById(R.id.mZoneRv)

val Activity.mZoneRll: RefreshLoadLayout
    get() = findViewById(R.id.mZoneRll)

val Activity.mUpToTopView: View
    get() = findViewById(R.id.mUpToTopView)
