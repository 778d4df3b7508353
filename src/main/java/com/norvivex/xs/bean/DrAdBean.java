package com.norvivex.xs.bean;

/**
 * A Dianrui ad: its image, landing URL and the id its show and click reports name.
 */
public class DrAdBean {
    public int id;
    public String title;
    public String img;
    public String gotourl;
}
