/*
 * Manages one native ad from loading to display and teardown. The constructor calls init, which
 * builds an XNativeAd loader and installs a load callback. When a load succeeds, that callback
 * keeps the first returned ad in mGMNativeAd and tells whichever NativeAdLoadListener was stored
 * last. showAD then hands that ad to NativeAdRender and wraps the caller's show listener. Closing
 * the ad clears the container and destroys the ad. So loadAD must succeed before showAD has an ad
 * to bind. onResume, onPause and onDestroy pass lifecycle events to the loaded ad.
 */
package com.github.gm.in.nativerender;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeAdManager {
    /**
     * Held weakly so this manager does not keep the activity alive. Reads can return null once the
     * activity is collected.
     */
    private final WeakReference<Activity> mRef;
    private final String mAdId;
    private final String mAdFrom;
    /**
     * Set only by a successful load callback. It is null before that and again after onDestroy.
     */
    private GMNativeAd mGMNativeAd;
    private XNativeAd mXNativeAd;
    /**
     * Read when the load callback fires, not when it is installed, so the result goes to the
     * listener from the latest loadAD call.
     */
    private NativeAdLoadListener mNativeAdLoadListener;
    private NativeAdShowListener mNativeAdShowListener;

    public NativeAdManager(Activity activity, String adUnionId, String adFrom) {
        this.mRef = new WeakReference<>(activity);
        this.mAdId = adUnionId;
        this.mAdFrom = adFrom;
        init();
    }

    public void loadAD(NativeAdLoadListener nativeAdLoadListener) {
        if (mXNativeAd == null) {
            init();
        }
        // Stored before load starts so the callback installed in init can reach this listener.
        this.mNativeAdLoadListener = nativeAdLoadListener;
        if (mXNativeAd == null) {
            return;
        }
        this.mXNativeAd.load(getSafeActivity());
    }

    /**
     * Keeps the listener stored by an earlier loadAD call, or none if there was none.
     */
    public void loadAD() {
        if (mXNativeAd == null) {
            init();
        }
        if (mXNativeAd == null) {
            return;
        }
        this.mXNativeAd.load(getSafeActivity());
    }


    /**
     * Passes mGMNativeAd as it stands, so this needs a completed load and no onDestroy since then.
     */
    public void showAD(ViewGroup container, NativeAdShowListener nativeAdShowListener) {
        NativeAdRender.bind(getSafeActivity(), container, mGMNativeAd, new NativeAdShowListener() {
            @Override
            public void onNativeAdShow() {
                if (nativeAdShowListener != null) {
                    nativeAdShowListener.onNativeAdShow();
                }
                //******* 要在SDK展示广告时获取ECPM信息 *******
                if (mGMNativeAd.getShowEcpm() != null) {
                    GMAdEcpmInfo bestEcpm = mGMNativeAd.getShowEcpm();
                    if (bestEcpm != null) {
                        String adnName = bestEcpm.getAdnName();
                        String requestId = bestEcpm.getAdNetworkRitId();
                    }
                }
            }

            @Override
            public void onNativeAdClicked() {
                if (nativeAdShowListener != null) {
                    nativeAdShowListener.onNativeAdClicked();
                }
                //******* 要在SDK展示广告时获取ECPM信息 *******
                if (mGMNativeAd.getShowEcpm() != null) {
                    GMAdEcpmInfo bestEcpm = mGMNativeAd.getShowEcpm();
                    if (bestEcpm != null) {
                        String adnName = bestEcpm.getAdnName();
                        String requestId = bestEcpm.getAdNetworkRitId();
                    }
                }

            }

            @Override
            public void onNativeAdClosed() {
                if (nativeAdShowListener != null) {
                    nativeAdShowListener.onNativeAdClosed();
                }
                // Empties the container and then destroys the ad, so showing again needs a new
                // loadAD.
                if (container != null) {
                    container.removeAllViews();
                }
                onDestroy();
            }
        });
    }


    public void onResume() {
        if (mGMNativeAd != null) {
            //通知SDK Resume
            mGMNativeAd.resume();
        }
    }

    public void onPause() {
        if (mGMNativeAd != null) {
            //通知SDK Pause
            mGMNativeAd.onPause();
        }
    }

    /**
     * Setting the field to null makes repeated calls do nothing. The loader stays, so loadAD can
     * reuse it.
     */
    public void onDestroy() {
        if (mGMNativeAd != null) {
            //通知SDK Destroy
            mGMNativeAd.destroy();
            mGMNativeAd = null;
        }
    }


    /**
     * Destroys any earlier loader and ad first, so only one of each is alive at a time.
     */
    private void init() {

        if (mXNativeAd != null) {
            mXNativeAd.onDestroy();
            mXNativeAd = null;
        }

        if (mGMNativeAd != null) {
            mGMNativeAd.destroy();
            mGMNativeAd = null;
        }

        // mRef.get() may already be null here if the activity has been collected.
        mXNativeAd = new XNativeAd(mRef.get(), mAdId, 1, 2);

        mXNativeAd.setGMNativeAdLoadCallback(new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty list is reported as a failure with a null AdError, so listeners must
                // handle a null error.
                if (ads.size() <= 0) {
                    if (mNativeAdLoadListener != null) {
                        mNativeAdLoadListener.onNativeAdLoadFail(null);
                    }
                } else {
                    // Only the first ad is kept, and any others in the list are ignored.
                    mGMNativeAd = ads.get(0);
                    if (mNativeAdLoadListener != null) {
                        mNativeAdLoadListener.onNativeAdLoaded();
                    }
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                if (mNativeAdLoadListener != null) {
                    mNativeAdLoadListener.onNativeAdLoadFail(adError);
                }
            }
        });
    }

    /**
     * May return null once the activity has been garbage-collected.
     */
    private Activity getSafeActivity() {
        return mRef.get();
    }


}
