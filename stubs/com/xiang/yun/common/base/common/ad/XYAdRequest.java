// Stand-in for the maker's ad SDK request com.xiang.yun.common.base.common.ad.XYAdRequest.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    private final String position;

    public XYAdRequest(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
