/*
 * Callback pair that reports whether a native ad load succeeded or failed.
 */
package com.github.gm.in.nativerender;

import com.bytedance.msdk.api.AdError;

public interface NativeAdLoadListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
