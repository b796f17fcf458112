package com.github.gm.in.interstitialfull;

/**
 * 全屏视频监听
 */

public interface InterstitialFullAdShowListener {
    /**
     * 视频播放开始
     */
    void onFullScreenVideoAdStart();

    /**
     * 视频播放完成
     */
    void onFullScreenVideoAdComplete();

    /**
     * 视频播放关闭
     */
    void onFullScreenVideoAdClosed();

    /**
     * 视频播放错误
     */
    void onFullScreenVideoAdShowFail();

    /**
     * 视频广告展示时回调
     */
    void onFullScreenVideoAdShow();
    /**
     * 用户点击了视频后，调用
     */
    void onFullScreenVideoAdClicked();
}
