// Ad SDK stand-in: a wrapper of an object handed to the SDK.
package d.e.b.a.c;

public class b_2<T> {

    public b_2(T value) {
    }
}
