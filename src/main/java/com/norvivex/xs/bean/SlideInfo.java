package com.norvivex.xs.bean;

/**
 * One banner page: its image and the book it opens.
 */
public class SlideInfo {
    public int book_id;
    public String img;
    public String title;
}
