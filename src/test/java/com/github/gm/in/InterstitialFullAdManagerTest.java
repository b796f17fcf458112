/*
 * Drives InterstitialFullAdManager through the test ad units and checks the ordered events that
 * its recording listeners receive. Results arrive through the main looper, so most cases call idle
 * before asserting. The video plays out during that idle, and the ad then sits in a dialog whose
 * content can be clicked and which the back key closes. A shown ad is used up: isReady turns
 * false.
 */
package com.github.gm.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.github.gm.in.interstitialfull.InterstitialFullAdLoadListener;
import com.github.gm.in.interstitialfull.InterstitialFullAdManager;
import com.github.gm.in.interstitialfull.InterstitialFullAdShowListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class InterstitialFullAdManagerTest extends AdTestBase {

    private InterstitialFullAdManager loadAndShow(String adId) {
        InterstitialFullAdManager manager = new InterstitialFullAdManager(activity, adId, "test", true);
        manager.loadAndShow(activity, record(InterstitialFullAdLoadListener.class),
                record(InterstitialFullAdShowListener.class));
        return manager;
    }

    @Test
    public void loadAndShowPlaysTheVideoUntilClosed() {
        InterstitialFullAdManager manager = loadAndShow("full");
        idle();
        assertEquals(List.of("onFullScreenVideoAdCached", "onFullScreenVideoAdShow", "onFullScreenVideoAdComplete"), events);
        assertFalse(manager.isReady());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad view is the first child of the dialog's content frame, and standInTitle reads its
        // children.
        ViewGroup adView = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Racing game trailer", standInTitle(adView).getText().toString());
        standInTitle(adView).performClick();
        // The back key closes the dialog, and that is what reports onFullScreenVideoAdClosed.
        dialog.onBackPressed();
        idle();
        assertEquals(List.of("onFullScreenVideoAdCached", "onFullScreenVideoAdShow", "onFullScreenVideoAdComplete",
                "onFullScreenVideoAdClicked", "onFullScreenVideoAdClosed"), events);
    }

    @Test
    public void anUnservedUnitReportsTheAdError() {
        loadAndShow("missing");
        idle();
        assertEquals(List.of("onFullScreenVideoAdLoadFail:AdError{code=20005, message='no ad for unit missing'}"), events);
    }

    @Test
    public void aVideoErrorIsAShowFailure() {
        loadAndShow("full_error");
        idle();
        // The failure comes after the show event, so a video error counts as a show failure, not a
        // load failure.
        assertEquals(List.of("onFullScreenVideoAdCached", "onFullScreenVideoAdShow", "onFullScreenVideoAdShowFail"), events);
    }

    @Test
    public void aShowOnAFinishedActivityIsAShowFailure() {
        InterstitialFullAdManager manager = new InterstitialFullAdManager(activity, "full", "test", false);
        manager.loadAD(activity);
        idle();
        activity.finish();
        // No idle before the assertion, because the refusal is reported at once. The cached ad
        // stays ready because it was never shown.
        manager.showAD(activity, record(InterstitialFullAdShowListener.class));
        assertEquals(List.of("onFullScreenVideoAdShowFail"), events);
        assertTrue(manager.isReady());
    }

    @Test
    public void loadAfterLoadAndShowCachesWithoutShowingUntilShowAD() {
        InterstitialFullAdManager manager = loadAndShow("full");
        // Calling loadAD before the first idle caches the ad without letting loadAndShow's pending
        // show go ahead.
        manager.loadAD(activity);
        idle();
        assertTrue(manager.isReady());
        assertFalse(events.contains("onFullScreenVideoAdShow"));
        manager.loadAD(activity); // already cached: reported, not shown
        assertEquals("onFullScreenVideoAdCached", events.get(events.size() - 1));
        assertNull(ShadowDialog.getLatestDialog());

        // The show event is still recorded because it goes to the show listener that loadAndShow
        // was given.
        manager.showAD(activity);
        idle();
        assertTrue(events.contains("onFullScreenVideoAdShow"));
        int eventCount = events.size();
        // The previous show used up the ad, so this call reports nothing, not even a failure.
        manager.showAD(activity);
        idle();
        assertEquals(eventCount, events.size());
    }
}
