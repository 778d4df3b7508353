/*
 * Channels response: a code and rows, which Gson fills even though the field is private.
 */
package com.norvivex.xs.bean;

import java.util.List;

public class GetChannelsResp {
    public int code;
    private List<Channel> rows;

    public List<Channel> getRows() {
        return rows;
    }
}
