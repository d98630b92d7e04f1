/*
 * Sends a bodiless HTTPS request and gathers the status code and, for a 200 reply, the body read
 * as a string.
 */
package com.garnetro.v6stream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class HttpUtil {
    /**
     * Never throws. Any failure is caught, so callers get a status of 0 when no response arrived,
     * or the real status with an empty body when the reply was not 200.
     */
    static HttpResponse request(String method, String url) {
        HttpResponse response = new HttpResponse();
        URL urlConnector;
        HttpsURLConnection urlConnection = null;
        try {
            urlConnector = new URL(url);
            // The cast accepts only HTTPS connections. With an http URL the cast throws, the catch
            // absorbs it, and the status stays 0.
            urlConnection = (HttpsURLConnection) urlConnector.openConnection();
            urlConnection.setRequestMethod(method);
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            // getResponseCode() sends the request and waits for the reply; the second call on the
            // next line reuses that same response.
            response.statusCode = urlConnection.getResponseCode();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The bytes are decoded with the platform default charset.
                response.body = new String(readFully(urlConnection.getInputStream()));
            }
        } catch (Exception ignored) {

        } finally {
            if (urlConnection != null) {
                // disconnect() runs on every path, including failures, and frees the connection.
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Copies the stream into memory in 8192-byte chunks and returns null if a read fails.
     */
    private static byte[] readFully(InputStream in) {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        BufferedOutputStream bufOutStream = new BufferedOutputStream(outStream);
        byte[] data = new byte[8192];
        int count;
        try {
            // read() returns -1 at the end of the stream, which ends the loop.
            while ((count = bufferedInputStream.read(data)) > 0) {
                bufOutStream.write(data, 0, count);
            }
            // Without the flush, bytes still held in the BufferedOutputStream would be missing
            // from the result.
            bufOutStream.flush();
            return outStream.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                bufOutStream.close();
            } catch (IOException ignored) {
            }
            try {
                // Closing the buffered wrapper also closes the connection's input stream.
                bufferedInputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
