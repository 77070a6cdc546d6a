// Ad SDK stand-in.
package d.e.b.a.e.a;

import d.e.b.a.a.v.c_2;

public class xp implements Runnable {

    public final aq manager;
    public final c_2 listener;

    public xp(aq manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h_2);
    }
}
