/*
 * Drives one reward video ad for an Activity by wrapping XRewardVideoAd and turning SDK load and
 * play events into calls on the load and show listeners. The load and show methods store the
 * listeners and the isLoadAndShow flag in fields, then either act at once when an ad is ready or
 * start a load. The callbacks built in init read those fields when an event arrives, so events
 * reach the listeners set by the most recent call, not those of the call that started the load.
 * loadAd clears the flag, so calling it after loadAndShowAd but before caching stops the automatic
 * show.
 */
package com.github.gm.in.rewardvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.lang.ref.WeakReference;

public class RewardVideoAdManager {

    /**
     * Held weakly so the manager does not keep the Activity alive; it is the fallback when showAD
     * gets a null Activity.
     */
    private final WeakReference<Activity> mRef;

    /**
     * The Activity of the latest loadAndShowAd, where the ad shows once it is cached.
     */
    private WeakReference<Activity> mShowRef = new WeakReference<>(null);

    public RewardVideoAdManager(Activity ac, String adID, String adFrom, boolean loadAndShow) {
        this.mRef = new WeakReference<>(ac);
        this.mAdId = adID;
        this.mAdFrom = adFrom;
        this.isLoadAndShow = loadAndShow;
        init(ac);
    }

    /**
     * Read only when an ad finishes caching, where true makes the load callback show it right
     * away; the constructor sets it, loadAd clears it and loadAndShowAd sets it.
     */
    private boolean isLoadAndShow;
    private final String mAdId;
    private final String mAdFrom;

    private XRewardVideoAd mXRewardVideoAd;
    private RewardVideoAdLoadListener mRewardVideoAdLoadListener;
    private RewardVideoAdShowListener mRewardVideoAdShowListener;

    /**
     * Delegates to the wrapper, which answers false until its SDK ad has loaded.
     */
    public boolean isReady() {
        if (this.mXRewardVideoAd == null) {
            return false;
        }
        return this.mXRewardVideoAd.isReady();

    }

    /**
     * The app's id of its user, sent with each later load for server-side reward checks.
     */
    public void setUserID(String userID) {
        // The wrapper reads the id only when it builds the load request, so it applies to every
        // request built after this call, including one still waiting for the SDK config.
        this.mXRewardVideoAd.setUserID(userID);
    }

    // 预加载成功，视频填充成功时调用
    public void showAD(Activity ac) {
        // Only shows: when no ad is ready it does nothing, starts no load and notifies no
        // listener, and the show listener is whatever an earlier call left.
        if (this.mXRewardVideoAd == null) {
            init(ac);
        }
        if (isReady()) {
            this.mXRewardVideoAd.show(ac == null ? getSafeActivity() : ac);
        }
    }

    // 预加载成功，视频填充成功时调用
    public void showAD(Activity ac, RewardVideoAdShowListener showCallback) {
        if (this.mXRewardVideoAd == null) {
            init(ac);
        }
        // Stored before the ready check, so it stays in place for a later show even when this call
        // shows nothing.
        this.mRewardVideoAdShowListener = showCallback;
        if (isReady()) {
            this.mXRewardVideoAd.show(ac == null ? getSafeActivity() : ac);
        }

    }

    // 预加载，加载成功后不会自动展示；已就绪时直接回调缓存成功
    public void loadAd(Activity ac) {
        this.isLoadAndShow = false;
        if (this.mXRewardVideoAd == null) {
            init(ac);
        }
        // An already loaded ad is reported as cached at once, on the caller's thread, without a
        // new load.
        if (isReady()) {
            if (this.mRewardVideoAdLoadListener != null) {
                this.mRewardVideoAdLoadListener.onRewardVideoAdCached();
            }
        } else {
            // The wrapper may defer the actual request until the SDK config has downloaded; the
            // result arrives through the load callback registered in init.
            this.mXRewardVideoAd.load(ac);
        }
    }
    // 预加载，加载成功后不会自动展示；已就绪时直接回调缓存成功
    public void loadAd(Activity ac, RewardVideoAdLoadListener loadCallback) {
        this.isLoadAndShow = false;
        if (this.mXRewardVideoAd == null) {
            init(ac);
        }
        this.mRewardVideoAdLoadListener = loadCallback;
        if (isReady()) {
            if (this.mRewardVideoAdLoadListener != null) {
                this.mRewardVideoAdLoadListener.onRewardVideoAdCached();
            }
        } else {
            this.mXRewardVideoAd.load(ac);
        }
    }

