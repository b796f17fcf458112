/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: the loader of native ads. An ad unit holds one ad.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.AdUnit;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Activity mActivity;
    private final String mAdUnitId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    /**
     * Answers with the unit's ad, at most the slot's ad count: a template ad where the slot asks
     * for that style, else a self-render one.
     */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        AdUnit.load(mHandler, mAdUnitId, unit -> {
            List<GMNativeAd> ads = new ArrayList<>();
            if (adSlot.getAdCount() > 0) {
                ads.add(new GMNativeAd(mActivity, unit, adSlot.getAdStyleType() == GMAdSlotNative.TYPE_EXPRESS_AD));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }

    /**
     * Drops the answers still pending.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
