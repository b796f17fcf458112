/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: what a full-screen video request asks for.
 */
package com.bytedance.msdk.api.v2.slot;

/**
 * GMInterstitialFullAd.loadAd ignores its slot, so unlike the SDK, none of these settings shape
 * the request here.
 */
public class GMAdSlotInterstitialFull {
    private GMAdSlotBaiduOption mBaiduOption;
    private GMAdSlotGDTOption mGDTOption;
    private int mWidth;
    private int mHeight;
    private String mUserID;
    private int mOrientation;

    public static class Builder {
        private final GMAdSlotInterstitialFull mSlot = new GMAdSlotInterstitialFull();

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

        public Builder setUserID(String userID) {
            mSlot.mUserID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.mOrientation = orientation;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return mSlot;
        }
    }
}
