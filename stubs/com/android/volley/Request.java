// Stand-in for Volley's Request: only the method numbers.
package com.android.volley;

public class Request {
    public interface Method {
        int GET = 0;
    }
}
