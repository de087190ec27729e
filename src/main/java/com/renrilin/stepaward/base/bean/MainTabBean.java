/*
 * Settings for one main-screen tab, kept as plain fields with accessors. MainActivity keeps a list
 * of these in step with its tab fragments and hands the clicked one to MainTabPresenter.
 */
package com.renrilin.stepaward.base.bean;

/**
 * 主页 tab 配置
 */
public class MainTabBean {
    // 1 本地页面, 2 网页/路由页面, 4 原生跳转
    private int type;
    private int style;
    /**
     * This value is stored as given. MainActivity picks tabs by their position in its list, not by
     * this field.
     */
    private int index;
    private int id;
    private String url;
    private String title;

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
