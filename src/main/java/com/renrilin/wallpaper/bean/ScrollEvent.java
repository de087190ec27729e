package com.renrilin.wallpaper.bean;

/**
 * EventBus 事件：列表滚动到顶部
 */
public class ScrollEvent {
}
