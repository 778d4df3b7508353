/*
 * Hot-search response: a status code and the keyword strings.
 */
package com.norvivex.xs.bean;

import java.util.List;

public class HotSearchs {
    public int code;
    public List<String> rows;
}
