// Ad SDK stand-in: start-up state (c lock, e starting, f started, b queued listeners).
package d.e.b.a.e.a;

import android.content.Context;

import d.e.b.a.a.v.b_2;
import d.e.b.a.a.v.c_2;

import java.util.ArrayList;
import java.util.List;

public class aq {

    public static final aq instance = new aq();
    public final Object c = new Object();
    public final List<c_2> b = new ArrayList<>();
    public boolean e, f;
    public op d_4;
    public b_2 h_2;

    public static aq a() {
        return instance;
    }

    public b_2 c() {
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
