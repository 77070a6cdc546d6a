// Ad SDK stand-in.
package d.e.b.a.e.a;

import d.e.b.a.a.v.c_2;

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
            for (c_2 listener : manager.b) {
                listener.a(manager.h_2);
            }
            manager.b.clear();
        }
    }
}
