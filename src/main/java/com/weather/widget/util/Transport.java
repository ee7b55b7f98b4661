package com.weather.widget.util;

import android.net.Uri;
import android.os.Bundle;

import com.lib.request.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Transport {
    private static final int TIMEOUT_MS = 10000;

    /**
     * GETs url with params added to its query and returns the raw body, or null when the answer
     * is not 200; ServerUrl may point it at another server. Spaces (place names go into forecast URLs as they are) are sent as %20.
     */
    public static byte[] getBytes(String url, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.of(params.isEmpty() ? url : builder.build().toString()).replace(" ", "%20")).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
