/*
 * Checks that ImageLoader reports a URL it cannot open through onFail, on the main thread, with
 * the exception's text as the message.
 */
package com.github.gm.in.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import com.github.gm.in.AdTestBase;

import org.junit.Test;

public class ImageLoaderTest extends AdTestBase {

    @Test
    public void aUrlThatCannotBeFetchedFailsOnTheMainThread() throws InterruptedException {
        // A file: URL with no file behind it makes URL.openStream throw FileNotFoundException, and
        // that exception's toString begins the error message.
        String url = "file:/nonexistent/icon.png";
        ImageLoader.getInstance(activity).load(new ResourceEntry(1, url), new ImageLoader.ImageLoaderListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                events.add("success");
            }

            @Override
            public void onFail(String url, String errorMsg) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                events.add(url + " " + errorMsg);
            }
        });
        // The fetch runs on the loader's thread and the result is posted to the main looper, so
        // this waits instead of idling once.
        idleUntil(() -> !events.isEmpty());
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith(url + " java.io.FileNotFoundException"));
    }
}
