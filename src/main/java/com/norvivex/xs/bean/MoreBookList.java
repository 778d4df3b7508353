/*
 * A titled group of books; getModule returns the public field itself.
 */
package com.norvivex.xs.bean;

import java.util.List;

public class MoreBookList {
    public String title;
    public List<Books.Book> module;

    public List<Books.Book> getModule() {
        return module;
    }
}
