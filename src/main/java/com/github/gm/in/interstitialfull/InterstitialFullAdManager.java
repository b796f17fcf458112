/*
 * Wraps one XInterstitialFullAd and turns its SDK load and show callbacks into calls on this
 * module's own load and show listeners. A caller either calls loadAD and then showAD, or calls
 * loadAndShow, which sets isLoadAndShow so that the cache callback shows the ad by itself.
 * Listeners live in fields that each listener-taking call replaces. The callbacks registered in
 * init read those fields when they fire, so events always go to the listener set most recently.
 * Activities are held through weak references.
 */
package com.github.gm.in.interstitialfull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * 全屏视频广告管理类
 */

public class InterstitialFullAdManager {

    private final String mAdFrom;
    private final String mAdId;
    /**
     * Created by init in the constructor and again only if it is found null; every public method
     * runs that guard before using it.
     */
    private XInterstitialFullAd mXInterstitialFullAd;
    /**
     * Activity given to the constructor; the one-argument showAD falls back to it when its
     * argument is null.
     */
    private final WeakReference<Activity> mRef;
    // The activity of the latest loadAndShow, where the ad shows once it is cached.
    private WeakReference<Activity> mShowRef = new WeakReference<>(null);

    /**
     * Set by the two-argument loadAD and by loadAndShow; the one-argument loadAD keeps whatever
     * listener an earlier call left here.
     */
    private InterstitialFullAdLoadListener mInterstitialFullAdLoadListener;

    private InterstitialFullAdShowListener mInterstitialFullAdShowListener;

    /**
     * True from loadAndShow until the next loadAD; the cache callback reads it to decide whether
     * to show.
     */
    private boolean isLoadAndShow;

    /**
     * init runs here, so the load and show callbacks are attached before any load is requested.
     */
    public InterstitialFullAdManager(Activity activity, String adId, String adFrom, boolean isLoadAndShow) {
        mRef = new WeakReference<>(activity);
        mAdId = adId;
        mAdFrom = adFrom;
        this.isLoadAndShow = isLoadAndShow;
        init(activity);
    }

    /**
     * 当前是否有广告可以展示
     */
    public boolean isReady() {
        // Before init there is nothing cached, so this reports not ready.
        if (mXInterstitialFullAd == null) {
            return false;
        }
        return mXInterstitialFullAd.isReady();
    }


    /**
     * 加载广告
     */
    public void loadAD(Activity activity) {
        // Clearing the flag stops a later cache callback from showing the ad by itself. An ad that
        // is already cached is reported as cached and not shown.
        isLoadAndShow = false;
        if (mXInterstitialFullAd == null) {
            init(activity);
        }
        // When an ad is already cached, the listener hears onFullScreenVideoAdCached at once and
        // no new request is made.
        if (isReady()) {
            if (mInterstitialFullAdLoadListener != null) {
                mInterstitialFullAdLoadListener.onFullScreenVideoAdCached();
            }
        } else {
            mXInterstitialFullAd.load(activity);
        }
    }


    /**
     * 加载广告
     */
    public void loadAD(Activity activity, InterstitialFullAdLoadListener interstitialFullAdLoadListener) {
        isLoadAndShow = false;
        if (mXInterstitialFullAd == null) {
            init(activity);
        }
        mInterstitialFullAdLoadListener = interstitialFullAdLoadListener;
        if (isReady()) {
            if (mInterstitialFullAdLoadListener != null) {
                mInterstitialFullAdLoadListener.onFullScreenVideoAdCached();
            }
        } else {
            mXInterstitialFullAd.load(activity);
        }
    }

    /**
     * 展示广告
     */
    public void showAD(Activity activity) {
        if (mXInterstitialFullAd == null) {
            init(activity);
        }
        // Nothing happens when no ad is cached. A null activity falls back to the constructor's
        // activity, which can itself be gone.
        if (mXInterstitialFullAd.isReady()) {
            mXInterstitialFullAd.show(activity == null ? getSafeActivity() : activity);
        }

    }

