// Ad SDK stand-in.
package d.e.b.a.a;

public class e {

    public static class a_2 {
    }

    public e(a_2 builder) {
    }
}
