/*
 * Runs a splash ad from a single call. loadAndShow destroys any previous wrapper, builds a new one
 * for the constructor's Activity, wires SDK load events to the load listener and ad events to the
 * show listener, then starts loading. On load success it shows at once into the given container,
 * so the caller needs no separate show step. The Activity is held weakly, and null is passed on
 * once it has been collected.
 */
package com.github.gm.in.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Each loadAndShow builds a fresh XSplashAd that replaces the previous one, which is destroyed.
 */
public class SplashAdManager {
    private final WeakReference<Activity> mRef;

    public SplashAdManager(Activity ac) {
        this.mRef= new WeakReference<>(ac);
    }

    private XSplashAd mXSplashAd;

    public void loadAndShow(
            FrameLayout container,
            String adID,
            String adFrom,
            SplashAdLoadListener loadCallback,
            SplashAdShowListener showCallback
    ) {
        // Destroying the old wrapper unregisters its pending config callback and clears its load
        // callback, so an earlier call does not start its own load.
        if (this.mXSplashAd != null) {
            this.mXSplashAd.onDestroy();
        }
        this.mXSplashAd = new XSplashAd(mRef.get(), adID);
        // The callbacks read the field mXSplashAd when an event arrives, so they always act on the
        // newest wrapper.
        this.mXSplashAd.setGMSplashAdLoadCallback(new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (loadCallback != null) {
                    loadCallback.onSplashAdLoaded();
                }
                // The listener hears of the load before the show; show does nothing if the ad is
                // not ready.
                mXSplashAd.show(mRef.get(), container);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                if (loadCallback != null) {
                    // Only the AdError's message text is passed, not its code.
                    loadCallback.onSplashAdLoadFail(adError.message);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (loadCallback != null) {
                    // A timeout is reported as a load failure with a null message, so the listener
                    // must accept null.
                    loadCallback.onSplashAdLoadFail(null);
                }
            }
        });
        this.mXSplashAd.setGMSplashAdListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                if (showCallback != null) {
                    showCallback.onSplashAdShow();
                }
                //广告展示，可获取对应广告信息
                if (mXSplashAd.getGMAdEcpmInfo() != null) {
                    GMAdEcpmInfo showEcpm = mXSplashAd.getGMAdEcpmInfo();
                    if (showEcpm != null) {
                        //广告信息里一些参数可用于上报
                        showEcpm.getAdnName();
                        showEcpm.getAdNetworkRitId();
                    }
                }
            }
            @Override
            public void onAdShowFail(AdError adError) {
                // The splash will not show, so the caller is told it is gone.
                if (showCallback != null) {
                    showCallback.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdDismiss() {
                if (showCallback != null) {
                    showCallback.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {
                if (showCallback != null) {
                    showCallback.onSplashAdClicked();
                }
                // 点击广告，可获取广告信息，用于上报
                if (mXSplashAd.getGMAdEcpmInfo() != null) {
                    GMAdEcpmInfo showEcpm = mXSplashAd.getGMAdEcpmInfo();
                    if (showEcpm != null) {
                        //广告信息里一些参数可用于上报
                        showEcpm.getAdnName();
                        showEcpm.getAdNetworkRitId();
                    }
                }
            }
        });
        // Loading starts only after both callbacks are set, since the wrapper reads the load
        // callback when it sends the request.
        this.mXSplashAd.load(mRef.get());
    }
}
