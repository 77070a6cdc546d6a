// Ad SDK stand-in: start-up state (c lock, e starting, f started, b queued listeners).
package d.e.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class aq {

    public static final aq instance = new aq();
    public final Object c = new Object();
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean e, f;
    public op d_4;
    public InitializationStatus h_2;

    public static aq a() {
        return instance;
    }

    public InitializationStatus c() {
        return h_2;
    }

    public String b() {
        return "1.0";
    }

    public void d(Context context) {
        if (d_4 == null) {
            d_4 = new op();
        }
    }
}
