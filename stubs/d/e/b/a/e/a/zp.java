// Ad SDK stand-in.
package d.e.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class zp {

    public final aq manager;

    public zp(aq manager) {
        this.manager = manager;
    }

    public void a() {
        synchronized (manager.c) {
            manager.e = false;
            manager.f = true;
            manager.h_2 = new yp(manager);
            for (OnInitializationCompleteListener listener : manager.b) {
                listener.onInitializationComplete(manager.h_2);
            }
            manager.b.clear();
        }
    }
}
