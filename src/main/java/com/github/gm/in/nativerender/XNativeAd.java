/*
 * Wraps one GMUnifiedNativeAd for a fixed ad unit, ad count and style type, and holds off loading
 * until the mediation SDK's configuration is available. load stores the activity and either loads
 * at once or registers a config callback that runs loadAd later. loadAd builds the slot from the
 * stored settings and the screen width and hands the SDK whatever load callback is set at that
 * moment, so setGMNativeAdLoadCallback must be called before then. onDestroy releases the ad,
 * drops the activity and callback, and unregisters the config callback.
 */
package com.github.gm.in.nativerender;

import android.app.Activity;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class XNativeAd {
    private GMNativeAdLoadCallback mGMNativeAdLoadCallback;
    private final String mAdUnitId;
    private final int mAdCount;
    private final int mStyleType;
    private Activity mActivity;
    private GMUnifiedNativeAd mGMUnifiedNativeAd;
    /**
     * Kept in a field so that load registers and onDestroy unregisters the same instance.
     */
    private final GMSettingConfigCallback mSettingConfigCallback = this::loadAd;

    public XNativeAd(Activity activity, String adUnitId, int adCount, int styleType) {
        mAdUnitId = adUnitId;
        mAdCount = adCount;
        mStyleType = styleType;
        init(activity);
    }

    public void setGMNativeAdLoadCallback(GMNativeAdLoadCallback callback) {
        mGMNativeAdLoadCallback = callback;
    }

    public void load(Activity activity) {
        mActivity = activity;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void onDestroy() {
        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
        }
        mActivity = null;
        mGMNativeAdLoadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * Runs directly from load or later from the config callback. In both cases mActivity must
     * already be set, because the slot's image width is read as the screen width in dp through it.
     */
    private void loadAd() {
        if (mGMUnifiedNativeAd == null) {
            init(mActivity);
        }
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //图片宽度取屏幕宽度，单位dp
                .setImageAdSize((int) UIUtils.getScreenWidthDp(mActivity.getApplicationContext()), 340)
                .setAdCount(mAdCount)
                .setAdStyleType(mStyleType)
                .build();
        mGMUnifiedNativeAd.loadAd(adSlot, mGMNativeAdLoadCallback);
    }

    private void init(Activity activity) {
        if (mGMUnifiedNativeAd == null) {
            mGMUnifiedNativeAd = new GMUnifiedNativeAd(activity, mAdUnitId);
        }
    }

}
