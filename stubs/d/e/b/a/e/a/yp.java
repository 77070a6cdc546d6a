// Ad SDK stand-in.
package d.e.b.a.e.a;

public class yp implements d.e.b.a.a.v.b_2 {

    public yp(aq manager) {
    }
}
