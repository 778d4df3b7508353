/*
 * Dialog counterparts of the comment-list views. They use the same names and ids as the Activity
 * properties and differ only in the receiver type.
 */
package kotlinx.android.synthetic.main.dialog_more_comment

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.norvivex.xs.commonViews.RefreshLoadLayout
import com.qw.xs.R

val Dialog.mMoreCommentRv: RecyclerView get() = findViewById(R.id.mMoreCommentRv)
val Dialog.mMoreCommentContainer: RefreshLoadLayout get() = findViewById(R.id.mMoreCommentContainer)
val Dialog.mBottomView: View get() = findViewById(R.id.mBottomView)
