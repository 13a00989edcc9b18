// Stand-in for Volley's Response: b_2 receives a body, a_2 an error, both on the main thread.
package b.a.b;

public class r {
    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(w error);
    }
}
