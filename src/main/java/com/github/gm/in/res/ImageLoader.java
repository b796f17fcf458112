package com.github.gm.in.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images off the main thread, one at a time in the order asked, and hands them back on
 * it.
 */
public class ImageLoader {

    public interface ImageLoaderListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String errorMsg);
    }

    private static ImageLoader sInstance;

    private final Handler mMainHandler;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private ImageLoader(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context);
        }
        return sInstance;
    }

    /**
     * Fetches the entry's URL (any scheme java.net.URL opens, http and file among them), decodes
     * it, and calls the listener on the main thread.
     */
    public void load(ResourceEntry entry, ImageLoaderListener listener) {
        mExecutor.execute(() -> {
            Bitmap bitmap = null;
            String error;
            try (InputStream in = new URL(entry.url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                error = bitmap == null ? "cannot decode " + entry.url : null;
            } catch (Exception e) {
                error = e.toString();
            }
            final Bitmap result = bitmap;
            final String errorMsg = error;
            mMainHandler.post(() -> {
                if (result != null) {
                    listener.onSuccess(entry.url, result);
                } else {
                    listener.onFail(entry.url, errorMsg);
                }
            });
        });
    }
}
