/*
 * Holds one SDK rewarded ad for a fixed unit id and orientation and loads it only once the SDK
 * config is available. load either builds the request at once or registers a config callback that
 * builds it later. Callbacks set through the setters reach the SDK at different moments: the load
 * callback when the request is sent, the ad listener only inside show. onDestroy unregisters the
 * pending config callback and clears the load callback.
 */
package com.github.gm.in.rewardvideo;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class XRewardVideoAd {
    /**
     * Set by load and show; loadAd reads it only to create the SDK ad when none exists yet.
     */
    private Activity mActivity;

    private GMRewardAd mGMRewardAd;
    private GMRewardedAdListener mGMRewardedAdListener;

    private GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;

    /**
     * 全局的设置config 结果监听，config拉取成功后加载广告
     */
    private final GMSettingConfigCallback mSettingConfigCallback = () -> loadAd();

    private final String mAdUnitId;
    private final int mOrientation;
    /**
     * Read when loadAd builds the request, not when load is called, so with a deferred config a
     * user id set in between is still sent.
     */
    private String mUserID;

    public XRewardVideoAd(Activity ac, String adUnitId,int orientation) {
        this.mAdUnitId = adUnitId;
        this.mOrientation = orientation;
        // The SDK ad is created here with the constructor's Activity; Activities passed to later
        // load calls do not replace it.
        init(ac);
    }

    public void setGMRewardedAdLoadCallback(GMRewardedAdLoadCallback gmRewardedAdLoadCallback) {
        this.mGMRewardedAdLoadCallback = gmRewardedAdLoadCallback;
    }

    public void setGMRewardedAdListener(GMRewardedAdListener gmRewardedAdListener) {
        this.mGMRewardedAdListener = gmRewardedAdListener;
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    public boolean isReady() {
        if (this.mGMRewardAd == null) {
            return false;
        }
        return this.mGMRewardAd.isReady();
    }

    public GMAdEcpmInfo getGMAdEcpmInfo(){
        if (this.mGMRewardAd == null) {
            return null;
        }
        // 返回展示广告的ecpm信息
        return mGMRewardAd.getShowEcpm();
    }

    /**
     * Stores the Activity first so a deferred loadAd finds it when the config callback fires.
     */
    public void load(Activity ac) {
        this.mActivity = ac;

        // GMMediationAdSdk.configLoadSuccess() 可以判断配置是否已经下载完成，如果已经下载，则可以直接load广告
        // GMMediationAdSdk.registerConfigCallback() 用来注册配置下载监听，配置下载成功之后再load广告
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(this.mSettingConfigCallback);
        }
    }

    public void show(Activity ac) {
        // Nothing happens unless the ad has finished loading; attaching the listener here means
        // one set after construction still takes effect at the next show.
        if (this.mGMRewardAd != null && this.mGMRewardAd.isReady()) {
            this.mActivity = ac;
            this.mGMRewardAd.setRewardAdListener(this.mGMRewardedAdListener);
            this.mGMRewardAd.showRewardAd(this.mActivity);
        }
    }

    public void onDestroy() {
        //可以在页面退出的时候destroy，也可以不执行，由Garbage Collector决定
        if (this.mGMRewardAd != null) {
            this.mGMRewardAd.destroy();
        }
        this.mActivity = null;
        this.mGMRewardedAdLoadCallback = null;
        // Unregistering stops a config download that finishes later from starting a load on this
        // object.
        GMMediationAdSdk.unregisterConfigCallback(this.mSettingConfigCallback);
    }

    private void loadAd() {
        // Runs directly from load or later from the config callback, passing whatever load
        // callback the field holds at that moment.
        if (this.mGMRewardAd == null) {
            init(this.mActivity);
        }

        // 聚合广告平台SDK初始化完成，load广告
        // GMAdSlotRewardVideo
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                // 是否播放静音
                .setMuted(true)
                //设置广点通、百度激励视频adn的单独请求参数
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                // 设置userId
                .setUserID(this.mUserID)
                // 设置横竖屏
                .setOrientation(this.mOrientation)
                .build();

        // 开始加载广告
        this.mGMRewardAd.loadAd(adSlotRewardVideo, this.mGMRewardedAdLoadCallback);
    }

    private void init(Activity ac) {
        // Creates the SDK ad only once; later calls keep the existing one.
        if (this.mGMRewardAd == null) {
            this.mGMRewardAd = new GMRewardAd(ac, this.mAdUnitId);
        }
    }
}
