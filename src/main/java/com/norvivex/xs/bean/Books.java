package com.norvivex.xs.bean;

import java.util.List;

/**
 * A page of books as the server sends it.
 */
public class Books {
    public int code;
    public List<Book> rows;

    public static class Book {
        public int book_id;
        public String book_name;
        public String author;
        public String cover;
        public String intro;
        public String cate_name;
        /** 0 连载, 1 完结. */
        public int status;
        public int readcount;
        public int has_new;
        public int isrecommend;
        /** Cleared once the book's show has been reported. */
        public boolean is_show = true;
        /** File of an imported local book; null for books from the server. */
        public String path;
    }
}
