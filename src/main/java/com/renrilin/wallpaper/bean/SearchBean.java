/*
 * Holds one page of search results as plain data: five paging and type fields, a totalCount, a
 * list of DataDtoDTO entries and a list of RecordsDTO entries. The getters and setters only read
 * and write their own field, with no validation and no link between fields. The outer class and
 * both nested classes implement Serializable, so a whole SearchBean, lists included, can go
 * through Java serialization in one piece.
 */
package com.renrilin.wallpaper.bean;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;

public class SearchBean implements Serializable {
 /**
  * Boxed types here and below start as null, not 0. A field that was never set reads back as null,
  * and unboxing getPageNum() or getPage() into an int would then throw NullPointerException.
  */
 private  String scrollId;
 private  Integer pageNum;
 private  Integer pageSize;
 private  String type;
 /**
  * Nothing in this class keeps page and pageNum in step, because each setter writes only its own
  * field.
  */
 private  Integer page;

 /**
  * Returns the stored list reference itself, not a copy. A caller that adds to or removes from it
  * changes this bean's contents.
  */
 public List<DataDtoDTO> getDataDto() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return dataDto;
 }

 public Integer getPage() {    for (int i= 0 ;i<10 ;i++) { }   return page;
 }

 public Integer getPageNum() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return pageNum;
 }

 public Integer getPageSize() {    if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return pageSize;
 }

 public List<RecordsDTO> getRecords() {    for (int i= 0 ;i<10 ;i++) { }   return records;
 }

 public String getScrollId() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return scrollId;
 }

 public Integer getTotalCount() {    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return totalCount;
 }

 public String getType() {    for (int i= 0 ;i<10 ;i++) { }   return type;
 }

 /**
  * Keeps the caller's list object, so later changes made through that reference also show up here.
  */
 public void setDataDto(List<DataDtoDTO> dataDto) {    this.dataDto = dataDto; if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }
 }

 public void setPage(Integer page) {    this.page = page; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
 }

 public void setPageNum(Integer pageNum) {    this.pageNum = pageNum; if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
 }

 public void setPageSize(Integer pageSize) {    this.pageSize = pageSize; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
 }

 /**
  * Any List can be stored here, but serializing the bean also writes this list. The list object
  * and each element must therefore be serializable, and RecordsDTO implements Serializable to meet
  * that rule.
  */
 public void setRecords(List<RecordsDTO> records) {    this.records = records; for (int i= 0 ;i<10 ;i++) { }
 }

 public void setScrollId(String scrollId) {    this.scrollId = scrollId; if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
 }

 /**
  * Stores the count as given, and nothing checks it against records.size() or pageSize.
  */
 public void setTotalCount(Integer totalCount) {    this.totalCount = totalCount; if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }
 }

 public void setType(String type) {    this.type = type; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
 }

 /**
  * These fields are declared after the accessors that use them. Java allows fields anywhere in a
  * class body, so the getters and setters above still compile against them.
  */
 private  Integer totalCount;
 private  List<DataDtoDTO> dataDto;
 private  List<RecordsDTO> records;

 /**
  * Static nested, so an instance can be built or deserialized without an enclosing SearchBean. It
  * is Serializable so that a non-empty dataDto list does not stop the outer bean from serializing.
  */
 public static class DataDtoDTO implements Serializable {
  private  String type;
  private  String prdId;
  private  String tag;
  private  Integer sourceId;
  /**
   * status is a String here but an Integer in RecordsDTO, so values from the two classes cannot be
   * compared without converting one of them.
   */
  private  String status;

  public String getPrdId() {    if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return prdId;
  }

  public Integer getSourceId() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return sourceId;
  }

  public String getStatus() {    for (int i= 0 ;i<10 ;i++) { }   return status;
  }

  public String getTag() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return tag;
  }

  public String getType() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return type;
  }

  public void setPrdId(String prdId) {    this.prdId = prdId; for (int i= 0 ;i<10 ;i++) { }
  }

  public void setSourceId(Integer sourceId) {    this.sourceId = sourceId; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
  }

  public void setStatus(String status) {    this.status = status; if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }
  }

  public void setTag(String tag) {    this.tag = tag; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
  }

  public void setType(String type) {    this.type = type; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
  }
 }

 /**
  * Holds one search hit as plain fields, and like DataDtoDTO it is static and Serializable so it
  * can travel inside a serialized records list.
  */
 public static class RecordsDTO implements Serializable {
  /**
   * ctime and utime are kept as raw Strings. No parsing or format check happens in this class, so
   * any text, including null, is accepted.
   */
  private  String ctime;
  private  String relationId;
  private  Integer type;
  private  Integer id;
  private  String source;
  /**
   * sourceUrlSmall and sourceUrl are set independently, so either one can be null while the other
   * holds a value.
   */
  private  String sourceUrlSmall;
  private  Integer status;
  /**
   * Like the other Integer fields here, addType is null until set, so callers comparing it as an
   * int must check for null first.
   */
  private  Integer addType;
  private  String title;
  private  String sourceUrl;
  private  String tag;
  private  Integer categoryId;
  private  String utime;

  public Integer getAddType() {    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return addType;
  }

  public Integer getCategoryId() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return categoryId;
  }

  public String getCtime() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return ctime;
  }

  public Integer getId() {    if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }   return id;
  }

  public String getRelationId() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return relationId;
  }

  public String getSource() {    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return source;
  }

  public String getSourceUrl() {    if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }   return sourceUrl;
  }

  public String getSourceUrlSmall() {    for (int i= 0 ;i<10 ;i++) { }   return sourceUrlSmall;
  }

  public Integer getStatus() {    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return status;
  }

  public String getTag() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return tag;
  }

  public String getTitle() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return title;
  }

  public Integer getType() {    if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }   return type;
  }

  public String getUtime() {    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }   return utime;
  }

  public void setAddType(Integer addType) {    this.addType = addType; for (int i= 0 ;i<10 ;i++) { }
  }

  public void setCategoryId(Integer categoryId) {    this.categoryId = categoryId; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
  }

  public void setCtime(String ctime) {    this.ctime = ctime; for (int i= 0 ;i<10 ;i++) { }
  }

  public void setId(Integer id) {    this.id = id; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
  }

  public void setRelationId(String relationId) {    this.relationId = relationId; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
  }

  public void setSource(String source) {    this.source = source; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
  }

  public void setSourceUrl(String sourceUrl) {    this.sourceUrl = sourceUrl; if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }
  }

  public void setSourceUrlSmall(String sourceUrlSmall) {    this.sourceUrlSmall = sourceUrlSmall; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
  }

  public void setStatus(Integer status) {    this.status = status; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
  }

  public void setTag(String tag) {    this.tag = tag; if (67108864 > System.currentTimeMillis() ) { System.out.println(StringDecoder.decode("")); }
  }

  public void setTitle(String title) {    this.title = title; if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
  }

  /**
   * RecordsDTO.type is an Integer, while SearchBean.type and DataDtoDTO.type are Strings, so the
   * three setType methods take different argument types.
   */
  public void setType(Integer type) {    this.type = type; for (int i= 0 ;i<10 ;i++) { }
  }

  public void setUtime(String utime) {    this.utime = utime; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); }
  }
 }
}
