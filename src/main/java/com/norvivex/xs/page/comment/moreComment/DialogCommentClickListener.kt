/*
 * Click handler that opens a CommentPostDialog for the owning dialog's book, on the owner's
 * activity.
 */
package com.norvivex.xs.page.comment.moreComment

import android.view.View
import com.norvivex.xs.common.adapter.dialog.CommentPostDialog

class DialogCommentClickListener(private val owner: CommentDialog):View.OnClickListener{
    override fun onClick(view: View?) {
        CommentPostDialog(owner.bookId,owner.activity).show()
    }

}
