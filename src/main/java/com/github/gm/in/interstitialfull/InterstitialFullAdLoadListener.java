package com.github.gm.in.interstitialfull;

import com.bytedance.msdk.api.AdError;

/**
 * 全屏视频加载监听
 */

public interface InterstitialFullAdLoadListener {
    /**
     * 视频缓存成功
     */
    void onFullScreenVideoAdCached();

    /**
     * 视频加载失败
     */
    void onFullScreenVideoAdLoadFail(AdError adError);
}
