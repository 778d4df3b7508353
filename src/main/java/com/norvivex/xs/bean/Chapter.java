/*
 * A chapter's title and text, as Gson fills them from the chapters call.
 */
package com.norvivex.xs.bean;

public class Chapter {
    public String title;
    public String content;
}
