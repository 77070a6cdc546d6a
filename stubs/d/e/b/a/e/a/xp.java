// Ad SDK stand-in.
package d.e.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class xp implements Runnable {

    public final aq manager;
    public final OnInitializationCompleteListener listener;

    public xp(aq manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.h_2);
    }
}
