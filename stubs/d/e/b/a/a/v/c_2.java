// Ad SDK stand-in.
package d.e.b.a.a.v;

public interface c_2 {
    void a(b_2 initializationStatus);
}
