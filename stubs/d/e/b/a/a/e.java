// Ad SDK stand-in: a banner request and its builder.
package d.e.b.a.a;

public class e {

    public static class a_2 {
    }

    public e(a_2 builder) {
    }
}