    /**
     * 展示广告
     */
    public void showAD(Activity activity, InterstitialFullAdShowListener interstitialFullAdShowListener) {
        if (mXInterstitialFullAd == null) {
            init(activity);
        }
        mInterstitialFullAdShowListener = interstitialFullAdShowListener;
        // Unlike the one-argument form, this passes the activity on unchanged.
        if (isReady()) {
            mXInterstitialFullAd.show(activity);
        }
    }

    /**
     * 加载且展示广告
     */
    public void loadAndShow(Activity activity, InterstitialFullAdLoadListener interstitialFullAdLoadListener, InterstitialFullAdShowListener interstitialFullAdShowListener) {
        isLoadAndShow = true;
        mShowRef = new WeakReference<>(activity);
        if (mXInterstitialFullAd == null) {
            init(activity);
        }
        // Both listeners are stored before any load, so the cache and show callbacks can reach
        // them.
        mInterstitialFullAdLoadListener = interstitialFullAdLoadListener;
        mInterstitialFullAdShowListener = interstitialFullAdShowListener;
        // Suppose an earlier loadAD already cached an ad. The ad is then shown at once, and the
        // load listener gets no cached event on this path.
        if (isReady()) {
            showAD(activity);
        } else {
            mXInterstitialFullAd.load(activity);
        }
    }

    /**
     * 初始化
     */
    private void init(Activity activity) {
        // Orientation is passed as 1; XInterstitialFullAd puts it into the ad slot as the wanted
        // playback direction.
        mXInterstitialFullAd = new XInterstitialFullAd(activity, mAdId, 1);
        mXInterstitialFullAd.setGMInterstitialFullAdLoadCallback(new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {

            }

            // The load listener is told first, then the ad is shown when loadAndShow is pending.
            @Override
            public void onInterstitialFullCached() {
                if (mInterstitialFullAdLoadListener != null) {
                    mInterstitialFullAdLoadListener.onFullScreenVideoAdCached();
                }
                // Automatic showing uses the activity of the latest loadAndShow, or the
                // constructor's when that one is gone.
                if (isLoadAndShow) {
                    showAD(mShowRef.get());
                }
            }

            // A failure is only forwarded; isLoadAndShow stays as it was.
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                if (mInterstitialFullAdLoadListener != null) {
                    mInterstitialFullAdLoadListener.onFullScreenVideoAdLoadFail(adError);
                }
            }
        });

        // XInterstitialFullAd.show attaches this listener to the SDK ad right before each show.
        mXInterstitialFullAd.setGMInterstitialFullAdListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onFullScreenVideoAdShow();
                }
                if (mXInterstitialFullAd.getGMAdEcpmInfo() != null) {
                    GMAdEcpmInfo showEcpm = mXInterstitialFullAd.getGMAdEcpmInfo();
                    if (showEcpm != null) {
                        String adnName = showEcpm.getAdnName();
                        String placementId = showEcpm.getAdNetworkRitId();
                    }

                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onFullScreenVideoAdShowFail();
                }
            }

            @Override
            public void onInterstitialFullClick() {
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onFullScreenVideoAdClicked();
                }
                if (mXInterstitialFullAd.getGMAdEcpmInfo() != null) {
                    GMAdEcpmInfo showEcpm = mXInterstitialFullAd.getGMAdEcpmInfo();
                    if (showEcpm != null) {
                        String adnName = showEcpm.getAdnName();
                        String placementId = showEcpm.getAdNetworkRitId();

                    }
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onFullScreenVideoAdClosed();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onVideoComplete() {
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onFullScreenVideoAdComplete();
                }
            }

            @Override
            public void onVideoError() {
                // A video error is reported to the listener as a show failure too.
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onFullScreenVideoAdShowFail();
                }
            }

            // Reward and skip events are not forwarded to the show listener.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Returns null once the constructor's activity has been garbage collected.
     */
    private Activity getSafeActivity() {
        return mRef.get();
    }
}
