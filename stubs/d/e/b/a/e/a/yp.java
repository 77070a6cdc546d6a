// Ad SDK stand-in.
package d.e.b.a.e.a;

public class yp implements com.google.android.gms.ads.initialization.InitializationStatus {

    public yp(aq manager) {
    }
}
