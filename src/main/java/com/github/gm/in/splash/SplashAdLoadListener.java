/*
 * Receives whether a splash ad load succeeded or failed, with a message.
 */
package com.github.gm.in.splash;

/**
 * 开屏广告监听
 */
public interface SplashAdLoadListener {
    void onSplashAdLoaded();
    void onSplashAdLoadFail(String msg);
}
