package com.google.android.gcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image with an HTTP GET and hands the decoded Bitmap to the listener on the main
 * thread. The listener gets null when the request fails or the data is not an image.
 */
public class GetInternetImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private static final String tag = GetInternetImageAsyncTask.class.getSimpleName();

    public interface OnImageLoadedListener {
        void onImageLoaded(Bitmap bitmap);
    }

    private final OnImageLoadedListener listener;

    public GetInternetImageAsyncTask(OnImageLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(tag, "HTTP " + conn.getResponseCode() + " for " + urls[0]);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.w(tag, "Fail to get image " + urls[0] + ": " + e);
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null)
            listener.onImageLoaded(bitmap);
    }
}
