// Stand-in for Volley's VolleyError: a request that failed to connect or got a status other
// than 2xx.
package b.a.b;

public class w extends Exception {
    public w(String message, Throwable cause) {
        super(message, cause);
    }
}
