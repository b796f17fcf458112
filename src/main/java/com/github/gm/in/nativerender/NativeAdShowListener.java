/*
 * Callbacks through which the renderer reports clicks, dislike closes and shows.
 */
package com.github.gm.in.nativerender;

public interface NativeAdShowListener {
    void onNativeAdClicked();
    void onNativeAdClosed();
    void onNativeAdShow();
}
