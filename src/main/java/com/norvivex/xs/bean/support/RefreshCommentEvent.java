/*
 * Carries the id of the book to reload comments for; CommentPostDialog posts it after a post
 * succeeds.
 */
package com.norvivex.xs.bean.support;

public class RefreshCommentEvent {
    public final int bookId;

    public RefreshCommentEvent(int bookId) {
        this.bookId = bookId;
    }
}
