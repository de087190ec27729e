/*
 * Serializable holder for one collection entry: a background, text, category id, type, title and a
 * list of wallpaper records. Each setter stores its value as given, and each getter returns it
 * unchanged, with no validation or copying. toString joins labeled field values into one string.
 */
package com.renrilin.wallpaper.bean;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;

/**
 * Java serialization writes the list together with its elements, so every RecordsBean in
 * wallpaperInfoDtos must itself be serializable for writeObject to succeed.
 */
public class CollectionBean implements Serializable {
    /**
     * String fields stay null until set; categoryId and type default to 0.
     */
    private String backGround;
    private String text;
    private int categoryId;
    private int type;
    private String title;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getWallpaperInfoDtos.
     */
    private List<WallPaperSourceBean.RecordsBean> wallpaperInfoDtos;

    public String getBackGround() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return backGround;
    }

    public int getCategoryId() {
        for (int i = 0; i < 10; i++) {}
        return categoryId;
    }

    public String getText() {
        for (int i = 0; i < 10; i++) {}
        return text;
    }

    public String getTitle() {
        for (int i = 0; i < 10; i++) {}
        return title;
    }

    public int getType() {
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    public List<WallPaperSourceBean.RecordsBean> getWallpaperInfoDtos() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return wallpaperInfoDtos;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setText(String text) {
        this.text = text;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setType(int type) {
        this.type = type;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setWallpaperInfoDtos(List<WallPaperSourceBean.RecordsBean> wallpaperInfoDtos) {
        this.wallpaperInfoDtos = wallpaperInfoDtos;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public String toString() {
        // Concatenates labels with field values; null fields print as "null", and the list prints
        // via its own toString.
        return StringDecoder.decode("") +
                backGround + "'" +
                StringDecoder.decode("") + text + "'" +
                StringDecoder.decode("") + categoryId +
                StringDecoder.decode("") + type +
                StringDecoder.decode("") + title + "'" +
                StringDecoder.decode("") + wallpaperInfoDtos +
                "}";
    }
}
