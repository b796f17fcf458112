/*
 * Wraps one native express ad slot for an Activity. init builds an XNativeExpressAd loader whose
 * callback keeps the first loaded GMNativeAd and notifies the stored load listener; showAD then
 * passes that ad to NativeExpressAdRender. The Activity is held weakly and fetched on each call,
 * and closing the ad clears the container and destroys the loaded ad, so each show needs a new
 * load.
 */
package com.github.gm.in.nativeexpress;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 信息流广告管理类
 */
public class NativeExpressAdManager {

    private final String mAdId;
    private final String mAdFrom;
    /**
     * Held weakly so the manager does not keep the Activity alive; getSafeActivity returns null
     * once it has been collected.
     */
    private final WeakReference<Activity> mRef;
    private XNativeExpressAd mXNativeExpressAd;

    /**
     * Kept across loads; the callback built in init reads this field when results arrive, so it
     * must be set before the load completes.
     */
    private NativeExpressAdLoadListener mNativeExpressAdLoadListener;
    /**
     * First ad of the latest successful load; null before any load and after onDestroy.
     */
    private GMNativeAd mGMNativeAd;

    public NativeExpressAdManager(Activity activity, String id, String adFrom) {
        this.mRef = new WeakReference<>(activity);
        this.mAdId = id;
        this.mAdFrom = adFrom;
        init();
    }

    public void loadAD(NativeExpressAdLoadListener listener) {
        if (mXNativeExpressAd == null) {
            init();
        }
        // A null listener keeps the one from an earlier call, so a reload can omit it.
        if (listener != null) {
            mNativeExpressAdLoadListener = listener;
        }
        if (mXNativeExpressAd == null) {
            return;
        }
        mXNativeExpressAd.load(getSafeActivity());
    }

    public void loadAD() {
        if (mXNativeExpressAd == null) {
            init();
        }
        if (mXNativeExpressAd == null) {
            return;
        }
        mXNativeExpressAd.load(getSafeActivity());
    }

    /**
     * Call after onNativeExpressAdLoaded; if no ad is held the renderer does nothing. Show and
     * click events reach the caller's listener first.
     */
    public void showAD(final ViewGroup container, NativeExpressAdShowListener nativeExpressAdShowListener) {
        NativeExpressAdRender.bind(getSafeActivity(), container, mGMNativeAd, new NativeExpressAdShowListener() {
            @Override
            public void onNativeExpressAdShow() {
                if (nativeExpressAdShowListener != null) {
                    nativeExpressAdShowListener.onNativeExpressAdShow();
                }
                if (mGMNativeAd.getShowEcpm() != null) {
                    GMAdEcpmInfo ecpm = mGMNativeAd.getShowEcpm();
                    if (ecpm != null) {
                        ecpm.getAdnName();
                        ecpm.getAdNetworkRitId();
                    }
                }
            }

            @Override
            public void onNativeExpressAdClicked() {
                if (nativeExpressAdShowListener != null) {
                    nativeExpressAdShowListener.onNativeExpressAdClicked();
                }
                if (mGMNativeAd.getShowEcpm() != null) {
                    GMAdEcpmInfo ecpm = mGMNativeAd.getShowEcpm();
                    if (ecpm != null) {
                        ecpm.getAdnName();
                        ecpm.getAdNetworkRitId();
                    }
                }
            }

            @Override
            public void onNativeExpressAdClosed() {
                if (nativeExpressAdShowListener != null) {
                    nativeExpressAdShowListener.onNativeExpressAdClosed();
                }
                // Closing, including through the dislike dialog, empties the container and then
                // destroys the ad, so showing again needs a fresh load.
                if (container != null) {
                    container.removeAllViews();
                }
                onDestroy();
            }
        });
    }

    public void onResume() {
        if (mGMNativeAd != null) {
            mGMNativeAd.resume();
        }
    }

    public void onPause() {
        if (mGMNativeAd != null) {
            mGMNativeAd.onPause();
        }
    }

    /**
     * Releases only the loaded ad; the XNativeExpressAd loader stays and can load again.
     */
    public void onDestroy() {
        if (mGMNativeAd != null) {
            mGMNativeAd.destroy();
            mGMNativeAd = null;
        }
    }

    /**
     * Destroys any previous loader and ad before building new ones, so a manager never holds two
     * loaders. An ad count of 1 matches the callback, which keeps only element 0.
     */
    private void init() {
        if (mXNativeExpressAd != null) {
            mXNativeExpressAd.onDestroy();
            mXNativeExpressAd = null;
        }
        if (mGMNativeAd != null) {
            mGMNativeAd.destroy();
            mGMNativeAd = null;
        }
        mXNativeExpressAd = new XNativeExpressAd(getSafeActivity(), mAdId, 1, 1);

        GMNativeAdLoadCallback gmNativeAdLoadCallback = new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty result list is reported as a failure with a null AdError, so listeners
                // must accept null.
                if (ads.size() > 0) {
                    mGMNativeAd = ads.get(0);
                    if (mNativeExpressAdLoadListener != null) {
                        mNativeExpressAdLoadListener.onNativeExpressAdLoaded();
                    }
                } else {
                    if (mNativeExpressAdLoadListener != null) {
                        mNativeExpressAdLoadListener.onNativeExpressAdLoadFail(null);
                    }
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                if (mNativeExpressAdLoadListener != null) {
                    mNativeExpressAdLoadListener.onNativeExpressAdLoadFail(adError);
                }
            }
        };
        mXNativeExpressAd.setGMNativeAdLoadCallback(gmNativeAdLoadCallback);
    }

    private Activity getSafeActivity() {
        return mRef.get();
    }
}
