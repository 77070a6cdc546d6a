// Ad SDK stand-in.
package d.e.b.a.c;

public class b_2<T> {

    public b_2(T value) {
    }
}
