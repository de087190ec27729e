/*
 * Holds one wallpaper category as a Serializable bean, together with a selection flag that only
 * this object carries. Each accessor reads or writes its own field, with no checks.
 */
package com.renrilin.wallpaper.bean;

import android.os.Build;

import java.io.Serializable;

import unnamed.StringDecoder;

public class WallPaperCategoryBean implements Serializable {
    /**
     * categoryId is a String while id is an int. The two are stored separately, and nothing here
     * keeps them consistent.
     */
    private String categoryId;
    private String desc;
    /**
     * Primitive fields default to 0 or false rather than null, so an unset id or type cannot be
     * told apart from a real 0.
     */
    private int id;
    private String name;
    private int type;
    /**
     * Whatever is stored in isSelect is written out when the bean is serialized, because nothing
     * here marks it transient.
     */
    private boolean isSelect;

    public String getCategoryId() {        if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }       return categoryId;
    }

    public String getDesc() {        if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }       return desc;
    }

    public int getId() {        if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }       return id;
    }

    public String getName() {        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }       return name;
    }

    public int getType() {        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }       return type;
    }

    public boolean isSelect() {        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }       return isSelect;
    }

    public void setCategoryId(String categoryId) {        this.categoryId = categoryId; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
    }

    public void setDesc(String desc) {        this.desc = desc; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
    }

    public void setId(int id) {        this.id = id; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
    }

    public void setName(String name) {        this.name = name; for (int i= 0 ;i<10 ;i++) { }
    }

    /**
     * Pairs with isSelect(). The setter drops the "is" prefix, so the getter and setter names
     * differ from the field name.
     */
    public void setSelect(boolean isSelect) {        this.isSelect = isSelect; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
    }

    public void setType(int type) {        this.type = type; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
    }
}
