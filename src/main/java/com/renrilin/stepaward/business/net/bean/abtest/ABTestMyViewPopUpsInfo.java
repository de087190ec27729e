/*
 * Plain data holder with a boolean flag and a count. If they are never set, they default to false
 * and 0.
 */
package com.renrilin.stepaward.business.net.bean.abtest;

/**
 * AB 测试：我的页弹窗配置
 */
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
