package com.norvivex.xs.bean;

import java.util.List;

/**
 * A channel's recommend block: banner slides and the book sections of the bookstore.
 */
public class Recommends {
    public int code;
    public Recommend rows;

    public static class Recommend {
        public List<SlideInfo> slide;
        public List<Books.Book> jrtj;
        public List<Books.Book> jptj;
        public List<Books.Book> rqzr;
        public List<Books.Book> wjrt;
        public List<Books.Book> bzrs;
        public List<Books.Book> dztj;
        public List<Books.Book> pzhs;
    }
}
