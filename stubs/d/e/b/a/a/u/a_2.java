// Ad SDK stand-in.
package d.e.b.a.a.u;

import android.util.Log;

public class a_2 {

    public static void J2(String message) {
        Log.w("Ads", message);
    }

    public static void c3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
