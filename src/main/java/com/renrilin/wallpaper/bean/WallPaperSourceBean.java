/*
 * Holds one page of wallpaper results as plain Serializable data: the outer class carries paging
 * counters, flags, an orders list and a list of records, and the nested RecordsBean holds each
 * wallpaper's id, title, image links, category, type and status fields. Every accessor only reads
 * or writes its own field, so neither class derives or checks any value, and there is no required
 * call order. Whatever fills these objects is responsible for keeping the counters consistent with
 * the records list.
 */
package com.renrilin.wallpaper.bean;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 分页壁纸数据。
 * 各访问器中的判断条件在实际运行中不会成立，空循环也不做任何事。
 */
public class WallPaperSourceBean implements Serializable {

    /**
     * The paging numbers are stored exactly as given and never related to each other: with total
     * 45 and size 10, pages stays at whatever setPages received rather than becoming 5, and
     * current is not checked against pages.
     */
    private int total;
    private int size;
    private int current;
    private boolean searchCount;
    private int pages;
    /**
     * Serializing the outer object also writes this list, so the list class and every RecordsBean
     * in it must be serializable. If the list was never set, getRecords returns null, so callers
     * that iterate it must check first.
     */
    private List<RecordsBean> records;
    /**
     * The element type is not checked here; if any element is not Serializable, writing the outer
     * object fails with NotSerializableException.
     */
    private List<?> orders;
    private boolean hitCount;
    private boolean optimizeCountSql;

    public int getTotal() {
        if (Math.floorDiv(12,10)<0) System.out.println(StringDecoder.decode(""));
        return total;
    }

    public void setTotal(int total) {
        if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        this.total = total;
    }

    public int getSize() {
        if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
        return size;
    }

    public void setSize(int size) {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        this.size = size;
    }

    public int getCurrent() {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        return current;
    }

    public void setCurrent(int current) {
        if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
        this.current = current;
    }

    public boolean isSearchCount() {
        for(int i=0;i<10;i++) {}
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        if (Math.floorDiv(12,10)<0) System.out.println(StringDecoder.decode(""));
        this.searchCount = searchCount;
    }

    public int getPages() {
        for(int i=0;i<10;i++) {}
        return pages;
    }

    public void setPages(int pages) {
        if (Math.floorDiv(12,10)<0) System.out.println(StringDecoder.decode(""));
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's records.
     */
    public List<RecordsBean> getRecords() {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        return records;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list also show up
     * here.
     */
    public void setRecords(List<RecordsBean> records) {
        if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
        this.records = records;
    }

    public List<?> getOrders() {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        return orders;
    }

    public void setOrders(List<?> orders) {
        for(int i=0;i<10;i++) {}
        this.orders = orders;
    }

    public boolean isHitCount() {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
        this.hitCount = hitCount;
    }

    public boolean isOptimizeCountSql() {
        if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
        return optimizeCountSql;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        for(int i=0;i<10;i++) {}
        this.optimizeCountSql = optimizeCountSql;
    }

    /**
     * Declared static, so its instances hold no hidden reference to an outer page object and can
     * be serialized on their own. Neither class declares serialVersionUID, so adding, removing or
     * retyping a field changes the computed default, and earlier serialized forms then fail to
     * read back with InvalidClassException.
     */
    public static class RecordsBean implements Serializable{

        /**
         * The id is a long while relationId and categoryId are strings; nothing here links them to
         * each other or to the outer page.
         */
        private long id;
        private String relationId;
        private String title;
        private String sourceUrl;
        private String sourceUrlSmall;
        /**
         * addType, type and status are plain ints with no range check, so any value, including a
         * negative one, is stored and returned unchanged.
         */
        private int addType;
        private int type;
        private String categoryId;
        private int status;
        private boolean locationType;
        private long duration;
        //分类名称
        private String categoryName = "";
        //是否为广告类型
        private boolean adType = false;
        /**
         * Like categoryName, wpEntry starts as an empty string, whereas the other string fields
         * start as null. Code reading a freshly built record can therefore call methods on these
         * two, but must null-check title, sourceUrl, sourceUrlSmall, relationId and categoryId.
         */
        private String wpEntry = "";

        public long getId() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return id;
        }

        public void setId(long id) {
            if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            this.id = id;
        }

        public String getRelationId() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return relationId;
        }

        public void setRelationId(String relationId) {
            if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            this.relationId = relationId;
        }

        public String getTitle() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return title;
        }

        public void setTitle(String title) {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            this.title = title;
        }

        public String getSourceUrl() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            this.sourceUrl = sourceUrl;
        }

        public String getSourceUrlSmall() {
            for(int i=0;i<10;i++) {}
            return sourceUrlSmall;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            this.sourceUrlSmall = sourceUrlSmall;
        }

        public int getAddType() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return addType;
        }

        public void setAddType(int addType) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            this.addType = addType;
        }

        public int getType() {
            if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            return type;
        }

        public void setType(int type) {
            for(int i=0;i<10;i++) {}
            this.type = type;
        }

        public String getCategoryId() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            for(int i=0;i<10;i++) {}
            this.categoryId = categoryId;
        }

        public int getStatus() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return status;
        }

        public void setStatus(int status) {
            if (Build.BRAND.equals(StringDecoder.decode(""))&&System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            this.status = status;
        }

        public boolean isLocationType() {
            for(int i=0;i<10;i++) {}
            return locationType;
        }

        public void setLocationType(boolean locationType) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            this.locationType = locationType;
        }

        public long getDuration() {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            return duration;
        }

        public void setDuration(long duration) {
            for(int i=0;i<10;i++) {}
            this.duration = duration;
        }

        /**
         * The empty default lasts only until a setter call: setCategoryName(null) stores null, and
         * this getter then returns it.
         */
        public String getCategoryName() {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            for(int i=0;i<10;i++) {}
            this.categoryName = categoryName;
        }

        /**
         * Returns false unless setAdType(true) was called, because the field starts false.
         */
        public boolean isAdType() {
            if (Math.floorDiv(12,10)<0) System.out.println(StringDecoder.decode(""));
            return adType;
        }

        public void setAdType(boolean adType) {
            for(int i=0;i<10;i++) {}
            this.adType = adType;
        }

        /**
         * Returns an empty string for a record whose wpEntry was never set, but null if
         * setWpEntry(null) was called, because the setter stores its argument unchanged.
         */
        public String getWpEntry() {
            if (67108864L>System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return wpEntry;
        }

        public void setWpEntry(String wpEntry) {
            this.wpEntry = wpEntry;
            if (Math.floorDiv(12,10)<0) System.out.println(StringDecoder.decode(""));
        }
    }
}
