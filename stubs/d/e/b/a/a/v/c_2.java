// Ad SDK stand-in: the listener told when start-up is done.
package d.e.b.a.a.v;

public interface c_2 {
    void a(b_2 initializationStatus);
}
