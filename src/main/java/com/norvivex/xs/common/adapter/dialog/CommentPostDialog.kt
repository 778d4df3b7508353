/*
 * Shows a title-less, full-width dialog with a text box and a post button. post() sends non-blank
 * text through ApiClient. When the server replies, it closes the dialog, posts the refresh event
 * and shows a toast.
 */
package com.norvivex.xs.common.adapter.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.support.RefreshCommentEvent
import com.norvivex.xs.utils.ToastUtil
import com.qw.xs.R
import org.greenrobot.eventbus.EventBus

// Writes a comment for one book; open lists reload through RefreshCommentEvent.
class CommentPostDialog(private val bookId: Int, activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_post)
        // This runs after the content is set, and widens the window to the screen's width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.mPostCommentBtn).setOnClickListener { post() }
    }

    private fun post() {
        // The text is sent as typed, spaces included; only all-blank text is refused.
        val text = findViewById<EditText>(R.id.mCommentEt).text.toString()
        // Blank text is refused and the dialog stays open.
        if (text.isBlank()) {
            ToastUtil.show("请输入评论内容")
            return
        }
        // ApiClient delivers the reply on the main thread, so dismiss and the toast run on the UI
        // thread. The dialog stays open until that reply arrives.
        ApiClient.getInstance().postComment(bookId, text).subscribe {
            dismiss()
            EventBus.getDefault().post(RefreshCommentEvent(bookId))
            ToastUtil.show("发表成功")
        }
    }
}
