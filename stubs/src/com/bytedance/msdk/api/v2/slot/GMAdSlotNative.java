/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: what a native ad request asks for.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    /**
     * The style type of a request for template (express) ads.
     */
    public static final int TYPE_EXPRESS_AD = 1;

    private GMAdSlotBaiduOption mBaiduOption;
    private GMAdSlotGDTOption mGDTOption;
    private int mWidth;
    private int mHeight;
    private int mAdCount;
    private int mAdStyleType;

    /**
     * At most this many ads answer the request.
     */
    public int getAdCount() {
        return mAdCount;
    }

    public int getAdStyleType() {
        return mAdStyleType;
    }

    public static class Builder {
        private final GMAdSlotNative mSlot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            mSlot.mBaiduOption = option;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            mSlot.mGDTOption = option;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            mSlot.mWidth = width;
            mSlot.mHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            mSlot.mAdStyleType = adStyleType;
            return this;
        }

        public GMAdSlotNative build() {
            return mSlot;
        }
    }
}
