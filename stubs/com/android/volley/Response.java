// Stand-in for Volley's Response: Listener receives a body, ErrorListener an error, both on the
// main thread.
package com.android.volley;

public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
