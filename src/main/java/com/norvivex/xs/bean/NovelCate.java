package com.norvivex.xs.bean;

import java.util.List;

/**
 * A category, or one of its sub-categories (subs is empty for those).
 */
public class NovelCate {
    public int cate_id;
    public String cate_name;
    public int book_count;
    public List<NovelCate> subs;
}
