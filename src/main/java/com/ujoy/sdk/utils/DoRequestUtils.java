/*
 * Runs every passport request: doRequest starts one thread per call, post sends the form with
 * HttpURLConnection, and the reply or error is posted back to the main looper. There is no queue
 * or retry, so requests started together run at once and their callbacks arrive in completion
 * order.
 */
package com.ujoy.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ujoy.sdk.data.RequestModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class DoRequestUtils {
    /**
     * POSTs the model's parameters as a form off the main thread and hands the JSON reply, or the
     * failure's message, to the callback on the main thread.
     */
    public static void doRequest(Context context, final NetUtil.DataCallback<JSONObject> callback,
                                 final RequestModel model) {
        // The handler is bound to the main looper, so callbacks can touch views whichever thread
        // called doRequest.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A reply that is not a JSON object throws here and reaches callbackError like
                    // a network failure.
                    final JSONObject reply = new JSONObject(post(model));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callbackSuccess(reply);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null exception message into the text null.
                            callback.callbackError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(RequestModel model) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : model.getParams().entrySet()) {
            // Keys and values are URL-encoded as UTF-8, e.g. a value a b&c becomes a+b%26c; a null
            // value makes encode throw, which doRequest reports as an error.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(model.getUrl()).openConnection();
        // Each timeout is 10 seconds, so a stalled connect followed by a stalled read can take
        // about 20 seconds before the error callback.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // setDoOutput makes HttpURLConnection send the request as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP status of 400 or above, so error pages never reach the
        // JSON parser.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            // disconnect runs even when reading fails.
            connection.disconnect();
        }
    }
}
