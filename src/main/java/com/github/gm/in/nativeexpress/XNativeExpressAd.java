/*
 * Loads native ads for one ad unit through the mediation SDK once its configuration is ready. load
 * records the Activity and either requests right away or registers mSettingConfigCallback, which
 * runs loadAd when the configuration arrives. Results go to the callback given to
 * setGMNativeAdLoadCallback, so that must be set first.
 */
package com.github.gm.in.nativeexpress;

import android.app.Activity;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * 使用说明
 * <p>
 * {@link NativeExpressAdManager#loadAD()}
 * <p>
 * {@link NativeExpressAdManager#showAD(android.view.ViewGroup, NativeExpressAdShowListener)}
 */
public class XNativeExpressAd {

    /**
     * Kept in a field so the same instance is registered in load and unregistered in onDestroy.
     */
    private final GMSettingConfigCallback mSettingConfigCallback = this::loadAd;

    /**
     * 代码位id
     */
    private final String mAdUnitId;
    private final int mStyleType;
    private final int mAdCount;
    private Activity mActivity;
    private GMUnifiedNativeAd mGMUnifiedNativeAd;
    private GMNativeAdLoadCallback mGMNativeAdLoadCallback;

    public XNativeExpressAd(Activity activity, String adUnitId, int adCount, int styleType) {
        mAdUnitId = adUnitId;
        mAdCount = adCount;
        mStyleType = styleType;
        init(activity);
    }

    public void setGMNativeAdLoadCallback(GMNativeAdLoadCallback callback) {
        this.mGMNativeAdLoadCallback = callback;
    }

    /**
     * Stores the Activity first because loadAd reads it for the screen width, including when it
     * runs later from the config callback.
     */
    public void load(Activity activity) {
        this.mActivity = activity;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Clears the callback and unregisters the config listener, so a pending configuration no
     * longer triggers a load.
     */
    public void onDestroy() {
        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
        }
        mActivity = null;
        mGMNativeAdLoadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * 加载原生广告
     */
    private void loadAd() {
        // Recreates the loader only if it is missing; init leaves an existing one in place.
        if (mGMUnifiedNativeAd == null) {
            init(mActivity);
        }
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度广告位
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//广点通广告位
                .setImageAdSize((int) UIUtils.getScreenWidthDp(mActivity.getApplicationContext()), 0)//单位dp，高度为0
                .setAdCount(mAdCount)
                .setAdStyleType(mStyleType)
                .build();
        // Results go to whatever callback is set at this moment; after onDestroy it is null.
        mGMUnifiedNativeAd.loadAd(adSlot, mGMNativeAdLoadCallback);
    }

    /**
     * 初始化
     */
    private void init(Activity activity) {
        if (mGMUnifiedNativeAd == null) {
            mGMUnifiedNativeAd = new GMUnifiedNativeAd(activity, mAdUnitId);
        }
    }
}
