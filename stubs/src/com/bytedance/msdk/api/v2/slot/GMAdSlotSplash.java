/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: what a splash request asks for.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int mWidth;
    private int mHeight;
    private boolean mSplashPreLoad;
    private boolean mMuted;
    private int mTimeOut;

    /**
     * Milliseconds that a load may take.
     */
    public int getTimeOut() {
        return mTimeOut;
    }

    public static class Builder {
        private final GMAdSlotSplash mSlot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            mSlot.mWidth = width;
            mSlot.mHeight = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            mSlot.mSplashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            mSlot.mMuted = muted;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            mSlot.mTimeOut = timeOut;
            return this;
        }

        public GMAdSlotSplash build() {
            return mSlot;
        }
    }
}
