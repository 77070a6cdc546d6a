// Ad SDK stand-in.
package d.e.b.a.a.v;

public interface b_2 {
}
