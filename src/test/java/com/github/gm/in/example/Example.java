/*
 * Walks through all five ad kinds in the order a host app might use them, with each listener a
 * proxy that prints its events. A splash goes into its container. A full-screen and a reward video
 * are each loaded and shown at once, then closed. A template ad and a self-render ad are loaded
 * and then shown into their own containers. After each ad, the texts found in its container or
 * dialog are printed, and every step idles the main looper so the callbacks run before the next
 * step.
 */
package com.github.gm.in.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gm.in.bean.Config;
import com.github.gm.in.interstitialfull.InterstitialFullAdLoadListener;
import com.github.gm.in.interstitialfull.InterstitialFullAdManager;
import com.github.gm.in.interstitialfull.InterstitialFullAdShowListener;
import com.github.gm.in.nativeexpress.NativeExpressAdLoadListener;
import com.github.gm.in.nativeexpress.NativeExpressAdManager;
import com.github.gm.in.nativeexpress.NativeExpressAdShowListener;
import com.github.gm.in.nativerender.NativeAdLoadListener;
import com.github.gm.in.nativerender.NativeAdManager;
import com.github.gm.in.nativerender.NativeAdShowListener;
import com.github.gm.in.rewardvideo.RewardVideoAdLoadListener;
import com.github.gm.in.rewardvideo.RewardVideoAdManager;
import com.github.gm.in.rewardvideo.RewardVideoAdShowListener;
import com.github.gm.in.splash.SplashAdLoadListener;
import com.github.gm.in.splash.SplashAdManager;
import com.github.gm.in.splash.SplashAdShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host app's part, under Robolectric: an activity with ad containers shows one ad of each
 * kind, and each listener event and what each container then holds is printed. The stand-in SDK
 * serves the ads of src/test/config/gm_ads.properties. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Config carries the full-screen and reward unit ids, and the managers take them as plain
        // strings.
        Config config = new Config();
        config.full = "full";
        config.reward = "reward";
        // Config holds no splash or native ids: the app passes its own
        String splashId = "splash";
        String expressId = "express";
        String nativeId = "native_large";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three containers stacked vertically give each in-page ad kind its own frame.
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        FrameLayout splashContainer = new FrameLayout(activity);
        FrameLayout expressContainer = new FrameLayout(activity);
        FrameLayout nativeContainer = new FrameLayout(activity);
        page.addView(splashContainer);
        page.addView(expressContainer);
        page.addView(nativeContainer);
        activity.setContentView(page);

        // loadAndShow puts the splash straight into its container. The idle lets loading and
        // showing run before the container is printed.
        new SplashAdManager(activity).loadAndShow(splashContainer, splashId, "example",
                log("splash", SplashAdLoadListener.class), log("splash", SplashAdShowListener.class));
        idle();
        System.out.println("splash container: " + texts(splashContainer));

        new InterstitialFullAdManager(activity, config.full, "example", true).loadAndShow(activity,
                log("full-screen", InterstitialFullAdLoadListener.class),
                log("full-screen", InterstitialFullAdShowListener.class));
        idle();
        // A full-screen ad opens a dialog, so its texts are read from that dialog rather than from
        // a container.
        closeLatestDialog("full-screen");

        new RewardVideoAdManager(activity, config.reward, "example", true).loadAndShowAd(activity,
                log("reward", RewardVideoAdLoadListener.class), log("reward", RewardVideoAdShowListener.class));
        idle();
        closeLatestDialog("reward");

        NativeExpressAdManager expressAdManager = new NativeExpressAdManager(activity, expressId, "example");
        // Template and self-render ads load and show in two calls, with an idle between them so
        // loading has finished before showAD.
        expressAdManager.loadAD(log("native express", NativeExpressAdLoadListener.class));
        idle();
        expressAdManager.showAD(expressContainer, log("native express", NativeExpressAdShowListener.class));
        idle();
        System.out.println("native express container: " + texts(expressContainer));

        NativeAdManager nativeAdManager = new NativeAdManager(activity, nativeId, "example");
        nativeAdManager.loadAD(log("native", NativeAdLoadListener.class));
        idle();
        nativeAdManager.showAD(nativeContainer, log("native", NativeAdShowListener.class));
        idle();
        System.out.println("native container: " + texts(nativeContainer));
    }

    /**
     * A listener that prints each event it is told.
     */
    private static <T> T log(String kind, Class<T> type) {
        // Every method of the listener interface prints the same way, so one proxy serves any
        // listener type. It prints only the first argument, if there is one.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println(kind + ": " + method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        }));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints what the full-screen ad's dialog shows, then closes it as the back key does.
     */
    private static void closeLatestDialog(String kind) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is the one the ad just opened, because each full-screen ad is closed
        // before the next one is shown.
        System.out.println(kind + " dialog: " + texts(dialog.findViewById(android.R.id.content)));
        dialog.onBackPressed();
        idle();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons are TextViews too, so their labels are collected along with titles and
        // descriptions.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are walked in order, depth first, so the list follows the order of the view
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
