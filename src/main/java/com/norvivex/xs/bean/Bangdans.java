package com.norvivex.xs.bean;

import java.util.List;

/**
 * The rank lists, each a title and its books in rank order.
 */
public class Bangdans {
    public int code;
    public List<Bangdan> rows;

    public static class Bangdan {
        public String title;
        public List<Books.Book> books;
    }
}
