/*
 * Serializable holder for a label title and whether it is selected.
 */
package com.renrilin.wallpaper.bean;

import java.io.Serializable;

import unnamed.StringDecoder;

public class LabelListBean implements Serializable {
    private String title;

    /**
     * Defaults to false; the accessors follow boolean bean naming as isSelect and setSelect.
     */
    private boolean isSelect;


    public String getTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return title;
    }

    public boolean isSelect() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        for (int i = 0; i < 10; i++) {}
    }

    public void setTitle(String title) {
        this.title = title;
        for (int i = 0; i < 10; i++) {}
    }
}
