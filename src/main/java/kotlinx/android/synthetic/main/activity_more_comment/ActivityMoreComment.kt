/*
 * Extension properties give an Activity typed views of the comment-list screen. Each property
 * calls findViewById afresh on every read, so read them only after the layout holding these ids is
 * set.
 */
package kotlinx.android.synthetic.main.activity_more_comment

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.norvivex.xs.commonViews.RefreshLoadLayout
import com.norvivex.xs.commonViews.TitleView
import com.qw.xs.R

val Activity.mMoreCommentRv: RecyclerView get() = findViewById(R.id.mMoreCommentRv)
val Activity.mMoreCommentContainer: RefreshLoadLayout get() = findViewById(R.id.mMoreCommentContainer)
val Activity.mMoreCommentTitleView: TitleView get() = findViewById(R.id.mMoreCommentTitleView)
val Activity.mBottomView: View get() = findViewById(R.id.mBottomView)
