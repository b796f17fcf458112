/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: not part of the SDK's surface. One ad unit's entry in the inventory of ads
 * that the stand-in serves: the class-path resource gm_ads.properties, keys <adUnitId>.<field>.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.function.Consumer;

public final class AdUnit {
    private static final String INVENTORY = "/gm_ads.properties";
    private static final int ERROR_NO_AD = 20005;

    private static Properties sInventory;

    public final String id;

    private AdUnit(String id) {
        this.id = id;
    }

    static synchronized boolean inventoryRead() {
        return sInventory != null;
    }

    static synchronized Properties inventory() {
        if (sInventory == null) {
            Properties inventory = new Properties();
            try (InputStream in = AdUnit.class.getResourceAsStream(INVENTORY)) {
                if (in != null) {
                    inventory.load(in);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            sInventory = inventory;
        }
        return sInventory;
    }

    /**
     * The unit's entry, or null when the inventory has none.
     */
    public static AdUnit find(String adUnitId) {
        for (String key : inventory().stringPropertyNames()) {
            if (key.startsWith(adUnitId + ".")) {
                return new AdUnit(adUnitId);
            }
        }
        return null;
    }

    /**
     * Answers a load on the handler: with the unit after its delay, or at once with an AdError
     * that names the unit when the inventory has no entry for it.
     */
    public static void load(Handler handler, String adUnitId, Consumer<AdUnit> onLoad, Consumer<AdError> onFail) {
        AdUnit unit = find(adUnitId);
        if (unit == null) {
            handler.post(() -> onFail.accept(new AdError(ERROR_NO_AD, "no ad for unit " + adUnitId)));
        } else {
            handler.postDelayed(() -> onLoad.accept(unit), unit.delay());
        }
    }

    public String text(String field) {
        return inventory().getProperty(id + "." + field);
    }

    public int number(String field) {
        String value = text(field);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public boolean flag(String field) {
        return Boolean.parseBoolean(text(field));
    }

    /**
     * Milliseconds before a load answers.
     */
    public long delay() {
        return number("delay");
    }

    public GMAdEcpmInfo showEcpm() {
        return new GMAdEcpmInfo(text("source"), id);
    }

    /**
     * A plain view of the ad: its title, which a tap clicks, and a button where onButton is given.
     */
    public View view(Context context, Runnable onTitleClick, String buttonText, View.OnClickListener onButton) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(text("title"));
        title.setOnClickListener(v -> onTitleClick.run());
        layout.addView(title);
        if (onButton != null) {
            Button button = new Button(context);
            button.setText(buttonText);
            button.setOnClickListener(onButton);
            layout.addView(button);
        }
        return layout;
    }
}
