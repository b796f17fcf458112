/*
 * Draws a loaded express-type GMNativeAd into a caller's container. bind inflates a wrapper layout
 * and makes it the container's only child, and bindData attaches dislike and express listeners
 * before calling render. When rendering succeeds, the SDK's express view is sized and placed into
 * the wrapper's FrameLayout. Show, click and dislike events are forwarded to the given
 * NativeExpressAdShowListener.
 */
package com.github.gm.in.nativeexpress;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.github.gm.in.utils.ResourceUtil;

public class NativeExpressAdRender {

    public static void bind(Activity activity, ViewGroup container, GMNativeAd nativeAd, NativeExpressAdShowListener nativeExpressAdShowListener) {
        // Null or non-express ads are ignored, leaving the container untouched and the listener
        // never called.
        if (nativeAd != null && nativeAd.isExpressAd()) {
            //渲染模板广告 同步返回 adView
            View layout = getExpressAdView(activity, container, nativeAd, nativeExpressAdShowListener);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.removeAllViews();
            container.addView(layout);
        }
    }

    private static View getExpressAdView(Activity activity, ViewGroup adContainer, final GMNativeAd ad, NativeExpressAdShowListener nativeExpressAdShowListener) {
        final ExpressViewHolder viewHolder = new ExpressViewHolder();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so the container only supplies layout params; bind adds
        // the view itself after clearing old children. Resource ids come from ResourceUtil for the
        // names native_ad_express and fl_express.
        View convertView = inflater.inflate(ResourceUtil.getLayoutResourceId(activity, "native_ad_express"), adContainer, false);
        viewHolder.containerView = convertView.findViewById(ResourceUtil.getIdResourceId(activity, "fl_express"));
        bindData(activity, viewHolder, ad, nativeExpressAdShowListener);

        return convertView;
    }

    private static void bindData(final Activity activity, final ExpressViewHolder viewHolder, final GMNativeAd ad, final NativeExpressAdShowListener nativeExpressAdShowListener) {
        // Choosing any dislike reason is treated as a close, so the manager's handler clears the
        // container and destroys the ad.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(activity, new GMDislikeCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value) {
                    if (nativeExpressAdShowListener != null) {
                        nativeExpressAdShowListener.onNativeExpressAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {
                }
            });
        }
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // Skipped if the inflated layout had no fl_express view, in which case nothing is
                // added.
                if (viewHolder.containerView != null) {
                    int adContainerWidth;
                    int adContainerHeight;
                    // An adaptive size comes as MATCH_PARENT by WRAP_CONTENT and is passed through.
                    if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) { //响应宽度和高度都为自适应
                        adContainerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        adContainerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        //不要盲目通过GMNativeAd.getWidth(),GMNativeAd.getHeight()来设置广告容器的大小。
                        int screenWidth = UIUtils.getScreenWidth(activity);
                        adContainerWidth = screenWidth;
                        // Otherwise the ad fills the screen width and keeps the rendered aspect
                        // ratio: for a 1080 px screen and a 600 by 300 render, the height is
                        // (int)(1080 * 300 / 600) = 540.
                        adContainerHeight = (int)(adContainerWidth * height / width);
                    }
                    //拿到穿山甲输出的View
                    View adView = ad.getExpressView();
                    if (adView != null) {
                        // A view can have only one parent, so it is detached first; otherwise
                        // addView would throw IllegalStateException.
                        UIUtils.removeFromParent(adView);
                        //传递正确的广告容器的宽和高
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adContainerWidth, adContainerHeight);
                        //渲染成功之后通过addView的方式添加到容器中
                        viewHolder.containerView.removeAllViews();
                        viewHolder.containerView.addView(adView, layoutParams);
                    }
                }
            }

            @Override
            public void onAdShow() {
                if (nativeExpressAdShowListener != null) {
                    nativeExpressAdShowListener.onNativeExpressAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (nativeExpressAdShowListener != null) {
                    nativeExpressAdShowListener.onNativeExpressAdClicked();
                }
            }
        });

        // Called last so both listeners are in place before rendering can report success or
        // failure.
        ad.render();
    }

    /**
     * Holds the FrameLayout from the inflated wrapper so the render callback can reach it later.
     */
    private static class ExpressViewHolder {
        FrameLayout containerView;
    }

}
