// Ad SDK stand-in.
package d.e.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class xa0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
