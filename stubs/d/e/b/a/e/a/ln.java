// Ad SDK stand-in.
package d.e.b.a.e.a;

public class ln {

    public static final ln a = new ln();
    public final kr d = new kr();
}
