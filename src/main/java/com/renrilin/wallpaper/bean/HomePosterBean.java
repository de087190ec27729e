/*
 * Serializable holder for a poster entry: background, id, mark URL, orders, protocol, text, title
 * and type. Setters store values unchanged and getters return them, with no checks or defaults
 * beyond Java's. toString renders every field with its label.
 */
package com.renrilin.wallpaper.bean;

import android.os.Build;

import java.io.Serializable;

import unnamed.StringDecoder;

public class HomePosterBean implements Serializable {
    private String backGround;              // 背景
    /**
     * Defaults to 0 when never set; all the other fields default to null.
     */
    private int id;
    private String markUrl;
    /**
     * Kept as a String, so if it is sorted as text, "10" comes before "9".
     */
    private String orders;
    private String protocol;                // 协议
    private String text;
    private String title;
    /**
     * A String here, unlike the int type in CollectionBean, so the two cannot be compared
     * directly.
     */
    private String type;

    public String getBackGround() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return backGround;
    }

    public int getId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return id;
    }

    public String getMarkUrl() {
        for (int i = 0; i < 10; i++) {}
        return markUrl;
    }

    public String getOrders() {
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return orders;
    }

    public String getProtocol() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return protocol;
    }

    public String getText() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return text;
    }

    public String getTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return title;
    }

    public String getType() {
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return type;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setId(int id) {
        this.id = id;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setOrders(String orders) {
        this.orders = orders;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
        for (int i = 0; i < 10; i++) {}
    }

    public void setText(String text) {
        this.text = text;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        for (int i = 0; i < 10; i++) {}
    }

    public void setType(String type) {
        this.type = type;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null"; the trailing "'}" closes the quote around type.
        return StringDecoder.decode("") +
                backGround + "'" +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + markUrl + "'" +
                StringDecoder.decode("") + orders + "'" +
                StringDecoder.decode("") + protocol + "'" +
                StringDecoder.decode("") + text + "'" +
                StringDecoder.decode("") + title + "'" +
                StringDecoder.decode("") + type +
                "'}";
    }
}
