/*
 * A mutable holder with a getter and a setter for each field. MainActivity uses the title as the
 * tab's label and to pair the tab with its page, and it hands the type to the presenter on each
 * click.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * A bottom tab as the backend serves it: type 1 native page (chosen by id), 2 web page, 4 ad.
 */
public class MainTabBean {
    private int id;
    private int index;
    private int type;
    private int style;
    /**
     * A tab whose title matches no fragment is left out of the bar.
     */
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
