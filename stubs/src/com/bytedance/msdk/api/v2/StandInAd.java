/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: not part of the SDK's surface. What its splash, full-screen and reward ads
 * share: a load makes the ad ready, and showing or destroying it ends that; a shown ad has its
 * ecpm info.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.function.Consumer;

public abstract class StandInAd {
    private static final int ERROR_SHOW = 40001;

    protected final String mAdUnitId;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdUnit mLoaded;
    private GMAdEcpmInfo mShowEcpm;

    protected StandInAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public boolean isReady() {
        return mLoaded != null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShowEcpm;
    }

    /**
     * Drops the loaded ad and whatever this ad still had to answer.
     */
    public void destroy() {
        mLoaded = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void load(Runnable onLoad, Consumer<AdError> onFail) {
        AdUnit.load(mHandler, mAdUnitId, unit -> {
            mLoaded = unit;
            onLoad.run();
        }, onFail);
    }

    /**
     * An ad shows only on a live activity: for a null or finishing one, onShowFail gets an error,
     * the ad stays ready and this returns false.
     */
    protected boolean canShowOn(Activity activity, Consumer<AdError> onShowFail) {
        if (activity == null || activity.isFinishing()) {
            onShowFail.accept(new AdError(ERROR_SHOW, "no live activity to show the ad on"));
            return false;
        }
        return true;
    }

    /**
     * Marks the loaded ad shown and returns it.
     */
    protected AdUnit takeForShow() {
        AdUnit unit = mLoaded;
        mLoaded = null;
        mShowEcpm = unit.showEcpm();
        return unit;
    }

    /**
     * Shows the loaded ad as a video: a full-screen dialog on the activity with the title and a
     * close button, which back closes too. The video ends on the main looper's next turn, with an
     * error where the unit sets videoError.
     */
    protected void showVideo(Activity activity, Consumer<AdError> onShowFail, Runnable onShow, Runnable onClick,
                             Runnable onComplete, Runnable onError, Runnable onClosed) {
        if (!canShowOn(activity, onShowFail)) {
            return;
        }
        AdUnit unit = takeForShow();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(unit.view(activity, onClick, "关闭", v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        onShow.run();
        mHandler.post(unit.flag("videoError") ? onError : onComplete);
    }
}
