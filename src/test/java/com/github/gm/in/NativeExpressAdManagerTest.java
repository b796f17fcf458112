/*
 * Checks how NativeExpressAdManager places a template ad from the test units. The view that the
 * SDK draws sits inside the fl_express frame and is sized from the screen width, or left adaptive.
 * Clicks and closing reach the show listener.
 */
package com.github.gm.in;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.github.gm.in.nativeexpress.NativeExpressAdLoadListener;
import com.github.gm.in.nativeexpress.NativeExpressAdManager;
import com.github.gm.in.nativeexpress.NativeExpressAdShowListener;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class NativeExpressAdManagerTest extends AdTestBase {

    /**
     * Loads and shows the unit's template ad, and returns the view that the ad drew.
     */
    private View show(String adId) {
        NativeExpressAdManager manager = new NativeExpressAdManager(activity, adId, "test");
        manager.loadAD(record(NativeExpressAdLoadListener.class));
        idle();
        manager.showAD(container, record(NativeExpressAdShowListener.class));
        idle();
        // The ad's own view is the first child of fl_express, inside the layout that showAD added
        // to the container.
        ViewGroup express = container.getChildAt(0).findViewById(R.id.fl_express);
        return express.getChildAt(0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showADPutsTheTemplateAtScreenWidthUntilDisliked() {
        View adView = show("express");
        assertEquals(List.of("onNativeExpressAdLoaded", "onNativeExpressAdShow"), events);
        assertEquals("Weather template", standInTitle(adView).getText().toString());
        // 1080 px wide, 640 x 360 rendered
        assertEquals(1080, adView.getLayoutParams().width);
        // The width is the screen's 360 dp at density 3. The height keeps the 640 by 360 ratio:
        // 1080 × 360 / 640 = 607.5, with the fraction dropped rather than rounded.
        assertEquals(607, adView.getLayoutParams().height);

        standInTitle(adView).performClick();
        // The second child closes the ad and takes the layout out of the container.
        standInButton(adView).performClick();
        standInTitle(adView).performClick(); // destroyed: reports nothing
        assertEquals(List.of("onNativeExpressAdLoaded", "onNativeExpressAdShow", "onNativeExpressAdClicked",
                "onNativeExpressAdClosed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anAdaptiveSizeMatchesTheParentAndWrapsTheContent() {
        View adView = show("express_adaptive");
        // An adaptive size leaves the width to the parent and the height to the content, instead
        // of computing pixels.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, adView.getLayoutParams().height);
    }

    @Test
    public void anUnservedUnitReportsTheAdError() {
        new NativeExpressAdManager(activity, "missing", "test").loadAD(record(NativeExpressAdLoadListener.class));
        idle();
        assertEquals(List.of("onNativeExpressAdLoadFail:AdError{code=20005, message='no ad for unit missing'}"), events);
    }
}
