/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: a splash ad, shown as its title and a skip button in the app's container.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.AdUnit;
import com.bytedance.msdk.api.v2.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends StandInAd {
    private final Activity mActivity;
    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        mActivity = activity;
    }

    /**
     * A unit whose delay passes the slot's timeout gets onAdLoadTimeout once the timeout is up.
     */
    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        AdUnit unit = AdUnit.find(mAdUnitId);
        if (unit != null && unit.delay() > adSlot.getTimeOut()) {
            mHandler.postDelayed(callback::onAdLoadTimeout, adSlot.getTimeOut());
        } else {
            load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
        }
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    /**
     * A tap on the title is a click; skip dismisses the ad and takes its view out of the container.
     * The ad's activity must still be live.
     */
    public void showAd(ViewGroup container) {
        GMSplashAdListener listener = mListener;
        if (!canShowOn(mActivity, listener::onAdShowFail)) {
            return;
        }
        AdUnit unit = takeForShow();
        container.addView(unit.view(container.getContext(), listener::onAdClicked, "跳过", v -> {
            listener.onAdSkip();
            listener.onAdDismiss();
            UIUtils.removeFromParent((View) v.getParent());
        }));
        listener.onAdShow();
    }
}
