package com.jallara.frou.expert.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image into an ImageView from an http(s) URL or a local file path, taken as given.
 * Reading and decoding run on background threads and the bitmap is set on the main thread. A null
 * or empty path leaves the view as it is (with its placeholder, if one was given). Loaded bitmaps
 * are kept in a small memory cache, so rebinding a list row does not fetch again.
 */
public class ImageLoader {

    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        imageView.setImageResource(placeholderRes);
        load(url, imageView);
    }

    /**
     * Used for users' portraits; loads the same way as loadImage.
     */
    public static void loadImage2(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    /**
     * The view is tagged with the path it waits for, so a recycled list row that was rebound to
     * another path in the meantime does not get the older image.
     */
    private static void load(final String path, final ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setTag(null);
            return;
        }
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path);
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // A malformed URL throws IllegalArgumentException; it is caught with the I/O errors
            // so that it does not end the worker thread (and the app).
            try {
                Request request = new Request.Builder().url(path).build();
                Response response = client.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        return null;
                    }
                    byte[] data = response.body().bytes();
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return BitmapFactory.decodeFile(path);
    }
}
