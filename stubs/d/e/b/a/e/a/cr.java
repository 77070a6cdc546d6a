// Ad SDK stand-in.
package d.e.b.a.e.a;

public class cr<T> {

    public final T value;

    public cr(T value) {
        this.value = value;
    }
}
