// Stands in for Twitter Kit's REST client (TwitterApiClient and its services): plain GETs and POSTs on
// http://api.twitter.com, run on a background thread, parsed with Gson and answered through a
// Callback on the main looper.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.twitter.sdk.android.core.a.o;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

public final class TwitterApiClient {
    public static final Gson GSON = new Gson();

    /** GETs the path (with its query) and returns the body; a status other than 2xx throws. */
    public static String get(String pathAndQuery) throws IOException {
        return request("GET", pathAndQuery);
    }

    /** POSTs to the path (its parameters in the query) and returns the body, as get does. */
    public static String post(String pathAndQuery) throws IOException {
        return request("POST", pathAndQuery);
    }

    private static String request(String method, String pathAndQuery) throws IOException {
        // No auth headers are sent here; Twitter Kit signs every call with OAuth.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.twitter.com" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + pathAndQuery);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Parses a JSON array of tweets. */
    public static List<o> tweets(JsonElement json) {
        return GSON.fromJson(json, new TypeToken<List<o>>() { }.getType());
    }

    /** Runs the work on a new background thread and answers the callback on the main looper. */
    public static <T> void async(final Callable<? extends T> work, final Callback<T> callback) {
        Thread thread = new Thread(() -> {
            Runnable answer;
            try {
                final Result<T> result = new l<T>(work.call());
                answer = () -> callback.success(result);
            } catch (Exception e) {
                // Failures carry only a message; Twitter Kit's TwitterApiException also carries
                // the API error code.
                final TwitterException error = new s(e.getMessage() != null ? e.getMessage() : e.toString());
                answer = () -> callback.failure(error);
            }
            new Handler(Looper.getMainLooper()).post(answer);
        }, "twitter-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
