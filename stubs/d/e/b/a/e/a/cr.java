// Ad SDK stand-in: a flag with its default value.
package d.e.b.a.e.a;

public class cr<T> {

    public final T value;

    public cr(T value) {
        this.value = value;
    }
}
