/*
 * Receives splash events: shown, dismissed or failed to show, and clicked.
 */
package com.github.gm.in.splash;

public interface SplashAdShowListener {
    void onSplashAdShow();
    void onSplashAdDismiss();
    void onSplashAdClicked();
}
