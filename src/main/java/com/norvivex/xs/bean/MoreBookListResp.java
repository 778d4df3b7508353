/*
 * Response for the more and refresh book-list calls; Gson fills the private rows.
 */
package com.norvivex.xs.bean;


public class MoreBookListResp {
    public int code;
    private MoreBookList rows;

    public MoreBookList getRows() {
        return rows;
    }

}
