// Stand-in for Volley's StringRequest: the method is a Request.Method number; the body is read
// as UTF-8 with the JDK's HttpURLConnection.
package com.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StringRequest {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private final int method;
    private final String url;
    public final Response.Listener<String> listener;
    public final Response.ErrorListener errorListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Runs the request and returns its body; called off the main thread by the queue. */
    public String fetch() throws VolleyError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(METHODS[method]);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new VolleyError("HTTP status " + status, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is always decoded as UTF-8 in this stub, unlike Volley, which takes the
                // charset from the response's Content-Type header.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            throw new VolleyError(e.toString(), e);
        }
    }
}
