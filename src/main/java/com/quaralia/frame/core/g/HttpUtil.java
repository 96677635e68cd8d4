/*
 * Thin wrapper around HttpURLConnection: open sets 15-second connect and read timeouts, post
 * writes a UTF-8 body, and read returns a whole 2xx body as UTF-8 text. post and get catch every
 * exception and return null, so callers only have to check for null.
 */
package com.quaralia.frame.core.g;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求 (UTF-8); null on any failure or a non-2xx answer.
 */
public class HttpUtil {
    private static final int TIMEOUT = 15000;

    /**
     * POST
     */
    public static String post(String url, String body, String contentType) {
        // Passes a null soapAction, so no SOAPAction header is sent.
        return post(url, body, contentType, null);
    }

    /**
     * POST with a SOAPAction header when soapAction is not null
     */
    static String post(String url, String body, String contentType, String soapAction) {
        try {
            HttpURLConnection conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            if (soapAction != null) {
                conn.setRequestProperty("SOAPAction", soapAction);
            }
            OutputStream os = conn.getOutputStream();
            // The body is always encoded as UTF-8, whatever charset contentType names.
            os.write(body.getBytes("UTF-8"));
            os.close();
            return read(conn);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GET
     */
    public static String get(String url) {
        try {
            return read(open(url));
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws Exception {
        try {
            // For 404, 404 / 100 is 4 and null is returned; for 201, 201 / 100 is 2 and the body
            // is read.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        } finally {
            // Runs on every exit, including the non-2xx return and errors thrown while reading.
            conn.disconnect();
        }
    }
}
