// Stand-in for Volley's VolleyError: a request that failed to connect or got a status other
// than 2xx.
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
