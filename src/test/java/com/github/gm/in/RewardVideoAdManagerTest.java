/*
 * Drives RewardVideoAdManager through the test reward units and checks the ordered events of its
 * load and show listeners. A full play reports start, complete and then the reward, all within one
 * main-looper idle. The ad then sits in a dialog that its second child closes. A shown ad is used
 * up, and it plays in the activity handed to the load or show call, not the one given to the
 * constructor.
 */
package com.github.gm.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.github.gm.in.rewardvideo.RewardVideoAdLoadListener;
import com.github.gm.in.rewardvideo.RewardVideoAdManager;
import com.github.gm.in.rewardvideo.RewardVideoAdShowListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RewardVideoAdManagerTest extends AdTestBase {

    private RewardVideoAdManager loadAndShow(String adId) {
        RewardVideoAdManager manager = new RewardVideoAdManager(activity, adId, "test", true);
        manager.loadAndShowAd(activity, record(RewardVideoAdLoadListener.class), record(RewardVideoAdShowListener.class));
        return manager;
    }

    @Test
    public void loadAndShowPlaysTheVideoAndRewardsUntilClosed() {
        RewardVideoAdManager manager = loadAndShow("reward");
        idle();
        // onReward follows complete. A video error, further down, ends with a play error and no
        // reward.
        assertEquals(List.of("onRewardVideoAdCached", "onRewardVideoAdStart", "onRewardVideoAdComplete", "onReward"), events);
        // The show uses up the cached ad, so isReady is false.
        assertFalse(manager.isReady());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup adView = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Puzzle game trailer", standInTitle(adView).getText().toString());
        standInTitle(adView).performClick();
        // Here the ad view's second child closes the ad, not the back key.
        standInButton(adView).performClick();
        idle();
        assertEquals(List.of("onRewardVideoAdCached", "onRewardVideoAdStart", "onRewardVideoAdComplete", "onReward",
                "onRewardVideoAdClicked", "onRewardVideoAdClosed"), events);
    }

    @Test
    public void anUnservedUnitReportsTheErrorText() {
        loadAndShow("missing");
        idle();
        assertEquals(List.of("onRewardVideoAdLoadFail:AdError{code=20005, message='no ad for unit missing'}"), events);
    }

    @Test
    public void aVideoErrorIsAPlayError() {
        loadAndShow("reward_error");
        idle();
        assertEquals(List.of("onRewardVideoAdCached", "onRewardVideoAdStart", "onRewardVideoAdPlayError"), events);
    }

    @Test
    public void loadAndShowFromANewerActivityShowsTheAdThere() {
        RewardVideoAdManager manager = new RewardVideoAdManager(activity, "reward", "test", false);
        activity.finish();
        Activity newer = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor's activity is finished, yet the ad plays, so loadAndShowAd uses the
        // activity it is given.
        manager.loadAndShowAd(newer, record(RewardVideoAdLoadListener.class), record(RewardVideoAdShowListener.class));
        idle();
        assertEquals(List.of("onRewardVideoAdCached", "onRewardVideoAdStart", "onRewardVideoAdComplete", "onReward"), events);
    }

    @Test
    public void aShowOnAFinishedActivityIsAPlayError() {
        RewardVideoAdManager manager = new RewardVideoAdManager(activity, "reward", "test", false);
        manager.loadAd(activity);
        idle();
        activity.finish();
        // Reported at once, before any idle, as a play error rather than as a separate
        // show-failure event.
        manager.showAD(activity, record(RewardVideoAdShowListener.class));
        assertEquals(List.of("onRewardVideoAdPlayError"), events);
    }

    @Test
    public void loadAfterLoadAndShowCachesWithoutShowingUntilShowAD() {
        RewardVideoAdManager manager = loadAndShow("reward");
        // Loading again before the first idle caches the ad without letting loadAndShowAd's
        // pending show go ahead.
        manager.loadAd(activity);
        idle();
        assertTrue(manager.isReady());
        assertFalse(events.contains("onRewardVideoAdStart"));
        manager.loadAd(activity); // already cached: reported, not shown
        assertEquals("onRewardVideoAdCached", events.get(events.size() - 1));
        assertNull(ShadowDialog.getLatestDialog());

        // The start event is recorded because showAD, called without a listener, reports to the
        // show listener given to loadAndShowAd.
        manager.showAD(activity);
        idle();
        assertTrue(events.contains("onRewardVideoAdStart"));
        int eventCount = events.size();
        // The ad was used up, so a second show adds no event.
        manager.showAD(activity);
        idle();
        assertEquals(eventCount, events.size());
    }
}
