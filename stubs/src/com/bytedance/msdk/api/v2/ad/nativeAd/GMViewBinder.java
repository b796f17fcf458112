/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: the ids of a self-render ad's layout and views.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public final int layoutId;
    public int titleId;
    public int sourceId;
    public int descriptionTextId;
    public int mainImageId;
    public int callToActionId;
    public int iconImageId;
    public int groupImage1Id;
    public int groupImage2Id;
    public int groupImage3Id;
    public int mediaViewId;

    private GMViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final GMViewBinder mBinder;

        public Builder(int layoutId) {
            mBinder = new GMViewBinder(layoutId);
        }

        public Builder titleId(int id) {
            mBinder.titleId = id;
            return this;
        }

        public Builder sourceId(int id) {
            mBinder.sourceId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            mBinder.descriptionTextId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mBinder.mainImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            mBinder.callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            mBinder.iconImageId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            mBinder.groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            mBinder.groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            mBinder.groupImage3Id = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            mBinder.mediaViewId = id;
            return this;
        }

        public GMViewBinder build() {
            return mBinder;
        }
    }
}
