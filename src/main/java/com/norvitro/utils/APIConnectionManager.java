package com.norvitro.utils;

import com.norvitro.LiquidApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a request body to the back-end and returns its reply.
 */
public class APIConnectionManager {

    /**
     * POSTs the JSON body to the URL and returns the reply text, or "Error" when the request
     * fails or the server answers with an error status.
     */
    public static String getJSONResponse(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(LiquidApplication.getSessionTimeOut());
            connection.setReadTimeout(LiquidApplication.getSessionTimeOut());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Error";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, read);
                }
                return reply.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
