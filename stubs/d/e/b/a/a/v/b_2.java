// Ad SDK stand-in: the start-up status handed to listeners.
package d.e.b.a.a.v;

public interface b_2 {
}
