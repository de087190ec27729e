// Stand-in for the Pangle SDK class com.bytedance.sdk.openadsdk.AdSlot (ad request description).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int adCount = 1;
    private boolean supportIconStyle;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private String bidAdm;
    private String userId;

    AdSlot() {
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder supportIconStyle() {
            slot.supportIconStyle = true;
            return this;
        }

        /** Size in dp; height 0 = as high as the content. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * Hands back the same slot on every call, so setters called after build() still change
         * slots already built; the Pangle builder copies its fields into a new AdSlot each time.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
