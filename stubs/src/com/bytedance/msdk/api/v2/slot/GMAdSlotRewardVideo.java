/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: what a reward video request asks for.
 */
package com.bytedance.msdk.api.v2.slot;

/**
 * GMRewardAd.loadAd ignores its slot, so unlike the SDK, muting, user ID and orientation change
 * nothing here.
 */
public class GMAdSlotRewardVideo {
    private boolean mMuted;
    private GMAdSlotGDTOption mGDTOption;
    private GMAdSlotBaiduOption mBaiduOption;
    private String mUserID;
    private int mOrientation;

    public static class Builder {
        private final GMAdSlotRewardVideo mSlot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean muted) {
            mSlot.mMuted = muted;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            mSlot.mGDTOption = option;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            mSlot.mBaiduOption = option;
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

        public GMAdSlotRewardVideo build() {
            return mSlot;
        }
    }
}
