// Ad SDK stand-in: the mediation adapters' initializer.
package d.e.b.a.e.a;

public class l10 {
}
