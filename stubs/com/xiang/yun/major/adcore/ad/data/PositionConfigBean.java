// Stand-in for the maker's ad SDK bean com.xiang.yun.major.adcore.ad.data.PositionConfigBean (ad position config).
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {

    /** One ad source of a position. */
    public static class PositionConfigItem {
        private final String adId;

        public PositionConfigItem(String adId) {
            this.adId = adId;
        }

        public String getAdId() {
            return adId;
        }
    }
}
