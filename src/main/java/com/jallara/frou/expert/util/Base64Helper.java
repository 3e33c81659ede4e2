package com.jallara.frou.expert.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a bitmap into Base64 text of its JPEG data, for sending images as form fields.
 */
public class Base64Helper {

    public interface Base64Listener {
        void onBase64Completed(int reqId, String result);
    }

    /**
     * Encodes on the calling thread (callers run it on a worker thread) and hands the text to the
     * listener on the main thread, in call order.
     */
    public void processBase64(Bitmap bitmap, final int reqId, final Base64Listener listener) {
        final String result = bitmapToBase64(bitmap);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBase64Completed(reqId, result);
            }
        });
    }

    /**
     * JPEG at full quality, Base64 without line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
