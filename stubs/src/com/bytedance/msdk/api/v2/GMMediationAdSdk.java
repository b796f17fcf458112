/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: the SDK's config, which here is the ad inventory (see AdUnit).
 */
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GMMediationAdSdk {
    private static final Set<GMSettingConfigCallback> sConfigCallbacks = new LinkedHashSet<>();

    /**
     * False until the inventory has been read.
     */
    public static boolean configLoadSuccess() {
        return AdUnit.inventoryRead();
    }

    /**
     * Reads the inventory on the main looper's next turn, then tells each callback still
     * registered, once.
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallbacks.add(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdUnit.inventory();
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(sConfigCallbacks);
            sConfigCallbacks.clear();
            for (GMSettingConfigCallback each : callbacks) {
                each.configLoad();
            }
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallbacks.remove(callback);
    }
}
