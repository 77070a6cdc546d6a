// Stand-in for the ad SDK (not rebuilt here): the mediation adapters' initializer.
package d.e.b.a.e.a;

public class l10 {
}
