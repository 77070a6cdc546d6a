// Ad SDK stand-in: its client; start-up completes at once.
package d.e.b.a.e.a;

import com.google.android.gms.dynamic.IObjectWrapper;

public class op {

    public zp callback;

    public void s2(zp callback) {
        this.callback = callback;
    }

    public void a2(l10 adapterInitializer) {
    }

    public void b() {
        if (callback != null) {
            callback.a();
        }
    }

    public void X1(String applicationCode, IObjectWrapper wrapper) {
    }
}
