/*
 * Checks SplashAdManager, which loads a splash ad and shows it straight into the given container.
 * The cases cover clicking, dismissing through the ad's second child, dismissal when the activity
 * is gone before the show, and two load failures: an unserved unit and a load that outlasts the
 * timeout.
 */
package com.github.gm.in;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.gm.in.splash.SplashAdLoadListener;
import com.github.gm.in.splash.SplashAdManager;
import com.github.gm.in.splash.SplashAdShowListener;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class SplashAdManagerTest extends AdTestBase {

    private void loadAndShow(String adId) {
        new SplashAdManager(activity).loadAndShow(container, adId, "test",
                record(SplashAdLoadListener.class), record(SplashAdShowListener.class));
    }

    @Test
    public void loadAndShowShowsTheAdInTheContainerUntilSkipped() {
        loadAndShow("splash");
        idle();
        assertEquals(List.of("onSplashAdLoaded", "onSplashAdShow"), events);
        assertEquals(1, container.getChildCount());
        assertEquals("Morning news", standInTitle(container.getChildAt(0)).getText().toString());

        standInTitle(container.getChildAt(0)).performClick();
        // Dismissing is synchronous: the events and the emptied container are seen without an
        // idle.
        standInButton(container.getChildAt(0)).performClick();
        assertEquals(List.of("onSplashAdLoaded", "onSplashAdShow", "onSplashAdClicked", "onSplashAdDismiss"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aSplashThatCannotShowIsDismissed() {
        loadAndShow("splash");
        // Finishing the activity before the load callback runs makes the loaded ad dismiss instead
        // of showing, so nothing is added to the container.
        activity.finish();
        idle();
        assertEquals(List.of("onSplashAdLoaded", "onSplashAdDismiss"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anUnservedUnitReportsTheFailureMessageOnly() {
        loadAndShow("missing");
        idle();
        // Only the error's message is passed here, not the full AdError text that the other
        // managers report.
        assertEquals(List.of("onSplashAdLoadFail:no ad for unit missing"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aLoadSlowerThanTheTimeoutFailsWithoutMessage() {
        loadAndShow("splash_slow");
        // Moving the main looper's clock forward five seconds fires the timeout, and the failure
        // carries a null message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("onSplashAdLoadFail:null"), events);
        assertEquals(0, container.getChildCount());
    }
}