    //预加载，加载成功后，自动触发播放展示
    public void loadAndShowAd(
            Activity ac,
            RewardVideoAdLoadListener loadCallback,
            RewardVideoAdShowListener showCallback
    ) {
        this.isLoadAndShow = true;
        // Remembered weakly so the cache callback can show on this Activity later.
        this.mShowRef = new WeakReference<>(ac);
        if (this.mXRewardVideoAd == null) {
            init(ac);
        }
        this.mRewardVideoAdLoadListener = loadCallback;
        this.mRewardVideoAdShowListener = showCallback;
        // When an ad is already loaded it is shown at once, and the load listener hears nothing
        // from this call.
        if (isReady()) {
            showAD(ac, this.mRewardVideoAdShowListener);
        } else {
            this.mXRewardVideoAd.load(ac);
        }
    }



    /**
     * Replaces any previous wrapper, along with the ad it loaded, and always uses orientation 1.
     * The wrapper is created with this call's Activity.
     */
    private void init(Activity ac) {
        this.mXRewardVideoAd = new XRewardVideoAd(ac, this.mAdId, 1);
        // 注册加载监听
        this.mXRewardVideoAd.setGMRewardedAdLoadCallback(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
            }
            @Override
            public void onRewardVideoCached() {
                // The load listener hears about caching before the automatic show begins.
                if (mRewardVideoAdLoadListener != null) {
                    mRewardVideoAdLoadListener.onRewardVideoAdCached();
                }
                if (isLoadAndShow) {
                    // The Activity of the latest loadAndShowAd is used first, then the
                    // constructor's. Both weak references may already be empty, in which case
                    // show receives null.
                    showAD(mShowRef.get());
                }
            }
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                if (mRewardVideoAdLoadListener != null) {
                    // The failure reaches the listener as the AdError's toString text, and
                    // isLoadAndShow is left as it was.
                    mRewardVideoAdLoadListener.onRewardVideoAdLoadFail(adError.toString());
                }
            }
        });

        this.mXRewardVideoAd.setGMRewardedAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onRewardVideoAdStart();
                }
                //广告展示，可获取对应广告信息
                if (mXRewardVideoAd.getGMAdEcpmInfo() != null) {
                    GMAdEcpmInfo showEcpm = mXRewardVideoAd.getGMAdEcpmInfo();
                    if (showEcpm != null) {
                        //广告信息里一些参数可用于上报
                        showEcpm.getAdnName();
                        showEcpm.getAdNetworkRitId();
                    }
                }
            }
            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // Both a failed show and onVideoError map to onRewardVideoAdPlayError, so the
                // listener cannot tell them apart.
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onRewardVideoAdPlayError();
                }
            }

            @Override
            public void onRewardClick() {
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onRewardVideoAdClicked();
                }
                //广告点击，可获取对应广告信息
                if (mXRewardVideoAd.getGMAdEcpmInfo() != null) {
                    GMAdEcpmInfo showEcpm = mXRewardVideoAd.getGMAdEcpmInfo();
                    if (showEcpm != null) {
                        //广告信息里一些参数可用于上报
                        showEcpm.getAdnName();
                        showEcpm.getAdNetworkRitId();
                    }
                }
            }

            @Override
            public void onRewardedAdClosed() {
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onRewardVideoAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onRewardVideoAdComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onRewardVideoAdPlayError();
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The RewardItem is not passed on, so onReward carries no amount.
                if (mRewardVideoAdShowListener != null) {
                    mRewardVideoAdShowListener.onReward();
                }
            }

            // Skips are not forwarded to any listener.
            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Returns the constructor's Activity, or null once it has been collected.
     */
    private Activity getSafeActivity() {
        return mRef.get();
    }
}
