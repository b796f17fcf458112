/*
 * Checks how NativeAdManager turns each self-render test unit into a view in the container. The
 * tests cover which layout the image mode picks, which texts and button label are filled, which
 * images are fetched, and how clicks and the dislike control become listener events. Images come
 * through ImageLoader's background thread, so the image cases wait with idleUntil rather than a
 * single idle.
 */
package com.github.gm.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gm.in.nativerender.NativeAdLoadListener;
import com.github.gm.in.nativerender.NativeAdManager;
import com.github.gm.in.nativerender.NativeAdShowListener;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class NativeAdManagerTest extends AdTestBase {

    /**
     * Loads and shows the unit's self-render ad, and returns the container's view.
     */
    private View show(String adId) {
        // Loading has to finish, after an idle, before showAD places the ad's view as the
        // container's first child.
        NativeAdManager manager = new NativeAdManager(activity, adId, "test");
        manager.loadAD(record(NativeAdLoadListener.class));
        idle();
        manager.showAD(container, record(NativeAdShowListener.class));
        idle();
        return container.getChildAt(0);
    }

    private static Bitmap bitmap(ImageView view) {
        // Null while the view has no bitmap drawable, which is the case until the image has been
        // fetched and set.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static String text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    @Test
    public void showADRendersALargeImageAdUntilDisliked() throws InterruptedException {
        View adView = show("native_large");
        assertEquals(List.of("onNativeAdLoaded", "onNativeAdShow"), events);
        assertEquals("Travel deals", text(adView, R.id.tv_title));
        assertEquals("Cheap flights this week", text(adView, R.id.tv_description));
        assertEquals("Travel network", text(adView, R.id.tv_source));
        assertEquals("Install now", text(adView, R.id.btn_creative));

        ImageView icon = adView.findViewById(R.id.iv_icon);
        ImageView image = adView.findViewById(R.id.iv_main);
        // The bitmaps are set only after the loader's thread has fetched them and posted back, so
        // one plain idle can come too early.
        idleUntil(() -> bitmap(icon) != null && bitmap(image) != null);
        assertEquals(8, bitmap(icon).getWidth());
        assertEquals(36, bitmap(image).getHeight());

        adView.findViewById(R.id.tv_title).performClick();
        // The dislike control closes the ad: it reports onNativeAdClosed and takes the view out of
        // the container.
        adView.findViewById(R.id.iv_dislike).performClick();
        adView.findViewById(R.id.tv_title).performClick(); // destroyed: reports nothing
        assertEquals(List.of("onNativeAdLoaded", "onNativeAdShow", "onNativeAdClicked", "onNativeAdClosed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theImageModeChoosesTheLayout() {
        float density = activity.getResources().getDisplayMetrics().density;
        // each layout told apart by its media view and that view's height in dp
        Map<String, int[]> layouts = Map.of(
                "native_small", new int[]{R.id.iv_main, 80},
                "native_large", new int[]{R.id.iv_main, 180},
                "native_group", new int[]{R.id.iv_image1, 80},
                "native_video", new int[]{R.id.mv_main, 180},
                "native_vertical_video", new int[]{R.id.mv_main, 180},
                "native_vertical", new int[]{R.id.iv_main, 320});
        layouts.forEach((adId, media) -> {
            View mediaView = show(adId).findViewById(media[0]);
            // The expected height converts dp to pixels: at density 2, for example, 180 dp is 360
            // px. Each show replaces the container's child, so getChildAt(0) is the view just
            // shown.
            assertEquals(adId, Math.round(media[1] * density), mediaView.getLayoutParams().height);
        });

        // Map.of iterates in no fixed order, so this is whichever layout was shown last.
        View shown = container.getChildAt(0);
        // An image mode with no layout adds no view and leaves the previous view in place.
        show("native_unlisted");
        assertEquals(1, container.getChildCount());
        assertSame(shown, container.getChildAt(0));
    }

    @Test
    public void theInteractionTypeSetsTheCreativeButtonAndTheSourceHasADefault() {
        Map<String, String> buttons = Map.of(
                "native_large", "Install now",
                "native_small", "立即下载",
                "native_group", "立即拨打",
                "native_video", "查看详情",
                "native_vertical_video", "Learn more");
        buttons.forEach((adId, button) -> {
            Button creative = show(adId).findViewById(R.id.btn_creative);
            assertEquals(adId, View.VISIBLE, creative.getVisibility());
            assertEquals(adId, button, creative.getText().toString());
        });
        // Here the source field falls back to its default text.
        assertEquals("广告来源", text(show("native_small"), R.id.tv_source));
        // For native_vertical the creative button is hidden with GONE rather than shown with no
        // label.
        assertEquals(View.GONE, show("native_vertical").findViewById(R.id.btn_creative).getVisibility());
    }

    @Test
    public void aGroupAdWithFewerThanThreeImagesLoadsNone() throws InterruptedException {
        View adView = show("native_group_two");
        ImageView icon = adView.findViewById(R.id.iv_icon);
        // the loader works in order, and the icon is asked for after the group images
        idleUntil(() -> bitmap(icon) != null);
        assertEquals(8, bitmap(icon).getWidth());
        for (int id : new int[]{R.id.iv_image1, R.id.iv_image2, R.id.iv_image3}) {
            // None of the three group views gets a drawable when the unit has fewer than three
            // images.
            assertNull(((ImageView) adView.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void anUnservedUnitReportsTheAdError() {
        new NativeAdManager(activity, "missing", "test").loadAD(record(NativeAdLoadListener.class));
        idle();
        assertEquals(List.of("onNativeAdLoadFail:AdError{code=20005, message='no ad for unit missing'}"), events);
    }
}
