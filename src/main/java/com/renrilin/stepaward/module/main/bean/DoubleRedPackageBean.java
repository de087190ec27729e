/*
 * Plain data holder with two string values and a close flag. ecpm and redPacketValue stay strings,
 * so any arithmetic on them needs parsing first.
 */
package com.renrilin.stepaward.module.main.bean;

/**
 * 翻倍红包
 */
public class DoubleRedPackageBean {
    private String ecpm;
    private String redPacketValue;
    private boolean close;

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getRedPacketValue() {
        return redPacketValue;
    }

    public void setRedPacketValue(String redPacketValue) {
        this.redPacketValue = redPacketValue;
    }

    public boolean getClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
