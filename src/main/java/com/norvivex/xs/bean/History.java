package com.norvivex.xs.bean;

/**
 * One reading-history row: the book, the chapter reached and when.
 */
public class History {
    public int book_id;
    public String book_name;
    public String cover;
    public int chapter;
    public long time;
    public int state;
}
