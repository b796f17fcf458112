/*
 * Holds one SDK splash ad for a unit id and loads it only once the SDK config is available, either
 * at once or through a registered config callback. The request is sized to the screen of the
 * Activity stored by load, and show puts the ad into a container only once it has loaded.
 * onDestroy destroys the ad, clears the load callback and unregisters the config callback, so a
 * later config download starts nothing.
 */
package com.github.gm.in.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class XSplashAd {
    /**
     * Also gives the screen size in loadAd, so load must have set it before the request is built.
     */
    private Activity mActivity;
    private GMSplashAd mGMSplashAd;  //开屏广告对象, 全局建议只保留一个，避免重复创建和泄漏

    private GMSplashAdLoadCallback mGMSplashAdLoadCallback;//广告加载回调

    private GMSplashAdListener mGMSplashAdListener;//广告监听，展示/点击/关闭/跳过 回调

    /**
     * 全局的设置config 结果监听，config拉取成功后加载广告
     */
    private final GMSettingConfigCallback mSettingConfigCallback = () -> loadAd();

    private final String mAdUnitId;


    public XSplashAd(Activity ac, String adUnitId) {
        this.mAdUnitId = adUnitId;
        init(ac);
    }

    public void setGMSplashAdLoadCallback(GMSplashAdLoadCallback gmSplashAdLoadCallback) {
        this.mGMSplashAdLoadCallback = gmSplashAdLoadCallback;
    }

    public void setGMSplashAdListener(GMSplashAdListener gmSplashAdListener) {
        this.mGMSplashAdListener = gmSplashAdListener;
    }

    public GMAdEcpmInfo getGMAdEcpmInfo(){
        if (this.mGMSplashAd == null) {
            return null;
        }
        // 返回展示广告的ecpm信息
        return mGMSplashAd.getShowEcpm();
    }

    public void load(Activity ac) {
        // Stored before the config check because a deferred loadAd reads it for the screen size.
        this.mActivity = ac;
        // GMMediationAdSdk.configLoadSuccess() 可以判断配置是否已经下载完成，如果已经下载，则可以直接load广告
        // GMMediationAdSdk.registerConfigCallback() 用来注册配置下载监听，配置下载成功之后再load广告
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(this.mSettingConfigCallback);
        }
    }


    /*
      由于开屏广告对应广告容器高宽比较大,建议设置为xml布局, 使用FrameLayout
     */
    public void show(Activity ac, ViewGroup container) {
        // Nothing happens unless the ad has finished loading; the listener is attached only here.
        if (this.mGMSplashAd != null && this.mGMSplashAd.isReady()) {
            this.mActivity = ac;
            mGMSplashAd.setAdSplashListener(mGMSplashAdListener);
            this.mGMSplashAd.showAd(container);
        }
    }

    public void onDestroy() {
        //可以在页面退出的时候destroy，也可以不执行，由Garbage Collector决定
        if (this.mGMSplashAd != null) {
            this.mGMSplashAd.destroy();
        }
        this.mActivity = null;
        this.mGMSplashAdLoadCallback = null;
        // Unregistering stops a config download that finishes later from starting a load on this
        // object.
        GMMediationAdSdk.unregisterConfigCallback(this.mSettingConfigCallback);
    }

    private void loadAd() {
        // Runs directly from load or later from the config callback, using mActivity as it is at
        // that moment.
        if (this.mGMSplashAd == null) {
            init(this.mActivity);
        }

        // 聚合广告平台SDK初始化完成，load广告
        // GMAdSlotSplash
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                // 限定尺寸
                .setImageAdSize(UIUtils.getScreenWidth(this.mActivity), UIUtils.getScreenHeight(this.mActivity))
                // 设置开屏期间广告预加载
                .setSplashPreLoad(true)
                // 设置静音
                .setMuted(true)
                // 设置广告最大超时时间，单位ms
                .setTimeOut(5000)
                .build();

        // 开始加载广告
        this.mGMSplashAd.loadAd(adSlot, this.mGMSplashAdLoadCallback);
    }

    private void init(Activity ac) {
        // Creates the SDK ad only once; later calls keep the existing one.
        if (this.mGMSplashAd == null) {
            // 用于开屏广告
            this.mGMSplashAd = new GMSplashAd(ac, this.mAdUnitId);
        }
    }
}
