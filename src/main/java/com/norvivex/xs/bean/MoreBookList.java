package com.norvivex.xs.bean;

import java.util.List;

public class MoreBookList {
    public String title;
    public List<Books.Book> module;
}
