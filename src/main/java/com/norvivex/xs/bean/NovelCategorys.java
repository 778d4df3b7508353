package com.norvivex.xs.bean;

import java.util.List;

/**
 * Categories in groups, each group with a title.
 */
public class NovelCategorys {
    public int code;
    public List<Group> rows;

    public static class Group {
        public String title;
        public List<NovelCate> cates;
    }
}
