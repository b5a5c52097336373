/*
 * Looks up the device's country from an IP geolocation JSON service and hands the country code to
 * the callback. It passes an empty string instead on a non-2xx response, a missing or empty code,
 * or an I/O or JSON error. run makes a blocking OkHttp call, so the task must run on a background
 * thread.
 */
package app.lifecycle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meldatro.meldatro.utils.LocationUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class IpLocationTask implements Runnable {

    public final LocationUtils.LocationHolder callback;

    public IpLocationTask(LocationUtils.LocationHolder callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(2000L, TimeUnit.MILLISECONDS)
                .build();
        // The lookup URL can be overridden with a JVM system property. The try-with-resources
        // closes the response on every path.
        Request request = new Request.Builder().url(System.getProperty("meldatro.ipapi.url", "http://ip-api.com/json/")).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                callback.ipLocation("");
                return;
            }
            LocationUtils.IpLocation ipLocation = new Gson().fromJson(response.body().string(), LocationUtils.IpLocation.class);
            if (ipLocation != null && !TextUtils.isEmpty(ipLocation.getCountryCode())) {
                callback.ipLocation(ipLocation.getCountryCode());
            } else {
                callback.ipLocation("");
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            callback.ipLocation("");
        }
    }
}
