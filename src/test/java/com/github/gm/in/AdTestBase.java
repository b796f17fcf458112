package com.github.gm.in;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An activity with an ad container, as the host app has, and listeners that record what they are
 * told. The stand-in SDK serves the ads of src/test/config/gm_ads.properties.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected final List<String> events = new ArrayList<>();
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * A listener that records each call as the method's name, with its argument after a colon.
     */
    protected <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(args == null ? method.getName() : method.getName() + ":" + args[0]);
            return null;
        }));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for work that ends off the main thread.
     */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * The title of a view that the stand-in SDK drew: its first child.
     */
    protected static TextView standInTitle(View adView) {
        return (TextView) ((ViewGroup) adView).getChildAt(0);
    }

    /**
     * The button of a view that the stand-in SDK drew: its second child.
     */
    protected static View standInButton(View adView) {
        return ((ViewGroup) adView).getChildAt(1);
    }
}
