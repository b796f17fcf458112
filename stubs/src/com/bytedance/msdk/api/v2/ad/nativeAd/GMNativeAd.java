/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: one native ad, read from its unit's inventory entry. A self-render ad is
 * drawn by the app in the views it registers; a template (express) ad draws its own view.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.AdUnit;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.Arrays;
import java.util.List;

public class GMNativeAd {
    private static final String DISLIKE = "不感兴趣";

    private final Activity mActivity;
    private final AdUnit mUnit;
    private final boolean mExpress;
    private GMNativeAdListener mListener;
    private GMDislikeCallback mDislikeCallback;
    private GMAdEcpmInfo mShowEcpm;
    private View mExpressView;

    GMNativeAd(Activity activity, AdUnit unit, boolean express) {
        mActivity = activity;
        mUnit = unit;
        mExpress = express;
    }

    public String getTitle() {
        return mUnit.text("title");
    }

    public String getDescription() {
        return mUnit.text("description");
    }

    public String getSource() {
        return mUnit.text("source");
    }

    public String getIconUrl() {
        return mUnit.text("icon");
    }

    public String getImageUrl() {
        return mUnit.text("image");
    }

    public List<String> getImageList() {
        String images = mUnit.text("images");
        return images == null ? null : Arrays.asList(images.split(","));
    }

    public int getAdImageMode() {
        return mUnit.number("imageMode");
    }

    public int getInteractionType() {
        return mUnit.number("interactionType");
    }

    public String getActionText() {
        return mUnit.text("actionText");
    }

    public boolean isExpressAd() {
        return mExpress;
    }

    public boolean hasDislike() {
        return mUnit.flag("dislike");
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShowEcpm;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        mDislikeCallback = callback;
    }

    /**
     * A tap on a click or creative view is a click; the ad shows once the container is attached
     * to a window.
     */
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, GMViewBinder viewBinder) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> click());
        }
        showOnceAttached(container);
    }

    /**
     * Answers on the main looper's next turn with the unit's render size.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) mListener).onRenderSuccess(mUnit.number("width"), mUnit.number("height"));
            }
        });
    }

    /**
     * The template view: the title, which a tap clicks, and where the ad has a dislike control, a
     * button that answers the dislike callback.
     */
    public View getExpressView() {
        if (mExpressView == null) {
            mExpressView = mUnit.view(mActivity, this::click, DISLIKE,
                    hasDislike() ? v -> mDislikeCallback.onSelected(0, DISLIKE) : null);
            showOnceAttached(mExpressView);
        }
        return mExpressView;
    }

    /**
     * Nothing plays in the stand-in, so there is nothing to resume.
     */
    public void resume() {
    }

    /**
     * Nothing plays in the stand-in, so there is nothing to pause.
     */
    public void onPause() {
    }

    /**
     * The ad reports nothing more.
     */
    public void destroy() {
        mListener = null;
        mDislikeCallback = null;
    }

    private void click() {
        if (mListener != null) {
            mListener.onAdClick();
        }
    }

    private void showOnceAttached(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                mShowEcpm = mUnit.showEcpm();
                if (mListener != null) {
                    mListener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
