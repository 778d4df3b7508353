/*
 * One comment as sent by the server. time is in epoch milliseconds, which CommentHolder formats.
 */
package com.norvivex.xs.bean;

public class Comment {
    public int id;
    public int book_id;
    public String nickname;
    public String content;
    public long time;
}
