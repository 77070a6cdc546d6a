// Stand-in for the ad SDK (not rebuilt here): its main-thread handler.
package d.e.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class xa0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
