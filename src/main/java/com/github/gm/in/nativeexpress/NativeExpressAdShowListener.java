/*
 * Events raised while a rendered native express ad is on screen.
 */
package com.github.gm.in.nativeexpress;

public interface NativeExpressAdShowListener {
    void onNativeExpressAdShow();
    void onNativeExpressAdClicked();
    void onNativeExpressAdClosed();
}
