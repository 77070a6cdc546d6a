// Ad SDK stand-in.
package d.e.b.a.e.a;

public class l10 {
}
