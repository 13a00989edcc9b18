// Stand-in for Volley's StringRequest: method 0 is GET; the body is read as UTF-8 with the JDK's
// HttpURLConnection.
package b.a.b.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import b.a.b.r;
import b.a.b.w;

public class m {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private final int method;
    private final String url;
    public final r.b_2<String> listener;
    public final r.a_2 errorListener;

    public m(int method, String url, r.b_2<String> listener, r.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Runs the request and returns its body; called off the main thread by the queue. */
    public String fetch() throws w {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(METHODS[method]);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new w("HTTP status " + status, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            throw new w(e.toString(), e);
        }
    }
}
