/*
 * Reports whether a native express ad load succeeded or failed.
 */
package com.github.gm.in.nativeexpress;

import com.bytedance.msdk.api.AdError;

public interface NativeExpressAdLoadListener {
    void onNativeExpressAdLoaded();
    void onNativeExpressAdLoadFail(AdError error);
}
