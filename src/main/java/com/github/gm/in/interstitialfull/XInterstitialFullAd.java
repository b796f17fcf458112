/*
 * Wraps a GMInterstitialFullAd for one ad unit id and orientation. load waits for the mediation
 * SDK config: if it is not loaded yet, a config callback is registered and the request starts from
 * there. The request uses the slot built by getAdSlot and the stored load callback. show attaches
 * the stored interaction listener and shows only a cached ad. The two setters must therefore be
 * called before load and show, and onDestroy releases the ad and drops the config callback.
 */
package com.github.gm.in.interstitialfull;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * 全屏视频管理类
 */

public class XInterstitialFullAd {
    private final String mAdUnitId;
    /**
     * Set by load and show; loadAd uses it if the SDK ad must be created again.
     */
    private Activity mActivity;
    private GMInterstitialFullAd mGMInterstitialFullAd;
    private final int mOrientation;

    //全屏视频广告展示及交互的回调
    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;
    //全屏视频广告加载的回调
    private GMInterstitialFullAdLoadCallback mGMInterstitialFullAdLoadCallback;

    public XInterstitialFullAd(Activity activity, String adUnitId, int orientation) {
        mAdUnitId = adUnitId;
        mOrientation = orientation;
        init(activity);
    }

    /**
     * 设置全屏视频广告加载的回调
     */
    public void setGMInterstitialFullAdLoadCallback(GMInterstitialFullAdLoadCallback callback) {
        this.mGMInterstitialFullAdLoadCallback = callback;
    }

    /**
     * 设置全屏视频广告展示及交互的回调
     */
    public void setGMInterstitialFullAdListener(GMInterstitialFullAdListener listener) {
        this.mGMInterstitialFullAdListener = listener;
    }

    /**
     * 全屏视频是否已缓存，可以直接展示
     */
    public boolean isReady() {
        if (mGMInterstitialFullAd == null) {
            return false;
        }
        return mGMInterstitialFullAd.isReady();
    }


    /**
     * 当前展示广告的Ecpm信息
     */
    public GMAdEcpmInfo getGMAdEcpmInfo() {
        if (mGMInterstitialFullAd == null) {
            return null;
        }
        return mGMInterstitialFullAd.getShowEcpm();
    }

    /**
     * 加载
     * 如果需要加载并展示，需在加载回调的onInterstitialFullCached()中进行视频展示
     *
     * @param activity 上下文
     */
    public void load(Activity activity) {
        mActivity = activity;
        // Until the SDK config has loaded, no request is made here.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            // 配置未加载完成时注册回调，配置加载后再加载广告
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Reached either straight from load or later from configLoad; the SDK ad is created only if
     * none exists yet.
     */
    private void loadAd() {
        if (mGMInterstitialFullAd == null) {
            init(mActivity);
        }
        GMAdSlotInterstitialFull adSlot = getAdSlot();

        // The load callback passed is whatever the field holds now; after onDestroy it is null.
        mGMInterstitialFullAd.loadAd(adSlot, mGMInterstitialFullAdLoadCallback);
    }

    private GMAdSlotInterstitialFull getAdSlot() {
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setUserID(
                        "user123")
                .setOrientation(this.mOrientation)//期望视频的播放方向
                .build();
        return adSlot;
    }

    /**
     * 配置加载完成后加载广告
     */
    private final GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        // Fires once the config is ready and runs the deferred request with the activity last
        // given to load.
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    /**
     * 展示全屏视频广告
     *
     * @param activity 上下文
     */
    public void show(Activity activity) {
        // Showing an ad that is missing or not yet cached is skipped without any callback.
        if (mGMInterstitialFullAd != null && mGMInterstitialFullAd.isReady()) {
            this.mActivity = activity;
            // The listener is set right before showing, so a listener changed after load still
            // receives this show's events.
            mGMInterstitialFullAd.setAdInterstitialFullListener(mGMInterstitialFullAdListener);
            mGMInterstitialFullAd.showAd(mActivity);
        }
    }

    /**
     * 当页面销毁停止加载或释放广告资源
     */
    public void onDestroy() {
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        mActivity = null;
        mGMInterstitialFullAdLoadCallback = null;
        // Unregistering keeps a pending config callback from starting a request after destroy.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * 初始化Ad
     *
     * @param activity 上下文
     */
    private void init(Activity activity) {
        // Never replaces an existing SDK ad, so repeated calls keep the same instance.
        if (mGMInterstitialFullAd == null) {
            mGMInterstitialFullAd = new GMInterstitialFullAd(activity, mAdUnitId);
        }
    }

}
